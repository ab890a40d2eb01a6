/*
 * Shows the outgoing-call screen in landscape and wakes the screen, keeping it on above the lock
 * screen. It fills the name label from intent extras, and the application plays an alert while the
 * screen is up. The activity registers with the application for events in onCreate, then
 * unregisters and stops the alert in onDestroy, so both stay tied to the activity's lifetime. The
 * hang-up image, back and home all lead to decline. Tapping the voice-reversal layout hides it and
 * clears isVideo.
 */
package com.miravan.vcs.modules.call;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.rallavex.SampleAppEvent;
import com.miravan.vcs.util.LogUtil;

public class CallOutgoingActivity extends BaseActivity implements AppApplication.OnMfwEventListener {

    @BindView(R.id.tv_name_call_outcoming_ac)
    TextView tvNameCallOutcomingAc;

    @BindView(R.id.tv_content_call_outcoming_ac)
    TextView tvContentCallOutcomingAc;

    @BindView(R.id.iv_hang_call_outcoming_ac)
    ImageView ivHangCallOutcomingAc;

    @BindView(R.id.ll_voice_reversal_out)
    LinearLayout llVoiceReversal;
    //外呼名
    private String callOutName;

    // 主叫 or 主持人呼叫
    private boolean mIsOutcomeCall;

    private String mCallUri;

    private String mName;

    private long mKeyInCallLog;

    //用于设置是否转换音频呼叫为视频呼叫
    private boolean isVideo = true;

    private boolean mCallModeVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_outcoming);
        ButterKnife.bind(this);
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
        // This text is replaced a few lines below by mName; it is kept when nothing else is given.
        callOutName = getIntent().getStringExtra("callInOutName");
        if(callOutName != null){
            tvNameCallOutcomingAc.setText(callOutName);
        }
        // getExtras can return null when the intent carries no extras. The resulting
        // NullPointerException is caught, leaving mIsOutcomeCall false and both strings null.
        Bundle extras = getIntent().getExtras();
        LogUtil.i("aaa","11111");
        try {
            // Defaults to false when the extra is absent.
            mIsOutcomeCall = extras.getBoolean("IsOutcomeCall", false);
            mCallUri =  extras.getString("callName");
            mName = extras.getString("appointmentName");
            LogUtil.i("aaa","22222");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("aaa","33333");
        // Falls back to the call URI when no appointment name was given, then to the caller name.
        // If all are missing, the label reads "null".
        if (TextUtils.isEmpty(mName)) {
            mName = TextUtils.isEmpty(mCallUri) ? callOutName : mCallUri;
        }
        tvNameCallOutcomingAc.setText("" + mName);
        LogUtil.i("aaa","44444");

        ((AppApplication) getApplication()).startPlayAlert(1, true, 2000);
        LogUtil.i("aaa","55555");
        // Registered here and removed in onDestroy; the listener stays registered for as long as
        // the activity lives.
        AppApplication.addMfwEventListener(this);
        LogUtil.i("aaa","66666");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set on resume and cleared on destroy, so mContext points at this screen only while it
        // exists.
        mContext = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup is paired with onCreate: mContext is cleared, the event listener removed and the
        // alert stopped.
        mContext = null;
        AppApplication.removeMfwEventListener(this);
        ((AppApplication) getApplication()).stopPlayAlert();
    }

    /**
     * The binding class routes taps on the hang-up image here.
     */
    @OnClick(R.id.iv_hang_call_outcoming_ac)
    public void OnClickImage(View view){
        decline();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its space and the option cannot be
     * tapped again.
     */
    @OnClick(R.id.ll_voice_reversal_out)
    public void OnClickLayout(View view){
        llVoiceReversal.setVisibility(View.INVISIBLE);
        isVideo = false;
    }

    @Override
    public void onMfwEvent(SampleAppEvent event) {
        Log.d("mfwsample", "[ConnectActivity] leave onMfwEvent\n");
    }

    // 用于获取手机按键，方便对不同按键做出不同的操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 点击了返回或HOME按键，皆是强制退出进行某种程度操作(注意：有些手机无Home按键)
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            decline();

        // The key is still passed on, so default back handling runs after decline has already
        // asked to finish.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the screen by finishing the activity, which leads to onDestroy stopping the alert and
     * unregistering the listener.
     */
    private void decline() {
        Log.d("mfwsample", "[ConnectActivity] enter endCall\n");


        Log.d("mfwsample", "[ConnectActivity] leave endCall\n");
        finish();
    }
}
