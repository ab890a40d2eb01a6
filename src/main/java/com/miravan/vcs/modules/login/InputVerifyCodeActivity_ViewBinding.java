/*
 * Connects InputVerifyCodeActivity's annotated fields to views in the layout and sends clicks on
 * the resend link and the next button to its onClick. It undoes all of this on unbind. The
 * constructor first lets the base binding handle inherited fields, then looks up each required
 * view and assigns it; the ButterKnife lookup fails with an exception if a view is absent. unbind
 * clears the fields and listeners in the same order, then calls the base unbind last.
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
import com.miravan.vcs.widget.IdentifyingCodeView;

public class InputVerifyCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputVerifyCodeActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View tvGetVerifyCodeView;

  private View btnNextView;

  @UiThread
  public InputVerifyCodeActivity_ViewBinding(InputVerifyCodeActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerifyCodeActivity_ViewBinding(final InputVerifyCodeActivity target, View source) {
    // The base class binds its own fields first, before this class assigns the subclass fields.
    super(target, source);

    this.target = target;

    target.tv_send_to = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'tv_send_to'", TextView.class);
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", IdentifyingCodeView.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'onClick'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    tvGetVerifyCodeView = view;
    // A debouncing listener is used, so rapid repeat taps do not send duplicate code requests
    // through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputVerifyCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_to = null;
    target.icv = null;
    target.et_verify_code = null;
    target.tv_get_verify_code = null;
    target.btn_next = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
