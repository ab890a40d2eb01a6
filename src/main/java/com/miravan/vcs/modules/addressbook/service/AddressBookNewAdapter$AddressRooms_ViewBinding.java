/*
 * Wires the image and text views of an AddressRooms holder from its item view, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor creates this object.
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

public class AddressBookNewAdapter$AddressRooms_ViewBinding implements Unbinder {
  private AddressBookNewAdapter.AddressRooms target;

  @UiThread
  public AddressBookNewAdapter$AddressRooms_ViewBinding(AddressBookNewAdapter.AddressRooms target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this ID and type inside source, and ButterKnife throws
    // otherwise, naming the field in its message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookNewAdapter.AddressRooms target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView4 = null;
  }
}
