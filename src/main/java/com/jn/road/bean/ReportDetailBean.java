/*
 * Wraps one nested DataBean with the fields of a single record: latitude and longitude as strings,
 * createDate, userName, problemContent, opinion, handling, an int state with a stateName string,
 * and two string lists, problemPicture and solvePicture. All members are plain getters and setters
 * with no validation or conversion.
 */
package com.jn.road.bean;

import java.util.List;

public class ReportDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Coordinates are strings, so a caller needing numbers must parse them, for example with
         * Double.parseDouble, which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String latitude;
        private String longitude;
        private String createDate;
        private String userName;
        private String problemContent;
        /**
         * Held by reference; the list is null when never set, which differs from an empty list, so
         * callers must handle both.
         */
        private List<String> problemPicture;
        private String opinion;
        /**
         * state and stateName are set independently; nothing here keeps them consistent with each
         * other.
         */
        private int state;
        private String stateName;
        private String handling;
        /**
         * Handled like problemPicture: the reference is kept as given and is null if unset.
         */
        private List<String> solvePicture;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getProblemContent() {
            return problemContent;
        }

        public void setProblemContent(String problemContent) {
            this.problemContent = problemContent;
        }

        public List<String> getProblemPicture() {
            return problemPicture;
        }

        public void setProblemPicture(List<String> problemPicture) {
            this.problemPicture = problemPicture;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getHandling() {
            return handling;
        }

        public void setHandling(String handling) {
            this.handling = handling;
        }

        public List<String> getSolvePicture() {
            return solvePicture;
        }

        public void setSolvePicture(List<String> solvePicture) {
            this.solvePicture = solvePicture;
        }
    }
}
