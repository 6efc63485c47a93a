/*
 * Holds an int result, a msg, a list of DataBean rows and a PageBean with totalPage. Each row
 * carries an int problemId, an int problemState and the strings roadName, creteTime and
 * problemTitle.
 */
package com.jn.road.bean;

import java.util.List;

public class ReportListBean {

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

        private int problemId;
        private String roadName;
        /**
         * The field and its accessors share the spelling creteTime; renaming one without the
         * others changes the bean property name that callers see.
         */
        private String creteTime;
        /**
         * An int that reads 0 when never set.
         */
        private int problemState;
        private String problemTitle;

        public int getProblemId() {
            return problemId;
        }

        public void setProblemId(int problemId) {
            this.problemId = problemId;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public String getCreteTime() {
            return creteTime;
        }

        public void setCreteTime(String creteTime) {
            this.creteTime = creteTime;
        }

        public int getProblemState() {
            return problemState;
        }

        public void setProblemState(int problemState) {
            this.problemState = problemState;
        }

        public String getProblemTitle() {
            return problemTitle;
        }

        public void setProblemTitle(String problemTitle) {
            this.problemTitle = problemTitle;
        }
    }

    /**
     * A separate type from the PageBean classes of the other holders.
     */
    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
