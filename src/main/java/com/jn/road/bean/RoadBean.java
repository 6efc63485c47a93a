/*
 * Holds an int result, a msg, a list of DataBean rows and a PageBean with totalPage. Each row has
 * an int id and an int level plus the strings roadName, areaName, roadCode and departmentName.
 * MyRoadBean in the utils package holds a subset of these row fields, id, level and roadName, in
 * its own unrelated DataBean type.
 */
package com.jn.road.bean;

import java.util.List;

public class RoadBean {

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

    /**
     * Separate from MyRoadBean.DataBean, so converting between the two means copying fields one by
     * one.
     */
    public static class DataBean {

        private int id;
        private String roadName;
        private String areaName;
        /**
         * An int with default 0 when unset.
         */
        private int level;
        private String roadCode;
        private String departmentName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getRoadCode() {
            return roadCode;
        }

        public void setRoadCode(String roadCode) {
            this.roadCode = roadCode;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }
    }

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
