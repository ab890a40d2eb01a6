/*
 * Pairs the incoming-call view and presenter: the presenter resolves a display name for a caller
 * number and reports back through loadSuccess or loadError.
 */
package com.miravan.vcs.modules.call;

import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class CallIncomingContract {
    interface CallIncomingView extends BaseView<CallIncomingPresenter> {

        void loadSuccess(@NonNull SipNameResponse response);

        void loadError(@NonNull Throwable e, @NonNull String errorMsg);

    }

    interface CallIncomingPresenter extends BasePresenter {

        void getNameFromNumb(String numb);

    }
}
