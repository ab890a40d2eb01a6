/*
 * Searches appointments by keyword and shows the matches in a paged, pull-to-refresh list, with
 * past search terms shown as tappable chips. Typing only updates keywords. A search runs on the
 * editor action, on a chip tap, or on refresh and load-more, and each goes through
 * getAppointmentData to the presenter, which replies to loadSuccess or loadError. indexPage ties
 * these together: 1 means replace the list, and a higher value means append. The history is stored
 * as JSON in shared preferences under one name and key, read at start and rewritten on each
 * change.
 */
package com.miravan.vcs.modules.appoint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentList;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.modules.appoint.service.AppointEndListAdapter;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.fragment_home.service.WrapContentLinearLayoutManager;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.FlowLayout;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AppointSearchActivity extends BaseActivity implements DWRefreshLayout.OnRefreshListener, AppointSearchContract.AppointSearchView, AppointEndListAdapter.OnItemClickListener {

    @BindView(R.id.et_appoint_search_ac)
    ClearEditText etAppointSearchAc;
    @BindView(R.id.tv_cancel_appoint_search_ac)
    TextView tvCancelAppointSearchAc;
    @BindView(R.id.ll_search_bar_appoint_ac)
    LinearLayout llSearchBarAppointAc;
    @BindView(R.id.flow_history_appoint_ac)
    FlowLayout flowHistoryAppointAc;
    @BindView(R.id.ll_search_history_appoint_ac)
    LinearLayout llSearchHistoryAppointAc;
    @BindView(R.id.rcv_video_appoint_ac)
    RecyclerView rcvVideoAppointAc;
    @BindView(R.id.swipe_refresh_appoint_search_ac)
    DWRefreshLayout swipeRefreshAppointSearchAc;
    @BindView(R.id.ll_empty_search_ac)
    View llEmptySearchAc;

    private AppointSearchPresenter presenter;
    /**
     * Page to request next. It is reset to 1 for each new search or refresh and raised by
     * load-more.
     */
    private int indexPage = 1;
    /**
     * Past search terms, newest first. It is never null once initFlowLayout has run.
     */
    private AppointRoomData historyData;
    /**
     * Current editor text, kept in step by the TextWatcher and sent as the search term.
     */
    private String keywords = "";
    private LayoutInflater mInflater;
    private AppointEndListAdapter adapter;
    /**
     * Backing list for the adapter and for onItemClick positions. It is replaced on page 1 and
     * appended to on later pages.
     */
    private List<AppointmentList.Appointment> appointmentList;
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_search);
        // Binding must come before initFlowLayout and initRecycler, which use the bound views.
        ButterKnife.bind(this);
        presenter = new AppointSearchPresenter(this);
        initFlowLayout();
        initRecycler();
        // Tapping the empty view swaps it back for the list and sets the refresh layout
        // refreshing.
        llEmptySearchAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefreshAppointSearchAc.setVisibility(View.VISIBLE);
                llEmptySearchAc.setVisibility(View.GONE);
                swipeRefreshAppointSearchAc.setRefresh(true);
            }
        });
        etAppointSearchAc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                keywords = key;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAppointSearchAc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 0 is EditorInfo.IME_NULL, which comes with the Enter key, so both Enter
                // and the keyboard's search action qualify. The search itself runs only when a
                // KeyEvent comes with the action.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        // Starting at page 1 makes loadSuccess replace the list instead of
                        // appending to it.
                        indexPage = 1;
                        llSearchHistoryAppointAc.setVisibility(View.GONE);
                        getAppointmentData();
                        // Saving before refreshFlowLayout lets the new term appear as a chip in
                        // the rebuilt history.
                        saveInHistory();
                        refreshFlowLayout();
                    }
                }
                // Returning false leaves the event to the editor's own handling as well.
                return false;
            }

        });
    }

    /**
     * 初始化搜索栏相关UI
     */
    private void initFlowLayout() {
        // Reads the saved history JSON. A missing entry leaves historyData null, and the empty
        // default below then takes over.
        String str = SharedPreferencesTools.getSPInstance(mContext).getSharedPreferences("historySearchAppointName", "historySearchAppointKey");
        if (str != null) {
            historyData = GsonTools.jsonToBean(str, AppointRoomData.class);
        }
        // Also covers a parse that yields null, so historyData and its list are always usable
        // after this point.
        if (historyData == null) {
            historyData = new AppointRoomData();
            historyData.setList(new ArrayList<AppointRoomData.AppointRoomBean>());
        }
        // The inflater must be set before refreshFlowLayout, which inflates every chip with it.
        mInflater = LayoutInflater.from(this);
        // With no saved terms, the history panel is hidden from the start.
        if (historyData.getList().size() != 0) {
            refreshFlowLayout();
        } else {
            llSearchHistoryAppointAc.setVisibility(View.GONE);
        }
    }

    /**
     * 历史搜索记录
     */
    private void refreshFlowLayout() {
        // Rebuilds every chip from scratch, so one call after any change to the list keeps the
        // chips in step. With an empty list, it only clears them.
        flowHistoryAppointAc.removeAllViews();
        for (int i = 0; i < historyData.getList().size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.layout_voide_search_history_item,
                flowHistoryAppointAc, false);
            tv.setText(historyData.getList().get(i).getRoomNumber());
            // Each chip captures its own room number for its click handler.
            final String roomNumber = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText also fires the TextWatcher, which updates keywords. A chip tap
                    // searches page 1 but does not call saveInHistory, since the term is already
                    // in the list.
                    etAppointSearchAc.setText(roomNumber);
                    keywords = roomNumber;
                    indexPage = 1;
                    getAppointmentData();
                }
            });
            flowHistoryAppointAc.addView(tv);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        //为刷新控件设置样式
        MaterialHeadView materialHeadView = new MaterialHeadView(mContext);
        materialHeadView.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshAppointSearchAc.setHeadView(materialHeadView);
        swipeRefreshAppointSearchAc.setOnRefreshListener(this);
        //设置RecyclerView的布局管理器
        rcvVideoAppointAc.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new AppointEndListAdapter(mContext);
        // appointmentList starts empty, so loadSuccess and onItemClick have a list before the
        // first reply.
        appointmentList = new ArrayList<>();
        rcvVideoAppointAc.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_cancel_appoint_search_ac, R.id.ll_search_history_appoint_ac})
    public void OnClickLayout(View view) {
        switch (view.getId()) {
            case R.id.ll_search_history_appoint_ac:
                //清除历史记录
                llSearchHistoryAppointAc.setVisibility(View.GONE);
                // The emptied history is written back as JSON, so it stays cleared on the next
                // start. refreshFlowLayout then removes every chip.
                historyData.getList().clear();
                SharedPreferencesTools.getSPInstance(mContext).setSharedPreferences(
                    "historySearchAppointName",
                    "historySearchAppointKey",
                    GsonTools.objectToJson(historyData)
                );
                refreshFlowLayout();
                break;
            case R.id.tv_cancel_appoint_search_ac:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(AppointSearchContract.AppointSearchPresenter presenter) {

    }

    @Override
    public void onRefresh() {
        // A refresh always reloads from the first page with the current keywords.
        indexPage = 1;
        getAppointmentData();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the following page. For example, after page 1 it requests page 2, and
        // loadSuccess appends the result.
        indexPage++;
        getAppointmentData();
    }

    /**
     * 根据搜索词请求数据
     */
    public void getAppointmentData() {
        // Status 2 and a page size of 20 are fixed for every search. Only the page and the keyword
        // vary.
        presenter.getAppointmentList(2, indexPage, 20, new SearchRequest(keywords));
    }

    @Override
    public void loadSuccess(@NonNull AppointmentListResponse appointmentListResponse) {
        swipeRefreshAppointSearchAc.setRefresh(false);
        llSearchHistoryAppointAc.setVisibility(View.GONE);
        // Page 1 replaces the list. The old items are cleared and the adapter notified first, then
        // the reply's list is adopted, or an empty one if it is null.
        if (indexPage == 1) {
            if (appointmentList != null) {
                appointmentList.clear();
            }
            adapter.notifyDataSetChanged();
            // appointmentListResponse.data must be non-null here, since only the list inside it is
            // checked.
            appointmentList = appointmentListResponse.data.getList();
            if (appointmentList == null) {
                appointmentList = new ArrayList<>();
            }
            // An empty first page swaps the list for the empty view, and tapping that view brings
            // the list back.
            if (appointmentList.size() == 0) {
                swipeRefreshAppointSearchAc.setVisibility(View.GONE);
                llEmptySearchAc.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshAppointSearchAc.setVisibility(View.VISIBLE);
                llEmptySearchAc.setVisibility(View.GONE);
            }
        } else {
            // Later pages append to the list. A null list on a later page leaves the items as they
            // are and shows a toast.
            if (appointmentListResponse.data.getList() != null) {
                appointmentList.addAll(appointmentListResponse.data.getList());
            } else {
                Utils.showToastShort(mContext, getResources().getString(R.string.list_ent_toast_string));
            }
        }
        // The adapter is given the same list object that onItemClick indexes into.
        adapter.setDatas(appointmentList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String string) {
        // Stops the refresh indicator. The list is left as it was, and a failed later page is
        // requested again by the next load-more.
        swipeRefreshAppointSearchAc.setRefresh(false);
        // Page 1 is never lowered, so indexPage stays at least 1.
        if (indexPage > 1) {
            indexPage--;
        }
        Utils.showError(mContext, e);

    }

    /**
     * 保存搜索词
     */
    private void saveInHistory() {
        String str = etAppointSearchAc.getText().toString();
        // Empty text is not saved.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // An exact match already in the history stays where it is, so terms never repeat and a
        // repeated search does not move its term to the front.
        for (AppointRoomData.AppointRoomBean temp : historyData.getList()) {
            if (temp.getRoomNumber().equals(str)) {
                return;
            }
        }
        if (str != null) {
            AppointRoomData.AppointRoomBean bean = new AppointRoomData.AppointRoomBean();
            bean.setRoomNumber(str);
            // New terms go in at index 0, so the history reads newest first.
            historyData.getList().add(0, bean);
        }
        // The history is written under the same name and key that initFlowLayout reads.
        SharedPreferencesTools.getSPInstance(mContext).setSharedPreferences(
            "historySearchAppointName",
            "historySearchAppointKey",
            GsonTools.objectToJson(historyData));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, AppointmentDetailActivity.class);
        // position indexes appointmentList, which is the list last handed to the adapter.
        intent.putExtra("appointmentId", appointmentList.get(position).getAppointmentId());
        intent.putExtra("appointmentName", appointmentList.get(position).getAppointmentName());
        intent.putExtra("appointmentType", 2);
        startActivity(intent);
    }
}
