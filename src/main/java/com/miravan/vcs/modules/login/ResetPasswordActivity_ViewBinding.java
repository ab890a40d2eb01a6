/*
 * Connects ResetPasswordActivity's view fields to the views in its layout and routes taps on the
 * confirm button to the activity's onClick; unbind undoes all of it. The one-argument constructor
 * searches from the activity window's decor view. Each lookup is required, so a layout that lacks
 * one of these ids fails at bind time instead of leaving a null field.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View btnOkView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.et_psw_1 = Utils.findRequiredViewAsType(source, R.id.et_psw_1, "field 'et_psw_1'", ClearEditText.class);
    target.et_psw_2 = Utils.findRequiredViewAsType(source, R.id.et_psw_2, "field 'et_psw_2'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    // The button view is kept separately so unbind can remove its listener after the activity's
    // field is cleared.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_tip = null;
    target.et_psw_1 = null;
    target.et_psw_2 = null;
    target.btn_ok = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
