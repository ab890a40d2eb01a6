/*
 * Lets the user pick meeting participants from the address book, either inside a call or on a
 * separate screen that returns a result. initViews sets up the title bar and reads the
 * already-joined participants from the fragment arguments. It then wires the search box and side
 * index and asks InviteParticipantPresenter for the address book. loadSuccess marks and sorts the
 * entries on a worker thread and publishes them through the main-thread handler. Row clicks move
 * entries in and out of listInvite, which the horizontal strip mirrors and the title bar action
 * counts and finally hands on.
 */
package com.miravan.vcs.modules.call;

import android.app.Activity;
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

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantList;
import com.miravan.vcs.modules.base.BaseFragment;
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

public class InviteParticipantFragment extends BaseFragment implements
        InviteParticipantContract.InviteParitciView,
        SwipeRefreshLayout.OnRefreshListener,
        InviteParticipantAdapter.OnInviteItemClick,
        AddressBookAdapter.OnItemClickListener{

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

    private InviteParticipantPresenter presenter;
    /**
     * Chosen participants in the order they were picked; adapterInvite holds the same items at the
     * same indexes, and the size is shown in the action label.
     */
    private List<AddressBookBean> listInvite;
    /**
     * Full sorted address book (collected copies, then meeting room copies, then the other
     * non-room entries); the search box filters from it.
     */
    private List<AddressBookBean> listBook;
    /**
     * What the main list shows; positions from onItemClick and the side bar index into this list,
     * and the search box replaces it on every keystroke.
     */
    private List<AddressBookBean> listSearched;
    /**
     * Copies of collected entries whose first letter is set to "@"; its size is also the index
     * where the meeting rooms start in the displayed list.
     */
    private List<AddressBookBean> listCollect;
    /**
     * Participants passed in through newInstance; their address book rows are shown checked and
     * cannot be unchecked.
     */
    private List<AppointParticipantList.ParticipantBean> listAlreadyIn;
    private List<AddressBookBean> listMeetRoom;
    private AddressBookAdapter adapter;
    private InviteParticipantAdapter adapterInvite;

    /**
     * Bound to the looper of the thread that creates the fragment and fed from the worker thread
     * in loadSuccess; message 0x101 stops the spinner and puts listSearched into the main adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x101:
                    swipeRefreshInviteParticipant.setRefreshing(false);
                    adapter.setDatas(listSearched);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private TitleBar.TextAction textAction;
    /**
     * Label of the title bar action; keeping the default selects the in-call mode, while any other
     * value read from "rightName" selects the mode that returns an activity result.
     */
    private String rightText = "确定";

    /**
     * The list is stored under "listAlreadyIn" through a Serializable cast, so the caller must
     * pass a List implementation that is Serializable, such as ArrayList.
     */
    public static InviteParticipantFragment newInstance(List<AppointParticipantList.ParticipantBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("listAlreadyIn", (Serializable) list);
        InviteParticipantFragment fragment = new InviteParticipantFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_invite_participant;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        titleBar.setImmersive(true);
        titleBar.setTitle("邀请参会者");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setLeftTextColor(Color.WHITE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CallActivity) getActivity()).removeFragment();
            }
        });
        titleBar.setLeftImageResource(R.drawable.arrow_left);
        titleBar.setHeight(Utils.dip2px(mContext,40f));
        titleBar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));

        presenter = new InviteParticipantPresenter(this);
        listInvite = new ArrayList<>();
        listBook = new ArrayList<>();
        listCollect = new ArrayList<>();
        listAlreadyIn = new ArrayList<>();
        listSearched = new ArrayList<>();
        listMeetRoom = new ArrayList<>();
        if (getActivity().getIntent() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                listAlreadyIn = (List<AppointParticipantList.ParticipantBean>) bundle.getSerializable("listAlreadyIn");
            }
            // "rightName" is read from the same arguments; when it is absent the default label is
            // kept.
            rightText = bundle.getString("rightName", rightText);
            // A non-default label means the separate-screen mode, which forces landscape and shows
            // a text cancel button on the left.
            if (!rightText.equals("确定")) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                titleBar.setLeftText("取消");
            }
        }

        // Starts with a count of 0; later updates go through setRightActionText, which adds a
        // space before the bracket.
        textAction = new TitleBar.TextAction(rightText+"(0)") {
            @Override
            public void performAction(View view) {
                // The separate-screen mode refuses an empty selection and returns listInvite under
                // "inviteList" before finishing the activity. The in-call mode hands the same
                // extras to CallActivity instead.
                if (!rightText.equals("确定")) {
                    if (listInvite.size() == 0) {
                        Utils.showToastShort(mContext,"请选择参会者");
                        return;
                    }
                    Intent intent1 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("inviteList", (Serializable) listInvite);
                    intent1.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent1);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("inviteList", (Serializable) listInvite);
                    intent.putExtras(bundle);
                    ((CallActivity) getActivity()).setInviteList(intent);
                }
            }
        };
        titleBar.addAction(textAction);


        etSearchInviteParticipant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // CharacterSearch.search fills the cleared list from listBook and its return value
                // replaces listSearched. That keeps the adapter, the click handler and the side
                // bar on the same list.
                listSearched.clear();
                String key = charSequence.toString();
                listSearched = CharacterSearch.search(key, listBook, listSearched);
                LogUtil.i("aaa", listSearched.toString());
                adapter.setDatas(listSearched);
                adapter.notifyDataSetChanged();
                if (key != null) {
                    // No match hides the list and shows the empty view, and any match reverses
                    // that.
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
        sideBarInviteParticipant.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // The loop only runs on a non-empty list, so on an empty list even "★" does
                // nothing. "★" goes to the top and "会" to the first meeting room. For a letter it
                // scrolls to the first row with that first letter.
                for (int i = 0; i < listSearched.size(); i++) {
                    if (selectStr.equals("★")) {
                        rcvInviteParticipant.scrollToPosition(0);
                        return;
                    }
                    if (selectStr.equals("会")) {
                        rcvInviteParticipant.scrollToPosition(listCollect.size());
                        return;
                    }
                    if (selectStr.equalsIgnoreCase(listSearched.get(i).getFirstLetter())) {
                        rcvInviteParticipant.scrollToPosition(i);
                        return;
                    }
                }
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Sets up two lists: the vertical main list backed by AddressBookAdapter in invite mode, and
     * the horizontal strip of chosen participants backed by InviteParticipantAdapter.
     */
    private void initRecyViewAndAdapter() {
        adapter = new AddressBookAdapter(mContext);
        List<AddressBookBean> list = new ArrayList<>();
        adapter.setDatas(list);
        adapter.setInvite(true);
        adapter.setOnItemClickListener(this);
        rcvInviteParticipant.setLayoutManager(new LinearLayoutManager(mContext));
        rcvInviteParticipant.setAdapter(adapter);
        swipeRefreshInviteParticipant.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        // Disabled so the pull gesture cannot start a refresh; the spinner is only turned on by
        // getData and off by the handler or loadError.
        swipeRefreshInviteParticipant.setEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvInviteListAc.setLayoutManager(linearLayoutManager);
        adapterInvite = new InviteParticipantAdapter(mContext);
        adapterInvite.setOnInviteItemClick(this);
        rcvInviteListAc.setAdapter(adapterInvite);
        rcvInviteListAc.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the spinner, then sends an empty request; the reply arrives in loadSuccess or
     * loadError.
     */
    private void getData() {

        swipeRefreshInviteParticipant.setRefreshing(true);
        presenter.getAddressBook(new AddressBookRequest());
    }

    /**
     * Resets all derived lists, marks entries, then sorts on a worker thread. An entry whose
     * userId matches an already-joined participant gets the current user's id, so the next check
     * makes it forced and checked. For example, with joined id 7 and current user 3, the entry
     * with id 7 becomes 3 and is locked, as is the user's own entry.
     */
    @Override
    public void loadSuccess(@NonNull AddressBookResponse listBean) {
        LogUtil.i("aaa", "addressbook===" + listBean.toString());
        listBook.clear();
        listSearched.clear();
        listCollect.clear();
        listMeetRoom.clear();
        List<AddressBookBean> list = listBean.data.getList();

        for (int i = 0; i < list.size(); i++) {
            if (listAlreadyIn != null) {
                for (int j = 0; j < listAlreadyIn.size(); j++) {
                    if (listAlreadyIn.get(j).getUserId() == list.get(i).getUserId()) {
                        list.get(i).setUserId(SharedPreferencesUtil.getUserInfo().getUserId());
                    }
                }
            }
            if (list.get(i).getUserId() == SharedPreferencesUtil.getUserInfo().getUserId()) {
                list.get(i).setForced(true);
                list.get(i).setChecked(true);
            }
            listBook.add(list.get(i));
        }

        // Splits listBook three ways: collected entries are copied into listCollect, rooms
        // (addressbookType 1) are copied into listMeetRoom, and all other entries go to searched.
        // A collected non-room person therefore appears twice, once in the collected section and
        // once in the alphabetical section.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AddressBookBean> searched = new ArrayList<>();
                for (int j = 0; j < listBook.size(); j++) {
                    String name = listBook.get(j).getName();
                    AddressBookBean bookBean = listBook.get(j);

                    if (bookBean.getIsCollected() == 1) {
                        addDataToCollect(bookBean);
                    }
                    if (bookBean.getAddressbookType() == 1) {
                        addDataToMeetRoom(bookBean);
                    } else {
                        searched.add(bookBean);
                    }
                }
                // Sorting needs AddressBookBean to be Comparable. The final order for both lists
                // is collected, then meeting rooms, then the rest. listBook is rebuilt the same
                // way from the non-room entries, so rooms appear only as copies.
                Collections.sort(listCollect);
                Collections.sort(searched);
                Collections.sort(listMeetRoom);
                // The post and the following sendEmptyMessage join the same queue in that order,
                // so the lists are rebuilt before the 0x101 message hands listSearched to the
                // adapter.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listBook.clear();
                        listBook.addAll(searched);
                        // Each addAll at index 0 inserts in front, so inserting rooms and then
                        // collected entries yields collected, rooms, rest.
                        listBook.addAll(0, listMeetRoom);
                        listBook.addAll(0, listCollect);
                        listSearched.clear();
                        listSearched.addAll(searched);
                        listSearched.addAll(0, listMeetRoom);
                        listSearched.addAll(0, listCollect);
                    }
                });
                handler.sendEmptyMessage(0x101);
            }
        }).start();

    }

    /**
     * With a null throwable only the message is shown; otherwise the throwable's text comes first,
     * followed by a colon.
     */
    @Override
    public void loadError(@NonNull Throwable e,@NonNull String error) {
        Utils.showToastShort(mContext,(e != null ? e.toString() + ":" : "")+error);
        swipeRefreshInviteParticipant.setRefreshing(false);
    }

    @Override
    public void setPresenter(InviteParticipantContract.InviteParticiPresenter presenter) {

    }

    /**
     * Once the strip is at least 460 px wide it is fixed at 486 px; narrower strips keep their
     * layout width.
     */
    private void setRcvinviteWide() {
        if (rcvInviteListAc.getWidth() >= 460) {
            ViewGroup.LayoutParams params = rcvInviteListAc.getLayoutParams();
            params.width = 486;
            rcvInviteListAc.setLayoutParams(params);
        }
    }

    /**
     * Builds a new bean instead of reusing the original, so setting its first letter to "@" leaves
     * the alphabetical entry's letter unchanged. The checked and forced flags are copied at this
     * moment, not linked.
     */
    private void addDataToCollect(AddressBookBean bean) {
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
        bookBean.setFirstLetter("@");
        bookBean.setEmpno(bean.getEmpno());
        bookBean.setDeptStr(bean.getDeptStr());
        bookBean.setPosition(bean.getPosition());
        listCollect.add(bookBean);
    }
    /**
     * Works like addDataToCollect but also copies addressbookType and sets the first letter to
     * "$", which keeps the rooms grouped in the side bar lookup.
     */
    private void addDataToMeetRoom(AddressBookBean bean) {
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
        bookBean.setFirstLetter("$");
        listMeetRoom.add(bookBean);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Forced rows ignore clicks. Otherwise the clicked row toggles: unchecking removes every
     * listInvite entry with that userId, and checking appends this row's bean to listInvite.
     */
    @Override
    public void onItemClick(View v, int position) {

        AddressBookBean bookBean = listSearched.get(position);
        if (bookBean.getForced()) {
            return;
        }
        if (bookBean.getChecked()) {
            bookBean.setChecked(false);
            deleteByBookList(bookBean);
        } else {
            bookBean.setChecked(true);
            addToInviteList(position);
        }
        adapter.notifyItemChanged(position);
        // Flips the checked flag on every other displayed row with the same userId, such as the
        // collected copy of the same person, and refreshes each one.
        for (int i = 0; i < listSearched.size(); i++) {
            if (i!=position&&bookBean.getUserId() == listSearched.get(i).getUserId()) {
                if (listSearched.get(i).getChecked()) {
                    listSearched.get(i).setChecked(false);
                } else {
                    listSearched.get(i).setChecked(true);
                }
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * Removes the tapped chip from the strip and from listInvite, then unchecks every row with
     * that userId in both listBook and the displayed list. Only the displayed rows are redrawn.
     */
    @Override
    public void onInviteItemClick(View v, int position) {
        AddressBookBean bookBean = listInvite.get(position);
        deleteByInviteList(position);
        for (int i = 0; i < listBook.size(); i++) {
            if (bookBean.getUserId() == listBook.get(i).getUserId()) {
                listBook.get(i).setChecked(false);
            }
        }
        for (int i = 0; i < listSearched.size(); i++) {
            if (bookBean.getUserId() == listSearched.get(i).getUserId()) {
                listSearched.get(i).setChecked(false);
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * Appends the row's bean, updates the count label and inserts the chip at the matching last
     * index. It then scrolls the strip to the new chip and checks the strip width.
     */
    private void addToInviteList(int position) {
        AddressBookBean bookBean = listSearched.get(position);
        listInvite.add(bookBean);
        setRightActionText(rightText+" ("+listInvite.size()+")");
        adapterInvite.addItem(listInvite.size()-1, listInvite.get(listInvite.size() - 1));
        rcvInviteListAc.smoothScrollToPosition(listInvite.size() - 1);
        setRcvinviteWide();
    }

    /**
     * Walks backwards so that removing index j does not shift the indexes still to be checked.
     */
    private void deleteByBookList(AddressBookBean bookBean) {
        for (int j = listInvite.size() - 1; j >= 0; j--) {
            if (bookBean.getUserId() == listInvite.get(j).getUserId()) {
                deleteByInviteList(j);
            }
        }
    }

    /**
     * The adapter is told about the removal while the bean is still in listInvite; the list
     * removal and the label count follow afterwards.
     */
    private void deleteByInviteList(int position) {
        LogUtil.i("aaa", position + "listInvite.size()==1==" + listInvite.size());
        AddressBookBean bookBean = listInvite.get(position);
        adapterInvite.deleteItem(position, bookBean);
        listInvite.remove(position);
        setRightActionText(rightText+" ("+listInvite.size()+")");
        LogUtil.i("aaa", "listInvite.size()==2==" + listInvite.size());
    }
    /**
     * Removes and re-adds the action so the title bar shows the new text on the same textAction
     * object.
     */
    private void setRightActionText(String text) {
        titleBar.removeAllActions();
        textAction.setText(text);
        titleBar.addAction(textAction);
    }


}
