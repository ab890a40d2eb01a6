/*
 * Holds the generated view binding for one appointment-room row: the constructor looks up each row
 * view by id and stores it in the holder's fields, and unbind() clears those fields again.
 * Construction must come before unbind(), and unbind() may run only once.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class AppointRoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppointRoomAdapter.MyViewHolder target;

  @UiThread
  public AppointRoomAdapter$MyViewHolder_ViewBinding(AppointRoomAdapter.MyViewHolder target,
      View view) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view has a different type;
    // the quoted field name is what appears in that error message.
    target.tvAppointNameRoomItem = Utils.findRequiredViewAsType(view, R.id.tv_appoint_name_room_item, "field 'tvAppointNameRoomItem'", TextView.class);
    target.tvAppointNumbRoomItem = Utils.findRequiredViewAsType(view, R.id.tv_appoint_numb_room_item, "field 'tvAppointNumbRoomItem'", TextView.class);
    target.tvAppointPasdRoomItem = Utils.findRequiredViewAsType(view, R.id.tv_appoint_pasd_room_item, "field 'tvAppointPasdRoomItem'", TextView.class);
    target.btJoinRoomItem = Utils.findRequiredViewAsType(view, R.id.bt_join_room_item, "field 'btJoinRoomItem'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ivStateRoomItem = Utils.findRequiredViewAsType(view, R.id.iv_state_room_item, "field 'ivStateRoomItem'", ImageView.class);
    target.tvPersonNameRoomItem = Utils.findRequiredViewAsType(view, R.id.tv_person_name_room_item, "field 'tvPersonNameRoomItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointRoomAdapter.MyViewHolder target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so the holder and its
    // views no longer stay reachable through this object.
    this.target = null;

    target.tvAppointNameRoomItem = null;
    target.tvAppointNumbRoomItem = null;
    target.tvAppointPasdRoomItem = null;
    target.btJoinRoomItem = null;
    target.linearLayout = null;
    target.ivStateRoomItem = null;
    target.tvPersonNameRoomItem = null;
  }
}
