/*
 * Holds a list of DataBean rows, each carrying three strings, readName, phone and departmentName,
 * with no logic beyond getters and setters.
 */
package com.jn.road.bean;

import java.util.List;

public class ListPhoneBean {

    /**
     * Null until setData is called; setData keeps the caller's list reference, so later changes to
     * that list show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String readName;
        private String phone;
        private String departmentName;

        public String getReadName() {
            return readName;
        }

        public void setReadName(String readName) {
            this.readName = readName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }
    }
}
