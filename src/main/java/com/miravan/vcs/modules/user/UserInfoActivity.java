/*
 * onCreate binds the views and fills the rows from the stored UserInfo and login info. It then
 * sets three status icons from AppApplication and requests call records into the adapter. Logging
 * out asks for confirmation, disables the button and tells the server. Whichever way that request
 * ends, leave() clears the local login and opens the login screen.
 */
package com.miravan.vcs.modules.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserCallRecordsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.WechatUserInfo;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.other.ChangePasswordActivity;
import com.miravan.vcs.modules.user.service.UserCallRecordsAdapter;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.annotations.NonNull;

/**
 * 个人信息: the stored user (rows without a value are hidden), SIP/XMPP status, the latest call
 * records, change password and log out.
 */
public class UserInfoActivity extends BaseActivity {
    private static final String TAG = "UserInfoActivity";

    /**
     * These views are read by showUser and showStates, so they must be bound before those calls in
     * onCreate.
     */
    CircleImageView ivUserPhoto;
    TextView tvUserPhoto;
    TextView tv_nickname;
    TextView tv_name;
    TextView tv_mobile;
    TextView tv_email;
    TextView tv_empno;
    TextView tv_company;
    TextView tv_dept;
    TextView tv_position;
    ImageView iv_compound_state;
    ImageView iv_sip_state;
    ImageView iv_xmpp_state;
    TextView tv_sip;
    Button bt_logout;
    LinearLayout ll_nickname;
    LinearLayout ll_name;
    LinearLayout ll_mobile;
    LinearLayout ll_email;
    LinearLayout ll_empno;
    LinearLayout ll_company;
    LinearLayout ll_dept;
    LinearLayout ll_position;
    View line_nickname;
    View line_name;
    View line_mobile;
    View line_email;
    View line_empno;
    View line_company;
    View line_dept;
    View line_position;
    TextView tvCancel;
    LinearLayout llChangePassword;

    private UserCallRecordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding comes first because showUser and showStates write to the bound fields.
        ButterKnife.bind(this);
        initTitleBar("个人信息", 0, true, 4);
        // With no stored user, showUser returns early and leaves the rows as laid out; the states
        // and call records are still shown.
        showUser();
        showStates();

        RecyclerView rcvCallRecords = findViewById(R.id.rcv_call_records);
        rcvCallRecords.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCallRecordsAdapter(mContext);
        rcvCallRecords.setAdapter(adapter);
        // Records arrive asynchronously and replace the adapter's data when they come.
        getCallRecords();
    }

    private void showUser() {
        UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
        if (userInfo == null) {
            LogUtil.e(TAG, "showUser(): no stored user");
            return;
        }
        AppUtils.setUserPhoto(this, SharedPreferencesUtil.getLoginType(), userInfo.getBindWx(), ivUserPhoto, tvUserPhoto);
        // The nickname comes from the stored WeChat profile only when bindWx is 1; otherwise null
        // hides the nickname row.
        WechatUserInfo wechat = userInfo.getBindWx() == 1 ? SharedPreferencesUtil.getWechatUserInfo() : null;
        showRow(ll_nickname, line_nickname, tv_nickname, wechat == null ? null : wechat.getNickname());
        showRow(ll_name, line_name, tv_name, userInfo.getName());
        showRow(ll_mobile, line_mobile, tv_mobile, userInfo.getMobile());
        showRow(ll_email, line_email, tv_email, userInfo.getEmail());
        showRow(ll_empno, line_empno, tv_empno, userInfo.getEmpno());
        showRow(ll_company, line_company, tv_company, userInfo.getOrgName());
        showRow(ll_dept, line_dept, tv_dept, userInfo.getDeptStr());
        showRow(ll_position, line_position, tv_position, userInfo.getPosition());
        UserLoginInfo loginInfo = SharedPreferencesUtil.getUserLoginInfo();
        if (loginInfo != null && loginInfo.getClientConfig() != null) {
            tv_sip.setText(loginInfo.getClientConfig().getName());
        }
    }

    private void showRow(View row, View line, TextView text, String value) {
        // null and "" both hide the row and its divider: an empty email hides ll_email and
        // line_email.
        int visibility = TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE;
        row.setVisibility(visibility);
        line.setVisibility(visibility);
        text.setText(value);
    }

    private void showStates() {
        // Only 1 shows the ok icon; any other status value shows the not-ok icon.
        iv_sip_state.setImageResource(AppApplication.getSipStatus() == 1 ? R.drawable.ic_ok : R.drawable.ic_nok);
        iv_xmpp_state.setImageResource(AppApplication.getXmppStatus() == 1 ? R.drawable.ic_ok : R.drawable.ic_nok);
        iv_compound_state.setImageResource(AppApplication.getCompoundStatus() == AppApplication.STATES_ONLINE
                ? R.drawable.ic_ok : R.drawable.ic_nok);
    }

    private void getCallRecords() {
        // Runs on creation only, with arguments 1 and 20; the screen does not reload records
        // later.
        UserApiService.getInstance().getUserCallRecords(1, 20).subscribe(new MyObserver<UserCallRecordsResponse>(this) {
            @Override
            public void onNext(@NonNull UserCallRecordsResponse response) {
                // A response without data leaves the adapter's list as it was.
                if (response.getData() != null) {
                    adapter.setDatas(response.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors are only logged here, so the list stays as it was.
                LogUtil.e(TAG, "getCallRecords(): " + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Log out (bt_logout), go back (tv_cancel) or change the password (ll_change_password). */
    public void doLogout(View view) {
        // Other view ids do nothing.
        switch (view.getId()) {
            case R.id.bt_logout:
                // Logout runs only after the positive button; the negative button just dismisses
                // the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("确定退出登录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /** The server is told first; the local login is cleared whatever it answers. */
    private void logout() {
        // Disabled so the button cannot start a second logout request while this one is running.
        bt_logout.setEnabled(false);
        UserApiService.getInstance().logout().subscribe(new MyObserver<BaseResponse>(this) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                LogUtil.i(TAG, "logout(): onNext() response = " + response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(TAG, "logout(): onError() e = " + e);
                // An RxJava Observable ends with either onError or onComplete, never both, so
                // leave() runs once per request.
                leave();
            }

            @Override
            public void onComplete() {
                leave();
            }
        });
    }

    private void leave() {
        // The local login is cleared before the login screen starts, then this screen closes.
        AppUtils.doLogout(this);
        Utils.exitToLoginActivity(mContext);
        finish();
    }
}
