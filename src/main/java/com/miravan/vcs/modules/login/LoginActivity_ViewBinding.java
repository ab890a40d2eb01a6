/*
 * Binds the login screen's views to fields of LoginActivity, and routes clicks on six views to the
 * activity's single onClick(View) method. The constructor looks up each view by id in source and
 * fails if a required one is absent. It fills the activity's fields and keeps each clicked view in
 * a View field of its own. unbind reverses all of this once: it clears the activity's fields,
 * detaches every listener and then hands off to the base binding. A second call to unbind throws.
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
import com.miravan.vcs.widget.CustomClipLoading;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared and is the guard against a second
   * unbind.
   */
  private LoginActivity target;

  /**
   * Each of the six View fields holds one clicked view so that unbind can remove its listener. In
   * order of assignment they are the login button, forget-password text, register text, set-domain
   * text, back image and WeChat image. The back and WeChat images have no activity field, so these
   * fields are their only references here.
   */
  private View view2131296403;

  private View view2131297064;

  private View view2131297124;

  private View view2131297135;

  private View view2131296560;

  private View view2131296617;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, so views it owns are bound before the login-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType checks that the view both exists and has the given type; the quoted
    // text names the field in the error if either check fails.
    target.et_login_name = Utils.findRequiredViewAsType(source, R.id.activity_login_etPhone, "field 'et_login_name'", ClearEditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_etPwd, "field 'et_login_pwd'", ClearEditText.class);
    // This view is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296403 = view;
    // The clicked view is passed through, so the one onClick method can tell the six sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tv_forget_psw' and method 'onClick'");
    target.tv_forget_psw = Utils.castView(view, R.id.tv_forget_psw, "field 'tv_forget_psw'", TextView.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_now, "field 'tv_register_now' and method 'onClick'");
    target.tv_register_now = Utils.castView(view, R.id.tv_register_now, "field 'tv_register_now'", TextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_domain, "field 'tv_set_domain' and method 'onClick'");
    target.tv_set_domain = Utils.castView(view, R.id.tv_set_domain, "field 'tv_set_domain'", TextView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading widget is only bound as a field; it gets no click listener.
    target.loading = Utils.findRequiredViewAsType(source, R.id.bar, "field 'loading'", CustomClipLoading.class);
    // Only a click handler is wired here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading target into a local first lets the guard reject a repeated unbind before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_name = null;
    target.et_login_pwd = null;
    target.btn_login = null;
    target.tv_forget_psw = null;
    target.tv_register_now = null;
    target.tv_set_domain = null;
    target.loading = null;

    // Removing the listeners drops the anonymous handlers, which each hold a reference to the
    // activity.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;

    // The base class clears its own bindings last, after this subclass has finished.
    super.unbind();
  }
}
