/*
 * Response wrapper holding a ConferenceJoinAnonymousData payload as a public field.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

/**
 * <pre>
 * 类 描 述：RS_Group_joinAnonymous
 * </pre>
 */
public class ConferenceJoinAnonymousResponse extends BaseResponse {
    public ConferenceJoinAnonymousData data;
}
