/*
 * Runs the three vote requests against AppointmentApiService and routes each result to the view.
 * Every call subscribes a MyObserver built from the view cast to BaseFragment, so the view passed
 * in must be a BaseFragment or the request throws a ClassCastException. A reply counts as success
 * only when its code is 200. subscribe and unsubscribe do nothing, so no request is cancelled from
 * here.
 */
package com.miravan.vcs.modules.chatvote;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.VoteRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVotesResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AppointmentApiService;

import io.reactivex.annotations.NonNull;

public class VoteFgPresenter implements VoteFgContract.VotePresenter {
    private VoteFgContract.VoteView mView;
    private AppointmentApiService service;

    public VoteFgPresenter(VoteFgContract.VoteView view) {
        this.mView = view;
        service = AppointmentApiService.getInstance();
    }

    @Override
    public void getVoteList(String appointmentCid) {
        service.getVoteList(appointmentCid)
                .subscribe(new MyObserver<AppointVotesResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(@NonNull AppointVotesResponse response) {
                        if (response.code == 200) {
                            mView.loadSuccessList(response);
                        } else {
                            // A reply with a code other than 200 has no Throwable, so null is
                            // passed first and the server message second.
                            mView.loadError(null, response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The list request passes an empty message here, while doVote and
                        // waiverVote pass null in the same place.
                        mView.loadError(e, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void doVote(int voteId, VoteRequest voteRequest) {
        // The request is sent as given; the fragment has already put the chosen option ids into
        // it.
        service.doVote(voteId, voteRequest)
                .subscribe(new MyObserver<BaseResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.code == 200) {
                            mView.loadSuccessVote(response);
                        } else {
                            mView.loadError(null, response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void waiverVote(String appointmentCid, int voteId) {
        // Abstaining sends only the appointment id and the vote id, with no option ids.
        service.waiverVote(appointmentCid, voteId)
                .subscribe(new MyObserver<BaseResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.code == 200) {
                            mView.loadSuccessWaiverVote(response);
                        } else {
                            mView.loadError(null, response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
