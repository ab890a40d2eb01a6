/*
 * Connects NetworkCheckActivity's five view fields to views of its layout by id and releases them
 * again on unbind, alongside the base binding that handles the fields of BaseActivity.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class NetworkCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetworkCheckActivity target;

  @UiThread
  public NetworkCheckActivity_ViewBinding(NetworkCheckActivity target) {
    // Without an explicit root view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkCheckActivity_ViewBinding(NetworkCheckActivity target, View source) {
    // The base class binds its own fields first; unbind reverses this by clearing these fields
    // before calling super.unbind().
    super(target, source);

    this.target = target;

    // Throws if a view with this id is missing or is not of the given type, naming the field in
    // the message.
    target.iv_sip_status = Utils.findRequiredViewAsType(source, R.id.iv_sip_status, "field 'iv_sip_status'", ImageView.class);
    target.iv_xmpp_status = Utils.findRequiredViewAsType(source, R.id.iv_xmpp_status, "field 'iv_xmpp_status'", ImageView.class);
    target.iv_network_connection_status = Utils.findRequiredViewAsType(source, R.id.iv_network_connection_status, "field 'iv_network_connection_status'", ImageView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkCheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sip_status = null;
    target.iv_xmpp_status = null;
    target.iv_network_connection_status = null;
    target.pb_loading = null;
    target.tv_tip = null;

    super.unbind();
  }
}
