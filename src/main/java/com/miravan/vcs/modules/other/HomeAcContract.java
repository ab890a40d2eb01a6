/*
 * Declares the presenter and view roles for the home screen. The presenter requests version info
 * and token refreshes, and the view receives version or login results and errors.
 */
package com.miravan.vcs.modules.other;

import com.miravan.vcs.data.bean.requestmodel.VersionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.VersionResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class HomeAcContract {

    /**
     * Network actions triggered by the home screen.
     */
    protected interface Presenter extends BasePresenter {
        void getVersionInfo(VersionRequest versionRequest);

        void refreshToken();
    }

    /**
     * Callbacks the presenter uses to deliver results.
     */
    protected interface View extends BaseView<Presenter> {
        void loadSuccessVersion(@NonNull VersionResponse response);

        void loadSuccess(@NonNull LoginResponse response);

        void loadError(@NonNull Throwable throwable, @NonNull String msg);
    }
}
