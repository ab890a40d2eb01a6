/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments in one container and
 * slides an indicator line under the chosen tab, plus the upkeep of a logged-in session. onCreate
 * binds the views, builds the dialogs and the message handler, and registers an XMPP broadcast
 * receiver, then starts the XMPP login and a version check through HomeAcPresenter, whose results
 * come back through loadSuccess, loadSuccessVersion and loadError. Incoming XMPP broadcasts are
 * sorted by msgType. Account-state messages go to the handler, which returns the user to the login
 * screen, and the rest go to fragments or EventBus. The static instance field exposes the live
 * activity to other code until exitHomeActivity clears it.
 */
package com.miravan.vcs.modules.other;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;
import com.miravan.vcs.data.bean.requestmodel.VersionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.AddressVersionResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.ApplyToMeetingResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.InviteToMeetingResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.PrivateChatResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.UserSingleResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.VersionResponse;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.data.event.HandUpCancelMessage;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.addressbook.AddressBookFragment;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.call.CallIncomingActivity;
import com.miravan.vcs.modules.fragment_home.ConferenceRoomFragment;
import com.miravan.vcs.modules.fragment_home.HomeFragment;
import com.miravan.vcs.modules.fragment_home.MailListFragment;
import com.miravan.vcs.modules.fragment_home.MyFragment;
import com.miravan.vcs.modules.fragment_home.VideoListFragment;
import com.miravan.vcs.modules.live.LiveAndVideoActivity;
import com.miravan.vcs.rallavex.SampleAppEvent;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.DownloadUtils;
import com.miravan.vcs.util.ExitApplication;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.CallRtcActivity;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;
import com.miravan.vcs.widget.GuideFloatLayerDialog;
import com.miravan.vcs.xmpp.xmppUtils.XmppUtil;
import com.miravan.vcs.xmpp.xmppUtils.listener.MsgListener;
import com.tencent.bugly.beta.Beta;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of HomeAcContract and as an application event listener; onMfwEvent has an
 * empty body, so those events have no effect here.
 */
public class HomeActivity extends BaseActivity implements HomeAcContract.View, AppApplication.OnMfwEventListener {

    /**
     * Codes 0x101 to 0x107 posted to handler, mostly from the XMPP receiver; for MSG_UNBOUND the
     * alert text rides in the message Bundle under the key "message".
     */
    public static final int MSG_ACCOUNT_ABNORMAL = 0x101;
    public static final int MSG_UNBOUND = 0x102;
    public static final int MESSAGE_3 = 0x103;
    public static final int MSG_PASSWORD_CHANGED = 0x104;
    public static final int MSG_ACCOUNT_FROZEN = 0x105;
    public static final int MSG_ENTERPRISE_FROZEN = 0x106;
    public static final int MSG_UPGRADED_TO_ENTERPRISE = 0x107;

    private static final int PERMISSIONS_ENABLED_CAMERA = 203;
    private static final int PERMISSIONS_ENABLED_MIC = 204;

    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Set in onCreate and reset to null in exitHomeActivity; the receiver passes it to
     * SharedPreferencesTools, so it must be non-null while broadcasts arrive.
     */
    public static HomeActivity instance = null;

