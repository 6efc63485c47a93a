/*
 * Holds an int result, a msg and a DataBean that nests two more holders: UserInfoBean with
 * realName and an int areaId, and RoleBean with an int roleId. getData() and getRole() return null
 * until their setters run, so getData().getRole().getRoleId() throws NullPointerException on a
 * partly filled holder.
 */
package com.jn.road.bean;

public class UserBean {

    private int result;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        private RoleBean role;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public RoleBean getRole() {
            return role;
        }

        public void setRole(RoleBean role) {
            this.role = role;
        }

        public static class UserInfoBean {

            private String realName;
            /**
             * Defaults to 0 when unset, like roleId.
             */
            private int areaId;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }
        }

        /**
         * Static and nested inside a static nested class, so it is created as new
         * UserBean.DataBean.RoleBean() with no outer instances.
         */
        public static class RoleBean {

            private int roleId;

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }
        }
    }
}
