/*
 * A fragment that shows one of two tabs: a paged list of live streams, or two 2-column grids of
 * recorded videos split into personal and enterprise entries. Tab clicks and the "type" argument
 * set isLive and call showLiveOrVideo, while onResume and pull-to-refresh call onRefresh; both
 * lead to getLiveData or getVideoData, which ask VideoListPresenter for data. The presenter
 * answers through loadSuccessVideoLiveList, loadSuccessVideoList or loadError, which fill the
 * adapters and toggle empty views and "more" indicators. The fields isLive, indexPage, liveList
 * and videoListResponse are shared between these callbacks and the item-click handlers, which look
 * up rows by adapter position. Users for whom AppUtils.isEntUser() is false see a no-permission
 * panel, and no request is made for them.
 */
package com.miravan.vcs.modules.fragment_home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListData;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.fragment_home.service.VideoLiveAdapter;
import com.miravan.vcs.modules.fragment_home.service.VideoVideoAdapter;
import com.miravan.vcs.modules.fragment_home.service.WrapContentLinearLayoutManager;
import com.miravan.vcs.modules.live.LiveAndVideoActivity;
import com.miravan.vcs.modules.live.VideoMoreActivity;
import com.miravan.vcs.modules.live.VideoSearchActivity;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;
import com.miravan.vcs.widget.VpSwipeRefreshLayout;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both refresh listener interfaces, so the one onRefresh method serves the live
 * DWRefreshLayout and the video SwipeRefreshLayout, while onLoadMore comes only from the live
 * DWRefreshLayout.
 */
public class VideoListFragment extends BaseFragment implements VideoListContract.View, DWRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnRefreshListener {

