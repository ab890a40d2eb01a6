/*
 * Attaches the four views of a right-side chat row to a ChatListAdapter.RightViewHolder and
 * detaches them again. ChatListAdapter uses this row when a message's user id equals the logged-in
 * username. The constructor resolves each id inside the row and stores the view on the holder;
 * unbind nulls the same fields once.
 */
package com.miravan.vcs.modules.chatvote.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatListAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.RightViewHolder target;

  @UiThread
  public ChatListAdapter$RightViewHolder_ViewBinding(ChatListAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the right-side layout lacks the id or the view has another
    // class; the quoted text names the field in that error.
    target.tvNameChatRight = Utils.findRequiredViewAsType(source, R.id.tv_name_chat_right, "field 'tvNameChatRight'", TextView.class);
    target.tvContentChatRight = Utils.findRequiredViewAsType(source, R.id.tv_content_chat_right, "field 'tvContentChatRight'", TextView.class);
    target.ivUserPhotoChatRight = Utils.findRequiredViewAsType(source, R.id.iv_user_photo_chat_right, "field 'ivUserPhotoChatRight'", CircleImageView.class);
    target.tvUserPhotoChatRight = Utils.findRequiredViewAsType(source, R.id.tv_user_photo_chat_right, "field 'tvUserPhotoChatRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameChatRight = null;
    target.tvContentChatRight = null;
    target.ivUserPhotoChatRight = null;
    target.tvUserPhotoChatRight = null;
  }
}
