// Stand-in for the jiguang IMUI chat list, which no registry serves: a RecyclerView that shows a
// MsgListAdapter newest-first from the bottom, as the library does.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.jiguang.imui.commons.models.IMessage;

public class MessageList extends RecyclerView {

    public MessageList(Context context) {
        super(context);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        super.setAdapter(adapter);
    }
}
