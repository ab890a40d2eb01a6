/*
 * Fills the six view fields of a ListHolder row from its item view, including the circular avatar
 * image, and nulls them again on unbind.
 */
package com.miravan.vcs.modules.addressbook.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddressBookNewAdapter$ListHolder_ViewBinding implements Unbinder {
  private AddressBookNewAdapter.ListHolder target;

  @UiThread
  public AddressBookNewAdapter$ListHolder_ViewBinding(AddressBookNewAdapter.ListHolder target,
      View source) {
    this.target = target;

    // The group container and group text are looked up separately because onBindViewHolder shows
    // and hides both of them.
    target.llGroupAddressBookItem = Utils.findRequiredViewAsType(source, R.id.ll_group_address_book_item, "field 'llGroupAddressBookItem'", LinearLayout.class);
    target.tvGroupAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_group_address_book_item, "field 'tvGroupAddressBookItem'", TextView.class);
    // The field with the check-mark ID is bound as a plain ImageView; the adapter uses its
    // selected state and background rather than a checkbox API.
    target.ivCbAddressBookItem = Utils.findRequiredViewAsType(source, R.id.cb_address_book_item, "field 'ivCbAddressBookItem'", ImageView.class);
    // The avatar must be a CircleImageView in the layout, or the typed lookup throws.
    target.ivPhotoAddressBookItem = Utils.findRequiredViewAsType(source, R.id.iv_photo_address_book_item, "field 'ivPhotoAddressBookItem'", CircleImageView.class);
    target.tvPhotoAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_photo_address_book_item, "field 'tvPhotoAddressBookItem'", TextView.class);
    target.tvNameAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_name_address_book_item, "field 'tvNameAddressBookItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookNewAdapter.ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point the holder's fields are null, so the holder must not be bound again.
    this.target = null;

    target.llGroupAddressBookItem = null;
    target.tvGroupAddressBookItem = null;
    target.ivCbAddressBookItem = null;
    target.ivPhotoAddressBookItem = null;
    target.tvPhotoAddressBookItem = null;
    target.tvNameAddressBookItem = null;
  }
}
