/*
 * Runs one video call screen. It builds a WebRTC peer connection carrying a local camera track and
 * microphone track, sends the offer SDP to a server through NetworkClient, and applies the SDP
 * that comes back as the remote answer. A server-sent event stream, read through SSEHandler,
 * delivers presentation and disconnect events to onMessage, which forwards them as messages to
 * MyHandler; MyHandler swaps the presentation image or asks the user to leave. onCreate must build
 * things in order: views and EGL context, then factory, capturer, tracks and connection, and only
 * then the delayed call request. Buttons toggle tracks, speaker, camera, local preview and image
 * sharing, and a timer can poll stats into an overlay.
 */
package com.miravan.vcs.webrtcdemo;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miravan.vcs.webrtcdemo.manager.RTCAudioManager;
import com.miravan.vcs.webrtcdemo.network.NetworkClient;
import com.miravan.vcs.webrtcdemo.sse.SSEHandler;
import com.miravan.vcs.webrtcdemo.util.RealPathFromUriUtils;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;
import com.tylerjroach.eventsource.EventSource;
import com.tylerjroach.eventsource.MessageEvent;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Implements IEventMessage so sseHandler can hand events to onMessage, and OnClickListener so the
 * single onClick serves every control registered in addBtnEventListener.
 */
public class CallRtcActivity extends FragmentActivity implements SSEHandler.IEventMessage, View.OnClickListener {


    private static final String TAG = "aaa-CallRtcActivity";
    /**
     * The two track ids are passed to createVideoTrack and createAudioTrack; VIDEO_TRACK_TYPE is
     * compared with MediaStreamTrack.kind() in onCreate to pick out the video sender.
     */
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    public static final String VIDEO_TRACK_TYPE = "video";
    /**
     * Set in onCreate and cleared in onDestroy; initDialog builds its AlertDialog from this
     * reference, so dialogs can be built only while the activity is between those two calls.
     */
    public static CallRtcActivity instance;
    /**
     * Message codes read by MyHandler.handleMessage: START, STOP and FRAM drive the presentation
     * image, and MEETING_ENDING opens the confirm-only leave dialog.
     */
    private static final int HANDLER_TIMER = 0x01;
    private static final int HANDLER_START = 0x02;
    private static final int HANDLER_STOP = 0x03;
    private static final int HANDLER_FRAM = 0x04;
    private static final int HANDLER_MEETING_ENDING = 0x05;

    /**
     * Landscape capture size and rate; portraitOrLandScape passes height and width swapped when
     * the screen is portrait.
     */
    private static final int VIDEO_RESOLUTION_WIDTH = 1280;
    private static final int VIDEO_RESOLUTION_HEIGHT = 720;
    private static final int VIDEO_FPS = 10;
    private LinearLayout mBottomView;
    private LinearLayout mTopView;
    private TextView mTvName;
    private TextView mTvShareURL;
    /**
     * Taken from the ShareUrl intent extra; when non-empty the share-URL text is shown, and
     * tapping it copies this value to the clipboard.
     */
    private String mShareUrl;
    private ImageView mIvPresentation;
    private ImageView mIvLocalView;
    private SurfaceViewRenderer mLocalSurfaceView;
    private SurfaceViewRenderer mRemoteSurfaceView;
    private PeerConnectionFactory mPeerConnectionFactory;

    /**
     * One EGL context shared by both renderers, the capture SurfaceTextureHelper and the hardware
     * codec factories; onDestroy releases it after everything that uses it.
     */
    private EglBase mRootEglBase;
    private VideoCapturer mVideoCapturer;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private PeerConnection mPeerConnection;
    private VideoTrack mVideoTrack;
    private AudioTrack mAudioTrack;
    /**
     * Id of the most recent event seen by onMessage, whatever its type.
     */
    private String eventId;
    private SSEHandler sseHandler;
    /**
     * Server SDP stored by the requestCall response handler and read by getAnswer.
     */
    private String remoteSDPStr;
    /**
     * Set by requestCall when the offer is not yet the local description; the setLocalDescription
     * success callback clears it and calls requestCall again, so the call is sent exactly once the
     * offer is in place.
     */
    private boolean mCallRequestPending;
    private Timer refreshTokenTimer;
    private AlertDialog dialogExit;
    private EventSource eventSource;
    /**
     * Flipped by each tap on the presentation image; true means the image fills its parent.
     */
    private boolean isChange;
    /**
     * File path of the image this device is sharing; non-empty means local sharing is on. The
     * share button, onActivityResult and MyHandler's START, STOP and FRAM branches all read or
     * clear it.
     */
    private String realPathFromUri;
    public static final int REQUEST_PICK_IMAGE = 11101;
    private ImageView mIvShare;
    private ImageView mIvAudio;
    private ImageView mIvVideo;
    private ImageView mIvLoudSpearker;
    private ImageView mIvLocalStateView;
    private TextView mTvShareView;

