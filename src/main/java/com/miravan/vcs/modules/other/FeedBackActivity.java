/*
 * Collects free-text feedback with an optional category, uploads the app's log files to Qiniu
 * storage and posts the feedback through UserApiService. onCreate starts fetching a Qiniu upload
 * token and stores it in qiniuToken. addFeedBack later passes whatever that field holds at that
 * moment to uploadLog2qiniu. Category views set the request type from 1 to 4 and mark exactly one
 * view selected. Submission is driven by a touch listener on the confirm button, which uses the
 * button's pressed state as a busy flag. The log upload and the feedback request run
 * independently, and each reports its own outcome.
 */
package com.miravan.vcs.modules.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.FeedbackRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.QiniuTokenResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.rallavex.LogService;
import com.miravan.vcs.util.DateUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.QiniuUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    private static final String TAG ="FeedBackActivity : ";

    @BindView(R.id.et_feedback) EditText etFeedback;
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.tv_feedback_01) TextView tvFeedback01;
    @BindView(R.id.tv_feedback_02) TextView tvFeedback02;
    @BindView(R.id.tv_feedback_03) TextView tvFeedback03;
    @BindView(R.id.tv_feedback_04) TextView tvFeedback04;
    @BindView(R.id.bt_feedback_ensure) Button btFeedbackEnsure;

    /**
     * Created once in onCreate and reused. Category clicks set its type, and addFeedBack fills in
     * the content just before sending.
     */
    private FeedbackRequest request;
    private AlertDialog.Builder builder;
    private Disposable rxDisposable;
    /**
     * Null until the token request returns code 200. An earlier submission passes null to the
     * upload.
     */
    private String qiniuToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        initTitleBar("意见反馈", 0, true, 4);
        request = new FeedbackRequest();
        // This listener returns true for every DOWN and UP, so the button's own click handling
        // does not run for touches. Submission happens only here.
        btFeedbackEnsure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming DOWN ensures the matching UP is delivered to this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Empty feedback is swallowed silently, with no toast and no request.
                    if (TextUtils.isEmpty(etFeedback.getText().toString())) {
                        return true;
                    } else {
                        // A pressed button means a submission is already in flight. addFeedBack
                        // sets it, and it is cleared only on error or by the success dialog, so
                        // repeated taps send nothing.
                        if (!btFeedbackEnsure.isPressed()){
                            // When isRallavexRegist returns false the tap is consumed and nothing
                            // is sent.
                            if(!SVOCRallavexUtils.isRallavexRegist(mContext)) {
                                return true;
                            } else {
                                addFeedBack();
                            }
                        }
                    }
                    return true;
                }
                // Other actions such as MOVE or CANCEL are not consumed.
                return false;
            }
        });

        //快速获取token
        getQiniuToken();
    }

    @OnClick({R.id.tv_feedback_01, R.id.tv_feedback_02,R.id.tv_feedback_03,R.id.tv_feedback_04, R.id.bt_feedback_ensure})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.tv_feedback_01:
                request.setType(1);
                tvFeedback01.setSelected(true);
                tvFeedback02.setSelected(false);
                tvFeedback03.setSelected(false);
                tvFeedback04.setSelected(false);
                break;
            case R.id.tv_feedback_02:
                request.setType(2);
                tvFeedback01.setSelected(false);
                tvFeedback02.setSelected(true);
                tvFeedback03.setSelected(false);
                tvFeedback04.setSelected(false);
                break;
            case R.id.tv_feedback_03:
                request.setType(3);
                tvFeedback01.setSelected(false);
                tvFeedback02.setSelected(false);
                tvFeedback03.setSelected(true);
                tvFeedback04.setSelected(false);
                break;
            case R.id.tv_feedback_04:
                request.setType(4);
                tvFeedback01.setSelected(false);
                tvFeedback02.setSelected(false);
                tvFeedback03.setSelected(false);
                tvFeedback04.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void addFeedBack(){
        // Type 0 means no category was tapped, so it defaults to 4. The last tapped category
        // otherwise stays in the reused request.
        if(request.getType()==0){
            request.setType(4);
        }
        // Marks the busy state before any network work, so the touch listener ignores further
        // taps.
        btFeedbackEnsure.setPressed(true);
        request.setFeedbackContent(etFeedback.getText().toString());
        // The log upload is started and not awaited. The feedback request below is sent whether or
        // not the upload succeeds.
        uploadLog2qiniu(qiniuToken);
        UserApiService.getInstance().feedback(request).subscribe(new MyObserver<BaseResponse>(this) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                // The dialog is rebuilt on each success, and its button is the only path that
                // clears the busy flag after a success.
                builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提交成功！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        btFeedbackEnsure.setPressed(false);
                        finish();
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog resultDialog = builder.create();
                resultDialog.show();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Clears the busy flag so the user can tap again to retry.
                btFeedbackEnsure.setPressed(false);
                Utils.showError(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void getQiniuToken() {
        MiscApiService.getInstance().getQiniuToken().subscribe(new MyObserver<QiniuTokenResponse>(this) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Calling super keeps MyObserver's own subscribe handling before the Disposable is
                // stored.
                super.onSubscribe(d);
                rxDisposable = d;
            }

            @Override
            public void onNext(@NonNull QiniuTokenResponse response) {
                LogUtil.i(TAG, "getQiniuToken(): onNext() " + response);

                // Any other code leaves qiniuToken unchanged, which is null on first load.
                if (response.code == 200) {
                    LogUtil.i(TAG, "getQiniuToken(): token received");
                    qiniuToken = response.data.getQiniuToken();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "getQiniuToken(): onError() e = " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void uploadLog2qiniu(String token) {
        // At most the first two paths in the list are uploaded.
        final List<String> list = LogService.getLogFilePaths();
        // No log files means no upload and no toast.
        if (list == null || list.size() == 0) {
            return;
        }

        // One key is shared by both files: with key K, the first uploads as K.log and the second
        // as K_1.log.
        final String uploadKey = genUploadKey();
        String path = list.get(0);
        QiniuUtil.upload(path, uploadKey + ".log", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                LogUtil.i(TAG, "uploadLog2qiniu(): complete() " + key);
                if (!info.isOK()) {
                    LogUtil.e(TAG, "uploadLog2qiniu(): complete() info = " + info);
                    Utils.showToast("日志发送失败");
                    return;
                }

                // The second upload is chained inside the first's callback, so it runs only after
                // the first succeeds. A first failure skips it and shows the failure toast once.
                if (list.size() > 1) {
                    QiniuUtil.upload(list.get(1), uploadKey + "_1.log", token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            LogUtil.i(TAG, "uploadLog2qiniu(): complete() " + key);
                            if (!info.isOK()) {
                                LogUtil.e(TAG, "uploadLog2qiniu(): complete() info = " + info);
                                Utils.showToast("日志发送失败");
                                return;
                            }
                            Utils.showToast("发送成功");
                        }
                    });
                } else {
                    Utils.showToast("发送成功");
                }
            }
        });
    }

    private static String genUploadKey() {
        // Builds the key from the current time in yyyyMMdd_HHmmss form, then the stored user id
        // and username. User 7 named user1 gives <time>_7_user1. Without stored login info it
        // becomes <time>_0_unknown.
        String now = DateUtil.format("yyyyMMdd_HHmmss", System.currentTimeMillis());
        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        if (userLoginInfo != null) {
            return now + "_" + userLoginInfo.getUserId() + "_" + userLoginInfo.getUsername();
        }
        return now + "_0_unknown";
    }
}
