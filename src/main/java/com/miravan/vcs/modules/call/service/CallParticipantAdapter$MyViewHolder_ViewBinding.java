/*
 * Binds the five views of one participant row to the fields of
 * CallParticipantAdapter.MyViewHolder, and clears those fields again on unbind. No listeners are
 * attached, so unbinding only resets fields.
 */
package com.miravan.vcs.modules.call.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class CallParticipantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CallParticipantAdapter.MyViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type. In that case
   * the holder is left only partly filled.
   */
  @UiThread
  public CallParticipantAdapter$MyViewHolder_ViewBinding(CallParticipantAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivParticipantPhotoItem = Utils.findRequiredViewAsType(source, R.id.iv_participant_photo_item, "field 'ivParticipantPhotoItem'", ImageView.class);
    target.tvParticipantNameItem = Utils.findRequiredViewAsType(source, R.id.tv_participant_name_item, "field 'tvParticipantNameItem'", TextView.class);
    target.ivParticipantVoiceItem = Utils.findRequiredViewAsType(source, R.id.iv_participant_voice_item, "field 'ivParticipantVoiceItem'", ImageView.class);
    target.ivParticipantCollectItem = Utils.findRequiredViewAsType(source, R.id.iv_participant_collect_item, "field 'ivParticipantCollectItem'", ImageView.class);
    target.ivParticipantHandItem = Utils.findRequiredViewAsType(source, R.id.iv_participant_hand_item, "field 'ivParticipantHandItem'", ImageView.class);
  }

  /**
   * This.target is cleared first, so a second call throws IllegalStateException instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallParticipantAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParticipantPhotoItem = null;
    target.tvParticipantNameItem = null;
    target.ivParticipantVoiceItem = null;
    target.ivParticipantCollectItem = null;
    target.ivParticipantHandItem = null;
  }
}
