/*
 * Shows the signed-in user's profile page and sends each menu tap to another screen. initViews
 * reads the login type, login info and user info from shared preferences, then fills the title
 * bar, avatar, name and second line. onResume calls it again, so edits made on other screens show
 * up when the user comes back. onClick starts one activity for each tapped item, except the
 * support entry, which fetches a support room and places a call into it. roomData is shared
 * between onClick and getSupportRoom as an in-progress marker, so a second tap during a fetch only
 * shows a toast.
 */
package com.miravan.vcs.modules.fragment_home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.SupportRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.WechatUserInfo;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.login.AccountBindActivity;
import com.miravan.vcs.modules.other.CreateEnterpriseActivity;
import com.miravan.vcs.modules.other.ManagementPlatformActivity;
import com.miravan.vcs.modules.other.NetworkCheckActivity;
import com.miravan.vcs.modules.other.SettingActivity;
import com.miravan.vcs.modules.other.WebActivity;
import com.miravan.vcs.modules.other.FeedBackActivity;
import com.miravan.vcs.modules.user.AboutActivity;
import com.miravan.vcs.modules.user.UserInfoActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
    private static final String TAG = "MyFragment";

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.rl_user_info_fg)
    RelativeLayout rl_user_info;

    //头像
    @BindView(R.id.iv_user_photo_fg)
    CircleImageView iv_photo;
    @BindView(R.id.tv_user_photo_fg)
    TextView tv_photo;
    //昵称
    @BindView(R.id.tv_user_name_fg)
    TextView tv_name;
    //邮箱
    @BindView(R.id.tv_user_email_fg)
    TextView tv_email;

    @BindView(R.id.ll_user_setting_fg)
    LinearLayout ll_setting;
    @BindView(R.id.ll_user_about_fg)
    LinearLayout ll_about;

    /**
     * Read again on each initViews call; it decides which user fields fill the name and second
     * text line.
     */
    private int mLoginType;//登录方式

    /**
     * Non-null only while a support-room request is running: onClick stores a placeholder, and
     * getSupportRoom resets it to null on error or after the call is placed.
     */
    private SupportRoomResponse roomData;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {}

    @Override
    protected void initViews() {
        mLoginType = SharedPreferencesUtil.getLoginType();
        UserLoginInfo loginInfo = SharedPreferencesUtil.getUserLoginInfo();
        UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
        // Both records are needed below; if either is missing the method logs and returns before
        // touching the title bar, so the views keep their layout defaults or the values from an
        // earlier call.
        if(loginInfo == null || userInfo == null){
            LogUtil.e(TAG,"initViews(): "+loginInfo+" "+userInfo);
            return;
        }
        LogUtil.i(TAG,"initViews(): entId = "+loginInfo.getEntId());
        //沉浸式状态栏
        titleBar.setImmersive(true);
        titleBar.setTitle("我的");
        titleBar.setTitleColor(getColor(R.color.white));
        //添加按钮
        titleBar.removeAllActions();
        if(!AppUtils.isEntUser()){
            //个人用户，需要显示创建企业
            TitleBar.TextAction createAction = new TitleBar.TextAction("创建企业") {
                @Override
                public void performAction(View view) {
                    startActivity(new Intent(mContext, CreateEnterpriseActivity.class));
                }
            };
            titleBar.setActionTextColor(getColor(R.color.white));
            titleBar.addAction(createAction);
        }

        //设置头像
        AppUtils.setUserPhoto(getActivity(),mLoginType,userInfo.getBindWx(),iv_photo,tv_photo);
        //设置昵称、邮箱
        switch (mLoginType){
            case 101:
                // With an empty name the mobile number moves up into the name slot and the second
                // line is blanked, so the number never appears twice.
                if(!TextUtils.isEmpty(userInfo.getName())){
                    tv_name.setText(userInfo.getName());
                    tv_email.setText(userInfo.getMobile());
                }else {
                    tv_name.setText(userInfo.getMobile());
                    tv_email.setText("");
                }
                break;
            case 102:
                tv_name.setText(userInfo.getName());
                tv_email.setText(userInfo.getEmail());
                break;
            case 103:
                // If bindWx is 1 but no Wechat info is stored, neither text view is set here, so
                // both keep whatever they showed before.
                if(userInfo.getBindWx() == 1){
                    WechatUserInfo info = SharedPreferencesUtil.getWechatUserInfo();
                    if(info != null) {
                        tv_name.setText(info.getNickname());
                        tv_email.setText("微信账号登录");
                    }
                }else {
                    tv_name.setText(userInfo.getMobile());
                    tv_email.setText("");
                }
                break;
            // Any other login type leaves the name and second line untouched and only logs the
            // value.
            default:
                LogUtil.e(TAG,"initViews(): 无效值 mLoginType = "+mLoginType);
                break;
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG,"MyFragment - onResume()");
        super.onResume();
        // Rebuilds the page from preferences on every resume, so changes saved elsewhere appear
        // when the user returns.
        initViews();
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG,"MyFragment - onPause()");
        super.onPause();
    }

    @Override
    protected void updateViews(boolean isRefresh) {}

    @OnClick({R.id.ll_network_check,R.id.ll_customer_server, R.id.ll_user_about_fg, R.id.ll_user_idea_fg,
            R.id.ll_user_setting_fg,R.id.ll_account_bind,
            R.id.ll_management_platform,R.id.rl_user_info_fg,R.id.tv_svoc_serviceTerms,R.id.tv_svoc_privacyTerms})
    public void onClick(View v){
        // One Intent is built per tap and only the matching case sets it up; ids outside the
        // switch start nothing.
        Intent toIntent = new Intent();
        switch (v.getId()){
            case R.id.ll_network_check:
                toIntent.setClass(mContext, NetworkCheckActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_user_info_fg://个人信息(所有用户)
                toIntent.setClass(mContext, UserInfoActivity.class);
                startActivity(toIntent);
                break;
            case R.id.ll_account_bind:
                toIntent.setClass(mContext, AccountBindActivity.class);
                toIntent.putExtra("entryType", 1);
                startActivity(toIntent);
                break;
            case R.id.ll_management_platform:
                //后台用户登录平台
                toIntent.setClass(mContext, ManagementPlatformActivity.class);
                startActivity(toIntent);
                break;
            case R.id.ll_user_setting_fg:
                toIntent.setClass(mContext, SettingActivity.class);
                startActivity(toIntent);
                break;
            case R.id.ll_user_about_fg:
                toIntent.setClass(mContext, AboutActivity.class);
                startActivity(toIntent);
                break;
            case R.id.ll_user_idea_fg://用户反馈
                toIntent.setClass(mContext, FeedBackActivity.class);
                startActivity(toIntent);
                break;
            case R.id.ll_customer_server://客服支持
                // A null roomData means no fetch is running: a placeholder is stored to block
                // repeat taps, then the request starts. While the placeholder is set, further taps
                // only show a wait toast.
                if(roomData == null){
                    roomData = (new SupportRoomResponse());
                    Utils.showToast("正在连接，请稍等");
                    getSupportRoom();
                }else {
                    Utils.showToast("正在准备进入会议室，请稍等！！！");
                }
                break;
            case R.id.tv_svoc_serviceTerms://服务条款
                // The two terms entries replace the shared Intent with one aimed at WebActivity,
                // carrying the page address in webUrl and the page title in webName.
                toIntent = new Intent(MyFragment.this.mContext, WebActivity.class);
                toIntent.putExtra("webUrl","https://www.company.example/about1/Terms.html");
                toIntent.putExtra("webName","服务条款");
                startActivity(toIntent);
                break;
            case R.id.tv_svoc_privacyTerms://隐私政策
                toIntent = new Intent(MyFragment.this.mContext, WebActivity.class);
                toIntent.putExtra("webUrl","https://www.company.example/about1/Privacy.html");
                toIntent.putExtra("webName","隐私政策");
                startActivity(toIntent);
                break;
        }
    }

    /**
     * Fetches the support room and, on a response, dials straight into it with the room number as
     * text and the password, then records the cid, room number and password through
     * Globals.setAppointCidName.
     */
    private void getSupportRoom() {
        MiscApiService serviceMisc = MiscApiService.getInstance();
        serviceMisc.getSupportRoom()
                .subscribe(new MyObserver<SupportRoomResponse>(this) {
                    @Override
                    public void onError(Throwable e) {
                        //允许再次点击重试
                        roomData = null;
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onNext(SupportRoomResponse baseObjectBean) {
                        // The response replaces the placeholder; its data must be non-null, since
                        // every step that follows reads from it.
                        roomData = baseObjectBean;
                        AppointJoinRequest request = new AppointJoinRequest();
                        request.setPassword(roomData.data.getPassword());
                        request.setRoomNumber(roomData.data.getRoomNumber());
                        // The room number is turned into its String form by string concatenation;
                        // for example, 12345 becomes "12345".
                        SVOCRallavexUtils.callOutGoingAppointment(
                                MyFragment.this.mContext,roomData.data.getRoomNumber()+"",
                                roomData.data.getPassword());
                        Globals.setAppointCidName(roomData.data.getCid(),
                                roomData.data.getRoomNumber()+"",roomData.data.getPassword());
                        // Clearing roomData after dialing lets the next tap on the support entry
                        // start a fresh fetch.
                        roomData = null;
                    }
                });
    }
}
