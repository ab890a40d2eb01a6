/*
 * Shows whether SIP, XMPP and the network are working and, when the network is fine but XMPP is
 * down, offers to send the device's log files. SIP and XMPP state are read once from
 * AppApplication in initView. Network reachability is tested by fetching an upload token through
 * MiscApiService, whose callbacks move networkStatus from NS_CHECK_ING to NS_OK or NS_NOK, while a
 * 5-second timer cancels the request and forces NS_NOK if no answer came. Every change is drawn by
 * showNetworkStatus, and confirming its dialog uploads up to two log files to Qiniu with the
 * stored token.
 */
package com.miravan.vcs.modules.other;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.UploadLogRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.QiniuTokenResponse;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.rallavex.LogService;
import com.miravan.vcs.util.DateUtil;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.NetWorkUtil;
import com.miravan.vcs.util.QiniuUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class NetworkCheckActivity extends BaseActivity {

    private static final String TAG = NetworkCheckActivity.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate through NetworkCheckActivity_ViewBinding; none of
     * these may be touched before that call.
     */
    @BindView(R.id.iv_sip_status)
    ImageView iv_sip_status;
    @BindView(R.id.iv_xmpp_status)
    ImageView iv_xmpp_status;
    @BindView(R.id.iv_network_connection_status)
    ImageView iv_network_connection_status;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Set in initView from AppApplication, where a status of 1 means connected and any other value
     * counts as down.
     */
    private boolean sipStatus;
    private boolean xmppStatus;

    /**
     * Values of networkStatus: NS_CHECK_ING while the token request is pending, NS_OK once a token
     * arrives, and NS_NOK after an error, the timeout or no connectivity at all.
     */
    private static final int NS_CHECK_ING = 0;
    private static final int NS_OK = 1;
    private static final int NS_NOK = 2;

    private int networkStatus;
    /**
     * Subscription of the latest request, captured in onSubscribe so the 5-second timer can cancel
     * it.
     */
    private Disposable rxDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_check);
        // Must run before initView, which reads and sets the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitleBar("网络检测", 0, true, 4);
        // Created before any status is drawn because showNetworkStatus may call dialog1.show() as
        // soon as a token arrives.
        initDialog();
        // Stays hidden while checking; showNetworkStatus reveals it once the outcome is known.
        tv_tip.setVisibility(View.INVISIBLE);

        if(AppApplication.getSipStatus() == 1){
            sipStatus = true;
            iv_sip_status.setImageResource(R.drawable.ic_ok);
        } else{
            sipStatus = false;
            iv_sip_status.setImageResource(R.drawable.ic_nok);
        }

        if(AppApplication.getXmppStatus() == 1){
            xmppStatus = true;
            iv_xmpp_status.setImageResource(R.drawable.ic_ok);
        } else{
            xmppStatus = false;
            iv_xmpp_status.setImageResource(R.drawable.ic_nok);
        }

        // Without connectivity no request is made and the result is NS_NOK at once.
        if(NetWorkUtil.isNetworkAvailable(mContext)){
            networkStatus = NS_CHECK_ING;
            getQiniuToken();
            // 5 秒后仍在检测中则判定为网络异常
            Utils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the screen has closed, so it returns early
                    // rather than touch views of a destroyed activity.
                    if(Utils.isActivityDestroyed(NetworkCheckActivity.this)){
                        return;
                    }
                    // Disposed whatever happened; if the token already arrived, status is no
                    // longer NS_CHECK_ING and is left alone. For example, a token at 2 seconds
                    // sets NS_OK, and the check at 5 seconds changes nothing.
                    rxDisposable.dispose();
                    if(networkStatus == NS_CHECK_ING){
                        networkStatus = NS_NOK;
                        showNetworkStatus();
                    }
                }
            }, 5000);
        } else{
            networkStatus = NS_NOK;
        }
        // Draws the starting state in both branches: a spinner while checking, or the failure icon
        // and text when offline.
        showNetworkStatus();
    }

    /**
     * Built once in initDialog and reused each time showNetworkStatus shows it.
     */
    private Dialog dialog1;

    private void initDialog() {
        dialog1 = DialogUtil.createCustomDialog(mContext, "", "网络异常，是否发送日志?","确定", "取消",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositiveClicked() {
                        // In the initView flow, NS_OK is set only right after the token is stored,
                        // so this field already holds the fetched token whenever the dialog can
                        // appear.
                        uploadLog2qiniu(qiniuToken);
                    }

                    @Override
                    public void onNegativeClicked() {
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }

    /**
     * Draws the screen from networkStatus alone, so each caller only needs to set that field
     * first.
     */
    private void showNetworkStatus(){
        LogUtil.i(TAG, "showNetworkStatus: networkStatus = " + networkStatus);
        switch (networkStatus){
            case NS_CHECK_ING:
                pb_loading.setVisibility(View.VISIBLE);
                iv_network_connection_status.setVisibility(View.GONE);
                break;
            case NS_OK:
                pb_loading.setVisibility(View.GONE);
                iv_network_connection_status.setVisibility(View.VISIBLE);
                iv_network_connection_status.setImageResource(R.drawable.ic_ok);

                // XMPP state decides the follow-up: connected gives a good-network tip,
                // disconnected asks whether to send logs.
                if(xmppStatus){
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText("网络良好，适合进行视频通讯");

                } else{
                    dialog1.show();
                }
                break;
            case NS_NOK:
                pb_loading.setVisibility(View.GONE);
                iv_network_connection_status.setVisibility(View.VISIBLE);
                iv_network_connection_status.setImageResource(R.drawable.ic_nok);

                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText("网络异常");

                break;
            default:
                break;
        }
    }

    /**
     * Probes the server by posting a fixed test log; like getQiniuToken, it stores its disposable
     * for the timer and sets NS_OK or NS_NOK from the outcome.
     */
    private void checkNetwork(){
        UploadLogRequest request = new UploadLogRequest();
        request.setLogContent("test-network");
        MiscApiService.getInstance().uploadLog(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        rxDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        LogUtil.i(TAG, "checkNetwork(): " + "onNext() " + baseResponse);
                        networkStatus = NS_OK;
                        showNetworkStatus();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "checkNetwork(): " + "onError() e = " + e);
                        networkStatus = NS_NOK;
                        showNetworkStatus();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows a sending tip on subscribe; only response code 200 turns it into the success text, and
     * any other code leaves the sending text in place.
     */
    private void uploadLog(String logContent){
        UploadLogRequest request = new UploadLogRequest();
        request.setLogContent(logContent);
        MiscApiService.getInstance().uploadLog(request)
                .subscribe(new MyObserver<BaseResponse>(this) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        tv_tip.setVisibility(View.VISIBLE);
                        tv_tip.setText("发送中 ...");
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        LogUtil.i(TAG, "uploadLog(): " + "onNext() " + baseResponse);
                        if(baseResponse.code == 200){
                            Utils.showToast("发送成功");
                            tv_tip.setText("日志发送成功");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "uploadLog(): " + "onError() e = " + e);
                        Utils.showError(mContext, e);
                        tv_tip.setText("日志发送失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reads the whole file into a buffer sized by File.length() cast to int, using one read call,
     * and decodes it with the platform default charset. A missing file has length 0 and yields an
     * empty string. On a read error the buffer is returned as far as it was filled, with the rest
     * left as zero bytes.
     */
    private static String getFileContent(String filePath){
        File file = new File(filePath);
        LogUtil.i("aaa", "LogService file.length = " + file.length());
        int fileLength = (int) file.length();
        byte[] fileContent = new byte[fileLength];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            fileInputStream.read(fileContent, 0, fileLength);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(fileContent);
    }


    private void getQiniuToken(){
        MiscApiService.getInstance().getQiniuToken()
                .subscribe(new MyObserver<QiniuTokenResponse>(this) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        rxDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull QiniuTokenResponse qiniuTokenResponse) {
                        LogUtil.i(TAG, "getQiniuToken(): " + "onNext() " + qiniuTokenResponse);
                        // A response with any other code changes nothing, so the status stays
                        // NS_CHECK_ING until the 5-second timer turns it into NS_NOK.
                        if(qiniuTokenResponse.code == 200){
                            LogUtil.i(TAG, "getQiniuToken(): " + "token received");
                            // Stored before showNetworkStatus so the dialog opened there uploads
                            // with this token.
                            qiniuToken = qiniuTokenResponse.data.getQiniuToken();
                            networkStatus = NS_OK;
                            showNetworkStatus();

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getQiniuToken(): " + "onError() e = " + e);
                        networkStatus = NS_NOK;
                        showNetworkStatus();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Replaced only by a token from a code-200 response in getQiniuToken.
     */
    private String qiniuToken = "";
    private void uploadLog2qiniu(final String token){
        final List<String> list = LogService.getLogFilePaths();
        // With no log files the method returns before touching the tip text, so nothing visible
        // happens after confirming.
        if(list == null || list.size() == 0){
            return;
        }

        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText("发送中 ...");

        // 上传文件命名为 《年月日_时分秒_用户ID_用户名.log》，若 list.size() > 1，第二个文件为 《..._1.log》
        final String uploadKey = genUploadKey();
        // Uploads are chained: the second file starts only inside the first one's completion
        // handler, and any failure stops the chain and shows the failure tip. Paths beyond the
        // first two are not sent.
        QiniuUtil.upload(list.get(0), uploadKey + ".log", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                LogUtil.i(TAG, "uploadLog2qiniu(): " + "complete() " + key);
                if(!info.isOK()){
                    LogUtil.e(TAG, "uploadLog2qiniu(): " + "complete() info = " + info);
                    tv_tip.setText("日志发送失败");
                    return;
                }
                // With two paths and key K, the files go up as K.log and then K_1.log, and success
                // is reported only after the second completes.
                if(list.size() > 1){
                    QiniuUtil.upload(list.get(1), uploadKey + "_1.log", token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            LogUtil.i(TAG, "uploadLog2qiniu(): " + "complete() " + key);
                            if(!info.isOK()){
                                LogUtil.e(TAG, "uploadLog2qiniu(): " + "complete() info = " + info);
                                tv_tip.setText("日志发送失败");
                                return;
                            }
                            Utils.showToast("发送成功");
                            tv_tip.setText("日志发送成功");
                        }
                    });
                } else{
                    Utils.showToast("发送成功");
                    tv_tip.setText("日志发送成功");
                }
            }
        });
    }

    /**
     * Joins the current time in yyyyMMdd_HHmmss form, the stored user id and the username with
     * underscores; for user id 42 named bob the key ends in _42_bob. Without stored login info, id
     * 0 and the name unknown are used.
     */
    private static String genUploadKey() {
        String date = DateUtil.format("yyyyMMdd_HHmmss", System.currentTimeMillis());
        UserLoginInfo loginInfo = SharedPreferencesUtil.getUserLoginInfo();
        if (loginInfo != null) {
            return date + "_" + loginInfo.getUserId() + "_" + loginInfo.getUsername();
        } else {
            return date + "_0_unknown";
        }
    }
}
