/*
 * Holds one road's record inside a response envelope: an int result code, a message and a nested
 * DataBean with the road's ids, endpoints, widths, mileages and grading. Every field is private
 * with a getter and setter named after it, the JavaBean shape that fastjson, used elsewhere in
 * this code for similar beans, fills by property name. No value is checked, converted or defaulted
 * beyond Java's own defaults, so ints read 0 and references read null until set.
 */
package com.jn.road.bean;

public class RoadInfoBean {

    /**
     * An int rather than an Integer, so a missing code cannot be told apart from 0; the fragments
     * here treat 1 as success on their own beans.
     */
    private int result;
    private String msg;
    /**
     * Null until set, so callers must check it before calling any DataBean getter.
     */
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

    /**
     * Stores the given reference without copying, so later changes to that DataBean show through
     * getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and filled without an outer RoadInfoBean instance.
     */
    public static class DataBean {

        /**
         * id and roadId are separate ints; nothing here ties one to the other, and both read 0
         * when never set.
         */
        private int id;
        private int roadId;
        private String areaName;
        private String roadStart;
        private String roadEnd;
        /**
         * Years, widths, mileages, pole markers and speeds are kept as strings, so no numeric
         * range or format is enforced; a caller that compares or adds them must parse first, for
         * example "12.5" through Double.parseDouble.
         */
        private String buildYear;
        private String reallyBuildYear;
        private String roadWidth;
        private String roadbedWidth;
        /**
         * Typed Object, so whatever value the parser produces is stored as is; readers need an
         * instanceof check before treating it as a number or a string.
         */
        private Object culvertRoadNum;
        private Object culvertLength;
        private String laneType;
        /**
         * Also Object, so no boolean or numeric form is imposed on this value; whatever arrives is
         * kept unchanged.
         */
        private Object isPathways;
        private Object greeningMileage;
        private Object greenMileage;
        private Object nursingMileage;
        private Object isCityArrange;
        /**
         * The start and end pole markers are stored independently; nothing enforces any order
         * between poleStart and poleEnd.
         */
        private String poleStart;
        private String poleEnd;
        /**
         * mileage is stored apart from poleStart and poleEnd and is not derived from them here, so
         * the values can disagree.
         */
        private String mileage;
        private String designSpeed;
        private String surfaceType;
        private String technicalGrade;
        private String landscape;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoadId() {
            return roadId;
        }

        public void setRoadId(int roadId) {
            this.roadId = roadId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getRoadStart() {
            return roadStart;
        }

        public void setRoadStart(String roadStart) {
            this.roadStart = roadStart;
        }

        public String getRoadEnd() {
            return roadEnd;
        }

        public void setRoadEnd(String roadEnd) {
            this.roadEnd = roadEnd;
        }

        public String getBuildYear() {
            return buildYear;
        }

        public void setBuildYear(String buildYear) {
            this.buildYear = buildYear;
        }

        public String getReallyBuildYear() {
            return reallyBuildYear;
        }

        public void setReallyBuildYear(String reallyBuildYear) {
            this.reallyBuildYear = reallyBuildYear;
        }

        public String getRoadWidth() {
            return roadWidth;
        }

        public void setRoadWidth(String roadWidth) {
            this.roadWidth = roadWidth;
        }

        public String getRoadbedWidth() {
            return roadbedWidth;
        }

        public void setRoadbedWidth(String roadbedWidth) {
            this.roadbedWidth = roadbedWidth;
        }

        /**
         * Returns the raw Object as stored, without conversion, so the caller decides its type.
         */
        public Object getCulvertRoadNum() {
            return culvertRoadNum;
        }

        public void setCulvertRoadNum(Object culvertRoadNum) {
            this.culvertRoadNum = culvertRoadNum;
        }

        public Object getCulvertLength() {
            return culvertLength;
        }

        public void setCulvertLength(Object culvertLength) {
            this.culvertLength = culvertLength;
        }

        public String getLaneType() {
            return laneType;
        }

        public void setLaneType(String laneType) {
            this.laneType = laneType;
        }

        public Object getIsPathways() {
            return isPathways;
        }

        public void setIsPathways(Object isPathways) {
            this.isPathways = isPathways;
        }

        public Object getGreeningMileage() {
            return greeningMileage;
        }

        public void setGreeningMileage(Object greeningMileage) {
            this.greeningMileage = greeningMileage;
        }

        public Object getGreenMileage() {
            return greenMileage;
        }

        public void setGreenMileage(Object greenMileage) {
            this.greenMileage = greenMileage;
        }

        public Object getNursingMileage() {
            return nursingMileage;
        }

        public void setNursingMileage(Object nursingMileage) {
            this.nursingMileage = nursingMileage;
        }

        public Object getIsCityArrange() {
            return isCityArrange;
        }

        public void setIsCityArrange(Object isCityArrange) {
            this.isCityArrange = isCityArrange;
        }

        public String getPoleStart() {
            return poleStart;
        }

        public void setPoleStart(String poleStart) {
            this.poleStart = poleStart;
        }

        public String getPoleEnd() {
            return poleEnd;
        }

        public void setPoleEnd(String poleEnd) {
            this.poleEnd = poleEnd;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getDesignSpeed() {
            return designSpeed;
        }

        public void setDesignSpeed(String designSpeed) {
            this.designSpeed = designSpeed;
        }

        public String getSurfaceType() {
            return surfaceType;
        }

        public void setSurfaceType(String surfaceType) {
            this.surfaceType = surfaceType;
        }

        public String getTechnicalGrade() {
            return technicalGrade;
        }

        public void setTechnicalGrade(String technicalGrade) {
            this.technicalGrade = technicalGrade;
        }

        public String getLandscape() {
            return landscape;
        }

        public void setLandscape(String landscape) {
            this.landscape = landscape;
        }
    }
}
