/*
 * Presenter that fetches and saves the user's settings through UserApiService and reports the
 * outcome to its view. Each request subscribes a MyObserver built from the view cast to
 * BaseActivity, so the view given to the constructor must be a BaseActivity or the request throws
 * ClassCastException. Transport errors reach the view through loadError with an empty message.
 */
package com.miravan.vcs.modules.other;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.UserApiService;

import io.reactivex.annotations.NonNull;

public class SettingPresenter implements SettingConstract.SettingPresenter {

    /**
     * View receiving results; set once in the constructor and used by both request callbacks.
     */
    private SettingConstract.SettingView mView;

    private UserApiService userApiService;

    public SettingPresenter(SettingConstract.SettingView view) {
        mView = view;
        userApiService=UserApiService.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getUserSetting() {
       // The observer needs the hosting activity, hence the cast of mView.
       userApiService.getUserSetting().subscribe(new MyObserver<UserSettingResponse>((BaseActivity) mView) {
           @Override
           public void onNext(@NonNull UserSettingResponse UserSettingResponse) {
                // Only code 200 reaches loadSuccessSetting; any other code produces no view
                // callback at all, neither success nor error.
                if(UserSettingResponse.code == 200){
                    mView.loadSuccessSetting(UserSettingResponse);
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

    @Override
    public void setUserSetting(UserSettingInfo userSettingInfo) {
        userApiService.setUserSetting(userSettingInfo).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                // Same rule as the fetch: a non-200 code is dropped without telling the view.
                if(baseResponse.code == 200){
                    mView.loadSuccess(baseResponse);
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
