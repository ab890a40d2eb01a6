/*
 * Connects the address-book view to AddressApiService: each request method subscribes a MyObserver
 * to one service call and forwards the outcome to the view. The view is cast to BaseActivity for
 * every observer, so whatever implements the view must also be a BaseActivity. Add and delete hand
 * the caller's tag back through loadSuccess, so one view can tell which request finished. Detail
 * results go to loadSuccessDetail. All errors go to loadError with a null second argument.
 */
package com.miravan.vcs.modules.addressbook;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookDetailResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AddressApiService;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class AddressBookPresenter implements AddressBookContract.AddressBookPresenter {


    /**
     * Receives every callback; because each observer casts it to BaseActivity, a view that is not
     * a BaseActivity fails with a ClassCastException when a request is made.
     */
    private AddressBookContract.AddressBookView mView;
    private AddressApiService service;

    public AddressBookPresenter(AddressBookContract.AddressBookView mView) {
        this.mView = mView;
        // The service comes from its shared getInstance accessor, not from the caller.
        service = AddressApiService.getInstance();
    }

    @Override

    public void AddCollection(@Nullable AddConllectionRequest requestModel, @NonNull final int tag) {


        // The tag is captured as final so the anonymous observer can return it unchanged in
        // onNext.
        service.addCollection(requestModel).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                mView.loadSuccess(baseResponse, tag);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // No tag is passed on failure, so the view cannot tell a failed add from a failed
                // delete through this call.
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void DeleteCollection(@NonNull Integer requestModel, @NonNull final int tag) {

        // Deletion is keyed only by the Integer given; the same success and error paths as adding
        // are used.
        service.deleteColletion(requestModel)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        mView.loadSuccess(baseResponse, tag);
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
    public void getAddressDetail(String requestModel) {

        service.getAddressDetail(requestModel)
                .subscribe(new MyObserver<AddressBookDetailResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(AddressBookDetailResponse response) {
                        // The detail response goes to its own callback and carries no tag.
                        mView.loadSuccessDetail(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadError(e, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both lifecycle hooks are empty, and no subscription is kept, so nothing is disposed when the
     * view goes away.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
