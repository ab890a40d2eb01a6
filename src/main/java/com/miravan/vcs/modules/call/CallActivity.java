/*
 * Runs one video call or meeting screen by tying together a WebRTC peer connection to a media
 * server, an XMPP multi-user chat room for meeting events and chat, a server-sent event stream for
 * call state, and a presenter for REST requests. onCreate builds the EGL context, renderers, codec
 * factories, camera capture and local tracks, opens the event stream, and creates an offer that
 * prefers H264 High; requestCall later sends that offer, and getAnswer applies the server's
 * answer. Room packets arrive in a packet listener and reach the views through the main-thread
 * handler, Utils.post or EventBus. Presenter callbacks refresh the participant list, the role, the
 * hand-up state and the sharing state. The flags isContentON and isWhiteboardON decide whether a
 * new share may start. hangUp and onDestroy release the connection, the streams, the room and the
 * native resources.
 */
package com.miravan.vcs.modules.call;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavex.mfw.contentsend.ContentSendJNI;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;
import com.miravan.vcs.data.bean.other.CallMediaStatisticsData;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceItem;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantList;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.FinishWhiteboardMessage;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.LaunchWhiteboardData;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.LaunchWhiteboardMessage;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MeetingDataResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.WhiteboardDataResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.data.event.HandUpCancelMessage;
import com.miravan.vcs.data.event.RemoteWhiteboardMessage;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.addressbook.AddressBookFragment;
import com.miravan.vcs.modules.addressbook.service.AddressHeadBean;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.call.service.CallParticipantAdapter;
import com.miravan.vcs.modules.call.service.MediaStatisticsDataAdapter;
import com.miravan.vcs.modules.chatvote.VoteFragment;
import com.miravan.vcs.modules.im.ChatFragment;
import com.miravan.vcs.modules.other.FragmentHostActivity;
import com.miravan.vcs.modules.other.MyParticipantStatusListener;
import com.miravan.vcs.rallavex.ContentListMan;
import com.miravan.vcs.rallavex.PDFRenderView;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.Debuger;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.MailListDaoUtils;
import com.miravan.vcs.util.NetWorkUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.CallRtcActivity;
import com.miravan.vcs.webrtcdemo.SVOCICEServerConfig;
import com.miravan.vcs.webrtcdemo.UserInfo;
import com.miravan.vcs.webrtcdemo.manager.RTCAudioManager;
import com.miravan.vcs.webrtcdemo.network.NetworkClient;
import com.miravan.vcs.webrtcdemo.sse.SSEHandler;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;
import com.tylerjroach.eventsource.EventSource;
import com.tylerjroach.eventsource.MessageEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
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
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the presenter's view callbacks, the list's pull-to-refresh and item-click hooks, one
 * shared click handler for dynamically inflated menu items, the PDF progress hooks and the
 * event-stream message hook, so all of these land on this one activity.
 */
