/*
 * Shows the enterprise's conference rooms in a pull-to-refresh list and places a call into a room
 * when one is tapped. Loading goes through ConferenceRoomPresenter: initData asks for the first
 * page of rooms on resume, when the fragment is unhidden, and on pull-to-refresh, but only for
 * enterprise users; other users get the empty panel with a join-or-create prompt. A tap stores the
 * chosen room and sends a join request, and loadSuccessCID later reads that stored room to place
 * the call and record the returned cid.
 */
package com.miravan.vcs.modules.fragment_home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.fragment_home.service.AppointRoomAdapter;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConferenceRoomFragment extends BaseFragment implements ConferenceRoomContract.RoomView, SwipeRefreshLayout.OnRefreshListener ,AppointRoomAdapter.OnItemClickListener{

    @BindView(R.id.rcv_room_fg)
    RecyclerView rcvRoomFg;
    @BindView(R.id.swipe_refresh_room_fg)
    SwipeRefreshLayout swipeRefreshRoomFg;
    @BindView(R.id.ll_empty_room_fg)
    LinearLayout llEmptyRoomFg;
    @BindView(R.id.v_room_fg)
    View vRoomFg;
    @BindView(R.id.tv_empty_room_fg)
    TextView tvEmptyRoomFg;

    /**
     * Replaced by the list from each successful load; onItemClick indexes it by adapter position,
     * so it has to hold the same rows the adapter shows.
     */
    private List<AppointRoomData.AppointRoomBean> roomBeanList;

    private AppointRoomAdapter adapter;

    private ConferenceRoomPresenter presenter;

    /**
     * Taken from the saved login info in initViews; stays null when no login info is stored.
     */
    private Integer entId;
    /**
     * Room chosen by the last tap. It is kept in a field because loadSuccessCID needs it after the
     * join request returns.
     */
    private AppointRoomData.AppointRoomBean appointRoomBean;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    Unbinder unbinder;
    /**
     * Set by onHiddenChanged, so onResume reloads only while the fragment is not hidden.
     */
    private boolean isShowing = true;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_conferenceroom;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        UserLoginInfo loginInfo = SharedPreferencesUtil.getUserLoginInfo();
        if (loginInfo!=null){
            entId = loginInfo.getEntId();
        }
        // The adapter starts with the same empty list that roomBeanList points to; rows arrive
        // later through loadSuccess.
        presenter = new ConferenceRoomPresenter(this);
        roomBeanList=new ArrayList<>();
        adapter =new AppointRoomAdapter(mContext,roomBeanList);
        initView();
    }

    /**
     * 初始化view
     */
    public void initView() {
        titleBar.setImmersive(true);
        titleBar.setTitle("会议室");
        titleBar.setTitleColor(getColor(R.color.white));

        // 设置下拉进度的颜色
        swipeRefreshRoomFg.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        // 设置下拉刷新监听
        swipeRefreshRoomFg.setOnRefreshListener(this);
        rcvRoomFg.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvRoomFg.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setmOnItemClickListener(this);
        // Non-enterprise users see only the empty panel with the prompt text; the list and the
        // divider view are hidden.
        if (AppUtils.isEntUser()==false){
            vRoomFg.setVisibility(View.GONE);
            rcvRoomFg.setVisibility(View.GONE);
            llEmptyRoomFg.setVisibility(View.VISIBLE);
            tvEmptyRoomFg.setText("要访问此功能，您需要加入/创建企业");
        }
    }

    public void initData() {
        //请求数据
        llEmptyRoomFg.setVisibility(View.GONE);
        rcvRoomFg.setVisibility(View.VISIBLE);
        // Always asks for page 1 with 10 rows, so a refresh shows at most the first ten rooms
        // returned.
        presenter.getRoomData(entId,1,10);
    }

    @Override
    public void loadSuccess(@NonNull AppointRoomResponse response) {
        swipeRefreshRoomFg.setRefreshing(false);
        roomBeanList=response.data.getList();
        // A null or empty list switches to the empty panel instead of updating the adapter.
        if (roomBeanList!=null && roomBeanList.size()!=0){
            adapter.setDatas(roomBeanList);
            adapter.notifyDataSetChanged();
            llEmptyRoomFg.setVisibility(View.GONE);
            rcvRoomFg.setVisibility(View.VISIBLE);
            vRoomFg.setVisibility(View.VISIBLE);
        }else {
            //无数据时的显示情况
            llEmptyRoomFg.setVisibility(View.VISIBLE);
            rcvRoomFg.setVisibility(View.GONE);
            vRoomFg.setVisibility(View.GONE);
        }

    }

    /**
     * The presenter is created directly in initViews, so the one passed in here is ignored.
     */
    @Override
    public void setPresenter(ConferenceRoomContract.RoomPresenter presenter) {

    }

    @Override
    public void loadError(Throwable throwable,String msg) {
        // Stops the refresh spinner so a failed load does not leave it running; only the throwable
        // is handed to Utils.showError, and msg is not shown.
        swipeRefreshRoomFg.setRefreshing(false);
        Utils.showError(mContext,throwable);
    }

    @Override
    public void loadSuccessCID(@NonNull AppointmentCidResponse response) {
        // Does nothing if no room has been tapped yet. Otherwise it places the call with the
        // stored room number and host password, and records the returned cid together with the
        // same number and password in Globals.
        if (appointRoomBean != null) {
            SVOCRallavexUtils.callOutGoingAppointment(mContext, appointRoomBean.getRoomNumber() + "", appointRoomBean.getHostPwd());
            Globals.setAppointCidName(response.data.getCid(), appointRoomBean.getRoomNumber() + "", appointRoomBean.getHostPwd());
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; unbind in onDestroyView nulls them
        // again, so they must not be touched after the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible and only for enterprise users.
        if (isShowing&&AppUtils.isEntUser()) {
            initData();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("aaa", "MailListFragment--onHiddenChanged:" + hidden);
        // Showing or hiding the fragment does not run onResume, so this keeps isShowing current
        // and reloads when the fragment becomes visible.
        isShowing = !hidden;
        if (!hidden && AppUtils.isEntUser()) {
            initData();
        }
    }
    /**
     * 下拉刷新监听的方法
     */
    @Override
    public void onRefresh() {
        if (AppUtils.isEntUser()) {
            initData();
        } else {
            // No request is made for non-enterprise users, so the spinner is stopped at once.
            swipeRefreshRoomFg.setRefreshing(false);
            Utils.showToast("要访问此功能，您需要加入/创建企业");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Returns without doing anything when SVOCRallavexUtils.isRallavexRegist reports false.
        if (!SVOCRallavexUtils.isRallavexRegist(mContext)) {
            return;
        } else {
            SharedPreferencesUtil.getUserLoginInfo().getEntId();
            appointRoomBean = roomBeanList.get(position);
            AppointJoinRequest request = new AppointJoinRequest();
            request.setEntId(SharedPreferencesUtil.getUserLoginInfo().getEntId());
            request.setPassword(appointRoomBean.getHostPwd());
            // The room number string is parsed as a long; a non-numeric value throws
            // NumberFormatException.
            request.setRoomNumber(Long.parseLong(appointRoomBean.getRoomNumber()));
            presenter.addToMeeting(request);
        }
    }
}
