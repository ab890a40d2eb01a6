/*
 * Request type that adds no fields of its own to the empty BaseRequest.
 */
package com.miravan.vcs.data.bean.requestmodel;

import com.miravan.vcs.data.bean.base.request.BaseRequest;

public class UnbindAccountRequest extends BaseRequest {

}
