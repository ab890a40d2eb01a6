package com.miravan.vcs.modules.login;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity;

/**
 * Personal registration: RegisterOneFragment (mobile and SMS code) in R.id.container, which
 * replaces itself with RegisterTwoFragment once the code checks out. iv_back leaves.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RegisterOneFragment.newInstance(null, null))
                    .commit();
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
