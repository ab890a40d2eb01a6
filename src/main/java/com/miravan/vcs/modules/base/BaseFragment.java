package com.miravan.vcs.modules.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miravan.vcs.widget.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates attachLayoutRes(), binds the views, then calls
 * initInjector() and initViews(); updateViews(false) follows once the view is created. HTTP
 * subscriptions added through addHttpRequest are disposed with the view.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /** Bound by BaseFragment_ViewBinding from R.id.title_bar when the layout has one. */
    public TitleBar titleBar;
    protected View mRootView;
    private Unbinder mUnbinder;
    private final CompositeDisposable mHttpRequests = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(attachLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initInjector();
        initViews();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews(false);
    }

    @Override
    public void onDestroyView() {
        mHttpRequests.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /** The subscription is disposed when this fragment's view is destroyed. */
    public void addHttpRequest(Disposable disposable) {
        mHttpRequests.add(disposable);
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    /** The layout to inflate. */
    protected abstract int attachLayoutRes();

    /** Creates what the views need (presenters, adapters), before initViews. */
    protected abstract void initInjector();

    protected abstract void initViews();

    /** Loads the data; isRefresh is false for the first load. */
    protected abstract void updateViews(boolean isRefresh);
}
