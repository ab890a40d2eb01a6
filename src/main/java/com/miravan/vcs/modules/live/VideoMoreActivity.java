/*
 * Shows a two-column grid of videos of one type, 20 per page, with pull-to-refresh and load-more
 * sending requests through VideoMorePresenter. onRefresh resets indexPage to 1 and onLoadMore
 * advances it; both call getData, and the presenter answers with loadSuccessVideoList or
 * loadError. The page counter and the datas list are shared state, and the adapter reads that list
 * directly. Page 1 replaces the list, later pages append to it, and a failed later page steps the
 * counter back. Tapping a cell opens LiveAndVideoActivity for that video.
 */
package com.miravan.vcs.modules.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListMoreResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.fragment_home.service.VideoVideoAdapter;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreActivity extends BaseActivity implements
        DWRefreshLayout.OnRefreshListener, VideoMoreContract.VideoMoreView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rcv_video_more_ac)
    RecyclerView rcvVideoMoreAc;
    @BindView(R.id.swipe_refresh_video_more_ac)
    DWRefreshLayout swipeRefreshVideoMoreAc;
    @BindView(R.id.ll_empty_video_more)
    LinearLayout llEmptyVideoMore;

    private VideoMorePresenter presenter;

    private VideoVideoAdapter adapter;
    private List<VideoListBean> datas;

    /**
     * Page number sent with each request. It starts at 1 and goes back by one after a failed
     * load-more.
     */
    private int indexPage = 1;
    /**
     * Type sent to the server. It comes from the "VideoType" extra and falls back to 1 when the
     * extra is missing.
     */
    private int typePersonOrEnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_more);
        ButterKnife.bind(this);
        initTitleBar("视频", 0, true, 4);
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        presenter = new VideoMorePresenter(this);

        // The optional "VideoTitle" extra replaces the default title only when it is non-empty.
        String VideoTitle = getIntent().getStringExtra("VideoTitle");
        if (!TextUtils.isEmpty(VideoTitle)) {
            titleBar.setTitle(VideoTitle);
        }
        // -1 as the default marks a missing extra, which is then replaced by type 1.
        typePersonOrEnt = getIntent().getIntExtra("VideoType", -1);
        if (typePersonOrEnt == -1) {
            typePersonOrEnt = 1;
        }
        initRecycler();
    }

    private void initRecycler() {
        MaterialHeadView headView = new MaterialHeadView(mContext);
        headView.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshVideoMoreAc.setHeadView(headView);
        swipeRefreshVideoMoreAc.setOnRefreshListener(this);
        // Shows the refresh spinner while the first page is loading; loadSuccessVideoList and
        // loadError turn it off.
        swipeRefreshVideoMoreAc.setRefresh(true);

        rcvVideoMoreAc.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new VideoVideoAdapter(mContext);
        datas = new ArrayList<VideoListBean>();
        // The adapter holds this same list instance, so the grid changes only through clear and
        // addAll on datas followed by notifyDataSetChanged.
        adapter.setDatas(datas);
        rcvVideoMoreAc.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas directly, which matches the grid because the adapter was
                // given this same list.
                VideoListBean data = datas.get(position);
                Intent intent = new Intent(mContext, LiveAndVideoActivity.class);
                intent.putExtra("liveVideoName", data.getName());
                intent.putExtra("liveIsHasPassword", false);
                intent.putExtra("LiveVideoId", data.getBackId());
                // Every item opened from this grid gets the same fixed extras: no password and
                // video type 2.
                intent.putExtra("liveVideoType", 2);

                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        indexPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; loadError steps it back if that page fails.
        indexPage++;
        getData();
    }

    private void getData() {
        // Requests 20 items per page, using the enterprise id from the saved login info.
        presenter.getVideoList(typePersonOrEnt,
                indexPage,
                20,
                SharedPreferencesUtil.getUserLoginInfo().getEntId());
    }

    @Override
    public void loadSuccessVideoList(@NonNull VideoListMoreResponse re) {
        swipeRefreshVideoMoreAc.setRefresh(false);
        // Example: a refresh that returns a null list hides the grid and shows the empty view. A
        // non-null list, even an empty one, shows the grid. A null list on page 3 leaves the
        // existing items as they are.
        if (indexPage == 1) {
            datas.clear();
            if (re.getData().getList() == null) {
                llEmptyVideoMore.setVisibility(View.VISIBLE);
                rcvVideoMoreAc.setVisibility(View.GONE);
            } else {
                llEmptyVideoMore.setVisibility(View.GONE);
                rcvVideoMoreAc.setVisibility(View.VISIBLE);
            }
        }
        if (re.getData().getList() != null) {
            datas.addAll(re.getData().getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String message) {
        swipeRefreshVideoMoreAc.setRefresh(false);
        // Example: load-more moved indexPage from 2 to 3. A failure returns it to 2, so the next
        // load-more asks for page 3 again. Page 1 is never decremented.
        if (indexPage > 1) {
            indexPage--;
        }
        Utils.showError(mContext, e);
    }

    @Override
    public void setPresenter(VideoMoreContract.VideoMorePresenter presenter) {

    }
}
