/*
 * Shows the votes of the current appointment and lets the user vote or abstain on each one.
 * initViews sets up the title bar, the pull-down refresh, the adapter and the presenter. The list
 * is loaded through getVoteList, which is called from onRefresh and again after every successful
 * vote or abstain. Option ids arrive through VoteClickMessage events into one shared voteRequest,
 * and onItemClick overwrites that request with the tapped item's checked options before sending.
 */
package com.miravan.vcs.modules.chatvote;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.VoteRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVoteBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVotesResponse;
import com.miravan.vcs.data.event.VoteClickMessage;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.modules.chatvote.service.SingleCheckAdapter;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.ufo.dwrefresh.view.DWRefreshLayout;
import com.ufo.dwrefresh.view.MaterialHeadView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteFragment extends BaseFragment implements VoteFgContract.VoteView,
        DWRefreshLayout.OnRefreshListener, SingleCheckAdapter.OnItemClickListener {

    @BindView(R.id.rcv_vote_fg)
    RecyclerView rcvVoteFg;
    @BindView(R.id.swipe_refresh_vote_list)
    DWRefreshLayout swipeRefreshVoteList;
    /**
     * Set in onCreateView and released in onDestroyView; after that, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_empty)
    View llEmpty;

    private SingleCheckAdapter adapter;
    private VoteFgPresenter presenter;
    /**
     * This one list instance is handed to the adapter and is refilled in place rather than
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<AppointVoteBean> datas;
    /**
     * Stays null until the first VoteClickMessage arrives, and while it is null no vote can be
     * sent.
     */
    private VoteRequest voteRequest;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_vote;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroyView, so onEvent receives messages only while the
        // view exists.
        EventBus.getDefault().register(this);
        titleBar.setImmersive(true);
        titleBar.setTitle("投票");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setLeftTextColor(Color.WHITE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CallActivity) getActivity()).removeFragment();
            }
        });
        titleBar.setLeftImageResource(R.drawable.arrow_left);
        titleBar.setHeight(Utils.dip2px(mContext, 40));
        rcvVoteFg.setLayoutManager(new LinearLayoutManager(mContext));
        MaterialHeadView headView = new MaterialHeadView(mContext);
        headView.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeRefreshVoteList.setHeadView(headView);
        swipeRefreshVoteList.setOnRefreshListener(this);
        swipeRefreshVoteList.setRefresh(true);
        // Only pull-down refresh is used; loading more is locked, which leaves onLoadMore empty.
        swipeRefreshVoteList.lockLoadMore(true);

        adapter = new SingleCheckAdapter(mContext);
        presenter = new VoteFgPresenter(this);
        datas = new ArrayList<>();
        adapter.setDatas(datas);
        rcvVoteFg.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries by putting the layout back into the refreshing
                // state.
                swipeRefreshVoteList.setRefresh(true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever the fragment is shown again, the list container is made visible, because an
        // earlier null result may have hidden it.
        if (!hidden) {
            swipeRefreshVoteList.setRefresh(true);
            swipeRefreshVoteList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why the load callbacks check
        // swipeRefreshVoteList first.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        getVoteList();
    }

    @Override
    public void onLoadMore() {

    }

    public void getVoteList() {
        String cid = Globals.getAppointCid();
        presenter.getVoteList(cid);
    }

    private void doVote(int voteId) {
        presenter.doVote(voteId, voteRequest);
    }

    private void waiverVote(int voteId) {
        String cid = Globals.getAppointCid();
        presenter.waiverVote(cid, voteId);
    }

    @Override
    public void setPresenter(VoteFgContract.VotePresenter presenter) {

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteClickMessage event) {
        LogUtil.i("aaa_vote_choose", "event 收到了消息" + event.toString());
        // The first event builds the request with the current appointment id; later events only
        // replace its option ids.
        if (voteRequest == null) {
            voteRequest = new VoteRequest();
            voteRequest.setCid(Globals.getAppointCid());
            voteRequest.setOptionIds(new ArrayList<>());
        }
        voteRequest.setOptionIds(event.getLists());
    }

    @Override
    public void loadSuccessList(@NonNull AppointVotesResponse success) {
        if (swipeRefreshVoteList == null) {
            return;
        }
        swipeRefreshVoteList.setRefresh(false);
        datas.clear();
        // A null data field shows the empty view and hides the list. A non-null but empty list
        // keeps the list visible with no rows.
        if (success.data != null) {
            llEmpty.setVisibility(View.GONE);
            swipeRefreshVoteList.setVisibility(View.VISIBLE);
            datas.addAll(success.data);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            swipeRefreshVoteList.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadSuccessVote(@NonNull BaseResponse success) {
        if (swipeRefreshVoteList != null) {
            swipeRefreshVoteList.setRefresh(false);
        }
        Utils.showToast("投票成功!");
        getVoteList();
    }

    @Override
    public void loadSuccessWaiverVote(@NonNull BaseResponse success) {
        if (swipeRefreshVoteList != null) {
            swipeRefreshVoteList.setRefresh(false);
        }
        Utils.showToast("投弃权票!");
        getVoteList();
    }

    @Override
    public void loadError(@NonNull Throwable e, @NonNull String msg) {
        if (swipeRefreshVoteList != null) {
            swipeRefreshVoteList.setRefresh(false);
        }
        Utils.showError(mContext, e, msg);
    }

    //------------------------------投票列表适配器点击事件---------------------------
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_ensure_vote_item://确定投票
                // One voteRequest serves every item, and its ids are those of the item picked in
                // last, so the options checked in this item are put in it.
                List<Integer> picked = new ArrayList<>();
                for (AppointVoteBean.OptionsBean option : datas.get(position).getOptions()) {
                    if (option.isSelected()) {
                        picked.add(option.getOptionId());
                    }
                }
                // Example: if options 3 and 5 are checked in the tapped item, the request carries
                // [3, 5] for that item's vote id. If nothing is checked, or no event has created
                // voteRequest yet, only the prompt is shown.
                if (voteRequest == null || picked.size() == 0) {
                    Utils.showToast("请选择一个选项");
                    return;
                }
                voteRequest.setOptionIds(picked);
                doVote(datas.get(position).getVoteId());
                break;
            case R.id.tv_cancel_vote_item://弃权
                // Abstaining needs no selection and leaves voteRequest untouched.
                waiverVote(datas.get(position).getVoteId());
                break;
            default:
                break;
        }
    }
}
