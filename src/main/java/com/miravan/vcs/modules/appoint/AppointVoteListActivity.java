/*
 * Shows the votes of one appointment as a vertical stack of VoteLinearLayout rows. onCreate sets
 * up the title bar, reads the appointment cid from the intent and requests the vote list. When the
 * reply has code 200, its data replaces mDataList and updateView rebuilds the rows, one per bean.
 * Other codes are only logged, and errors are logged and shown through Utils.showError.
 */
package com.miravan.vcs.modules.appoint;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVoteBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVotesResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.VoteLinearLayout;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class AppointVoteListActivity extends BaseActivity {

    private static final String TAG = AppointVoteListActivity.class.getSimpleName();

    @BindView(R.id.ll_vote_list)
    LinearLayout llVoteList;

    private String mCid;
    /**
     * Stays null until a reply with code 200 arrives.
     */
    private List<AppointVoteBean> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_vote_list);
        ButterKnife.bind(this);

        initView();
        // A missing extra gives a null cid, which is passed to the request as it is.
        mCid = getIntent().getStringExtra("appointmentCid");
        getVoteList(mCid);
    }

    private void initView() {
        initTitleBar("投票", 0, true, 4);
        // mDataList is still null at this point, so this call only logs and returns.
        updateView();
    }

    private void updateView() {
        // An empty or missing list returns before removeAllViews, so any rows already shown stay
        // on screen.
        if (mDataList == null || mDataList.size() == 0) {
            Log.e(TAG, "list 为空");
            return;
        }
        llVoteList.removeAllViews();
        for (AppointVoteBean bean : mDataList) {
            VoteLinearLayout view = new VoteLinearLayout(this, bean);
            llVoteList.addView(view);
        }
    }

    /*****************************************************************************************
     * net part
     *****************************************************************************************/

    private void getVoteList(String cid) {
        AppointmentApiService.getInstance()
                .getVoteList(cid)
                .subscribe(new MyObserver<AppointVotesResponse>(this) {
                    @Override
                    public void onNext(@NonNull AppointVotesResponse response) {
                        LogUtil.i(TAG, "getVoteList(): onNext() " + response);
                        // Only code 200 replaces the data and redraws. Other codes leave the
                        // screen unchanged apart from the log line above.
                        if (response.code == 200) {
                            mDataList = response.data;
                            updateView();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getVoteList(): onError() e = " + e);
                        Utils.showError(mContext, e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
