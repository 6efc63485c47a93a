/*
 * Data holder for one entry's detail: a title, a creation date, a road name, the content text and
 * a list of picture paths, all as strings.
 */
package com.jn.road.bean;

import java.util.List;

public class DiaryDetailBean {

    private String title;
    private String createDate;
    private String roadName;
    private String content;
    /**
     * One string per picture, kept in list order; null until set, so an entry without pictures may
     * give null rather than an empty list.
     */
    private List<String> picPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPicPath() {
        return picPath;
    }

    public void setPicPath(List<String> picPath) {
        this.picPath = picPath;
    }
}
