/*
 * Wires a list row holder to its five child views and releases them again. The constructor looks
 * up each view by id under the given source view and stores it in the holder's matching field. If
 * a view is missing or has the wrong type, it fails with an error that names the field. unbind
 * nulls those fields and drops the stored holder, so it may run only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAdapter$ListHolder_ViewBinding implements Unbinder {
  private MyAdapter.ListHolder target;

  @UiThread
  public MyAdapter$ListHolder_ViewBinding(MyAdapter.ListHolder target, View source) {
    this.target = target;

    target.tvGroupAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_group_address_book_item, "field 'tvGroupAddressBookItem'", TextView.class);
    target.cbAddressBookItem = Utils.findRequiredViewAsType(source, R.id.cb_address_book_item, "field 'cbAddressBookItem'", ImageView.class);
    target.ivPhotoAddressBookItem = Utils.findRequiredViewAsType(source, R.id.iv_photo_address_book_item, "field 'ivPhotoAddressBookItem'", CircleImageView.class);
    target.tvPhotoAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_photo_address_book_item, "field 'tvPhotoAddressBookItem'", TextView.class);
    target.tvNameAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_name_address_book_item, "field 'tvNameAddressBookItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter.ListHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupAddressBookItem = null;
    target.cbAddressBookItem = null;
    target.ivPhotoAddressBookItem = null;
    target.tvPhotoAddressBookItem = null;
    target.tvNameAddressBookItem = null;
  }
}
