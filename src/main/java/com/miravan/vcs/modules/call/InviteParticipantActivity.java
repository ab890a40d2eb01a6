/*
 * Lets the user pick people and meeting rooms from the address book and returns them to the caller
 * as the serializable "inviteList" extra with RESULT_OK. onCreate reads the participants already
 * in the call and the confirm label, then getData asks the presenter for the address book.
 * loadSuccess marks unselectable entries, and a posted runnable groups them into favourites, rooms
 * and contacts before message 257 shows them. listSearched is what the main list displays, so row
 * positions in the click and side-bar handlers index it. listInvite holds the picks shown in the
 * horizontal strip and counted in the title action, and checking, unchecking and removing keep
 * both lists in step by user id.
 */
package com.miravan.vcs.modules.call;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantList;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.call.service.InviteParticipantAdapter;
import com.miravan.vcs.modules.fragment_home.CharacterSearch;
import com.miravan.vcs.modules.fragment_home.service.AddressBookAdapter;
import com.miravan.vcs.modules.fragment_home.service.mailListNeed.SideBar;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 邀请参会者页面
 */

public class InviteParticipantActivity extends BaseActivity implements InviteParticipantContract.InviteParitciView,
        SwipeRefreshLayout.OnRefreshListener, AddressBookAdapter.OnItemClickListener,
        InviteParticipantAdapter.OnInviteItemClick {

    @BindView(R.id.rcv_invite_participant)
    RecyclerView rcvInviteParticipant;
    @BindView(R.id.swipe_refresh_invite_participant)
    SwipeRefreshLayout swipeRefreshInviteParticipant;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rcv_invite_list_ac)
    RecyclerView rcvInviteListAc;
    @BindView(R.id.et_search_invite_participant)
    ClearEditText etSearchInviteParticipant;
    @BindView(R.id.ll_empty_add_search)
    LinearLayout llEmptyAddSearch;
    @BindView(R.id.side_bar_invite_participant)
    SideBar sideBarInviteParticipant;

    private AddressBookAdapter adapter;
    private InviteParticipantPresenter presenter;
    private List<AddressBookBean> listBook;//全部联系人
    private List<AddressBookBean> listCollect;//收藏的联系人
    private List<AddressBookBean> listMeetRoom;//会议室
    /**
     * Rows the main list shows, in display order: after a load, favourite copies, then room
     * copies, then the other contacts; after a search, whatever CharacterSearch returns for
     * listBook.
     */
    private List<AddressBookBean> listSearched;
    /**
     * Beans the user picked, in pick order; every add and remove is mirrored at the same position
     * in the strip adapter, and its size is the number shown in the title action.
     */
    private List<AddressBookBean> listInvite;

    /**
     * Participants already in the call, read from the "listAlreadyIn" extra; it becomes null if
     * the bundle lacks that key, which loadSuccess checks for.
     */
    private List<AppointParticipantList.ParticipantBean> listAlreadyIn;
    private TitleBar.TextAction textAction;
    private InviteParticipantAdapter adapterInvite;
    /**
     * Label of the confirm action; any value other than the default switches onCreate to landscape
     * with a cancel label, and the action then requires at least one pick.
     */
    private String rightText = "确定";

    /**
     * Handler() binds to the looper of the thread that creates the activity, so message 257 from
     * loadSuccess is handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 257) {
                swipeRefreshInviteParticipant.setRefreshing(false);
                // listSearched has by now been built and ordered in loadSuccess.
                adapter.setDatas(listSearched);
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_participant);
        ButterKnife.bind(this);
        initTitleBar("邀请参会者", 0, true, 4);
        titleBar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        presenter = new InviteParticipantPresenter(this);
        listInvite = new ArrayList<>();
        listBook = new ArrayList<>();
        listCollect = new ArrayList<>();
        listAlreadyIn = new ArrayList<>();
        listSearched = new ArrayList<>();
        listMeetRoom = new ArrayList<>();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                listAlreadyIn = (List<AppointParticipantList.ParticipantBean>) bundle.getSerializable("listAlreadyIn");
                rightText = bundle.getString("rightName", rightText);
            }
            if (!rightText.equals("确定")) {//只能是横屏
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                titleBar.setLeftText("取消");
            }
        }

        // The action shows the label plus the pick count, starting at zero; pressing it returns
        // listInvite as the "inviteList" extra, and with the default label even an empty list is
        // returned.
        textAction = new TitleBar.TextAction(rightText + "(" + (0) + ")") {
            @Override
            public void performAction(View view) {
                if (!rightText.equals("确定") && listInvite.size() == 0) {
                    Utils.showToastShort(mContext, "请选择参会者");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("inviteList", (Serializable) listInvite);
                intent.putExtras(bundle1);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        titleBar.addAction(textAction);
        etSearchInviteParticipant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search result replaces listSearched, so later clicks and side-bar jumps
                // index the filtered rows, while listBook keeps the full grouped list to search
                // in.
                listSearched.clear();
                String keyword = charSequence.toString();
                listSearched = CharacterSearch.search(keyword, listBook, listSearched);
                LogUtil.i("aaa", listSearched.toString());
                adapter.setDatas(listSearched);
                adapter.notifyDataSetChanged();
                if (keyword != null) {
                    // An empty result hides the list and shows the empty placeholder instead.
                    if (listSearched.size() == 0) {
                        rcvInviteParticipant.setVisibility(View.GONE);
                        llEmptyAddSearch.setVisibility(View.VISIBLE);
                    } else {
                        rcvInviteParticipant.setVisibility(View.VISIBLE);
                        llEmptyAddSearch.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initRecyViewAndAdapter();
        getData();

        // "★" jumps to row 0 and "会" to the first row after the favourites, and every jump runs
        // inside the loop, so nothing scrolls while listSearched is empty.
        sideBarInviteParticipant.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < listSearched.size(); i++) {
                    if (selectStr.equals("★")) {//收藏
                        rcvInviteParticipant.scrollToPosition(0);
                        return;
                    } else if (selectStr.equals("会")) {//会议室
                        rcvInviteParticipant.scrollToPosition(listCollect.size());
                        return;
                    } else {
                        if (selectStr.equalsIgnoreCase(listSearched.get(i).getFirstLetter())) {
                            // The first row with that first letter is where the list ends up.
                            rcvInviteParticipant.scrollToPosition(i);//选择到首字符的位置
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化RecyclerView和Adapter
     */
    private void initRecyViewAndAdapter() {
        adapter = new AddressBookAdapter(mContext);
        // Starts empty; rows appear only once message 257 or a search sets the data.
        adapter.setDatas(new ArrayList<AddressBookBean>());
        adapter.setInvite(true);
        adapter.setOnItemClickListener(this);
        rcvInviteParticipant.setLayoutManager(new LinearLayoutManager(mContext));
        rcvInviteParticipant.setAdapter(adapter);

        swipeRefreshInviteParticipant.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        // The pull gesture is off, so the layout serves as a loading indicator, switched on by
        // getData and off by message 257 or loadError.
        swipeRefreshInviteParticipant.setEnabled(false);

        // The picks strip scrolls horizontally and animates the insertions and deletions made
        // through addItem and deleteItem.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvInviteListAc.setLayoutManager(layoutManager1);
        adapterInvite = new InviteParticipantAdapter(mContext);
        adapterInvite.setOnInviteItemClick(this);
        rcvInviteListAc.setAdapter(adapterInvite);
        rcvInviteListAc.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * 请求通讯录数据
     */
    private void getData() {
        // The spinner stays on until the presenter's reply reaches loadSuccess, and then message
        // 257, or reaches loadError.
        swipeRefreshInviteParticipant.setRefreshing(true);
        AddressBookRequest request = new AddressBookRequest();
        presenter.getAddressBook(request);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void loadSuccess(@NonNull AddressBookResponse response) {
        LogUtil.i("aaa", "addressbook===" + response.toString());
        // All four lists are cleared so a repeated load adds no duplicates; listInvite is left as
        // it is.
        listBook.clear();
        listSearched.clear();
        listCollect.clear();
        listMeetRoom.clear();
        List<AddressBookBean> list = response.data.getList();
        for (int j = 0; j < list.size(); j++) {
            if (listAlreadyIn != null) {
                for (int i = 0; i < listAlreadyIn.size(); i++) {
                    if (listAlreadyIn.get(i).getUserId() == list.get(j).getUserId()) {//已在会议中的人，按自己处理，不可再选
                        // Rewriting the id, rather than flagging the entry here, sends it through
                        // the own-id check below, so it also ends up forced and checked.
                        list.get(j).setUserId(SharedPreferencesUtil.getUserInfo().getUserId());
                    }
                }
            }
            if (list.get(j).getUserId() == SharedPreferencesUtil.getUserInfo().getUserId()) {//排除自己
                list.get(j).setForced(true);//这一条不可点击
                list.get(j).setChecked(true);//未选中也变成选中
            }
            listBook.add(list.get(j));
        }

        //为listSearch、listCollect、listMeetRoom添加数据
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listBook.size(); i++) {
                    listBook.get(i).getName();
                    AddressBookBean bean = listBook.get(i);
                    // A favourite that is not a room appears twice, as a copy in listCollect and
                    // as the original in listSearched; a favourite room appears as copies in both
                    // listCollect and listMeetRoom.
                    if (bean.getIsCollected() == 1) {
                        addDataToCollect(bean);
                    }
                    if (bean.getAddressbookType() == 1) {//会议室
                        addDataToMeetRoom(bean);
                    } else {
                        listSearched.add(bean);
                    }
                }

                // Each group is sorted by AddressBookBean's natural order, then favourites go
                // first and rooms second; e.g. 2 favourites, 1 room and 10 non-room contacts give
                // 13 rows, with the room at row 2.
                Collections.sort(listCollect);
                Collections.sort(listSearched);
                Collections.sort(listMeetRoom);
                // listBook is rebuilt from the non-room contacts, so rooms appear only as copies.
                listBook.clear();
                listBook.addAll(listSearched);
                listBook.addAll(0, listMeetRoom);
                listBook.addAll(0, listCollect);
                listSearched.addAll(0, listMeetRoom);
                listSearched.addAll(0, listCollect);
                //在UI线程中更新UI.

                handler.sendEmptyMessage(257);
            }
        });
    }


    @Override
    public void loadError(@NonNull Throwable throwable, @NonNull String msg) {
        // Shows the error and its message as a toast and stops the spinner; the lists keep
        // whatever an earlier load left.
        Utils.showToastShort(mContext, throwable.toString() + ":" + msg);
        swipeRefreshInviteParticipant.setRefreshing(false);
    }

    @Override
    public void setPresenter(InviteParticipantContract.InviteParticiPresenter presenter) {

    }

    /**
     * Once the strip is 460 px wide or more, its width is pinned to 486 px; below that its layout
     * width is left alone.
     */
    private void setRcvinviteWide() {
        if (rcvInviteListAc.getWidth() >= 460) {
            ViewGroup.LayoutParams layoutParams = rcvInviteListAc.getLayoutParams();
            layoutParams.width = 486;
            rcvInviteListAc.setLayoutParams(layoutParams);
        }
    }

    /**
     * 数据添加到收藏列表的工具方法，方便调用
     *
     * @param bean AddressBookBean 传送的数据对象
     */
    private void addDataToCollect(AddressBookBean bean) {
        // Copies the listed fields into a new bean, so the favourite row and the contact row are
        // separate objects whose checked flags onItemClick keeps in step; its first letter becomes
        // "@".
        AddressBookBean bookBean = new AddressBookBean();
        bookBean.setUserId(bean.getUserId());
        bookBean.setType(bean.getType());
        bookBean.setName(bean.getName());
        bookBean.setDeptName(bean.getDeptName());
        bookBean.setEmail(bean.getEmail());
        bookBean.setIsCollected(bean.getIsCollected());
        bookBean.setOrgName(bean.getOrgName());
        bookBean.setSipNumber(bean.getSipNumber());
        bookBean.setSipServer(bean.getSipServer());
        bookBean.setSubDeptName(bean.getSubDeptName());
        bookBean.setChecked(bean.getChecked());
        bookBean.setForced(bean.getForced());

        bookBean.setFirstLetter("@");//收藏
        bookBean.setEmpno(bean.getEmpno());
        bookBean.setDeptStr(bean.getDeptStr());
        bookBean.setPosition(bean.getPosition());
        listCollect.add(bookBean);
    }


    /**
     * 数据添加到会议室列表的工具方法，方便调用
     *
     * @param bean AddressBookBean 传送的数据对象
     */
    private void addDataToMeetRoom(AddressBookBean bean) {
        // Same kind of copy for rooms, also carrying the address book type; its first letter
        // becomes "$".
        AddressBookBean bookBean = new AddressBookBean();
        bookBean.setUserId(bean.getUserId());
        bookBean.setType(bean.getType());
        bookBean.setName(bean.getName());
        bookBean.setDeptName(bean.getDeptName());
        bookBean.setEmail(bean.getEmail());
        bookBean.setIsCollected(bean.getIsCollected());
        bookBean.setOrgName(bean.getOrgName());
        bookBean.setSipNumber(bean.getSipNumber());
        bookBean.setSipServer(bean.getSipServer());
        bookBean.setSubDeptName(bean.getSubDeptName());

        bookBean.setEmpno(bean.getEmpno());
        bookBean.setDeptStr(bean.getDeptStr());
        bookBean.setPosition(bean.getPosition());
        bookBean.setAddressbookType(bean.getAddressbookType());
        bookBean.setChecked(bean.getChecked());
        bookBean.setForced(bean.getForced());

        bookBean.setFirstLetter("$");//会议室
        listMeetRoom.add(bookBean);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads through the same path as the first load.
        getData();
    }

    /**
     * 联系人点击事件
     */
    @Override
    public void onItemClick(View itemView, int position) {

        // position indexes listSearched, the rows the adapter currently shows.
        AddressBookBean bean = listSearched.get(position);
        if (bean.getForced()) return;//不可点击的条目
        // Unchecking removes every invite entry with this user id; checking appends this row's
        // bean.
        if (bean.getChecked()) {
            bean.setChecked(false);
            deleteByBookList(bean);
        } else {
            bean.setChecked(true);
            addToInviteList(position);
        }
        adapter.notifyItemChanged(position);
        // Other rows with the same user id, such as a favourite copy and its contact row, are
        // flipped, not set from this row, so they match only if they matched before.
        for (int i = 0; i < listSearched.size(); i++) {
            if (i != position) {
                if (bean.getUserId() == (listSearched.get(i).getUserId())) {
                    if (listSearched.get(i).getChecked()) {
                        listSearched.get(i).setChecked(false);
                    } else {
                        listSearched.get(i).setChecked(true);
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 删除邀请列表的点击事件
     */
    @Override
    public void onInviteItemClick(View itemView, int position) {
        // The bean is read before removal so its user id can still clear the checks afterwards.
        AddressBookBean bean = listInvite.get(position);
        deleteByInviteList(position);
        // Both lists are unchecked, listSearched for the visible rows and listBook for later
        // searches; only listSearched rows are redrawn.
        for (int i = 0; i < listBook.size(); i++) {
            if (bean.getUserId() == listBook.get(i).getUserId()) {
                listBook.get(i).setChecked(false);
            }
        }
        for (int i = 0; i < listSearched.size(); i++) {
            if (bean.getUserId() == listSearched.get(i).getUserId()) {
                listSearched.get(i).setChecked(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 增加Item到list_invite
     *
     */
    private void addToInviteList(int position) {
        AddressBookBean bean = listSearched.get(position);
        // With 2 picks already, the new bean goes to index 2, the title becomes the label plus "
        // (3)", and the strip scrolls to item 2.
        listInvite.add(bean);
        setRightActionText(rightText + " (" + listInvite.size() + ")");
        adapterInvite.addItem(listInvite.size() - 1, listInvite.get(listInvite.size() - 1));
        rcvInviteListAc.smoothScrollToPosition(listInvite.size() - 1);
        setRcvinviteWide();
    }

    /**
     * 根据bean删除list_invite的相应item
     *
     */
    private void deleteByBookList(AddressBookBean bean) {
        // Walks backwards so that removing an item does not shift the indices still to be visited.
        for (int i = listInvite.size() - 1; i >= 0; i--) {
            if (bean.getUserId() == listInvite.get(i).getUserId()) {
                deleteByInviteList(i);
            }
        }
    }

    /**
     * 删除list_invite的相应item
     *
     */
    private void deleteByInviteList(int position) {
        LogUtil.i("aaa", position + "listInvite.size()==1==" + listInvite.size());
        AddressBookBean bean = listInvite.get(position);
        // The strip adapter gets the same position and bean before listInvite shrinks, keeping the
        // two aligned.
        adapterInvite.deleteItem(position, bean);
        listInvite.remove(position);
        setRightActionText(rightText + " (" + listInvite.size() + ")");
        LogUtil.i("aaa", "listInvite.size()==2==" + listInvite.size());
    }


    /**
     * 刷新标题栏
     *
     */
    private void setRightActionText(String number) {
        // textAction is the only action this activity adds, so removing all actions and adding it
        // back leaves just the updated label.
        titleBar.removeAllActions();
        textAction.setText(number);
        titleBar.addAction(textAction);
    }
}
