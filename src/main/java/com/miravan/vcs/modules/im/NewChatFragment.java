/*
 * Shows a chat message list inside a fragment. The layout is inflated in onCreateView, and once
 * the view exists, onViewCreated stores the context and builds the list. initMsgAdapter creates
 * the adapter with an image loader and click, long-click, avatar and load-more listeners; initView
 * then attaches it and pushes six sample messages. Two optional strings travel through the
 * arguments Bundle from newInstance to onCreate.
 */
package com.miravan.vcs.modules.im;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.bumptech.glide.Glide;
import com.miravan.vcs.R;

import java.util.ArrayList;
import java.util.List;

public class NewChatFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "NewChatFragment";
    /**
     * Found in initView, so it stays null until onViewCreated has run.
     */
    private MessageList msgList;
    private MsgListAdapter<IMMessage> mAdapter;
    /**
     * Filled with three sample messages in initView; the messages on screen come from the separate
     * addToStart calls on the adapter.
     */
    private List<IMMessage> mData = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    /**
     * Set in onViewCreated and read later by the image loader and the toasts, so those callbacks
     * work only after the view is created.
     */
    private Context mContext;

    /**
     * Putting the values in the arguments Bundle rather than in fields lets them survive when the
     * system recreates the fragment; onCreate reads them back under the same two keys.
     */
    public static NewChatFragment newInstance(String param1, String param2){
        NewChatFragment fragment =new NewChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance, and both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_chat_1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView, because the loader and listeners built there read mContext
        // when they fire.
        mContext = getContext();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        msgList = (MessageList) view.findViewById(R.id.msg_list);
        // The adapter has to exist before setAdapter and before the addToStart calls below.
        initMsgAdapter();
        msgList.setAdapter(mAdapter);
        mData.add(new IMMessage("第 1 条消息",1));
        mData.add(new IMMessage("第 2 条消息",1));
        mData.add(new IMMessage("第 3 条消息",1));

        // Six sample messages are added one call at a time, each with true as the second argument,
        // so the last call's long repeated text is the most recently added.
        mAdapter.addToStart(new IMMessage("第 1 条消息",1), true);
        mAdapter.addToStart(new IMMessage("第 2 条消息",1), true);
        mAdapter.addToStart(new IMMessage("第 3 条消息",1), true);
        mAdapter.addToStart(new IMMessage("第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息",1), true);
        mAdapter.addToStart(new IMMessage("第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息",1), true);
        mAdapter.addToStart(new IMMessage("第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息 . 第 N 条消息",1), true);
    }

    private void initMsgAdapter() {
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {

                // Handles only names like "R.drawable.avatar": the prefix is stripped to leave
                // "avatar", getIdentifier looks that name up among the drawables of the app
                // package, and the resulting id is set on the view. Any other string leaves the
                // view unchanged.
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(Integer.valueOf(getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", mContext.getPackageName())));
                }
            }

            @Override
            public void loadAvatarImage(ImageView imageView, TextView textView, String s) {

            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                // Plain image source strings are handed to Glide, which loads them asynchronously
                // into the view using the fragment's context.
                Glide.with(mContext).load(string).into(imageView);
            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // The HoldersConfig is passed unchanged, so no custom view holders are registered.
        mAdapter = new MsgListAdapter<IMMessage>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<IMMessage>() {
            @Override
            public void onMessageClick(IMMessage message) {
                // Click, long-click and avatar taps each show only a short toast.
                Toast.makeText(mContext, "点击消息", Toast.LENGTH_SHORT).show();
            }
        });

        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<IMMessage>() {
            @Override
            public void onMessageLongClick(IMMessage message) {
                Toast.makeText(mContext, "长按消息", Toast.LENGTH_SHORT).show();
            }
        });

        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<IMMessage>() {
            @Override
            public void onAvatarClick(IMMessage message) {
                Toast.makeText(mContext, "点击头像", Toast.LENGTH_SHORT).show();
            }
        });

        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                Log.i(TAG, "Loading next page");
                mData.size();
            }
        });


    }
}
