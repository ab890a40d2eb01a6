/*
 * Pairs the presenter and view interfaces of the settings screen: the presenter fetches the user's
 * settings and pushes one UserSettingInfo at a time, while the view receives the settings
 * response, a plain response, or an error with its code.
 */
package com.miravan.vcs.modules.other;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

import io.reactivex.annotations.NonNull;

public class SettingConstract {
    protected interface SettingPresenter extends BasePresenter{
        // 更新用户设置
        void setUserSetting(UserSettingInfo requestModel);

        // 获取用户设置
        void getUserSetting();
    }
    protected interface SettingView extends BaseView<SettingPresenter> {
        void loadError(@NonNull Throwable e, @NonNull String errorCode);

        void loadSuccess(@NonNull BaseResponse response);

        void loadSuccessSetting(@NonNull UserSettingResponse response);
    }
}
