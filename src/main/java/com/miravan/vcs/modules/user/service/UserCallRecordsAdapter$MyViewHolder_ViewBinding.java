/*
 * Binds the six views of one call-record row into a UserCallRecordsAdapter.MyViewHolder and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class from the
 * holder's binary class name, which is why the name contains the dollar sign. It then builds the
 * class with the row view as source.
 */
package com.miravan.vcs.modules.user.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCallRecordsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserCallRecordsAdapter.MyViewHolder target;

  @UiThread
  public UserCallRecordsAdapter$MyViewHolder_ViewBinding(UserCallRecordsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if layout_call_records_item lacks the id or has a view of a different
    // type there, so a layout mismatch fails when the row is created rather than later while
    // binding data.
    target.ivPhotoCallRecordsItem = Utils.findRequiredViewAsType(source, R.id.iv_photo_call_records_item, "field 'ivPhotoCallRecordsItem'", CircleImageView.class);
    target.tvPhotoCallRecordsItem = Utils.findRequiredViewAsType(source, R.id.tv_photo_call_records_item, "field 'tvPhotoCallRecordsItem'", TextView.class);
    target.tvNameCallRecordsItem = Utils.findRequiredViewAsType(source, R.id.tv_name_call_records_item, "field 'tvNameCallRecordsItem'", TextView.class);
    target.ivStatusCallRecordsItem = Utils.findRequiredViewAsType(source, R.id.iv_status_call_records_item, "field 'ivStatusCallRecordsItem'", ImageView.class);
    target.tvContentAddressBookItem = Utils.findRequiredViewAsType(source, R.id.tv_content_address_book_item, "field 'tvContentAddressBookItem'", TextView.class);
    target.tvTimeCallRecordsItem = Utils.findRequiredViewAsType(source, R.id.tv_time_call_records_item, "field 'tvTimeCallRecordsItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCallRecordsAdapter.MyViewHolder target = this.target;
    // Each binding may be unbound only once; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoCallRecordsItem = null;
    target.tvPhotoCallRecordsItem = null;
    target.tvNameCallRecordsItem = null;
    target.ivStatusCallRecordsItem = null;
    target.tvContentAddressBookItem = null;
    target.tvTimeCallRecordsItem = null;
  }
}