public class CallActivity extends BaseActivity implements CallContract.CallView, SwipeRefreshLayout.OnRefreshListener
        , CallParticipantAdapter.OnItemClickListener, View.OnClickListener, PDFRenderView.PDFLoadingProgressInterface, SSEHandler.IEventMessage {

    @BindView(R.id.tv_person_name_title_call_ac)
    TextView tvPersonNameTitleCallAc;
    @BindView(R.id.tv_meeting_title_call_ac)
    TextView tvMeetingTitleCallAc;
    @BindView(R.id.iv_camera_call_ac)
    ImageView ivCameraCallAc;
    @BindView(R.id.iv_switch_camera_call_ac)
    ImageView ivSwitchCameraCallAc;
    @BindView(R.id.iv_add_call_ac)
    ImageView ivAddCallAc;
    @BindView(R.id.iv_participate_list_call_ac)
    ImageView ivParticipateListCallAc;
    @BindView(R.id.iv_loudspearker_call_ac)
    ImageView ivLoudspearkerCallAc;
    @BindView(R.id.iv_exit_call_ac)
    ImageView ivExitCallAc;
    @BindView(R.id.iv_voice_call_ac)
    ImageView ivVoiceCallAc;
    @BindView(R.id.rcv_call_ac)
    RecyclerView rcvCallAc;
    @BindView(R.id.swipe_refresh_call_ac)
    SwipeRefreshLayout swipeRefreshCallAc;
    @BindView(R.id.iv_signal_call_ac)
    ImageView ivSignalCallAc;
    @BindView(R.id.chronometer_call_ac)
    Chronometer chronometerCallAc;
    @BindView(R.id.ll_camera_call_ac)
    LinearLayout llCameraCallAc;
    @BindView(R.id.ll_switch_camera_call_ac)
    LinearLayout llSwitchCameraCallAc;
    @BindView(R.id.ll_add_call_ac)
    LinearLayout llAddCallAc;
    @BindView(R.id.ll_participate_list_call_ac)
    LinearLayout llParticipateListCallAc;
    @BindView(R.id.ll_loudspearker_call_ac)
    LinearLayout llLoudspearkerCallAc;
    @BindView(R.id.ll_exit_call_ac)
    LinearLayout llExitCallAc;
    @BindView(R.id.ll_voice_call_ac)
    LinearLayout llVoiceCallAc;
    @BindView(R.id.ll_participant_list_call_ac)
    LinearLayout llParticipantList;
    @BindView(R.id.ll_top_call_ac)
    LinearLayout llTopCallAc;
    @BindView(R.id.ll_bottom_call_ac)
    LinearLayout llBottomCallAc;
    @BindView(R.id.iv_close_call_ac)
    ImageView ivCloseCallAc;
    @BindView(R.id.v_meeting_title_middle)
    View vMeetingTitleMiddle;
    @BindView(R.id.tv_chat_at_me_call_ac)
    TextView tvChatAtMeCallAc;
    @BindView(R.id.root_call_ac)
    RelativeLayout rootViewCallAc;
    @BindView(R.id.ll_close_call_ac)
    LinearLayout llCloseCallAc;
    @BindView(R.id.rcv_media_call_ac)
    RecyclerView rcvMediaCallAc;
    @BindView(R.id.ll_send_content_call_ac)
    LinearLayout llSendContentCallAc;
    @BindView(R.id.iv_send_content_call_ac)
    ImageView ivSendContentCallAc;
    @BindView(R.id.fl_container_call_ac_1)
    FrameLayout flContainerCallAc1;
    @BindView(R.id.fl_container_call_ac_2)
    FrameLayout flContainerCallAc2;

    @BindView(R.id.tv_meeting_pasd_call_ac)
    TextView tvMeetingPasdCallAc;
    @BindView(R.id.tv_title_list_call_ac)
    TextView tvTitleListCallAc;
    private static final String TAG = "CallRtcActivity";

    /**
     * isMicMuted is true while the local audio track is disabled. toggleMicro flips it, and the
     * room handler also sets it from server mute events. isSpeakerEnabled starts true, which
     * matches the open-speaker icon that initViewState sets.
     */
    private RTCAudioManager audioManager;
    private boolean isMicMuted = false;
    private boolean isSpeakerEnabled = true;
    /**
     * Read and flipped only by switchCamera, where its value becomes the local preview's mirror
     * flag.
     */
    private boolean isFront = false;
    /**
     * Request codes routed in onActivityResult. contentType also stores one of the last two, so
     * that a deferred share can tell a PDF from a picture.
     */
    private static final int INVITE_REQUEST_CODE = 1001;
    private static final int SELECT_PDF_REQUEST_CODE = 1002;
    private static final int SELECT_PIC_REQUEST_CODE = 1003;
    private String roomNumber;
    private String pasd;
    private UserLoginInfo userLoginInfo;

    private PacketListener packetListener;
    /**
     * Replaced wholesale by each loadSuccess. onItemClick indexes it by adapter position, so it
     * must be the same list the adapter shows.
     */
    private List<AppointParticipantList.ParticipantBean> participantBeanList;
    /**
     * Taken from the latest participant load. A value of 0 hides the invite button in loadSuccess
     * and the host-only menu items in onItemClick.
     */
    private int roleType;
    private CallParticipantAdapter adapter;
    private MediaStatisticsDataAdapter adapterMedia;//媒体统计
    private Toast toast;
    private AlertDialog menuDialog;

    private CallContract.CallPresenter presenter;
    /**
     * Meeting id passed to every presenter call. It comes from the intent or, when the intent has
     * none, from loadSuccessCID.
     */
    private String mCid;

    private AlertDialog mExitDialog;
    private boolean isContralBarShow;
    private Dialog dialogSend;
    private AppApplication appApplication;

    private ChatFragment frgChat;
    private VoteFragment frgVote;
    private View sendContentView;
    private WhiteboardFragment frgWhiteboard;
    private EventSource eventSource;
    private SSEHandler sseHandler;

    /**
     * what codes for the messages the packet listener hands to handler, so that view changes run
     * on the main thread.
     */
    private static final int SOCKET_MICMUTED = 0x100;
    private static final int SOCKET_MICMUTED_CANCEL = 0x101;
    private static final int SOCKET_CHAT_MESSAGE = 0x102;
    private static final int SOCKET_VOTE_MESSAGE = 0x103;
    private static final int SOCKET_HANDUP_MESSAGE = 0x104;
    private String mCallUserName;
    private boolean mCallModeVideo;
    private String mSharingContentFile;
    private PopupWindow popupWindowMore;
    private Badge qBadgeTvChat;
    private Badge qBadgeTvVote;
    private Badge qBadgeIvPart;
    /**
     * XMPP username of whoever started the current whiteboard. It is set by startWhiteboard,
     * emptied by stopWhiteboard and compared in isWhiteboardLauncher.
     */
    private String whiteboardLauncher;
    /**
     * This user's participant id from the latest participant load. Hand-up requests need it, so
     * the popup refuses them until it is set.
     */
    private String myPuuid;
    //picture info
    private Intent contentData;
    /**
     * The picker result and its request code. They are kept between launchShared and
     * loadSuccessLaunchShared for multi-party shares.
     */
    private int contentType;



    /**
     * Set when this device starts the native content sender. hangUp stops the sender only while
     * this is set.
     */
    private boolean isOnShare = false;
    /**
     * Counts successful participant loads. setOnLineNumber restores a running whiteboard only when
     * this is 1.
     */
    private int getParticipantCount = 0;
    /**
     * Capture format is 1280x720 at 10 fps. Portrait swaps the width and height to 720x1280.
     */
    private static final int VIDEO_RESOLUTION_WIDTH = 1280;
    private static final int VIDEO_RESOLUTION_HEIGHT = 720;
    private static final int VIDEO_FPS = 10;


    // DEBUG
    private boolean isPerson = false;

    private boolean isLocalVideoVisible = true;
    /**
     * True while any document or picture share runs. It is set by this device's own share and also
     * by presentation_start events for another participant's share.
     */
    private boolean isContentON;
    private boolean isWhiteboardON;
    private boolean isLocalShow = false;
    /**
     * True only while this device is the sender, which is what lets the share button end the
     * share.
     */
    private boolean isContentSender;
    private int wContentView;
    private int hContentView;
    public static Uri shareFileUri;
    /**
     * Declared before the two timers, so their initializers read 5000 ms. Changing it after
     * construction does not affect them.
     */
    private int countDownTime = 5000;
    /**
     * Started by hangUp. onTick does nothing, and onFinish closes the activity when the 5 s run
     * out.
     */
    private CountDownTimer timer = new CountDownTimer(countDownTime, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtil.i(TAG, "Timer1  onFinish");
            finish();
        }
    };
    private int currentTime;
    /**
     * Started each time an @-mention banner is shown. Its onFinish hides the banner when the 5 s
     * run out.
     */
    private CountDownTimer timerNotShow = new CountDownTimer(countDownTime, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtil.i(TAG, "Timer2  onFinish");
            tvChatAtMeCallAc.setVisibility(View.GONE);
        }
    };
    /**
     * The repeating timer behind showToastHandUp. It is kept in a field so that a new hand-up can
     * cancel the previous one.
     */
    private Timer timerToast;
    /**
     * isHasChat is set by SOCKET_CHAT_MESSAGE while the side panel is closed. showPopupWindowMore
     * turns either flag into a dot, and opening the chat or vote panel clears it.
     */
    private boolean isHasVote = false;
    private boolean isHasChat = false;
    private boolean isOnPause = false;
    private boolean isModeChange = false;
    private boolean isReceiveRemote = false;
    /**
     * Built on the main thread together with the activity, so it runs on the main looper. The
     * packet listener sends messages to it instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SOCKET_MICMUTED:
                    // Sets the flag and icon for a server mute. toggleMicro later derives the
                    // track state from this flag.
                    isMicMuted = true;
                    ivVoiceCallAc.setImageResource(R.drawable.meeting_voice_close);
                    break;
                case SOCKET_MICMUTED_CANCEL:
                    isMicMuted = false;
                    ivVoiceCallAc.setImageResource(R.drawable.meeting_voice_open);
                    break;
                case SOCKET_CHAT_MESSAGE:
                    // GONE means neither chat nor vote is open. In that case the message is only
                    // flagged and a dot is put on the more button.
                    if (flContainerCallAc2.getVisibility() == View.GONE) {
                        isHasChat = true;
                        if (qBadgeIvPart != null) {
                            // A badge number of -1 shows a dot without a count.
                            qBadgeIvPart.setBadgeNumber(-1);
                        }
                    }
                    break;
                case SOCKET_VOTE_MESSAGE:
                    startVoteFragment();
                    break;
                case SOCKET_HANDUP_MESSAGE:
                    // obj carries the raiser's display name, which the listener's hand-up branch
                    // puts there.
                    String displayName = (String) msg.obj;
                    showToastHandUp(displayName);
                    break;
                default:
                    break;
            }

        }
    };
private boolean  mIsPortrait;

    //webRtc
    private PeerConnectionFactory mPeerConnectionFactory;
    private Object mCameraLock = new Object();
    private AudioTrack mAudioTrack;
    private SurfaceViewRenderer mLocalSurfaceView;
    /**
     * Starts true. onPause finishes the activity only when this is false.
     */
    private boolean mIsCallConnected = true;
    /**
     * Mirrors whether the local video track is enabled. The camera button flips it after changing
     * the track.
     */
    private boolean mCameraOpen = true;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private VideoTrack mVideoTrack;
    private VideoCapturer mVideoCapturer;
    private VideoSource mVideoSource;
    private AudioSource mAudioSource;
    /**
     * Set when requestCall runs before the local offer has been applied. The setLocalDescription
     * success callback clears it and calls requestCall again.
     */
    private boolean mCallRequestPending;

    /**
     * SurfaceViewRenderer继承自SurfaceView，实现了VideoRenderer.Callbacks接口，
     * 是WebRTC预设的显示View。
     */
    private SurfaceViewRenderer mRemoteSurfaceView;
    /**
     * WebRTC Android平台的OpenGL渲染上下文，一般都用这个
     */
    private EglBase mRootEglBase;
    /**
     * WebRTCAndroid平台真正的连接对等端的类
     */
    private PeerConnection mPeerConnection;
    private String remoteSDPStr;//保存对端SDP的值


    /**
     * Activity启动方法，onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. The renderers, the codec factories and the capture texture
        // helper all need mRootEglBase, so it is created before any of them. The audio and video
        // tracks must exist before doStartCall adds them to the peer connection. requestCall must
        // run after the createOffer callback has set the local description. If the 2000 ms delay
        // below is not enough, requestCall waits and runs again once it is set.
        super.onCreate(savedInstanceState);
        // 屏幕常亮，锁屏时显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // A translucent status bar lets the call layout draw under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_call);
        // Binding must follow setContentView so that the @BindView fields find their views.
        // EventBus registration here is undone at the start of onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        appApplication = (AppApplication) getApplication();
        // onDestroy sets this status back to 1.
        appApplication.setSipStatus(2);

        presenter = new CallPresenter(this);
        // roomNumber is the meeting number. It is later parsed with Long.parseLong and
        // Integer.parseInt, and its length decides isP2P.
        roomNumber = getIntent().getStringExtra("appointmentName");
        // showToastHandUp later cancels this room-number toast and replaces it.
        toast = Toast.makeText(this, roomNumber, Toast.LENGTH_LONG);
        pasd = getIntent().getStringExtra("appointmentPassword");
        mCid = getIntent().getStringExtra("appointmentCid");
        tvMeetingTitleCallAc.setText("会议号:" + roomNumber);
        // With no password in the intent the line stays unset until loadSuccessCID fills it.
        if (pasd != null) {
            tvMeetingPasdCallAc.setText("密码:" + pasd);
        }
        isContralBarShow = true;
        userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();


        initDialog();
        // Creates the adapters before any presenter call can answer, because loadSuccess writes
        // into adapter.
        initRecycleView();//参会者
        // With a cid the participant list loads now. Without one, getMeetingData asks for the cid
        // first and loadSuccessCID continues the load. The XMPP room is joined in both cases, and
        // none of this runs for an empty room number.
        if (!TextUtils.isEmpty(roomNumber)) {
            if (!TextUtils.isEmpty(mCid)) {
                initParticipantData();
            } else {
                getMeetingData();
            }
            getRoomStatusBySocket();
        }

        // callName is optional. A missing extras bundle makes getString throw, and the exception
        // is caught and only logged.
        try {
            Bundle bundle = getIntent().getExtras();
            mCallUserName = bundle.getString("callName");
        } catch (Exception e) {
            LogUtil.i(TAG, "callActivity Exception e = " + e.getMessage());
        }
        // The badge sits on the switch-camera icon, which opens the more popup. The handler puts a
        // dot on it for unseen chat.
        qBadgeIvPart = new QBadgeView(mContext).bindTarget(ivSwitchCameraCallAc);
        qBadgeIvPart.setBadgeNumber(0);


        if (!NetWorkUtil.isWifi(mContext)) {
            Utils.showToastShort(mContext, "当前处于移动网络");
        }


        mRootEglBase = EglBase.create();
        mLocalSurfaceView = findViewById(R.id.LocalSurfaceView);
        mRemoteSurfaceView = findViewById(R.id.RemoteSurfaceView);


        // Runs before createVideoCapture below, so mVideoCapturer is still null and only the two
        // renderer sizes are set here.
        portraitOrLandScape(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // SSEHandler forwards stream events to onMessage. It must exist before startEventSource
        // builds the EventSource with it.
        sseHandler = new SSEHandler(this);
        mLocalSurfaceView.init(mRootEglBase.getEglBaseContext(), null);

        mLocalSurfaceView.setScalingType
                (RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // The local preview starts mirrored to suit the front camera, which createCameraCapture
        // tries first. switchCamera changes the mirroring.
        mLocalSurfaceView.setMirror(true);
        mLocalSurfaceView.setEnableHardwareScaler(false /* enabled */);

        mRemoteSurfaceView.init(mRootEglBase.getEglBaseContext(), null);

        mRemoteSurfaceView.setScalingType
                (RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        mRemoteSurfaceView.setEnableHardwareScaler(true /* enabled */);

        // Places the small local SurfaceView above the remote one in the window's surface order.
        mLocalSurfaceView.setZOrderMediaOverlay(true);

        //init peerconnectionFactory
        mPeerConnectionFactory = createPeerConnectionFactory(this);
        mVideoCapturer = createVideoCapture();
        // Camera frames are delivered as textures on a thread named CaptureThread that shares the
        // EGL context.
        mSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mRootEglBase.getEglBaseContext());
        VideoSource videoSource = mPeerConnectionFactory.createVideoSource(false);
        mVideoSource = videoSource;
        // Initializing ties the capturer to the source's observer. Capture itself starts in
        // onResume and stops in onPause.
        mVideoCapturer.initialize(mSurfaceTextureHelper, getApplicationContext(), videoSource.getCapturerObserver());
        // ARDAMSv0 and ARDAMSa0 are the track ids. createPeerConnection adds both tracks under a
        // single stream label.
        mVideoTrack = mPeerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        mVideoTrack.setEnabled(true);
        // The local track feeds the preview directly, so the preview shows before any connection
        // exists.
        mVideoTrack.addSink(mLocalSurfaceView);


        //添加本地音频到peerconnectionfactory
        final AudioSource audioSource = (mPeerConnectionFactory.createAudioSource(new MediaConstraints()));
        mAudioSource = audioSource;
        mAudioTrack = (mPeerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource));
        mAudioTrack.setEnabled(true);

        //每30s更新一次token
        refreshTokenTimer = new Timer();
        refreshTokenTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: ");
                NetworkClient.getInstance().requestFreshtoken();
            }
        }, 1000 * 30, 1000 * 30);

        //开启 sse监听
        startEventSource();

        //发起连接
        doStartCall();
        // initVideo only rotates the camera index and posts initViewState. initViewState then
        // enables or disables the video track from Globals.isCameraOpen.
        initVideo();


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                requestCall();

            }
        }, 2000);


        LogUtil.i(TAG, "onCreate 结束");

    }

    /**
     * Sizes the two renderers from the window size and matches the capture format to the
     * orientation. Portrait, with a 1080x1920 window: the preview is 324 wide and 324*8/15 = 172
     * high, the remote view is 1080 wide and 1080*9/16 = 607 high, and capture becomes 720x1280.
     * Landscape, with a 1920x1080 window: the preview is 576x307, the remote view is 1920x1080,
     * and capture is 1280x720.
     */
    private void portraitOrLandScape(boolean portrait) {
        // video renderer
        ViewGroup.LayoutParams layoutParamsLocal = mLocalSurfaceView.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsRemote = mRemoteSurfaceView.getLayoutParams();
        int[] windowSize = RtcUtils.windowXY(this);
        int width = windowSize[0];
        int height = windowSize[1];
        if (portrait) {

            // Takes the shorter side, so a window that still reports landscape dimensions yields
            // the portrait width.
            width = width >= height ? height : width;
            layoutParamsLocal.width = (int) (width * 0.3);
            layoutParamsLocal.height = layoutParamsLocal.width * 8 / 15;
            layoutParamsRemote.width = width;
            layoutParamsRemote.height = layoutParamsRemote.width * 9 / 16;

            if (mVideoCapturer != null) {
                mVideoCapturer.changeCaptureFormat(VIDEO_RESOLUTION_HEIGHT, VIDEO_RESOLUTION_WIDTH, VIDEO_FPS);
            }

        } else {
            int longSide;
            int shortSide;
            if (width > height) {
                longSide = windowSize[0];
                shortSide = windowSize[1];

            } else {
                longSide = windowSize[1];
                shortSide = windowSize[0];

            }

            layoutParamsLocal.width = (int) (longSide * 0.3);
            layoutParamsLocal.height = layoutParamsLocal.width * 8 / 15;
            layoutParamsRemote.height = shortSide;
            layoutParamsRemote.width = layoutParamsRemote.height * 16 / 9;
            if (mVideoCapturer != null) {
                mVideoCapturer.changeCaptureFormat(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, VIDEO_FPS);
            }
        }
        mLocalSurfaceView.setLayoutParams(layoutParamsLocal);
        mRemoteSurfaceView.setLayoutParams(layoutParamsRemote);
    }
    /**
     * statisticsTimer is created the first time the statistics panel opens and runs until
     * onDestroy. Its task skips polling while the panel is hidden.
     */
    private Timer refreshTokenTimer;
    private Timer statisticsTimer;

    /**
     * Sends the local offer SDP to the server. The reply's "result" object holds call_uuid and the
     * answer SDP, which is reordered to prefer H264 High before use. remoteSDPStr is only replaced,
     * and getAnswer only called, when call_uuid is non-empty.
     */
    private void requestCall() {
        String localSDPStr;
        // Without a connection, after hangUp or a failed create, nothing is sent.
        if (mPeerConnection == null) return;
        if (mPeerConnection.getLocalDescription() == null) {
            mCallRequestPending = true;
            return;
        }
        localSDPStr = mPeerConnection.getLocalDescription().description;
        // The callback's string is the JSON reply, which fastjson parses. The reply's result
        // object carries the fields read below.
        NetworkClient.getInstance().requestCall(url -> {
            Log.d(TAG, "onClick: " + url);
            com.alibaba.fastjson.JSONObject object = (JSON.parseObject(url)).getJSONObject("result");
            String callUUID = object.getString("call_uuid");
            String serverSdp = object.getString("sdp");
            serverSdp = RtcUtils.preferCodec(serverSdp, "H264 High", false);


            if (!TextUtils.isEmpty(callUUID)) {
                // onMessage compares against this stored call uuid to recognise the end of this
                // call.
                UserInfo.getInstance().setCallUUID(callUUID);
                remoteSDPStr = serverSdp;
                getAnswer();
            }
            Log.d(TAG, "onClick: " + object);
        }, localSDPStr);
    }

    /**
     * Applies the stored answer SDP as the remote description, then acknowledges the call to the
     * server. It must run after requestCall has set remoteSDPStr and while mPeerConnection exists.
     * The ack is sent without waiting for setRemoteDescription to finish.
     */
    public void getAnswer() {
        Log.d(TAG, "getAnswer() called");
        mPeerConnection.setRemoteDescription(new CallRtcActivity.SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, remoteSDPStr));
        NetworkClient.getInstance().requestAck(
                url -> Log.d(TAG, "getAnswer() called" + url)
        );//完成握手
    }

    /**
     * 开启SSE读线程
     */
    private void startEventSource() {
        // Builds the events URL from the MCU server URL, the room number and the token as a query
        // parameter. Each event goes to sseHandler and from there to onMessage.
        String eventsUrl = UserInfo.getInstance().getMcuServerURL()
                + "/api/client/v2/conferences/" +
                UserInfo.getInstance().getRoomNumber() + "/events";
        String url = eventsUrl + "?token=" + UserInfo.getInstance().getToken();
        Log.d(TAG, "startEventSource: " + eventsUrl);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", UserInfo.getInstance().getToken());
        eventSource = new EventSource.Builder(url).eventHandler(sseHandler).build();

        // Events arrive off the UI thread, which is why onMessage uses runOnUiThread for view
        // work.
        eventSource.connect();
    }

    /**
     * 停止SSE读线程
     */
    private void stopEventSource() {
        // Skips close when the stream was never built. sseHandler is cleared in either case.
        if (eventSource != null)
            eventSource.close();
        sseHandler = null;
    }


    //===========WebRTC固定代码区==================
    private VideoCapturer createVideoCapture() {

        // 获取摄像头的视频捕获对象
        VideoCapturer videoCapturer;
        // Uses Camera2 when the device supports it, otherwise Camera1 with texture capture (the
        // true argument). In both cases createCameraCapture picks the camera.
        if (Camera2Enumerator.isSupported(this)) {
            videoCapturer = createCameraCapture(new Camera2Enumerator(this));

        } else {
            videoCapturer = createCameraCapture(new Camera1Enumerator(true));
        }
        return videoCapturer;
    }


    /**
     * 创建视频捕获对象，用于后续视频捕获
     *
     * @param enumerator 摄像头枚举器
     * @return 视频捕获类对象
     */
    private VideoCapturer createCameraCapture(CameraEnumerator enumerator) {
        // Makes two passes over the same device names. The first returns the first front camera
        // that yields a capturer, the second the first back camera. A null result means no camera
        // produced one.
        final String[] deviceNames = enumerator.getDeviceNames();

        // 对摄像头列表进行遍历
        // 先尝试创建前置摄像头
        for (String deviceName : deviceNames) {
            // 判断当前摄像头是否是前置摄像头
            if (enumerator.isFrontFacing(deviceName)) {
                // 获取摄像头视频捕获类
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // 尝试创建后置摄像头
        for (String deviceName : deviceNames) {
            // 判断当前摄像头是否是后置摄像头
            if (!enumerator.isFrontFacing(deviceName)) {
                // 获取摄像头视频捕获类
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    /**
     * 让RtcClient类创建对等端对象
     *
     * @return 创建好的对等端
     */
    public PeerConnection createPeerConnection() {
        Log.d(TAG, "createPeerConnection() called");


        // 设置ICE服务器
        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
        //SVOC ICE server 配置
        SVOCICEServerConfig iceServerConfig = UserInfo.getInstance().getIceServerConfig();
        // Only one ICE server is configured, and its URI, username and password all come from the
        // config stored in UserInfo.
        iceServers.add(PeerConnection.IceServer.builder(iceServerConfig.getUri()).
                setPassword(iceServerConfig.getPassword()).
                setUsername(iceServerConfig.getUsername()).
                createIceServer());


        // 创建PeerConnection实例
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;

        // TCP candidates are only useful when connecting to a server that supports
        // ICE-TCP.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Media is keyed with DTLS-SRTP. Continual gathering, set just above, keeps producing new
        // candidates after the initial set.
        rtcConfig.enableDtlsSrtp = true;


        PeerConnection peerConnection = null;
        // 创建PeerConnection对象
        peerConnection = mPeerConnectionFactory.createPeerConnection(rtcConfig, mPeerConnectionObserver);
        // Creation can fail; the caller then receives null.
        if (peerConnection == null) {
            Log.e(TAG, "Failed to createPeerConnection !");
            return null;
        }
        // 将视频轨道添加到PeerConnection对象中
        List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
        // Both tracks share the stream label ARDAMS, so the far end sees one stream that carries
        // both audio and video.
        peerConnection.addTrack(mVideoTrack, mediaStreamLabels);

        //添加本地音频
        peerConnection.addTrack(mAudioTrack, mediaStreamLabels);
        return peerConnection;
    }

    /**
     * 发起呼叫端点，发起Peer端连接
     */
    private void doStartCall() {
        // Creates the connection if needed, sets all three bitrate limits to 10,000,000 bps, and
        // asks for an offer. The offer's callbacks finish later on WebRTC's thread.
        Log.d(TAG, "doStartCall() called");
        //判定 peerconnection 为空，尝试创建peerconnection


        if (mPeerConnection == null) {
            // Reuses an existing connection. After hangUp the field is null and a new one is
            // created.
            mPeerConnection = createPeerConnection();
        }
        // 设置码率
        mPeerConnection.setBitrate(10000000, 10000000, 10000000);
        // 创建MediaConstraints对象来
        // 创建并设置媒体数据约束
        MediaConstraints sdpConstraints = new MediaConstraints();
        // OfferToReceiveAudio and OfferToReceiveVideo ask for both receive directions in the
        // offer. DtlsSrtpKeyAgreement matches enableDtlsSrtp in the RTC configuration.
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        // 创建媒体描述类对象，并传入观察者对象，传入约束对象，用于后续媒体协商定义
        mPeerConnection.createOffer(new CallRtcActivity.SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                Log.i(TAG, "Create local offer success: \n" + sessionDescription.description);

                // The SDP is reordered before setLocalDescription, so the description that
                // requestCall later sends already prefers H264 High. The encoder factory enables
                // High profile to match.
                String newOfferDescription = RtcUtils.preferCodec(sessionDescription.description, "H264 High", false);
                SessionDescription newSessionDescription = new SessionDescription(sessionDescription.type, newOfferDescription);


                // 直接调用mPeerConnection对象的方法来设置偏好编码给本地描述
                mPeerConnection.setLocalDescription(new CallRtcActivity.SimpleSdpObserver() {
                    @Override
                    public void onSetSuccess() {
                        // The success callback arrives on WebRTC's thread. requestCall is moved to
                        // the UI thread, where its delayed first call also runs.
                        runOnUiThread(() -> {
                            if (mCallRequestPending) {
                                mCallRequestPending = false;
                                requestCall();
                            }
                        });
                    }
                }, newSessionDescription);
                JSONObject json = new JSONObject();
                try {
                    // 创建信息类型为offer类型的json对象
                    json.put("type", "offer");
                    // 再往json添加内容为sessionDescription的描述
                    json.put("sdp", sessionDescription.description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, sdpConstraints);

        // Started once per doStartCall and stopped in onDestroy. The device-change callback
        // ignores changes.
        audioManager = RTCAudioManager.create(getApplicationContext());


        Log.d(TAG, "Starting the audio manager...");
        audioManager. start(new RTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(RTCAudioManager.AudioDevice audioDevice, Set<RTCAudioManager.AudioDevice> audioDevices) {

            }
        });

    }

    /**
     * The hardware codec factories share mRootEglBase, so it must exist first. The encoder factory
     * has the Intel VP8 encoder off and H264 High profile on. Global initialization runs with the
     * internal tracer enabled, which onDestroy stops and shuts down.
     */
    public PeerConnectionFactory createPeerConnectionFactory(Context context) {
        DefaultVideoEncoderFactory encoderFactory;
        DefaultVideoDecoderFactory decoderFactory;
        encoderFactory = new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(),
                false /* enableIntelVp8Encoder */, true);
        decoderFactory = new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());

        new SoftwareVideoEncoderFactory();
        new SoftwareVideoDecoderFactory();
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(true)
                        .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.networkIgnoreMask = 1;
        options.disableEncryption = false;
        options.disableNetworkMonitor = false;
        builder.setOptions(options);

        return builder.createPeerConnectionFactory();
    }

    /**
     * Also starts the chronometer, so the call timer counts from when the screen is built.
     */
    private void initRecycleView() {
        new ArrayList<>();

        // Chronometer  开始计时
        chronometerCallAc.start();


        // The adapter starts with an empty list. loadSuccess swaps in the server's list.
        participantBeanList = new ArrayList<>();
        adapter = new CallParticipantAdapter(mContext);
        adapter.setDatas(participantBeanList);
        adapter.setOnItemClickListener(this);
        adapter.setIsCanCollect(Globals.getIsCanCollect());
        if (userLoginInfo != null) {
            adapter.setEntId(userLoginInfo.getEntId());
        }

        // updateMediaStatistics fills this adapter every 3 s while the statistics panel shows.
        adapterMedia = new MediaStatisticsDataAdapter(mContext);


        rcvCallAc.setLayoutManager(new LinearLayoutManager(this));
        rcvCallAc.setAdapter(adapter);

        rcvMediaCallAc.setLayoutManager(new LinearLayoutManager(this));
        rcvMediaCallAc.setAdapter(adapterMedia);

        // Pulling the list down calls onRefresh on this activity.
        swipeRefreshCallAc.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshCallAc.setOnRefreshListener(this);
    }

    /**
     * openCamera only updates the camera index and logs the permission state. initViewState is
     * posted, so it runs on the main thread after the rest of onCreate.
     */
    private void initVideo() {

        openCamera();

        ivAddCallAc.post(new Runnable() {
            @Override
            public void run() {
                initViewState();
            }
        });
    }

    /**
     * Resets the three toolbar icons to the current state. The microphone shows on, the camera
     * follows Globals.isCameraOpen (which also enables or disables the video track), and the
     * speaker follows isSpeakerEnabled. isLocalShow becomes true, so the local-view popup item
     * works.
     */
    private void initViewState() {
        isLocalShow = true;
        isMicMuted = false;

        //1 静音状态
        if (isMicMuted) {
            ivVoiceCallAc.setImageResource(R.drawable.meeting_voice_close);
        } else {
            ivVoiceCallAc.setImageResource(R.drawable.meeting_voice_open);
        }


        //2 摄像头
        if (Globals.isCameraOpen()) {
            mCameraOpen = true;
            mSdk_MuteLocalVideo(false);
            ivCameraCallAc.setImageResource(R.drawable.meeting_camera_open);
        } else {
            mCameraOpen = false;
            mSdk_MuteLocalVideo(true);
            ivCameraCallAc.setImageResource(R.drawable.meeting_camera_close);
        }

        //3 扬声器
        if (isSpeakerEnabled) {
            ivLoudspearkerCallAc.setImageResource(R.drawable.meeting_loudspeaker_open);
        } else {
            ivLoudspearkerCallAc.setImageResource(R.drawable.meeting_loudspeaker_close);
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so the preview gives up its layout space. The video track
     * keeps sending either way.
     */
    private void setLocalVideoVisible(boolean bVisible) {
        mLocalSurfaceView.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * When the stored camera handle is not 1 and there is more than one input, moves to the next
     * index with wrap-around: handle 0 of 2 inputs becomes 1, and handle 2 of 3 becomes 0. The
     * permission check only logs; nothing is requested here.
     */
    private void openCamera() {
        if (AppApplication.getCurCameraHandle() != 1) {
            if (AppApplication.videoInputNum > 1) {
                AppApplication.setCurCameraHandle((AppApplication.getCurCameraHandle() + 1) % AppApplication.videoInputNum);
            }
        }

        // 检查摄像头权限
        int permissionCheck =
                this.getPackageManager().checkPermission(Manifest.permission.CAMERA, this.getPackageName());

        LogUtil.i(TAG, "[Permission] Camera permission is " + ((permissionCheck == PackageManager.PERMISSION_GRANTED) ? "granted" : "denied"));
    }



    private void voiceClick() {
        toggleMicro();
    }

    /**
     * The track's enabled flag is set from the old muted value before the flip. Muted (true)
     * re-enables audio and the flag becomes false; unmuted disables audio and the flag becomes
     * true. The icon is chosen for the new state.
     */
    private void toggleMicro() {
        InviteConferenceRequest request = new InviteConferenceRequest();
        request.setSource(2);
        request.setEntId(userLoginInfo.getEntId());
        request.setCid(mCid);
        request.setMutedUserId(Globals.getUserId());
        request.setUnmutedUserId(Globals.getUserId());
        if (!isMicMuted) {
            ivVoiceCallAc.setImageResource(R.drawable.meeting_voice_close);
        } else {
            ivVoiceCallAc.setImageResource(R.drawable.meeting_voice_open);
        }
        mAudioTrack.setEnabled(isMicMuted);
        isMicMuted = !isMicMuted;
    }

    /**
     * The speakerphone follows the new state. The icon is picked for the new state before the flag
     * flips.
     */
    private void toggleSpeaker() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(!isSpeakerEnabled);
        if (!isSpeakerEnabled) {
            ivLoudspearkerCallAc.setImageResource(R.drawable.meeting_loudspeaker_open);
        } else {
            ivLoudspearkerCallAc.setImageResource(R.drawable.meeting_loudspeaker_close);
        }
        isSpeakerEnabled = !isSpeakerEnabled;

    }



    /**
     * Asks only when the permission is missing and the rationale check returns true. When that
     * check returns false, nothing is requested and the result is only logged.
     */
    public void checkAndRequestPermission(String permissionName, int permissionRequestNum) {
        int permissionCheck =
                this.getPackageManager().checkPermission(permissionName, getPackageName());
        LogUtil.i(TAG, "[Permission] " + permissionName + " is " + ((permissionCheck == PackageManager.PERMISSION_GRANTED) ? "granted" : "denied"));
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            boolean showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissionName);
            if (showRationale) {
                LogUtil.i(TAG, "[Permission] Asking for " + permissionName);
                ActivityCompat.requestPermissions(this, new String[]{permissionName},
                        permissionRequestNum);
            }
        }
    }

    /**
     * isP2P reads roomNumber, so roomNumber must be set before this runs. The message is fixed
     * when the dialog is built.
     */
    private void initDialog() {
        String message = isP2P() ? "确定要退出通话吗?" : "确定要退出会议吗?";
        mExitDialog = (AlertDialog) DialogUtil.createCustomDialog(mContext, "", message, "确定", "取消",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositiveClicked() {
                        InviteConferenceRequest request = new InviteConferenceRequest();
                        request.setSource(2);
                        request.setEntId(userLoginInfo.getEntId());
                        request.setCid(mCid);
                        request.setMutedUserId(Globals.getUserId());
                        request.setUnmutedUserId(Globals.getUserId());
                        hangUp();
                    }

                    @Override
                    public void onNegativeClicked() {
                    }
                });
    }


    /* ****************** Socket Start ****************** */


    /**
     * 监听房间内变化的参会者状态
     */
    private void getRoomStatusBySocket() {
        // Without a connected XMPP session the room is not joined. The call then has no packet
        // listener, no chat fragment and no room events.
        if (AppApplication.xmppConnection == null || !AppApplication.xmppConnection.isConnected()) {
            LogUtil.d(TAG, "getRoomStatusBySocket(): xmpp 不可用 " + AppApplication.xmppConnection);
            return;
        }

        String roomName = roomNumber; //房间号码
        try {
            //加入会议室
            String roomJid = roomName + "@conference.127.0.0.1"; // 会议地址
            // The room JID is the meeting number at the conference service. The participant status
            // listener is attached before join.
            MultiUserChat multiUserChat = new MultiUserChat(AppApplication.xmppConnection, roomJid);
            multiUserChat.addParticipantStatusListener(new MyParticipantStatusListener());

            DiscussionHistory history = new DiscussionHistory();
            history.setMaxChars(0);// 设置不打印历史信息
            // The nick is the XMPP username, a dash, then the display name. The whiteboard branch
            // below splits incoming nicks on the dash and keeps the first part, so the nick
            // u100-Name identifies sender u100.
            String nickName = SharedPreferencesUtil.getUserLoginInfo().getXmppUsername() + "-" + SharedPreferencesUtil.getUserInfo().getName();
            // join blocks for up to Smack's packet reply timeout and throws XMPPException on
            // failure. The catch below only logs it, and nothing after join runs.
            multiUserChat.join(nickName, "", history, SmackConfiguration.getPacketReplyTimeout());
            LogUtil.d("MultiUserChat", "会议室【" + roomName + "】加入成功........");
            Debuger.toast("xmpp 加入会议室成功 #201");

            //加入聊天室，显示聊天界面
            FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
            // initChatFragment adds the chat fragment only once. Later, startChatFragment finds it
            // in place and only shows it.
            initChatFragment(fTransaction);
            fTransaction.show(frgChat);
            fTransaction.commit();

            Globals.setMuc(multiUserChat);//将会话室放进全局变量中

            // Runs for every message in the room. A non-empty subject is a pipe-separated header
            // whose first field selects whiteboard or chat handling. Without a subject, the body
            // is JSON whose msgType selects a meeting event.
            packetListener = new PacketListener() {
                @Override
                public void processPacket(Packet packet) {

                    org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) packet;
                    String socketMessage = message.getBody();
                    String subject = message.getSubject();
                    String from = message.getFrom();
                    String to = message.getTo();
                    String sourceName = "";
                    LogUtil.d("aaa_xmpp_message", "from = " + from + " ; to = " + to);
                    LogUtil.i("aaa_xmpp_message", "packet = " + socketMessage + " subject = " + subject);

                    if (!TextUtils.isEmpty(subject)) {
                        // Splits on a literal pipe, escaped because split takes a regex.
                        String[] subjectArry = subject.split("\\|");
                        switch (subjectArry[0]) {
                            case "4000":
                                // 4000 为白板消息
                                WhiteboardDataResponse whiteboardDataResponse = GsonTools.jsonToBean(socketMessage, WhiteboardDataResponse.class);
                                String msgData = whiteboardDataResponse.getMsgData();

                                LogUtil.d(TAG, "会议室 白板消息 " + msgData);
                                // The sender is the nick after the slash, cut at the first dash.
                                // For example, room@service/u100-Name gives u100-Name and then
                                // u100.
                                String[] from_arr = message.getFrom().substring(message.getFrom().indexOf("/") + 1).split("-");// 获取远端用户名
                                String remoteName = from_arr[0];
                                // Drops the echo of this user's own whiteboard strokes. Strokes
                                // from others are posted on EventBus as RemoteWhiteboardMessage.
                                if (remoteName.equals(SharedPreferencesUtil.getUserLoginInfo().getXmppUsername())) {
                                    LogUtil.d(TAG, "会议室 远端-本地白板消息 --- 丢弃");
                                } else {
                                    RemoteWhiteboardMessage remoteWhiteboardMessage = new RemoteWhiteboardMessage(msgData, remoteName);
                                    EventBus.getDefault().post(remoteWhiteboardMessage);
                                }

                                break;
                            case "5000":
                                if (from != null) {
                                    // Takes the nick after the last slash and strips everything up
                                    // to the first dash. For u100-Name, from becomes u100-Name
                                    // with a tag appended, and sourceName becomes Name for the @
                                    // banner.
                                    String[] strArr = from.split("/");
                                    sourceName = strArr[strArr.length - 1];
                                    String username = sourceName.substring(sourceName.indexOf("-") + 1);
                                    // The second subject field chooses the tag: "1" gives [直播间],
                                    // anything else gives [会议室].
                                    if ("1".equals(subjectArry[1])) {
                                        from = sourceName + "[直播间]";
                                        sourceName = username;
                                    } else {
                                        from = sourceName + "[会议室]";
                                        sourceName = username;
                                    }
                                }

                                // Chat bodies are parsed with the same JSON class as whiteboard
                                // data; only msgData, the text, is used.
                                WhiteboardDataResponse chatDataResponse = GsonTools.jsonToBean(socketMessage, WhiteboardDataResponse.class);
                                String chatData = chatDataResponse.getMsgData();
                                ChatMessage event = new ChatMessage(chatData, from, to, subjectArry[0]);
                                // The handler message flags unread chat. The EventBus post reaches
                                // all ChatMessage subscribers, including onEventChatMessage in
                                // this activity.
                                Message msg1 = new Message();
                                msg1.what = SOCKET_CHAT_MESSAGE;
                                handler.sendMessage(msg1);
                                EventBus.getDefault().post(event);

                                // A mention is a plain substring match on @ followed by this
                                // user's display name.
                                if (event.getChatMessage().contains("@" + SharedPreferencesUtil.getUserInfo().getName())) {
                                    // 远端内容需转义后再拼入HTML
                                    final String tvChatContent = "<font color='#FF0000'><small>[有人@我]</small></font> "
                                            + TextUtils.htmlEncode(sourceName) + ": " + TextUtils.htmlEncode(event.getChatMessage());
                                    // The banner is set through the view's post. timerNotShow
                                    // hides it 5 s after it starts.
                                    tvChatAtMeCallAc.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // API 24 and later take the mode argument; older
                                            // versions use the one-argument fromHtml.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                tvChatAtMeCallAc.setText(Html.fromHtml(tvChatContent, Html.FROM_HTML_MODE_LEGACY));
                                            } else {
                                                tvChatAtMeCallAc.setText(Html.fromHtml(tvChatContent));
                                            }
                                            tvChatAtMeCallAc.setVisibility(View.VISIBLE);
                                            timerNotShow.start();
                                        }
                                    });

                                }
                                break;
                            default:

                                break;
                        }
                    } else {
                        BaseSocketResponse socketResponse = GsonTools.jsonToBean(socketMessage, BaseSocketResponse.class);
                        if (socketResponse == null) return;//如果为空不执行
                        MeetingDataResponse meetingDataResponse = null;
                        int msgType = socketResponse.msgType;

                        // Most event types refresh the participant list. getParticipantData only
                        // calls the server while the list is visible.
                        switch (msgType) {
                            case 2005://静音
                                getParticipantData();
                                meetingDataResponse = GsonTools.jsonToBean(socketMessage, MeetingDataResponse.class);
                                // Only an event aimed at this user changes the local mute state,
                                // and the handler applies it on the main thread.
                                if (meetingDataResponse.getMsgData().getUserId() == Globals.getUserId()) {
                                    Message msg = new Message();
                                    msg.what = SOCKET_MICMUTED;
                                    handler.sendMessage(msg);
                                }
                                break;
                            case 2006://取消静音
                                getParticipantData();
                                meetingDataResponse = GsonTools.jsonToBean(socketMessage, MeetingDataResponse.class);

                                if (meetingDataResponse.getMsgData().getUserId() == Globals.getUserId()) {
                                    Message msg = new Message();
                                    msg.what = SOCKET_MICMUTED_CANCEL;
                                    handler.sendMessage(msg);
                                }
                                break;
                            case 2001:
                            case 2002:
                            case 2004:
                            case 2007:
                            case 3004://force mute 强制静音
                                getParticipantData();//刷新页面
                                meetingDataResponse = GsonTools.jsonToBean(socketMessage, MeetingDataResponse.class);
                                // For these events the local mute icon follows the server only
                                // when it reports muted. An unmuted report changes nothing
                                // locally.
                                if (meetingDataResponse.getMsgData().getUserId() == Globals.getUserId()) {
                                    if (meetingDataResponse.getMsgData().getIsMuted() == 1) {
                                        //处于静音时候
                                        Message msg = new Message();
                                        msg.what = SOCKET_MICMUTED;
                                        handler.sendMessage(msg);
                                    }
                                }
                                break;
                            case 3024://发起白板
                                getParticipantData();
                                final LaunchWhiteboardMessage msg = GsonTools.jsonToBean(socketMessage, LaunchWhiteboardMessage.class);

                                LogUtil.d(TAG, "会议室 发起白板 " + msg.getMsgData().getXmppUsername() + " " + msg.getMsgData().getIsNewWhiteboard());
                                // A new whiteboard starts blank at once. Otherwise the saved
                                // strokes are fetched with type 2, and loadSuccessWhiteboardData
                                // starts the whiteboard with isInit true.
                                if (msg.getMsgData().getIsNewWhiteboard() == 1) {// whiteboard 为初始化状态
                                    Utils.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startWhiteboard(msg, false);
                                        }
                                    });
                                } else {// whiteboard 为上次退出前的状态
                                    //重新加载白板
                                    presenter.getWhiteboardData(mCid, 2, msg.getMsgData().getXmppUsername());
                                }

                                break;
                            case 3025://结束白板
                                getParticipantData();
                                final FinishWhiteboardMessage finishWhiteboardMessage = GsonTools.jsonToBean(socketMessage, FinishWhiteboardMessage.class);

                                LogUtil.d(TAG, "会议室 结束白板 " + finishWhiteboardMessage.getMsgData().getXmppUsername() + " " + finishWhiteboardMessage.getMsgData().getIsErrorEnd());
                                // Fragment removal and view changes must run on the main thread,
                                // hence Utils.post.
                                Utils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopWhiteboard(finishWhiteboardMessage);
                                    }
                                });

                                break;
                            case 3012:
                                // Uses initParticipantData, which loads even while the list is
                                // hidden, unlike the other branches.
                                initParticipantData();
                                break;
                            case 2009:
                            case 3027:
                                getParticipantData();
                                break;
                            case 1002://会议结束
                                if (mContext != null) {
                                    Utils.showToastShort(mContext, "会议结束");
                                }
                                // hangUp starts the 5 s finish timer and leaves this room, which
                                // also removes this listener.
                                hangUp();
                                break;
                            case 3030:
                            case 3031:
                                // Reloads votes only once the vote panel has been created.
                                if (frgVote != null) {
                                    frgVote.getVoteList();
                                }

                                break;
                            case 3026:
                                // Opens the vote panel on the main thread through the handler.
                                Message message1 = new Message();
                                message1.what = SOCKET_VOTE_MESSAGE;
                                handler.sendMessage(message1);

                                break;
                            case 2008:// 举手
                                MeetingDataResponse meetingDataResponse1 = GsonTools.jsonToBean(socketMessage, MeetingDataResponse.class);
                                // Hand-ups by this user are ignored. For anyone else a toast shows
                                // the name and the list refreshes.
                                if (SharedPreferencesUtil.getUserInfo().getUserId() != meetingDataResponse1.getMsgData().getUserId()) {
                                    Message message2 = new Message();
                                    message2.what = SOCKET_HANDUP_MESSAGE;
                                    message2.obj = meetingDataResponse1.getMsgData().getDisplayName();
                                    handler.sendMessage(message2);
                                    getParticipantData();
                                }
                                break;
                            case 3034:
                            case 3035:
                                getParticipantData();
                                break;


                        }

                    }
                }
            };
            // setMucNull removes this same listener instance, so packetListener must keep holding
            // it.
            multiUserChat.addMessageListener(packetListener);

        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives connection events on WebRTC's thread. Most callbacks only log. Candidate removal is
     * passed back to the connection, and remote video tracks are routed to the remote renderer.
     */
    private PeerConnection.Observer mPeerConnectionObserver = new PeerConnection.Observer() {
        /**
         * 在信令状态更改时调用。
         * @param signalingState
         */
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Log.i(TAG, "onSignalingChange: " + signalingState);
        }

        /**
         * 在ice连接更改时调用。
         * @param iceConnectionState
         */
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.i(TAG, "onIceConnectionChange: " + iceConnectionState);
        }

        /**
         * 在接收更改时调用ice连接。
         * @param b
         */
        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            Log.i(TAG, "onIceConnectionChange: " + b);
        }

        /**
         * 在ice收集状态更改时调用
         * @param iceGatheringState
         */
        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.i(TAG, "onIceGatheringChange: " + iceGatheringState);
        }

        /**
         * 有了一个新的ice候选
         * @param iceCandidate
         */
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Log.i(TAG, "onIceCandidate: " + iceCandidate);
            try {
                JSONObject json = new JSONObject();
                json.put("type", "candidate");
                json.put("label", iceCandidate.sdpMLineIndex);
                json.put("id", iceCandidate.sdpMid);
                json.put("candidate", iceCandidate.sdp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 当ICE候选者删除时调用。
         * @param iceCandidates
         */
        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            for (int i = 0; i < iceCandidates.length; i++) {
                Log.i(TAG, "onIceCandidatesRemoved: " + iceCandidates[i]);
            }
            mPeerConnection.removeIceCandidates(iceCandidates);
        }

        /**
         * 接收远端提供的新的MediaStream。
         * @param mediaStream
         */
        @Override
        public void onAddStream(MediaStream mediaStream) {
            Log.i(TAG, "onAddStream: " + mediaStream.videoTracks.size());
        }

        /**
         * @param mediaStream
         */
        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            Log.i(TAG, "onRemoveStream");
        }

        /**
         * PeerConnection创建一个新的数据通道
         * @param dataChannel
         */
        @Override
        public void onDataChannel(DataChannel dataChannel) {
            Log.i(TAG, "onDataChannel");
        }

        @Override
        public void onRenegotiationNeeded() {
            Log.i(TAG, "onRenegotiationNeeded");
        }

        /**
         * 当远端添加新的轨道时被调用。
         *
         * @param rtpReceiver
         * @param mediaStreams
         */
        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            // 获取视频轨道
            MediaStreamTrack mediaStreamTrack = rtpReceiver.track();
            // Only video tracks need a sink; remote audio plays without one.
            if (mediaStreamTrack instanceof VideoTrack) {
                Log.i(TAG, "onAddVideoTrack");
                VideoTrack videoTrack = (VideoTrack) mediaStreamTrack;
                // 将远端视频轨道呈现在远端SurfaceView中
                videoTrack.setEnabled(true);
                videoTrack.addSink(mRemoteSurfaceView);
            }
        }
    };


    /**
     * Replaces any running hand-up toast. The old toast and repeat timer are cancelled, and a new
     * toast with a hand icon before the name is shown every 3 s from now. A second timer cancels
     * both after 10 s, so the toast shows at 0, 3, 6 and 9 s.
     */
    public void showToastHandUp(String displayName) {
        toast.cancel();
        if (timerToast != null) {
            timerToast.cancel();
        }
        toast = Toast.makeText(this, displayName, Toast.LENGTH_LONG);
        ImageView iv = new ImageView(this);//创建View
        iv.setImageResource(R.drawable.ic_hand);
        // Relies on the default toast view being a LinearLayout, so that the icon can be inserted
        // at index 0.
        LinearLayout toastView = (LinearLayout) toast.getView();
        toastView.addView(iv, 0);
        timerToast = new Timer();
        timerToast.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();//toast 显示
            }
        }, 0, 3000);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                if (timerToast != null) {
                    timerToast.cancel();
                    timerToast = null;

                }
            }
        }, 10000);
    }

    /**
     * A HandUpCancelMessage resets the adapter's hand-up state. That state also sets the label of
     * the popup's hand-up item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HandUpCancelMessage message) {
        adapter.setHandUp(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each chat packet is flagged twice: once from the listener and once from this subscriber.
     * SOCKET_CHAT_MESSAGE only sets flags, so the repeat changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatMessage(ChatMessage message) {
        Message msg1 = new Message();
        msg1.what = SOCKET_CHAT_MESSAGE;
        handler.sendMessage(msg1);
    }

    /* ****************** Socket End ****************** */

    /* ****************** Event Start ****************** */

    @OnClick({R.id.ll_media_statistics_call_ac, R.id.iv_camera_call_ac, R.id.ll_camera_call_ac, R.id.ll_voice_call_ac,
            R.id.iv_voice_call_ac, R.id.iv_switch_camera_call_ac, R.id.ll_switch_camera_call_ac, R.id.ll_participate_list_call_ac, R.id.iv_participate_list_call_ac, R.id.ll_add_call_ac, R.id.iv_add_call_ac, R.id.iv_exit_call_ac, R.id.ll_exit_call_ac, R.id.iv_signal_call_ac, R.id.chronometer_call_ac,
            R.id.ll_loudspearker_call_ac, R.id.iv_loudspearker_call_ac, R.id.ll_send_content_call_ac, R.id.iv_send_content_call_ac, R.id.ll_close_call_ac})

    public void onClickButton(View view) {
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.ll_voice_call_ac:
            case R.id.iv_voice_call_ac:// 麦克风
                voiceClick();
                break;
            case R.id.ll_close_call_ac://关闭参会者列表
                if (llParticipantList.getVisibility() == View.VISIBLE) {
                    llParticipantList.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_signal_call_ac://网络
            case R.id.chronometer_call_ac://计时器
            case R.id.ll_media_statistics_call_ac:
                // The first opening creates statisticsTimer. Later openings reuse it, because the
                // timer keeps running while the panel is hidden.
                if (rcvMediaCallAc.getVisibility() == View.GONE) {
                    rcvMediaCallAc.setVisibility(View.VISIBLE);
                    if (statisticsTimer == null) {
                        startMediaStatistics();
                    }
                } else {
                    rcvMediaCallAc.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_send_content_call_ac:
            case R.id.ll_send_content_call_ac://共享
                //isContentsON: 发布内容，包括图片，Pdf
                //isWhiteboardON 白板
                if (isWhiteboardON || isContentON) {
                    if (isWhiteboardON) {
                        if (isWhiteboardLauncher()) {
                            presenter.finishShared(mCid, 1);
                        } else {
                            Utils.showToast("当前已有一个共享在进行");
                        }
                    } else if (isContentON) {
                        if (isContentSender) {
                            // In a two-party call the teardown runs at once without a finishShared
                            // request. A null response is passed, since the type-2 path does not
                            // read it.
                            if (isP2P()) {
                                int sendContentType;
                                sendContentType = 2;
                                loadSuccessFinishShared(sendContentType, null);
                            } else {
                                int shareType = 2;//1,白板；2，文档
                                presenter.finishShared(mCid, shareType);
                            }
                        } else {
                            Utils.showToast("当前已有一个共享在进行");
                        }
                    }
                    return;
                }
                showPopupWindowShare();

                break;
            case R.id.iv_camera_call_ac://摄像头
            case R.id.ll_camera_call_ac:
                // mSdk_MuteLocalVideo(true) disables the video track while the camera keeps
                // capturing.
                if (mCameraOpen) {
                    mSdk_MuteLocalVideo(true);
                    ivCameraCallAc.setImageResource(R.drawable.meeting_camera_close);
                } else {
                    mSdk_MuteLocalVideo(false);
                    ivCameraCallAc.setImageResource(R.drawable.meeting_camera_open);
                }

                mCameraOpen = !mCameraOpen;

                break;
            case R.id.ll_switch_camera_call_ac://切换摄像头
            case R.id.iv_switch_camera_call_ac://切换摄像头
                //收起 badgeview
                qBadgeIvPart.hide(true);
                showPopupWindowMore(ivSwitchCameraCallAc);
                break;
            case R.id.ll_participate_list_call_ac://参会者列表
            case R.id.iv_participate_list_call_ac://参会者列表
                // A tap while the statistics panel is open only closes that panel.
                if (setMediaStatisticsGone()) return;
                if (llParticipantList.getVisibility() == View.VISIBLE) {
                    llParticipantList.setVisibility(View.GONE);
                } else {
                    llParticipantList.setVisibility(View.VISIBLE);
                    llBottomCallAc.setVisibility(View.GONE);
                    llTopCallAc.setVisibility(View.GONE);
                    // Opening the list hides both bars and goes fullscreen. getParticipantData
                    // below then loads, because the list is now visible.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    swipeRefreshCallAc.setVisibility(View.VISIBLE);
                    llCloseCallAc.setVisibility(View.GONE);
                }
                getParticipantData();
                break;
            case R.id.iv_exit_call_ac://退出按钮
            case R.id.ll_exit_call_ac:
                mExitDialog.show();
                setDialogSize(mExitDialog);
                break;
            case R.id.ll_add_call_ac://添加按钮
            case R.id.iv_add_call_ac://添加按钮
                // The invite picker is opened from loadSuccessCheck, not here.
                presenter.checkStatus(mCid);

                break;
            case R.id.ll_loudspearker_call_ac://切换扬声器
            case R.id.iv_loudspearker_call_ac://切换扬声器
                toggleSpeaker();
                break;
            default:
                break;
        }

    }

    /**
     * Hides rather than removes, so chat history and vote state survive. Callers show the fragment
     * they want after this.
     */
    private void hideFragment(FragmentTransaction dFragmentTransaction) {
        if (frgVote != null) {
            dFragmentTransaction.hide(frgVote);
        }
        if (frgChat != null) {
            dFragmentTransaction.hide(frgChat);
        }
    }

    /**
     * 媒体统计是否显示，显示则隐藏
     *
     * @return 是否隐藏了媒体统计
     */
    private boolean setMediaStatisticsGone() {
        if (rcvMediaCallAc.getVisibility() == View.VISIBLE) {
            rcvMediaCallAc.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Only the name title has an action, which toggles mCallModeVideo. The other bound ids fall
     * through to default.
     */
    @OnClick({R.id.tv_person_name_title_call_ac, 2131297074, 2131297110})
    public void onClickLayout(View view) {
        switch (view.getId()) {
            case R.id.tv_person_name_title_call_ac:
                mCallModeVideo = !mCallModeVideo;

                break;
            default:
                break;
        }
    }

    /**
     * Back does not leave the screen directly; it opens the exit dialog and the event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mExitDialog.show();
            setDialogSize(mExitDialog);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * commitAllowingStateLoss lets this run even after the state has been saved. The bars stay
     * hidden until something shows them again.
     */
    public void removeFragment() {
        FragmentTransaction dFragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(dFragmentTransaction);
        dFragmentTransaction.commitAllowingStateLoss();
        flContainerCallAc2.setVisibility(View.GONE);
    }

    /**
     * Builds an action menu for the tapped participant: mute, collect, call or hang up, and chat,
     * each tagged with the participant for onClick. Visibility then narrows. On one's own row, a
     * normal participant gets no dialog and a host loses collect. On other rows, offline hides
     * mute and chat, a normal participant loses mute and call, and a different or zero enterprise
     * id hides mute, collect and call. A host tapping an online member of the same enterprise sees
     * all four.
     */
    @Override
    public void onItemClick(View view, int position) {
        AppointParticipantList.ParticipantBean currentDatas = participantBeanList.get(position);

        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.layout_alert_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflateView);
        menuDialog = builder.create();

        TextView tvItem1 = inflateView.findViewById(R.id.tv_alert_item1);
        TextView tvItem2 = inflateView.findViewById(R.id.tv_alert_item2);
        TextView tvItem3 = inflateView.findViewById(R.id.tv_alert_item3);
        TextView tvItem4 = inflateView.findViewById(R.id.tv_alert_item4);
        TextView tvItem5 = inflateView.findViewById(R.id.tv_alert_item5);
        TextView tvItemChat = inflateView.findViewById(R.id.tv_alert_item_chat);
        View vItem1 = inflateView.findViewById(R.id.v_alert_item1);
        View vItem2 = inflateView.findViewById(R.id.v_alert_item2);
        View vItem3 = inflateView.findViewById(R.id.v_alert_item3);
        View vItem4 = inflateView.findViewById(R.id.v_alert_item4);
        View vItemChat = inflateView.findViewById(R.id.v_alert_item_chat);

        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);
        tvItem3.setOnClickListener(this);
        tvItem4.setOnClickListener(this);
        tvItem5.setOnClickListener(this);
        tvItemChat.setOnClickListener(this);
        tvItem1.setTag(currentDatas);
        tvItem2.setTag(currentDatas);
        tvItem3.setTag(currentDatas);
        tvItem4.setTag(currentDatas);
        tvItem5.setTag(currentDatas);
        tvItemChat.setTag(currentDatas);

        // 聊天
        tvItemChat.setText("聊天");

        int userId = 0;

        // 静音/取消静音
        tvItem1.setVisibility(View.VISIBLE);
        vItem1.setVisibility(View.VISIBLE);
        if (currentDatas.getIsMuted() == 0) {//0 为未静音，1为静音
            tvItem1.setText("静音");
        } else {
            tvItem1.setText("取消静音");

        }

        // 收藏
        tvItem2.setVisibility(View.VISIBLE);
        vItem2.setVisibility(View.VISIBLE);
        if (currentDatas.getIsCollected() == 0) {//0 为未收藏，1 已收藏
            tvItem2.setText("收藏");
        } else {
            tvItem2.setText("取消收藏");
        }

        // 呼叫/挂断
        tvItem3.setVisibility(View.VISIBLE);
        vItem3.setVisibility(View.VISIBLE);
        if (currentDatas.getIsOnline() == 0) {
            tvItem3.setText("呼叫");
        } else {
            tvItem3.setText("挂断");
        }

        userId = Globals.getUserId();
        //本人
        if (currentDatas.getUserId() == userId) {
            if (roleType == 0) {//0为普通参与者
                tvItem1.setVisibility(View.GONE);
                vItem1.setVisibility(View.GONE);
                tvItem3.setVisibility(View.GONE);
                vItem3.setVisibility(View.GONE);
            } else {//1为主持人
                tvItem2.setVisibility(View.GONE);
                vItem2.setVisibility(View.GONE);
                menuDialog.show();

            }

        } else {//其他参会者
            tvItemChat.setVisibility(View.VISIBLE);
            vItemChat.setVisibility(View.VISIBLE);

            //不在线不可操作
            if (currentDatas.getIsOnline() != 1) {//1为在线，0为离线
                tvItem1.setVisibility(View.GONE);
                vItem1.setVisibility(View.GONE);
                tvItemChat.setVisibility(View.GONE);
                vItemChat.setVisibility(View.GONE);
            }

            if (roleType == 0) {//0为普通参与者
                tvItem1.setVisibility(View.GONE);
                vItem1.setVisibility(View.GONE);
                tvItem3.setVisibility(View.GONE);
                vItem3.setVisibility(View.GONE);
            }

            if (currentDatas.getEntId() != userLoginInfo.getEntId() || userLoginInfo.getEntId() == 0) {//如果当前参会者和登陆者不为同一企业/或者当前登陆为个人，则不显示
                tvItem1.setVisibility(View.GONE);
                vItem1.setVisibility(View.GONE);
                tvItem2.setVisibility(View.GONE);
                vItem2.setVisibility(View.GONE);
                tvItem3.setVisibility(View.GONE);
                vItem3.setVisibility(View.GONE);
            }
            menuDialog.show();
        }
        setDialogSize(menuDialog);
    }

    /**
     * Centres the dialog at half the screen width; a 1080-pixel-wide display gives a 540-pixel
     * dialog. The height is left as the dialog's layout sets it.
     */
    private void setDialogSize(Dialog dialog) {
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); //获取屏幕尺寸
        int windowWidth = d.widthPixels;
        int windowHeight = d.heightPixels;
        LogUtil.i(TAG, "setDialogSize(): windowWidth windowHeight " + windowWidth + " " + windowHeight);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();

        wlp.width = (int) (windowWidth * 0.5);

        wlp.x = 0;   //x坐标
        wlp.y = 0;   //y坐标
        wlp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(wlp);
    }


    /**
     * One handler for three dynamic menus: the participant menu (tv_alert_*), the more popup
     * (tv_popup_*) and the share sheet (tv_send_*). Both menus are dismissed first. Only
     * participant items carry a tag, so the request is filled only for them and item is null for
     * the rest.
     */
    @Override
    public void onClick(View view) {
        if(menuDialog != null){
            menuDialog.dismiss();//不管点到哪里，都把menuDialog隐藏了
        }
        if(popupWindowMore != null){
            popupWindowMore.dismiss();
        }
        AppointParticipantList.ParticipantBean item = (AppointParticipantList.ParticipantBean) view.getTag();
        InviteConferenceRequest request = new InviteConferenceRequest();
        if(item != null){
            request.setSource(2);
            request.setEntId(userLoginInfo.getEntId());
            request.setCid(mCid);
            request.setPuuid(item.getPuuid());
            List<InviteConferenceItem> list = new ArrayList<>();
            list.add(new InviteConferenceItem(item.getDisplayName(), item.getUserId(),4002));
            request.setList(list);
        }
        switch (view.getId()) {
            case R.id.tv_alert_item1://静音或取消静音
            case R.id.tv_alert_item2://收藏或取消收藏
            case R.id.tv_alert_item3://呼叫或者挂断
            case R.id.tv_alert_item4:
            case R.id.tv_alert_item5:
            case R.id.tv_alert_item_chat://聊天
                switch (view.getId()) {

                    case R.id.tv_alert_item1://静音或取消静音
                        // Mute and unmute are chosen by the row's state at the time the menu was
                        // built.
                        if (item.getIsMuted() == 0) {
                            presenter.conferenceMute(request);
                        } else {
                            presenter.conferenceUnMute(request);
                        }
                        break;
                    case R.id.tv_alert_item2://收藏或取消收藏
                        AddConllectionRequest addConllRequest = new AddConllectionRequest(item.getUserId());
                        if (item.getIsCollected() == 0) {
                            presenter.conferenceAddCollect(addConllRequest);
                        } else {
                            presenter.conferenceDeleteCollect(item.getUserId());
                        }
                        break;
                    case R.id.tv_alert_item3://呼叫或者挂断
                        // Offline rows are invited. For an online row, this user hangs up locally
                        // and anyone else is kicked through the presenter.
                        if (item.getIsOnline() == 0) {
                            presenter.conferenceInvite(request);
                        } else {
                            int userId1 = item.getUserId();
                            if (userId1 == Globals.getUserId()) {
                                hangUp();
                            } else {
                                presenter.conferenceKickaway(request);
                            }
                        }
                        break;
                    case R.id.tv_alert_item4:
                        break;
                    case R.id.tv_alert_item5:
                        break;
                    case R.id.tv_alert_item_chat://聊天
                        llParticipantList.setVisibility(View.GONE);
                        AddressHeadBean bean = new AddressHeadBean(item.getDisplayName(), item.getUserId()+"");
                        startChatFragment();
                        // Runs the just-committed transaction now, so frgChat is attached before
                        // addToDialogItem.
                        getSupportFragmentManager().executePendingTransactions();
                        frgChat.addToDialogItem(bean);
                        break;
                }
                break;
            case R.id.tv_popup_item1://聊天
                startChatFragment();
                break;
            case R.id.tv_popup_item2://投票
                startVoteFragment();
                break;
            case R.id.tv_popup_item3://举手
                // myPuuid arrives with a participant load; until then hand-up is refused.
                if (TextUtils.isEmpty(myPuuid)) {
                    Utils.showToast("正在入会，请稍等");
                    return;
                }
                // adapter.isHandUp decides between raising and lowering. It is the same state that
                // labels this item in showPopupWindowMore.
                if (adapter.isHandUp()) {//已举手，则点击取消举手
                    presenter.handUpCancel(mCid, myPuuid);
                } else {
                    presenter.handUp(mCid, myPuuid);
                }
                break;
            case R.id.tv_popup_item4://切换摄像头
                switchCamera();
                break;
            case R.id.tv_popup_item5://开启/关闭本地画面
                if (isLocalShow) {
                    if (isLocalVideoVisible) {
                        setLocalVideoVisible(false);
                    } else {
                        setLocalVideoVisible(true);
                    }
                    isLocalVideoVisible = !isLocalVideoVisible;
                }
                break;

            case R.id.tv_send_item_picture:
                // Each share choice rechecks isShareExist and closes the sheet whatever the
                // result.
                if(isShareExist()){
                    Utils.showToast("当前已有一个共享在进行");
                    dialogSend.dismiss();
                    return;
                }
                final Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoIntent.setType("image/*");
                photoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(photoIntent, SELECT_PIC_REQUEST_CODE);
                dialogSend.dismiss();
                break;
            case R.id.tv_send_item_pdf:
                if(isShareExist()){
                    Utils.showToast("当前已有一个共享在进行");
                    dialogSend.dismiss();
                    return;
                }
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // startActivityForResult throws when no app can pick a PDF, and that case is
                // reported as unsupported.
                try {
                    startActivityForResult(intent, SELECT_PDF_REQUEST_CODE);
                }catch (Exception e){
                    Utils.showToast("不支持PDF");
                }

                dialogSend.dismiss();
                break;
            case R.id.tv_send_item_whiteboard:
                if(isShareExist()){
                    Utils.showToast("当前已有一个共享在进行");
                    dialogSend.dismiss();
                    return;
                }
                // The whiteboard is requested from the server as share type 1. startWhiteboard
                // runs later, from a room event or a saved-data reply.
                presenter.launchShared(mCid, 1);
                dialogSend.dismiss();

                break;
            case R.id.tv_send_item_cancel:
                dialogSend.dismiss();
                break;
        }
    }

    /**
     * Builds a fresh share sheet on each call. The whiteboard entry is hidden in two-party calls,
     * and the sheet is centred with a 20-pixel vertical offset. Its entries route to onClick.
     */
    private void showPopupWindowShare() {
        ContentListMan.init();
        dialogSend = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        sendContentView =
                LayoutInflater.from(this).inflate(R.layout.layout_send_content, null);

        sendContentView.findViewById(R.id.tv_send_item_picture).setOnClickListener(this);
        sendContentView.findViewById(R.id.tv_send_item_pdf).setOnClickListener(this);
        sendContentView.findViewById(R.id.tv_send_item_whiteboard).setOnClickListener(this);
        sendContentView.findViewById(R.id.tv_send_item_cancel).setOnClickListener(this);
        if(isP2P()){
            sendContentView.findViewById(R.id.tv_send_item_whiteboard).setVisibility(View.GONE);
        }
        //将布局设置给Dialog
        dialogSend.setContentView(sendContentView);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialogSend.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog的y偏移
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialogSend.show();//显示对话框

    }

    /**
     * Shows the more menu centred above the anchor. measure(0,0) gives the unconstrained size; x
     * is the anchor's x minus half the width, and y is the anchor's y minus the height minus 20.
     * With the anchor at (600, 1700) and a 300x500 popup, it shows at (450, 1180). In two-party
     * calls chat, vote and hand-up are hidden and the height used drops to 4/5, so 500 becomes
     * 400.
     */
    private void showPopupWindowMore(View view) {
        View pView = LayoutInflater.from(this).inflate(R.layout.layout_popup_list, null);
        pView.measure(0, 0);//用来获得view的宽高

        TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5;
        int popupWidth = pView.getMeasuredWidth();    //  取得popup_window的宽
        int popupHeight = pView.getMeasuredHeight();//  取得popup_window的高

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        tvItem1 = pView.findViewById(R.id.tv_popup_item1);
        tvItem2 = pView.findViewById(R.id.tv_popup_item2);
        tvItem3 = pView.findViewById(R.id.tv_popup_item3);
        tvItem4 = pView.findViewById(R.id.tv_popup_item4);
        tvItem5 = pView.findViewById(R.id.tv_popup_item5);

        if (isP2P()) {
            tvItem1.setVisibility(View.GONE);
            tvItem2.setVisibility(View.GONE);
            tvItem3.setVisibility(View.GONE);
            popupHeight = popupHeight * 4 / 5;
        }

        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);
        tvItem3.setOnClickListener(this);
        tvItem4.setOnClickListener(this);
        tvItem5.setOnClickListener(this);


        // The labels reflect the hand-up and local-preview state as they are when the popup is
        // built.
        if (adapter.isHandUp()) {//已举手
            tvItem3.setText("取消举手");
        } else {
            tvItem3.setText("举手");
        }

        if (isLocalVideoVisible) {
            tvItem5.setText("关闭本地画面");
        } else {
            tvItem5.setText("开启本地画面");

        }
        // bindTarget 依附的View
        qBadgeTvChat = new QBadgeView(mContext).bindTarget(tvItem1);
        qBadgeTvVote = new QBadgeView(mContext).bindTarget(tvItem2);

        if (isHasChat) {
            //            如果是true，显示小红点
            qBadgeTvChat.setBadgeNumber(-1);
        }
        if (isHasVote) {
            qBadgeTvVote.setBadgeNumber(-1);
        }

        popupWindowMore = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowMore.setContentView(pView);

        // A background drawable plus outside-touchable lets a tap outside close the popup. Turning
        // clipping off lets it extend past the screen edge.
        popupWindowMore.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowMore.setOutsideTouchable(true);
        popupWindowMore.setClippingEnabled(false);

        popupWindowMore.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight - 20);

    }


    /**
     * Handles three pickers. Invitations are built from the returned contacts. PDF and picture
     * picks are refused while a share runs or when there is no URI. In two-party calls the send
     * starts at once; otherwise the pick is stored and launchShared with type 2 is sent, and
     * loadSuccessLaunchShared starts the send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INVITE_REQUEST_CODE: //1001
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    List<AddressBookBean> inviteList = (List<AddressBookBean>) bundle.getSerializable("inviteList");
                    LogUtil.i(TAG, inviteList.toString());

                    InviteConferenceRequest inviteConferenceRequest = new InviteConferenceRequest();
                    // roomNumber must be a decimal number that fits in an int (at most 2147483647),
                    // or parseInt throws.
                    inviteConferenceRequest.setRoomNumber(Integer.parseInt(roomNumber));
                    List<InviteConferenceItem> list = new ArrayList<>();
                    InviteConferenceItem item;
                    // One invite item per picked contact, all with the same role value.
                    for (int i = 0; i < inviteList.size(); i++) {
                        item = new InviteConferenceItem();
                        item.setDisplayName(inviteList.get(i).getName());
                        item.setUserId(inviteList.get(i).getUserId());
                        item.setRole(4002);
                        list.add(item);
                    }
                    inviteConferenceRequest.setList(list);
                    inviteConferenceRequest.setCid(mCid);
                    inviteConferenceRequest.setEntId(userLoginInfo.getEntId());
                    inviteConferenceRequest.setSource(2);
                    presenter.conferenceInvite(inviteConferenceRequest);
                    Utils.showToastShort(mContext, "已呼叫");
                }
                break;
            case SELECT_PDF_REQUEST_CODE://1002
                if (isShareExist()) {
                    Utils.showToast("当前已有一个共享在进行");

                    return;
                }
                if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().toString())) {
                    LogUtil.e(TAG, "无效路径");
                    return;
                }
                LogUtil.i(TAG, data.toString());
                String imagePath = null;
                try {
                    // Utils.getPath turns the content URI into a file path. If it throws, the user
                    // is asked to choose a PDF.
                    imagePath = Utils.getPath(this, data.getData());
                    LogUtil.i(TAG, "path = " + imagePath);
                } catch (Exception e) {
                    LogUtil.e(TAG, "错误的文件路径，暂时解析不了");
                    Utils.showToast("请选择PDF文件");
                    return;
                }

                // Only the extension is checked, ignoring case: Doc.PDF passes and doc.txt does
                // not.
                if (!imagePath.toLowerCase().endsWith(".pdf")) {//文件格式不对
                    Utils.showToast("请选择PDF文件");
                    return;
                }
                //如果不是p2p，就需要获取launch share的返回状态
                if (isP2P() == true) {
                    shareFileUri = data.getData();

                    mSharingContentFile = shareFileUri.toString();
                    startSendContent(ContentSendJNI.CONTENT_TYPE_PDF, shareFileUri);
                } else {
                    contentType = SELECT_PDF_REQUEST_CODE;
                    contentData = data;
                    int shareType = 2;//1,白板；2，文档
                    presenter.launchShared(mCid, shareType);
                }
                break;
            case SELECT_PIC_REQUEST_CODE:
                if (isShareExist()) {
                    Utils.showToast("当前已有一个共享在进行");
                    return;
                }
                if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().toString())) {
                    LogUtil.e(TAG, "无效路径");
                    return;
                }
                LogUtil.i(TAG, data.toString());


                //如果不是p2p，就需要获取launch share的返回状态
                if (isP2P() == true) {
                    shareFileUri = data.getData();
                    mSharingContentFile = shareFileUri.toString();
                    startSendContent(ContentSendJNI.CONTENT_TYPE_IMAGE, shareFileUri);
                } else {
                    contentType = SELECT_PIC_REQUEST_CODE;
                    contentData = data;
                    int shareType = 2;//1,白板；2，文档
                    presenter.launchShared(mCid, shareType);
                }
                break;
        }
    }


    /**
     * Restarts capture at 1280x720 and 10 fps on every resume, after onPause stopped it. The first
     * resume follows the initialize call in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "CallRtcActivity onResume()");
        if (mVideoCapturer != null) {
            mVideoCapturer.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, VIDEO_FPS);
        }

    }

    /**
     * Stops capture while the screen is hidden. An interrupted stopCapture is only logged.
     */
    @Override
    public void onPause() {
        isOnPause = true;
        super.onPause();
        LogUtil.i(TAG, "CallRtcActivity onPause()");

        try {
            mVideoCapturer.stopCapture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!mIsCallConnected) {
            finishActivity();

        }

    }

    /**
     * Teardown runs in order. Handler messages and EventBus go first, so nothing new reaches the
     * views. Then the timers and the XMPP room, then the renderers, audio routing, capture,
     * connection, tracks, sources and factory. The EGL context is released last, because the
     * renderers, texture helper and codec factories were built on it. The tracer enabled in
     * createPeerConnectionFactory is stopped at the end.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
        mContext = null;
        // Returns the status value set to 2 in onCreate back to 1.
        appApplication.setSipStatus(1);
        appApplication = null;

        if (timer != null) {
            timer.cancel();
        }
        timerNotShow.cancel();

        setMucNull();

        //取消timer 更新token
        refreshTokenTimer.cancel();
        if (statisticsTimer != null) {
            statisticsTimer.cancel();
        }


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
            mPeerConnection.dispose();
            mPeerConnection = null;
        }
        mVideoTrack.dispose();
        mAudioTrack.dispose();
        mVideoSource.dispose();
        mAudioSource.dispose();
        mPeerConnectionFactory.dispose();
        mRootEglBase.release();
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();
        LogUtil.i(TAG, "CallRtcActivity onDestroy()");
    }

    /**
     * Leaves the room only when a room is set and this activity added its listener. Both are then
     * cleared, so a second call does nothing. Errors while leaving are swallowed.
     */
    private void setMucNull() {
        try {
            if (Globals.getMuc() != null && packetListener != null) {
                Globals.getMuc().removeMessageListener(packetListener);
                Globals.getMuc().leave();
                Globals.setMuc(null);
                packetListener = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same rules as the INVITE_REQUEST_CODE case: roomNumber must parse as an int.
     */
    public void setInviteList(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            List<AddressBookBean> inviteList = (List<AddressBookBean>) bundle.getSerializable("inviteList");
            LogUtil.i(TAG, inviteList.toString());

            InviteConferenceRequest inviteConferenceRequest = new InviteConferenceRequest();
            inviteConferenceRequest.setRoomNumber(Integer.parseInt(roomNumber));
            List<InviteConferenceItem> list = new ArrayList<>();
            InviteConferenceItem item;
            for (int i = 0; i < inviteList.size(); i++) {
                item = new InviteConferenceItem();
                item.setDisplayName(inviteList.get(i).getName());
                item.setUserId(inviteList.get(i).getUserId());
                item.setRole(4002);
                list.add(item);
            }
            inviteConferenceRequest.setList(list);
            inviteConferenceRequest.setCid(mCid);
            inviteConferenceRequest.setEntId(userLoginInfo.getEntId());
            inviteConferenceRequest.setSource(2);
            presenter.conferenceInvite(inviteConferenceRequest);
            Utils.showToastShort(mContext, "已呼叫");
        }
    }

    /**
     * When the user is not logged in, the XMPP and media sessions are shut down before the
     * activity finishes.
     */
    private void finishActivity() {
        if (AppUtils.isLogined()) {
            finish();
        } else {
            Utils.exitXmppAndRallavex(mContext);
            finish();
        }
    }
    /* ****************** Event End ****************** */

    /* ****************** MediaManager Start ****************** */

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Only camera capturers can switch. Mirroring alternates with each switch: the preview
        // starts mirrored, the first switch sets the mirror to isFront (false) and flips isFront
        // to true, and the second switch sets the mirror back to true.
        if (mVideoCapturer instanceof CameraVideoCapturer) {
            ((CameraVideoCapturer) mVideoCapturer).switchCamera(null);
            mLocalSurfaceView.setMirror(isFront);
            isFront = !isFront;
        }
    }


    /**
     * Starts the 5 s finish timer first, then closes and drops the peer connection, disconnects the
     * call and releases the MCU token, stops SSE and leaves the room. A second call finds no
     * connection and no room to leave.
     */
    private void hangUp() {
        timer.start();
        if(mPeerConnection!= null){
            mPeerConnection.close();
            mPeerConnection.dispose();
            mPeerConnection = null;
        }
        // The native sender is stopped only while isOnShare says this device started it.
        if (isOnShare) {
            ContentSendJNI.stopContentSend();
        }
        NetworkClient.getInstance().requestDisconnect(response -> LogUtil.i(TAG, "hangUp(): disconnect " + response));
        NetworkClient.getInstance().requestReleaseToken(response -> LogUtil.i(TAG, "hangUp(): release_token " + response));

        stopEventSource();
        setMucNull();

    }

    /* ****************** MediaManager end ***************** */

    @Override
    public void hidePDFLoadingFlag() {
    }

    @Override
    public void showPDFLoadingFlag() {
    }

    /**
     * Counts both this device's shares and other participants' shares reported by
     * presentation_start, so any running share blocks a new one.
     */
    private boolean isShareExist() {
        if (isContentON || isWhiteboardON) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * sendContentType is 0 for PDF and 1 for a picture. The native sender's types are set before
     * the UI update. With isLocalShow false, the local-view menu item does nothing while sharing.
     * Once the MCU grants the presentation call, ContentSendJNI sends the content's frames to it.
     */
    private void startSendContent(final int sendContentType, Uri filePath) {
        // The flags are raised before the server answers, so isShareExist already refuses a second
        // share.
        isOnShare = true;
        isContentON = true;
        isContentSender = true;
        //改变图标
        ivSendContentCallAc.setImageResource(R.drawable.ic_meeting_noshare);

        ContentSendJNI.setSendContentType(sendContentType);
        ContentSendJNI.setBufferType(1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both branches clear isLocalShow. Only the PDF branch resolves the file path into
                // mSharingContentFile, which replaces the URI string the caller stored.
                if (sendContentType == ContentSendJNI.CONTENT_TYPE_PDF){
                    mSharingContentFile = Utils.getPath(CallActivity.this, filePath);
                    isLocalShow = false;
                }
                else{
                    isLocalShow = false;
                }
                NetworkClient.getInstance().requestPresentationUUID(response -> ContentSendJNI.startContentSend());
            }
        });

    }

    /**
     * Ignored, because onCreate creates the presenter directly.
     */
    @Override
    public void setPresenter(CallContract.CallPresenter presenter) {

    }

    /**
     * Each participant load updates the hand-up puuid, the list, the role and the host-only
     * controls. The online count and the whiteboard check in setOnLineNumber run only while the
     * list panel is visible.
     */
    @Override
    public void loadSuccess(@NonNull AppointParticipantResponse appointParticipantResponse) {
        getParticipantCount++;
        myPuuid = appointParticipantResponse.getData().getMyPuuid();

        swipeRefreshCallAc.setRefreshing(false);
        // The list reference is replaced so that onItemClick reads the same rows the adapter
        // shows.
        participantBeanList = appointParticipantResponse.getData().getList();
        roleType = appointParticipantResponse.getData().getRoleType();//0为普通参与者，1为主持人
        adapter.setDatas(appointParticipantResponse.getData().getList());
        adapter.notifyDataSetChanged();
        if (roleType == 0) {
            llAddCallAc.setVisibility(View.GONE);
            llCloseCallAc.setVisibility(View.INVISIBLE);
        } else {
            llAddCallAc.setVisibility(View.VISIBLE);
            llCloseCallAc.setVisibility(View.GONE);
        }
        if (swipeRefreshCallAc.getVisibility() == View.VISIBLE) {
            setOnLineNumber(appointParticipantResponse);
        }
    }

    /**
     * Counts rows whose isOnline is 1: 3 online out of 5 gives 参会者(3/5), and a null or empty list
     * gives (0/0). On the first load it also restores a running whiteboard with type 1 and the
     * starter's user id.
     */
    private void setOnLineNumber(AppointParticipantResponse appointParticipantResponse) {
        int onlineCount;
        onlineCount = 0;
        if (participantBeanList != null) {

            for (AppointParticipantList.ParticipantBean bean : participantBeanList) {
                if (bean.getIsOnline() == 1) {//1为在线，0为离线
                    onlineCount++;
                }
            }

        }
        if (participantBeanList == null || participantBeanList.size() == 0) {
            tvTitleListCallAc.setText("参会者" + "(0/0)");
        } else {
            tvTitleListCallAc.setText("参会者" + "(" + onlineCount + "/" + participantBeanList.size() + ")");
        }
        if (getParticipantCount == 1 && appointParticipantResponse.getData().getIsExistWhiteBoard() == 1) {
            presenter.getWhiteboardData(mCid, 1, appointParticipantResponse.getData().getStartWhiteBoardUserId());
        }

    }

    /**
     * Stops the refresh spinner so that a failed pull does not leave it spinning.
     */
    @Override
    public void loadError(@NonNull Throwable throwable, @NonNull String msg) {
        swipeRefreshCallAc.setRefreshing(false);
        Utils.showError(mContext, throwable, msg);
    }

    /**
     * Shared success callback for member actions; it reloads the list if the list is showing.
     */
    @Override
    public void loadSuccessBase(@NonNull BaseResponse baseResponse) {
        getParticipantData();
    }

    /**
     * Clears the local contact cache and opens the address book in choice mode. The picked
     * contacts come back to onActivityResult under INVITE_REQUEST_CODE.
     */
    @Override
    public void loadSuccessCheck(@NonNull BaseResponse baseResponse) {

        MailListDaoUtils.deleteMailAll();
        Intent intent = new Intent();
        intent.setClass(mContext, FragmentHostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", AddressBookFragment.TYPE_MAIN_CHOICE);
        bundle.putString("rightName", "呼叫");
        bundle.putString("FragmentTitle", "邀请参会者");
        bundle.putBoolean("landscapeMode", false);
        bundle.putString("addressBookCid", mCid);
        intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ID, FragmentHostActivity.FRAGMENT_ID_ADRESS);
        intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ARG, bundle);
        startActivityForResult(intent, INVITE_REQUEST_CODE);

    }

    /**
     * Fills in the cid and password missing from the intent, stores them in Globals with the room
     * number, then asks for participants.
     */
    @Override
    public void loadSuccessCID(@NonNull AppointmentCidResponse cidResponse) {
        mCid = cidResponse.data.cid;
        pasd = cidResponse.data.password;
        Globals.setAppointCidName(mCid, roomNumber, pasd);
        tvMeetingPasdCallAc.setText("密码:" + pasd);

        getParticipantData();
    }

    @Override
    public void loadSuccessName(@NonNull SipNameResponse sipNameResponse) {
        tvPersonNameTitleCallAc.setText(sipNameResponse.data.getName());
    }

    /**
     * Hand-up state lives in the adapter, which also labels the popup item.
     */
    @Override
    public void loadSuccessHandUp(@NonNull BaseResponse baseResponse) {
        Utils.showToast("举手成功");
        adapter.setHandUp(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadSuccessHandUpCancel(@NonNull BaseResponse baseResponse) {
        Utils.showToast("取消举手成功");
        adapter.setHandUp(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * For type 2, the stored picker request code chooses PDF or picture (picture by default), and
     * the stored intent's URI is sent. Type 1 does nothing here. onActivityResult must have set
     * contentData first.
     */
    @Override
    public void loadSuccessLaunchShared(final int sendContentType, @NonNull BaseResponse baseResponse) {
        if (sendContentType == 1) {//1为白板

        } else if (sendContentType == 2) {//2为文档
            int receivedContentType = ContentSendJNI.CONTENT_TYPE_IMAGE;
            switch (contentType) {
                case SELECT_PDF_REQUEST_CODE:
                    receivedContentType = ContentSendJNI.CONTENT_TYPE_PDF;
                    break;
                case SELECT_PIC_REQUEST_CODE:
                    receivedContentType = ContentSendJNI.CONTENT_TYPE_IMAGE;
                    break;
            }
            //开启资料共享
            shareFileUri = contentData.getData();
            mSharingContentFile = shareFileUri.toString();
            startSendContent(receivedContentType, shareFileUri);
        }
    }

    /**
     * Type 2 clears all sender flags, stops the native sender, tells the server the presentation
     * ended, restores the share icon and re-enables the local-view item. Type 1 does nothing here;
     * stopWhiteboard handles whiteboard teardown.
     */
    @Override
    public void loadSuccessFinishShared(final int sendContentType, @NonNull BaseResponse baseResponse) {
        if (sendContentType == 1) {

        } else if (sendContentType == 2) {
            isOnShare = false;
            isContentON = false;
            isContentSender = false;
            ContentSendJNI.stopContentSend();
            NetworkClient.getInstance().requestPresentationDisconnect(response -> LogUtil.i(TAG, "presentation disconnect " + response));
            mSharingContentFile = "";
            ivSendContentCallAc.setImageResource(R.drawable.ic_meeting_share);
            isLocalShow = true;

        }

    }


    private boolean isFirstResume = true;//第一次加载resume

    /**
     * Stores the saved strokes in Globals, builds a launch message that carries only the starter's
     * username, and starts the whiteboard with isInit true on the main thread.
     */
    @Override
    public void loadSuccessWhiteboardData(int type, String xmppUsername, @NonNull GroupChatLogResponse basicProResponse) {
        Globals.setWhiteboardInitData(basicProResponse.data);
        final LaunchWhiteboardMessage msg = new LaunchWhiteboardMessage();
        LaunchWhiteboardData data = new LaunchWhiteboardData();
        data.setXmppUsername(xmppUsername);
        msg.setMsgData(data);
        Utils.post(new Runnable() {
            @Override
            public void run() {
                startWhiteboard(msg, true);
            }
        });
    }

    /**
     * Returns 0 in every case. true disables the video track and false enables it.
     */
    private int mSdk_MuteLocalVideo(boolean state) {
        mVideoTrack.setEnabled(!state);
        return 0;
    }

    /**
     * Pull-to-refresh reloads through getParticipantData.
     */
    @Override
    public void onRefresh() {
        getParticipantData();
    }

    /**
     * 获取参会者
     */
    private void initParticipantData() {
        // Loads whether or not the list is shown. It is used at start and for the room event that
        // rebuilds the list.
        presenter.getParticipant(mCid, roomNumber);
    }

    /**
     * Loads only while the list panel is visible, so room events do not query the server for a
     * hidden list.
     */
    private void getParticipantData() {
        if (llParticipantList.getVisibility() == View.VISIBLE) {// VISIBLE为可视的意思
            presenter.getParticipant(mCid, roomNumber);
        }
    }

    /**
     * 获取CID
     */
    private void getMeetingData() {

        // Long.parseLong throws if roomNumber is not numeric.
        if (roomNumber != null) {
            presenter.getStartingRoom(Long.parseLong(roomNumber));
        }
    }

    public View getTopLayout() {
        return llTopCallAc;
    }

    public View getBottomLayout() {
        return llBottomCallAc;
    }

    public View getParticipantList() {
        return llParticipantList;
    }

    private void showTopAndBottomBar() {
        llTopCallAc.setVisibility(View.VISIBLE);
        llBottomCallAc.setVisibility(View.VISIBLE);
    }

    private void hideTopAndBottomBar() {
        llTopCallAc.setVisibility(View.GONE);
        llBottomCallAc.setVisibility(View.GONE);
    }

    /**
     * 启动白板
     *
     * @param msg
     */
    private void startWhiteboard(LaunchWhiteboardMessage msg, boolean isInit) {
        // If the whiteboard container is hidden, a new fragment replaces any old one and the
        // screen goes fullscreen. If it is already showing, the launch message is posted on
        // EventBus instead. The share icon shows stop only for the launcher. The bars reappear
        // unless the chat or vote panel is open.
        isWhiteboardON = true;
        whiteboardLauncher = msg.getMsgData().getXmppUsername();

        if (flContainerCallAc1.getVisibility() == View.GONE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            whiteboardLocalState(false);

            flContainerCallAc1.setVisibility(View.VISIBLE);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (frgWhiteboard != null) {
                ft.remove(frgWhiteboard);
            }

            frgWhiteboard = WhiteboardFragment.newInstance(mCid, msg.getMsgData().getXmppUsername(), isInit);
            ft.add(R.id.fl_container_call_ac_1, frgWhiteboard, null)
                    .show(frgWhiteboard)
                    .commitAllowingStateLoss();

        } else {
            EventBus.getDefault().post(msg);
        }

        if (isWhiteboardLauncher()) {
            ivSendContentCallAc.setImageResource(R.drawable.ic_meeting_noshare);
        } else {
            ivSendContentCallAc.setImageResource(R.drawable.ic_meeting_share);
        }

        if (flContainerCallAc2.getVisibility() == View.GONE) {
            showTopAndBottomBar();
        } else {
            hideTopAndBottomBar();
        }
    }

    private void whiteboardLocalState(boolean isP) {
    }

    /**
     * 结束白板
     *
     * @param finishWhiteboardMessage
     */
    private void stopWhiteboard(FinishWhiteboardMessage finishWhiteboardMessage) {
        // The flags are cleared before the null check, so a finish event that finds no fragment
        // still unblocks sharing. The share icon is reset only when no document share remains.
        isWhiteboardON = false;
        whiteboardLauncher = "";

        if (frgWhiteboard == null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.remove(frgWhiteboard).commitAllowingStateLoss();

        if (!isContentON) {
            whiteboardLocalState(true);
        }

        flContainerCallAc1.setVisibility(View.GONE);
        if (!isContentON) {
            ivSendContentCallAc.setImageResource(R.drawable.ic_meeting_share);
        }
    }

    /**
     * Clears the chat dot, shows the side container and hides the bars. Then, in one transaction,
     * it adds the chat fragment if needed, hides both panels and shows chat.
     */
    private void startChatFragment() {


        if (qBadgeTvChat != null) {
            qBadgeTvChat.hide(true);
            isHasChat = false;
        }

        flContainerCallAc2.setVisibility(View.VISIBLE);
        hideTopAndBottomBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fTransaction = fm.beginTransaction();
        initChatFragment(fTransaction);
        hideFragment(fTransaction);
        fTransaction.show(frgChat);
        fTransaction.commit();
    }

    /**
     * Adds the fragment only once, with ACTIVITY_TYPE "2" as its argument. The caller commits the
     * transaction.
     */
    private void initChatFragment(FragmentTransaction transaction) {
        if (frgChat == null) {
            frgChat = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_TYPE","2");
            frgChat.setArguments(bundle);
            transaction.add(R.id.fl_container_call_ac_2, frgChat, null);
        }
    }

    /**
     * 启动投票
     */
    private void startVoteFragment() {

        // Same pattern as startChatFragment, for the vote panel. It is also reached from the room
        // handler's vote message.
        if (qBadgeTvVote != null) {
            qBadgeTvVote.hide(true);
            isHasVote = false;
        }

        flContainerCallAc2.setVisibility(View.VISIBLE);
        hideTopAndBottomBar();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (frgVote == null) {
            frgVote = new VoteFragment();

            ft.add(R.id.fl_container_call_ac_2, frgVote, null);
        }
        hideFragment(ft);
        ft.show(frgVote);
        ft.commit();
    }

    /**
     * An empty roomNumber, or one longer than 7 characters, counts as two-party. "1234567" gives
     * false, "12345678" gives true.
     */
    private boolean isP2P() {
        final int subLimit = 7;
        if (TextUtils.isEmpty(roomNumber)) {// 双人
            return true;
        }
        return roomNumber.length() > subLimit;
    }

    /**
     * Compares this user's XMPP username with the launcher. Before any whiteboard starts, the
     * launcher is null and the check returns false.
     */
    private boolean isWhiteboardLauncher() {
        String xmppUserName = SharedPreferencesUtil.getUserLoginInfo().getXmppUsername();

        return xmppUserName.equals(whiteboardLauncher);
    }

    /**
     * Runs on the event stream's thread. Another participant's presentation counts as a running
     * share; the end of our own call (the host's kick, the meeting's end) leaves the meeting.
     */
    @Override
    public void onMessage(String event, MessageEvent messageEvent) {
        switch (event) {
            // presentation_start and presentation_stop only move isContentON, which isShareExist
            // reads. The share icon is not changed here.
            case "presentation_start":
                isContentON = true;
                break;
            case "presentation_stop":
                isContentON = false;
                break;
            case "disconnect":
            case "call_disconnected":
                // Only a disconnect whose call_uuid equals the one stored by requestCall ends this
                // call. With a1 stored, an event for b2 is ignored.
                if (!TextUtils.isEmpty(messageEvent.data) && UserInfo.getInstance().getCallUUID()
                        .equals(JSON.parseObject(messageEvent.data).getString("call_uuid"))) {
                    runOnUiThread(() -> {
                        Utils.showToast("您已经被挂断");
                        hangUp();
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every 3 s while the panel shows: one row per sent and received stream (codec, frame size,
     * packet loss) and the available bandwidth.
     */
    private void startMediaStatistics() {
        // The task runs on the timer's thread. getStats replies come back off the UI thread and
        // are applied through runOnUiThread.
        statisticsTimer = new Timer();
        statisticsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mPeerConnection != null && rcvMediaCallAc.getVisibility() == View.VISIBLE) {
                    mPeerConnection.getStats(reports -> runOnUiThread(() -> updateMediaStatistics(reports)), null);
                }
            }
        }, 0, 3000);
    }

    /**
     * Flattens each legacy stats report into a name-to-value map. Each ssrc report with a media
     * type becomes one row, labelled send or receive from the report id and audio or video from
     * mediaType. Loss is an integer percent: 3 lost out of 200 sent gives 300/200 = 1%, and a zero
     * total gives 0. The bweforvideo report adds the bandwidth in kbps, so 1500000 shows as
     * 1500kbps.
     */
    private void updateMediaStatistics(StatsReport[] reports) {
        List<CallMediaStatisticsData> rows = new ArrayList<>();
        for (StatsReport report : reports) {
            Map<String, String> v = new HashMap<>();
            for (StatsReport.Value value : report.values) {
                v.put(value.name, value.value);
            }
            if (report.type.equals("ssrc") && v.get("mediaType") != null) {
                boolean send = report.id.contains("send");
                boolean video = "video".equals(v.get("mediaType"));
                // packetsSent or packetsReceived must be present and numeric, or parseLong throws.
                long total = Long.parseLong(v.get(send ? "packetsSent" : "packetsReceived"));
                String value = "编解码=" + v.get("googCodecName") + " 丢包率=" + (total > 0 ? 100 * Long.parseLong(v.get("packetsLost")) / total : 0) + "%";
                if (video) {
                    value += " " + v.get(send ? "googFrameWidthSent" : "googFrameWidthReceived") + "x" + v.get(send ? "googFrameHeightSent" : "googFrameHeightReceived");
                }
                rows.add(new CallMediaStatisticsData((send ? "呼出" : "呼入") + (video ? "视频" : "音频"), value));
            } else if (report.id.equals("bweforvideo")) {
                rows.add(new CallMediaStatisticsData("带宽", Long.parseLong(v.get("googAvailableSendBandwidth")) / 1000 + "kbps"));
            }
        }
        adapterMedia.setDatas(rows);
        adapterMedia.notifyDataSetChanged();
    }
}
