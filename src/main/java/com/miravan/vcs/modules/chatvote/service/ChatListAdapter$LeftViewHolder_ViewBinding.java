/*
 * Attaches the four views of a left-side chat row to the fields of a
 * ChatListAdapter.LeftViewHolder and detaches them again. The constructor finds each view by id
 * within the row and assigns it to the holder; unbind nulls those fields and can run only once.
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

public class ChatListAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.LeftViewHolder target;

  @UiThread
  public ChatListAdapter$LeftViewHolder_ViewBinding(ChatListAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.ivUserPhotoChatLeft = Utils.findRequiredViewAsType(source, R.id.iv_user_photo_chat_left, "field 'ivUserPhotoChatLeft'", CircleImageView.class);
    target.tvUserPhotoChatLeft = Utils.findRequiredViewAsType(source, R.id.tv_user_photo_chat_left, "field 'tvUserPhotoChatLeft'", TextView.class);
    target.tvNameChatLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_chat_left, "field 'tvNameChatLeft'", TextView.class);
    target.tvContentChatLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_chat_left, "field 'tvContentChatLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields makes a second unbind fail the check above.
    this.target = null;

    target.ivUserPhotoChatLeft = null;
    target.tvUserPhotoChatLeft = null;
    target.tvNameChatLeft = null;
    target.tvContentChatLeft = null;
  }
}
