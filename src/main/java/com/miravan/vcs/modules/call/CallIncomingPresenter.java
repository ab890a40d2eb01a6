/*
 * Looks up the caller's SIP name for a number through the shared user API service and forwards the
 * outcome to the view. Only response code 200 reaches loadSuccess. Any other code reaches
 * loadError with the server's message, and a stream error reaches loadError with an empty message.
 * The subscribe and unsubscribe methods do nothing, so they do not cancel a lookup in progress.
 */
package com.miravan.vcs.modules.call;

import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;

import io.reactivex.annotations.NonNull;

public class CallIncomingPresenter implements CallIncomingContract.CallIncomingPresenter{

    private CallIncomingContract.CallIncomingView mView;
    private UserApiService userApiService;

    public CallIncomingPresenter(CallIncomingContract.CallIncomingView view) {
        mView = view;
        userApiService = UserApiService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getNameFromNumb(String numb) {
        userApiService.getSipName(numb)
                .subscribe(new MyObserver<SipNameResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull SipNameResponse response) {
                        if (response.code == 200){
                            mView.loadSuccess(response);
                        }else {
                            mView.loadError(null,response.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e,"");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
