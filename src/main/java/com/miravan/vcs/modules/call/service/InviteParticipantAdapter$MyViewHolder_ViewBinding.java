/*
 * Binds the avatar and text views of one invite row to the fields of
 * InviteParticipantAdapter.MyViewHolder, and clears them on unbind. The avatar field is typed as
 * CircleImageView, so the layout must use that view class.
 */
package com.miravan.vcs.modules.call.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteParticipantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InviteParticipantAdapter.MyViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the expected type.
   */
  @UiThread
  public InviteParticipantAdapter$MyViewHolder_ViewBinding(InviteParticipantAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivPhotoAddressBookInviteItem = Utils.findRequiredViewAsType(source, R.id.iv_photo_address_book_invite_item, "field 'ivPhotoAddressBookInviteItem'", CircleImageView.class);
    target.tvPhotoAddressBookInviteItem = Utils.findRequiredViewAsType(source, R.id.tv_photo_address_book_invite_item, "field 'tvPhotoAddressBookInviteItem'", TextView.class);
  }

  /**
   * This.target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteParticipantAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoAddressBookInviteItem = null;
    target.tvPhotoAddressBookInviteItem = null;
  }
}
