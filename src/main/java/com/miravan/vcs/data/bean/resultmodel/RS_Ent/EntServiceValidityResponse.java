/*
 * Extends BaseResponse with one public data field of type EntServiceValidityData, null until
 * assigned; the sample shows the JSON object expected there.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

public class EntServiceValidityResponse extends BaseResponse {

     /**
      * data : {"entServiceLifeData":1,"service_life":1,"avaiConcurrent":6,"surplusServiceDays":2}
      */

     public EntServiceValidityData data;

}
