/*
 * Base RxJava Observer that registers each subscription's Disposable with the BaseActivity or
 * BaseFragment it was built with, so that screen holds the request; subclasses supply the other
 * callbacks.
 */
package com.miravan.vcs.network;

import android.support.annotation.CallSuper;

import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.base.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class MyObserver<T> implements Observer<T> {
    private BaseActivity mActivity;
    private BaseFragment mFragment;
    public MyObserver(BaseActivity activity){
        mActivity = activity;
        mFragment = null;
    }
    public MyObserver(BaseFragment fragment){
        mActivity = null;
        mFragment = fragment;
    }

    @CallSuper
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Each constructor sets only one field; if its argument was null, neither branch runs and
        // nothing is registered.
        if(mActivity != null) {
            mActivity.addHttpRequest(d);
        } else if(mFragment != null) {
            mFragment.addHttpRequest(d);
        }
    }
}
