/*
 * Looks up the title container, title text and name text of a ChildHolder row when the holder is
 * built, and nulls them on unbind.
 */
package com.miravan.vcs.modules.addressbook.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class AddressBookNewAdapter$ChildHolder_ViewBinding implements Unbinder {
  private AddressBookNewAdapter.ChildHolder target;

  @UiThread
  public AddressBookNewAdapter$ChildHolder_ViewBinding(AddressBookNewAdapter.ChildHolder target,
      View source) {
    // The target is kept so unbind can reach the holder; setting it to null in unbind marks the
    // binding as cleared.
    this.target = target;

    // The lookups need every ID to exist in the inflated child layout with a matching view type,
    // or binding fails at holder creation rather than at bind time.
    target.llAddressBookChildTitleItem = Utils.findRequiredViewAsType(source, R.id.ll_address_book_child_title_item, "field 'llAddressBookChildTitleItem'", LinearLayout.class);
    target.tvAddressBookChildTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_address_book_child_title_item, "field 'tvAddressBookChildTitleItem'", TextView.class);
    target.tvAddressBookChildNameItem = Utils.findRequiredViewAsType(source, R.id.tv_address_book_child_name_item, "field 'tvAddressBookChildNameItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookNewAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind always hits the exception
    // above.
    this.target = null;

    target.llAddressBookChildTitleItem = null;
    target.tvAddressBookChildTitleItem = null;
    target.tvAddressBookChildNameItem = null;
  }
}
