/*
 * One page of call history as CallRecordsBean rows, each read-only: the other party's name, the
 * call time, the direction, whether it connected and the duration.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

import java.util.List;

/**
 * 通话记录一页
 */
public class UserCallRecordsData {
    private List<CallRecordsBean> list;

    public List<CallRecordsBean> getList() {
        return list;
    }

    /**
     * callWay: "in"-呼入, 其他为呼出; connectStatus 0-未接通
     */
    public static class CallRecordsBean {
        private String realName;
        private String callTime;
        /**
         * Only the exact string "in" means incoming; any other value, including null, counts as
         * outgoing.
         */
        private String callWay;
        private int connectStatus;
        /**
         * Kept as the server's string and not parsed into a number.
         */
        private String duration;

        public String getRealName() {
            return realName;
        }

        public String getCallTime() {
            return callTime;
        }

        public String getCallWay() {
            return callWay;
        }

        public int getConnectStatus() {
            return connectStatus;
        }

        public String getDuration() {
            return duration;
        }
    }
}
