/*
 * Shows whether the user's accounts are bound and lets the user bind or unbind them. initViews
 * loads the login type and UserInfo from SharedPreferencesUtil and draws the status rows. A click
 * on a row picks bind or unbind from UserInfo's 0/1 flag. Binding WeChat runs UMShareAPI
 * authorization and then the bindWechat request. Unbinding stores unbindType and shows a confirm
 * dialog whose positive button sends unbindAccount. Each successful bind or unbind refetches user
 * info and reruns initViews to redraw. Binding a mobile number replaces this fragment in the
 * activity's container with the input fragment.
 */
package com.miravan.vcs.modules.login;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.BindWechatRequest;
import com.miravan.vcs.data.bean.requestmodel.UnbindAccountRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 帐号绑定
 */
public class AccountBindFragment extends BaseFragment {
	private static final String TAG = AccountBindFragment.class.getSimpleName();

	@BindView(R.id.ll_bind_wechat) LinearLayout ll_bind_wechat;
	@BindView(R.id.tv_bind_wechat_status) TextView tv_bind_wechat_status;
	
	@BindView(R.id.ll_bind_mobile) LinearLayout ll_bind_mobile;
	@BindView(R.id.tv_bind_mobile_status) TextView tv_bind_mobile_status;
	
	/**
	 * Static, but reassigned from resources every time initViews runs.
	 */
	private static int sBindColor;
	private static int sUnbindColor;
	
