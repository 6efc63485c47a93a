/*
 * Holds an int result, a msg, a list of DataBean rows and a PageBean with totalPage. Each row
 * stores six strings: roadName, patrolDistance, startTime, endTime, startAdd and endAdd. Every row
 * field is text, so distances and times stay unparsed and any arithmetic or sorting on them needs
 * conversion by the caller.
 */
package com.jn.road.bean;

import java.util.List;

public class PatrolListBean {

    private int result;
    private String msg;
    private List<DataBean> data;
    private PageBean page;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class DataBean {

        private String roadName;
        /**
         * A String, not a number: comparing two distances as text orders them character by
         * character, so "9" sorts after "10".
         */
        private String patrolDistance;
        private String startTime;
        private String endTime;
        private String startAdd;
        private String endAdd;

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public String getPatrolDistance() {
            return patrolDistance;
        }

        public void setPatrolDistance(String patrolDistance) {
            this.patrolDistance = patrolDistance;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartAdd() {
            return startAdd;
        }

        public void setStartAdd(String startAdd) {
            this.startAdd = startAdd;
        }

        public String getEndAdd() {
            return endAdd;
        }

        public void setEndAdd(String endAdd) {
            this.endAdd = endAdd;
        }
    }

    /**
     * A distinct type from the PageBean classes nested in the other holders, even though each has
     * just totalPage.
     */
    public static class PageBean {

        /**
         * An int that reads 0 if never set.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
