/*
 * Shows the enterprise address book as a scrolling list with a letter side bar; non-enterprise
 * users instead get a support-center entry that calls into a support room. initViews fills the
 * list from the local cache when it has entries; otherwise, and on pull to refresh, it asks the
 * presenter for the full list. loadSuccess replaces the cache off the main thread, then rebuilds
 * the display list on the main thread. Message 257 to the handler stops the spinner and hands that
 * list to the adapter. roomData marks a support-room request as in flight so repeat clicks only
 * show a toast.
 */
package com.miravan.vcs.modules.fragment_home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AddressBookRequest;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Misc.SupportRoomResponse;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.addressbook.AddressBookActivity;
import com.miravan.vcs.modules.addressbook.AddressBookSearchActivity;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.fragment_home.service.AddressBookAdapter;
import com.miravan.vcs.modules.fragment_home.service.WrapContentLinearLayoutManager;
import com.miravan.vcs.modules.fragment_home.service.mailListNeed.SideBar;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.MailListDaoUtils;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MailListFragment extends BaseFragment implements MailListContract.MailListView, SwipeRefreshLayout.OnRefreshListener, AddressBookAdapter.OnItemClickListener {

    /**
     * Shows bookBeanNoRoomList once the handler gets message 257.
     */
    private AddressBookAdapter adapter;

    @BindView(R.id.swipe_refresh_address_book_fg)
    SwipeRefreshLayout swipeRefreshAddressBookFg;
    @BindView(R.id.rcv_address_book_fg)
    RecyclerView rcvAddressBookFg;
    @BindView(R.id.ll_search_address_book_fg)
    LinearLayout llSearchAddressBookFg;
    @BindView(R.id.ll_support_center_fg)
    LinearLayout llSupportCenterFg;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Created in initViews; initData checks for null because it can be called before then.
     */
    private MailListPresenter presenter;


    /**
     * True unless onHiddenChanged reports the fragment hidden.
     */
    public boolean isShowing = true;//是否显示
    /**
     * Raw entries from the cache or the server; loadSuccess compares this reference to detect a
     * newer response.
     */
    private List<AddressBookBean> bookBeanList;
    /**
     * After a rebuild this holds favorite copies first, then meeting-room copies, then every entry
     * that is not a room. The adapter, the side bar and item clicks all index into it.
     */
    private List<AddressBookBean> bookBeanNoRoomList;
    /**
     * Copies of favorite entries, each with first letter "@".
     */
    private List<AddressBookBean> bookBeanCollectList;
    /**
     * Copies of meeting-room entries, each with first letter "$".
     */
    private List<AddressBookBean> bookBeanMeetRoomList;
    /**
     * Non-null from a support-center click until the answer or an error arrives, which blocks a
     * second request.
     */
    private SupportRoomResponse roomData;//支持中心实体


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_maillist;
    }

    @Override
    protected void initInjector() { }

    @Override
    protected void initViews() {
        // initView must run first: it creates the lists that the cache path and all callbacks
        // append to.
        initView();
        presenter = new MailListPresenter(this);
        try{
            // Replaces the empty list from initView with whatever the cache holds.
            bookBeanList = MailListDaoUtils.queryMailAll();
            if (bookBeanList == null || bookBeanList.size() == 0) {
                initData();
            } else {
                // The rooms are inserted at the front, then the favorites before them. With 2
                // favorites, 3 rooms and 10 others, positions 0–1 are favorites, 2–4 rooms and
                // 5–14 the rest.
                sortListAddCollect();
                bookBeanNoRoomList.addAll(0, bookBeanMeetRoomList);
                bookBeanNoRoomList.addAll(0, bookBeanCollectList);
                // sendMessage queues the update, so the adapter is filled after initViews returns.
                Message msg = new Message();
                msg.what = 257;
                handler.sendMessage(msg);
            }
        }catch (Exception e){
            // Any failure while reading or sorting the cache is logged, the cache is deleted and
            // the list is fetched anew.
            Log.e("aaa", "MailListFragment--cache", e);
            MailListDaoUtils.deleteMailAll();
            initData();
        }

    }

    /**
     * Shows the spinner and requests the whole address book with an empty request; the answer
     * arrives in loadSuccess or loadError.
     */
    public void initData() {
        if (swipeRefreshAddressBookFg != null) {
            swipeRefreshAddressBookFg.setRefreshing(true);
        }
        if (presenter != null){
            presenter.getAddressBook(new AddressBookRequest());
        }
    }

    private void initView(){
        titleBar.setImmersive(true);
        titleBar.setTitle("通讯录");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        swipeRefreshAddressBookFg.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshAddressBookFg.setOnRefreshListener(this);
        bookBeanList = new ArrayList<>();
        bookBeanNoRoomList = new ArrayList<>();
        bookBeanCollectList = new ArrayList<>();
        bookBeanMeetRoomList = new ArrayList<>();
        rcvAddressBookFg.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new AddressBookAdapter(mContext);
        rcvAddressBookFg.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // With an empty list the loop never runs, so even ★ and 会 do nothing. ★ goes to
                // the top and 会 to the first meeting room. A letter scrolls to its first matching
                // entry.
                for (int i = 0; i < bookBeanNoRoomList.size(); i++) {
                    if (selectStr.equals("★")) {
                        rcvAddressBookFg.scrollToPosition(0);
                        return;
                    }
                    if (selectStr.equals("会")) {
                        // Favorites occupy positions 0 to size-1, so their count is the first
                        // room's position; with 2 favorites this scrolls to 2. With no rooms it
                        // lands on the first plain entry.
                        rcvAddressBookFg.scrollToPosition(bookBeanCollectList.size());
                        return;
                    }
                    // Copies carry "@" or "$" as their letter, so a real letter normally matches
                    // only entries from the plain part.
                    if (selectStr.equalsIgnoreCase(bookBeanNoRoomList.get(i).getFirstLetter())) {
                        rcvAddressBookFg.scrollToPosition(i);
                        return;
                    }
                }
            }
        });
        // Enterprise users get the list, search and side bar; everyone else sees only the
        // support-center entry.
        if (AppUtils.isEntUser()) {
            llSearchAddressBookFg.setVisibility(View.VISIBLE);
            swipeRefreshAddressBookFg.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            llSupportCenterFg.setVisibility(View.GONE);
        }else {
            llSearchAddressBookFg.setVisibility(View.GONE);
            swipeRefreshAddressBookFg.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            llSupportCenterFg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(MailListContract.MailListPresenter presenter) {

    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound to the root view returned by the base class; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the spinner is null-checked in
        // later callbacks.
        unbinder.unbind();
    }


    @Override
    public void loadSuccessJoin(@NonNull AppointmentCidResponse data) {

    }

    @Override
    public void loadSuccessSupport(@NonNull SupportRoomResponse data) {
        // Held only while the call is placed, then cleared so the support center can be requested
        // again.
        roomData = data;
        AppointJoinRequest request = new AppointJoinRequest();
        request.setPassword(roomData.data.getPassword());
        request.setRoomNumber(roomData.data.getRoomNumber());
        // Dials the room number, as a string, with its password, then records the room's cid,
        // number and password in Globals.
        SVOCRallavexUtils.callOutGoingAppointment(mContext, roomData.data.getRoomNumber()+"",roomData.data.getPassword());
        Globals.setAppointCidName(roomData.data.getCid(),roomData.data.getRoomNumber()+"",roomData.data.getPassword());
        roomData = null;
    }

    @Override
    public void loadSuccess(@NonNull AddressBookResponse data) {
        // The cached table is emptied before the new data replaces it.
        MailListDaoUtils.deleteMailAll();
        // If the list is null, the worker below returns early and neither the cache nor the
        // display lists are rebuilt.
        bookBeanList = data.data.getList();
        // Final copy for the worker thread, also kept as the identity that marks this response as
        // the current one.
        final List<AddressBookBean> serverList = bookBeanList;
        // Stores the enterprise and personal version times that arrived with this list.
        SharedPreferencesTools
                .getSPInstance(mContext)
                .setSharedPreferences("addressVersionName","addressVersionEnterprise",data.data.getEntVersionTime());
        SharedPreferencesTools
                .getSPInstance(mContext)
                .setSharedPreferences("addressVersionName","addressVersionPerson",data.data.getUserVersionTime());

        // The table insert runs off the main thread. The lists the adapter reads are rebuilt
        // only on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (serverList == null){
                    return;
                }
                // The table insert runs on the worker, so the rebuild below waits until it
                // finishes.
                MailListDaoUtils.insertMailList(serverList);
                // Posting moves the rebuild onto the handler's thread, the main thread, where the
                // lists are read.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer response has replaced this list.
                        if (bookBeanList != serverList) {
                            return;
                        }
                        // sortListAddCollect only appends, so without these clears the old entries
                        // would appear twice.
                        bookBeanNoRoomList.clear();
                        bookBeanCollectList.clear();
                        bookBeanMeetRoomList.clear();
                        sortListAddCollect();
                        bookBeanNoRoomList.addAll(0,bookBeanMeetRoomList);
                        bookBeanNoRoomList.addAll(0,bookBeanCollectList);
                        Message msg = new Message();
                        msg.what = 257;
                        // Called directly because this already runs on the handler's thread, so
                        // the adapter is updated immediately instead of queued.
                        handler.handleMessage(msg);
                    }
                });

            }
        }).start();



    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, normally
     * the main thread. Only message 257 is acted on.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 257){
                if (swipeRefreshAddressBookFg != null ){
                    swipeRefreshAddressBookFg.setRefreshing(false);
                }
                // The adapter gets the same list object, so later clears and additions change its
                // data until the next notify.
                adapter.setDatas(bookBeanNoRoomList);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Splits bookBeanList into the three lists and sorts each one with AddressBookBean's natural
     * order. A favorite entry of type 0 lands twice: as an "@" copy in the favorites and as itself
     * in the plain list. Callers must clear the three lists first.
     */
    private void sortListAddCollect(){
        for (int i = 0; i < bookBeanList.size(); i++) {
            String name = bookBeanList.get(i).getName();
            AddressBookBean bookBean = bookBeanList.get(i);
            if (bookBean.getIsCollected() == 1) {
                setDataToColloct(bookBean);
            }
            if (bookBean.getAddressbookType() == 1) {//会议室
                setDataToMeetRoom(bookBean);
            } else {
                bookBeanNoRoomList.add(bookBean);
            }
        }

        Collections.sort(bookBeanNoRoomList);
        Collections.sort(bookBeanCollectList);
        Collections.sort(bookBeanMeetRoomList);

    }

    /**
     * A copy is made so the "@" marker does not overwrite the letter of the original, which stays
     * in the plain list.
     */
    private void setDataToColloct(AddressBookBean bookBean) {
        AddressBookBean addressBookBean = new AddressBookBean();
        addressBookBean.setUserId(bookBean.getUserId());
        addressBookBean.setType(bookBean.getType());
        addressBookBean.setName(bookBean.getName());
        addressBookBean.setDeptName(bookBean.getDeptName());
        addressBookBean.setEmail(bookBean.getEmail());
        addressBookBean.setIsCollected(bookBean.getIsCollected());
        addressBookBean.setOrgName(bookBean.getOrgName());
        addressBookBean.setSipNumber(bookBean.getSipNumber());
        addressBookBean.setSipServer(bookBean.getSipServer());
        addressBookBean.setSubDeptName(bookBean.getSubDeptName());
        addressBookBean.setEmpno(bookBean.getEmpno());
        addressBookBean.setDeptStr(bookBean.getDeptStr());
        addressBookBean.setPosition(bookBean.getPosition());
        addressBookBean.setAddressbookType(bookBean.getAddressbookType());
        addressBookBean.setFirstLetter("@");
        bookBeanCollectList.add(addressBookBean);
    }


    /**
     * Copied the same way, with "$" as its marker letter.
     */
    private void setDataToMeetRoom(AddressBookBean bookBean) {
        AddressBookBean addressBookBean = new AddressBookBean();
        addressBookBean.setUserId(bookBean.getUserId());
        addressBookBean.setType(bookBean.getType());
        addressBookBean.setName(bookBean.getName());
        addressBookBean.setDeptName(bookBean.getDeptName());
        addressBookBean.setEmail(bookBean.getEmail());
        addressBookBean.setIsCollected(bookBean.getIsCollected());
        addressBookBean.setOrgName(bookBean.getOrgName());
        addressBookBean.setSipNumber(bookBean.getSipNumber());
        addressBookBean.setSipServer(bookBean.getSipServer());
        addressBookBean.setSubDeptName(bookBean.getSubDeptName());
        addressBookBean.setEmpno(bookBean.getEmpno());
        addressBookBean.setDeptStr(bookBean.getDeptStr());
        addressBookBean.setPosition(bookBean.getPosition());
        addressBookBean.setAddressbookType(bookBean.getAddressbookType());
        addressBookBean.setFirstLetter("$");
        bookBeanMeetRoomList.add(addressBookBean);
    }



    @Override
    public void loadError(@NonNull Throwable e, @NonNull String msg) {
        // Stops the spinner, shows the error and clears roomData so the support center can be
        // tried again.
        if (swipeRefreshAddressBookFg != null){
            swipeRefreshAddressBookFg.setRefreshing(false);
        }
        Utils.showError(mContext,e);
        roomData = null;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh always fetches the full list from the server again.
        initData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Indexes the same combined list the adapter shows, so a favorite or room row opens its
        // marked copy.
        AddressBookBean mContent = bookBeanNoRoomList.get(position);
        Intent intent = new Intent(mContext, AddressBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBookBean",mContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.ll_search_address_book_fg, R.id.ll_support_center_fg})
    public void OnClickView(View v){
        switch (v.getId()){
            case R.id.ll_search_address_book_fg:
                Intent intent = new Intent(mContext, AddressBookSearchActivity.class);
                Bundle bundle = new Bundle();
                // The cast holds because this field is created once as an ArrayList and never
                // reassigned. The combined list is passed, copies included.
                bundle.putSerializable("addressBook", (Serializable) bookBeanNoRoomList);
                intent.putExtras(bundle);
                startActivity(intent);


                break;
            case R.id.ll_support_center_fg:
                // An empty placeholder marks the request as in flight before the presenter is
                // called.
                if (roomData == null) {
                    roomData = new SupportRoomResponse();
                    presenter.getSupportCenter();
                }else {
                    Utils.showToast("正在准备进入会议室，请稍等！！！");
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("aaa","MailListFragment--onHiddenChanged:"+hidden);
        // Kept as the inverse of the hidden flag.
        isShowing = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