	private int mLoginType;// 登陆方式
	private UserInfo mUserInfo;

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_account_bind;
	}

	@Override
	protected void initViews() {
		// initViews reruns after each user-info refresh, so new dialogs are created and assigned
		// on every pass.
		initDialog();
		
		sBindColor = getColor(R.color.grey_alpha);
		sUnbindColor = getColor(R.color.red_state);
		
		mLoginType = SharedPreferencesUtil.getLoginType();
		mUserInfo = SharedPreferencesUtil.getUserInfo();
		
		// Cases 101 to 103 fall through to one branch that shows only the WeChat row. Any other
		// login type is logged, and both rows keep their layout visibility.
		switch (mLoginType) {
		case 101:// 微信注册登陆
		case 102:// QQ注册登陆
		case 103:// 微博注册登陆
			ll_bind_wechat.setVisibility(View.VISIBLE);
			ll_bind_mobile.setVisibility(View.GONE);
			initBindWechatView();
			break;
			
		default:
			LogUtil.e(TAG, "initViews(): 无效值" + " mLoginType = " + mLoginType);
			break;
		}
	}

	@OnClick({R.id.ll_bind_wechat, R.id.ll_bind_mobile})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_bind_wechat:
			// The flag decides the action: 0 means not bound, so binding starts, and any other
			// value starts unbinding.
			if (mUserInfo.getBindWx() == 0)// 0-否 1-是
				bindWechat();
			else
				unbindWechat();
			break;
			
		case R.id.ll_bind_mobile:
			if (mUserInfo.getBindMobile() == 0)// 0-否 1-是
				bindMobile();
			else
				unbindMobile();
			break;
			
		default:
			break;
		}
	}

	/**
	 * dialog1 asks the user to confirm an unbind. dialog2 only reports success and has no
	 * callback.
	 */
	private Dialog dialog1;
	private Dialog dialog2;
	/**
	 * 1 means mobile and 2 means WeChat. It is set just before dialog1 is shown and read when the
	 * positive button is clicked.
	 */
	private int unbindType;
	
	private void initDialog() {
		dialog1 = DialogUtil.createCustomDialog(mContext, R.layout.dialog_account_bind_1, new DialogUtil.DialogCallback() {
			@Override
			public void onPositiveClicked() {
				unbindAccount(unbindType);
			}
			@Override
			public void onNegativeClicked() {
			}
		});
		dialog2 = DialogUtil.createCustomDialog(mContext, R.layout.dialog_account_bind_2, null);
	}

	private void initBindWechatView() {
		if (mUserInfo.getBindWx() == 0) {// 0-否 1-是
			tv_bind_wechat_status.setText("未绑定");
			tv_bind_wechat_status.setTextColor(sUnbindColor);
		} else {
			tv_bind_wechat_status.setText("已绑定");
			tv_bind_wechat_status.setTextColor(sBindColor);
		}
	}

	private void initBindMobileView() {
		if (mUserInfo.getBindMobile() == 0) {// 0-否 1-是
			tv_bind_mobile_status.setText("未绑定");
			tv_bind_mobile_status.setTextColor(sUnbindColor);
		} else {
			tv_bind_mobile_status.setText("已绑定 "+ mUserInfo.getMobile());
			tv_bind_mobile_status.setTextColor(sBindColor);
		}
	}

	private void bindWechat() {
		wxAuth(getActivity());
	}

	private void unbindWechat() {
		unbindType = 2;
		dialog1.show();
	}

	private void bindMobile() {
		// commitNow swaps the fragment synchronously. The new input fragment is built with no
		// arguments, unlike the activity's newInstance(entryType) path.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right);
		ft.replace(R.id.container, new AccountBindInputMobileFragment()).commitNow();
	}

	private void unbindMobile() {
		unbindType = 1;
		dialog1.show();
	}

	/** 第三方授权 */
	public void wxAuth(Activity activity) {
		// 获取微信授权信息
		if (!UMShareAPI.get(Utils.getApplicationContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
			Utils.showToast("未安装微信");
			return;
		}
		
		// getPlatformInfo both authorizes and fetches the profile. The result arrives as a string
		// map in onComplete.
		UMShareAPI.get(Utils.getApplicationContext()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
				LogUtil.d(TAG, "onStart() 授权开始");
			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
				LogUtil.d(TAG, "wxAuth(): onComplete() 授权完成");

				// Several fields are read for logging, but only openid and accessToken go to the
				// server.
				String uid = data.get("uid");
				String openid = data.get("openid");
				String unionid = data.get("unionid");
				String accessToken = data.get("accessToken");
				String refreshToken = data.get("refreshToken");
				String expires_in = data.get("expires_in");
				String name = data.get("name");
				String gender = data.get("gender");
				String iconurl = data.get("iconurl");

				LogUtil.d(TAG, "uid = " + uid);
				LogUtil.d(TAG, "openid = " + openid);
				LogUtil.d(TAG, "unionid = " + unionid);
				LogUtil.d(TAG, "iconurl = " + iconurl);
				LogUtil.d(TAG, "expires_in = " + expires_in);

				doBindWechat(openid, accessToken);
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				// Failures and cancels are only logged, so the user sees no message here.
				LogUtil.e(TAG, "wxAuth(): onError() 授权失败");
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				LogUtil.d(TAG, "wxAuth(): onCancel() 授权取消");
			}
		});
	}

	private void doBindWechat(String openid, String access_token) {
		BindWechatRequest request = new BindWechatRequest();
		request.setOpenId(openid);
		request.setAccessToken(access_token);
		
		UserApiService.getInstance().bindWechat(request).subscribe(new MyObserver<BaseResponse>(this) {
			@Override
			public void onNext(@NonNull BaseResponse response) {
				LogUtil.i(TAG, "bindWechat(): onNext() response = " + response);
				Utils.showToast("绑定微信成功");
				
				// Refetching user info is what redraws the status row after a bind.
				getUserInfo();
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtil.e(TAG, "bindWechat(): onError() e = " + e);
				Utils.showError(mContext, e);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * The parameter shadows the field. The type travels as a separate argument alongside an empty
	 * request object.
	 */
	private void unbindAccount(final int unbindType) {
		UnbindAccountRequest request = new UnbindAccountRequest();
		
		UserApiService.getInstance().unbindAccount(unbindType, request).subscribe(new MyObserver<BaseResponse>(this) {
			@Override
			public void onNext(@NonNull BaseResponse response) {
				LogUtil.i(TAG, "bindWechat(): onNext() response = " + response);
				dialog2.show();
				
				getUserInfo();
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtil.e(TAG, "bindWechat(): onError() e = " + e);
				// Type 1 gets the generic message and anything else gets the WeChat one.
				Utils.showToast(unbindType == 1 ? "解绑失败" : "解绑微信失败");
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/** 获取用户信息 */
	private void getUserInfo() {
		UserApiService.getInstance().getUserInfo().subscribe(new MyObserver<UserInfoResponse>(this) {
			@Override
			public void onNext(@NonNull UserInfoResponse response) {
				LogUtil.i(TAG, "getUserInfo(): onNext() response = " + response);

				int code = response.code;
				// Only a body code of 200 updates anything. Any other code leaves the screen
				// unchanged.
				if (code == HttpURLConnection.HTTP_OK) {
					AppUtils.onSucceed_getUserInfo(response);
					
					mUserInfo = response.data;
					// initViews reloads mUserInfo from SharedPreferencesUtil, so the redraw
					// reflects what is stored there, not only the field set just above.
					initViews();
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtil.e(TAG, "getUserInfo(): onError() e = " + e);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@Override
	protected void updateViews(boolean isRefresh) {
	}
	
	@Override
	protected void initInjector() {
	}
}
