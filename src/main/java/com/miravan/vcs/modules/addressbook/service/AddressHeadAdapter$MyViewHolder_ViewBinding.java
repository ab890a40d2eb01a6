/*
 * Looks up the text and image views of a MyViewHolder item when the holder is built, and nulls
 * them on unbind.
 */
package com.miravan.vcs.modules.addressbook.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class AddressHeadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddressHeadAdapter.MyViewHolder target;

  @UiThread
  public AddressHeadAdapter$MyViewHolder_ViewBinding(AddressHeadAdapter.MyViewHolder target,
      View source) {
    // The holder reference is kept for unbind, and null afterwards means the bindings were already
    // cleared.
    this.target = target;

    target.tvAddressHeadItem = Utils.findRequiredViewAsType(source, R.id.tv_address_head_item, "field 'tvAddressHeadItem'", TextView.class);
    // The image view is required here even though the adapter hides it on the last item; the
    // layout must still contain it.
    target.ivAddressHeadItem = Utils.findRequiredViewAsType(source, R.id.iv_address_head_item, "field 'ivAddressHeadItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressHeadAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.tvAddressHeadItem = null;
    target.ivAddressHeadItem = null;
  }
}
