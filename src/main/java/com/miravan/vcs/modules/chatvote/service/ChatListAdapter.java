/*
 * Shows chat messages in a RecyclerView, drawing each as either a left-side row or a right-side
 * row. getItemViewType compares the message's user id with the logged-in XMPP username read from
 * SharedPreferencesUtil: a match gives the right layout, anything else gives the left.
 * onCreateViewHolder inflates the matching layout, the holder binds its views, and
 * onBindViewHolder fills in the text, avatar letter and avatar image. setDatas only stores the
 * list and does not notify the RecyclerView, so the caller must request a refresh after replacing
 * it.
 */
package com.miravan.vcs.modules.chatvote.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; the left code
     * is for messages whose user id differs from the logged-in username.
     */
    public final static int TYPE_CHAT_LEFT = 0;
    public final static int TYPE_CHAT_RIGHT = 1;
    private List<ChatMessage> datas;
    private Context context;
    /**
     * Holds the username last read in getItemViewType; every call overwrites it, so it carries
     * nothing from one call to the next.
     */
    private String xmppUsername;

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    public List<ChatMessage> getDatas() {
        return datas;
    }

    public void setDatas(List<ChatMessage> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHAT_LEFT) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_left, parent, false);
            LeftViewHolder leftViewHolder = new LeftViewHolder(view);
            return leftViewHolder;
        } else if (viewType == TYPE_CHAT_RIGHT) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_right, parent, false);
            RightViewHolder rightViewHolder = new RightViewHolder(view);
            return rightViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which of the two field sets is filled; both follow the same
        // text and avatar rules.
        ChatMessage chatMessage = datas.get(position);
        if (holder instanceof LeftViewHolder) {
            LeftViewHolder leftViewHolder = (LeftViewHolder) holder;
            leftViewHolder.tvContentChatLeft.setText(chatMessage.getChatMessage());
            leftViewHolder.tvNameChatLeft.setText(chatMessage.getUserName());
            // The avatar letter is the first character of the user name. With a null name the
            // letter is cleared.
            if (chatMessage.getUserName() != null) {
                leftViewHolder.tvUserPhotoChatLeft.setText(chatMessage.getUserName().charAt(0) + "");
            } else {
                leftViewHolder.tvUserPhotoChatLeft.setText("");
            }
            // The avatar image resource is chosen from the user name by the app's
            // Utils.getColorByName, not the ButterKnife Utils, and the name is passed even when it
            // is null.
            leftViewHolder.ivUserPhotoChatLeft.setImageResource(Utils.getColorByName(chatMessage.getUserName()));
        } else if (holder instanceof RightViewHolder) {
            RightViewHolder rightViewHolder = (RightViewHolder) holder;
            rightViewHolder.tvContentChatRight.setText(chatMessage.getChatMessage());
            rightViewHolder.tvNameChatRight.setText(chatMessage.getUserName());
            if (chatMessage.getUserName() != null) {
                rightViewHolder.tvUserPhotoChatRight.setText(chatMessage.getUserName().charAt(0) + "");
            } else {
                rightViewHolder.tvUserPhotoChatRight.setText("");
            }
            rightViewHolder.ivUserPhotoChatRight.setImageResource(Utils.getColorByName(chatMessage.getUserName()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setDatas, counts as zero rows, so the methods that index datas
        // are not reached.
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The login info is read again for every position, so a change of logged-in user appears
        // on the next layout pass. Example: with username "u1", a message with user id "u1" goes
        // right and one with "u2" goes left.
        xmppUsername = SharedPreferencesUtil.getUserLoginInfo().getXmppUsername();
        if (!datas.get(position).getUserId().equals(xmppUsername)) {
            return TYPE_CHAT_LEFT;
        } else {
            return TYPE_CHAT_RIGHT;
        }
    }

    /**
     * Holder for another user's message row; ButterKnife.bind fills its four fields from the left
     * layout in the constructor.
     */
    class LeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_photo_chat_left)
        CircleImageView ivUserPhotoChatLeft;
        @BindView(R.id.tv_user_photo_chat_left)
        TextView tvUserPhotoChatLeft;
        @BindView(R.id.tv_name_chat_left)
        TextView tvNameChatLeft;
        @BindView(R.id.tv_content_chat_left)
        TextView tvContentChatLeft;


        public LeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_chat_right)
        TextView tvNameChatRight;
        @BindView(R.id.tv_content_chat_right)
        TextView tvContentChatRight;
        @BindView(R.id.iv_user_photo_chat_right)
        CircleImageView ivUserPhotoChatRight;
        @BindView(R.id.tv_user_photo_chat_right)
        TextView tvUserPhotoChatRight;

        public RightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
