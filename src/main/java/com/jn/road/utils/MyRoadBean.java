/*
 * Holds a list of DataBean rows, each with an int id, an int level and a roadName string, through
 * plain getters and setters.
 */
package com.jn.road.utils;

import java.util.List;

public class MyRoadBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unrelated to RoadBean.DataBean despite the shared field names; neither type can be assigned
     * to the other.
     */
    public static class DataBean {

        private int id;
        private int level;
        private String roadName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }
    }
}
