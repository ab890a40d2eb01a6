/*
 * Wires the user-info screen's views into a UserInfoActivity and later releases them. The
 * constructor finds each required view by id, casts it, stores it in an activity field, and
 * attaches debounced click listeners to three of the views. unbind reverses this. The base binding
 * is built first and unbound last. Calls must run on the UI thread as constructor, then one
 * unbind; after unbind the activity's view fields are null, and a second call throws.
 */
package com.miravan.vcs.modules.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared to null by unbind, which also marks the binding as spent so that a second unbind
   * fails.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener from this exact view; tvCancelView and
   * llChangePasswordView serve the same purpose.
   */
  private View btLogoutView;

  private View tvCancelView;

  private View llChangePasswordView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base class binds its own views from the same source before any lookup here.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the named
    // type; the quoted text names the field in that error.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", CircleImageView.class);
    target.tvUserPhoto = Utils.findRequiredViewAsType(source, R.id.tv_user_photo, "field 'tvUserPhoto'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_email'", TextView.class);
    target.tv_empno = Utils.findRequiredViewAsType(source, R.id.tv_user_empno, "field 'tv_empno'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_user_company, "field 'tv_company'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_user_dept_name, "field 'tv_dept'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tv_position'", TextView.class);
    target.iv_compound_state = Utils.findRequiredViewAsType(source, R.id.iv_compound_state, "field 'iv_compound_state'", ImageView.class);
    target.iv_sip_state = Utils.findRequiredViewAsType(source, R.id.iv_sip_state, "field 'iv_sip_state'", ImageView.class);
    target.iv_xmpp_state = Utils.findRequiredViewAsType(source, R.id.iv_xmpp_state, "field 'iv_xmpp_state'", ImageView.class);
    target.tv_sip = Utils.findRequiredViewAsType(source, R.id.tv_user_sip, "field 'tv_sip'", TextView.class);
    // The view is looked up once and reused as both the typed bt_logout field and the host of the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'bt_logout' and method 'doLogout'");
    target.bt_logout = Utils.castView(view, R.id.bt_logout, "field 'bt_logout'", Button.class);
    btLogoutView = view;
    // Debouncing suppresses rapid repeated taps, so a quick double tap does not call doLogout
    // twice; the clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout(p0);
      }
    });
    target.ll_nickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'll_nickname'", LinearLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.ll_empno = Utils.findRequiredViewAsType(source, R.id.ll_empno, "field 'll_empno'", LinearLayout.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.ll_dept = Utils.findRequiredViewAsType(source, R.id.ll_dept, "field 'll_dept'", LinearLayout.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    // Divider lines are fetched without a type check, so any View at these ids is accepted.
    target.line_nickname = Utils.findRequiredView(source, R.id.line_nickname, "field 'line_nickname'");
    target.line_name = Utils.findRequiredView(source, R.id.line_name, "field 'line_name'");
    target.line_mobile = Utils.findRequiredView(source, R.id.line_mobile, "field 'line_mobile'");
    target.line_email = Utils.findRequiredView(source, R.id.line_email, "field 'line_email'");
    target.line_empno = Utils.findRequiredView(source, R.id.line_empno, "field 'line_empno'");
    target.line_company = Utils.findRequiredView(source, R.id.line_company, "field 'line_company'");
    target.line_dept = Utils.findRequiredView(source, R.id.line_dept, "field 'line_dept'");
    target.line_position = Utils.findRequiredView(source, R.id.line_position, "field 'line_position'");
    // Tapping tvCancel also calls doLogout, passing the cancel view itself, so the handler
    // receives whichever of the three views was tapped.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'doLogout'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout(p0);
      }
    });
    // The change-password row is the third click target sent to doLogout, with its own view as the
    // argument.
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'doLogout'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means unbind already ran. Failing here stops the listener-clearing below from
    // running on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvUserPhoto = null;
    target.tv_nickname = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.tv_empno = null;
    target.tv_company = null;
    target.tv_dept = null;
    target.tv_position = null;
    target.iv_compound_state = null;
    target.iv_sip_state = null;
    target.iv_xmpp_state = null;
    target.tv_sip = null;
    target.bt_logout = null;
    target.ll_nickname = null;
    target.ll_name = null;
    target.ll_mobile = null;
    target.ll_email = null;
    target.ll_empno = null;
    target.ll_company = null;
    target.ll_dept = null;
    target.ll_position = null;
    target.line_nickname = null;
    target.line_name = null;
    target.line_mobile = null;
    target.line_email = null;
    target.line_empno = null;
    target.line_company = null;
    target.line_dept = null;
    target.line_position = null;
    target.tvCancel = null;
    target.llChangePassword = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so a view
    // that outlives it no longer holds it.
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;

    // Runs last, so the base class releases its views only after this subclass has released
    // everything it set.
    super.unbind();
  }
}
