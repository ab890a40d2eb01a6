/*
 * Searches videos by keyword under a personal or an enterprise tab, and keeps a saved search
 * history shown as tappable tags. keywords follows the text field, mType follows the chosen tab,
 * and indexPage follows refresh and load-more. getData packs these three into a request to
 * VideoSearchPresenter, whose results arrive in loadSuccessVideoList or loadError. A keyboard
 * search or a tap on a history tag starts a search. A keyboard search also records its text in the
 * history, which is stored as JSON in shared preferences and redrawn by refreshFlowLayout.
 */
package com.miravan.vcs.modules.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.SearchRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.fragment_home.service.WrapContentLinearLayoutManager;
import com.miravan.vcs.modules.live.service.VideoSearchAdapter;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.FlowLayout;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends BaseActivity implements
        DWRefreshLayout.OnRefreshListener,
        VideoSearchContract.VideoSearchView,
        VideoSearchAdapter.OnItemClickListener {

    @BindView(R.id.et_video_search_ac)
    ClearEditText etVideoSearch;
    @BindView(R.id.tv_cancel_add_search)
    TextView tvCancelVideoSearch;
    @BindView(R.id.tv_person_video_search_ac)
    TextView tvPersonVideoSearchAc;
    @BindView(R.id.tv_ent_video_search_ac)
    TextView tvEntVideoSearchAc;
    @BindView(R.id.v_person_video_search_ac)
    View vPersonVideoSearchAc;
    @BindView(R.id.v_ent_video_search_ac)
    View vEntVideoSearchAc;
    @BindView(R.id.rcv_video_search_ac)
    RecyclerView rcvVideoSearchAc;
    @BindView(R.id.swipe_refresh_video_search_ac)
    DWRefreshLayout swipeRefreshVideoSearchAc;
    @BindView(R.id.tv_delete_history_video_ac)
    TextView tvDeleteHistoryVideoAc;
    @BindView(R.id.flow_history_video_ac)
    FlowLayout flowHistoryVideoAc;
    @BindView(R.id.ll_search_history_video_ac)
    LinearLayout llSearchHistoryVideoAc;
    @BindView(R.id.ll_video_bar_search_ac)
    LinearLayout llVideoBarSearchAc;
    @BindView(R.id.ll_person_search_ac)
    LinearLayout llPersonSearchAc;
    @BindView(R.id.ll_ent_search_ac)
    LinearLayout llEntSearchAc;

    private VideoSearchPresenter presenter;

    private VideoSearchAdapter adapter;
    /**
     * Result lists for the two tabs. isOnUser decides which one the adapter shows and which one
     * onItemClick reads.
     */
    private List<VideoListBean> mListUser;
    private List<VideoListBean> mListEnt;

    /**
     * true selects the personal tab; only showPersonBar changes it.
     */
    private boolean isOnUser = true;

    private int indexPage = 1;
    /**
     * Type sent with each search: 1 for the personal tab, 2 for the enterprise tab. It starts from
     * the "VideoType" extra, or 1 when the extra is missing.
     */
    private int mType;
    /**
     * Latest text of the search box, updated on every edit. It stays null until the user types or
     * taps a history tag.
     */
    private String keywords;

    private LayoutInflater mInflater;
    /**
     * Search history; the room number field of each entry holds one past search text.
     */
    private AppointRoomData historyData;
    private String[] mVals = {"Java", "Android", "iOS", "Python", "Mac OS", "PHP",
            "JavaScript", "Objective-C", "Groovy", "Pascal", "Ruby", "Go", "Swift",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        ButterKnife.bind(this);
        presenter = new VideoSearchPresenter(this);
        mType = getIntent().getIntExtra("VideoType", 1);
        initFlowLayout();
        initRecycler();

        etVideoSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textSearch = s.toString();
                // Only the keyword is stored here; typing alone does not start a search.
                keywords = textSearch;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVideoSearch.setOnEditorActionListener(mActionListener);

    }

    private void initFlowLayout(){
        // When nothing is stored, or parsing gives null, an empty history is created so that later
        // code can add to getList() without null checks.
        String str = SharedPreferencesTools.getSPInstance(mContext)
                .getSharedPreferences("historySearchVideoName", "historySearchVideoKey");
        if (str != null){
            historyData = GsonTools.jsonToBean(str, AppointRoomData.class);
        }
        if (historyData == null){
            historyData = new AppointRoomData();
            historyData.setList(new ArrayList<AppointRoomData.AppointRoomBean>());
        }

        mInflater = LayoutInflater.from(this);
        // With no entries, the history panel is hidden instead of drawing an empty tag area.
        if (historyData.getList().size() != 0){
            refreshFlowLayout();
        } else {
            llSearchHistoryVideoAc.setVisibility(View.GONE);
        }
    }

    private void refreshFlowLayout(){
        // Removing all tags first lets this run after every change without creating duplicates.
        flowHistoryVideoAc.removeAllViews();
        for (int i = 0; i < historyData.getList().size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.layout_voide_search_history_item,
                    flowHistoryVideoAc, false);
            tv.setText(historyData.getList().get(i).getRoomNumber());
            // Copied into a final local so that each click listener keeps its own tag text.
            final String roomNumber = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etVideoSearch.setText(roomNumber);
                    keywords = roomNumber;
                    // A tag tap always searches from page 1, with the tag text as keywords.
                    indexPage = 1;
                    getData();
                }
            });
            flowHistoryVideoAc.addView(tv);
        }
    }

    private void initRecycler() {
        MaterialHeadView headView = new MaterialHeadView(mContext);
        headView.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshVideoSearchAc.setHeadView(headView);
        swipeRefreshVideoSearchAc.setOnRefreshListener(this);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        rcvVideoSearchAc.setLayoutManager(layoutManager);
        adapter = new VideoSearchAdapter(mContext);
        mListUser = new ArrayList<>();
        mListEnt = new ArrayList<>();
        rcvVideoSearchAc.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
    }

    @OnClick({R.id.tv_cancel_add_search, R.id.ll_person_search_ac,
            R.id.ll_ent_search_ac, R.id.tv_delete_history_video_ac})
    public void OnClickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_add_search:
                finish();
                break;
            case R.id.ll_person_search_ac:
                showPersonBar(true);
                break;
            case R.id.ll_ent_search_ac:
                showPersonBar(false);
                break;
            case R.id.tv_delete_history_video_ac:
                // Clears the history both in memory and in storage; refreshFlowLayout then removes
                // every tag because the list is now empty.
                llSearchHistoryVideoAc.setVisibility(View.GONE);
                historyData.getList().clear();
                SharedPreferencesTools.getSPInstance(mContext).setSharedPreferences("historySearchVideoName",
                        "historySearchVideoKey",
                        GsonTools.objectToJson(historyData));
                refreshFlowLayout();
                break;
        }
    }

    /**
     * Sets mType to 1 or 2 and highlights the chosen tab, then requests page 1 with the current
     * keywords.
     */
    private void showPersonBar(Boolean isOnUser2) {
        isOnUser = isOnUser2;
        indexPage = 1;
        if (isOnUser2) {
            mType = 1;
            tvPersonVideoSearchAc.setTextColor(ContextCompat.getColor(mContext, R.color.titleBar_bg));
            tvEntVideoSearchAc.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            vPersonVideoSearchAc.setVisibility(View.VISIBLE);
            vEntVideoSearchAc.setVisibility(View.INVISIBLE);
        } else {
            mType = 2;
            tvPersonVideoSearchAc.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            tvEntVideoSearchAc.setTextColor(ContextCompat.getColor(mContext, R.color.titleBar_bg));
            vPersonVideoSearchAc.setVisibility(View.INVISIBLE);
            vEntVideoSearchAc.setVisibility(View.VISIBLE);
        }
        getData();
        // This redraws with the list the adapter already holds. The new tab's list reaches the
        // adapter only when loadSuccessVideoList runs.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        indexPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; loadError steps it back on failure.
        indexPage++;
        getData();
    }

    private void getData() {
        // The request carries whatever keywords holds at call time.
        SearchRequest keywords_body = new SearchRequest(keywords);
        // The enterprise id from the login info is sent for both tabs.
        int entIdOrUserId = SharedPreferencesUtil.getUserLoginInfo().getEntId();
        presenter.getVideoSearchList(entIdOrUserId,
                mType, indexPage, 20, keywords_body);
    }

    @Override
    public void loadSuccessVideoList(@NonNull VideoListMoreResponse re) {
        swipeRefreshVideoSearchAc.setRefresh(false);
        // Any answer, success or failure, swaps the history panel for the results bar.
        llVideoBarSearchAc.setVisibility(View.VISIBLE);
        llSearchHistoryVideoAc.setVisibility(View.GONE);
        // Example: page 1 with 5 items leaves both lists at 5, and a page 2 with 5 more brings
        // both to 10. A null list empties both lists on page 1 and changes nothing on later pages.
        if (indexPage == 1) {
            mListEnt.clear();
            mListUser.clear();
            if (re.getData().getList() != null) {
                mListEnt.addAll(re.getData().getList());
                mListUser.addAll(re.getData().getList());
            }
        } else if (re.getData().getList() != null) {
            mListEnt.addAll(re.getData().getList());
            mListUser.addAll(re.getData().getList());
        }
        // The adapter is pointed at the current tab's list before redrawing.
        if (isOnUser) {
            adapter.setDatas(mListUser);
        } else {
            adapter.setDatas(mListEnt);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String message) {
        // Only a load-more failure is rolled back, for example from page 3 to page 2; page 1 stays
        // 1.
        if (indexPage > 1) {
            indexPage--;
        }
        llVideoBarSearchAc.setVisibility(View.VISIBLE);
        llSearchHistoryVideoAc.setVisibility(View.GONE);
        swipeRefreshVideoSearchAc.setRefresh(false);
        Utils.showError(mContext, e);
    }

    // 监听键盘搜索事件
    private TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Searches only on an unspecified or search action that comes with a key event.
            // Returning false leaves the editor's default handling of the action in place.
            if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_SEARCH)
                    && event != null) {
                getData();
                // The history is saved before redrawing, so the new text shows up as the first
                // tag.
                saveInHistory();
                refreshFlowLayout();
            }
            return false;
        }
    };

    private void saveInHistory() {
        String roomNumber = etVideoSearch.getText().toString();

        // An exact match already in the history ends the method early, so the text is neither
        // added again nor re-saved.
        for (AppointRoomData.AppointRoomBean bean : historyData.getList()){
            if (bean.getRoomNumber().equals(roomNumber)){
                return;
            }
        }

        if (roomNumber != null) {
            AppointRoomData.AppointRoomBean bean = new AppointRoomData.AppointRoomBean();
            bean.setRoomNumber(roomNumber);
            // New searches go to the front, so the newest one appears first.
            historyData.getList().add(0, bean);
        }
        // The whole history is written back as JSON under the same name and key that
        // initFlowLayout reads.
        SharedPreferencesTools.getSPInstance(mContext).setSharedPreferences("historySearchVideoName",
                "historySearchVideoKey",
                GsonTools.objectToJson(historyData));
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard as the screen pauses.
        imm.hideSoftInputFromWindow(etVideoSearch.getWindowToken(), 0);
    }

    @Override
    public void setPresenter(VideoSearchContract.VideoSearchPresenter presenter) {

    }

    @Override
    public void onItemClick(View view, int position) {
        VideoListBean data;
        // position must index the same list the adapter shows, which isOnUser selects.
        if (isOnUser) {
            data = mListUser.get(position);
        } else {
            data = mListEnt.get(position);
        }
        Intent intent = new Intent(mContext, LiveAndVideoActivity.class);
        intent.putExtra("liveVideoName", data.getName());
        intent.putExtra("liveIsHasPassword", false);
        intent.putExtra("LiveVideoId", data.getBackId());
        // Uses the same fixed extras as the video grid: no password and video type 2.
        intent.putExtra("liveVideoType", 2);

        startActivity(intent);
    }
}
