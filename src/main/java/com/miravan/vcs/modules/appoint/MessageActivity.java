/*
 * Shows a paged list of messages with pull-to-refresh and load-more, plus an edit mode in which
 * messages can be selected and then marked read or deleted together. The activity builds request
 * bodies from the selection and hands them to MessagePresenter, which calls back loadSuccess,
 * loadError, loadDeleteSuccess or loadReadSuccess. A successful read or delete resets to page 1
 * and reloads the list. The flags isCanSelected and isSelectAll, together with the selected flag
 * on each MessageBean in datas, are the selection state that the title action, bottom bar buttons,
 * item clicks and newly loaded pages all read and update. Tapping an item outside edit mode marks
 * it read if needed and opens its detail page in WebActivity.
 */
package com.miravan.vcs.modules.appoint;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.MessageIdsBody;
import com.miravan.vcs.data.bean.requestmodel.MessageIdsRequest;
import com.miravan.vcs.data.bean.requestmodel.MessageReadRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageData;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageData.MessageBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageDataResponse;
import com.miravan.vcs.modules.appoint.service.MessageListAdapter;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.other.WebActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表Activity
 */
public class MessageActivity extends BaseActivity implements DWRefreshLayout.OnRefreshListener, MessageContract.MessageView {

    @BindView(R.id.rcv_message_list_ac)
    RecyclerView rcvMessageListAc;
    @BindView(R.id.swipe_refresh_message_ac)
    DWRefreshLayout swipeRefreshMessageAc;
    @BindView(R.id.tv_select_all_ac)
    TextView tvSelectAllAc;
    @BindView(R.id.tv_read_message_ac)
    TextView tvReadMessageAc;
    @BindView(R.id.ll_bottom_message_ac)
    LinearLayout llBottomMessageAc;
    @BindView(R.id.ll_empty_message_ac)
    View llEmpty;
    @BindView(R.id.tv_delete_message_ac)
    TextView tvDeleteMessageAc;
    /**
     * True while edit mode is on. Only setCancelOrNot changes it, and item taps read it to choose
     * between toggling a selection and opening the detail page.
     */
    private Boolean isCanSelected = false;
    /**
     * True when every loaded item is selected. While it is true, newly loaded pages arrive already
     * selected and pull-to-refresh is refused.
     */
    private Boolean isSelectAll = false;
    private MessagePresenter presenter;
    private MessageListAdapter adapter;
    /**
     * The same list instance is given to the adapter. It is cleared for page 1 and appended to for
     * later pages, and its beans carry the selection flags.
     */
    private ArrayList<MessageData.MessageBean> datas;
    private TitleBar.TextAction textAction;
    /**
     * Page number, starting at 1, sent to the presenter. onLoadMore advances it and loadError can
     * step it back.
     */
    private int indexPage;
    /**
     * Marks that the request in flight is a load-more, so loadError knows to roll indexPage back.
     */
    private boolean loadingMore = false;
    /**
     * Both request bodies are reused; each action overwrites their id list just before calling the
     * presenter.
     */
    private MessageIdsRequest deleteBody;
    private MessageReadRequest readBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitleBar("消息", 0, true, 4);
        titleBar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        llBottomMessageAc.setVisibility(View.GONE);
        // The title action toggles edit mode by passing the current isCanSelected to
        // setCancelOrNot, which inverts it. It is refused while the list is empty.
        textAction = new TitleBar.TextAction("编辑") {
            @Override
            public void performAction(View view) {
                if (datas.size() != 0) {
                    setCancelOrNot(isCanSelected);
                } else {
                    Utils.showToast("列表没有数据可以进行编辑");
                }
            }
        };
        titleBar.addAction(textAction);
        presenter = new MessagePresenter(this);
        deleteBody = new MessageIdsRequest();
        readBody = new MessageReadRequest();
        indexPage = 1;
        MaterialHeadView headView = new MaterialHeadView(mContext);
        headView.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshMessageAc.setHeadView(headView);
        swipeRefreshMessageAc.setOnRefreshListener(this);
        rcvMessageListAc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(mContext);
        datas = new ArrayList<>();
        // The adapter holds the same list object, so changes to datas appear after
        // notifyDataSetChanged.
        adapter.setDatas(datas);
        rcvMessageListAc.setAdapter(adapter);
        // First request, for page 1.
        getMessageList();
        adapterOnClick();
        // Tapping the empty placeholder makes the refresh layout visible again and sets it
        // refreshing.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeRefreshMessageAc.setVisibility(View.VISIBLE);
                swipeRefreshMessageAc.setRefresh(true);
            }
        });
    }

    /**
     * Pull-to-refresh reloads from page 1. While all items are selected it only stops the spinner,
     * so the selected list is not replaced.
     */
    @Override
    public void onRefresh() {
        if (!isSelectAll) {
            indexPage = 1;
            getMessageList();
        } else {
            swipeRefreshMessageAc.setRefresh(false);
        }
    }

    /**
     * The page advances before the request. If the request fails, loadError steps it back so the
     * next attempt asks for the same page. Example: showing page 2, load-more asks for page 3; on
     * failure indexPage returns to 2.
     */
    @Override
    public void onLoadMore() {
        indexPage++;
        loadingMore = true;
        getMessageList();
    }

    /**
     * b is the current isCanSelected. Passing false enters edit mode: the action reads 取消, the
     * bottom bar is shown and all selections are cleared. Passing true leaves edit mode: the
     * action reads 编辑 and the bar is hidden. The action is removed and added again so the new text
     * shows. Either way isSelectAll ends false.
     */
    private void setCancelOrNot(boolean b) {
        if (!b) {
            titleBar.removeAllActions();
            textAction.setText("取消");
            titleBar.addAction(textAction);
            adapter.setCanSelect(true);
            llBottomMessageAc.setVisibility(View.VISIBLE);
            selectAllOrNot(false);
        } else {
            titleBar.removeAllActions();
            textAction.setText("编辑");
            titleBar.addAction(textAction);
            adapter.setCanSelect(false);
            llBottomMessageAc.setVisibility(View.GONE);
        }
        isCanSelected = !b;
        isSelectAll = false;
    }

    /**
     * Always asks for 20 items per page.
     */
    public void getMessageList() {
        presenter.getMessageList(indexPage, 20);
    }

    public void deleteMessage() {
        presenter.deleteMessage(deleteBody);
    }

    public void readMessage(boolean isShowHint) {
        presenter.readMessage(readBody, isShowHint);
    }

    @OnClick({R.id.tv_select_all_ac, R.id.tv_read_message_ac, R.id.tv_delete_message_ac})
    public void OnClickButton(View view) {
        // New id lists are built on every click before one of them is stored in a request body.
        List<Integer> integers = new ArrayList<>();
        List<MessageIdsBody> messageIdsBodies = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_select_all_ac:
                // The beans and the button label are set to the inverse state first, then the flag
                // follows and the list is redrawn.
                selectAllOrNot(!isSelectAll);
                isSelectAll = !isSelectAll;
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_read_message_ac:
                // Collects the id and type of each selected message into readBody. With nothing
                // selected, only a toast is shown.
                for (MessageBean data : datas) {
                    if (data.isSelected())
                        messageIdsBodies.add(new MessageIdsBody(data.getMsgId(), data.getMsgType()));
                    readBody.setMsgIds(messageIdsBodies);
                }
                if (readBody.getMsgIds().size() == 0) {
                    Utils.showToast("请先选择");
                } else
                    readMessage(true);
                break;
            case R.id.tv_delete_message_ac:
                // Delete needs only the ids, collected from the selected messages.
                for (MessageBean data : datas) {
                    if (data.isSelected())
                        integers.add(data.getMsgId());
                    deleteBody.setMsgIds(integers);
                }
                if (deleteBody.getMsgIds().size() == 0) {
                    Utils.showToast("请先选择");
                } else
                    deleteMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Registers the tap and long-press handlers; both index into datas by adapter position.
     */
    public void adapterOnClick() {
        adapter.setmOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap flips that item's selection, then isSelectAll is brought back
                // in line with the list.
                if (isCanSelected) {
                    if (datas.get(position).isSelected()) {
                        datas.get(position).setSelected(false);
                    } else {
                        datas.get(position).setSelected(true);
                    }
                    // When not all items were selected, this checks whether the tap selected the
                    // last unselected one. Example: with 3 items and 2 selected, selecting the
                    // third leaves none unselected, so isSelectAll becomes true and the button
                    // reads 取消全选.
                    if (!isSelectAll) {
                        Boolean hasUnselected = false;
                        for (MessageBean data : datas) {
                            if (!data.isSelected()) {
                                hasUnselected = true;
                                break;
                            }
                        }
                        if (!hasUnselected) {
                            isSelectAll = true;
                            tvSelectAllAc.setText("取消全选");
                        }
                    } else {
                        // When all items were selected, the tap must have unselected one, so the
                        // all-selected state ends.
                        isSelectAll = false;
                        tvSelectAllAc.setText("全选");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, the message is marked read without a toast only when
                    // isRead is not 1, and its detail page always opens.
                    List<MessageIdsBody> messageIdsBodies = new ArrayList<>();
                    messageIdsBodies.add(new MessageIdsBody(datas.get(position).getMsgId(), datas.get(position).getMsgType()));
                    readBody.setMsgIds(messageIdsBodies);

                    if (datas.get(position).getIsRead() != 1) {
                        //消息标记已读
                        readMessage(false);
                    }

                    //跳转消息详情
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // The detail URL is the stored base URL followed by a fixed path and the
                    // message id.
                    intent.putExtra("webUrl", SharedPreferencesUtil.getBaseUrl() + "/appapi/app-api/v1.4/messages/" + datas.get(position).getMsgId());
                    intent.putExtra("webName", "消息详情");
                    startActivity(intent);
                }
            }
        });
        adapter.setmOnItemLongClickListener(new MessageListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // The menu appears only outside edit mode. Choice 0 marks the message read with a
                // toast, choice 1 deletes it, and choice 2 (取消) falls to default and does nothing.
                if (!isCanSelected) {
                    String[] itemString = new String[]{
                            "标为已读",
                            "删除",
                            "取消",
                    };
                    new AlertDialog.Builder(mContext)
                            .setItems(itemString, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    List<Integer> integers = new ArrayList<>();
                                    List<MessageIdsBody> messageIdsBodies = new ArrayList<>();
                                    switch (i) {
                                        case 0:
                                            messageIdsBodies.add(new MessageIdsBody(datas.get(position).getMsgId(), datas.get(position).getMsgType()));
                                            readBody.setMsgIds(messageIdsBodies);
                                            readMessage(true);
                                            break;
                                        case 1:
                                            integers.add(datas.get(position).getMsgId());
                                            deleteBody.setMsgIds(integers);
                                            deleteMessage();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Sets every loaded bean and the button label. It does not change isSelectAll or redraw the
     * list; callers do that.
     */
    private void selectAllOrNot(boolean b) {
        if (b) {
            for (MessageBean data : datas) {
                data.setSelected(true);
            }
            tvSelectAllAc.setText("取消全选");
        } else {
            tvSelectAllAc.setText("全选");
            for (MessageBean data : datas) {
                data.setSelected(false);
            }
        }
    }

    @Override
    public void setPresenter(MessageContract.MessagePresenter presenter) {

    }

    /**
     * Stops the spinner, replaces the list for page 1 and appends for later pages. While
     * isSelectAll holds, incoming items are marked selected first so the state stays true. An
     * empty result swaps the list for the placeholder.
     */
    @Override
    public void loadSuccess(@NonNull MessageDataResponse response) {
        if (swipeRefreshMessageAc != null)
            swipeRefreshMessageAc.setRefresh(false);
        loadingMore = false;
        if (indexPage == 1) {
            datas.clear();
        }
        if (isSelectAll) {
            for (MessageBean bean : response.data.getList()) {
                bean.setSelected(true);
            }
        }
        datas.addAll(response.data.getList());
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
        if (datas.size() == 0) {
            swipeRefreshMessageAc.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshMessageAc.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        // Runs after every successful load, passing false to the home screen's left image state.
        HomeActivity.instance.setHomeLeftImageState(false);
    }

    @Override
    public void loadError(@NonNull Throwable throwable, @NonNull String msg) {
        swipeRefreshMessageAc.setRefresh(false);
        // Rolls back only a failed load-more beyond page 1. A failed refresh keeps page 1.
        if (loadingMore && indexPage > 1) {
            indexPage--;
        }
        loadingMore = false;
        Utils.showError(mContext, throwable);
    }

    @Override
    public void loadDeleteSuccess(@NonNull BaseResponse response) {
        Utils.showToast("删除成功");
        // When everything was selected, edit mode is left before the reload; otherwise edit mode
        // stays on. The list then reloads from page 1.
        if (isSelectAll)
            setCancelOrNot(isCanSelected);
        indexPage = 1;
        getMessageList();
    }

    @Override
    public void loadReadSuccess(@NonNull BaseResponse response, boolean isShowHint) {
        // The toast appears only for explicit mark-read actions. Both cases reload page 1 so the
        // read state shows.
        if (isShowHint) {
            Utils.showToast("标记已读成功");
        }
        indexPage = 1;
        getMessageList();
    }

}
