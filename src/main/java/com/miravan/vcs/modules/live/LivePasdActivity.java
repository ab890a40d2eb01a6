/*
 * Shows a live stream's detail panel and, when the launching intent says the stream is
 * password-protected, a password row. Tapping the go icon sends the typed password to
 * LivePasdPresenter. On success this screen starts LiveAndVideoActivity for the same stream and
 * finishes. onCreate reads the intent extras, binds views, builds the presenter and requests the
 * detail, and the presenter answers through loadSuccessLiveDetail, loadSuccessLiveCheck or
 * loadError. The detail stored in videoDetailData is shared by the password handoff and the share
 * sheet, so both need a successful detail load first.
 */
package com.miravan.vcs.modules.live;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailData;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveDetailResponse;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.fragment_home.service.ChatVideoFullAdapter;
import com.miravan.vcs.util.DateUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 输入密码的Activity
 */

public class LivePasdActivity extends BaseActivity implements LivePasdContract.View, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through LivePasdActivity_ViewBinding, and set back to
     * null by its unbind, so these fields are null before binding and after unbinding.
     */
    @BindView(R.id.et_live_password)
    EditText etLivePassword;
    @BindView(R.id.iv_live_password_go)
    ImageView ivLivePasswordGo;
    @BindView(R.id.ll_live_input_password)
    RelativeLayout llLiveInputPassword;
    @BindView(R.id.tv_chat_video_pasd_ac)
    TextView tvChatVideoPasdAc;
    @BindView(R.id.v_chat_video_pasd_ac)
    View vChatVideoPasdAc;
    @BindView(R.id.tv_detail_video_pasd_ac)
    TextView tvDetailVideoPasdAc;
    @BindView(R.id.v_detail_video_pasd_ac)
    View vDetailVideoPasdAc;
    @BindView(R.id.ll_title_video_pasd_ac)
    LinearLayout llTitleVideoPasdAc;
    @BindView(R.id.tv_name_live_video_pasd_ac)
    TextView tvNameLiveVideoPasdAc;
    @BindView(R.id.tv_time_live_video_pasd_ac)
    TextView tvTimeLiveVideoPasdAc;
    @BindView(R.id.tv_person_live_video_pasd_ac)
    TextView tvPersonLiveVideoPasdAc;
    @BindView(R.id.tv_count_live_video_pasd_ac)
    TextView tvCountLiveVideoPasdAc;
    @BindView(R.id.tv_content_live_video_pasd_ac)
    TextView tvContentLiveVideoPasdAc;
    @BindView(R.id.ll_detail_video_pasd_ac)
    LinearLayout llDetailVideoPasdAc;
    @BindView(R.id.ll_chat_container_video_pasd_ac)
    LinearLayout llChatContainerVideoPasdAc;
    @BindView(R.id.ll_detail_title_video_pasd_ac)
    LinearLayout llDetailTitleVideoPasdAc;
    @BindView(R.id.ll_chat_title_video_pasd_ac)
    LinearLayout llChatTitleVideoPasdAc;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * A click on the name text or on the chat tab reaches OnClickButton but has no case there, so
     * nothing happens.
     */
    private View chatRecyclerView;
    private LivePasdPresenter presenter;
    private List<ChatMessage> datasChat;
    private ChatVideoFullAdapter adapter;

    /**
     * Copied from the launching intent in onCreate. The keys must match the ones
     * loadSuccessLiveCheck writes when it starts LiveAndVideoActivity.
     */
    private boolean isHasPassword;
    private int mType;
    private String nameLiveVideo, idLiveVideo;
    /**
     * Comes from the "LiveStartTime" extra and is forwarded unchanged on password success, unless
     * loadSuccessVideoDetail has replaced it with its formatted start time.
     */
    private String startTimeLive;
    /**
     * Stays null until a detail callback arrives. loadSuccessLiveCheck and onClick check for null
     * and show an error toast instead of going on.
     */
    private VideoLiveDetailData videoDetailData;

    /**
     * Holds the most recent share sheet. showDialog builds a new one on each call, and onClick
     * dismisses whichever one is stored here.
     */
    private Dialog dialog;
    private View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pasd);
        // Must come after setContentView and before any bound field is touched below, otherwise
        // titleBar and the other views are still null.
        ButterKnife.bind(this);
        initTitleBar("", 0, true, 4);
        // Built here but only attached at the addAction call below, after the title has been set;
        // tapping it opens the share sheet.
        TitleBar.ImageAction imageAction = new TitleBar.ImageAction(R.drawable.ic_share_share) {
            @Override
            public void performAction(View view) {
                showDialog();
            }
        };
        // If an extra is missing, the strings stay null and isHasPassword stays false, so the
        // password row is not shown.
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
        tvNameLiveVideoPasdAc.setText(nameLiveVideo);
        titleBar.addAction(imageAction);
        // The chat container is made visible here, but showChatOrDetail(false) at the end of
        // onCreate hides it again, so the user first sees the detail tab.
        llTitleVideoPasdAc.setVisibility(View.VISIBLE);
        llChatContainerVideoPasdAc.setVisibility(View.VISIBLE);

        // The row is only shown when the extra is true; otherwise its visibility is whatever the
        // layout declares.
        if (isHasPassword) {
            llLiveInputPassword.setVisibility(View.VISIBLE);
        }
        // Must be created before getDetail, which calls it straight away.
        presenter = new LivePasdPresenter(this);
        getDetail();
        initPlayer();
        showChatOrDetail(false);
    }


    @OnClick({R.id.iv_live_password_go, R.id.tv_name_live_video_pasd_ac, R.id.ll_chat_title_video_pasd_ac,
            R.id.ll_detail_title_video_pasd_ac})
    public void OnClickButton(View view) {
        switch (view.getId()) {
            case R.id.iv_live_password_go:
                // The text is sent exactly as typed, including an empty string, and the server
                // decides. A 200 code leads to loadSuccessLiveCheck; any other code leads to
                // loadError with the server's msg.
                String passWord = etLivePassword.getText().toString();
                presenter.getVideoLiveCheck(idLiveVideo, passWord);
                break;
            case R.id.ll_chat_title_video_pasd_ac:
                break;
            case R.id.ll_detail_title_video_pasd_ac:
                showChatOrDetail(false);
                break;
        }
    }

    private void initPlayer() {
    }

    /**
     * First resets both tabs to grey text, hidden underline and GONE panel, then highlights one of
     * them. For example, false turns the detail text blue and shows its underline and panel, while
     * the chat panel stays GONE.
     */
    private void showChatOrDetail(Boolean isChat) {
        tvChatVideoPasdAc.setTextColor(ContextCompat.getColor(mContext, R.color.grey_alpha));
        tvDetailVideoPasdAc.setTextColor(ContextCompat.getColor(mContext, R.color.grey_alpha));
        vChatVideoPasdAc.setVisibility(View.INVISIBLE);
        vDetailVideoPasdAc.setVisibility(View.INVISIBLE);
        llChatContainerVideoPasdAc.setVisibility(View.GONE);
        llDetailVideoPasdAc.setVisibility(View.GONE);
        if (isChat) {
            tvChatVideoPasdAc.setTextColor(ContextCompat.getColor(mContext, R.color.button_blue_bg));
            vChatVideoPasdAc.setVisibility(View.VISIBLE);
            llChatContainerVideoPasdAc.setVisibility(View.VISIBLE);
        } else {
            tvDetailVideoPasdAc.setTextColor(ContextCompat.getColor(mContext, R.color.button_blue_bg));
            vDetailVideoPasdAc.setVisibility(View.VISIBLE);
            llDetailVideoPasdAc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the id from the intent extra; if the extra was missing, null is passed on to the
     * service as it is.
     */
    private void getDetail() {
        presenter.getVideoLiveDetail(idLiveVideo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("aaa", "LiveAndVideoActivity  onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("aaa", "LiveAndVideoActivity  onPause");
    }

    @Override
    public void setPresenter(LiveAndVideoPresenter presenter) {
    }

    /**
     * Runs only for a response with code 200. It replaces the name taken from the intent with the
     * server's name and fills the time, launcher, view count and description rows.
     */
    @Override
    public void loadSuccessLiveDetail(@NonNull VideoLiveDetailResponse response) {
        if (response == null) {
            return;
        }
        videoDetailData = response.getData();
        titleBar.setTitle(videoDetailData.getName());
        tvNameLiveVideoPasdAc.setText(videoDetailData.getName());
        // Formats the raw start time with a 24-hour date-time pattern. Unlike
        // loadSuccessVideoDetail, this does not change startTimeLive.
        String timeText = DateUtil.format("yyyy-MM-dd HH:mm:ss", videoDetailData.getStartTime());
        tvTimeLiveVideoPasdAc.setText(timeText);
        tvPersonLiveVideoPasdAc.setText("发起人：" + videoDetailData.getLaunchName());
        tvCountLiveVideoPasdAc.setText("观看人数：" + videoDetailData.getViewCount());
        tvContentLiveVideoPasdAc.setText(videoDetailData.getDescription());
    }


    /**
     * Reached through the presenter's getVideoDetail. It fills the same rows but shows the file
     * size in the launcher row, and stores the formatted start time in startTimeLive so a later
     * password success forwards it.
     */
    @Override
    public void loadSuccessVideoDetail(@NonNull VideoLiveDetailResponse response) {
        videoDetailData = response.data;
        titleBar.setTitle(videoDetailData.getName());
        tvNameLiveVideoPasdAc.setText(videoDetailData.getName());
        startTimeLive = DateUtil.format("yyyy-MM-dd HH:mm:ss", videoDetailData.getStartTime());
        tvTimeLiveVideoPasdAc.setText(startTimeLive);
        tvPersonLiveVideoPasdAc.setText(videoDetailData.getFileSize());
        tvContentLiveVideoPasdAc.setText(videoDetailData.getDescription());
    }

    /**
     * Starts LiveAndVideoActivity with the same extra keys onCreate reads, passing false for the
     * password flag and 1 as the type. finish takes this screen off the back stack, so pressing
     * back does not return to password entry. Without detail data, the user gets a toast and stays
     * on this screen.
     */
    @Override
    public void loadSuccessLiveCheck(@NonNull BaseResponse response) {
        Utils.showToast("密码验证成功");
        if (videoDetailData != null) {
            Intent intent = new Intent(mContext, LiveAndVideoActivity.class);
            intent.putExtra("liveVideoName", videoDetailData.getName());
            intent.putExtra("liveIsHasPassword", false);
            intent.putExtra("LiveVideoId", videoDetailData.getLiveId());
            intent.putExtra("liveVideoType", 1);
            intent.putExtra("LiveStartTime", startTimeLive);
            startActivity(intent);
            llLiveInputPassword.setVisibility(View.GONE);
            finish();
        } else {
            Utils.showToast("数据有错，请重新打开页面");
        }
    }

    /**
     * For a non-200 code the presenter passes a null throwable and the server message; for a
     * stream error it passes the throwable and an empty message. Utils.showError handles both
     * cases.
     */
    @Override
    public void loadError(@NonNull Throwable e, @NonNull String message) {
        Utils.showError(mContext, e, message);
    }

    /**
     * Inflates the share layout and routes all four rows to this activity's onClick. It then pins
     * the window to the bottom, 20 px above the edge, at the full display width.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);

        dialogView.findViewById(R.id.ll_share_weixin).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_share_copy).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_share_cancle).setOnClickListener(this);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is an offset up from the bottom edge.
        lp.y = 20;
        lp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shared by the four share rows. The sheet is dismissed first, so tapping any row, including
     * cancel, closes it. The actual sharing needs detail data that has a share URL.
     */
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (videoDetailData != null && videoDetailData.getShareUrl() != null) {
            // The web media is built once before the switch and used by both the WeChat and QQ
            // branches.
            UMWeb web = new UMWeb(videoDetailData.getShareUrl());
            web.setTitle(videoDetailData.getShareTitle());
            web.setDescription(videoDetailData.getShareContent());
            switch (v.getId()) {
                case R.id.ll_share_weixin:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withMedia(web)
                            .setCallback(shareListener)//回调监听器
                            .share();
                    break;
                case R.id.ll_share_qq:
                    new ShareAction(LivePasdActivity.this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                            .withMedia(web)
                            .setCallback(shareListener)//回调监听器
                            .share();
                    break;
                case R.id.ll_share_copy:
                    // Copies only the share URL, as plain text with the fixed label "Label".
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", videoDetailData.getShareUrl());
                    clipboardManager.setPrimaryClip(clipData);
                    Utils.showToast("成功复制到系统剪切板");
                    break;
                default:
                    break;
            }
        } else {
            Utils.showToast("数据出错，请重新进入该界面");
        }
    }

    /**
     * Callbacks from the Umeng share SDK: the start callback is ignored, while result, error and
     * cancel each show a short toast, and the error toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Utils.showToastShort(mContext, "成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.showToastShort(mContext, "失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.showToastShort(mContext, "取消了");
        }

    };
}
