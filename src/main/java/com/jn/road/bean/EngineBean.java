/*
 * Shape of a paged list reply: an int result, a msg, a list of DataBean rows and a PageBean with
 * the page count. Each row has a numeric projectId and a projectName at top level, and a nested
 * ProjectBean holding two double coordinates. Every nested class is static, so a mapper can create
 * each level on its own.
 */
package com.jn.road.bean;

import java.util.List;

public class EngineBean {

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

        private int projectId;
        private String projectName;
        /**
         * Null until set. Reading the coordinates as getProject().getMapX() therefore needs a null
         * check first.
         */
        private ProjectBean project;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public static class ProjectBean {

            /**
             * Plain doubles that start at 0.0 when absent, so a missing value cannot be told apart
             * from a real zero.
             */
            private double mapX;
            private double mapY;

            public double getMapX() {
                return mapX;
            }

            public void setMapX(double mapX) {
                this.mapX = mapX;
            }

            public double getMapY() {
                return mapY;
            }

            public void setMapY(double mapY) {
                this.mapY = mapY;
            }
        }
    }

    public static class PageBean {

        /**
         * 0 when never set, since an int field starts at zero.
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
