/*
 * Connects AccountBindFragment to its inflated view. The constructor finds the two row layouts and
 * two status texts, stores them in the fragment's fields, and sends clicks on both rows to the
 * fragment's onClick through a debouncing listener. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;

public class AccountBindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AccountBindFragment target;

  /**
   * The row views are kept so that unbind can detach their click listeners.
   */
  private View wechatView;
  private View mobileView;

  @UiThread
  public AccountBindFragment_ViewBinding(final AccountBindFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ll_bind_wechat, "field 'll_bind_wechat' and method 'onClick'");
    target.ll_bind_wechat = Utils.castView(view, R.id.ll_bind_wechat, "field 'll_bind_wechat'", LinearLayout.class);
    wechatView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start two bind or
    // unbind actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_mobile, "field 'll_bind_mobile' and method 'onClick'");
    target.ll_bind_mobile = Utils.castView(view, R.id.ll_bind_mobile, "field 'll_bind_mobile'", LinearLayout.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_bind_wechat_status = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat_status, "field 'tv_bind_wechat_status'", TextView.class);
    target.tv_bind_mobile_status = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile_status, "field 'tv_bind_mobile_status'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountBindFragment target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bind_wechat = null;
    target.ll_bind_mobile = null;
    target.tv_bind_wechat_status = null;
    target.tv_bind_mobile_status = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;

    // The superclass cleanup runs only after this class's own fields are released.
    super.unbind();
  }
}
