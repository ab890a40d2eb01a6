/*
 * ButterKnife binding that finds WebActivity's required llWebViewAc container by id and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is the search root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llWebViewAc = Utils.findRequiredViewAsType(source, R.id.ll_web_view_ac, "field 'llWebViewAc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebViewAc = null;

    super.unbind();
  }
}
