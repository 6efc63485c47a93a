/*
 * Holds one recorded path: start and end locations, the ordered AMapLocation points added through
 * addpoint, and summary values kept as strings, such as distance, duration, times, road id and
 * name, average speed and date. It computes none of these; callers set each field, and toString
 * formats only distance and duration, with metre and second units.
 */
package com.jn.road.activity.patrol;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

public class PathRecord {
    private AMapLocation mStartPoint;
    private AMapLocation mEndPoint;
    /**
     * Starts as an empty list so addpoint works without a prior setPathline. setPathline stores
     * the caller's list itself, so later addpoint calls add to that list.
     */
    private List<AMapLocation> mPathLinePoints = new ArrayList<AMapLocation>();

    private String mDistance;
    private String mDuration;

    private String mStarttime;
    private String mEndtime;
    private String mRoadid;
    private String mRoadname;
    private String mAveragespeed;

    /**
     * Stays 0 until setId is called.
     */
    private int mId = 0;

    private String mDate;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public AMapLocation getStartpoint() {
        return mStartPoint;
    }

    public void setStartpoint(AMapLocation startPoint) {
        mStartPoint = startPoint;
    }

    public AMapLocation getEndpoint() {
        return mEndPoint;
    }

    public void setEndpoint(AMapLocation endPoint) {
        mEndPoint = endPoint;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this record.
     */
    public List<AMapLocation> getPathline() {
        return mPathLinePoints;
    }

    public void setPathline(List<AMapLocation> pathLine) {
        mPathLinePoints = pathLine;
    }

    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getStarttime() {
        return mStarttime;
    }

    public void setStarttime(String starttime) {
        mStarttime = starttime;
    }

    public String getEndtime() {
        return mEndtime;
    }

    public void setEndtime(String endtime) {
        mEndtime = endtime;
    }

    public String getRoadid() {
        return mRoadid;
    }

    public void setRoadid(String roadid) {
        mRoadid = roadid;
    }

    public String getRoadname() {
        return mRoadname;
    }

    public void setRoadname(String roadname) {
        mRoadname = roadname;
    }
    
    public String getAveragespeed() {
        return mAveragespeed;
    }

    public void setAveragespeed(String averagespeed) {
        this.mAveragespeed = averagespeed;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String time) {
        this.mDate = time;
    }

    public void addpoint(AMapLocation point) {
        mPathLinePoints.add(point);
    }

    @Override
    public String toString() {
    	StringBuffer str = new StringBuffer();
        // A distance or duration that was never set prints as the word null, for example
        // 总距离:nullm.
        str.append("总距离:" + getDistance() + "m, ");
        str.append("总时间:" + getDuration() + "s");
        return str.toString();
    }
}
