/*
 * Binds the image, title and name views of a Structure holder to their layout IDs, and clears them
 * on unbind.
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

public class AddressBookNewAdapter$Structure_ViewBinding implements Unbinder {
  private AddressBookNewAdapter.Structure target;

  @UiThread
  public AddressBookNewAdapter$Structure_ViewBinding(AddressBookNewAdapter.Structure target,
      View source) {
    // The stored target is the only link unbind has to the holder; null means the bindings are
    // gone.
    this.target = target;

    target.ivAddressStructure = Utils.findRequiredViewAsType(source, R.id.iv_address_structure, "field 'ivAddressStructure'", ImageView.class);
    target.tvAddressStructureTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_structure_title, "field 'tvAddressStructureTitle'", TextView.class);
    // Only the name view is written by the adapter during binding; the title and image are bound
    // here but left as the layout defines them.
    target.tvAddressStructureName = Utils.findRequiredViewAsType(source, R.id.tv_address_structure_name, "field 'tvAddressStructureName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookNewAdapter.Structure target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws because the target is already null at this point.
    this.target = null;

    target.ivAddressStructure = null;
    target.tvAddressStructureTitle = null;
    target.tvAddressStructureName = null;
  }
}
