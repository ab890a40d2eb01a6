/*
 * Connects RegisterTwoFragment to its layout. The constructor looks up each view by id in the
 * source view, casts it to the field's type, stores it in the fragment's field, and routes clicks
 * on the register button and the login-now text to target.onClick. unbind reverses this by
 * clearing the fields, removing the two listeners and then calling the base unbind. A binding can
 * be unbound only once.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class RegisterTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null in unbind and serves as the already-cleared flag.
   */
  private RegisterTwoFragment target;

  /**
   * Kept separately so unbind can detach the listeners after the fragment's fields are already
   * nulled.
   */
  private View btnRegisterView;
  private View tvLoginNowView;

  @UiThread
  public RegisterTwoFragment_ViewBinding(final RegisterTwoFragment target, View source) {
    // The base binding handles the BaseFragment part before this class's fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has the
    // wrong type. The quoted text names the field in that error.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.ll_person_name = Utils.findRequiredViewAsType(source, R.id.ll_person_name, "field 'll_person_name'", LinearLayout.class);
    target.ll_person_password = Utils.findRequiredViewAsType(source, R.id.ll_person_password, "field 'll_person_password'", LinearLayout.class);
    target.ll_ent_name = Utils.findRequiredViewAsType(source, R.id.ll_ent_name, "field 'll_ent_name'", LinearLayout.class);
    target.ll_ent_email = Utils.findRequiredViewAsType(source, R.id.ll_ent_email, "field 'll_ent_email'", LinearLayout.class);
    target.ll_ent_password = Utils.findRequiredViewAsType(source, R.id.ll_ent_password, "field 'll_ent_password'", LinearLayout.class);
    target.et_person_name = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'et_person_name'", ClearEditText.class);
    target.et_person_password = Utils.findRequiredViewAsType(source, R.id.et_person_password, "field 'et_person_password'", ClearEditText.class);
    target.et_ent_name = Utils.findRequiredViewAsType(source, R.id.et_ent_name, "field 'et_ent_name'", ClearEditText.class);
    target.et_ent_email = Utils.findRequiredViewAsType(source, R.id.et_ent_email, "field 'et_ent_email'", ClearEditText.class);
    target.et_ent_password = Utils.findRequiredViewAsType(source, R.id.et_ent_password, "field 'et_ent_password'", ClearEditText.class);
    View view;
    // A single lookup serves both the btn_register field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    // DebouncingOnClickListener ignores a click arriving while a previous click is still being
    // handled, so a quick double tap cannot send two register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_now, "field 'tv_login_now' and method 'onClick'");
    target.tv_login_now = Utils.castView(view, R.id.tv_login_now, "field 'tv_login_now'", TextView.class);
    tvLoginNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTwoFragment target = this.target;
    // Rejects a second unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.ll_person_name = null;
    target.ll_person_password = null;
    target.ll_ent_name = null;
    target.ll_ent_email = null;
    target.ll_ent_password = null;
    target.et_person_name = null;
    target.et_person_password = null;
    target.et_ent_name = null;
    target.et_ent_email = null;
    target.et_ent_password = null;
    target.btn_register = null;
    target.tv_login_now = null;

    // Clearing the listeners drops the references the anonymous listener classes hold to the
    // fragment.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginNowView.setOnClickListener(null);
    tvLoginNowView = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