    /**
     * Created on the first tap of the info icon, fires every 3 s, and is cancelled in onDestroy.
     */
    private Timer statueTimer;
    private TimerTask statueTimerTask;
    private TextView tvSendInfo;
    private TextView tvRecvInfo;
    private boolean displayHud;
    /**
     * True between onResume and onPause; updateEncoderStatistics draws nothing while it is false.
     */
    private boolean isRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the call show over the lock screen and keeps the display on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_call_rtc);
        instance = this;

        // Binds the bars and buttons and reads the intent extras; the two renderers are looked up
        // separately just below.
        initView();

        // The EGL context must exist before initViews and createPeerConnectionFactory, both of
        // which read its base context.
        mRootEglBase = EglBase.create();
        mLocalSurfaceView = findViewById(R.id.LocalSurfaceView);
        mRemoteSurfaceView = findViewById(R.id.RemoteSurfaceView);
        // mVideoCapturer is still null at this point, so only the renderer sizes change here and
        // the capture-format switch is skipped.
        portraitOrLandScape(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Must exist before startEventSource, which registers it as the stream's event handler.
        sseHandler = new SSEHandler(this);
        Log.d(TAG, "onCreate: ");

        initViews();

        mPeerConnectionFactory = createPeerConnectionFactory(this);
        //设置输出流
        Logging.enableLogToDebugOutput(Logging.Severity.LS_VERBOSE);
        // Prefers a front camera; see createCameraCapture.
        mVideoCapturer = createVideoCapture();

        // Frames are captured on a thread named CaptureThread that shares the EGL context and are
        // pushed into the video source's capturer observer.
        mSurfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", mRootEglBase.getEglBaseContext());
        // false marks the source as a camera rather than a screencast.
        VideoSource videoSource = mPeerConnectionFactory.createVideoSource(false);
        mVideoCapturer.initialize(mSurfaceTextureHelper, getApplicationContext(),
                videoSource.getCapturerObserver());

        // The same track feeds the local preview here and, once createPeerConnection adds it, the
        // outgoing stream.
        mVideoTrack = mPeerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        mVideoTrack.setEnabled(true);
        mVideoTrack.addSink(mLocalSurfaceView);

        // Audio source with empty constraints; the track is attached to the connection in
        // createPeerConnection.
        AudioSource audioSource = mPeerConnectionFactory.createAudioSource(new MediaConstraints());
        mAudioTrack = mPeerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        mAudioTrack.setEnabled(true);

        //每30秒刷新token
        refreshTokenTimer = new Timer();
        // First run after 30 s, then every 30 s, on the Timer's own thread rather than the UI
        // thread, until onDestroy cancels it.
        refreshTokenTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: ");
                NetworkClient.getInstance().requestFreshtoken();
            }
        }, 30 * 1000, 30 * 1000);

        // The event stream opens before the connection exists; doStartCall then creates
        // mPeerConnection, which the sender loop below reads.
        startEventSource();
        doStartCall();
        // Finds the sender carrying the video track added in createPeerConnection; if several
        // match, the last one is kept.
        for (RtpSender sender : mPeerConnection.getSenders()) {
            if (sender.track() != null) {
                String trackType = sender.track().kind();
                if (trackType.equals(VIDEO_TRACK_TYPE)) {
                    Log.d(TAG, "Found video sender.");
                    localVideoSender = sender;
                }
            }
        }

        // Caps every video encoding at 3,000,000 bps, below the 10,000,000 bps set in doStartCall.
        RtpParameters parameters = localVideoSender.getParameters();
        // With an empty encodings list the loop below changes nothing and setParameters receives
        // the parameters unchanged.
        if (parameters.encodings.size() == 0) {
            Log.w(TAG, "RtpParameters are not ready.");
        }
        for (RtpParameters.Encoding encoding : parameters.encodings) {
            encoding.maxBitrateBps = 3000000;
        }
        if (!localVideoSender.setParameters(parameters)) {
            Log.e(TAG, "RtpSender.setParameters failed.");
        }
        Log.e(TAG, "RtpSender.setParameters succesed.");

        // requestCall reads the local description, which is set only inside the asynchronous
        // createOffer callback in doStartCall. If the 2 s delay is not enough, requestCall waits
        // and runs again once it is set. If the connection was already closed, it does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestCall();//发起call
            }
        }, 2 * 1000);

        // Attaches onClick to every control, including both renderers, so taps on the videos are
        // handled too.
        addBtnEventListener();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        // Starts capture at 1280x720, 10 fps on every resume; onPause stops it again.
        mVideoCapturer.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, VIDEO_FPS);
    }

    /**
     * Created and started in doStartCall, stopped in onDestroy. The loudspeaker branch of onClick
     * declares a local AudioManager with the same name, which hides this field inside that branch.
     */
    private RTCAudioManager audioManager = null;//rtc音频管理者
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);//重新布局，解决横竖配置切换问题
        Log.i(TAG, "onConfigurationChanged = " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitOrLandScape(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            portraitOrLandScape(false);
        }
    }

    /**
     * Sizes both renderers from the two values returned by RtcUtils.windowXY and matches the
     * capture format to the orientation.
     */
    private void portraitOrLandScape(boolean isPortrait) {
        ViewGroup.LayoutParams localParams = mLocalSurfaceView.getLayoutParams();
        ViewGroup.LayoutParams remoteParams = mRemoteSurfaceView.getLayoutParams();
        int[] pointsX = RtcUtils.windowXY(this);
        int maxX = pointsX[0];
        int maxY = pointsX[1];

        if (isPortrait) {//竖屏
            // Portrait example with 1080 and 2340: minXY 1080, local 324 wide and 324*8/15 = 172
            // high (integer division), remote 1080 wide and 1080*9/16 = 607 high.
            int minXY = maxX < maxY ? maxX : maxY;
            localParams.width = (int) (minXY * 0.3);
            localParams.height = (localParams.width * 8) / 15;

            remoteParams.width = minXY;
            remoteParams.height = (remoteParams.width * 9) / 16;

            if (mVideoCapturer != null) {
                // Height is passed as the width argument, so portrait frames come out 720 wide and
                // 1280 tall.
                mVideoCapturer.changeCaptureFormat(VIDEO_RESOLUTION_HEIGHT, VIDEO_RESOLUTION_WIDTH, VIDEO_FPS);//竖屏，切换视频格式
            }
        } else {

            // Orders the two values so realMaxX is the smaller and realMaxY the larger, whichever
            // order windowXY reported them in.
            int realMaxX;
            int realMaxY;
            if (maxX > maxY) {
                realMaxX = maxY;
                realMaxY = maxX;
            } else {
                realMaxX = maxX;
                realMaxY = maxY;
            }
            // Landscape example with 2340 and 1080: local 702 wide and 702*8/15 = 374 high, remote
            // 1080 high and 1080*16/9 = 1920 wide.
            localParams.width = (int) (realMaxY * 0.3);
            localParams.height = (localParams.width * 8) / 15;
            remoteParams.height = realMaxX;
            remoteParams.width = (remoteParams.height * 16) / 9;
            if (mVideoCapturer != null) {
                mVideoCapturer.changeCaptureFormat(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, VIDEO_FPS);//横屏，切换视频格式
            }
        }

        mLocalSurfaceView.setLayoutParams(localParams);
        mRemoteSurfaceView.setLayoutParams(remoteParams);
    }

    /**
     * Both renderers must be initialised with the shared EGL context before any track adds them as
     * a sink. Only the local preview is mirrored, matching the front camera chosen first; isFront
     * and switchCameraInternal keep the mirror in step afterwards.
     */
    private void initViews() {
        mLocalSurfaceView.init(mRootEglBase.getEglBaseContext(), null);
        mLocalSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        mLocalSurfaceView.setMirror(true);
        mLocalSurfaceView.setEnableHardwareScaler(false /* enabled */);

        mRemoteSurfaceView.init(mRootEglBase.getEglBaseContext(), null);
        mRemoteSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        mRemoteSurfaceView.setEnableHardwareScaler(true /* enabled */);
        // 显示在最顶层
        mLocalSurfaceView.setZOrderMediaOverlay(true);
    }

    private void initView() {

        mBottomView = findViewById(R.id.ll_bottom_call_ac);
        mTopView = findViewById(R.id.ll_top_call_ac);
        mTvName = findViewById(R.id.tv_name_call_ac);
        mTvShareURL = findViewById(R.id.tv_share_url_call_ac);
        mIvPresentation = findViewById(R.id.iv_presentation);
        mIvLocalView = findViewById(R.id.iv_local_view);

        mIvAudio = findViewById(R.id.iv_voice_call_ac);
        mIvVideo = findViewById(R.id.iv_camera_call_ac);
        mIvShare = findViewById(R.id.iv_share_call_ac);
        mIvLoudSpearker = findViewById(R.id.iv_loudspearker_call_ac);
        mIvLocalStateView = findViewById(R.id.iv_local_view_state);

        mTvShareView = findViewById(R.id.tv_share_call_ac);

        // Shows the meeting number alone when the pin is empty, otherwise the number followed by
        // the password.
        String user = TextUtils.isEmpty(UserInfo.getInstance().getPin()) ? "会议号:" + UserInfo.getInstance().getRoomNumber() : "会议号:" + UserInfo.getInstance().getRoomNumber() + " | 密码:" + UserInfo.getInstance().getPin();
        mTvName.setText(user);
        mShareUrl = getIntent().getStringExtra("ShareUrl");
        if (!TextUtils.isEmpty(mShareUrl)) {
            mTvShareURL.setVisibility(View.VISIBLE);
        }

        // A non-empty tryPrompt is shown in place of the connecting warning; the return skips only
        // that warning.
        String tryPrompt = getIntent().getStringExtra("tryPrompt");
        if (!TextUtils.isEmpty(tryPrompt)) {
            RtcUtils.showToast(tryPrompt);
            return;
        }
        RtcUtils.showWarnToast(this,"正在连接，请稍等...");

    }


    private String mState = "init";

    private void addBtnEventListener() {
        findViewById(R.id.ll_voice_call_ac).setOnClickListener(this);
        findViewById(R.id.ll_camera_call_ac).setOnClickListener(this);
        findViewById(R.id.ll_loudspearker_call_ac).setOnClickListener(this);
        findViewById(R.id.ll_switch_camera_call_ac).setOnClickListener(this);
        findViewById(R.id.ll_share_call_ac).setOnClickListener(this);
        findViewById(R.id.ll_hung_up_call_ac).setOnClickListener(this);
        findViewById(R.id.RemoteSurfaceView).setOnClickListener(this);
        findViewById(R.id.iv_presentation).setOnClickListener(this);
        findViewById(R.id.iv_info_call_ac).setOnClickListener(this);
        findViewById(R.id.iv_local_view_state).setOnClickListener(this);
        findViewById(R.id.LocalSurfaceView).setOnClickListener(this);
        mTvShareURL.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the remote video hides or shows both bars together and switches fullscreen
            // on or off with them.
            case R.id.RemoteSurfaceView:
                if (mBottomView.getVisibility() == View.VISIBLE) {
                    mBottomView.setVisibility(View.GONE);
                    mTopView.setVisibility(View.GONE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                    mTopView.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            case R.id.ll_voice_call_ac:
                // Toggles sending of the microphone track without removing it from the connection;
                // the icon follows the new state.
                mAudioTrack.setEnabled(!mAudioTrack.enabled());
                if (mAudioTrack.enabled()) {
                    mIvAudio.setImageResource(R.drawable.meeting_voice_open);
                } else {
                    mIvAudio.setImageResource(R.drawable.meeting_voice_close);
                }
                break;
            case R.id.ll_camera_call_ac:
                // When the camera track is turned off, mIvLocalView takes the preview's current
                // size and is shown in its place.
                mVideoTrack.setEnabled(!mVideoTrack.enabled());
                if (mVideoTrack.enabled()) {
                    mIvVideo.setImageResource(R.drawable.meeting_camera_open);
                    mIvLocalView.setVisibility(View.GONE);
                } else {
                    mIvVideo.setImageResource(R.drawable.meeting_camera_close);
                    ViewGroup.LayoutParams localParams = mLocalSurfaceView.getLayoutParams();
                    ViewGroup.LayoutParams ivParams = mIvLocalView.getLayoutParams();
                    ivParams.width = localParams.width;
                    ivParams.height = localParams.height;
                    mIvLocalView.setLayoutParams(ivParams);
                    mIvLocalView.setVisibility(View.VISIBLE);
                    mIvLocalView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                }
                break;
            case R.id.ll_loudspearker_call_ac:
                // isSpeaker starts true. Before remote audio arrives, the system speakerphone is
                // set to the opposite of isSpeaker; once mAudioTrackRemote exists, the
                // speakerphone is left alone and the remote track volume is set instead. Example
                // with remote audio: first tap sets volume 0, shows the closed icon and makes
                // isSpeaker false; the next tap sets volume 1 and the open icon.
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                if (mAudioTrackRemote == null) {
                    audioManager.setSpeakerphoneOn(!isSpeaker);
                }
                if (!isSpeaker) {
                    if (mAudioTrackRemote != null) {
                        mAudioTrackRemote.setVolume(1D);
                    }
                    mIvLoudSpearker.setImageResource(R.drawable.meeting_loudspeaker_open);
                } else {
                    if (mAudioTrackRemote != null) {
                        mAudioTrackRemote.setVolume(0D);
                    }
                    mIvLoudSpearker.setImageResource(R.drawable.meeting_loudspeaker_close);
                }
                isSpeaker = !isSpeaker;
                break;
            case R.id.ll_switch_camera_call_ac:
                switchCameraInternal();
                break;
            case R.id.ll_share_call_ac:
                // An empty path means nothing is shared, so the tap opens an image picker:
                // GET_CONTENT below SDK 19, OPEN_DOCUMENT with the openable category from 19 on;
                // the result returns to onActivityResult under REQUEST_PICK_IMAGE.
                if (TextUtils.isEmpty(realPathFromUri)) {
                    if (Build.VERSION.SDK_INT < 19) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    }
                } else {
                    // A set path means sharing is on: the image is hidden and the path cleared at
                    // once, while the share icon and label are restored only when the disconnect
                    // request answers.
                    mIvPresentation.setVisibility(View.GONE);
                    realPathFromUri = null;
                    NetworkClient.getInstance().requestPresentationDisconnect(response -> {
                        mIvShare.setImageResource(R.drawable.ic_meeting_share);
                        mTvShareView.setText("共享");
                    });
                }
                break;
            case R.id.ll_hung_up_call_ac:
                // Type 1 adds a cancel button; hungUp runs only if the user confirms.
                initDialog("确定退出会议？", 1);
                break;
            case R.id.iv_presentation:
                // Each tap flips isChange, switching the presentation between full-parent and
                // small corner size.
                isChange = !isChange;
                switchPresentationAndRemoteView(isChange);
                break;
            case R.id.iv_info_call_ac:
                // Inflation happens only on the first tap; after inflate the stub is no longer in
                // the hierarchy, so findViewById returns null and later taps only toggle the two
                // text views.
                ViewStub viewStub = findViewById(R.id.rtc_view_stub);
                if (viewStub != null && tvSendInfo == null) {
                    viewStub.inflate();
                    tvSendInfo = findViewById(R.id.hud_stat_video_send);
                    tvRecvInfo = findViewById(R.id.hud_stat_video_recv);
                    statueTimer = new Timer();
                    // The Timer thread requests stats; the observer is called off the UI thread,
                    // so the reports are posted to the UI thread before any text view is touched.
                    statueTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Log.d(TAG, "run: ");
                            // After hungUp sets the connection to null, polls do nothing.
                            if (mPeerConnection == null) {
                                return;
                            }
                            mPeerConnection.getStats(new StatsObserver() {
                                @Override
                                public void onComplete(StatsReport[] reports) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            updateEncoderStatistics(reports);
                                        }
                                    });
                                }
                            }, null);
                        }
                    };
                    // First poll at once, then every 3000 ms.
                    statueTimer.schedule(statueTimerTask, 0, 3000);//每3秒获取一次统计
                } else {
                    if (tvSendInfo.getVisibility() == View.VISIBLE) {
                        tvSendInfo.setVisibility(View.GONE);
                        tvRecvInfo.setVisibility(View.GONE);
                    } else {
                        tvSendInfo.setVisibility(View.VISIBLE);
                        tvRecvInfo.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.LocalSurfaceView:
            case R.id.iv_local_view_state:
                // The preview and the state icon share this toggle; hiding the preview does not
                // stop capture or sending.
                if (mLocalSurfaceView.getVisibility() == View.VISIBLE) {
                    mLocalSurfaceView.setVisibility(View.GONE);
                    mIvLocalStateView.setImageResource(R.drawable.ic_local_open);
                } else {
                    mLocalSurfaceView.setVisibility(View.VISIBLE);
                    mIvLocalStateView.setImageResource(R.drawable.ic_local_close);
                }
                break;
            case R.id.tv_share_url_call_ac:
                // Copies mShareUrl as plain text to the system clipboard and confirms with a
                // toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", mShareUrl);
                clipboard.setPrimaryClip(clip);
                RtcUtils.showToast("成功复制到系统剪切板,请打开微信或者QQ邀请参会人");
                break;
        }
    }

    /**
     * With a live connection it closes and disposes it, sets the field to null so requestCall,
     * stats polls and onDestroy skip it, requests token release, closes the event stream and goes
     * back through onBackPressed, which also requests token release. Without a connection it just
     * finishes.
     */
    private void hungUp() {
        if (mPeerConnection != null) {
            mPeerConnection.close();
            mPeerConnection.dispose();
            mPeerConnection = null;
            NetworkClient.getInstance().requestReleaseToken(response -> {
                //结束请求
                Log.i(TAG, response);
            });


            stopEventSource();
            // hungUp is called from a dialog button, but posting to the UI thread keeps
            // onBackPressed on that thread whatever thread calls it.
            runOnUiThread(() -> onBackPressed());
        } else {
            this.finish();
        }
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside. Type 1 adds a cancel button;
     * any other type, such as 0 from MyHandler, leaves only the confirm button, which calls
     * hungUp.
     */
    private void initDialog(String message, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setCancelable(false);
        builder.setTitle(message);
        if (type == 1) {
            builder.setNegativeButton("取消",
                    (dialog, whichButton) -> dialog.cancel());
        }
        builder.setPositiveButton("确定",
                (dialog, whichButton) -> {
                    hungUp();
                    dialog.cancel();
                });
        dialogExit = builder.create();
        dialogExit.show();

    }

    /**
     * Sets a dialog window to half the display width, centred with zero offsets, leaving the
     * height as it was; a 1080-pixel-wide display gives 540.
     */
    private void setDialogSize(Dialog dialog) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();//获取Window 的 LayoutParams
        layoutParams.width = (int) (displayWidth * 0.5);//宽高可设置具体大小
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    Log.i(TAG, "图片路径 ： " + data.getData().toString());
                    realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    Log.i(TAG, "图片路径 ： " + realPathFromUri);
                } else {
                    Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                }
                if (!TextUtils.isEmpty(realPathFromUri)) {

                    mIvPresentation.setVisibility(View.VISIBLE);
                    Glide.with(this).load(realPathFromUri).into(mIvPresentation);
                    mIvShare.setImageResource(R.drawable.ic_meeting_noshare);
                    mTvShareView.setText("取消共享");
                    NetworkClient.getInstance().requestPresentationUUID(response ->
                            NetworkClient.getInstance().requestPresentationSend(realPathFromUri));

                }
            }
        }
    }

    /**
     * @param flip flip为true，切到presentaion.
     */
    public void switchPresentationAndRemoteView(boolean flip) {
        ViewGroup.LayoutParams layoutParams = mIvPresentation.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        if (flip) {
            params.topMargin = 0;
            params.leftMargin = 0;
            params.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            params.height = ViewGroup.MarginLayoutParams.MATCH_PARENT;
        } else {
            params.topMargin = 20;
            params.leftMargin = 20;
            params.width = 400;
            params.height = 300;
        }
        mIvPresentation.setLayoutParams(params);
        mHandler.sendEmptyMessage(HANDLER_FRAM);
    }

    /**
     * Starts true because createCameraCapture tries front cameras first; flipped on every switch.
     */
    private boolean isFront = true;

    /**
     * Switches only for camera capturers and only while the video track is enabled.
     * switchCamera(null) runs asynchronously with no result handler, but mirror and isFront change
     * at once: from front (true), mirror becomes false and isFront false; switching back sets
     * mirror true again.
     */
    private void switchCameraInternal() {
        if (!(mVideoCapturer instanceof CameraVideoCapturer)) {
            Log.d(TAG, "Will not switch camera, video caputurer is not a camera");
            return;
        }

        if (!mVideoTrack.enabled() || mVideoCapturer == null) {
            Log.e(TAG, "Failed to switch camera. Video: " + mVideoTrack.enabled());
            return;
        }
        Log.d(TAG, "Switch camera");
        ((CameraVideoCapturer) mVideoCapturer).switchCamera(null);
        mLocalSurfaceView.setMirror(!isFront);
        isFront = !isFront;

    }

    private void startEventSource() {


        // Builds server + /api/client/v2/conferences/<room>/events?token=<token>, so the token
        // travels in the query string.
        String eventSourcePath =
                UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"
                        + UserInfo.getInstance().getRoomNumber() + "/events?token=" + UserInfo.getInstance().getToken();

        // 日志中不输出token
        Log.d(TAG, "startEventSource: " + eventSourcePath.split("\\?")[0]);
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("token", UserInfo.getInstance().getToken());
        // Events read from the stream go to sseHandler, which hands them to onMessage.
        eventSource = new EventSource.Builder(eventSourcePath)
                .eventHandler(sseHandler)
                .build();
        eventSource.connect();

    }

    /**
     * Called from both hungUp and onDestroy; dropping sseHandler does not clear eventSource, so
     * the second call closes the same stream object again.
     */
    private void stopEventSource() {
        if (eventSource != null) {
            eventSource.close();
        }
        if (sseHandler != null) {
            sseHandler = null;
        }
    }

    @Override
    public void onMessage(String event, MessageEvent messageEvent) {

        String lastEventId = messageEvent.lastEventId;
        this.eventId = lastEventId;

        switch (event) {
            // The event id rides along as obj and becomes the id in the presentation image URL.
            case "presentation_frame":
                Message message = mHandler.obtainMessage();
                message.obj = lastEventId;
                message.what = HANDLER_FRAM;
                mHandler.sendMessage(message);
                break;
            case "presentation_start":
                mHandler.sendEmptyMessage(HANDLER_START);
                break;
            case "presentation_stop":
                mHandler.sendEmptyMessage(HANDLER_STOP);
                break;
            // These events are received but ignored.
            case "stage":
                break;
            case "layout":
                break;
            case "participant_update":
                break;
            // Both disconnect events end the meeting only when the data's call_uuid equals the one
            // stored by requestCall; for example, data carrying another call's uuid is ignored,
            // and empty data returns at once.
            case "disconnect":
            case "call_disconnected":
                if (TextUtils.isEmpty(messageEvent.data)) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(messageEvent.data);
                String call_uuid = jsonObject.getString("call_uuid");
                if (UserInfo.getInstance().getCallUUID().equals(call_uuid)) {
                    mHandler.sendEmptyMessage(HANDLER_MEETING_ENDING);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Static with a WeakReference so queued messages do not keep the activity alive; messages
     * arriving after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<CallRtcActivity> mWeakReference;
        /**
         * Last presentation event id; FRAM messages without obj, such as the one from
         * switchPresentationAndRemoteView, reuse it.
         */
        private String eventId;


        public MyHandler(CallRtcActivity rtcActivity) {
            mWeakReference = new WeakReference<>(rtcActivity);
        }

        @Override
        public void handleMessage(Message msg) {

            final CallRtcActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case HANDLER_START:
                        // Another presenter has started, so clearing the local path makes later
                        // frames load from the server rather than the local file.
                        activity.realPathFromUri = null;//演讲者共享
                        activity.mIvPresentation.setVisibility(View.VISIBLE);
                        break;
                    case HANDLER_STOP:
                        // STOP hides the image only when this device is not sharing its own
                        // picture.
                        if (TextUtils.isEmpty(activity.realPathFromUri)) {
                            activity.mIvPresentation.setVisibility(View.GONE);
                        }
                        break;
                    case HANDLER_FRAM:
                        // While sharing locally, frames reload the local file with disk caching
                        // off and the event id is ignored.
                        if (!TextUtils.isEmpty(activity.realPathFromUri)) {
                            Glide.with(activity).load(activity.realPathFromUri).diskCacheStrategy(DiskCacheStrategy.NONE).into(activity.mIvPresentation);
                            return;
                        }
                        if (msg.obj != null) {
                            eventId = (String) msg.obj;
                        }
                        String imageUrl = getImageUrl(eventId);
                        // 日志中不输出token
                        Log.i("aaa-imageUrl", "imageUrl = " + imageUrl.split("&token=")[0]);
                        // Disk cache is off so each frame URL is fetched again; the current
                        // drawable is the placeholder so the old frame stays visible while the new
                        // one loads.
                        Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(activity.mIvPresentation.getDrawable()).into(activity.mIvPresentation);
                        break;
                    case HANDLER_MEETING_ENDING:
                        // Type 0 gives a confirm-only dialog, so the user can only leave, through
                        // hungUp.
                        activity.initDialog("您已经被挂断", 0);
                        break;
                }
            }
        }

        /**
         * Example: id 7 gives
         * server/api/client/v2/conferences/<room>/presentation.jpeg?id=7&token=<token>; if no id
         * has arrived yet, the text null is concatenated in its place.
         */
        private String getImageUrl(String eventId) {
            return UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"
                    + UserInfo.getInstance().getRoomNumber() + "/presentation.jpeg?id=" + eventId + "&token=" + UserInfo.getInstance().getToken();
        }
    }

    /**
     * Built during activity construction, on the main thread, so the no-argument Handler binds to
     * the main looper.
     */
    private Handler mHandler = new MyHandler(this);


    /**
     * Returns at once after hang-up. If the offer is not yet the local description, it marks the
     * request pending and the setLocalDescription callback calls it again. Otherwise it sends the
     * local SDP, reads call_uuid and sdp from the response's result object, and passes the sdp
     * through preferCodec with H264 High before storing it.
     */
    private void requestCall() {
        if (mPeerConnection == null) {
            return;
        }
        if (mPeerConnection.getLocalDescription() == null) {
            mCallRequestPending = true;
            return;
        }
        // This is the preferCodec-modified offer that was set locally, not the raw offer from
        // createOffer.
        String sdp = mPeerConnection.getLocalDescription().description;
        NetworkClient.getInstance().requestCall(response -> {
            Log.d(TAG, "onClick: " + response);
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
            com.alibaba.fastjson.JSONObject result = jsonObject.getJSONObject("result");
            String call_uuid = result.getString("call_uuid");
            String remoteSdp = RtcUtils.preferCodec(result.getString("sdp"), "H264 High", false);
            // remoteSDPStr is updated, and getAnswer called, only when a call_uuid comes back.
            if (!StringUtils.isEmpty(call_uuid)) {
                UserInfo.getInstance().setCallUUID(call_uuid);
                remoteSDPStr = remoteSdp;
                getAnswer();
            }
            Log.d(TAG, "onClick: " + result);
        }, sdp);

    }

    //收到服务器的answer 调用webrtc为我们设置远程answer
    public void getAnswer() {
        Log.d(TAG, "getAnswer() called");//接受服务器的answer
        //1,收到服务器的answer，为webrtc设置远程参数
        String sdp = remoteSDPStr;
        mPeerConnection.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));


        NetworkClient.getInstance().requestAck(response -> Log.d(TAG, "getAnswer() called" + response));
    }

    private void doStartCall() {
        Log.d(TAG, "doStartCall() called");

        // Creates the connection only when none exists, so repeated calls keep the same one.
        if (mPeerConnection == null) {//创建peerConnection
            mPeerConnection = createPeerConnection();
        }
        // Arguments are minimum, start and maximum bitrate in bps.
        mPeerConnection.setBitrate(10000000, 10000000, 10000000);

        // 3,创建媒体约束
        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        audioConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        // createOffer is asynchronous; this method returns and the audio manager starts before the
        // offer callback runs.
        mPeerConnection.createOffer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                Log.i(TAG, "Create local offer success: \n" + sessionDescription.description);
                // The offer passed through preferCodec becomes the local description, which
                // requestCall later sends.
                String modifyPrefer = RtcUtils.preferCodec(sessionDescription.description, "H264 High", false);
                SessionDescription sessionDescriptionVP8 =
                        new SessionDescription(sessionDescription.type, modifyPrefer);
                mPeerConnection.setLocalDescription(new SimpleSdpObserver() {
                    @Override
                    public void onSetSuccess() {
                        // onSetSuccess arrives on a WebRTC thread; moving to the UI thread keeps
                        // mCallRequestPending read and written on the same thread as requestCall's
                        // delayed run.
                        runOnUiThread(() -> {
                            if (mCallRequestPending) {
                                mCallRequestPending = false;
                                requestCall();
                            }
                        });
                    }
                }, sessionDescriptionVP8);
                JSONObject localDescJson = new JSONObject();
                try {
                    localDescJson.put("type", "offer");
                    localDescJson.put("sdp", sessionDescription.description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, audioConstraints);
        // 启动声音
        audioManager = RTCAudioManager.create(getApplicationContext());
        Log.d(TAG, "Starting the audio manager...");
        audioManager.start(new RTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(RTCAudioManager.AudioDevice selectedAudioDevice, Set<RTCAudioManager.AudioDevice> availableAudioDevices) {
            }
        });
    }

    /**
     * initialize must run before the builder creates a factory. Hardware encoder and decoder
     * factories share the EGL context.
     */
    public PeerConnectionFactory createPeerConnectionFactory(Context context) {

        VideoEncoderFactory encoderFactory =
                new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(), /* enableIntelVp8Encoder */false, true);
        VideoDecoderFactory decoderFactory =
                new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());

        VideoEncoderFactory softwareEncoderFactory = new SoftwareVideoEncoderFactory();
        VideoDecoderFactory softwareDecoderFactory = new SoftwareVideoDecoderFactory();
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(true)
                        .createInitializationOptions());


        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.networkIgnoreMask = 1;
        // Encryption and the network monitor stay enabled.
        options.disableEncryption = false;
        options.disableNetworkMonitor = false;
        builder.setOptions(options);

        return builder.createPeerConnectionFactory();
    }

    /**
     * 创建VideoCapturer对象，根据相机数目来判断创建什么样的VideoCapturer
     */
    private VideoCapturer createVideoCapture() {

        // Camera2 when the device supports it, otherwise Camera1 with capture-to-texture on.
        if (Camera2Enumerator.isSupported(this)) {//高版本手机
            return createCameraCapture(new Camera2Enumerator(this));
        } else {
            return createCameraCapture(new Camera1Enumerator(true));
        }

    }

    /**
     * 创建摄像头采集器
     */
    private VideoCapturer createCameraCapture(CameraEnumerator enumerator) {
        // Two passes: front cameras first, then back cameras; the first capturer that is created
        // is returned, and null when no camera yields one.
        final String[] deviceNames = enumerator.getDeviceNames();

        // Priority to create front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                //创建前置摄像头
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;//首选前置摄像头
                }
            }
        }

        // Back facing camera
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                //创建后置摄像头
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }


    /**
     * Uses one ICE server from UserInfo's config, turns TCP candidates off, keeps gathering
     * candidates for the whole call and enables DTLS-SRTP. Both local tracks must exist before
     * this runs, since they are added under stream label ARDAMS; returns null when the factory
     * cannot create a connection.
     */
    public PeerConnection createPeerConnection() {//创建peerConnection，

        Log.d(TAG, "createPeerConnection() called");
        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
        SVOCICEServerConfig iceServerConfig = UserInfo.getInstance().getIceServerConfig();
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(iceServerConfig.getUri())
                .setPassword(iceServerConfig.getPassword()).setUsername(iceServerConfig.getUsername())
                .createIceServer();

        iceServers.add(iceServer);
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.enableDtlsSrtp = true;
        PeerConnection connection = mPeerConnectionFactory.createPeerConnection(rtcConfig, mPeerConnectionObserver);
        if (connection == null) {
            Log.e(TAG, "Failed to createPeerConnection !");
            return null;
        }

        List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
        connection.addTrack(mVideoTrack, mediaStreamLabels);
        connection.addTrack(mAudioTrack, mediaStreamLabels);

        return connection;
    }

    /**
     * Flattens a report's values into a name-to-value map; when a name repeats, the last value
     * wins.
     */
    private Map<String, String> getReportMap(StatsReport report) {
        Map<String, String> reportMap = new HashMap<String, String>();
        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    private RtpSender localVideoSender;
    /**
     * Callbacks arrive on WebRTC threads. Most only log; onIceCandidatesRemoved, onAddStream and
     * onAddTrack change state.
     */
    private PeerConnection.Observer mPeerConnectionObserver = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Log.i(TAG, "onSignalingChange: " + signalingState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.i(TAG, "onIceConnectionChange: " + iceConnectionState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            Log.i(TAG, "onIceConnectionChange: " + b);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.i(TAG, "onIceGatheringChange: " + iceGatheringState);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Log.i(TAG, "onIceCandidate: " + iceCandidate);

            try {
                JSONObject message = new JSONObject();
                message.put("type", "candidate");
                message.put("label", iceCandidate.sdpMLineIndex);
                message.put("id", iceCandidate.sdpMid);
                message.put("candidate", iceCandidate.sdp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            for (int i = 0; i < iceCandidates.length; i++) {
                Log.i(TAG, "onIceCandidatesRemoved: " + iceCandidates[i]);
            }
            // Drops the removed candidates from this connection.
            mPeerConnection.removeIceCandidates(iceCandidates);
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            Log.i(TAG, "onAddStream: " + mediaStream.videoTracks.size());
            // Keeps the remote stream's first audio track so the loudspeaker toggle can change its
            // volume.
            mAudioTrackRemote = mediaStream.audioTracks.get(0);
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            Log.i(TAG, "onRemoveStream");
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            Log.i(TAG, "onDataChannel");
        }

        @Override
        public void onRenegotiationNeeded() {
            Log.i(TAG, "onRenegotiationNeeded");
        }

        @Override
        public void onAddTrack(final RtpReceiver rtpReceiver, final MediaStream[] mediaStreams) {
            // Only remote video is routed to a sink, the remote renderer; remote audio needs no
            // sink to play.
            MediaStreamTrack track = rtpReceiver.track();
            if (track instanceof VideoTrack) {
                Log.i(TAG, "onAddVideoTrack");
                VideoTrack remoteVideoTrack = (VideoTrack) track;
                remoteVideoTrack.setEnabled(true);
                remoteVideoTrack.addSink(mRemoteSurfaceView);
            }
        }

    };

    /**
     * Starts true; flipped by each loudspeaker tap, as traced in onClick.
     */
    private boolean isSpeaker = true;
    private AudioTrack mAudioTrackRemote;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NetworkClient.getInstance().requestReleaseToken(response -> {
            //结束请求
            Log.i(TAG, "onBackPressed : " + response);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        this.refreshTokenTimer.cancel();
        if (statueTimer != null) {
            statueTimer.cancel();
        }
        instance = null;

        if (mLocalSurfaceView != null) {
            mLocalSurfaceView.release();
        }
        if (mRemoteSurfaceView != null) {
            mRemoteSurfaceView.release();
        }

        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        mVideoCapturer.dispose();
        mSurfaceTextureHelper.dispose();
        if (mPeerConnection != null) {
            mPeerConnection.close();
            mPeerConnection.dispose();
            mPeerConnection = null;
        }
        stopEventSource();
        if (mPeerConnectionFactory != null) {
            mPeerConnectionFactory.dispose();
            mPeerConnectionFactory = null;
        }
        if (mRootEglBase != null) {
            mRootEglBase.release();
        }
        // Stops the internal tracer that setEnableInternalTracer(true) turned on in
        // createPeerConnectionFactory.
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mVideoCapturer.stopCapture();
            isRunning = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread, from the stats timer. tvSendInfo is non-null here because the timer
     * starts only after the overlay is inflated. Each send or receive ssrc report becomes a
     * header, a packet-loss percentage for video, and frame size and codec lines.
     */
    public void updateEncoderStatistics(final StatsReport[] reports) {

        if (!isRunning || tvSendInfo.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder encoreInfo = new StringBuilder(128);
        StringBuilder bandwidthInfo = new StringBuilder();
        StringBuilder activeConnectionInfo = new StringBuilder();
        StringBuilder sendValue = new StringBuilder();
        StringBuilder recvValue = new StringBuilder();
        StringBuilder recvInfo = new StringBuilder();
        StringBuilder sendInfo = new StringBuilder();


        for (StatsReport report : reports) {

            // Legacy stats: ssrc reports whose id contains send describe outgoing tracks and those
            // containing recv describe incoming tracks.
            if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("send")) {
                Map<String, String> reportMap = getReportMap(report);
                String trackId = reportMap.get("googTrackId");
                String mediaType = reportMap.get("mediaType");

                if (trackId != null && !mediaType.isEmpty()) {
                    if (mediaType.equals("video")) {

                        sendValue.append("呼出视频").append("\n").append("\n");

                        long lost = Long.parseLong(reportMap.get("packetsLost"));
                        long total = Long.parseLong(reportMap.get("packetsSent"));
                        Log.i("aaa","lost = " + lost + " ; total = " + total);
                        // Loss covers only the interval since the last poll. Example: previous
                        // 1000 sent and 10 lost, now 1300 sent and 16 lost gives 100*6/300 = 2%;
                        // when the sent count has not grown the result is 0%.
                        sendValue.append("丢包率=").append((total - packetsTotalSend > 0 ? 100 * (lost - packetsLostSend) / (total - packetsTotalSend) : 0) + "%").append("\n");
                        packetsLostSend = lost;
                        packetsTotalSend = total;
                        Log.i("aaa","lost = " + lost + " ; total = " + total);
                    } else {
                        sendValue.append("呼出音频").append("\n").append("\n");

                    }
                    for (StatsReport.Value value : report.values) {
                        // Names are matched by substring, so any value whose name contains
                        // FrameHeightSent counts.
                        if (value.name.contains("FrameHeightSent")) {
                            sendValue.append("Height=").append(value.value).append("\n");
                        }
                        if (value.name.contains("FrameWidthSent")) {
                            sendValue.append("Width=").append(value.value).append("\n");
                        }
                        if (value.name.contains("CodecName")) {
                            sendValue.append("编解码=").append(value.value).append("\n");
                        }
                    }
                    sendValue.append("\n");
                }
            } else if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                Map<String, String> reportMap = getReportMap(report);
                String trackId = reportMap.get("googTrackId");
                String mediaType = reportMap.get("mediaType");

                if (trackId != null && !mediaType.isEmpty()) {
                    if (mediaType.equals("video")) {
                        recvValue.append("呼入视频").append("\n").append("\n");
                        long lost = Long.parseLong(reportMap.get("packetsLost"));
                        long total = Long.parseLong(reportMap.get("packetsReceived"));

                        Log.i("aaa","lost = " + lost + " ; total = " + total);
                        // Same interval formula as the send side, using packetsReceived and the
                        // receive baselines.
                        recvValue.append("丢包率=").append((total - packetsTotalRec > 0 ? 100 * (lost - packetsLostRec) / (total - packetsTotalRec) : 0) + "%").append("\n");
                        packetsLostRec = lost;
                        packetsTotalRec = total;
                        Log.i("aaa","lost = " + lost + " ; total = " + total);
                    } else {
                        recvValue.append("呼入音频").append("\n").append("\n");
                    }
                    for (StatsReport.Value value : report.values) {
                        if (value.name.contains("FrameHeightReceived")) {
                            recvValue.append("Height=").append(value.value).append("\n");
                        }
                        if (value.name.contains("FrameWidthReceived")) {
                            recvValue.append("Width=").append(value.value).append("\n");
                        }
                        if (value.name.contains("CodecName")) {
                            recvValue.append("编解码=").append(value.value).append("\n");
                        }
                    }
                    recvValue.append("\n");
                }
            } else if (report.id.equals("bweforvideo")) {
                Map<String, String> reportMap = getReportMap(report);

                String targetEncBitrate = reportMap.get("googTargetEncBitrate");
                String actualEncBitrate = reportMap.get("googActualEncBitrate");
                bandwidthInfo.append(report.id).append("\n");
                for (StatsReport.Value value : report.values) {
                    bandwidthInfo.append(value.name.replace("goog", "").replace("Available", "")).append("=").append(value.value).append("\n");
                }
            } else if (report.type.equals("googCandidatePair")) {
                String activeConnection = getReportMap(report).get("googActiveConnection");
                if (activeConnection != null && activeConnection.equals("true")) {
                    activeConnectionInfo.append(report.id).append("\n");
                    for (StatsReport.Value value : report.values) {
                        activeConnectionInfo.append(value.name.replace("goog", "")).append("=").append(value.value).append("\n");
                    }
                }
            }

            encoreInfo.append(Arrays.toString(report.values));

        }

        // Only the send and receive text reach the overlay.
        tvSendInfo.setText(sendValue.toString());
        tvRecvInfo.setText(recvValue.toString());
        Log.i(TAG,bandwidthInfo.toString());


    }

    /**
     * Cumulative counts from the previous poll, used as baselines; they start at 0, so the first
     * poll reports loss over the whole call so far.
     */
    long packetsLostSend = 0;
    long packetsTotalSend = 0;
    long packetsLostRec = 0;
    long packetsTotalRec = 0;

    /**
     * Logs a long string in 2000-character pieces; 4500 characters go out as 2000, 2000 and 500.
     */
    public void LongLoge(String log) {
        final int SIZE = 2000;
        while (log.length() > SIZE) {
            Log.d("aaa", log.substring(0, SIZE));
            log = log.substring(SIZE);
        }
        Log.d("aaa", log);
    }

    /**
     * SdpObserver that only logs; doStartCall overrides onCreateSuccess and onSetSuccess on it,
     * while failures are logged and nothing else happens.
     */
    public static class SimpleSdpObserver implements SdpObserver {

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            Log.i(TAG, "SdpObserver: onCreateSuccess !");
        }

        @Override
        public void onSetSuccess() {
            Log.i(TAG, "SdpObserver: onSetSuccess");
        }

        @Override
        public void onCreateFailure(String s) {
            Log.e(TAG, "SdpObserver onCreateFailure: " + s);
        }

        @Override
        public void onSetFailure(String s) {
            Log.e(TAG, "SdpObserver onSetFailure: " + s);
        }
    }
}
