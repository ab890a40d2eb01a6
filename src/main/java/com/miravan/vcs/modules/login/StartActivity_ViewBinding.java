/*
 * Binds StartActivity's three button and text fields to the layout and attaches a debouncing click
 * listener to five views. Each listener forwards the tap to the activity's single onClick, which
 * switches on the view id. The two terms links get a listener but no field, so they are looked up
 * only to attach it. Every view is looked up as required, so a missing id fails at bind time
 * instead of later. unbind reverses all of this: it nulls the activity's fields, detaches each of
 * the five listeners and releases the stored views.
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

public class StartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Each of the five views is kept here only so unbind can detach its listener.
   */
  private StartActivity target;

  private View btnLoginView;

  private View btnJoinView;

  private View tvRegisterNowView;

  private View tvSvocServiceTermsView;

  private View tvSvocPrivacyTermsView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Searches from the activity window's decor view, so binding must happen after setContentView,
    // as StartActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'onClick'");
    target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_now, "field 'tv_register_now' and method 'onClick'");
    target.tv_register_now = Utils.castView(view, R.id.tv_register_now, "field 'tv_register_now'", TextView.class);
    tvRegisterNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only to attach the click listener; StartActivity declares no field for these two
    // links, so nothing is cast or assigned.
    view = Utils.findRequiredView(source, R.id.tv_svoc_serviceTerms, "method 'onClick'");
    tvSvocServiceTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svoc_privacyTerms, "method 'onClick'");
    tvSvocPrivacyTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btn_login = null;
    target.btn_join = null;
    target.tv_register_now = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    tvRegisterNowView.setOnClickListener(null);
    tvRegisterNowView = null;
    tvSvocServiceTermsView.setOnClickListener(null);
    tvSvocServiceTermsView = null;
    tvSvocPrivacyTermsView.setOnClickListener(null);
    tvSvocPrivacyTermsView = null;

    super.unbind();
  }
}
