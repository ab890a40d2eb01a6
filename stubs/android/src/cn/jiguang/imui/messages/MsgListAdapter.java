/*
 * Stand-in for the jiguang IMUI chat list, which no registry serves: the adapter members the app
 * calls. Each row is the sender's avatar (through the app's ImageLoader) and the message text;
 * the sender's own messages (from-user id equal to senderId) sit on the right. Binding the oldest
 * row asks the load-more listener for the next page.
 */
package cn.jiguang.imui.messages;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.Holder> {
    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnLoadMoreListener loadMoreListener;
    private int page;

    public static class HoldersConfig {
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView text;

        Holder(LinearLayout row, ImageView avatar, TextView text) {
            super(row);
            this.avatar = avatar;
            this.text = text;
        }
    }

    /**
     * holders is ignored here, and every row gets the same avatar-plus-text layout whatever
     * getType returns; in the IMUI library, HoldersConfig picks the view holder and layout for
     * each message type.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /**
     * scrollToBottom is ignored in this stub; the library scrolls the list to position 0 when it
     * is true.
     */
    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        items.add(0, message);
        notifyItemInserted(0);
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                parent.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(parent.getContext());
        TextView text = new TextView(parent.getContext());
        text.setPadding(size / 4, size / 4, size / 4, size / 4);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, avatar, text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MESSAGE message = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        boolean mine = message.getFromUser() != null && senderId != null
                && senderId.equals(message.getFromUser().getId());
        row.setLayoutDirection(mine ? ViewGroup.LAYOUT_DIRECTION_RTL : ViewGroup.LAYOUT_DIRECTION_LTR);
        holder.text.setText(message.getText());
        String avatarPath = message.getFromUser() == null ? null : message.getFromUser().getAvatarFilePath();
        if (avatarPath != null) imageLoader.loadAvatarImage(holder.avatar, avatarPath);
        holder.text.setOnClickListener(v -> {
            if (msgClickListener != null) msgClickListener.onMessageClick(message);
        });
        holder.text.setOnLongClickListener(v -> {
            if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(message);
            return msgLongClickListener != null;
        });
        holder.avatar.setOnClickListener(v -> {
            if (avatarClickListener != null) avatarClickListener.onAvatarClick(message);
        });
        if (position == items.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore(++page, items.size());
        }
    }
}
