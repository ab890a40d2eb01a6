/*
 * Shows and edits the video options for calls over wireless and mobile networks: an on/off video
 * switch and a call rate in kbps for each, plus a transport protocol picker and a link to password
 * change. The same choices live in two places that every handler keeps in step. settingBean fills
 * the views through initViewData and is saved as JSON in shared preferences on destroy. request
 * holds two UserSettingInfo entries that are handed to the presenter one at a time on destroy.
 * onCreate seeds request and asks the presenter for the server copy; loadSuccessSetting then
 * overwrites settingBean, redraws the views and rebuilds request from it.
 */
package com.miravan.vcs.modules.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.SettingBean;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.UserSettingRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements SettingConstract.SettingView {

    @BindView(R.id.switch_wireless_video)
    Switch switchWirelessVideo;
    @BindView(R.id.tv_byte_wireless)
    TextView tvByteWireless;
    @BindView(R.id.ll_byte_wireless)
    LinearLayout llByteWireless;
    @BindView(R.id.switch_mobile_video)
    Switch switchMobileVideo;
    @BindView(R.id.tv_byte_mobile)
    TextView tvByteMobile;
    @BindView(R.id.ll_byte_mobile)
    LinearLayout llByteMobile;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_transport_setting_ac)
    TextView tvTransportSettingAc;
    /**
     * Video flags use 1 for on and 0 for off; rates are plain kbps numbers, and initViewData reads
     * a wireless rate of 0 as not set.
     */
    private SettingBean settingBean;
    /**
     * Holds exactly two entries, index 0 for wireless and index 1 for mobile; the handlers below
     * address them by these indexes, so the order must not change.
     */
    private UserSettingRequest request;
    private SettingPresenter presenter;
    /**
     * False until the first onResume, so saved preferences are read once per instance and later
     * resumes keep edits not yet saved.
     */
    private boolean settingLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitleBar("设置", 0, true, 4);

        settingBean = new SettingBean();
        request = new UserSettingRequest();
        // The wireless entry comes first (1) and the mobile entry second (2). Both carry 1 and 512
        // in the slots that loadSuccessSetting fills from the openCamera flag and the call rate,
        // so video is on at 512 kbps until the server reply arrives.
        List<UserSettingInfo> list = new ArrayList<>();
        list.add(new UserSettingInfo(1,1,"512"));
        list.add(new UserSettingInfo(2,1,"512"));
        request.setList(list);
        presenter = new SettingPresenter(this);
        // The reply is consumed by loadSuccessSetting or loadError below.
        presenter.getUserSetting();
    }

    @OnClick({R.id.ll_byte_wireless, R.id.ll_byte_mobile, R.id.ll_change_password, R.id.tv_transport_setting_ac})
    public void OnClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_byte_wireless:
                // Both rate rows share one dialog; dialogShow reads the clicked view's id to know
                // which network to change.
                dialogShow(view);
                break;
            case R.id.ll_byte_mobile:
                dialogShow(view);
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.tv_transport_setting_ac:
                // The chosen protocol only updates the label and shows a toast; it is not written
                // to settingBean or request, so onDestroy neither saves nor sends it.
                final String items[] = {"TCP", "UDP", "TLS"};
                new AlertDialog.Builder(mContext)
                        .setTitle("传输协议")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.showToastShort(mContext,items[which]+"");
                                tvTransportSettingAc.setText(items[which]);
                            }
                        })
                        .show();
                break;
        }
    }

    @OnCheckedChanged({R.id.switch_wireless_video, R.id.switch_mobile_video})
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // initViewData and dialogShow call setChecked, and those calls also land here. The pressed
        // test lets only a finger tap through, so an uncheck made from code does not reset the
        // rate to 512.
        if (!buttonView.isPressed()) { return; }
        switch (buttonView.getId()) {
            case R.id.switch_wireless_video:
                if (isChecked) {
                    settingBean.setWirelessVideo(1);
                    request.getList().get(0).setOpenCamera(1);
                    // Switching on keeps the rate already stored and only shows it again.
                    tvByteWireless.setText(settingBean.getWirelessByte() + "kbps");
                } else {
                    settingBean.setWirelessVideo(0);
                    // Switching off resets the rate to 512 in both bean and request, so turning
                    // video back on shows 512kbps.
                    settingBean.setWirelessByte(512);
                    request.getList().get(0).setOpenCamera(0);
                    request.getList().get(0).setCallRate("512");
                    tvByteWireless.setText("仅限音频");
                }
                break;
            case R.id.switch_mobile_video:
                if (isChecked) {
                    settingBean.setMobilVideo(1);
                    request.getList().get(1).setOpenCamera(1);
                    tvByteMobile.setText(settingBean.getMobilByte() + "kbps");
                } else {
                    settingBean.setMobilVideo(0);
                    settingBean.setMobilByte(512);
                    request.getList().get(1).setOpenCamera(0);
                    request.getList().get(1).setCallRate("512");
                    tvByteMobile.setText("仅限音频");
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Saved settings are read on the first resume only, so a change saved by an earlier
        // instance in onDestroy shows up here.
        String jsonFromSP = SharedPreferencesTools.getSPInstance(mContext).getSharedPreferences("settingName", "settingKey");
        // Besides the first-resume guard, blank text and the literal text null are skipped,
        // leaving the bean from onCreate or loadSuccessSetting in place.
        if (!settingLoaded && jsonFromSP != "" && jsonFromSP != null && !jsonFromSP.equals("null")) {
            settingBean = GsonTools.jsonToBean(jsonFromSP, SettingBean.class);
        }

        // Reached when parsing gives no bean. The defaults are wireless video on and mobile off,
        // with rates left at 0 so initViewData fills in 512.
        if (settingBean == null) {
            settingBean = new SettingBean();
            settingBean.setMobilVideo(0);// 默认

            settingBean.setWirelessVideo(1);
        }

        settingLoaded = true;
        initViewData();
    }

    /**
     * 根据数据初始化
     */
    private void initViewData() {
        // Only the wireless rate is tested; when it is 0 both rates are set to 512 together, so a
        // fresh bean shows 512kbps on both rows.
        if (settingBean.getWirelessByte() != 0) {
            tvByteWireless.setText(settingBean.getWirelessByte() + "kbps");
            tvByteMobile.setText(settingBean.getMobilByte() + "kbps");
        } else {
            tvByteWireless.setText("512kbps");
            tvByteMobile.setText("512kbps");
            settingBean.setWirelessByte(512);
            settingBean.setMobilByte(512);
        }
        // With video off the audio-only label replaces the rate text, but the stored rate stays as
        // it is.
        if (settingBean.getWirelessVideo() == 1) {
            switchWirelessVideo.setChecked(true);
        } else {
            tvByteWireless.setText("仅限音频");
            switchWirelessVideo.setChecked(false);
        }
        if (settingBean.getMobilVideo() == 1) {
            switchMobileVideo.setChecked(true);
        } else {
            tvByteMobile.setText("仅限音频");
            switchMobileVideo.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The JSON written here is what the next instance reads in its first onResume.
        SharedPreferencesTools.getSPInstance(mContext).setSharedPreferences("settingName", "settingKey",
                GsonTools.objectToJson(settingBean));
        // One presenter call per entry: wireless first, then mobile.
        for (UserSettingInfo info : request.getList()) {
            presenter.setUserSetting(info);
        }
    }

    /*-----------------------私有公用方法---------------------------*/

    /**
     * 设置比特率dialog
     **/
    private void dialogShow(final View view) {
        // Index 0 means audio only (-1), indexes 1 to 6 map to the listed rates, and index 7 is
        // cancel (0), which leaves everything unchanged.
        final CharSequence items[] = {"仅限音频", "128kbps", "256kbps", "384kbps", "512kbps", "768kbps", "1024kbps", "取消"};
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int type = 128;
                        switch (which) {
                            case 0:
                                type = -1; // 无视频
                                break;
                            case 1:
                                type = 128;
                                break;
                            case 2:
                                type = 256;
                                break;
                            case 3:
                                type = 384;
                                break;
                            case 4:
                                type = 512;
                                break;
                            case 5:
                                type = 768;
                                break;
                            case 6:
                                type = 1024;
                                break;
                            case 7:
                                type = 0;// 取消
                                break;
                        }

                        switch (view.getId()) {
                            case R.id.ll_byte_wireless:
                                // Audio only turns video off but keeps the stored rate. The
                                // setChecked(false) call is filtered out by the pressed test in
                                // OnCheckedChanged, so it does not reset the rate.
                                if (type == -1) {
                                    tvByteWireless.setText("仅限音频");
                                    switchWirelessVideo.setChecked(false);
                                    settingBean.setWirelessVideo(0);
                                    request.getList().get(0).setOpenCamera(0);
                                } else if (type != 0) {
                                    tvByteWireless.setText(type + "kbps");
                                    settingBean.setWirelessByte(type);
                                    request.getList().get(0).setCallRate(type+"");
                                }
                                break;
                            case R.id.ll_byte_mobile:
                                if (type == -1) {
                                    tvByteMobile.setText("仅限音频");
                                    switchMobileVideo.setChecked(false);
                                    settingBean.setMobilVideo(0);
                                    request.getList().get(1).setOpenCamera(0);
                                } else if (type != 0) {
                                    tvByteMobile.setText(type + "kbps");
                                    settingBean.setMobilByte(type);
                                    request.getList().get(1).setCallRate(type+"");
                                }
                                break;
                        }
                    }
                }).show();
    }


    @Override
    public void setPresenter(SettingConstract.SettingPresenter presenter) {

    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String errorCode) {
        // The error code is not used; only the throwable is shown.
        Utils.showError(mContext, e);
    }

    @Override
    public void loadSuccessSetting(@io.reactivex.annotations.NonNull UserSettingResponse response) {
        if (response != null) {
            try {
                // Fields are set in order, wireless rate first. If a rate is not a number or part
                // of the data is missing, the exception is logged; fields set before it keep their
                // new values and the rest keep their old ones.
                settingBean.setWirelessByte(Integer.parseInt(response.getData().getWifi().getCallRate()));
                settingBean.setWirelessVideo(response.getData().getWifi().getOpenCamera());
                settingBean.setMobilByte(Integer.parseInt(response.getData().getMobile().getCallRate()));
                settingBean.setMobilVideo(response.getData().getMobile().getOpenCamera());
            } catch (Exception e) {
                LogUtil.e("aaa", "SettingActivity = " + e.getMessage());
            }
        }

        // Redraws from the merged bean, then rebuilds request from it so both entries match what
        // is shown and what onDestroy will send.
        initViewData();
        List<UserSettingInfo> list = new ArrayList<>();
        list.add(new UserSettingInfo(1,settingBean.getWirelessVideo(),settingBean.getWirelessByte()+""));
        list.add(new UserSettingInfo(2,settingBean.getMobilVideo(),settingBean.getMobilByte()+""));
        request.setList(list);
    }

    @Override
    public void loadSuccess(@io.reactivex.annotations.NonNull BaseResponse response) {

    }
}
