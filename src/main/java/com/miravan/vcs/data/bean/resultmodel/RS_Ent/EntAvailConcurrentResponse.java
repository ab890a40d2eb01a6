/*
 * Adds to BaseResponse a public data field holding one EntAvailConcurrentData; it is null until
 * something assigns it.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class EntAvailConcurrentResponse extends BaseResponse {

     /**
      * data : {"avaiConcurrent":5}
      */

     public EntAvailConcurrentData data;

}
