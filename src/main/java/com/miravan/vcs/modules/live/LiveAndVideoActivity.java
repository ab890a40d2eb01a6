/*
 * Drives one screen that plays either a live stream or a recorded video, selected by the
 * "liveVideoType" intent extra, and shows its details, password entry, start countdown, group chat
 * and share sheet. onCreate builds the UI and asks LiveAndVideoPresenter for details; the
 * presenter answers through the loadSuccess* and loadError callbacks, which fill the views, set up
 * MyListGSYVideoPlayer, and for live streams join an XMPP multi-user chat room. Chat packets
 * arrive on a non-UI thread and reach the views through the handler field and EventBus. The chat
 * room is kept in Globals so onResume can rejoin it and onDestroy can leave it.
 */
package com.miravan.vcs.modules.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceItem;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.requestmodel.LiveToMeetingRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.ApplyToMeetingResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.WhiteboardDataResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailData;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseVideoActivity;
import com.miravan.vcs.modules.fragment_home.service.ChatVideoFullAdapter;
import com.miravan.vcs.modules.im.ChatFragment;
import com.miravan.vcs.util.DateUtil;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.NetWorkUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.MyListGSYVideoPlayer;
import com.miravan.vcs.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 直播 activity
 */
public class LiveAndVideoActivity extends BaseVideoActivity implements LiveAndVideoContract.LiveAndVideoView,
                View.OnClickListener {
    private static final String TAG = LiveAndVideoActivity.class.getSimpleName();
    /**
     * The next four constants are the Message.what codes that the handler field switches on; the
     * chat listener and the countdown timer send them from outside the UI code.
     */
    private static final int ADAPTER = 257 ;
    private static final int SHOW_DIALOG_NOPERSION = 258 ;
    private static final int SHOW_DIALOG_END_MEETING = 259 ;
    private static final int SHOW_DIALOG_END_LIVE = 260 ;
    @BindView(R.id.live_video_player) MyListGSYVideoPlayer liveVideoPlayer;
    @BindView(R.id.tv_name_live_video_ac) TextView tvNameLiveVideoAc;
    @BindView(R.id.tv_time_live_video_ac) TextView tvTimeLiveVideoAc;
    @BindView(R.id.tv_person_live_video_ac) TextView tvPersonLiveVideoAc;
    @BindView(R.id.tv_count_live_video_ac) TextView tvCountLiveVideoAc;
    @BindView(R.id.tv_size_video_ac) TextView tvSizeVideoAc;
    @BindView(R.id.tv_content_live_video_ac) TextView tvContentLiveVideoAc;
    @BindView(R.id.ll_chat_title_video_ac) LinearLayout llChatTitleVideoAc;
    @BindView(R.id.ll_detail_title_video_ac) LinearLayout llDetailTitleVideoAc;
    @BindView(R.id.ll_title_video_ac) LinearLayout llTitleVideoAc;
    @BindView(R.id.ll_chat_container_video_ac) FrameLayout llChatContainVideoAc;
    @BindView(R.id.ll_detail_video_ac) LinearLayout llDetailVideoAc;
    @BindView(R.id.ll_wifi_video_ac) LinearLayout llWifiVideoAc;
    @BindView(R.id.tv_detail_video_ac) TextView tvDetailVideoAc;
    @BindView(R.id.tv_chat_video_ac) TextView tvChatVideoAc;
    @BindView(R.id.v_chat_video_ac) View vChatVideoAc;
    @BindView(R.id.v_detail_video_ac) View vDetailVideoAc;
    @BindView(R.id.activity_detail_player) LinearLayout activityDetailPlayer;
    @BindView(R.id.et_live_password) EditText etLivePassword;
    @BindView(R.id.iv_live_password_go) ImageView ivLivePasswordGo;
    @BindView(R.id.tv_countdown_day) TextView tvCountdownDay;
    @BindView(R.id.tv_countdown_hour) TextView tvCountdownHour;
    @BindView(R.id.tv_countdown_min) TextView tvCountdownMin;
    @BindView(R.id.tv_countdown_sec) TextView tvCountdownSec;
    @BindView(R.id.ll_live_input_password) RelativeLayout llLiveInputPassword;
    @BindView(R.id.ll_countdown_time_live) LinearLayout llCountdownTimeLive;

    /**
     * Values of the "liveVideoType" extra: 1 selects the live path, 2 the recorded-video path, and
     * any other value (the default is -1) selects neither.
     */
    private static int TYPE_LIVE = 1;
    private static int TYPE_VIDEO = 2;
    /**
     * The full-screen player set in onEnterFullscreen and cleared in onQuitFullscreen; it is null
     * whenever the inline player is showing.
     */
    private GSYVideoPlayer gsyVideoPlayerFull; // 全屏
    private LiveAndVideoPresenter presenter;
    /**
     * Null until loadSuccessLiveDetail or loadSuccessVideoDetail runs; clickForFullScreen, sharing
     * and the countdown's no-stream check all wait for it.
     */
    private VideoLiveDetailData videoDetailData; // 获取到的直播 详情
    private String nameLiveVideo; // 直播 标题
    private String idLiveVideo; // 直播 id
    /**
     * Taken from the intent, so it can differ from the server's getExistPwd(); the intent flag
     * gates immediate playback, while the server flag decides whether the password panel is shown.
     */
    private boolean isHasPassword;// 直播间是否需要密码
    private int mType; // 界面类别 直播/视频
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, so the countdown timer ticks once a second for at most one
     * hour. It is declared above the timer field because instance initializers run in textual
     * order and the timer reads this value when it is built.
     */
    private  int countDownTime = 60 * 60 * 1000 ;
    private  String startTimeLive ;
    /**
     * Conference id from the live detail response; it is only set in loadSuccessLiveDetail, so it
     * stays null for recorded videos and is used by the join-meeting request and invitation.
     */
    private String mCid;
    private ChatFragment frgChat;
    private Badge mBadgeChat;
    private View chatRecyclerView;
    private RecyclerView recyclerView;
    /**
     * Created anew each time the chat room is joined; onResume treats a non-null list as proof
     * that a join was attempted and rejoins if Globals no longer holds a room.
     */
    private List<ChatMessage> datasChat;
    private ChatVideoFullAdapter adapter;
    /**
     * Kept so onDestroy can detach exactly this listener from the shared room before leaving it.
     */
    private PacketListener messageListener;

    /**
     * Order matters: views are bound before anything touches them, the presenter exists before
     * getDetail uses it, and the chat badge is built before any click or chat message can reach
     * it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_and_video);
        LogUtil.i("aaa" ,"LiveAndVideoActivity  onCreate");
        ButterKnife.bind(this);
        initTitleBar("", 0, true, 4);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_share_share) {

            @Override public void performAction(View view) {
                showDialog();
            }

        });
        EventBus.getDefault().register(this);

        // Reads the type, title, id, password flag and start time; when the intent has no extras
        // these keep their defaults (type -1, false, null).
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("liveVideoType", -1);
            nameLiveVideo = intent.getStringExtra("liveVideoName");
            idLiveVideo = intent.getStringExtra("LiveVideoId");
            isHasPassword = intent.getBooleanExtra("liveIsHasPassword", false);
            startTimeLive = intent.getStringExtra("LiveStartTime");
        }
        if (!TextUtils.isEmpty(nameLiveVideo)) {
            titleBar.setTitle(nameLiveVideo);
        }
        tvNameLiveVideoAc.setText(nameLiveVideo);

        // Live pages get the chat/detail tab bar and a ChatFragment added once to the chat
        // container; either way showChatOrDetail(false) then leaves the detail tab selected and
        // the chat container hidden.
        if (mType == TYPE_LIVE) {
            llTitleVideoAc.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (frgChat == null) {
                frgChat = new ChatFragment();

                Bundle b = new Bundle();
                b.putString("ACTIVITY_TYPE",  "1");

                frgChat.setArguments(b);
                ft.add(R.id.ll_chat_container_video_ac, frgChat, null);
            }
            ft.show(frgChat);
            ft.commit();
            llChatContainVideoAc.setVisibility(View.VISIBLE);
            showChatOrDetail(false);
        } else {
            llTitleVideoAc.setVisibility(View.GONE);
            showChatOrDetail(false);
        }

        // The view reference is handed to the presenter here, so setPresenter below has nothing to
        // do.
        presenter = new LiveAndVideoPresenter(this);

        getDetail();
        initPlayer();

        // The player's own Wi-Fi tip is turned off in initPlayer; this banner replaces it and is
        // dismissed by tapping it in OnClickButton.
        if (!NetWorkUtil.isWifi(mContext)) {
            llWifiVideoAc.setVisibility(View.VISIBLE);
        }

        // The badge sits on the chat tab text; the ADAPTER handler case raises it and opening the
        // chat tab hides it.
        mBadgeChat = new QBadgeView(mContext).bindTarget(tvChatVideoAc);
    }

    /**
     * Configures the inline player once; the live-specific UI is applied last so it overrides the
     * defaults set before it.
     */
    private void initPlayer() {

        initVideo(); // 初始化

        List<GSYVideoModel> urls = new ArrayList<>();
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_video_countdown_bg);
        // The countdown background serves as the thumbnail shown before playback starts.
        liveVideoPlayer.setThumbImageView(imageView);

        resolveNormalVideoUI();

        liveVideoPlayer.setIsTouchWiget(true);

        liveVideoPlayer.setRotateViewAuto(false);
        liveVideoPlayer.setLockLand(false);
        liveVideoPlayer.setShowFullAnimation(false);
        // Auto-rotation is off here and in getDetailOrientationRotateAuto; full screen is entered
        // only through clickForFullScreen.
        liveVideoPlayer.setNeedLockFull(true);

        liveVideoPlayer.setNeedShowWifiTip(false);

        liveVideoPlayer.setStandardVideoAllCallBack(this);

        // Locking the player disables orientation handling and unlocking enables it again;
        // onConfigurationChanged disables it after every configuration change.
        liveVideoPlayer.setLockClickListener(new LockClickListener() {
            @Override public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        liveVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getSupportActionBar().hide();
            }
        });

        // The player's meeting icon opens a dialog asking for a reason; the text is capped at 100
        // characters by the length filter.
        liveVideoPlayer.getIvToMeeting().setOnClickListener(new
            View.OnClickListener(){
                @Override public void onClick(View v) {
                    LayoutInflater factory = LayoutInflater.from(mContext);
                    final EditText edit = new EditText(mContext);
                    edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                                    .setTitle("入会申请")
                                    .setView(edit)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            /* 隐藏键盘 */
                                            hide_keyboard_from(mContext, edit);
                                            // The keyboard is hidden before sending the reason so
                                            // it does not stay over the player after the dialog
                                            // closes.
                                            getApplyToMeeting(edit.getText().toString());
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .create();

                    dialog.show();
                }
            }
        );

        // 如果是直播，设置直播功能
        if (mType == TYPE_LIVE) {
            // Switches the inline player to its live layout; onEnterFullscreen repeats this on the
            // full-screen copy, which does not inherit it.
            liveVideoPlayer.setLiveType();
            liveVideoPlayer.changeUiToLive();
        }
    }
    /**
     * Rebuilt on each use; confirming closes the whole activity, so any message routed through
     * here (no attendee, meeting ended, live ended) ends the page once the user confirms.
     */
    private void initDialog(String tip) {
        dialogNobody = DialogUtil.createCustomDialog(mContext, tip, null, "确认", null, new DialogUtil
            .DialogCallback() {
            @Override
            public void onPositiveClicked() {
                finish();
            }

            @Override
            public void onNegativeClicked() {

            }
        });
    }

    /**
     * One handler for the two tabs, the Wi-Fi banner and the password submit arrow.
     */
    @OnClick({R.id.ll_detail_title_video_ac, R.id.iv_live_password_go, R.id.ll_wifi_video_ac,
            R.id.ll_chat_title_video_ac}) public void OnClickButton(View v) {
        switch (v.getId()) {
            case R.id.ll_detail_title_video_ac:
                showChatOrDetail(false);
                break;
            case R.id.ll_chat_title_video_ac:
                // The chat tab stays locked while the password panel or the countdown is visible,
                // so chat is only reachable once the stream is accessible.
                if (llLiveInputPassword.getVisibility() == View.VISIBLE
                        || llCountdownTimeLive.getVisibility() == View.VISIBLE) {
                    return;
                }
                mBadgeChat.hide(true);
                showChatOrDetail(true);
                break;
            case R.id.ll_wifi_video_ac:
                llWifiVideoAc.setVisibility(View.GONE);
                break;
            // An empty entry is rejected locally; otherwise the server checks it and success
            // arrives in loadSuccessLiveCheck.
            case R.id.iv_live_password_go:
                String password = etLivePassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    Utils.showToast("直播密码有误，请重新输入");
                } else {
                    presenter.getVideoLiveCheck(idLiveVideo, password);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus after a join-meeting request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventApplyToMeeting(ApplyToMeetingResponse event) {
        // Only msgType 3036 leads to the join dialog; every other type is reported as a rejection.
        if (event.msgType == 3036) {
            DialogUtil.showCustomDialog(mContext, "管理员通过了您的入会请求，是否进入会议？", "", "入会", "取消", new DialogUtil
                .DialogCallback() {
                @Override
                public void onPositiveClicked() {
                    // The invitation has source 2, the stored conference id and a single item for
                    // the logged-in user; success arrives in loadSuccessReadyToMeeting, which
                    // closes this screen.
                    InviteConferenceRequest inviteRequest = new InviteConferenceRequest();
                    inviteRequest.setSource(2);
                    inviteRequest.setCid(mCid);
                    List<InviteConferenceItem> list = new ArrayList<>();

                    List<InviteConferenceItem> tempSelectedPersons = new ArrayList<>();
                    // The stored user id is parsed with Integer.valueOf, which throws
                    // NumberFormatException if it is not a plain integer.
                    InviteConferenceItem bean = new InviteConferenceItem(SharedPreferencesUtil.getUserLoginInfo().getUsername(),
                                    Integer.valueOf(SharedPreferencesUtil.getUserLoginInfo().getUserId()), 4002);

                    tempSelectedPersons.add(bean);

                    list.addAll(tempSelectedPersons);
                    inviteRequest.setList(list);

                    presenter.getRedayToMeeting(inviteRequest);
                }

                @Override
                public void onNegativeClicked() {
                    Utils.showToast("取消入会");
                }
            });
        } else{
            Utils.showToast("入会申请被拒绝");
        }
    }

    /** 切换Chat 和 Detail */
    private void showChatOrDetail(Boolean isChat) {
        // Both tabs are first reset to grey and hidden, then only the chosen tab is coloured and
        // shown, so exactly one container is visible afterwards.
        tvChatVideoAc.setTextColor(ContextCompat.getColor(mContext, R.color.grey_alpha));
        tvDetailVideoAc.setTextColor(ContextCompat.getColor(mContext, R.color.grey_alpha));
        vChatVideoAc.setVisibility(View.INVISIBLE);
        vDetailVideoAc.setVisibility(View.INVISIBLE);
        llChatContainVideoAc.setVisibility(View.GONE);
        llDetailVideoAc.setVisibility(View.GONE);
        if (isChat) {
            tvChatVideoAc.setTextColor(ContextCompat.getColor(mContext, R.color.button_blue_bg));
            vChatVideoAc.setVisibility(View.VISIBLE);
            llChatContainVideoAc.setVisibility(View.VISIBLE);
        } else {
            tvDetailVideoAc.setTextColor(ContextCompat.getColor(mContext, R.color.button_blue_bg));
            vDetailVideoAc.setVisibility(View.VISIBLE);
            llDetailVideoAc.setVisibility(View.VISIBLE);
        }
    }

    /** 获取直播详情 */
    private void getDetail() {
        // Types other than live or video send no request, so none of the loadSuccess callbacks run
        // for them.
        if (mType == TYPE_LIVE) {
            presenter.getVideoLiveDetail(idLiveVideo);
        } else if (mType == TYPE_VIDEO) {
            presenter.getVideoDetail(idLiveVideo);
        }
    }

    /**
     * 入会申请
     *
     * @param applyReason 申请理由
     */
    private void getApplyToMeeting(String applyReason) {
        // The reason goes out with the conference id from the live detail; the presenter reports
        // success through loadSuccessMeetingApply.
        LiveToMeetingRequest request = new LiveToMeetingRequest();
        request.setComment(applyReason);
        presenter.getMeetingApply(mCid,request);
    }

    /**
     * 通过roomNumber 获取 muc
     *
     * @param roomNumber 房间号
     */
    private void getRoomStatusBySocket(String roomNumber) {
        // Called from loadSuccessLiveDetail and from onResume. It joins the chat room named after
        // the detail's room number and installs a listener that turns packets into chat entries or
        // end-of-session dialogs.
        String roomNumberTag = roomNumber ;

        // A fresh list drops messages from an earlier join.
        datasChat = new ArrayList<>();

        // Without a connected XMPP session nothing is joined and Globals keeps no room, so
        // onResume will try again later.
        if(AppApplication.xmppConnection != null  && AppApplication.xmppConnection.isConnected()){
            // 1）创建一个MultiUserChat  个人发送群组信息
            MultiUserChat muc = null;
            try {
                //room@servername 要加入的会议室的名字
                muc = new MultiUserChat(AppApplication.xmppConnection,roomNumberTag + "@conference.127.0.0.1");

                DiscussionHistory history = new DiscussionHistory();
                // A history limit of 0 characters asks the server not to replay earlier room
                // messages on joining.
                history.setMaxChars(0);

                // The nickname is the XMPP username and the display name joined by "-", with an
                // empty room password; the join waits up to Smack's packet reply timeout and
                // throws XMPPException on failure, which the catch below only logs.
                muc.join(SharedPreferencesUtil.getUserLoginInfo().getXmppUsername() + "-" + SharedPreferencesUtil.getUserInfo().getName(), "",
                                history, SmackConfiguration.getPacketReplyTimeout());

                LogUtil.i("MultiUserChat_aaa", "会议室【" + roomNumberTag + "】加入成功........");
                // Stored globally so onDestroy and onResume can reach the room after this method
                // returns.
                Globals.setMuc(muc);

                chatRecyclerView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview_live, null);

                // 接听新消息
                messageListener =  new PacketListener() {
                    public void processPacket(Packet packet) {
                        org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message)packet;
                        final String body = message.getBody();
                        String subject = message.getSubject();
                        String from = message.getFrom();
                        String to = message.getTo();
                        LogUtil.d("aaa_xmpp_message", "from = " + from + " ; to = " + to);
                        LogUtil.i("aaa_xmpp_message","packet = " + body + " subject = " + subject);

                        if(!TextUtils.isEmpty(subject)){ // 判断是房间消息还是webSocket 消息
                            // The subject has "|"-separated fields: the first is the message type
                            // and, for chat, the second marks the sender's origin.
                            String[] array = subject.split("\\|");
                            String type = array[0];
                            // While full screen is open, the full-screen player's meeting icon is
                            // swapped to the message icon, so new messages are signalled there
                            // too, on the main thread.
                            handler.post(new Runnable() {
                                @Override public void run() {
                                    if(liveVideoPlayer.getFullWindowPlayer() != null){
                                        ((MyListGSYVideoPlayer) gsyVideoPlayerFull).getIvToMeeting().setImageResource(R.drawable
                                                .ic_live_message);
                                    }
                                }
                            });
                            // Only type "5000" is handled; any other subject type is ignored apart
                            // from the full-screen icon swap above.
                            switch (type){
                                case "5000" : // 聊天消息

                                    if(from != null){
                                        // The sender is the last "/" segment of the room JID, the
                                        // sender's nickname; for example "r@c/nick" with subject
                                        // "5000|1" becomes "nick[直播间]", and any other second field
                                        // gives "nick[会议室]".
                                        String fromName = from.split("/")[from.split("/").length - 1];
                                        if("1".equals(array[1])){
                                            from = fromName + "[直播间]";
                                        } else{
                                            from = fromName + "[会议室]";
                                        }
                                    }

                                    // The chat text is the msgData field of the JSON body.
                                    String result = GsonTools.jsonToBean(body, WhiteboardDataResponse.class).getMsgData();

                                    ChatMessage chatMessage = new ChatMessage(result, from,to,subject);
                                    // The entry is added here, off the UI thread, and the ADAPTER
                                    // message then refreshes the list on the main thread.
                                    datasChat.add(chatMessage);

                                    Message message1 = new Message();
                                    message1.what = ADAPTER;
                                    handler.sendMessage(message1);
                                    // The same message is also broadcast on EventBus for any
                                    // subscriber that shows chat.
                                    EventBus.getDefault().post(chatMessage);
                                    break;
                                default:
                                    break;
                            }
                        }else{
                            // Messages without a subject are server notifications; a body that
                            // does not parse to a response is dropped.
                            BaseSocketResponse b = GsonTools.jsonToBean(body, BaseSocketResponse.class);
                            if(b == null) return;

                            Message message1 = new Message();

                            // Code 1002 (meeting ended) and 3032 (live ended) each show a dialog
                            // whose confirm button closes the screen; other codes are ignored.
                            switch (b.msgType){
                                case 1002 : // 会议结束
                                    message1.what = SHOW_DIALOG_END_MEETING;
                                    handler.sendMessage(message1);
                                    break;
                                case 3032: // 直播结束
                                    message1.what = SHOW_DIALOG_END_LIVE;
                                    handler.sendMessage(message1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                };

                muc.addMessageListener(messageListener);

            } catch (XMPPException e) {
                e.printStackTrace();
            }

        }else{
            LogUtil.d(TAG,"getRoomStatusBySocket(): xmpp 不可用 " + AppApplication.xmppConnection);
            return ;
        }

    }

    @Override protected void onResume() {
        super.onResume();
        LogUtil.i("aaa" ,"LiveAndVideoActivity  onResume");

        // 直播且未显示输入密码界面时自动播放
        if (mType == 1 && llLiveInputPassword.getVisibility() == View.GONE) {
            // Plays only on the live path; while the password panel is visible, playback waits for
            // loadSuccessLiveCheck and the countdown.
            getGSYVideoPlayer().getCurrentPlayer().startPlayLogic();
        }


        // 聊天室已离开时重新加入
        if(datasChat != null && Globals.getMuc() == null){
            // A non-null chat list means a join was attempted, which only happens after
            // videoDetailData is set, so its room number is available here.
            getRoomStatusBySocket(videoDetailData.getRoomNumber() + "");
        }
    }

    @Override protected void onPause() {
        super.onPause();
        LogUtil.i("aaa" ,"LiveAndVideoActivity  onPause");
    }

    @Override protected void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
        // The countdown is stopped so that onTick no longer touches views or the player after
        // destruction.
        timer.cancel(); // 取消倒计时

        EventBus.getDefault().unregister(this);
        // The listener is removed first so no packets reach this activity, the room is left only
        // while the connection is still up, and Globals is cleared in any case so a later screen
        // starts without a room.
        if(Globals.getMuc() != null) {
            if (messageListener != null) {
                Globals.getMuc().removeMessageListener(messageListener);
            }

            if (AppApplication.xmppConnection != null && AppApplication.xmppConnection.isConnected()) {
                Globals.getMuc().leave();
            }

            Globals.setMuc(null);
        }
    }

    /**
     * The full-screen player arrives as the second callback argument; it gets its own back button,
     * title and live UI because those settings are not copied from the inline player.
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        super.onEnterFullscreen(url, objects);
        gsyVideoPlayerFull = (GSYVideoPlayer) objects[1];
        gsyVideoPlayerFull.getBackButton().setVisibility(View.VISIBLE);
        gsyVideoPlayerFull.getTitleTextView().setVisibility(View.VISIBLE);

        if(liveVideoPlayer.getFullWindowPlayer() == null){
            LogUtil.i("aaa","全屏是空的" );
        }else{
            LogUtil.i("aaa","全屏有东西");
        }
        // 全屏时不显示 wifi 提示
        gsyVideoPlayerFull.setNeedShowWifiTip(false);

        if(mType == TYPE_LIVE) {
            ((MyListGSYVideoPlayer) gsyVideoPlayerFull).setLiveType();
            ((MyListGSYVideoPlayer) gsyVideoPlayerFull).changeUiToLive();
        }
    }

    /**
     * Clearing this reference matches the getFullWindowPlayer() check that the chat listener makes
     * before using it.
     */
    @Override public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        gsyVideoPlayerFull = null;
    }

    /**
     * Orientation handling is turned off after every configuration change, working with the lock
     * listener in initPlayer.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
    }

    @Override public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return liveVideoPlayer;
    }

    @Override public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setDialogProgressBar(null);
        return null;
    }

    /**
     * Ignored until detail data has loaded; it then opens the player full screen.
     */
    @Override public void clickForFullScreen() {        if (videoDetailData == null) return;
        getGSYVideoPlayer().startWindowFullscreen(this, false, true);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.search_icon_selected);
    }

    /**
     * Keeps the full-screen player from rotating with the device, in line with
     * setRotateViewAuto(false).
     */
    @Override public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    /** 设置播放显示状态 */
    private void resolveNormalVideoUI() {
        // The inline player hides its own title and back button, and the action bar is hidden so
        // the custom title bar is used alone.
        liveVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        liveVideoPlayer.getBackButton().setVisibility(View.GONE);

        /**  隐藏标题栏 */
        getSupportActionBar().hide();
    }

    @Override public void setPresenter(LiveAndVideoContract.LiveAndVideoPresenter presenter) {

    }

    /**
     * Returns early when the activity is finishing so late responses do not touch dead views.
     * Otherwise it fills the detail tab, loads the stream and joins the chat room.
     */
    @Override public void loadSuccessLiveDetail(@NonNull VideoLiveDetailResponse response) {
        if (mContext == null || isFinishing()) return;

        // The conference id is kept for the join-meeting request and the invitation.
        mCid = response.getData().getCid();
        videoDetailData = response.getData();
        titleBar.setTitle(videoDetailData.getName());

        tvNameLiveVideoAc.setText(videoDetailData.getName());

        startTimeLive = DateUtil.format("yyyy-MM-dd HH:mm:ss", videoDetailData.getStartTime()) ;
        tvTimeLiveVideoAc.setText(startTimeLive);

        tvPersonLiveVideoAc.setText("发起人：" + videoDetailData.getLaunchName());
        tvCountLiveVideoAc.setText("观看人数：" + videoDetailData.getViewCount());

        tvContentLiveVideoAc.setText(videoDetailData.getDescription());

        List<GSYVideoModel> urls = new ArrayList<>();
        // Only the first m3u8 entry is used. A null or empty list (no stream yet) leaves the
        // playlist empty.
        if (videoDetailData.getM3u8Url() != null && !videoDetailData.getM3u8Url().isEmpty()){
           urls.add(new GSYVideoModel(videoDetailData.getM3u8Url().get(0).getUrl(), videoDetailData.getName())); // 只取第1个
        }
        // The cache flag is false for live streams, unlike the recorded-video path below.
        liveVideoPlayer.setUp(urls, false, 0);

        // The room number is converted to a String by concatenation with "".
        getRoomStatusBySocket(videoDetailData.getRoomNumber() + "");

        // 判断直播是否即将开始
        long diff = videoDetailData.getStartTime() - System.currentTimeMillis();

        // 无需密码且直播已经开始
        if(!isHasPassword && diff < 0){
            // Starts at once only when the intent says no password is needed and the start time
            // has already passed; for example a start time 5000 ms in the past gives diff = -5000.
            liveVideoPlayer.startPlayLogic();
        }

        // A server password flag of 1 shows the password panel and defers the countdown to
        // loadSuccessLiveCheck; otherwise, if a start time is known, the countdown starts and its
        // ticks decide whether to keep waiting or to hide the panel and play.
        if(videoDetailData.getExistPwd() == 1){ // 需要密码
            llLiveInputPassword.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(startTimeLive)){//  不需要密码 判断直播是否即将开始
            llCountdownTimeLive.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * Recorded-video counterpart of loadSuccessLiveDetail: it shows the file size instead of the
     * viewer count and joins no chat room.
     */
    @Override public void loadSuccessVideoDetail(@NonNull VideoLiveDetailResponse response) {
        if (mContext == null || isFinishing()) return;

        videoDetailData = response.data;
        titleBar.setTitle(videoDetailData.getName());

        tvNameLiveVideoAc.setText(videoDetailData.getName());

        startTimeLive = DateUtil.format("yyyy-MM-dd HH:mm:ss", videoDetailData.getStartTime()) ;
        tvTimeLiveVideoAc.setText(startTimeLive);
        tvPersonLiveVideoAc.setText("发起人：" + videoDetailData.getLaunchName());

        tvSizeVideoAc.setText("大小：" + videoDetailData.getFileSize());
        tvContentLiveVideoAc.setText(videoDetailData.getDescription());

        List<GSYVideoModel> urls = new ArrayList<>();
        // The playlist has one entry built from the detail's iOS video URL.
        urls.add(new GSYVideoModel(videoDetailData.getIosVideoUrl(), videoDetailData.getName()));

        // The cache flag is true here; playback then starts immediately unless the intent flag
        // says a password is needed.
        liveVideoPlayer.setUp(urls, true, 0);

        if(!isHasPassword){
            liveVideoPlayer.startPlayLogic();
        }
    }

    /**
     * A successful password check hides the keyboard and the password panel; the countdown then
     * takes over, and its ticks start playback once the start time is reached.
     */
    @Override public void loadSuccessLiveCheck(@NonNull BaseResponse baseResponse) {
        if (mContext == null || isFinishing()) return;

        // 收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        llLiveInputPassword.setVisibility(View.GONE);
        // 开始显示倒计时
        if(!TextUtils.isEmpty(startTimeLive)){
            llCountdownTimeLive.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * Only confirms that the request was sent; the decision arrives later through
     * onEventApplyToMeeting.
     */
    @Override public void loadSuccessMeetingApply(@NonNull BaseResponse response) {
        Utils.showToast("已申请，等待管理员同意");
    }

    /**
     * Joining the meeting replaces this screen, so the activity closes.
     */
    @Override
    public void loadSuccessReadyToMeeting(@NonNull BaseResponse response) {
        finish();
    }

    /**
     * Errors are ignored once the activity is finishing, the same guard the success callbacks use.
     */
    @Override public void loadError(@NonNull Throwable e, @NonNull String errorMessage) {
        if (mContext == null || isFinishing()) return;

        Utils.showError(mContext, e);
    }

    /* 隐藏键盘 */
    public void hide_keyboard_from(Context context,View view){
        // HIDE_NOT_ALWAYS lets the keyboard stay open when the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private Dialog dialog;
    private View inflate;

    // 分享功能
    private void showDialog(){
        // Builds a bottom share sheet whose four items all route to this activity's onClick.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        //初始化控件
        inflate.findViewById(R.id.ll_share_weixin).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_copy).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_cancle).setOnClickListener(this);

        // 将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y moves the sheet 20 pixels up from the bottom edge, and the width
        // is set to the full display width.
        lp.y = 20;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = wm.getDefaultDisplay().getWidth();

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框

    }
    /**
     * 分享的回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Share results are not acted on; all four callbacks are empty.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Shared by the four share-sheet items: the sheet is always dismissed first, and nothing is
     * shared without detail data and a share URL.
     */
    @Override
    public void onClick(View v) {
        if(dialog != null)
        dialog.dismiss();
        if(videoDetailData == null || videoDetailData.getShareUrl() == null){
            Utils.showToast("数据出错，请重新进入该界面");
            return;
        }

        UMWeb web = new UMWeb(videoDetailData.getShareUrl());
        web.setTitle(videoDetailData.getShareTitle());//标题
        web.setDescription(videoDetailData.getShareContent());//描述

        // WeChat and QQ are used only when the app is installed; otherwise a toast is shown. The
        // copy item puts the share URL on the clipboard, and cancel only closes the sheet.
        switch (v.getId()){
            case R.id.ll_share_weixin:
                boolean installWX = UMShareAPI.get(Utils.getApplicationContext()).isInstall(this, SHARE_MEDIA.WEIXIN);
                if(!installWX){
                    Utils.showToast("未安装微信");
                    return ;
                }

                new ShareAction(LiveAndVideoActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                break;
            case R.id.ll_share_qq:
                boolean installQQ = UMShareAPI.get(Utils.getApplicationContext()).isInstall(this, SHARE_MEDIA.QQ);
                if(!installQQ){
                    Utils.showToast("未安装QQ");
                    return ;
                }
                new ShareAction(LiveAndVideoActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                break;
            case R.id.ll_share_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", videoDetailData.getShareUrl()));

                Utils.showToast("成功复制到系统剪切板");
                break;
            case R.id.ll_share_cancle:
                break;
        }
    }

    //创建一个难泄漏的handler
    private NoLeakHandler handler = new NoLeakHandler(this) {
        // The handler is created on the main thread, so these cases run there, including the ones
        // sent by the chat listener.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // While the chat tab is hidden, a new message sets the chat badge to -1, and
                // opening the tab hides it. The list is refreshed only when an adapter and a
                // recycler view exist: the adapter is attached on first use and the list scrolls
                // to index datasChat.size() - 1, the newest message.
                case ADAPTER:

                    if(llChatContainVideoAc.getVisibility() == View.GONE){
                        mBadgeChat.setBadgeNumber(-1);
                    }

                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(adapter);
                            }
                            recyclerView.scrollToPosition(datasChat.size()-1);
                        }
                    }


                    break;
                // The three dialog cases differ only in the text shown; each rebuilds dialogNobody
                // through initDialog before showing it.
                case SHOW_DIALOG_NOPERSION:
                    initDialog("暂无参会者入会");
                    dialogNobody.show();
                    break;
                case SHOW_DIALOG_END_MEETING:
                    initDialog("会议结束");
                    dialogNobody.show();
                    break;
                case SHOW_DIALOG_END_LIVE:
                    initDialog("直播结束");
                    dialogNobody.show();
                    break;
            }
        }
    };

    /**
     * Holds the activity through a WeakReference; message handling itself lives in the anonymous
     * subclass above.
     */
    private static class NoLeakHandler extends Handler {
        private WeakReference<LiveAndVideoActivity> mActivity;

        public NoLeakHandler(LiveAndVideoActivity activity) {
            this.mActivity = new WeakReference<LiveAndVideoActivity>(activity);
        }
    }

    /**
     * Assigned by initDialog just before each show.
     */
    private  Dialog dialogNobody;

    /**
     * Ticks once a second for at most countDownTime ms; onFinish only logs, so the switch to
     * playback happens in onTick.
     */
    private CountDownTimer timer = new CountDownTimer(countDownTime,1000){
        @Override
        public void onTick(long millisUntilFinished) {
            // 将距开始的毫秒格式化为 天、小时、分、秒
            long t = Utils.getBetweenTime(startTimeLive);
            // A positive remaining time from Utils.getBetweenTime(startTimeLive) keeps the
            // countdown running; any other value is treated as the start time having been reached.
            if(t > 0) {
                // The formatted remaining time is split on ":" into four fields that fill the day,
                // hour, minute and second views, in that order.
                String   dateStr = Utils.formatLongToTimeStrDay(t);
                tvCountdownDay.setText(dateStr.split(":")[0]);
                tvCountdownHour.setText(dateStr.split(":")[1]);
                tvCountdownMin.setText(dateStr.split(":")[2]);
                tvCountdownSec.setText(dateStr.split(":")[3]);
                LogUtil.i("aaa", dateStr);
            }else{ // 直播开始

                // When the server reports no live stream, the no-attendee dialog is queued;
                // playback is still attempted below.
                if(videoDetailData != null && videoDetailData.getIsExistLiveFlow() == 0){ // 没有直播流时提醒
                    Message message = new Message();
                    message.what = SHOW_DIALOG_NOPERSION;
                    handler.sendMessage(message);
                }

                llCountdownTimeLive.setVisibility(View.GONE);
                liveVideoPlayer.startPlayLogic();
                // Cancelling after the first non-positive tick stops the panel and the player
                // start from repeating every second.
                timer.cancel();
            }
        }

        @Override
        public void onFinish() {
            LogUtil.i("Timer","Timer  onFinish");
        }
    } ;
}
