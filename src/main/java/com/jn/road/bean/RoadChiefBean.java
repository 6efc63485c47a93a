/*
 * Holds a list of DataBean rows, each with an int type and the strings userName, post and phone.
 */
package com.jn.road.bean;

import java.util.List;

public class RoadChiefBean {

    /**
     * The list reference is kept as given and is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so a row created without setType reads 0.
         */
        private int type;
        private String userName;
        private String post;
        private String phone;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
