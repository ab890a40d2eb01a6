/*
 * Runs the message screen's network calls through UserApiService and forwards each outcome to the
 * view. Each method subscribes a MyObserver built with the view cast to BaseActivity, so the view
 * given to the constructor must be a BaseActivity or the cast fails at call time. A list response
 * reaches loadSuccess only with code 200, while delete and read responses are passed on without a
 * code check. Every error goes to loadError with an empty message.
 */
package com.miravan.vcs.modules.appoint;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.MessageIdsRequest;
import com.miravan.vcs.data.bean.requestmodel.MessageReadRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageDataResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;

import io.reactivex.annotations.NonNull;

public class MessagePresenter implements MessageContract.MessagePresenter {

    private MessageContract.MessageView mView;
    private UserApiService service;

    public MessagePresenter(MessageContract.MessageView mView) {
        this.mView = mView;
        // The service is fetched once from its shared instance and reused for all three requests.
        service = UserApiService.getInstance();
    }

    @Override
    public void getMessageList(int indexPage, int pageSize) {
        service.getMessageList(indexPage, pageSize)
                .subscribe(new MyObserver<MessageDataResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull MessageDataResponse messageDataResponse) {
                        // Responses with any other code call neither loadSuccess nor loadError.
                        if (messageDataResponse.code == 200) {
                            mView.loadSuccess(messageDataResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        mView.loadError(throwable, "");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void deleteMessage(MessageIdsRequest body) {
        service.deleteMessage(body)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        mView.loadDeleteSuccess(baseResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        mView.loadError(throwable, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void readMessage(MessageReadRequest messageReadRequest, boolean isShowHint) {
        service.readMessage(messageReadRequest)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity)mView){
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        // isShowHint is captured from the call and returned with the result.
                        mView.loadReadSuccess(baseResponse,isShowHint);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        mView.loadError(throwable, "");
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
