/*
 * Hosts the account-binding flow in one container view. onCreate reads the "entryType" extra,
 * which must be 1, 2 or 3 or the activity throws, and installs a fragment: the binding overview
 * for 1, or the mobile-number input fragment for 2 and 3. Back navigation from both the title bar
 * and the system button goes through onBackPressed. For entry types 2 and 3, going back opens
 * LoginActivity and logs out before the activity finishes.
 */
package com.miravan.vcs.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;

import io.reactivex.annotations.NonNull;

/** 帐号绑定 */
public class AccountBindActivity extends BaseActivity {
	private static final String TAG = AccountBindActivity.class.getSimpleName();
	
	/**
	 * Read once in onCreate, then reused to pick the first fragment, the title text and the back
	 * behaviour.
	 */
	int entryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bind);
		
		entryType = getIntent().getIntExtra("entryType", 0);
		// A missing extra reads as 0 and so also throws here.
		if (entryType != 1 && entryType != 2 && entryType != 3) {
			throw new IllegalArgumentException("entryType 无效值 " + entryType);
		}
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		Fragment fragment;
		if (entryType == 1) {
			fragment = new AccountBindFragment();
		} else {
			fragment = AccountBindInputMobileFragment.newInstance(entryType);
		}
		
		// commitNow attaches the fragment synchronously, before onCreate returns, rather than on a
		// later frame. A restored activity keeps its restored step.
		if (savedInstanceState == null) {
			ft.replace(R.id.container, fragment).commitNow();
		}
		
		initView();
	}

	private void initView() {
		String title = entryType == 1 ? "账号绑定" : "绑定手机号";
		initTitleBar(title, 0, true, 4);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Types 2 and 3 send the user back to login. LoginActivity is started before the logout
		// runs, and super.onBackPressed then finishes this activity.
		if (entryType == 2 || entryType == 3)
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			
			doLogout();
		}
		super.onBackPressed();
	}
	
	// 退出登录
	private void doLogout() {
		LogUtil.i(TAG, "doLogout()");
		// The server logout is only subscribed to and its result is only logged, so
		// AppUtils.doLogout runs at once without waiting for the response.
		logout();
		AppUtils.doLogout(this);
	}
	
	/** 用户登出 */
	private void logout() {
		UserApiService.getInstance().logout().subscribe(new MyObserver<BaseResponse>(this) {
			@Override
			public void onNext(@NonNull BaseResponse response) {
				LogUtil.i(TAG, "logout(): onNext() response = " + response);
			}
			
			@Override
			public void onError(@NonNull Throwable e) {
				LogUtil.e(TAG, "logout(): onError() e = " + e);
			}

			@Override
			public void onComplete() {
			}
		});
	}
}
