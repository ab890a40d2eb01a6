package com.miravan.vcs.modules.base;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * BaseVideoActivity binds no views of its own beyond BaseActivity's.
 */
public class BaseVideoActivity_ViewBinding extends BaseActivity_ViewBinding {

    @UiThread
    public BaseVideoActivity_ViewBinding(BaseVideoActivity target, View source) {
        super(target, source);
    }
}
