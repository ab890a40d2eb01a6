/*
 * Collects every ChatMessage from EventBus into datas, which the adapter renders; each arrival is
 * appended and the list scrolls to it. send reads the input and picks room or private delivery
 * depending on target. It writes through the MultiUserChat from Globals, and echoes private sends
 * locally. The EventBus registration lasts from onCreate to onDestroy, which is longer than the
 * view. For that reason the view fields are nulled in onDestroyView, and showTarget and
 * scrollToLast check for null before touching them.
 */
package com.miravan.vcs.modules.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.addressbook.service.AddressHeadBean;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.chatvote.service.ChatListAdapter;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Chat of a live room (argument ACTIVITY_TYPE "1") or a meeting ("2", the default). Shows every
 * ChatMessage posted on EventBus by the host screen's room listener (own messages come back from
 * the room). Text goes to the room (Globals.getMuc()) with subject "5000|&lt;type&gt;" and body
 * {msgType 5000, msgData}; after addToDialogItem it goes to that participant alone, as a private
 * room message with body {msgType 6000, msgData, fromUserId, fromName}, until the target label is
 * tapped.
 */
public class ChatFragment extends BaseFragment {
    private static final String TAG = "ChatFragment";

    /**
     * This same list instance is handed to the adapter in initInjector, so adding to it and
     * notifying is enough; replacing the list would detach it from the adapter.
     */
    private final List<ChatMessage> datas = new ArrayList<>();
    private ChatListAdapter adapter;
    private RecyclerView rcvChat;
    private TextView tvTarget;
    private EditText etInput;
    /**
     * Stays "2" when there are no arguments or ACTIVITY_TYPE is null.
     */
    private String activityType = "2";
    /**
     * null means the whole room; set by addToDialogItem and cleared by tapping tvTarget.
     */
    private AddressHeadBean target;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getString("ACTIVITY_TYPE") != null) {
            activityType = getArguments().getString("ACTIVITY_TYPE");
        }
        // Registering here rather than with the view means messages that arrive while the view is
        // destroyed still go into datas. They then show when initViews runs again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initInjector() {
        adapter = new ChatListAdapter(mContext);
        adapter.setDatas(datas);
    }

    @Override
    protected void initViews() {
        rcvChat = mRootView.findViewById(R.id.rcv_chat);
        tvTarget = mRootView.findViewById(R.id.tv_chat_target);
        etInput = mRootView.findViewById(R.id.et_chat_input);
        rcvChat.setLayoutManager(new LinearLayoutManager(mContext));
        rcvChat.setAdapter(adapter);
        tvTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = null;
                showTarget();
            }
        });
        mRootView.findViewById(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Running both here lets a rebuilt view show the current target and the messages kept
        // while it was gone.
        showTarget();
        scrollToLast();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these lets showTarget and scrollToLast skip a view that no longer exists when
        // EventBus or addToDialogItem calls arrive late.
        rcvChat = null;
        tvTarget = null;
        etInput = null;
    }

    /** Sends what is typed next to this participant only (name and user id). */
    public void addToDialogItem(AddressHeadBean bean) {
        target = bean;
        showTarget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatMessage(ChatMessage message) {
        datas.add(message);
        // The inserted position is the new last index: with 5 messages it is 4.
        adapter.notifyItemInserted(datas.size() - 1);
        scrollToLast();
    }

    private void showTarget() {
        // addToDialogItem may run with no view. The target is still kept and shown the next time
        // initViews runs.
        if (tvTarget == null) return;
        // Live rooms have no private chat.
        tvTarget.setVisibility("1".equals(activityType) ? View.GONE : View.VISIBLE);
        tvTarget.setText(target == null ? "发送给：所有人" : "私聊：" + target.getName() + "（点击取消）");
    }

    private void scrollToLast() {
        if (rcvChat != null && !datas.isEmpty()) {
            rcvChat.scrollToPosition(datas.size() - 1);
        }
    }

    private void send() {
        // Input of only spaces trims to empty and is ignored.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MultiUserChat muc = Globals.getMuc();
        if (muc == null) {
            Utils.showToast("聊天室未连接");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("msgData", text);
        try {
            if (target == null) {
                body.addProperty("msgType", 5000);
                Message message = muc.createMessage();
                // For a meeting this gives the subject "5000|2".
                message.setSubject("5000|" + activityType);
                message.setBody(body.toString());
                muc.sendMessage(message);
            } else {
                // The recipient is looked up before any sender fields are added, so an absent
                // participant ends the send with a toast and the input kept.
                String occupant = findOccupant(muc, target);
                if (occupant == null) {
                    Utils.showToast(target.getName() + " 不在会议室中");
                    return;
                }
                UserInfo me = SharedPreferencesUtil.getUserInfo();
                UserLoginInfo login = SharedPreferencesUtil.getUserLoginInfo();
                body.addProperty("msgType", 6000);
                body.addProperty("fromUserId", me.getUserId());
                body.addProperty("fromName", me.getName());
                muc.createPrivateChat(occupant, null).sendMessage(body.toString());
                // A private message does not come back from the room, so it is shown here.
                onEventChatMessage(new ChatMessage(text, login.getXmppUsername() + "-" + me.getName(),
                        target.getName(), "6000"));
            }
            // Reached only when the send did not throw, so a failed send keeps the typed text for
            // another try.
            etInput.setText("");
        } catch (XMPPException e) {
            LogUtil.e(TAG, "send(): " + e);
            Utils.showToast("发送失败");
        }
    }

    /**
     * Occupant nicks are "&lt;xmppUsername&gt;-&lt;display name&gt;"; the participant is matched by
     * user id or, failing that, by display name.
     */
    private String findOccupant(MultiUserChat muc, AddressHeadBean bean) {
        // A user id match returns at once, while a name match is only remembered (the last one
        // found wins), so an id match always takes precedence over a name match.
        String byName = null;
        for (Iterator<String> it = muc.getOccupants(); it.hasNext(); ) {
            String jid = it.next();
            // The nick is the part after the first '/'. A JID with no '/' gives indexOf -1, so the
            // whole string is used.
            String nick = jid.substring(jid.indexOf('/') + 1);
            // Skips this client's own occupant, so one cannot target oneself.
            if (nick.equals(muc.getNickname())) continue;
            int dash = nick.indexOf('-');
            // Nicks without '-' do not follow the "<xmppUsername>-<name>" form and are skipped.
            if (dash < 0) continue;
            // For the nick "u1024-Li Si", "u1024" is compared with getChildId and "Li Si" with
            // getName. The split is at the first '-', so a dash inside the name stays in the name
            // part.
            if (nick.substring(0, dash).equals(bean.getChildId())) return jid;
            if (nick.substring(dash + 1).equals(bean.getName())) byName = jid;
        }
        return byName;
    }
}
