/*
 * Shows one appointment's details. onCreate reads the id, name and type from the launching intent,
 * hides rows by type, and asks AppointmentDetailPresenter to load the detail, which returns
 * through loadSuccess or loadError. The stored detail field is then read by the QR dialog, vote
 * link, share options and join. Joining takes two steps: releasing the join button sends an
 * AppointJoinRequest, and loadSuccessCID then places the outgoing call through SVOCRallavexUtils
 * and records the returned cid in Globals. The button's pressed state serves as a busy flag
 * between those steps.
 */
package com.miravan.vcs.modules.appoint;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentDetailResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;

public class AppointmentDetailActivity extends BaseActivity implements AppointmentDetailContract.DetailView, View.OnClickListener {

    private AppointmentDetailPresenter presenter;
    private AppointmentDetailResponse detail;
    /**
     * Appointment type from the "appointmentType" extra, or -1 when absent. onCreate uses it to
     * hide rows, and OnClickJoin reads it again to refuse the QR dialog for type 2.
     */
    int status;
    @BindView(R.id.tv_content_appoint_detail)
    TextView tvContentAppointDetail;
    @BindView(R.id.iv_code_appoint_detail)
    ImageView ivCodeAppointDetail;
    @BindView(R.id.tv_name_appoint_detail)
    TextView tvNameAppointDetail;
    @BindView(R.id.tv_appointuser_appoint_detail)
    TextView tvAppointuserAppointDetail;
    @BindView(R.id.tv_time_appoint_detail)
    TextView tvTimeAppointDetail;
    @BindView(R.id.tv_participant_appoint_detail)
    TextView tvParticipantAppointDetail;
    /**
     * Passed to both ShareAction calls in onClick; each callback is empty, so share outcomes
     * produce no feedback on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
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
     * Share sheet layout and dialog, both rebuilt on each showDialog call.
     */
    private View inflate;
    private Dialog dialog;
    /**
     * QR layout and dialog, both rebuilt on each showQRDialog call.
     */
    private View viewQr;
    private Dialog dialogQr;
    /**
     * Cid returned for a join, set in loadSuccessCID.
     */
    private String mCid;
    /**
     * True only when the loaded detail reports isEnter == 1. It stays false until loadSuccess
     * runs, so releasing the join button does nothing before the detail arrives.
     */
    private boolean enterAllowed;
    @BindView(R.id.ll_password_appoint_detail)
    LinearLayout llPasswordAppointDetail;
    @BindView(R.id.ll_liveflow_appoint_detail)
    LinearLayout llLiveflowAppointDetail;
    @BindView(R.id.v_liveflow_appoint_detail)
    View vLiveflowAppointDetail;
    @BindView(R.id.ll_vote_appoint_detail)
    LinearLayout llVoteAppointDetail;
    @BindView(R.id.v_vote_appoint_detail)
    View vVoteAppointDetail;
    @BindView(R.id.ll_participant_count_appoint_detail)
    LinearLayout llParticipantCountAppointDetail;
    @BindView(R.id.v_participant_count_appoint_detail)
    View vParticipantCountAppointDetail;
    @BindView(R.id.bt_join_appoint_detail)
    Button btJoinAppointDetail;
    @BindView(R.id.tv_liveflow_appoint_detail)
    TextView tvLiveflowAppointDetail;
    @BindView(R.id.tv_vote_appoint_detail)
    TextView tvVoteAppointDetail;
    @BindView(R.id.v_password_appoint_detail)
    View vPasswordAppointDetail;
    @BindView(R.id.tv_numb_appoint_detail)
    TextView tvNumbAppointDetail;
    @BindView(R.id.tv_participant_count_appoint_detail)
    TextView tvParticipantCountAppointDetail;
    @BindView(R.id.tv_password_appoint_detail)
    TextView tvPasswordAppointDetail;
    @BindView(R.id.activity_appointment_detail)
    LinearLayout activityAppointmentDetail;
    @BindView(R.id.tv_content_more_appoint_detail)
    TextView tvContentMoreAppointDetail;
    @BindView(R.id.tv_participant_more_appoint_detail)
    TextView tvParticipantMoreAppointDetail;
    @BindView(R.id.tv_zhu_appoint_detail)
    TextView tvZhuAppointDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        ButterKnife.bind(this);
        String appointmentId = getIntent().getStringExtra("appointmentId");
        String appointmentName = getIntent().getStringExtra("appointmentName");
        status = getIntent().getIntExtra("appointmentType", -1);
        initTitleBar("会议详情", 0, true, 4);
        presenter = new AppointmentDetailPresenter(this);
        // The name from the intent shows at once; loadSuccess later overwrites it with the loaded
        // name.
        tvNameAppointDetail.setText(appointmentName);
        // Asynchronous; the result comes back through loadSuccess or loadError.
        presenter.getAppointDetailData(appointmentId);

