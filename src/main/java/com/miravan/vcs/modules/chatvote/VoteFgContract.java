/*
 * Defines how the vote screen and its presenter talk. The presenter offers three requests: loading
 * an appointment's votes, casting a vote, and abstaining. Each success comes back through its own
 * view callback, while failures of all three share loadError.
 */
package com.miravan.vcs.modules.chatvote;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.VoteRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVotesResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class VoteFgContract {
    interface VotePresenter extends BasePresenter {
        /**
         * 获取投票列表
         *
         * @param appointmentCid appointmentCid
         */
        void getVoteList(String appointmentCid);

        /**
         * 投票
         *
         * @param voteId        voteId
         * @param voteRequest   voteRequest
         */
        void doVote(int voteId, VoteRequest voteRequest);

        /**
         * 放弃投票(弃权)
         *
         * @param appointmentCid appointmentCid
         * @param voteId         voteId
         */
        void waiverVote(String appointmentCid, int voteId);
    }

    interface VoteView extends BaseView<VotePresenter> {
        void loadSuccessList(@NonNull AppointVotesResponse response);

        void loadSuccessVote(@NonNull BaseResponse response);

        void loadSuccessWaiverVote(@NonNull BaseResponse response);

        /**
         * The Throwable and the message are alternatives: a transport failure supplies the
         * Throwable, and a rejected reply supplies the message. The callback alone does not say
         * which request failed.
         */
        void loadError(@NonNull Throwable e, @NonNull String msg);
    }

}
