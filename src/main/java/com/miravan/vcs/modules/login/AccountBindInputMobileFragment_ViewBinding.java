/*
 * Links AccountBindInputMobileFragment to its layout. The constructor finds the two edit texts and
 * the two buttons in source and assigns them to the fragment's fields. Clicks on both buttons go
 * through debouncing listeners to the fragment's onClick. unbind clears the fields and listeners
 * again and may run only once.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class AccountBindInputMobileFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null in unbind. A non-null value means the bindings are still active.
   */
  private AccountBindInputMobileFragment target;

  /**
   * Held separately so unbind can remove the click listeners after the target fields are cleared.
   */
  private View btnGetVerifyCodeView;
  private View btnNextView;

  @UiThread
  public AccountBindInputMobileFragment_ViewBinding(final AccountBindInputMobileFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of the wrong type, throws here and names the field.
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", ClearEditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btn_get_verify_code' and method 'onClick'");
    target.btn_get_verify_code = Utils.castView(view, R.id.btn_get_verify_code, "field 'btn_get_verify_code'", Button.class);
    btnGetVerifyCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindInputMobileFragment target = this.target;
    // A second unbind throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile_number = null;
    target.et_verify_code = null;
    target.btn_get_verify_code = null;
    target.btn_next = null;

    // Removing the listeners keeps the views from holding a reference to the fragment.
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