    /**
     * Public static mutable arrays, so a write from anywhere changes them for every reader in the
     * process.
     */
    public static String[] videoPreferredCodec = new String[]{"H264-SVC", "H264", "H263", "H264High", "H264Base"};
    public static String[] audioPreferredCodec = new String[]{"SAC", "Siren-LPR", "G722.1C", "G.729", "iLBC",
            "G7221-32000", "G7221-24000", "G7221-16000", "G.711"};

    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.llConferenceroom)
    LinearLayout llConferenceroom;
    @BindView(R.id.llMaillist)
    LinearLayout llMaillist;
    @BindView(R.id.llPersonal)
    LinearLayout llPersonal;
    @BindView(R.id.imgHome)
    ImageView imgHome;
    @BindView(R.id.imgConferenceroom)
    ImageView imgConferenceroom;
    @BindView(R.id.imgMaillist)
    ImageView imgMainlist;
    @BindView(R.id.imgPersonal)
    ImageView imgPersonal;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvConferenceroom)
    TextView tvConferenceroom;
    @BindView(R.id.tvMaillist)
    TextView tvMaillist;
    @BindView(R.id.tvPersonal)
    TextView tvPersonal;
    /**
     * Indicator under the tab bar; onClick moves it with a TranslateAnimation, and fillAfter keeps
     * it at the new offset after the animation ends.
     */
    @BindView(R.id.view1)
    View viewLine;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * back press always shows the toast.
     */
    private long mExitTime;

    /**
     * Each fragment is created once and reused; switchFragment adds one on its first display and
     * afterwards only hides or shows it, so its state survives tab changes.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private ConferenceRoomFragment conferenceRoomFragment = new ConferenceRoomFragment();
    private VideoListFragment videoListFragment = new VideoListFragment();
    private MailListFragment mailListFragment = new MailListFragment();
    private AddressBookFragment addressBookFragment = new AddressBookFragment();
    private MyFragment myFragment = new MyFragment();
    /**
     * Fragment now visible in R.id.flContent; switchFragment hides it before showing the next one
     * and then updates it.
     */
    private Fragment curFragment = null;
    /**
     * Index of the selected tab, 0 to 3 from left to right; multiplied by tabWidth it gives the
     * indicator's start x for the next animation.
     */
    private int curPager = 0;
    private BroadcastReceiver socketReceiver;
    /**
     * A quarter of the screen width, one slot per tab; on a 1080 px wide screen it is 270.
     */
    private int tabWidth = 0;
    private int mWidth;
    private SurfaceView connectPreviewMain;
    private Dialog dialog1;
    private GuideFloatLayerDialog guideFloatLayerDialog;
    private Dialog dialogUpdata;
    private HomeAcPresenter presenter;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.actviity_home);
        // Binding must come before setCurFragment, because setBackground writes to the bound
        // ImageViews and TextViews.
        ButterKnife.bind(this);
        presenter = new HomeAcPresenter(this);
        instance = this;

        initView();

        // After an enterprise registration, the success dialog is shown 500 ms later; dialog1 is
        // already built because initView ran above.
        boolean isEntRegister = getIntent().getBooleanExtra("isEntRegister", false);
        if (isEntRegister) {
            Utils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog1.show();
                }
            }, 500);
        }


        Beta.init(getApplicationContext(), false);
        mWidth = Utils.windowXY(this)[0];
        // Needed before any tab click, since onClick computes every indicator offset from it.
        tabWidth = mWidth / 4;
        curFragment = homeFragment;
        // The first fragment is placed with replace; later tab changes use hide/add/show in
        // switchFragment.
        setCurFragment();
        // The handler must exist before the receiver is registered on the next line, because
        // several message types post straight to it.
        initHandler();
        getUserStatusBySocket();
        RtcUtils.requestPermissions(mContext);
        initXMPP();
        getVersionInfo();
    }

    private void initView() {
        initDialog();
        initGuideDialog();
    }

    private void initDialog() {
        // Reads the UC address from the saved login info and puts it into the
        // R.string.login_yqy_to_manage format string for the dialog text.
        String uc = SharedPreferencesUtil.getUserLoginInfo().getUcAddress();
        String alertTip = String.format(Locale.getDefault(), getResources().getString(R.string.login_yqy_to_manage), uc);
        dialog1 = DialogUtil.createCustomDialog(mContext, "注册成功！", alertTip, "确认", null, null);
    }

    private void initGuideDialog() {
        // The first guide image is set directly as the view background, while the other four go
        // through setImgId as a list.
        guideFloatLayerDialog = new GuideFloatLayerDialog(mContext);
        ArrayList<Integer> imgIds = new ArrayList<>();
        imgIds.add(R.drawable.ic_guide_2);
        imgIds.add(R.drawable.ic_guide_3);
        imgIds.add(R.drawable.ic_guide_4);
        imgIds.add(R.drawable.ic_guide_5);
        guideFloatLayerDialog.setImgId(imgIds);
        guideFloatLayerDialog.iv_guide_float_layer.setBackgroundResource(R.drawable.ic_guide_1);
    }

    /**
     * Builds and shows a non-cancelable update dialog; an empty negtive means a forced update with
     * no cancel button.
     */
    private void initUpdateDialog(final String versionUrl, final String title, final String message, final String positiveText, final String negtive) {

        final String[] urlSplit = versionUrl.split("/");
        dialogUpdata = DialogUtil.createCustomDialog(mContext, title, message, positiveText, negtive, false, new DialogUtil.DialogCallback() {
            @Override
            public void onPositiveClicked() {
                // The dialog is dismissed only when a cancel label exists, so on a forced update
                // it stays on screen while the download runs.
                if (!TextUtils.isEmpty(negtive))
                dialogUpdata.dismiss();
                DownloadUtils downloadUtil = new DownloadUtils(mContext);
                // The saved file name is the last path segment of the URL; for "a/b/app.apk" the
                // split gives ["a","b","app.apk"] and the name is "app.apk".
                downloadUtil.downloadAPK(versionUrl, urlSplit[urlSplit.length - 1]);
            }

            @Override
            public void onNegativeClicked() {
            }
        });
        dialogUpdata.show();
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that runs initHandler, the
        // main thread from onCreate, so the receiver's posts are handled there. Each known code
        // ends the session through Utils.exitToLoginActivity with its own text.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HomeActivity.MSG_ACCOUNT_ABNORMAL:
                        Utils.exitToLoginActivity(mContext, "账号异常，请联系管理员");
                        break;
                    case HomeActivity.MSG_UNBOUND:
                        // The text comes from the Bundle the receiver built for type 3008, taken
                        // from the response's alert tip.
                        String message = msg.getData().getString("message");
                        Utils.exitToLoginActivity(mContext, message);
                        break;
                    // 密码被修改
                    case MSG_PASSWORD_CHANGED:
                        Utils.exitToLoginActivity(mContext, "您的密码被修改，请重新登录");
                        break;
                    // 用户账号被冻结
                    case MSG_ACCOUNT_FROZEN:
                        Utils.exitToLoginActivity(mContext, "您的账号被冻结");
                        break;
                    // 企业被冻结
                    case MSG_ENTERPRISE_FROZEN:
                        Utils.exitToLoginActivity(mContext, "您的企业被冻结");
                        break;
                    case MSG_UPGRADED_TO_ENTERPRISE:
                        Utils.exitToLoginActivity(mContext, "您已升级为企业用户，请重新登录");
                        break;
                }
            }
        };
    }

    // 初始化xmpp客户端
    void initXMPP() {
        // XMPP login starts only when getXmppStatus returns something other than 1 or 2.
        if (AppApplication.getXmppStatus() != 1
                && AppApplication.getXmppStatus() != 2) {
            XmppUtil.loginXMPP(mContext);
        }
    }

    public int getSipStatus() {
        // Passes through the application-wide compound status, so callers see the same value as
        // AppApplication.
        return AppApplication.getCompoundStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("aaa", "HomeActivity  onResume = ");
        // A pending QR or call request left in Globals is acted on when the screen resumes: type
        // "1" opens the meeting join screen, "2" opens a live stream, and "3" opens the incoming
        // call screen.
        if (!TextUtils.isEmpty(Globals.getTypeQR())) {
            Intent intent = new Intent();
            if (Globals.getTypeQR().equals("1")) {
                //跳转加入会议页面
                intent.setClass(mContext, AppointNumbActivity.class);
                intent.putExtra("meetingNumber", Globals.getNumberQR());
                intent.putExtra("meetingPassword", Globals.getPasswordQR());
                intent.putExtra("isLogined", true);
                startActivity(intent);
            } else if (Globals.getTypeQR().equals("2")) {
                //跳转直播
                intent.setClass(mContext, LiveAndVideoActivity.class);
                intent.putExtra("liveVideoName", "");
                // The live screen is told only whether a password exists, based on whether the QR
                // password is non-empty.
                intent.putExtra("liveIsHasPassword", !TextUtils.isEmpty(Globals.getPasswordQR()));
                intent.putExtra("LiveVideoId", Globals.getLiveId());
                intent.putExtra("liveVideoType", 1);
                startActivity(intent);

            } else if (Globals.getTypeQR().equals("3")) {
                //跳转接听页面
                if (CallRtcActivity.instance != null) {
                    // When a call screen is already active, the pending request is dropped instead
                    // of opening a second incoming call screen.
                    Globals.setTypeQR(null);
                    return;
                }
                intent.setClass(mContext, CallIncomingActivity.class);
                intent.putExtra("appointmentName", (Globals.getAppointName()+"邀请您参加会议"));
                intent.putExtra("appointmentId", Globals.getNumberQR());
                intent.putExtra("appointmentPassword", Globals.getPasswordQR());
                startActivity(intent);
            }
            // Cleared after any type, including unknown ones, so the same request is not replayed
            // on the next onResume.
            Globals.setTypeQR(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in getUserStatusBySocket, which onCreate always calls, so
        // the receiver is registered at this point.
        unregisterReceiver(socketReceiver);
        exitHomeActivity();
    }

    private void exitHomeActivity() {
        // Runs from onDestroy and also from the double back press before finish, so it can run
        // twice in one exit; it clears the static reference and shuts down XMPP.
        instance = null;
        AppApplication.exitXmpp();
        LogUtil.e("aaa", "HomeActivity = destroy");
    }

    private void setCurFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flContent, curFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // change may be lost on restore.
        ft.commitAllowingStateLoss();
        setBackground(curFragment);
    }

    /**
     * Only sets the selected look for the given fragment's tab; it never resets the other tabs.
     * onClick does that first.
     */
    private void setBackground(Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            imgHome.setImageResource(R.drawable.home_home_selected);
            tvHome.setTextColor(getResources().getColor(R.color.titleBar_bg));
        }

        if (fragment instanceof ConferenceRoomFragment) {
            imgConferenceroom.setImageResource(R.drawable.home_video_selected);
            tvConferenceroom.setTextColor(getResources().getColor(R.color.titleBar_bg));
        }

        if (fragment instanceof MailListFragment) {
            imgMainlist.setImageResource(R.drawable.home_contact_selected);
            tvMaillist.setTextColor(getResources().getColor(R.color.titleBar_bg));
        }

        if (fragment instanceof MyFragment) {
            imgPersonal.setImageResource(R.drawable.home_my_selected);
            tvPersonal.setTextColor(getResources().getColor(R.color.titleBar_bg));
        }
    }

    private void switchFragment(Fragment to) {
        // Clicking the tab already shown does nothing here, so no empty transaction is committed.
        if (to != curFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {

                // The first display adds the fragment to the container with no tag, hiding the
                // current one in the same transaction.
                ft.hide(curFragment).add(R.id.flContent, to, null);
            } else {

                ft.hide(curFragment).show(to);
            }
            ft.commitAllowingStateLoss();
            curFragment = to;
        }
    }


    @OnClick({R.id.llHome, R.id.llConferenceroom, R.id.llMaillist, R.id.llPersonal})
    public void onClick(View view) {
        // All four tabs are set to normal first, so the switch below only has to highlight the
        // chosen one.
        imgHome.setImageResource(R.drawable.home_home_normal);
        imgConferenceroom.setImageResource(R.drawable.home_room_normal);
        imgMainlist.setImageResource(R.drawable.home_contact_normal);
        imgPersonal.setImageResource(R.drawable.home_my_normal);
        tvHome.setTextColor(getResources().getColor(R.color.grey_alpha));
        tvConferenceroom.setTextColor(getResources().getColor(R.color.grey_alpha));
        tvMaillist.setTextColor(getResources().getColor(R.color.grey_alpha));
        tvPersonal.setTextColor(getResources().getColor(R.color.grey_alpha));
        Animation animation = null;
        switch (view.getId()) {
            case R.id.llHome:
                imgHome.setImageResource(R.drawable.home_home_selected);
                tvHome.setTextColor(getResources().getColor(R.color.titleBar_bg));
                // The indicator slides from the old tab's x to the new one; with tabWidth 270,
                // going from tab 2 to tab 0 animates from 540 to 0.
                if (curPager == 1) {
                    animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                } else if (curPager == 2) {
                    animation = new TranslateAnimation(tabWidth * 2, 0, 0, 0);
                } else if (curPager == 3) {
                    animation = new TranslateAnimation(tabWidth * 3, 0, 0, 0);
                }
                curPager = 0;
                switchFragment(homeFragment);
                break;
            case R.id.llConferenceroom:
                imgConferenceroom.setImageResource(R.drawable.home_room_selected);
                tvConferenceroom.setTextColor(getResources().getColor(R.color.titleBar_bg));
                if (curPager == 0) {
                    animation = new TranslateAnimation(0, tabWidth, 0, 0);
                } else if (curPager == 2) {
                    animation = new TranslateAnimation(tabWidth * 2, tabWidth, 0, 0);
                } else if (curPager == 3) {
                    animation = new TranslateAnimation(tabWidth * 3, tabWidth, 0, 0);
                }
                curPager = 1;
                switchFragment(conferenceRoomFragment);
                break;
            case R.id.llMaillist:
                imgMainlist.setImageResource(R.drawable.home_contact_selected);
                tvMaillist.setTextColor(getResources().getColor(R.color.titleBar_bg));
                if (curPager == 0) {
                    animation = new TranslateAnimation(0, tabWidth * 2, 0, 0);
                } else if (curPager == 1) {
                    animation = new TranslateAnimation(tabWidth, tabWidth * 2, 0, 0);
                } else if (curPager == 3) {
                    animation = new TranslateAnimation(tabWidth * 3, tabWidth * 2, 0, 0);
                }
                curPager = 2;
                // The third tab shows the address book for enterprise users and the mail list
                // otherwise; both answer to curPager 2.
                if (AppUtils.isEntUser()) {
                    switchFragment(addressBookFragment);
                } else {
                    switchFragment(mailListFragment);
                }

                break;
            case R.id.llPersonal:
                imgPersonal.setImageResource(R.drawable.home_my_selected);
                tvPersonal.setTextColor(getResources().getColor(R.color.titleBar_bg));
                if (curPager == 0) {
                    animation = new TranslateAnimation(0, tabWidth * 3, 0, 0);
                } else if (curPager == 1) {
                    animation = new TranslateAnimation(tabWidth, tabWidth * 3, 0, 0);
                } else if (curPager == 2) {
                    animation = new TranslateAnimation(tabWidth * 2, tabWidth * 3, 0, 0);
                }
                curPager = 3;
                switchFragment(myFragment);
                break;
        }
        // Clicking the tab already selected leaves animation null, so the line is not moved again.
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setDuration(300);
            viewLine.startAnimation(animation);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("===bug===", "HomeActivity onKeyDown() --- 1 " + keyCode + " " + event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("===bug===", "HomeActivity onKeyDown() --- 2 " + System.currentTimeMillis() + " " + mExitTime);
            // Two back presses within 2000 ms exit. A press at 10000 ms shows the toast; a second
            // at 11500 ms (1500 apart) exits, but one at 12500 ms shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                LogUtil.d("===bug===", "HomeActivity onKeyDown() --- 3");
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                LogUtil.d("===bug===", "HomeActivity onKeyDown() --- 4");
                exitHomeActivity();
                // Leaves through ExitApplication.homeExit and then finishes this activity; the
                // press is consumed, so the default back handling never runs.
                ExitApplication.getInstance().homeExit();
                finish();
            }
            return true;
        }
        LogUtil.d("===bug===", "HomeActivity onKeyDown() --- 5");
        return super.onKeyDown(keyCode, event);
    }

    public final static int REQUEST_QRCODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A scan result arrives under REQUEST_QRCODE; on RESULT_OK the text in SCAN_RESULT goes to
        // AppUtils.handleQRCode, which decides what to open.
        if (requestCode == REQUEST_QRCODE) {
            if (resultCode == RESULT_OK) {
                String qrcode = data.getStringExtra("SCAN_RESULT");
                LogUtil.i(TAG, "onActivityResult(): qrcode = " + qrcode);

                AppUtils.handleQRCode(this, qrcode);

            } else if (resultCode == 300) {
                String name = data.getStringExtra("LOCAL_PHOTO_RESULT");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshToken() {
        // Handled by the presenter; a successful response comes back through loadSuccess.
        presenter.refreshToken();
    }

    private void getVersionInfo() {
        VersionRequest request = new VersionRequest();
        // The APK version name goes into the versionCode field, with version type 1 and this
        // package name; the answer arrives in loadSuccessVersion or loadError.
        request.setVersionCode(Utils.getApkVersionName(mContext));
        request.setVersionType(1);
        request.setPackageName(mContext.getPackageName());
        presenter.getVersionInfo(request);
    }

    @Override
    public void setPresenter(HomeAcContract.Presenter presenter) {
    }

    public void setHomeLeftImageState(boolean b) {
        // Lets outside code toggle the home fragment's message indicator, as type 3029 does from
        // the receiver.
        homeFragment.changeMessageState(b);
    }

    private void getUserStatusBySocket() {
        // Listens for the app's XMPP broadcast action, reads the JSON from the extra xmpp_message,
        // and ignores empty payloads.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.miravan.xmpp.msg");
        socketReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String xmppJsonStr = intent.getStringExtra("xmpp_message");
                if (TextUtils.isEmpty(xmppJsonStr)) {
                    return;
                }
                // Parsed first as the base type only to read msgType; types that need more fields
                // parse the same JSON again into their own response class.
                BaseSocketResponse xmppBean = GsonTools.jsonToBean(xmppJsonStr, BaseSocketResponse.class);
                Message message = new Message();
                if (xmppBean != null) {
                    switch (xmppBean.msgType) {
                        // These three types are accepted but do nothing.
                        case 3001:
                        case 3005:
                        case 3009:
                            break;
                        // 升级为企业用户
                        case 3028:
                            handler.sendEmptyMessage(MSG_UPGRADED_TO_ENTERPRISE);
                            break;
                        // 解除绑定
                        case 3008:
                            // The unbind alert text and device token go into the Bundle; the
                            // handler uses only "message".
                            UserSingleResponse response = GsonTools.jsonToBean(xmppJsonStr, UserSingleResponse.class);
                            message.what = MSG_UNBOUND;
                            Bundle bundle = new Bundle();
                            bundle.putString("message", response.getMsgData().getAlertTip());
                            bundle.putString("deviceToken", response.getMsgData().getDeviceToken());
                            message.setData(bundle);
                            handler.sendMessage(message);
                            break;

                        // 密码被修改
                        case 3002:
                            handler.sendEmptyMessage(MSG_PASSWORD_CHANGED);
                            break;
                        // 用户账号被冻结
                        case 3006:
                            handler.sendEmptyMessage(MSG_ACCOUNT_FROZEN);
                            break;
                        // 用户账号异常
                        case 3007:
                            handler.sendEmptyMessage(MSG_ACCOUNT_ABNORMAL);
                            break;
                        // 用户企业被冻结
                        case 3011:
                            handler.sendEmptyMessage(MSG_ENTERPRISE_FROZEN);
                            break;

                        case 3010:
                            // Type 3010 shows a one-button alert and then registers the SIP
                            // account again with the saved user name, the SIP domain and server,
                            // and empty strings for the two middle arguments.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                            dialog.setMessage("服务异常，请联系管理员");
                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.create().show();

                            UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
                            UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
                            SVOCRallavexUtils.registerSipAccount(mContext, userInfo.getName(), "", "", userLoginInfo.getSipDomain(), userLoginInfo.getSipServer());
                            break;

                        // 邀请参会
                        case 3023:
                            // Returning here drops an invitation while a call screen is active, so
                            // no incoming call screen is stacked on top.
                            if (CallRtcActivity.instance != null) {
                                return;
                            }
                            InviteToMeetingResponse model = GsonTools.jsonToBean(xmppJsonStr, InviteToMeetingResponse.class);
                            // The received broadcast intent itself is reused to start the incoming
                            // call screen, so its original extras travel along with the three
                            // meeting extras.
                            intent.setClass(mContext, CallIncomingActivity.class);
                            intent.putExtra("appointmentName", model.msgData.getConferenceName());
                            intent.putExtra("appointmentId", "" + model.msgData.getRoomNumber());
                            intent.putExtra("appointmentPassword", model.msgData.getPassword());
                            startActivity(intent);
                            break;

                        // 企业通讯录版本更新
                        case 3018:
                            LogUtil.i("aaa_xmpp", "enterprise = " + xmppJsonStr);
                            // Enterprise (3018) and personal (3019) updates store versionTime
                            // under different keys of the same preference file, then both contact
                            // fragments reload.
                            AddressVersionResponse enterPriseResponse = GsonTools.jsonToBean(xmppJsonStr, AddressVersionResponse.class);
                            SharedPreferencesTools.getSPInstance(HomeActivity.instance)
                                    .setSharedPreferences("addressVersionName", "addressVersionEnterprise",enterPriseResponse.msgData.versionTime);
                            mailListFragment.initData();
                            addressBookFragment.initMainData();
                            break;
                        // 个人通讯录版本更新
                        case 3019:
                            LogUtil.i("aaa_xmpp", "person= " + xmppJsonStr);

                            AddressVersionResponse personResponse = GsonTools.jsonToBean(xmppJsonStr, AddressVersionResponse.class);
                            SharedPreferencesTools.getSPInstance(HomeActivity.instance)
                                    .setSharedPreferences("addressVersionName", "addressVersionPerson",personResponse.msgData.versionTime);
                            mailListFragment.initData();
                            addressBookFragment.initMainData();
                            break;
                        // 私聊消息
                        case 6000:
                            PrivateChatResponse privateChatResponse = GsonTools.jsonToBean(xmppJsonStr, PrivateChatResponse.class);
                            String receiveMsg = privateChatResponse.getMsgData();
                            // The sender is encoded as user id and name joined by "-", such as
                            // "42-Ann", and posted on EventBus as a ChatMessage tagged "6000".
                            String receiveMsgFrom = privateChatResponse.getFromUserId() + "-"+privateChatResponse.getFromName();
                            ChatMessage message1 = new ChatMessage(receiveMsg, receiveMsgFrom, "", "6000");
                            EventBus.getDefault().post(message1);
                            break;
                        case 3027:
                            // Posts a HandUpCancelMessage on EventBus for whoever subscribes to
                            // it.
                            HandUpCancelMessage cancelMessage = new HandUpCancelMessage("取消举手");
                            EventBus.getDefault().post(cancelMessage);

                            break;
                        case 3029:
                            homeFragment.changeMessageState(true);
                            break;
                        case 3036:

                            // Types 3036 and 3037 post the same event class; subscribers tell them
                            // apart by msgType, and for 3037 only msgType is set on an empty
                            // instance.
                            ApplyToMeetingResponse applyResponse = GsonTools.jsonToBean(xmppJsonStr, ApplyToMeetingResponse.class);
                            EventBus.getDefault().post(applyResponse);
                            break;
                        case 3037:
                            ApplyToMeetingResponse applyEndResponse = new ApplyToMeetingResponse();
                            applyEndResponse.msgType = 3037;
                            EventBus.getDefault().post(applyEndResponse);
                            break;

                        default:
                            break;
                    }
                } else {
                    LogUtil.e("aaa", "无效的 xmpp 消息，不符合解析规则");
                }
            }
        };
        // Registered with MsgListener.RECEIVE_PERMISSION, so only broadcasters holding that
        // permission reach this receiver.
        registerReceiver(socketReceiver, filter, MsgListener.RECEIVE_PERMISSION, null);
    }


    @Override
    public void onMfwEvent(SampleAppEvent event) {
    }

    @Override
    public void loadSuccess(@NonNull LoginResponse response) {
        // Only code 200 posts to the handler; 259 is 0x103, the value of MESSAGE_3.
        if (response.code == 200) {
            handler.sendEmptyMessage(259);
        }
    }

    @Override
    public void loadSuccessVersion(@NonNull VersionResponse response) {
        // The dialog appears only when the response has data with a non-null forceUpdate;
        // forceUpdate 1 gives an empty cancel label and any other value gives a cancel button.
        if (response.getData() != null && response.getData().getForceUpdate() != null) {
            String versionUrl = response.getData().getVersionUrl();
            // 1= 强制更新，不显示取消按钮
            String negtive = response.getData().getForceUpdate() == 1 ? "" : "取消";
            // An empty download URL shows a toast instead of the dialog, since initUpdateDialog
            // splits the URL to get the file name.
            if (!TextUtils.isEmpty(versionUrl)) {
                initUpdateDialog(versionUrl, "有新版本", response.getData().getDescription(), "更新", negtive);
            } else {
                Utils.showToastShort(mContext, "下载地址有误");
            }
        }

    }

    @Override
    public void loadError(@NonNull Throwable t, @NonNull String msg) {
        // Every presenter failure is shown through Utils.showError with the Throwable; the msg
        // argument is not used.
        Utils.showError(mContext, t);
    }
}
