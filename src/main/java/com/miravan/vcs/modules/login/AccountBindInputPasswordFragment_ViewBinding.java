/*
 * Wires the password fragment's two input fields and confirm button to its fields, and routes
 * confirm taps to its onClick through a debouncing listener. The constructor binds after the base
 * class has bound its own views. unbind works the other way round: it clears this class's fields
 * and the click listener first, then lets the base class unbind.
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

public class AccountBindInputPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AccountBindInputPasswordFragment target;

  private View btnOkView;

  @UiThread
  public AccountBindInputPasswordFragment_ViewBinding(final AccountBindInputPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_psw_1 = Utils.findRequiredViewAsType(source, R.id.et_psw_1, "field 'et_psw_1'", ClearEditText.class);
    target.et_psw_2 = Utils.findRequiredViewAsType(source, R.id.et_psw_2, "field 'et_psw_2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    // Kept so that unbind can still detach the listener after the target's field is cleared.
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
    AccountBindInputPasswordFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_psw_1 = null;
    target.et_psw_2 = null;
    target.btn_ok = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
