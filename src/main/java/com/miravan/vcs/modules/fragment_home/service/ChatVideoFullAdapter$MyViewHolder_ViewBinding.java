/*
 * Generated view binding for a chat row: it stores the row's single text view in the holder, and
 * unbind() clears it again.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class ChatVideoFullAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChatVideoFullAdapter.MyViewHolder target;

  @UiThread
  public ChatVideoFullAdapter$MyViewHolder_ViewBinding(ChatVideoFullAdapter.MyViewHolder target,
      View view) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view found is not a TextView.
    target.tvChatVideoFullItem = Utils.findRequiredViewAsType(view, R.id.tv_chat_video_full_item, "field 'tvChatVideoFullItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVideoFullAdapter.MyViewHolder target = this.target;
    // Calling unbind() twice throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatVideoFullItem = null;
  }
}
