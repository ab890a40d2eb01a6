/*
 * Request wrapping a list of UserSettingInfo entries, the same type used in the user result model.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserSettingInfo;

import java.util.List;

public class UserSettingRequest extends BaseRequest {
    /**
     * No constructor sets the list, so it stays null until setList is called, and toString then
     * prints list=null.
     */
    private List<UserSettingInfo> list;

    public List<UserSettingInfo> getList() {
        return list;
    }

    public void setList(List<UserSettingInfo> list) {
        this.list = list;
    }
    @Override
    public String toString() {
        return "UserSettingRequest{" +
                "list=" + list +
                '}';
    }
}
