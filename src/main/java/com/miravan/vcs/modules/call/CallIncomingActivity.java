package com.miravan.vcs.modules.call;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import io.reactivex.annotations.NonNull;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen landscape screen for an incoming meeting invitation. Accepting joins the
 * appointment; declining, back, home or the timeout closes it.
 */
public class CallIncomingActivity extends BaseActivity implements CallIncomingContract.CallIncomingView{

    private CallIncomingPresenter presenter;

    @BindView(R.id.tv_name_call_incoming_ac)
    TextView tvNameCallIncomingAc;

    @BindView(R.id.iv_hang_call_incomming_ac)
    ImageView ivHangCallIncommingAc;

    @BindView(R.id.tv_content_call_incomming_ac)
    TextView tvContentCallIncommingAc;

    @BindView(R.id.iv_accept_call_incomming_ac)
    ImageView ivAcceptCallIncommingAc;

    @BindView(R.id.ll_voice_reversal_in)
    LinearLayout llVoiceReversalIn;

    private String appointName;

    /**
     * Guards decline() and answer() so only the first of them acts. It is reset to false on every
     * onResume.
     */
    private boolean alreadyAcceptedOrDeniedCall=false;

    private Timer timer;

    //无接听时在该时间的6倍后自动关闭
    private int countDownTime = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_incoming);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
        }
        Window window = this.getWindow();
        if (window != null){
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);// 强制点亮屏幕
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);// 锁屏时也显示
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ButterKnife.bind(this);
        long pushTime = Globals.getPushTimes();
        // 5 * 60 * 1000 = 300000 ms, five minutes. A pushTime of 0 skips this age check.
        if (pushTime != 0 && System.currentTimeMillis() - pushTime > 5 * 60 * 1000) {
            Utils.showToast("会议邀请已经超过五分钟，直接加入会议！");
            finish();
            return;
        }
        presenter = new CallIncomingPresenter(this);
        appointName = getIntent().getStringExtra("appointmentName");
        // Prefixing "" turns a missing extra into the text "null" instead of passing null to
        // setText.
        tvNameCallIncomingAc.setText("" + appointName);
        ((AppApplication) getApplication()).startPlayAlert(1, false, 0);
        Globals.setAppointCidName("",appointName,"");
        // Closes the screen after countDownTime * 6 = 5000 * 6 = 30000 ms (30 s). The task runs on
        // the Timer's own thread, not the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        },countDownTime*6);
    }

    @OnClick({R.id.iv_hang_call_incomming_ac,R.id.iv_accept_call_incomming_ac})
    public void OnClickImage(View view){
        switch (view.getId()){
            case R.id.iv_hang_call_incomming_ac:
                decline();
                break;
            case R.id.iv_accept_call_incomming_ac:
                // Before answering, the object held by Globals.getMuc() is left and cleared, so
                // the new appointment call starts without it.
                if (Globals.getMuc() != null) {
                    Globals.getMuc().leave();
                    Globals.setMuc(null);
                }
                answer();
                break;
            default:
        }
    }

    @OnClick(R.id.ll_voice_reversal_in)
    public void OnClickLayout(View view){
        llVoiceReversalIn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also reaches decline() through onKeyDown; the alreadyAcceptedOrDeniedCall guard
        // makes the second call do nothing.
        decline();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the guard on every resume, so a decision skipped before a pause does not lock
        // the buttons afterwards.
        alreadyAcceptedOrDeniedCall=false;
        LogUtil.i("aaa","call in comming time on resume = "+System.currentTimeMillis());

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((AppApplication)getApplication()).stopPlayAlert();
    }

    // 如果Accept 和 Declined 而设置 alreadyAcceptedOrDeniedCall = true来避免重复的操作
    private void decline() {
        if (alreadyAcceptedOrDeniedCall) return;
        alreadyAcceptedOrDeniedCall = true;

        Log.d("mfwsample", "[ConnectActivity] leave endCall\n");
        finish();
    }

    /**
     * Reads the appointment id and password from the launching intent. It needs non-null login
     * info and client config, or a NullPointerException is thrown.
     */
    private void answer() {
        if (alreadyAcceptedOrDeniedCall) return;
        alreadyAcceptedOrDeniedCall = true;
        String need = getIntent().getStringExtra("appointmentId");
        String runPassword = getIntent().getStringExtra("appointmentPassword");
        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        SVOCRallavexUtils.callOutGoingAppointment(getApplicationContext(),userLoginInfo.getApiUserId(),need,runPassword,userLoginInfo.getClientConfig().getTurnurl(),userLoginInfo.getClientConfig().getName(),userLoginInfo.getClientConfig().getPwd());
        // Closes this screen once the outgoing call has been started.
        finish();
    }

    @Override
    public void loadSuccess(@NonNull SipNameResponse response) {
        // Replaces the name taken from the intent with the name resolved from the number.
        tvNameCallIncomingAc.setText(response.data.getName());
    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String errorMsg) {

    }

    @Override
    public void setPresenter(CallIncomingContract.CallIncomingPresenter presenter) {
        // The argument must be a CallIncomingPresenter, or the cast throws ClassCastException.
        this.presenter = (CallIncomingPresenter) presenter;
    }

    // 用于获取手机按键，方便对不同按键做出不同的操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 点击了返回或HOME按键，皆是强制退出进行某种程度操作(注意：有些手机无Home按键)
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            decline();

        // Back and Home decline first and are then still passed to the default key handling.
        return super.onKeyDown(keyCode, event);
    }
}
