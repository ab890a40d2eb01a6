/*
 * Holds a list of past appointment entries, each one a number and its password stored as plain
 * strings.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import java.util.ArrayList;

public class AppointHistoryDatas {
    /**
     * The list is public and also has accessors, so callers may reach it either way; it is null
     * until set.
     */
    public ArrayList<AppointHistoryData> datas;

    public ArrayList<AppointHistoryData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<AppointHistoryData> datas) {
        this.datas = datas;
    }

    /**
     * Because it is a non-static inner class, Java code can only create one through an enclosing
     * instance, as in outer.new AppointHistoryData().
     */
    public class AppointHistoryData {
        public String appointNum;
        public String appointPswd;

        public String getAppointNum() {
            return appointNum;
        }

        public void setAppointNum(String appointNum) {
            this.appointNum = appointNum;
        }

        public String getAppointPswd() {
            return appointPswd;
        }

        public void setAppointPswd(String appointPswd) {
            this.appointPswd = appointPswd;
        }

        @Override
        public String toString() {
            return "AppointHistoryDatas{" +
                    "appointNum='" + appointNum + '\'' +
                    ", appointPswd='" + appointPswd + '\'' +
                    '}';
        }
    }
}
