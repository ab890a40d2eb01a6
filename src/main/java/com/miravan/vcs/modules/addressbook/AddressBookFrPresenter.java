/*
 * Runs the address-book list requests and forwards each reply to the view. Every method subscribes
 * to the matching AddressApiService call with a MyObserver built from the view. It then passes a
 * response to the view's own success callback, or any error to loadError with an empty message.
 * The view is fixed at construction and no subscription is kept, so nothing is cancelled here.
 */
package com.miravan.vcs.modules.addressbook;

import com.miravan.vcs.data.bean.requestmodel.AddressBookNewRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookChildResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookMainResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookRoomsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookSearchResponse;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AddressApiService;

public class AddressBookFrPresenter implements AddressBookFrContract.AdddressBookFrPresenter {
    /**
     * Also passed to MyObserver as a BaseFragment, so the view handed to the constructor must be a
     * BaseFragment or each fetch throws ClassCastException when building its observer.
     */
    private AddressBookFrContract.AddressBookFrView mView;

    private AddressApiService service;

    public AddressBookFrPresenter(AddressBookFrContract.AddressBookFrView view) {
        this.mView = view;
        // One instance from getInstance serves all four requests.
        service = AddressApiService.getInstance();
    }

    /**
     * Both lifecycle hooks do nothing, because each request starts in its own fetch method.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getAddressBookMain(AddressBookNewRequest addressBookNewRequest) {
        service.getAddressBookMain(addressBookNewRequest)
                .subscribe(new MyObserver<AddressBookMainResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(AddressBookMainResponse value) {
                        // Each reply type goes to its own callback, so the view can tell the main
                        // list, child list, rooms and search results apart.
                        mView.loadSuccessMain(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The empty message leaves the view only the throwable to report.
                        mView.loadError(e, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAddressBookChild(AddressBookNewRequest addressBookNewRequest) {
        service.getAddressBookChild(addressBookNewRequest)
                .subscribe(new MyObserver<AddressBookChildResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(AddressBookChildResponse value) {
                        mView.loadSuccessChild(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadError(e, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getAddressRooms(AddressBookNewRequest addressBookNewRequest) {
        // The service method is getAddressBookRooms, while the contract calls this
        // getAddressRooms.
        service.getAddressBookRooms(addressBookNewRequest)
                .subscribe(new MyObserver<AddressBookRoomsResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(AddressBookRoomsResponse value) {
                        mView.loadSuccessRooms(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadError(e, "");
                    }

                    // Completion needs no action, because onNext has already delivered the reply.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAddressSearch(AddressBookNewRequest addressBookNewRequest) {
        service.getAddressBookSearch(addressBookNewRequest)
                .subscribe(new MyObserver<AddressBookSearchResponse>((BaseFragment) mView) {
                    @Override
                    public void onNext(AddressBookSearchResponse value) {
                        mView.loadSuccessSearch(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Search errors reach the same loadError as the list loads, with the same
                        // empty message.
                        mView.loadError(e, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
