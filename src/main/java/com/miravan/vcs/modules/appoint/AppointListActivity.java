/*
 * Shows a paged list of appointments in two tabs, the not-join tab (status 1) and the end tab
 * (status 2), each with its own adapter over one shared list. Loads go through the presenter with
 * the current status, page and a page size of 20, and the results come back to loadSuccess or
 * loadError. Refresh resets to page 1, while load-more advances the page. Joining an item stores
 * that appointment and asks the presenter to add the user to the meeting. loadSuccessCID then uses
 * the stored appointment to place the call.
 */
package com.miravan.vcs.modules.appoint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentList;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.appoint.service.AppointEndListAdapter;
import com.miravan.vcs.modules.appoint.service.AppointListAdapter;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AppointListActivity extends BaseActivity implements AppointListContract.View,
        DWRefreshLayout.OnRefreshListener, AppointListAdapter.OnItemClickListener, AppointListAdapter.OnItemJoinListener, AppointEndListAdapter.OnItemClickListener {
    @BindView(R.id.swipe_refresh_appoint_list)
    DWRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcv_appoint_list)
    RecyclerView rcvAppointList;
    @BindView(R.id.tv_not_join_fg)
    TextView tvNotJoinFg;
    @BindView(R.id.v_not_join_fg)
    View vNotJoinFg;
    @BindView(R.id.ll_not_join_fg)
    LinearLayout llNotJoinFg;
    @BindView(R.id.tv_end_fg)
    TextView tvEndFg;
    @BindView(R.id.v_end_fg)
    View vEndFg;
    @BindView(R.id.ll_end_fg)
    LinearLayout llEndFg;
    @BindView(R.id.ll_title_appoint_list_fg)
    LinearLayout llTitleAppointListFg;
    @BindView(R.id.ll_search_appoint_list_ac)
    LinearLayout llSearchAppointListAc;

    private AppointListPresenter presenter;
    private AppointListAdapter adapter;
    private AppointEndListAdapter adapterEnd;
    /**
     * The one list handed to both adapters, so clearing or filling it changes whichever adapter is
     * attached.
     */
    private List<AppointmentList.Appointment> appointmentList = new ArrayList<>();
    /**
     * Set by onItemJoin and read later in loadSuccessCID, so the cid reply must follow a join
     * request.
     */
    private AppointmentList.Appointment appointment;
    private View emptyView;

    /**
     * Page requested next, starting at 1; loadingMore marks a load-more in flight so loadError can
     * step the page back.
     */
    private int indexPage = 1;  //页码
    private boolean loadingMore = false;
    /**
     * 1 for the not-join tab, 2 for the end tab, sent with every list request.
     */
    private int status = 1;

    private String mCid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_list);
        ButterKnife.bind(this);

        // When hasKitKat() is true, the title row's height becomes the status-bar height plus the
        // title_bar_height dimension.
        if (hasKitKat()) {
            int statusBarHeight = Utils.getStatusBarHeight();
            int titleBarHeight = (int) getResources().getDimension(R.dimen.title_bar_height);
            int titleHeight = statusBarHeight + titleBarHeight;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTitleAppointListFg.getLayoutParams();
            layoutParams.height = titleHeight;
            llTitleAppointListFg.setLayoutParams(layoutParams);
        }

        emptyView = findViewById(R.id.ll_empty_appoint);

        // Both adapters are created up front and get their listeners now; the RecyclerView shows
        // one at a time, starting with the not-join adapter.
        presenter = new AppointListPresenter(this);
        adapter = new AppointListAdapter(mContext);
        adapterEnd = new AppointEndListAdapter(mContext);
        appointmentList = new ArrayList<>();

        rcvAppointList.setLayoutManager(new LinearLayoutManager(this));

        rcvAppointList.setLayoutManager(new LinearLayoutManager(this));
        rcvAppointList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemJoinListener(this);
        adapterEnd.setOnItemClickListener(this);
        MaterialHeadView head = new MaterialHeadView(mContext);
        head.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshLayout.setHeadView(head);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts in the refreshing state for the default not-join tab.
        swipeRefreshLayout.setRefresh(true);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view shows the list area and its refresh indicator again.
                swipeRefreshLayout.setRefresh(true);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_not_join_fg, R.id.ll_search_appoint_list_ac, R.id.ll_end_fg})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_not_join_fg:
                showNoOrEnd(true);
                break;
            case R.id.ll_end_fg:
                showNoOrEnd(false);
                break;
            case R.id.ll_search_appoint_list_ac:
                Intent intent = new Intent(mContext, AppointSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showNoOrEnd(Boolean isNotJoin) {
        // The shared list is emptied and both adapters are told before the tab switch, so no old
        // rows stay on screen while the new page loads.
        appointmentList.clear();
        adapter.notifyDataSetChanged();
        adapterEnd.notifyDataSetChanged();
        swipeRefreshLayout.setRefresh(true);

        tvNotJoinFg.setTextColor(ContextCompat.getColor(mContext, R.color.text_video_video));
        tvEndFg.setTextColor(ContextCompat.getColor(mContext, R.color.text_video_video));
        vNotJoinFg.setVisibility(View.INVISIBLE);
        vEndFg.setVisibility(View.INVISIBLE);

        // status is updated before the request so that loadSuccess can drop late replies meant for
        // the other tab.
        indexPage = 1;
        if (isNotJoin) {
            llSearchAppointListAc.setVisibility(View.GONE);
            tvNotJoinFg.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            vNotJoinFg.setVisibility(View.VISIBLE);
            status = 1;
            getAppointmentData();
            rcvAppointList.setAdapter(adapter);
        } else {
            llSearchAppointListAc.setVisibility(View.VISIBLE);
            tvEndFg.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            vEndFg.setVisibility(View.VISIBLE);
            status = 2;
            getAppointmentData();
            rcvAppointList.setAdapter(adapterEnd);
        }
    }

    public void getAppointmentData() {
        SearchRequest searchRequest = new SearchRequest("");
        // The search text is empty, so this fetches the unfiltered page indexPage with 20 items.
        presenter.getAppointmentList(status, indexPage, 20, searchRequest);
    }

    @Override
    public void loadSuccess(int status, @NonNull AppointmentListResponse appointmentListResponse) {
        //忽略与当前所选状态不符的返回结果
        if (status != this.status) return;

        swipeRefreshLayout.setRefresh(false);
        loadingMore = false;
        // Page 1 replaces the list; a null or empty result hides the list area and shows the empty
        // view instead.
        if (indexPage == 1) {
            appointmentList.clear();
            adapter.notifyDataSetChanged();
            adapterEnd.notifyDataSetChanged();
            if (appointmentListResponse.data.getList() == null || appointmentListResponse.data.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                appointmentList.addAll(appointmentListResponse.data.getList());
                emptyView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages append; a null list only shows a toast, while an empty non-null list
            // appends nothing and shows no toast.
            if (appointmentListResponse.data.getList() != null) {
                appointmentList.addAll(appointmentListResponse.data.getList());
            } else {
                Utils.showToastShort(mContext, getResources().getString(R.string.list_ent_toast_string));
            }
        }

        // Both adapters get the same list each time, so switching tabs needs no copy.
        adapter.setDatas(appointmentList);
        adapter.notifyDataSetChanged();

        adapterEnd.setDatas(appointmentList);
        adapterEnd.notifyDataSetChanged();
    }

    @Override
    public void loadSuccessCID(@NonNull AppointmentCidResponse appointmentCidResponse) {
        // Uses the appointment saved by onItemJoin; its number and host password go to the
        // outgoing call and are saved with the returned cid through Globals.
        String confId = appointment.getAppointmentNumber();
        String confPwd = appointment.getHostPwd();

        SVOCRallavexUtils.callOutGoingAppointment(mContext, confId, confPwd);

        mCid = appointmentCidResponse.data.cid;
        Globals.setAppointCidName(appointmentCidResponse.data.getCid(), confId, confPwd);
    }

    @Override
    public void loadError(@NonNull Throwable throwable, @NonNull String message) {
        swipeRefreshLayout.setRefresh(false);
        // Only a failed load-more rolls the page back: if page 3 fails, indexPage returns to 2 and
        // the next onLoadMore asks for 3 again.
        if (loadingMore && indexPage > 1) {
            --indexPage;
        }
        loadingMore = false;

        Utils.showError(mContext, throwable);
    }

    @Override
    public void onRefresh() {
        indexPage = 1;
        loadingMore = false;
        getAppointmentData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, which is why loadError has to undo it.
        ++indexPage;
        loadingMore = true;
        getAppointmentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, AppointmentDetailActivity.class);
        intent.putExtra("appointmentId", appointmentList.get(position).getAppointmentId());
        intent.putExtra("appointmentName", appointmentList.get(position).getAppointmentName());
        // The detail screen receives 1 or 2, matching the tab the tapped item came from.
        intent.putExtra("appointmentType", status);
        startActivity(intent);
    }

    @Override
    public void onItemJoin(View view, int position) {
        appointment = appointmentList.get(position);
        if (appointment != null) {
            UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
            AppointJoinRequest appointJoinRequest = new AppointJoinRequest();
            appointJoinRequest.setEntId(userLoginInfo.getEntId());
            // Long.parseLong throws NumberFormatException if the appointment number is not a plain
            // decimal integer.
            appointJoinRequest.setRoomNumber(Long.parseLong(appointment.getAppointmentNumber()));
            appointJoinRequest.setPassword(appointment.getHostPwd());
            presenter.addToMeeting(appointJoinRequest);
        }
    }

    /**
     * The presenter is built in onCreate, so the one passed here is not kept.
     */
    @Override
    public void setPresenter(AppointListContract.Presenter presenter) {

    }
}
