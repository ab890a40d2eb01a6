/*
 * Fills the six view fields of an address book row holder from its inflated layout and clears them
 * again on unbind. Each lookup throws IllegalStateException if the id is missing or the view has
 * another type. After the first unbind the target is null, so a second call throws.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddressBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; a null value here means unbind has already run.
   */
  private AddressBookAdapter.MyViewHolder target;

  @UiThread
  public AddressBookAdapter$MyViewHolder_ViewBinding(AddressBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The field named ivCbAddressBookItem is bound to the id cb_address_book_item; the field name
    // and the id differ, so a search by one will not find the other.
    target.ivCbAddressBookItem = Utils.findRequiredViewAsType(source, R.id.cb_address_book_item, "field 'ivCbAddressBookItem'", ImageView.class);
    target.tvGroupAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_group_address_book_item, "field 'tvGroupAddressBookItem'", TextView.class);
    target.ivPhotoAddressBookItem = Utils.findRequiredViewAsType(source, R.id.iv_photo_address_book_item, "field 'ivPhotoAddressBookItem'", CircleImageView.class);
    target.tvPhotoAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_photo_address_book_item, "field 'tvPhotoAddressBookItem'", TextView.class);
    target.tvNameAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_name_address_book_item, "field 'tvNameAddressBookItem'", TextView.class);
    target.tvContentAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_content_address_book_item, "field 'tvContentAddressBookItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAdapter.MyViewHolder target = this.target;
    // Checking for null first makes a repeated unbind throw at once, rather than touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCbAddressBookItem = null;
    target.tvGroupAddressBookItem = null;
    target.ivPhotoAddressBookItem = null;
    target.tvPhotoAddressBookItem = null;
    target.tvNameAddressBookItem = null;
    target.tvContentAddressBookItem = null;
  }
}
