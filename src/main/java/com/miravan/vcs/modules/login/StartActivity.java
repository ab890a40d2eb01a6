/*
 * Shows the welcome screen with login, join, register and terms links, and on every creation shows
 * the service-agreement dialog, whose reject button exits the app. A "dialogTitle" extra is shown
 * as a one-button alert, whether it comes in the starting intent or in one delivered later through
 * onNewIntent. On each resume, a pending QR-code target stored in Globals opens either the
 * meeting-number screen or the live-video screen and is then cleared, so it fires only once. The
 * back key also exits the app through ExitApplication.
 */
package com.miravan.vcs.modules.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.live.LiveAndVideoActivity;
import com.miravan.vcs.modules.other.WebActivity;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.ExitApplication;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;

/**
 * 启动/欢迎界面
 */
public class StartActivity extends BaseActivity {
    private static final String TAG = StartActivity.class.getSimpleName();

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_join)
    Button btn_join;
    @BindView(R.id.tv_register_now)
    TextView tv_register_now;
    /**
     * Static reference to the latest instance. It is set in onCreate and cleared in onDestroy
     * when it still refers to that instance.
     */
    public static StartActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        instance = this;
        LogUtil.d(TAG, "StartActivity onCreate(): " + getIntent().getStringExtra("from"));

        // Logs the values of two manifest meta-data keys read through Utils.getAppMetaData;
        // nothing else in this class uses them.
        LogUtil.i(TAG, "umeng channel: " + Utils.getAppMetaData(this, "UMENG_CHANNEL"));
        LogUtil.i(TAG, "bugly channel: " + Utils.getAppMetaData(this, "BUGLY_APP_CHANNEL"));

        ButterKnife.bind(this);

        // The agreement dialog is built and shown on every onCreate, so a recreated activity shows
        // it again.
        initDialog();
        showDialogBaseIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "StartActivity onResume(): " + getIntent().getStringExtra("from"));

        // The QR fields in Globals act as a one-shot request. Type "1" opens AppointNumbActivity
        // with the scanned number and password. Type "2" opens LiveAndVideoActivity with the live
        // id and a flag for whether a password was scanned. Any other non-empty type opens
        // nothing.
        if ((!TextUtils.isEmpty(Globals.getTypeQR()))) {
            Intent intent = new Intent();
            if (Globals.getTypeQR().equals("1")) {// 跳转到会议号码
                intent.setClass(mContext, AppointNumbActivity.class);
                intent.putExtra("meetingNumber", Globals.getNumberQR());
                intent.putExtra("meetingPassword", Globals.getPasswordQR());
                intent.putExtra("isLogined", false);
                startActivity(intent);
            } else if (Globals.getTypeQR().equals("2")) {// 跳转到直播
                intent.setClass(mContext, LiveAndVideoActivity.class);
                intent.putExtra("liveVideoName", "");
                // A null or empty scanned password marks the live entry as having no password.
                intent.putExtra("liveIsHasPassword", !TextUtils.isEmpty(Globals.getPasswordQR()));
                intent.putExtra("LiveVideoId", Globals.getLiveId());
                intent.putExtra("liveVideoType", 1);
                startActivity(intent);
            }
            // Clearing the type makes the next onResume skip this block, so coming back from the
            // opened screen does not reopen it.
            Globals.setTypeQR(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, "StartActivity onPause(): " + getIntent().getStringExtra("from"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "StartActivity onDestroy(): " + getIntent().getStringExtra("from"));
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showDialogBaseIntent(intent);
    }

    /**
     * 显示对话框(服务协议和隐私政策)
     */
    private void initDialog() {
        DialogUtil.createCustomDialog(mContext, "",
                "服务协议和隐私政策\n请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。您可以在“我的”信息页面中查看、变更个人信息并登出。\n您可以阅读《服务协议》和《隐私政策》了了解详细信息。如您同意，请点击“同意”开始接受我们的服务。",
                "接受", "拒绝", new DialogUtil.DialogCallback() {

                    @Override
                    public void onPositiveClicked() {
                    }

                    // Rejecting the agreement exits the app; the accept callback runs no code
                    // here.
                    @Override
                    public void onNegativeClicked() {
                        ExitApplication.getInstance().homeExit();
                    }
                }).show();
    }

    /**
     * 显示传入{@link android.content.Intent}的title,对应extra:<b>dialogTitle</b>
     */
    private void showDialogBaseIntent(Intent intent) {
        String dialogTitle = intent.getStringExtra("dialogTitle");
        // A null or empty extra shows nothing, so intents without it pass through silently.
        if (!TextUtils.isEmpty(dialogTitle)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(dialogTitle);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_join,R.id.tv_register_now,R.id.tv_svoc_serviceTerms,R.id.tv_svoc_privacyTerms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            // Joining from here passes isLogined as false, the same flag the QR meeting path sets.
            case R.id.btn_join:
                Intent intent = new Intent(mContext, AppointNumbActivity.class);
                intent.putExtra("isLogined", false);
                startActivity(intent);
                break;
            case R.id.tv_register_now:
                startActivity(new Intent(mContext,RegisterActivity.class));
                break;
            // Both terms links open WebActivity, passing the page address as webUrl and the title
            // to show as webName.
            case R.id.tv_svoc_serviceTerms:
                Intent intent1=new Intent(mContext,WebActivity.class);
                String termsUrl="https://www.meetingservice.example/about1/Terms.html";
                Log.i("allens", "url--------------->"+termsUrl);
                intent1.putExtra("webUrl",termsUrl);
                intent1.putExtra("webName","服务条款");
                startActivity(intent1);
                break;
            case R.id.tv_svoc_privacyTerms:
                Intent intent2=new Intent(mContext,WebActivity.class);
                String privacyUrl="https://www.meetingservice.example/about1/Privacy.html";
                Log.i("privacy", "url--------------->"+privacyUrl);
                intent2.putExtra("webUrl",privacyUrl);
                intent2.putExtra("webName","隐私政策");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key triggers homeExit, and the event is still passed on to the superclass
        // handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ExitApplication.getInstance().homeExit();
        }
        return super.onKeyDown(keyCode, event);
    }

}
