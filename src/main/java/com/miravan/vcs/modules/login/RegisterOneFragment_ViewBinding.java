/*
 * Connects RegisterOneFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and routes clicks on the get-code label, the terms label and
 * the next button to the fragment's onClick. unbind reverses this by clearing the fields and the
 * three click listeners.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class RegisterOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RegisterOneFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View tvGetVerifyCodeView;

  private View tvSvocServiceTermsView;

  private View btnNextView;

  @UiThread
  public RegisterOneFragment_ViewBinding(final RegisterOneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, so the
    // layout and the field types must stay in step.
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", ClearEditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearEditText.class);
    target.et_person_password = Utils.findRequiredViewAsType(source, R.id.et_person_password, "field 'et_person_password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'onClick'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    tvGetVerifyCodeView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, which limits double taps that would
    // send duplicate code or check requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svoc_serviceTerms, "field 'tv_svoc_serviceTerms' and method 'onClick'");
    target.tv_svoc_serviceTerms = Utils.castView(view, R.id.tv_svoc_serviceTerms, "field 'tv_svoc_serviceTerms'", TextView.class);
    tvSvocServiceTermsView = view;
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
    target.cbServiceRegister = Utils.findRequiredViewAsType(source, R.id.cb_service_register, "field 'cbServiceRegister'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterOneFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile_number = null;
    target.et_verify_code = null;
    target.et_person_password = null;
    target.tv_get_verify_code = null;
    target.tv_svoc_serviceTerms = null;
    target.btn_next = null;
    target.cbServiceRegister = null;

    // Removing the listeners stops the views from calling back into the fragment after release.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvSvocServiceTermsView.setOnClickListener(null);
    tvSvocServiceTermsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
