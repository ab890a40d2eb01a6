/*
 * Connects the icon, title and count views of a StructureHead row to their layout IDs when the
 * holder is built, and releases them on unbind.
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

public class AddressBookNewAdapter$StructureHead_ViewBinding implements Unbinder {
  private AddressBookNewAdapter.StructureHead target;

  @UiThread
  public AddressBookNewAdapter$StructureHead_ViewBinding(AddressBookNewAdapter.StructureHead target,
      View source) {
    // Holding the target lets unbind null the same holder's fields later; a null target means
    // unbind already ran.
    this.target = target;

    target.icAddressHeadStructure = Utils.findRequiredViewAsType(source, R.id.ic_address_head_structure, "field 'icAddressHeadStructure'", ImageView.class);
    // The adapter writes the entry name into the title view and the department name into the count
    // view.
    target.tvAddressHeadStructureTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_head_structure_title, "field 'tvAddressHeadStructureTitle'", TextView.class);
    target.tvAddressHeadStructureCount = Utils.findRequiredViewAsType(source, R.id.tv_address_head_structure_count, "field 'tvAddressHeadStructureCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookNewAdapter.StructureHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw instead of silently doing
    // nothing.
    this.target = null;

    target.icAddressHeadStructure = null;
    target.tvAddressHeadStructureTitle = null;
    target.tvAddressHeadStructureCount = null;
  }
}
