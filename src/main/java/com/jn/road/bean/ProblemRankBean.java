/*
 * Holds a list of DataBean rows, each with areaName, two int counts totallNum and finishNum, and a
 * finishRate string.
 */
package com.jn.road.bean;

import java.util.List;

public class ProblemRankBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String areaName;
        private int totallNum;
        private int finishNum;
        /**
         * Stored as text beside the two counts; nothing here derives it from finishNum and
         * totallNum or checks that they agree.
         */
        private String finishRate;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getTotallNum() {
            return totallNum;
        }

        public void setTotallNum(int totallNum) {
            this.totallNum = totallNum;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public String getFinishRate() {
            return finishRate;
        }

        public void setFinishRate(String finishRate) {
            this.finishRate = finishRate;
        }
    }
}
