/*
 * Extends BaseResponse with a settings payload split by network type: SettingModelTotal holds one
 * SettingModul for wifi and one for mobile, and each SettingModul carries a callRate and an
 * openCamera value. Callers go through getData(), then getWifi() or getMobile(), then the field
 * getters, and any step can yield null if it was never set.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

import com.miravan.vcs.data.bean.base.response.BaseResponse;


public class UserSettingResponse extends BaseResponse {

    private SettingModelTotal data;




    public SettingModelTotal getData() {
        return data;
    }

    public void setData(SettingModelTotal data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserSettingResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so creating one directly takes an existing UserSettingResponse
     * instance, as in response.new SettingModelTotal().
     */
    public class SettingModelTotal {

        private SettingModul wifi;
        private SettingModul mobile;

        public SettingModul getWifi() {
            return wifi;
        }

        public void setWifi(SettingModul wifi) {
            this.wifi = wifi;
        }

        public SettingModul getMobile() {
            return mobile;
        }

        public void setMobile(SettingModul mobile) {
            this.mobile = mobile;
        }

        @Override
        public String toString() {
            return "UserSettingResponse{" +
                    "wifi=" + wifi +
                    ", mobile=" + mobile +
                    '}';
        }
    }

    /**
     * Also non-static, so direct construction likewise needs an enclosing UserSettingResponse.
     */
    public class SettingModul{

        private String callRate;
        /**
         * Boxed Integer, so it stays null until set, and unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer openCamera;
        public String getCallRate() {
            return callRate;
        }

        public void setCallRate(String callRate) {
            this.callRate = callRate;
        }

        public Integer getOpenCamera() {
            return openCamera;
        }

        public void setOpenCamera(Integer openCamera) {
            this.openCamera = openCamera;
        }

        @Override
        public String toString() {
            return "SettingModul{" +
                    "callRate='" + callRate + '\'' +
                    ", openCamera=" + openCamera +
                    '}';
        }
    }

}
