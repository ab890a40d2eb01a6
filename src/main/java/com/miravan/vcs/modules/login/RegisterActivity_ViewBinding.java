/*
 * Routes clicks on the register screen's back image to RegisterActivity.onClick, keeping the view
 * only so that unbind can detach its listener. unbind throws IllegalStateException on a second
 * call, and otherwise ends by letting the base binding clear its part.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View view2131296560;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, so shared views are bound before the back-image listener.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the handler that holds the activity.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;

    super.unbind();
  }
}
