/*
 * Runs a shared whiteboard inside a CallActivity, where only the participant named in launcher may
 * draw. Local touches become point events on EventBus, and onEvent(LocalPointMessage) checks their
 * order, stores them per user and serializes them for an XMPP group chat; a 500 ms timer batches
 * those messages. Remote group messages are parsed into the same point events, or into shape,
 * text, laser and clear actions. Every change asks a background HandlerThread to rebuild the whole
 * picture from the stored points and actions (guarded by lock) and repaint the SurfaceView. On the
 * wire, positions and widths are fractions of the local board size.
 */
package com.miravan.vcs.modules.call;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogData;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.FinishWhiteboardMessage;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.LaunchWhiteboardMessage;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.WhiteboardDataResponse;
import com.miravan.vcs.data.event.BasePointMessage;
import com.miravan.vcs.data.event.LocalPointMessage;
import com.miravan.vcs.data.event.RemotePointMessage;
import com.miravan.vcs.data.event.RemoteWhiteboardMessage;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.network.service.AppointmentApiService;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * 这个Fragment继承Fragment而不是DialogFragment，因为窗口在Activity内显示
 */
public class WhiteboardFragment extends Fragment{
    private static final String TAG = WhiteboardFragment.class.getSimpleName();
    private static final String ARG_CID = "PARAM_CID";
    private static final String ARG_LAUNCHER = "PARAM_Launcher";
    private static final String ARG_HAS_INIT_DATA = "PARAM_HasInitData";
    /**
     * Reference 16:9 ratio times 100, truncated: 1600/900*100 = 177.77…, stored as 177.
     * calcAndSetupWH computes the screen's ratio the same way and compares it with this value.
     */
    private static final int W_H_ratio = (int) (1600.0f / 900 * 100);
    /**
     * clearAll, drawAll and surfaceCreated fill the whole canvas with this color before drawing
     * anything.
     */
    private static final int BG_COLOR = Utils.getColor(R.color.wb_main_bg_color);
    private static final int LINE_WIDTH_1 = 5;
    private static final int LINE_WIDTH_2 = 20;
    private static final int LINE_WIDTH_ERASER = 100;
    /**
     * The eraser is a 100 px stroke in the background color. It paints over earlier strokes;
     * nothing is removed from the stored point lists.
     */
    private static final int LINE_COLOR_ERASER = BG_COLOR;
    /**
     * False by default. Then sendByXmpp queues messages for the 500 ms timer. When true, each
     * message is sent at once and initXmpp never schedules the timer.
     */
    private static boolean isSendImmediately; //是否使xmpp消息立即发送


    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.view_laser_pen)
    View view_laser_pen;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.btn_laser_pen)
    ImageView btn_laser_pen;
    @BindView(R.id.btn_pen_1)
    ImageView btn_pen_1;
    @BindView(R.id.btn_pen_2)
    ImageView btn_pen_2;
    @BindView(R.id.btn_eraser)
    ImageView btn_eraser;
    @BindView(R.id.btn_garbage)
    ImageView btn_garbage;
    @BindView(R.id.btn_color)
    ImageView btn_color;


    private String cid;
    /**
     * Username of the participant who started the board. isEditable compares against it, and
     * onEvent(RemoteWhiteboardMessage) drops messages from anyone else. A LaunchWhiteboardMessage
     * replaces it.
     */
    private String launcher;
    /**
     * Logged-in XMPP name. It keys this device's own points in pointListMap and is compared with
     * launcher to decide whether drawing is allowed.
     */
    private String xmppUsername;
    private boolean hasInitData; //是否在进入本组件时加载白板初始数据
    /**
     * isLastDownActionProcessed holds back the DOWN until the first MOVE, so a tap that ends where
     * it began is handled as a click and draws nothing. isMovedAway tells a stroke from such a tap.
     */
    private boolean isResume, isLastDownActionProcessed, isMovedAway;
    /**
     * Cast from getActivity in onViewCreated, so the fragment must be hosted by a CallActivity.
     * That activity's top, bottom and participant views are toggled here.
     */
    private CallActivity callActivity;
    /**
     * Pixel width for new pen points: LINE_WIDTH_1 or LINE_WIDTH_2. The eraser ignores it and uses
     * LINE_WIDTH_ERASER.
     */
    private int lineWidth;
    /**
     * Pen color. It starts as Color.BLUE in initView and is changed by PopwinViewHolder.onClick.
     */
    private int lineColor;
    /**
     * The active tool: a pen, the eraser or the laser pen. genAndPostEvent switches on it to
     * decide what a touch produces.
     */
    private int selectedBtnId;
    private Dialog dialog;
    /**
     * Created without content in initView. It gets its content view only in initPopwin, which runs
     * about 500 ms later.
     */
    private PopupWindow popupWindow;
    private PopwinViewHolder popwinViewHolder;
    /**
     * Toolbar bounds in root coordinates, set by PopwinViewHolder.adjustView. While it is null,
     * moveLaserPen does no toolbar check.
     */
    private Rect toolbarRect;
    /**
     * Integer position of the latest DOWN. The DOWN is held back until the first MOVE, and UP
     * compares against this position to detect a tap.
     */
    private int lastDownX, lastDownY;
    /**
     * Time of the last popup dismissal. Both the touch listener and the btn_color case ignore
     * input for 300 ms after it.
     */
    private long popwinDismissTime;
    /**
     * Board size in pixels and its offset on screen, both from calcAndSetupWH. Every coordinate
     * and width conversion multiplies or divides by the width and height.
     */
    private int local_wb_width, local_wb_height;
    private int local_wb_startX, local_wb_startY;
    /**
     * Fires the task that flushes xmppMsgList on a timer thread. It is cancelled in onDestroyView.
     */
    private Timer xmppTimer;
    private TimerTask xmppTimerTask;

    private boolean surfaceDrawFlag = false; //是否可以开始绘图了
    /**
     * Shared by every draw method on the draw thread. Each method sets its own style, width and
     * color first, because the previous call may have left other values.
     */
    private Paint paint = new Paint();
    private SurfaceHolder surfaceHolder;
    /**
     * Guards pointListMap and drawActionList. The main-thread event handlers write them, and the
     * draw thread reads them in genDrawActions.
     */
    private Object lock = new Object();
    /**
     * Raw touch points per username, in arrival order. genDrawActions turns each list into dots
     * and segments on every redraw.
     */
    private Map<String, List<BasePointMessage>> pointListMap = new HashMap<>();
    /**
     * Shapes and text received from remote messages. They are merged with the point-derived
     * actions and sorted by timestamp before drawing.
     */
    private List<DrawAction> drawActionList = new ArrayList<>();
    private DrawThread drawThread = null;
    /**
     * Posts MSG_DRAW and MSG_CLEAR to the draw thread. It stays null until
     * DrawThread.onLooperPrepared runs, so every sender checks for null first.
     */
    private Handler handler = null;
    /**
     * Serialized messages waiting for the timer, guarded by synchronizing on the list itself. The
     * main thread adds to it and the timer thread drains it.
     */
    private List<String> xmppMsgList = new ArrayList<>();

    private int testNum = 0; //仅调试用


    public WhiteboardFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the group id, the launcher and the history-replay flag into the arguments that
     * onViewCreated reads back.
     */
    public static WhiteboardFragment newInstance(String cid, String launcher, boolean hasInitData) {
        WhiteboardFragment fragment = new WhiteboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CID, cid);
        args.putString(ARG_LAUNCHER, launcher);
        args.putBoolean(ARG_HAS_INIT_DATA, hasInitData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overwrites cid and launcher in the existing argument bundle and keeps ARG_HAS_INIT_DATA. It
     * expects arguments to exist, as newInstance sets them.
     */
    private void updateArguments(String cid, String launcher){
        Bundle args = getArguments();
        args.putString(ARG_CID, cid);
        args.putString(ARG_LAUNCHER, launcher);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so board events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_whiteboard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields and hooks up both @OnClick methods. This must happen before
        // initView touches any view.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        cid = bundle.getString(ARG_CID);
        launcher = bundle.getString(ARG_LAUNCHER);
        hasInitData = bundle.getBoolean(ARG_HAS_INIT_DATA);
        LogUtil.d(TAG, "onViewCreated(): " + cid + " " + launcher + " " + hasInitData);

        callActivity = (CallActivity) getActivity();
        UserLoginInfo loginInfo = SharedPreferencesUtil.getUserLoginInfo();
        // Without an XMPP username the method stops here: no tools, draw thread, timer or popup
        // are set up. The null checks in onDestroyView cover this case.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getXmppUsername())) {
            Log.e(TAG, "onViewCreated(): xmpp账号不对 " + xmppUsername);
            Utils.showToast("xmpp账号不对");
            return;
        }
        xmppUsername = loginInfo.getXmppUsername();

        initView();
        initSurfaceView();
        // adjustView reads ll_toolbar's position and size, which only hold real values after
        // layout. The run is skipped if the fragment has lost its activity in the meantime.
        Utils.postDelayed(new Runnable(){
            @Override
            public void run(){
                if(getActivity() != null){
                    initPopwin();
                }
            }
        }, 500);

        initXmpp();

        // Must run before any point is serialized or parsed, because every coordinate conversion
        // uses local_wb_width and local_wb_height.
        calcAndSetupWH();
        // handler is created later, on the new thread. Redraw requests made before then are
        // skipped by their null checks.
        drawThread = new DrawThread("");
        drawThread.start();

        // Replays stored board history only when hasInitData was passed in, and only while an
        // activity is still attached.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity() != null && hasInitData){
                    initData();
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        // surfaceChanged asks for a redraw only while this flag is set.
        isResume = true;
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause()");
        super.onPause();
        isResume = false;
    }

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestroyView()");
        // Stops the batching timer and the draw thread's looper before unregistering. After this
        // no flush or redraw runs.
        if(xmppTimer != null){
            xmppTimer.cancel();
        }
        if(drawThread != null){
            drawThread.quit();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_laser_pen, R.id.btn_pen_1, R.id.btn_pen_2, R.id.btn_eraser, R.id.btn_garbage, R.id.btn_color, R.id.surfaceView, R.id.ll_toolbar})
    public void onClick(View view) {
        // The four tool cases each set selectedBtnId and switch the icons so exactly one tool
        // looks active.
        switch (view.getId()) {
            case R.id.btn_laser_pen: //激光笔
                selectedBtnId = R.id.btn_laser_pen;
                btn_laser_pen.setImageResource(R.drawable.board_laser_pen);
                btn_pen_1.setImageResource(R.drawable.board_pen_1_grey);
                btn_pen_2.setImageResource(R.drawable.board_pen_2_grey);
                btn_eraser.setImageResource(R.drawable.board_eraser_grey);
                break;
            case R.id.btn_pen_1: //细笔-1
                selectedBtnId = R.id.btn_pen_1;
                btn_laser_pen.setImageResource(R.drawable.board_laser_pen_grey);
                btn_pen_1.setImageResource(R.drawable.board_pen_1);
                btn_pen_2.setImageResource(R.drawable.board_pen_2_grey);
                btn_eraser.setImageResource(R.drawable.board_eraser_grey);
                lineWidth = LINE_WIDTH_1;
                // Leaving the laser pen while its pointer is showing sends position (-100,-100).
                // It falls outside the board, so moveLaserPen hides the pointer here, and the
                // serialized negative fractions hide it on receiving devices too.
                if (view_laser_pen.getVisibility() == View.VISIBLE) {
                    postEvent_laserPen(-100.0f, -100.0f);
                }
                break;
            case R.id.btn_pen_2: //细笔-2
                selectedBtnId = R.id.btn_pen_2;
                btn_laser_pen.setImageResource(R.drawable.board_laser_pen_grey);
                btn_pen_1.setImageResource(R.drawable.board_pen_1_grey);
                btn_pen_2.setImageResource(R.drawable.board_pen_2);
                btn_eraser.setImageResource(R.drawable.board_eraser_grey);
                lineWidth = LINE_WIDTH_2;
                if (view_laser_pen.getVisibility() == View.VISIBLE) {
                    postEvent_laserPen(-100.0f, -100.0f);
                }
                break;
            // lineWidth is left alone. genAndPostEvent uses LINE_WIDTH_ERASER and the background
            // color while this tool is selected.
            case R.id.btn_eraser: //橡皮擦
                selectedBtnId = R.id.btn_eraser;
                btn_laser_pen.setImageResource(R.drawable.board_laser_pen_grey);
                btn_pen_1.setImageResource(R.drawable.board_pen_1_grey);
                btn_pen_2.setImageResource(R.drawable.board_pen_2_grey);
                btn_eraser.setImageResource(R.drawable.board_eraser);
                if (view_laser_pen.getVisibility() == View.VISIBLE) {
                    postEvent_laserPen(-100.0f, -100.0f);
                }
                break;
            case R.id.btn_garbage: //垃圾桶
                // On confirm, the clear is applied locally through EventBus and sent as "5|0".
                // sendByXmpp sends that message at once and drops anything still queued.
                dialog = DialogUtil.showCustomDialog(getContext(), "清空白板", "点击“确定”按钮将会清空白板中的所有内容", "确定", "取消", new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositiveClicked() {
                        ClearAction action = new ClearAction();

                        EventBus.getDefault().post(action);
                        sendByXmpp(serializeData(action));
                    }

                    @Override
                    public void onNegativeClicked() {
                    }
                });
                break;
            case R.id.btn_color: //选择颜色
                // The popup is dismissed by outside touches, including a tap on this button. That
                // tap then arrives within 300 ms of the dismissal and is ignored, so it closes the
                // popup instead of reopening it.
                if(popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }else {
                    if (System.currentTimeMillis() - popwinDismissTime > 300) {
                        popupWindow.showAtLocation(rootView, Gravity.LEFT | Gravity.TOP, popwinViewHolder
                                .startX, popwinViewHolder.startY);
                    }
                }
                break;
            // A tap on the board first hides a visible participant list. Otherwise it toggles the
            // top and bottom bars.
            case R.id.surfaceView:
                if(callActivity.getParticipantList().getVisibility() == View.VISIBLE){
                    callActivity.getParticipantList().setVisibility(View.GONE);
                }else if(callActivity.getTopLayout().getVisibility() == View.VISIBLE){
                    hideTopAndBottomBar();
                }else{
                    showTopAndBottomBar();
                }
                break;
            case R.id.ll_toolbar:
                LogUtil.d(TAG, "onClick(): ll_toolbar");
                break;
        }
    }

    /** 一些调试代码（使用前自己重写） */
    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5})
    public void onClick_1(View view){
        // Debug buttons that post sample remote messages as xmpp_user_100.
        // onEvent(RemoteWhiteboardMessage) draws them only if that name equals launcher. btn_4 has
        // no case.
        switch (view.getId()){
            case R.id.btn_1: //绘圆
                RemoteWhiteboardMessage msg1 = new RemoteWhiteboardMessage("2|1|0.397890625,0.3671875|0.05|0.004|000000", "xmpp_user_100");
                EventBus.getDefault().post(msg1);
                break;
            case R.id.btn_2: //绘直线
                RemoteWhiteboardMessage msg2 = new RemoteWhiteboardMessage("2|6|0.30,0.30|0.40,0.50|0.004|000000", "xmpp_user_100");
                EventBus.getDefault().post(msg2);
                break;
            case R.id.btn_3: //绘矩形
                RemoteWhiteboardMessage msg = new RemoteWhiteboardMessage("2|3|0.475890625,0.3051875|0.06|0.074|0.004|000000", "xmpp_user_100");
                EventBus.getDefault().post(msg);
                break;
            case R.id.btn_5: //绘文字
                RemoteWhiteboardMessage msg3 = new RemoteWhiteboardMessage("3|0.344,0.222|abc|0.018|000000", "xmpp_user_100");
                EventBus.getDefault().post(msg3);
                break;
        }
    }

    private void initView(){
        // Entering the board hides the call bars so the board can fill the screen area.
        if(callActivity.getTopLayout().getVisibility() == View.VISIBLE){
            hideTopAndBottomBar();
        }
        // Only the launcher sees the tools. Other participants can only watch.
        if (isEditable()) {
            ll_toolbar.setVisibility(View.VISIBLE);
        } else {
            ll_toolbar.setVisibility(View.GONE);
        }
        lineWidth = LINE_WIDTH_1;
        lineColor = Color.BLUE;
        selectedBtnId = R.id.btn_pen_1;
        btn_laser_pen.setImageResource(R.drawable.board_laser_pen_grey);
        btn_pen_1.setImageResource(R.drawable.board_pen_1);
        btn_pen_2.setImageResource(R.drawable.board_pen_2_grey);
        btn_eraser.setImageResource(R.drawable.board_eraser_grey);
        // Created here so the btn_color case and the touch listener can call isShowing before
        // initPopwin fills it.
        popupWindow = new PopupWindow(getContext());

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are swallowed while the color popup is open and for 300 ms after it
                // closes, so the touch that dismissed it does not start a stroke.
                if (popupWindow.isShowing()) {
                    return true;
                }
                if (System.currentTimeMillis() - popwinDismissTime < 300) {
                    return true;
                }

                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "MotionEvent.ACTION_DOWN: " + event.getX() + " " + event.getY());
                        // DOWN only records the position. Nothing is posted until a MOVE or UP
                        // shows whether this is a stroke or a tap.
                        lastDownX = (int) event.getX();
                        lastDownY = (int) event.getY();
                        isLastDownActionProcessed = false;
                        isMovedAway = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Set once any MOVE leaves the DOWN's integer position, and never reset
                        // until the next DOWN.
                        if((int) event.getX() != lastDownX || (int) event.getY() != lastDownY){
                            isMovedAway = true;
                        }
                        // The held DOWN is posted just before the first MOVE, at the original DOWN
                        // position, so the stroke starts where the finger landed.
                        if(!isLastDownActionProcessed){
                            isLastDownActionProcessed = true;
                            genAndPostEvent(MotionEvent.ACTION_DOWN, lastDownX, lastDownY);
                        }
                        Log.d(TAG, "MotionEvent.ACTION_MOVE: " + event.getX() + " " + event.getY());
                        genAndPostEvent(MotionEvent.ACTION_MOVE, event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        // Same integer position as the DOWN, without moving away in between, means a
                        // tap on the board. A DOWN that a MOVE in place posted is ended with an UP.
                        if(!isMovedAway && (int) event.getX() == lastDownX && (int) event.getY() == lastDownY){ //点击事件
                            if(isLastDownActionProcessed){
                                genAndPostEvent(MotionEvent.ACTION_UP, event.getX(), event.getY());
                            }
                            isLastDownActionProcessed = true;
                            // The tap is handled as a click on the board, which toggles the call
                            // bars as in onClick.
                            onClick(surfaceView);
                        }else{
                            Log.d(TAG, "MotionEvent.ACTION_UP: " + event.getX() + " " + event.getY());
                            // If no MOVE came but UP lands elsewhere, the UP goes out without a
                            // DOWN. filterLocalMessage drops it unless the user's last stored
                            // point is a DOWN or MOVE.
                            genAndPostEvent(MotionEvent.ACTION_UP, event.getX(), event.getY());
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void initSurfaceView(){
        // Places this surface above other SurfaceViews in the same window while keeping it under
        // the window's normal views, such as the toolbar.
        surfaceView.setZOrderMediaOverlay(true);
        surfaceHolder = surfaceView.getHolder();
        // Translucent format. Empty areas still look like the background only because every draw
        // fills the canvas with BG_COLOR.
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT); //透明背景
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.i(TAG, "surfaceCreated()");
                // Paints the new surface with the background immediately. surfaceDrawFlag then
                // lets clearAll and drawAll lock the canvas.
                Canvas canvas = holder.lockCanvas();
                canvas.drawColor(BG_COLOR);
                holder.unlockCanvasAndPost(canvas);
                surfaceDrawFlag = true;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil.i(TAG, "surfaceChanged()");
                // A size change wipes the surface, so a full redraw is requested. It is only
                // requested while resumed and once the draw thread has its handler.
                if(isResume && handler != null){
                    handler.sendEmptyMessage(DrawThread.MSG_DRAW); //若surfaceView的尺寸有变化，需要重绘
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.i(TAG, "surfaceDestroyed()");
                // Cleared before the surface goes away, so the draw thread stops trying to lock
                // its canvas.
                surfaceDrawFlag = false;
            }
        });

        paint.setAntiAlias(true); //抗锯齿
        paint.setFilterBitmap(true);
    }

    private void initPopwin(){
        View popwinView = LayoutInflater.from(getContext()).inflate(R.layout.view_popwin_wb, null);
        // Binding also runs adjustView, which sets the popup position and toolbarRect.
        popwinViewHolder = new PopwinViewHolder(popwinView);
        popupWindow.setContentView(popwinView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        // Lets touches outside the popup dismiss it. Each dismissal records popwinDismissTime.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popwinDismissTime = System.currentTimeMillis();
            }
        });
    }

    private void initXmpp(){
        xmppTimer = new Timer();
        xmppTimerTask = new TimerTask(){
            @Override
            public void run() {
                // Synchronized with sendByXmpp, which adds to and clears the same list from the
                // main thread.
                synchronized (xmppMsgList){
                    int cnt = xmppMsgList.size();
                    if(cnt == 0){
                        return;
                    }else if(cnt == 1){
                        sendByXmpp_real(xmppMsgList.get(0));
                    }else{
                        // Batches are joined with "$". For a, b and c the builder holds "$a$b$c",
                        // and substring(1) sends "a$b$c". Receivers split it the same way.
                        StringBuilder sb = new StringBuilder();
                        for(String msg : xmppMsgList){
                            sb.append("$");
                            sb.append(msg);
                        }
                        sendByXmpp_real(sb.toString().substring(1));
                    }
                    // The queue is emptied even when sendByXmpp_real returned early because XMPP
                    // was unavailable. Those messages are not retried.
                    xmppMsgList.clear();
                }
            }
        };
        if(!isSendImmediately) {
            // Runs at once and then every 500 ms, so a queued point waits at most about half a
            // second.
            xmppTimer.schedule(xmppTimerTask, 0, 500);
        }
    }

    private void initData() {
        LogUtil.d(TAG, "initData()");
        // History comes from Globals. A null value means there is nothing to replay.
        GroupChatLogData data = Globals.getWhiteboardInitData();
        if (data == null) {
            LogUtil.d(TAG, "无初始数据");
            return;
        }
        List<GroupChatLogBean> list = data.list;

        List<String> targetList = new ArrayList<>();
        String lastShapeData = null;
        for(GroupChatLogBean bean : list){
            // Each history entry may hold several messages joined by "$", the same framing the
            // timer uses.
            for(String msgData : bean.getContent().split("\\$")){
                if(TextUtils.isEmpty(msgData)){
                    continue;
                }
                // Strokes (1), shapes (2) and text (3) keep their order. Only the newest laser
                // position (4) is kept. A clear (5) drops everything gathered so far.
                switch (msgData.substring(0, 1)){
                    case "1":
                        targetList.add(msgData);
                        break;
                    case "2":
                        targetList.add(msgData);
                        break;
                    case "3":
                        targetList.add(msgData);
                        break;
                    case "4":
                        // Overwritten on every laser message, so only the final position survives.
                        lastShapeData = msgData;
                        break;
                    case "5":
                        targetList.clear();
                        lastShapeData = null;
                        break;
                }
            }
        }
        if(lastShapeData != null){
            // Added after all strokes so replay ends with the pointer at its last position. For
            // "1…$4|a$5|0$2…$4|b" the list becomes ["2…", "4|b"].
            targetList.add(lastShapeData);
        }

        if(targetList.size() > 0){
            for(String msgData : targetList){
                // Posted under launcher's name so onEvent(RemoteWhiteboardMessage) accepts them
                // whoever first sent them.
                RemoteWhiteboardMessage remoteMsg = new RemoteWhiteboardMessage(msgData, launcher);
                EventBus.getDefault().post(remoteMsg);
            }
        }
    }

    private boolean isEditable(){
        // False when launcher is null. xmppUsername is set before any caller reaches this.
        return xmppUsername.equals(launcher);
    }

    private boolean isEditable(String who){
        // who must not be null. A null launcher makes every sender rejected.
        return who.equals(launcher);
    }

    /** 根据屏幕真实宽高比例，动态调整surfaceView的宽高 */
    private void calcAndSetupWH(){
        // max and min make the result independent of orientation. 1080×1920 portrait is treated as
        // 1920 wide and 1080 high.
        int[] temp = Utils.windowXY(getActivity());
        int wPx = Math.max(temp[0], temp[1]), hPx = Math.min(temp[0], temp[1]);
        Log.d(TAG, "屏幕宽高 " + wPx + " " + hPx);
        int wh_Ratio = (int) (wPx*1.0f/hPx * 100);
        // Screen wider than 16:9, such as 2340×1080 (ratio 216): width 1080*16/9+1 = 1921, height
        // 1080, startX (2340-1921)/2 = 209.
        if(wh_Ratio > W_H_ratio){
            local_wb_width = hPx * 16 / 9 + 1;
            local_wb_height = hPx;
            local_wb_startX = (wPx - local_wb_width) / 2;
            local_wb_startY = 0;
        }else if(wh_Ratio < W_H_ratio){
            local_wb_width = wPx;
            local_wb_height = wPx * 9 / 16 + 1;
            local_wb_startX = 0;
            local_wb_startY = (hPx - local_wb_height) / 2;
        }else{
            //wPx / hPx = 16 / 9
            local_wb_width = wPx;
            local_wb_height = hPx;
            local_wb_startX = 0;
            local_wb_startY = 0;
        }
        Log.d(TAG, "白板宽高-起点 " + local_wb_width + " " + local_wb_height + " " + local_wb_startX + " " + local_wb_startY);
        // The cast requires surfaceView's parent to be a LinearLayout. Weight 0 keeps the fixed
        // pixel size from being stretched.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = local_wb_width;
        params.height = local_wb_height;
        params.weight = 0;
        surfaceView.setLayoutParams(params);
    }

    /** 产生事件 */
    private void genAndPostEvent(int opt, float x, float y){
        // Non-launchers never create events, even though the touch listener still runs for them.
        if(!isEditable()){
            return;
        }
        int touchType;
        switch (selectedBtnId){
            case R.id.btn_pen_1:
            case R.id.btn_pen_2:
                // Pen and eraser points go to onEvent(LocalPointMessage), which filters, sends and
                // stores them.
                touchType = translateTouchType_local(opt);
                LocalPointMessage pointMessage = new LocalPointMessage(touchType, x, y, lineWidth, lineColor);
                pointMessage.setTimestamp(System.currentTimeMillis());
                pointMessage.setXmppUsername(xmppUsername);
                EventBus.getDefault().post(pointMessage);
                break;
            case R.id.btn_laser_pen: //激光笔
                // The laser ignores opt: DOWN, MOVE and UP all just move the pointer. It is never
                // stored, only shown and sent.
                LaserPenAction laserPenAction = new LaserPenAction(x, y);
                laserPenAction.timestamp = System.currentTimeMillis();
                laserPenAction.xmppUsername = xmppUsername;
                EventBus.getDefault().post(laserPenAction);
                sendByXmpp(serializeData(laserPenAction));
                break;
            case R.id.btn_eraser: //橡皮擦
                touchType = translateTouchType_local(opt);
                LocalPointMessage pointMessage2 = new LocalPointMessage(touchType, x, y, LINE_WIDTH_ERASER, LINE_COLOR_ERASER);
                pointMessage2.setTimestamp(System.currentTimeMillis());
                pointMessage2.setXmppUsername(xmppUsername);
                EventBus.getDefault().post(pointMessage2);
                break;
            default:
                LogUtil.e(TAG, "selectedBtnId 值不对 " + selectedBtnId);
                break;
        }
    }

    /**
     * Same laser path as in genAndPostEvent, without the editability and tool checks.
     */
    private void postEvent_laserPen(float x, float y){
        LaserPenAction laserPenAction = new LaserPenAction(x, y);
        laserPenAction.timestamp = System.currentTimeMillis();
        laserPenAction.xmppUsername = xmppUsername;
        EventBus.getDefault().post(laserPenAction);
        sendByXmpp(serializeData(laserPenAction));
    }

    private void moveLaserPen(int x, int y) {
        // Takes board pixels with inclusive bounds, so (0,0) through (width,height) show the
        // pointer. A pointer over the toolbar is hidden.
        if (x >= 0 && y >= 0 && x <= local_wb_width && y <= local_wb_height) {
            if (toolbarRect != null && toolbarRect.contains(x, y)) {
                view_laser_pen.setVisibility(View.GONE);
                return;
            }
            view_laser_pen.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_laser_pen.getLayoutParams();
            // Board coordinates are shifted by the board's offset so the margins place the pointer
            // inside the root FrameLayout.
            params.leftMargin = local_wb_startX + x;
            params.topMargin = local_wb_startY + y;
            view_laser_pen.setLayoutParams(params);
        } else {
            view_laser_pen.setVisibility(View.GONE);
        }
    }

    // 触点类型: 1-按下 2-移动 3-抬起; 返回true表示该消息应被过滤
    private boolean filterLocalMessage(LocalPointMessage message){
        // Accepts a DOWN only as the user's first point or right after an UP. Accepts a MOVE or UP
        // only after a DOWN or MOVE. Anything else, such as a repeated DOWN, is filtered. Expects
        // the user's list to exist; it also holds the launcher's replayed (remote) points.
        BasePointMessage lastPm;
        synchronized (lock){
            List<BasePointMessage> list = pointListMap.get(message.getXmppUsername());
            if(list.size() > 0){
                lastPm = list.get(list.size()-1);
            }else{
                lastPm = null;
            }
        }
        switch (message.getTouchType()){
            case 1: //按下
                if(lastPm == null){
                    return false;
                }else{
                    if(lastPm.getTouchType() == 3){
                        return false;
                    }
                }
                break;
            case 2: //移动
                if(lastPm == null){
                    return true;
                }else{
                    if(lastPm.getTouchType() == 1 ||
                            lastPm.getTouchType() == 2){
                        return false;
                    }
                }
                break;
            case 3: //抬起
                if(lastPm == null){
                    return true;
                }else{
                    if(lastPm.getTouchType() == 1 ||
                            lastPm.getTouchType() == 2){
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Applies the same DOWN/MOVE/UP order rules as filterLocalMessage to a remote user's list, and
     * returns true when the point must be dropped.
     */
    private boolean filterRemoteMessage(RemotePointMessage message){
        BasePointMessage lastPm;
        synchronized (lock){
            List<BasePointMessage> list = pointListMap.get(message.getXmppUsername());
            if(list.size() > 0){
                lastPm = list.get(list.size()-1);
            }else{
                lastPm = null;
            }
        }
        switch (message.getTouchType()){
            case 1: //按下
                if(lastPm == null){
                    return false;
                }else{
                    if(lastPm.getTouchType() == 3){
                        return false;
                    }
                }
                break;
            case 2: //移动
                if(lastPm == null){
                    return true;
                }else{
                    if(lastPm.getTouchType() == 1
                            || lastPm.getTouchType() == 2) {
                        return false;
                    }
                }
                break;
            case 3: //抬起
                if(lastPm == null){
                    return true;
                }else{
                    if(lastPm.getTouchType() == 1
                            || lastPm.getTouchType() == 2) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchWhiteboardMessage message) {
        // A new session can change who draws. Toolbar visibility is recomputed for the new
        // launcher and the old picture is cleared.
        launcher = message.getMsgData().getXmppUsername();
        if(callActivity.getTopLayout().getVisibility() == View.VISIBLE){
            hideTopAndBottomBar();
        }
        if (isEditable()) {
            ll_toolbar.setVisibility(View.VISIBLE);
        } else {
            ll_toolbar.setVisibility(View.GONE);
        }
        surfaceView.setZOrderMediaOverlay(true);

        EventBus.getDefault().post(new ClearAction()); //清空上一次白板内容

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishWhiteboardMessage message) {
        // The surface leaves the media-overlay layer and the board is cleared when the session
        // ends.
        surfaceView.setZOrderMediaOverlay(false);

        EventBus.getDefault().post(new ClearAction()); //清空上一次白板内容
    }

    /**
     * Order matters: the filter compares against the last stored point, so it runs before the add.
     * Only accepted points are sent out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalPointMessage message) {
        //0-初始化(第一次画板)
        synchronized (lock) {
            List<BasePointMessage> list = pointListMap.get(message.getXmppUsername());
            // Creates the list so the filter's list.size() call has a list to read for a user's
            // first point.
            if (list == null) {
                list = new ArrayList<>();
                pointListMap.put(message.getXmppUsername(), list);
            }
        }

        //1-检查事件是否“合理”
        if(filterLocalMessage(message)){
            Log.w(TAG, "过滤掉一个本地点消息");
            return;
        }

        //2-发送给外部
        sendByXmpp(serializeData(message));

        //3-发送给内部
        synchronized (lock) {
            List<BasePointMessage> list = pointListMap.get(message.getXmppUsername());
            list.add(message);
        }

        //4-发送消息给绘图线程
        if (handler != null) {
            handler.sendEmptyMessage(DrawThread.MSG_DRAW);
        }
    }

    /**
     * Same as the local handler, but nothing is sent back out. This avoids echoing remote points
     * into the chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemotePointMessage message) {
        //0-初始化(第一次画板)
        synchronized (lock) {
            List<BasePointMessage> list = pointListMap.get(message.getXmppUsername());
            if (list == null) {
                list = new ArrayList<>();
                pointListMap.put(message.getXmppUsername(), list);
            }
        }

        //1-检查事件是否“合理”
        if(filterRemoteMessage(message)){
            Log.w(TAG, "过滤掉一个远程点消息");
            return;
        }

        //2-直接存储
        synchronized (lock) {
            List<BasePointMessage> list = pointListMap.get(message.getXmppUsername());
            list.add(message);
        }

        //3-发送消息给绘图线程
        if (handler != null) {
            handler.sendEmptyMessage(DrawThread.MSG_DRAW);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteWhiteboardMessage message){
        Log.d(TAG, "onEvent(): RemoteWhiteboardMessage " + message.getData());
        // Only the launcher's messages are drawn. Messages from anyone else are ignored.
        if(!isEditable(message.getXmppUsername())){
            return;
        }
        String data = message.getData();
        // One XMPP body may carry a "$"-joined batch. Empty pieces are skipped.
        for(String oneMsg : data.split("\\$")){
            if(TextUtils.isEmpty(oneMsg)){
                continue;
            }
            try {
                handleRemoteWhiteboardMessage(message, oneMsg);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "handleRemoteWhiteboardMessage(): 消息格式不对 " + oneMsg + " " + e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearAction action){
        // Empties both stores under the lock, so the next redraw finds nothing.
        synchronized (lock) {
            pointListMap.clear(); //清空点事件
            drawActionList.clear(); //清空绘图事件
        }

        moveLaserPen(-1, -1); //激光笔离开
        if (handler != null) {
            // MSG_CLEAR only paints the background. Any later MSG_DRAW rebuilds from the now-empty
            // lists.
            handler.sendEmptyMessage(DrawThread.MSG_CLEAR);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawAction action){
        Log.d(TAG, "onEvent(): DrawAction " + action.xmppUsername);

        synchronized (lock){
            // Stored permanently until a clear, and redrawn on every MSG_DRAW.
            drawActionList.add(action);
        }

        if(handler != null){
            handler.sendEmptyMessage(DrawThread.MSG_DRAW);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaserPenAction action) {
        // Float positions are truncated to whole pixels.
        moveLaserPen((int) action.x, (int) action.y);
    }


    ///////////////////////////////// 处理远程白板消息////////////////////////////////////
    // 处理一条远程白板消息, 各字段以"|"分隔, 第一个字段为消息类别
    private void handleRemoteWhiteboardMessage(RemoteWhiteboardMessage message, String oneMsg){
        // Fields are split on "|" and the first names the category. Text containing "|" or "$"
        // would therefore be cut apart.
        String[] tokens = oneMsg.split("\\|");
        if(tokens == null || tokens.length == 0){
            return;
        }
        String category = tokens[0];
        switch (category){
            case "1": //笔画点
            {
                // Format "1|x,y|width|RRGGBB|touch". On a 1600×900 board,
                // "1|0.5,0.25|0.003125|FF0000|1" gives (800,225), width (int)5.0 = 5, red, and
                // wire touch 1 becomes MOVE (2).
                String[] temp = tokens[1].split(",");
                float x = translateX_standard2local(Float.valueOf(temp[0]));
                float y = translateY_standard2local(Float.valueOf(temp[1]));
                int lineWidth = (int) translateX_standard2local(Float.valueOf(tokens[2]));
                int lineColor = translateColor_hex2int(tokens[3]);
                int touchType = Integer.valueOf(tokens[4]);
                RemotePointMessage pointMessage = new RemotePointMessage(translateTouchType_remote(touchType), x, y, lineWidth, lineColor);
                pointMessage.setTimestamp(System.currentTimeMillis());
                pointMessage.setXmppUsername(message.getXmppUsername());
                EventBus.getDefault().post(pointMessage);
            }
                break;
            case "2": //几何图形
                parseShapeAndPostEvent2(tokens, message.getXmppUsername());
                break;
            case "3": //绘文字
            {
                // Format "3|x,y|text|size|RRGGBB". The size is scaled by board width like other
                // widths, and x,y is the text's left baseline point.
                String[] temp = tokens[1].split(",");
                float x = translateX_standard2local(Float.valueOf(temp[0]));
                float y = translateY_standard2local(Float.valueOf(temp[1]));
                String text = tokens[2];
                int size = (int) translateX_standard2local(Float.valueOf(tokens[3]));
                int color = translateColor_hex2int(tokens[4]);
                TextDrawAction action = new TextDrawAction(x, y, text, size, color);
                action.xmppUsername = message.getXmppUsername();
                action.timestamp = System.currentTimeMillis();
                EventBus.getDefault().post(action);
            }
                break;
            case "4": //激光笔
            {
                // Format "4|x,y". The pointer position is scaled to board pixels.
                String[] temp = tokens[1].split(",");
                float x = Float.valueOf(temp[0]);
                float y = Float.valueOf(temp[1]);
                LaserPenAction action = new LaserPenAction(translateX_standard2local(x), translateY_standard2local
                        (y));
                action.xmppUsername = message.getXmppUsername();
                action.timestamp = System.currentTimeMillis();
                EventBus.getDefault().post(action);
            }
                break;
            case "5": //清空画板
                EventBus.getDefault().post(new ClearAction());
                break;
            default:
                LogUtil.e(TAG, "RemoteWhiteboardMessage(): " + tokens[0]);
                break;
        }
    }

    /**
     * Older shape layout "2|kind|x1,y1|x2,y2": coordinates are used as given, without scaling to
     * pixels, and width and color come from the local pen. The circle uses only the horizontal
     * extent dx as its diameter.
     */
    private void parseShapeAndPostEvent(String[] tokens, String xmppUsername){
        // tokens = "2|1|0.475890625,0.3051875|0.5248046875,0.5675|"
        String[] temp1 = tokens[2].split(",");
        float startX = Float.valueOf(temp1[0]);
        float startY = Float.valueOf(temp1[1]);
        String[] temp2 = tokens[3].split(",");
        float endX = Float.valueOf(temp2[0]);
        float endY = Float.valueOf(temp2[1]);
        float dx = endX - startX;
        int width = lineWidth;
        int color = lineColor;

        ShapeDrawAction action;
        switch (tokens[1]) {
            case "1": //圆形
                action = new CircleDrawAction(startX + dx/2, startY + dx/2, dx/2, width, color);
                break;
            case "2": //三角形
                action = new TriangleDrawAction(startX + dx/2, startY, startX, endY, endX, endY, width, color);
                break;
            case "3": //矩形
                action = new RectDrawAction(startX, startY, endX, endY, width, color);
                break;
            case "4": //五角星
                action = new PentastarDrawAction(startX, startY, endX, endY, width, color);
                break;
            case "5": //箭头
                action = new ArrowDrawAction(startX, startY, endX, endY, width, color);
                break;
            default:
                LogUtil.e(TAG, "parseShapeAndPostEvent(): " + tokens[1]);
                action = null;
                break;
        }
        action.timestamp = System.currentTimeMillis();
        action.xmppUsername = xmppUsername;
        EventBus.getDefault().post(action);
    }

    /**
     * Shape layout "2|kind|…|width|RRGGBB" with fractional positions scaled to pixels. Kinds 1
     * (circle), 2 (triangle), 3 (rectangle) and 6 (line) are handled; any other kind posts
     * nothing.
     */
    private void parseShapeAndPostEvent2(String[] tokens, String xmppUsername){
        ShapeDrawAction action;
        switch(tokens[1]){
            case "1": //圆形
            {
                String[] temp = tokens[2].split(",");
                float x = translateX_standard2local(Float.valueOf(temp[0]));
                float y = translateY_standard2local(Float.valueOf(temp[1]));
                // The radius is scaled by board width, so a circle stays round when the board is
                // 16:9.
                float radius = translateX_standard2local(Float.valueOf(tokens[3]));
                int width = (int) translateX_standard2local(Float.valueOf(tokens[4]));
                int color = translateColor_hex2int(tokens[5]);
                action = new CircleDrawAction(x, y, radius, width, color);
            }
            break;
            case "2": //三角形
            {
                String[] temp = tokens[2].split(",");
                float x1 = translateX_standard2local(Float.valueOf(temp[0]));
                float y1 = translateY_standard2local(Float.valueOf(temp[1]));
                String[] temp2 = tokens[3].split(",");
                float x2 = translateX_standard2local(Float.valueOf(temp2[0]));
                float y2 = translateY_standard2local(Float.valueOf(temp2[1]));
                String[] temp3 = tokens[4].split(",");
                float x3 = translateX_standard2local(Float.valueOf(temp3[0]));
                float y3 = translateY_standard2local(Float.valueOf(temp3[1]));
                int width = (int) translateX_standard2local(Float.valueOf(tokens[5]));
                int color = translateColor_hex2int(tokens[6]);
                action = new TriangleDrawAction(x1, y1, x2, y2, x3, y3, width, color);
            }
            break;
            case "3": //矩形
            {
                String[] temp = tokens[2].split(",");
                float x1 = translateX_standard2local(Float.valueOf(temp[0]));
                float y1 = translateY_standard2local(Float.valueOf(temp[1]));
                float x2 = translateX_standard2local(Float.valueOf(tokens[3]));
                float y2 = translateY_standard2local(Float.valueOf(tokens[4]));
                int width = (int) translateX_standard2local(Float.valueOf(tokens[5]));
                int color = translateColor_hex2int(tokens[6]);
                // Tokens 3 and 4 are width and height fractions added to the corner. On 1600×900,
                // x,y 0.5,0.5 with 0.1 and 0.2 gives (800,450)-(960,630).
                action = new RectDrawAction(x1, y1, x1+x2, y1+y2, width, color);
            }
            break;
            case "6": //直线
            {
                String[] temp = tokens[2].split(",");
                float x1 = translateX_standard2local(Float.valueOf(temp[0]));
                float y1 = translateY_standard2local(Float.valueOf(temp[1]));
                String[] temp2 = tokens[3].split(",");
                float x2 = translateX_standard2local(Float.valueOf(temp2[0]));
                float y2 = translateY_standard2local(Float.valueOf(temp2[1]));
                int width = (int) translateX_standard2local(Float.valueOf(tokens[4]));
                int color = translateColor_hex2int(tokens[5]);
                action = new LineDrawAction(x1, y1, x2, y2, width, color);
            }
            break;
            default:
                action = null;
                break;
        }

        if(action != null) {
            action.timestamp = System.currentTimeMillis();
            action.xmppUsername = xmppUsername;
            EventBus.getDefault().post(action);
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////// 序列化数据的地方//////////////////////////////////////
    private void sendByXmpp(String data){
        // Every outgoing message passes through here, except that the timer calls sendByXmpp_real
        // directly for a batch.
        if(isSendImmediately) {
            sendByXmpp_real(data);
        }else{
            // Queued messages would be wiped on receivers by the clear anyway, so they are
            // discarded and "5|0" goes out immediately instead of waiting for the timer.
            if(data.equals("5|0")) { //1-清空消息,清空之前所有
                synchronized (xmppMsgList) {
                    xmppMsgList.clear();
                }
                sendByXmpp_real(data);
            }else { //2-正常消息
                synchronized (xmppMsgList) {
                    xmppMsgList.add(data);
                }
            }
        }
    }

    private void sendByXmpp_real(String data) {
        // Without a connected XMPP connection and a group chat, the data is only logged and lost.
        if (AppApplication.xmppConnection == null || !AppApplication.xmppConnection.isConnected() ||
                Globals.getMuc() == null) {
            LogUtil.d(TAG, "sendByXmpp_real(): xmpp 不可用 " + AppApplication.xmppConnection + " " + Globals.getMuc());
            return;
        }
        WhiteboardDataResponse sendResponse = new WhiteboardDataResponse();
        // Wrapped as JSON with type 4000 and subject "4000". That is the channel receivers read
        // whiteboard data from.
        sendResponse.msgType = 4000;
        sendResponse.setMsgData(data);
        Message message = Globals.getMuc().createMessage();
        message.setBody(GsonTools.objectToJson(sendResponse));
        message.setSubject("4000");
        try {
            Globals.getMuc().sendMessage(message);
        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }

    //私有数据→远程消息4000
    private String serializeData(LocalPointMessage pm){
        // Local touch types 1/2/3 go on the wire as 0/1/2. For example, a blue 5 px DOWN at
        // (192.1,108) on 1921×1080 gives "1|0.100000,0.100000|0.002603|0000FF|0".
        int touchType;
        switch (pm.getTouchType()){
            case 1: //按下
                touchType = 0;
                break;
            case 2: //移动
                touchType = 1;
                break;
            case 3: //抬起
                touchType = 2;
                break;
            default:
                touchType = -1;
                break;
        }
        return String.format(Locale.US, "1|%f,%f|%f|%s|%d", translateX_local2standard(pm.getX()), translateY_local2standard(pm.getY()),
                translateX_local2standard(pm.getWidth()), translateColor_int2hex(pm.getColor()), touchType);
    }

    //私有数据→远程消息4000
    private String serializeData(LaserPenAction action){
        // Locale.US keeps "." as the decimal separator, so Float.valueOf can parse the text on any
        // device.
        return String.format(Locale.US, "4|%f,%f", translateX_local2standard(action.x), translateY_local2standard(action.y));
    }

    //私有数据→远程消息4000
    private String serializeData(ClearAction action){
        return "5|0";
    }
    //////////////////////////////////////////////////////////////////////////////////////

    // MotionEvent动作 → 触点类型(1-按下 2-移动 3-抬起)
    private static int translateTouchType_local(int raw) {
        // Throws for any other action. The touch listener only passes DOWN, MOVE and UP.
        switch (raw) {
            case MotionEvent.ACTION_DOWN:
                return 1;
            case MotionEvent.ACTION_MOVE:
                return 2;
            case MotionEvent.ACTION_UP:
                return 3;
            default:
                throw new RuntimeException("translateTouchType_local(): "+raw);
        }
    }

    // 远程触点类型(0-按下 1-移动 2-抬起) → 触点类型(1-按下 2-移动 3-抬起)
    private static int translateTouchType_remote(int raw) {
        // Inverse of the mapping in serializeData. Any other value throws, and
        // onEvent(RemoteWhiteboardMessage) catches that.
        switch (raw) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                throw new RuntimeException("translateTouchType_remote(): "+raw);
        }
    }

    /**
     * Maps from a 1600×900 grid to board pixels plus one, changing the message in place. On
     * 1921×1080, (800,450) becomes (961.5,541).
     */
    private void translateXY(RemotePointMessage message) {
        float x = message.getX() * local_wb_width / 1600 + 1;
        float y = message.getY() * local_wb_height / 900 + 1;
        Log.d(TAG, String.format(Locale.getDefault(), "translateXY(): %f %f -> %f %f", message.getX(), message.getY(),
                x, y));
        message.setX(x);
        message.setY(y);
    }

    //本地坐标 → 标准坐标(相对白板宽度的比例)
    private float translateX_local2standard(float raw){
        // For example, 960.5 on a 1921 px board gives 0.5. Line widths are also divided by the
        // width.
        return raw / local_wb_width;
    }

    //本地坐标 → 标准坐标(相对白板高度的比例)
    private float translateY_local2standard(float raw){
        return raw / local_wb_height;
    }

    /**
     * Inverse scaling. A receiver with a different board size maps the same fraction to its own
     * pixels.
     */
    private float translateX_standard2local(float raw){
        return raw * local_wb_width;
    }

    private float translateY_standard2local(float raw){
        return raw * local_wb_height;
    }

    /**
     * Alpha is dropped and each channel is padded to two upper-case digits. Color.BLUE gives
     * "0000FF".
     */
    private String translateColor_int2hex(int colorInt){
        StringBuilder sb = new StringBuilder();
        String r = Integer.toHexString(Color.red(colorInt));
        String g = Integer.toHexString(Color.green(colorInt));
        String b = Integer.toHexString(Color.blue(colorInt));
        r = r.length() == 1 ? "0"+r : r;
        g = g.length() == 1 ? "0"+g : g;
        b = b.length() == 1 ? "0"+b : b;
        return sb.append(r.toUpperCase()).append(g.toUpperCase()).append(b.toUpperCase()).toString();
    }

    /**
     * parseColor accepts "#RRGGBB". Bad input throws IllegalArgumentException, which the remote
     * handler catches.
     */
    private int translateColor_hex2int(String colorHex){
        return Color.parseColor("#"+colorHex);
    }

    /**
     * For each user, the first point only becomes the "previous" point. A later DOWN adds a dot,
     * and each MOVE or UP adds a segment from the previous point. D(0,0), M(5,0), U(5,5) yields
     * lines (0,0)-(5,0) and (5,0)-(5,5).
     */
    private void genDrawActions(List<DrawAction> outList){
        synchronized (lock) {
            outList.clear();

            for(Map.Entry<String, List<BasePointMessage>> entry : pointListMap.entrySet()){
                List<BasePointMessage> pmList = entry.getValue();
                BasePointMessage tempPM = null;
                for(BasePointMessage pm : pmList){
                    if(tempPM == null) {
                        tempPM = pm;
                        continue;
                    }

                    switch (pm.getTouchType()){
                        case 1: //按下
                            PointDrawAction downAction = new PointDrawAction(pm.getX(), pm.getY(), pm.getWidth(), pm
                                    .getColor());
                            downAction.timestamp = pm.getTimestamp();
                            downAction.xmppUsername = pm.getXmppUsername();
                            outList.add(downAction);
                            break;
                        case 2: //移动
                            LineDrawAction moveAction = new LineDrawAction(tempPM.getX(), tempPM.getY(), pm.getX(), pm
                                    .getY(), pm.getWidth(), pm.getColor());
                            moveAction.timestamp = pm.getTimestamp();
                            moveAction.xmppUsername = pm.getXmppUsername();
                            outList.add(moveAction);
                            break;
                        case 3: //抬起
                            LineDrawAction upAction = new LineDrawAction(tempPM.getX(), tempPM.getY(), pm.getX(), pm
                                    .getY(), pm.getWidth(), pm.getColor());
                            upAction.timestamp = pm.getTimestamp();
                            upAction.xmppUsername = pm.getXmppUsername();
                            outList.add(upAction);
                            break;
                    }

                    tempPM = pm;
                }
            }

            // Shapes and text are merged in and everything is sorted by timestamp, so later
            // strokes paint over earlier ones whoever made them. The sort is stable, so ties keep
            // their list order.
            outList.addAll(drawActionList);
            Collections.sort(outList, new Comparator<DrawAction>() {
                @Override
                public int compare(DrawAction o1, DrawAction o2) {
                    if(o1.timestamp > o2.timestamp){
                        return 1;
                    }else if(o1.timestamp < o2.timestamp){
                        return -1;
                    }
                    return 0;
                }
            });

        }
    }

    /** 清空SurfaceView */
    private void clearAll(){
        // Paints only the background. It does nothing while the surface is missing or a canvas
        // can't be locked.
        if(!surfaceDrawFlag){
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        if(canvas == null){
            return;
        }
        canvas.drawColor(BG_COLOR);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    private void drawAll(List<DrawAction> actionList){
        if(!surfaceDrawFlag){
            return;
        }
        // Every request repaints the whole board from scratch, so its cost grows with the number
        // of stored actions until a clear.
        Canvas canvas = surfaceHolder.lockCanvas();
        if(canvas == null){
            return;
        }
        canvas.drawColor(BG_COLOR);

        for(DrawAction da : actionList){
            switch (da.type) {
                case DrawAction.TYPE_POINT:
                    drawPoint(canvas, (PointDrawAction) da);
                    break;
                case DrawAction.TYPE_SHAPE:
                    drawShape(canvas, (ShapeDrawAction) da);
                    break;
                case DrawAction.TYPE_TEXT:
                    drawText(canvas, (TextDrawAction) da);
                    break;
                default:
                    LogUtil.e(TAG, "drawAll(): 未知的类型 "+da.type);
                    break;
            }
        }

        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Debug helper that clears the board and draws one sample triangle, star or arrow in fixed
     * pixels.
     */
    private void testDraw(int mode){
        if(!surfaceDrawFlag){
            return;
        }
        Log.d(TAG, "testDraw(): " + mode);
        Canvas canvas = surfaceHolder.lockCanvas();
        canvas.drawColor(BG_COLOR);

        switch(mode){
            case 1:
                drawTriangle(canvas, new TriangleDrawAction(100, 0, 0, 100, 200, 200, 10, Color.BLUE));
                break;
            case 2:
                drawPentastar(canvas, new PentastarDrawAction(100, 100, 300, 300, 10, Color.BLUE));
                break;
            case 3:
                drawArrow(canvas, 100, 100, 400, 400, 10, paint);
                break;
            default:
                break;
        }

        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    private void drawPoint(Canvas canvas, PointDrawAction action){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);
        // The radius is width/2+1 in integer math. A 5 px pen gives a dot of radius 3.
        canvas.drawCircle(action.x, action.y, action.width/2 + 1, paint);
    }

    private void drawShape(Canvas canvas, ShapeDrawAction action) {
        switch (action.shapeType) {
            case ShapeDrawAction.SHAPE_TYPE_CIRCLE:
                drawCircle(canvas, (CircleDrawAction) action);
                break;
            case ShapeDrawAction.SHAPE_TYPE_RECT:
                drawRect(canvas, (RectDrawAction) action);
                break;
            case ShapeDrawAction.SHAPE_TYPE_Triangle:
                drawTriangle(canvas, (TriangleDrawAction) action);
                break;
            case ShapeDrawAction.SHAPE_TYPE_Pentastar:
                drawPentastar(canvas, (PentastarDrawAction) action);
                break;
            case ShapeDrawAction.SHAPE_TYPE_ARROW:
                drawArrow(canvas, (ArrowDrawAction) action);
                break;
            case ShapeDrawAction.SHAPE_TYPE_LINE:
                drawLine(canvas, (LineDrawAction) action);
                break;
            default:
                LogUtil.e(TAG, "drawShape(): 未知的类型 "+action.shapeType);
                break;
        }
    }

    private void drawText(Canvas canvas, TextDrawAction action){
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(action.color);
        paint.setTextSize(action.size);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(action.text, action.x, action.y, paint);
    }

    /**
     * The end circles use width/2 with integer division: 5 gives 2 and 20 gives 10.
     */
    private void drawLine(Canvas canvas, LineDrawAction action){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);
        canvas.drawLine(action.x1, action.y1, action.x2, action.y2, paint);
        canvas.drawCircle(action.x1, action.y1, action.width/2, paint); //线段两端补上小圆，使线条衔接平滑
        canvas.drawCircle(action.x2, action.y2, action.width/2, paint);
    }

    /**
     * STROKE style draws only the outline, with the given line width.
     */
    private void drawCircle(Canvas canvas, CircleDrawAction action){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);
        canvas.drawCircle(action.x, action.y, action.radius, paint);
    }

    private void drawRect(Canvas canvas, RectDrawAction action) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);
        canvas.drawRect(action.x1, action.y1, action.x2, action.y2, paint);
    }

    private void drawTriangle(Canvas canvas, TriangleDrawAction action){
        // Drawn as three separate lines, so the FILL style does not fill the triangle.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);
        canvas.drawLine(action.x1, action.y1, action.x2, action.y2, paint);
        canvas.drawLine(action.x1, action.y1, action.x3, action.y3, paint);
        canvas.drawLine(action.x2, action.y2, action.x3, action.y3, paint);
    }

    private void drawPentastar(Canvas canvas, PentastarDrawAction action){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);

        // Only the rectangle's width sets the outer radius; its height just affects the center.
        // Coordinates are truncated to whole pixels.
        Rect rect = new Rect((int) action.x1, (int) action.y1, (int) action.x2, (int) action.y2);
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        float rOut = rect.width()/2;
        float rIn = (float) (Math.sin(0.314f) * rOut / Math.cos(0.628f));
        float angleA = 90; //外点起始角度
        float angleC = 72; //相邻顶点间的夹角
        float angleD = 54; //内点起始角度
        float outX[] = new float[5], outY[] = new float[5];
        float inX[] = new float[5], inY[] = new float[5];

        for (int i = 0; i < 5; i++) {
            outX[i] = (float) (centerX + rOut * Math.cos((angleA + angleC * i) * 0.017444445f)); //外点
            outY[i] = (float) (centerY - rOut * Math.sin((angleA + angleC * i) * 0.017444445f));
            inX[i] = (float) (centerX + rIn * Math.cos((angleD + angleC * i) * 0.017444445f)); //内点
            inY[i] = (float) (centerY - rIn * Math.sin((angleD + angleC * i) * 0.017444445f));
        }
        // Ten segments alternate between outer and inner points to trace the star outline.
        canvas.drawLine(outX[0], outY[0], inX[1], inY[1], paint);
        canvas.drawLine(inX[1], inY[1], outX[1], outY[1], paint);
        canvas.drawLine(outX[1], outY[1], inX[2], inY[2], paint);
        canvas.drawLine(inX[2], inY[2], outX[2], outY[2], paint);
        canvas.drawLine(outX[2], outY[2], inX[3], inY[3], paint);
        canvas.drawLine(inX[3], inY[3], outX[3], outY[3], paint);
        canvas.drawLine(outX[3], outY[3], inX[4], inY[4], paint);
        canvas.drawLine(inX[4], inY[4], outX[4], outY[4], paint);
        canvas.drawLine(outX[4], outY[4], inX[0], inY[0], paint);
        canvas.drawLine(inX[0], inY[0], outX[0], outY[0], paint);
    }

    /**
     * The action's width doubles as the size key for the arrow head.
     */
    private void drawArrow(Canvas canvas, ArrowDrawAction action){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(action.width);
        paint.setColor(action.color);
        drawArrow(canvas, action.x1, action.y1, action.x2, action.y2, action.width, paint);
    }

    /**
     * 画一个箭头（带方向的线段）
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param type lineWidth 0,5,10
     * @param paint
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void drawArrow(Canvas canvas, float x1, float y1, float x2, float y2, int type, Paint paint){
        int headWidth = 5; //箭头头部两侧位置到线尾的距离
        int headLength = 20; //箭头头部长度
        // Widths 5 and 10 give larger heads. Any other width, including 0, gets the smallest head.
        switch(type){
            case 0: default:
                headLength = 20;
                headWidth = 5;
                break;
            case 5:
                headLength = 30;
                headWidth = 8;
                break;
            case 10:
                headLength = 40;
                headWidth = 11;
                break;
        }
        float dx = x2 - x1;
        float dy = y2 - y1;
        double lengthLine = Math.sqrt(dx*dx + dy*dy);
        // The head base lies headLength before the tip along the line. For (0,0)→(100,0) with
        // defaults, it is (80,0), and the outline runs (80,-5), (80,-10), tip, (80,10), (80,5),
        // then closes back to (0,0).
        float headX = (float) (x2 - dx*headLength/lengthLine);
        float headY = (float) (y2 - dy*headLength/lengthLine);
        float tailX = headX - x1;
        float tailY = headY - y1;
        double lengthTail = Math.sqrt(tailX*tailX + tailY*tailY);

        Path path = new Path();
        path.moveTo(x1, y1); //线尾（注意:这里不是画箭头线，而是画箭头的外轮廓）
        path.lineTo((float) (headX + tailY*headWidth/lengthTail), (float) (headY - tailX*headWidth/lengthTail)); //线头
        path.lineTo((float) (headX + tailY*headWidth*2/lengthTail), (float) (headY - tailX*headWidth*2/lengthTail)); //箭头
        path.lineTo(x2, y2); //顶点
        path.lineTo((float) (headX - tailY*headWidth*2/lengthTail), (float) (headY + tailX*headWidth*2/lengthTail)); //箭头
        path.lineTo((float) (headX - tailY*headWidth/lengthTail), (float) (headY + tailX*headWidth/lengthTail)); //线头
        path.close();
        paint.setStrokeWidth(3);
        canvas.drawPath(path, paint);

        canvas.drawLine(x1, y1, x2, y2, paint);
    }


    /**
     * Holds the color popup's views. Being an inner class, it writes lineColor, btn_color and
     * toolbarRect of the enclosing fragment directly.
     */
    public class PopwinViewHolder {
        @BindView(R.id.btn_color_4)
        ImageView btn_color_4;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        private View mView;
        int startX, startY;

        public PopwinViewHolder(View view) {
            mView = view;
            ButterKnife.bind(this, view);
            adjustView();
        }

        @OnClick({R.id.btn_color_1, R.id.btn_color_2, R.id.btn_color_3, R.id.btn_color_4})
        public void onClick(View view) {
            // Each button sets the pen color and the toolbar icon. Dismissing afterwards also
            // records popwinDismissTime.
            int resId = 0;
            switch (view.getId()) {
                case R.id.btn_color_1:
                    resId = R.drawable.board_color_black;
                    lineColor = Color.BLACK;
                    break;
                case R.id.btn_color_2:
                    resId = R.drawable.board_color_red;
                    lineColor = Color.RED;
                    break;
                case R.id.btn_color_3:
                    resId = R.drawable.board_color_green;
                    lineColor = Color.GREEN;
                    break;
                case R.id.btn_color_4:
                    resId = R.drawable.board_color_blue;
                    lineColor = Color.BLUE;
                    break;
            }
            btn_color.setImageResource(resId);
            popupWindow.dismiss();
        }

        private void adjustView(){
            mView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Besides the popup position, this sets the toolbar bounds that moveLaserPen uses.
            // With a toolbar at (100,900) 600 px wide and a 200×80 popup, the popup sits at
            // (490,800).
            toolbarRect = new Rect((int) ll_toolbar.getX(), (int) ll_toolbar.getY(), (int) (ll_toolbar.getX() +
                    ll_toolbar.getWidth()), (int) (ll_toolbar.getY() + ll_toolbar.getHeight()));
            startX = (int) ll_toolbar.getX() + ll_toolbar.getWidth() - mView.getMeasuredWidth() - 10;
            startY = (int) ll_toolbar.getY() - mView.getMeasuredHeight() - 20;
        }
    }

    /**
     * Serializes all surface work on one background looper. MSG_TEST has no branch in the handler,
     * so such a message does nothing.
     */
    private class DrawThread extends HandlerThread {
        public static final int MSG_DRAW = 1; //绘图
        public static final int MSG_CLEAR = 2; //清空画板
        public static final int MSG_TEST = 3; //测试

        /**
         * Reused by every MSG_DRAW and touched only on this thread. genDrawActions clears it
         * before refilling it.
         */
        private List<DrawAction> mDrawActions = new ArrayList<>();

        public DrawThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            // Created on the new thread after its looper exists, so redraw requests made before
            // this are skipped by the senders' null checks.
            handler = new Handler(getLooper(), new Handler.Callback(){
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    switch(msg.what){
                        case MSG_DRAW:
                            genDrawActions(mDrawActions);
                            drawAll(mDrawActions);
                            break;
                        case MSG_CLEAR:
                            clearAll();
                            break;
                    }
                    return true;
                }
            });
        }
    }

    private void showTopAndBottomBar() {
        callActivity.getTopLayout().setVisibility(View.VISIBLE);
        callActivity.getBottomLayout().setVisibility(View.VISIBLE);
    }

    private void hideTopAndBottomBar() {
        callActivity.getTopLayout().setVisibility(View.GONE);
        callActivity.getBottomLayout().setVisibility(View.GONE);
    }

    private void test(){
        test1();
    }

    private void test1(){
        View view = new View(getActivity());
        // Each call advances the counter first: calls 1 to 5 pick btn_2, btn_3, btn_4, btn_5,
        // btn_1, and then the cycle repeats.
        switch(++testNum % 5){
            case 0:
                view.setId(R.id.btn_1);
                break;
            case 1:
                view.setId(R.id.btn_2);
                break;
            case 2:
                view.setId(R.id.btn_3);
                break;
            case 3:
                view.setId(R.id.btn_4);
                break;
            case 4:
                view.setId(R.id.btn_5);
                break;
        }
        onClick_1(view);
    }

    private void test2(){
        //测试 根据组ID与最早消息ID获取组聊天记录
        AppointmentApiService.getInstance().getGroupChatLog(cid, 0).subscribe(new Observer<GroupChatLogResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull GroupChatLogResponse groupChatLogResponse) {
                LogUtil.i(TAG, "getGroupChatLog(): onNext() " + groupChatLogResponse);
                int code = groupChatLogResponse.code;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "getGroupChatLog(): onError() e = " + e);
                Utils.showError(getContext(), e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The timestamp orders drawing in genDrawActions. The username records who produced the
     * action.
     */
    private abstract static class BaseAction{
        protected String xmppUsername;
        protected long timestamp;
    }

    /** 清空白板 */
    private static class ClearAction extends BaseAction{

    }

    /**
     * type selects the branch in drawAll, and each subclass constructor sets it.
     */
    private abstract static class DrawAction extends BaseAction{
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_POINT = 1;
        public static final int TYPE_SHAPE = 2;
        public static final int TYPE_TEXT = 3;
        public static final int TYPE_MAX = 4;

        protected int type;
    }

    /**
     * shapeType selects the branch in drawShape. The width and color here are used by shape
     * subclasses.
     */
    private abstract static class ShapeDrawAction extends DrawAction{
        public static final int SHAPE_TYPE_UNKNOWN = 0;
        public static final int SHAPE_TYPE_CIRCLE = 1;
        public static final int SHAPE_TYPE_Triangle = 2;
        public static final int SHAPE_TYPE_RECT = 3;
        public static final int SHAPE_TYPE_Pentastar = 4;
        public static final int SHAPE_TYPE_ARROW = 5;
        public static final int SHAPE_TYPE_LINE = 6;
        public static final int SHAPE_TYPE_MAX = 7;

        protected int shapeType;
        protected int width;
        protected int color;
    }

    /** 激光笔 */
    private static class LaserPenAction extends BaseAction{
        /**
         * Board pixels. Negative or out-of-board values hide the pointer.
         */
        private float x, y;

        public LaserPenAction(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** 绘点 */
    private static class PointDrawAction extends DrawAction{
        /**
         * Dot created from a DOWN point. The width sets the dot's radius in drawPoint.
         */
        private float x, y;
        private int width;
        private int color;

        public PointDrawAction(float x, float y, int width, int color) {
            this.type = DrawAction.TYPE_POINT;

            this.x = x;
            this.y = y;
            this.width = width;
            this.color = color;
        }
    }

    /** 绘文字 */
    private static class TextDrawAction extends DrawAction{
        private float x, y; //start
        private String text;
        private int size;
        private int color;

        public TextDrawAction(float x, float y, String text, int size, int color) {
            this.type = DrawAction.TYPE_TEXT;

            this.x = x;
            this.y = y;
            this.text = text;
            this.size = size;
            this.color = color;
        }
    }

    /** 绘直线 */
    private static class LineDrawAction extends ShapeDrawAction{
        /**
         * Segments between consecutive stroke points are also built as this type.
         */
        private float x1, y1; //start
        private float x2, y2; //end

        public LineDrawAction(float x1, float y1, float x2, float y2, int width, int color){
            this.type = DrawAction.TYPE_SHAPE;
            this.shapeType = ShapeDrawAction.SHAPE_TYPE_LINE;

            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.width = width;
            this.color = color;
        }
    }

    /** 绘圆 */
    private static class CircleDrawAction extends ShapeDrawAction{
        private float x, y, radius;

        public CircleDrawAction(float x, float y, float radius, int width, int color) {
            this.type = DrawAction.TYPE_SHAPE;
            this.shapeType = ShapeDrawAction.SHAPE_TYPE_CIRCLE;

            this.x = x;
            this.y = y;
            this.radius = radius;
            this.width = width;
            this.color = color;
        }
    }

    /** 绘矩形 */
    private static class RectDrawAction extends ShapeDrawAction{
        private float x1, y1, x2, y2; //x1,y1与x2,y2为对角的两个顶点

        public RectDrawAction(float x1, float y1, float x2, float y2, int width, int color) {
            this.type = DrawAction.TYPE_SHAPE;
            this.shapeType = ShapeDrawAction.SHAPE_TYPE_RECT;

            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.width = width;
            this.color = color;
        }
    }

    /** 绘三角形 */
    private static class TriangleDrawAction extends ShapeDrawAction{
        private float x1, y1, x2, y2, x3, y3;

        public TriangleDrawAction(float x1, float y1, float x2, float y2, float x3, float y3, int width, int color) {
            this.type = DrawAction.TYPE_SHAPE;
            this.shapeType = ShapeDrawAction.SHAPE_TYPE_Triangle;

            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.x3 = x3;
            this.y3 = y3;
            this.width = width;
            this.color = color;
        }
    }

    /** 绘五角星 */
    private static class PentastarDrawAction extends ShapeDrawAction{
        private float x1, y1, x2, y2; //外接矩形对角的两个顶点

        public PentastarDrawAction(float x1, float y1, float x2, float y2, int width, int color) {
            this.type = DrawAction.TYPE_SHAPE;
            this.shapeType = ShapeDrawAction.SHAPE_TYPE_Pentastar;

            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.width = width;
            this.color = color;
        }
    }

    /** 绘箭头 */
    private static class ArrowDrawAction extends ShapeDrawAction{
        /**
         * x1,y1 is the tail and x2,y2 the tip where the head is drawn.
         */
        private float x1, y1, x2, y2;

        public ArrowDrawAction(float x1, float y1, float x2, float y2, int width, int color) {
            this.type = DrawAction.TYPE_SHAPE;
            this.shapeType = ShapeDrawAction.SHAPE_TYPE_ARROW;

            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.width = width;
            this.color = color;
        }
    }

}