    private boolean isLive = true;   //判断当前显示直播还是视频 true 为直播类型
    /**
     * Created in onCreateView with this fragment as its view; getLiveData and getVideoData call
     * it, and its results come back through the VideoListContract.View methods below.
     */
    private VideoListPresenter presenter;
    private Unbinder unbinder;
    private int indexPage = 1;   //直播列表页索引

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_title_video_fg)
    LinearLayout llTitleVideoFg;
    @BindView(R.id.tv_video_video_fg)
    TextView tvVideoVideoFg;
    @BindView(R.id.tv_live_video_fg)
    TextView tvLiveVideoFg;
    @BindView(R.id.v_live_video_fg)
    View vLiveVideoFg;
    @BindView(R.id.v_video_video_fg)
    View vVideoVideoFg;
    @BindView(R.id.swipe_refresh_live_fg)
    DWRefreshLayout swipeRefreshLiveFg;
    @BindView(R.id.rcv_video_fg)
    RecyclerView rcvVideoFg;
    @BindView(R.id.rcv_live_fg)
    RecyclerView rcvLiveFg;
    @BindView(R.id.rcv_ent_video_fg)
    RecyclerView rcvEntVideoFg;
    @BindView(R.id.ll_bar_video_fg)
    LinearLayout llBarVideoFg;
    @BindView(R.id.ll_ent_bar_video_fg)
    LinearLayout llEntBarVideoFg;
    @BindView(R.id.tv_title_bar_video_fg)
    TextView tvTitleBarVideoFg;
    @BindView(R.id.tv_ent_title_bar_video_fg)
    TextView tvEntTitleBarVideoFg;
    @BindView(R.id.tv_person_more_video_fg)
    TextView tvPersonMoreVideoFg;
    @BindView(R.id.iv_person_more_video_fg)
    ImageView ivPersonMoreVideoFg;
    @BindView(R.id.tv_ent_more_video_fg)
    TextView tvEntMoreVideoFg;
    @BindView(R.id.iv_ent_more_video_fg)
    ImageView ivEntMoreVideoFg;
    @BindView(R.id.swipe_refresh_video_fg)
    VpSwipeRefreshLayout swipeRefreshVideoFg;
    @BindView(R.id.ll_live_video_fg)
    LinearLayout llLiveVideoFg;
    @BindView(R.id.ll_video_video_fg)
    LinearLayout llVideoVideoFg;
    @BindView(R.id.ll_no_jurisdiction_video_fg)
    LinearLayout llNoJurisdictionVideoFg;
    @BindView(R.id.ll_search_video_fg)
    LinearLayout llSearchVideoFg;
    /**
     * Shown by the load callbacks in place of the list when a response has no entries; looked up
     * by id in onCreateView.
     */
    private View emptyLive;
    private View emptyVideo;

    private VideoLiveAdapter adapterLive;
    private VideoVideoAdapter adapterPersonVideo;
    private VideoVideoAdapter adapterEntVideo;

    /**
     * Holds every live page loaded so far: page 1 replaces it and later pages are appended to it.
     * The same list is handed to adapterLive, so the live click handler can index it by adapter
     * position.
     */
    private List<VideoLiveListData.LiveListBean> liveList;
    /**
     * The last successful video response, or null before the first one arrives. The video click
     * handlers and the "more" bar clicks read its user and enterprise lists, which is why the bar
     * clicks check it for null first.
     */
    private VideoListResponse videoListResponse;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // On these devices the title area also covers the status bar, so its height is the status
        // bar height plus the title bar dimension; for example, 72 px plus 144 px gives a height
        // of 216 px.
        if (BaseActivity.hasKitKat()) {
            int statusBar = Utils.getStatusBarHeight();
            int titleBarHeight = (int) getResources().getDimension(R.dimen.title_bar_height);
            int titleHeight = statusBar + titleBarHeight;
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llTitleVideoFg.getLayoutParams();
            llParams.height = titleHeight;
            llTitleVideoFg.setLayoutParams(llParams);
        }

        MaterialHeadView headerView1 = new MaterialHeadView(mContext);
        headerView1.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        // Only this header is attached, to the live refresh layout; the video tab uses the
        // platform SwipeRefreshLayout with its own indicator.
        MaterialHeadView headerView = new MaterialHeadView(mContext);
        headerView.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);

        swipeRefreshVideoFg.setOnRefreshListener(this);
        swipeRefreshLiveFg.setHeadView(headerView);
        swipeRefreshLiveFg.setOnRefreshListener(this);

        // The live list is a single column, while both video sections are grids of two columns.
        rcvLiveFg.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rcvVideoFg.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcvEntVideoFg.setLayoutManager(new GridLayoutManager(mContext, 2));

        adapterLive = new VideoLiveAdapter(mContext);
        adapterPersonVideo = new VideoVideoAdapter(mContext);
        adapterEntVideo = new VideoVideoAdapter(mContext);
        adapterEntVideo.setLimitSize(true);
        adapterPersonVideo.setLimitSize(true);
        liveList = new ArrayList<>();
        rcvLiveFg.setAdapter(adapterLive);
        rcvVideoFg.setAdapter(adapterPersonVideo);
        rcvEntVideoFg.setAdapter(adapterEntVideo);

        // The live spinner starts at once. It is cleared by loadSuccessVideoLiveList or loadError,
        // or by onRefresh for users without permission.
        swipeRefreshLiveFg.setRefresh(true);

        initOnItemClick();

        // For a non-enterprise user every content view is hidden and the no-permission panel is
        // shown. showLiveOrVideo and onRefresh also return before requesting anything for such a
        // user, so these views stay hidden.
        boolean isEntUser = AppUtils.isEntUser();
        if (!isEntUser) {
            llBarVideoFg.setVisibility(View.GONE);
            llEntBarVideoFg.setVisibility(View.GONE);
            rcvEntVideoFg.setVisibility(View.GONE);
            rcvVideoFg.setVisibility(View.GONE);
            rcvLiveFg.setVisibility(View.GONE);
            swipeRefreshLiveFg.setVisibility(View.GONE);
            llNoJurisdictionVideoFg.setVisibility(View.VISIBLE);
        }

        // With no arguments the title stays empty. A missing "type" counts as 1, the live tab,
        // which keeps the views as inflated with isLive at its default of true. Type 2 switches to
        // the video tab by calling the click handler directly, and any other value throws
        // IllegalArgumentException.
        String title = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt("type", 1);
            switch (type) {
                case 1:
                    title = "直播";
                    break;
                case 2:
                    title = "视频";
                    OnClickButton(llVideoVideoFg);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }

        // The host activity must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.initTitleBarWithFragment(titleBar);
        baseActivity.initTitleBar(title, 0, true, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 of whichever tab is current, so the lists are re-fetched
        // every time the fragment comes back into view.
        onRefresh();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new VideoListPresenter(this);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are usable only until onDestroyView unbinds them; after that
        // ButterKnife sets them to null, which the load callbacks check for.
        unbinder = ButterKnife.bind(this, rootView);

        // The empty views are looked up by id rather than bound.
        emptyLive = rootView.findViewById(R.id.ll_empty_live_fg);
        emptyVideo = rootView.findViewById(R.id.ll_empty_video_fg);

        LogUtil.i("aaa", "VideoListFragment onCreateView");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The two tab clicks set isLive and rebuild the views, which also resets paging and fetches
     * data. The two section bars open VideoMoreActivity only when their list has more than four
     * entries, which is the same test loadSuccessVideoList uses to show the "more" indicator.
     * VideoType 1 stands for the personal list and 2 for the enterprise list.
     */
    @OnClick({R.id.ll_live_video_fg, R.id.ll_video_video_fg, R.id.ll_bar_video_fg, R.id.ll_ent_bar_video_fg, R.id.ll_search_video_fg})
    public void OnClickButton(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_live_video_fg:
                isLive = true;
                showLiveOrVideo(isLive);
                break;
            case R.id.ll_video_video_fg:
                isLive = false;
                showLiveOrVideo(isLive);
                break;
            case R.id.ll_bar_video_fg:
                if (videoListResponse != null && videoListResponse.getData() != null
                        && videoListResponse.getData().getUsers() != null
                        && videoListResponse.getData().getUsers().size() > 4) {
                    intent.setClass(mContext, VideoMoreActivity.class);
                    intent.putExtra("VideoType", 1);
                    intent.putExtra("VideoTitle", "个人视频");
                    startActivity(intent);
                }
                break;
            case R.id.ll_ent_bar_video_fg:
                if (videoListResponse != null && videoListResponse.getData() != null
                        && videoListResponse.getData().getEnts() != null
                        && videoListResponse.getData().getEnts().size() > 4) {
                    intent.setClass(mContext, VideoMoreActivity.class);
                    intent.putExtra("VideoType", 2);
                    intent.putExtra("VideoTitle", "企业视频");
                    startActivity(intent);
                }
                break;
            case R.id.ll_search_video_fg:
                startActivity(new Intent(mContext, VideoSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Each handler reads the clicked row from the same collection its adapter shows: liveList for
     * live streams, and the users or ents list of videoListResponse for videos. This only works
     * while the adapter data and these collections stay in step.
     */
    private void initOnItemClick() {
        adapterLive.setmOnItemClickListener(new VideoLiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoLiveListData.LiveListBean liveListBean = liveList.get(position);
                Intent intent = new Intent(mContext, LiveAndVideoActivity.class);
                // A live item counts as password protected when its password is non-empty, and it
                // is passed with type 1 and its start time. Recorded videos are passed with type
                // 2, no password and their back id as the video id.
                intent.putExtra("liveIsHasPassword", !TextUtils.isEmpty(liveListBean.getPassword()));
                intent.putExtra("liveVideoName", liveListBean.getName());
                intent.putExtra("LiveVideoId", liveListBean.getLiveId());
                intent.putExtra("liveVideoType", 1);
                intent.putExtra("LiveStartTime", liveListBean.getStartTime());
                startActivity(intent);
            }
        });

        adapterPersonVideo.setOnItemClickListener(new VideoVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoListBean videoListBean = videoListResponse.getData().getUsers().get(position);
                Intent intent = new Intent(mContext, LiveAndVideoActivity.class);
                intent.putExtra("liveVideoName", videoListBean.getName());
                intent.putExtra("liveIsHasPassword", false);
                intent.putExtra("LiveVideoId", videoListBean.getBackId());
                intent.putExtra("liveVideoType", 2);
                startActivity(intent);

            }
        });


        adapterEntVideo.setOnItemClickListener(new VideoVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoListBean videoListBean = videoListResponse.getData().getEnts().get(position);
                Intent intent = new Intent(mContext, LiveAndVideoActivity.class);
                intent.putExtra("liveVideoName", videoListBean.getName());
                intent.putExtra("liveIsHasPassword", false);
                intent.putExtra("LiveVideoId", videoListBean.getBackId());
                intent.putExtra("liveVideoType", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets paging to page 1 and then sets both tabs to the unselected look with all content
     * hidden. After that it shows only the chosen tab's highlight and views. For a non-enterprise
     * user it returns after highlighting the tab, so no content appears and nothing is fetched.
     * The search bar is shown only on the video tab.
     */
    private void showLiveOrVideo(Boolean isLiveType) {
        indexPage = 1;
        tvLiveVideoFg.setTextColor(ContextCompat.getColor(mContext, R.color.text_video_video));
        tvVideoVideoFg.setTextColor(ContextCompat.getColor(mContext, R.color.text_video_video));
        vLiveVideoFg.setVisibility(View.INVISIBLE);
        vVideoVideoFg.setVisibility(View.INVISIBLE);
        llBarVideoFg.setVisibility(View.GONE);
        llEntBarVideoFg.setVisibility(View.GONE);
        rcvEntVideoFg.setVisibility(View.GONE);
        rcvVideoFg.setVisibility(View.GONE);
        rcvLiveFg.setVisibility(View.GONE);
        swipeRefreshLiveFg.setVisibility(View.GONE);

        if (isLiveType) {
            tvLiveVideoFg.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            vLiveVideoFg.setVisibility(View.VISIBLE);
            llSearchVideoFg.setVisibility(View.GONE);

            boolean isEntUser = AppUtils.isEntUser();
            if (!isEntUser) return;
            swipeRefreshLiveFg.setVisibility(View.VISIBLE);
            rcvLiveFg.setVisibility(View.VISIBLE);
            getLiveData();
        } else {
            tvVideoVideoFg.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            vVideoVideoFg.setVisibility(View.VISIBLE);

            boolean isEntUser = AppUtils.isEntUser();
            if (!isEntUser) return;
            llBarVideoFg.setVisibility(View.VISIBLE);
            llEntBarVideoFg.setVisibility(View.VISIBLE);
            rcvEntVideoFg.setVisibility(View.VISIBLE);
            rcvVideoFg.setVisibility(View.VISIBLE);
            llSearchVideoFg.setVisibility(View.VISIBLE);
            getVideoData();
        }
    }

    @Override
    public void setPresenter(VideoListContract.Presenter presenter) {

    }


    @Override
    public void loadSuccessVideoList(@NonNull VideoListResponse response) {
        // A null refresh layout means the views have been unbound; the check lets a late response
        // skip this view work.
        if (swipeRefreshVideoFg != null) {
            swipeRefreshVideoFg.setRefreshing(false);
        }
        // Stored before any visibility work, so the click handlers and bar clicks use the newest
        // lists even if the method returns early below.
        videoListResponse = response;
        adapterPersonVideo.setDatas(response.getData().getUsers());
        adapterEntVideo.setDatas(response.getData().getEnts());
        adapterEntVideo.notifyDataSetChanged();
        adapterPersonVideo.notifyDataSetChanged();
        // After onDestroyView the bound fields are null, so the visibility updates below are
        // skipped.
        if (swipeRefreshVideoFg == null) {
            return;
        }
        swipeRefreshVideoFg.setVisibility(View.VISIBLE);

        // When both lists are null or empty, the empty view replaces the whole video area.
        // Otherwise each section header is shown only if its list has entries, and its "more"
        // indicator only if the list has more than four. For example, five users and no enterprise
        // videos show the personal header with its "more" indicator and hide the enterprise
        // header.
        if (response != null && response.getData() != null) {
            //显示空显示界面
            if (response.getData().getUsers() == null && response.getData().getEnts() == null) {
                emptyVideo.setVisibility(View.VISIBLE);
                swipeRefreshVideoFg.setVisibility(View.GONE);
            } else if ((response.getData().getUsers() == null || response.getData().getUsers().size() == 0)
                    && (response.getData().getEnts() == null || response.getData().getEnts().size() == 0)) {
                emptyVideo.setVisibility(View.VISIBLE);
                swipeRefreshVideoFg.setVisibility(View.GONE);
            } else {
                llBarVideoFg.setVisibility(View.VISIBLE);
                llEntBarVideoFg.setVisibility(View.VISIBLE);
                emptyVideo.setVisibility(View.GONE);
                //显示列表头布局
                if (response.getData().getUsers() == null || response.getData().getUsers().size() == 0) {
                    llBarVideoFg.setVisibility(View.GONE);
                }
                if (response.getData().getEnts() == null || response.getData().getEnts().size() == 0) {
                    llEntBarVideoFg.setVisibility(View.GONE);
                }

                if (response.getData().getUsers() != null && response.getData().getUsers().size() > 4) {
                    tvPersonMoreVideoFg.setVisibility(View.VISIBLE);
                    ivPersonMoreVideoFg.setVisibility(View.VISIBLE);
                } else {
                    tvPersonMoreVideoFg.setVisibility(View.GONE);
                    ivPersonMoreVideoFg.setVisibility(View.GONE);
                }

                if (response.getData().getEnts() != null && response.getData().getEnts().size() > 4) {
                    tvEntMoreVideoFg.setVisibility(View.VISIBLE);
                    ivEntMoreVideoFg.setVisibility(View.VISIBLE);
                } else {
                    tvEntMoreVideoFg.setVisibility(View.GONE);
                    ivEntMoreVideoFg.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Stops the live spinner and then, if the views are still bound, merges the page into liveList
     * before handing it to the adapter. Page 1 replaces the list and shows the empty view when the
     * list is null or empty. A later page is appended, so a first page of 20 plus a second page of
     * 7 shows 27 rows. A later page with a null list shows a toast and leaves the rows unchanged,
     * and an empty later page adds nothing without a toast.
     */
    @Override
    public void loadSuccessVideoLiveList(@NonNull VideoLiveListResponse response) {
        if (swipeRefreshLiveFg != null) {
            swipeRefreshLiveFg.setRefresh(false);
        }
        if (rcvLiveFg == null) {
            return;
        }
        if (indexPage == 1) {
            liveList = response.getData().getList();
            if (liveList == null || liveList.size() == 0) {
                emptyLive.setVisibility(View.VISIBLE);
                rcvLiveFg.setVisibility(View.GONE);
            } else {
                emptyLive.setVisibility(View.GONE);
                rcvLiveFg.setVisibility(View.VISIBLE);
            }
        } else {
            if (response.getData().getList() != null) {
                if (liveList == null) {
                    liveList = new ArrayList<>();
                }
                liveList.addAll(response.getData().getList());
            } else {
                Utils.showToastShort(mContext, getResources().getString(R.string.list_ent_toast_string));
            }
        }
        adapterLive.setDatas(liveList);
        adapterLive.notifyDataSetChanged();
    }

    /**
     * Shows the error and stops both spinners whatever the current tab. On the live tab it also
     * steps the page index back when paging.
     */
    @Override
    public void loadError(@NonNull Throwable error, @NonNull String errorMsg) {
        Utils.showError(mContext, error);
        // A failed live page is requested again by the next load-more.
        if (isLive && indexPage > 1) {
            // For example, if page 3 fails, indexPage goes back to 2, so the next onLoadMore
            // increments it and asks for page 3 again.
            indexPage--;
        }
        if (swipeRefreshVideoFg != null) {
            swipeRefreshVideoFg.setRefreshing(false);
        }
        if (swipeRefreshLiveFg != null) {
            swipeRefreshLiveFg.setRefresh(false);
        }
    }


    /**
     * Always restarts at page 1 and then fetches the current tab. The spinner calls here are not
     * null-checked, so this method must run only while the views are bound, as they are in
     * onResume and during a pull.
     */
    @Override
    public void onRefresh() {
        indexPage = 1;
        if (!AppUtils.isEntUser()) {
            swipeRefreshVideoFg.setRefreshing(false);
            swipeRefreshLiveFg.setRefresh(false);
            return;
        }
        if (isLive) {
            getLiveData();
        } else {
            getVideoData();
        }
    }

    /**
     * Fetches the next live page, which loadSuccessVideoLiveList appends. The next refresh or tab
     * switch resets the page to 1.
     */
    @Override
    public void onLoadMore() {
        // The page is incremented before the request is sent; loadError undoes this increment if
        // the request fails.
        indexPage++;
        getLiveData();
    }


    private void getLiveData() {
        // Requests live data 20 items per page for the enterprise id stored with the login info,
        // using the current indexPage.
        presenter.getVideoLiveList(SharedPreferencesUtil.getUserLoginInfo().getEntId(), indexPage, 20);
    }

    private void getVideoData() {
        // Video data is always requested as page 1 with 20 items and an empty final argument, so
        // the video tab has no paging; its full lists are reached through VideoMoreActivity.
        presenter.getVideoList(SharedPreferencesUtil.getUserLoginInfo().getEntId(), 1, 20, "");
    }

}
