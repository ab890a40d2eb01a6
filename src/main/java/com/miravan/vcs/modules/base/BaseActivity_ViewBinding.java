/*
 * Butter Knife binder for BaseActivity. The constructor looks up the title bar in the given view
 * tree and sets it on the activity only when the view found is a TitleBar. unbind clears the field
 * and detaches the target.
 */
package com.miravan.vcs.modules.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.miravan.vcs.R;
import com.miravan.vcs.widget.TitleBar;

import butterknife.Unbinder;

/**
 * Binds BaseActivity's title bar (R.id.title_bar). It is optional: screens without one bind too.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, or no title bar is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        View view = source.findViewById(R.id.title_bar);
        if (view instanceof TitleBar) {
            target.titleBar = (TitleBar) view;
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
