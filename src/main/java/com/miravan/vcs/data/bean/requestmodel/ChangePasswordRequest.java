/*
 * Holds the current password and the new one entered twice. The class does not compare newPassword
 * with repeatPassword; it only stores the three strings as given.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

/**
 * 修改密码的Request
 */
public class ChangePasswordRequest extends BaseRequest {
    private String oldPassword;
    private String newPassword;
    private String repeatPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }
}