        // Starting pressed marks the button as busy, so no join can fire until loadSuccess clears
        // it for an enterable appointment.
        btJoinAppointDetail.setPressed(true);
        btJoinAppointDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN and ACTION_UP keeps the button's default press and click
                // handling off those events, so a tap does not itself change the pressed state
                // used as the busy flag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A join starts only when the button is released while not busy and the
                    // Rallavex client is registered. Otherwise the touch is still consumed and
                    // nothing happens.
                    if (!btJoinAppointDetail.isPressed() && enterAllowed) {
                        if (!SVOCRallavexUtils.isRallavexRegist(mContext)) {
                            return true;
                        }
                        joinToMeeting();
                    }
                    return true;
                }
                // Other actions fall through to the view's default handling.
                return false;
            }
        });

        // Types -1 and 1 hide the live flow, vote and participant count rows. Type 2 hides the QR
        // code, password row, tvZhuAppointDetail and join button. Any other value leaves every row
        // visible.
        switch (status) {
            case -1:
            case 1:
                vLiveflowAppointDetail.setVisibility(View.GONE);
                llLiveflowAppointDetail.setVisibility(View.GONE);
                vVoteAppointDetail.setVisibility(View.GONE);
                llVoteAppointDetail.setVisibility(View.GONE);
                vParticipantCountAppointDetail.setVisibility(View.GONE);
                llParticipantCountAppointDetail.setVisibility(View.GONE);
                break;
            case 2:
                ivCodeAppointDetail.setVisibility(View.GONE);
                vPasswordAppointDetail.setVisibility(View.GONE);
                llPasswordAppointDetail.setVisibility(View.GONE);
                tvZhuAppointDetail.setVisibility(View.GONE);
                btJoinAppointDetail.setVisibility(View.GONE);
                break;
        }


    }

    @OnClick({2131296365, 2131297080, 2131297144, 2131296565, 2131297182, 2131297035, 2131297101})
    public void OnClickJoin(View view) {
        // Handles taps on the QR code and name, the two more toggles and the vote link.
        switch (view.getId()) {
            case R.id.iv_code_appoint_detail://预约二维码
            case R.id.tv_name_appoint_detail:
                // Both the QR dialog and its share URL need the loaded detail, so a tap before
                // loadSuccess only shows an error toast.
                if (detail == null || detail.data == null) {
                    Utils.showToast("数据出错，生成二维码失败");
                    return;
                }
                if (status == 2) {
                    return;
                }
                showQRDialog();
                break;
            case R.id.tv_content_more_appoint_detail:
                // The max line count is 2 only after loadSuccess or an earlier tap collapsed the
                // text. For example, a five-line description shows two lines; a tap raises the
                // limit to 100 so all five show, and another tap returns it to two.
                if (tvContentAppointDetail.getMaxLines() == 2) {
                    tvContentAppointDetail.setMaxLines(100);
                    tvContentMoreAppointDetail.setText("收起");
                    tvContentMoreAppointDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_up, 0);
                } else {
                    tvContentMoreAppointDetail.setText("更多");
                    tvContentAppointDetail.setMaxLines(2);
                    tvContentMoreAppointDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_down, 0);
                }
                break;
            case R.id.tv_participant_more_appoint_detail:
                // Same expand and collapse toggle, applied to the participant list.
                if (tvParticipantAppointDetail.getMaxLines() == 2) {
                    tvParticipantAppointDetail.setMaxLines(100);
                    tvParticipantMoreAppointDetail.setText("收起");
                    tvParticipantMoreAppointDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_up, 0);
                } else {
                    tvParticipantAppointDetail.setMaxLines(2);
                    tvParticipantMoreAppointDetail.setText("更多");
                    tvParticipantMoreAppointDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_down, 0);
                }
                break;
            case R.id.tv_vote_appoint_detail:
                if (detail == null || detail.data == null) {
                    return;
                }
                // An isVote of 0 is the case that loadSuccess labels as having no vote, so no list
                // opens.
                if (detail.data.getIsVote() == 0) {
                    return;
                }

                // The vote list receives the appointment cid taken from the detail.
                Intent appointVote = new Intent(mContext, AppointVoteListActivity.class);
                appointVote.putExtra("appointmentCid", detail.data.getCid());
                startActivity(appointVote);
                break;
        }
    }

    private void joinToMeeting() {
        // Builds the join request from the stored login's enterprise id, the appointment number
        // and the host password. The number must parse as a long, or Long.parseLong throws
        // NumberFormatException.
        if (detail != null) {
            UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
            AppointJoinRequest appointJoinRequest = new AppointJoinRequest();
            appointJoinRequest.setEntId(userLoginInfo.getEntId());
            appointJoinRequest.setRoomNumber(Long.parseLong(detail.data.getAppointmentNumber()));
            appointJoinRequest.setPassword(detail.data.getHostPwd());
            presenter.addToMeeting(appointJoinRequest);
            // Marks the button busy so further releases are ignored until loadSuccessCID or
            // loadError clears it.
            btJoinAppointDetail.setPressed(true);
        }
    }


    /**
     * The presenter is created directly in onCreate, so the one passed here is not kept.
     */
    @Override
    public void setPresenter(AppointmentDetailContract.DetailPresenter presenter) {
    }

    @Override
    public void loadSuccess(@NonNull AppointmentDetailResponse data) {
        // The field keeps the whole response; the local variable of the same name below shadows it
        // and holds only the inner data.
        detail = data;
        AppointmentDetailResponse.AppointmentDetail detail = data.data;
        tvNameAppointDetail.setText(detail.getAppointmentName());
        // Shows the date, two spaces, then the start-to-end time range, each formatted by Utils.
        tvTimeAppointDetail.setText(Utils.getDateDetail(detail.getStartTime()) + "  " + Utils.getTimeSection(detail.getStartTime(), detail.getEndTime()));
        tvAppointuserAppointDetail.setText(detail.getAppointUser());
        tvContentAppointDetail.setText(detail.getAppointmentDesc());
        tvNumbAppointDetail.setText(detail.getAppointmentNumber());
        tvLiveflowAppointDetail.setText(detail.getLiveFlow());
        tvParticipantCountAppointDetail.setText(detail.getParticipantCount() + "");
        // Shows a placeholder when the host password is null or empty.
        if (!TextUtils.isEmpty(detail.getHostPwd())) {
            tvPasswordAppointDetail.setText(detail.getHostPwd());
        } else {
            tvPasswordAppointDetail.setText("无");
        }

        tvParticipantAppointDetail.setText(detail.getParticipantUsers());
        // isEnter drives both the flag read by the touch listener and the pressed state. A value
        // of 1 shows the button, undoing the GONE set in onCreate for type 2, and clears the busy
        // state. Any other value keeps the button pressed, so releases do nothing.
        enterAllowed = detail.getIsEnter() == 1;
        if (detail.getIsEnter() == 1) {
            btJoinAppointDetail.setVisibility(View.VISIBLE);
            btJoinAppointDetail.setPressed(false);
        } else {
            btJoinAppointDetail.setPressed(true);
        }
        // Only the no-vote case is restyled here; otherwise the vote row keeps the text from its
        // layout.
        if (detail.getIsVote() == 0) {
            tvVoteAppointDetail.setText("无");
            tvVoteAppointDetail.setTextColor(Color.parseColor("#999999"));
        }
        // getLineCount() is only meaningful after layout, so the check is posted to run once the
        // new text is laid out. Text longer than two lines gets the more toggle and is fixed at
        // two lines.
        tvParticipantAppointDetail.post(new Runnable() {
            @Override
            public void run() {
                if (tvParticipantAppointDetail.getLineCount() > 2) {
                    tvParticipantMoreAppointDetail.setVisibility(View.VISIBLE);
                    tvParticipantAppointDetail.setLines(2);
                }
            }
        });
        // Same deferred two-line collapse, for the description.
        tvContentAppointDetail.post(new Runnable() {
            @Override
            public void run() {
                if (tvContentAppointDetail.getLineCount() > 2) {
                    tvContentMoreAppointDetail.setVisibility(View.VISIBLE);
                    tvContentAppointDetail.setLines(2);
                }
            }
        });
    }

    @Override
    public void loadSuccessCID(@NonNull AppointmentCidResponse data) {
        // Clears the busy state before dialling so the button works again afterwards.
        btJoinAppointDetail.setPressed(false);
        // Reads detail from loadSuccess, which joinToMeeting already required before sending the
        // request.
        SVOCRallavexUtils.callOutGoingAppointment(mContext, detail.data.getAppointmentNumber(), detail.data.getHostPwd());
        mCid = data.data.cid;
        // Stores the cid together with the appointment number and password in Globals.
        Globals.setAppointCidName(data.data.getCid(), detail.data.getAppointmentNumber(), detail.data.getHostPwd());
    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String type) {
        // Clears the busy state so the user can try joining again after the error is shown.
        btJoinAppointDetail.setPressed(false);
        Utils.showError(mContext, e);
    }

    /**
     * Shows a share sheet at the bottom, spanning the screen width and raised by lp.y of 20. Its
     * four items all send taps to this activity's onClick.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        inflate.findViewById(R.id.ll_share_weixin).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_copy).setOnClickListener(this);
        inflate.findViewById(R.id.ll_share_cancle).setOnClickListener(this);

        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        lp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    /**
     * Builds a new centred dialog showing the QR code, name and time. It needs the loaded detail,
     * which OnClickJoin checks before calling.
     */
    private void showQRDialog() {
        dialogQr = new Dialog(this, R.style.ActionSheetDialogStyle);
        viewQr = LayoutInflater.from(this).inflate(R.layout.layout_appoint_code, null);
        ImageView ivCode = (ImageView) viewQr.findViewById(R.id.iv_appoint_code_layout);
        TextView name = (TextView) viewQr.findViewById(R.id.tv_appoint_name_layout);
        TextView time = (TextView) viewQr.findViewById(R.id.tv_appoint_time_layout);
        qrCodeGenerated(ivCode);
        name.setText(detail.data.getAppointmentName());
        time.setText(Utils.getDateDetail(detail.data.getStartTime()) + "  " + Utils.getTimeSection(detail.data.getStartTime(), detail.data.getEndTime()));

        //将布局设置给Dialog
        dialogQr.setContentView(viewQr);
        Window dialogWindow = dialogQr.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        // The dialog size is the screen size minus 80 dp in width and 230 dp in height, with each
        // margin converted to pixels by Utils.dip2px.
        lp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() - Utils.dip2px(mContext, 80.0F);
        lp.height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight() - Utils.dip2px(mContext, 230.0F);
        dialogWindow.setAttributes(lp);
        dialogQr.show();//显示对话框
    }

    @Override
    public void onClick(View v) {
        // Every share item first dismisses the sheet, so the cancel item needs no code of its own.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Each option reads the share URL, title and content from the loaded detail.
        UMWeb web = new UMWeb(detail.data.getShareUrl());
        web.setTitle(detail.data.getShareTitle());//标题
        web.setDescription(detail.data.getShareContent());//描述
        switch (v.getId()) {
            case R.id.ll_share_weixin:
                // Sharing stops with a toast when UMShareAPI reports that the target app is not
                // installed.
                if (!UMShareAPI.get(Utils.getApplicationContext()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    Utils.showToast("未安装微信");
                    return;
                }
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
                break;
            case R.id.ll_share_qq:
                if (!UMShareAPI.get(Utils.getApplicationContext()).isInstall(this, SHARE_MEDIA.QQ)) {
                    Utils.showToast("未安装QQ");
                    return;
                }
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(shareListener).share();
                break;
            case R.id.ll_share_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the share URL, without the title or description.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", detail.data.getShareUrl()));
                Utils.showToast("成功复制到系统剪切板");
                break;
            case R.id.ll_share_cancle:

                break;
        }
    }

    /**
     * Encodes the share URL into a QR bitmap sized at half the screen width. A 1080 px screen
     * gives 540; integer division means 1081 px also gives 540.
     */
    private void qrCodeGenerated(ImageView ivCode) {
        String qr = detail.data.getShareUrl();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int desiredWidth = dm.widthPixels;

        Bitmap bitmap;
        try {
            bitmap = com.gym.zxingdemo.zxing.util.Utils.createQRCode(qr, desiredWidth / 2);
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

}
