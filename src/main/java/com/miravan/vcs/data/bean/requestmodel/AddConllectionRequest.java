/*
 * Request body carrying one friend user id, on top of the empty BaseRequest.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

public class AddConllectionRequest extends BaseRequest {
    /**
     * The field is public and also has a getter and setter, so it can be changed either way.
     */
    public Integer friendUserId;

    /**
     * The no-argument constructor leaves friendUserId null until the setter is called.
     */
    public AddConllectionRequest(){}

    public AddConllectionRequest(Integer friendUserId) {
        this.friendUserId = friendUserId;
    }

    @Override
    public String toString() {
        return "AddConllectionRequest{" +
                "friendUserId=" + friendUserId +
                '}';
    }

    public Integer getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(Integer friendUserId) {
        this.friendUserId = friendUserId;
    }
}
