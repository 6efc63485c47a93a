/*
 * Holds an int result, a String data and a long time, with only getters and setters.
 */
package com.jn.road.bean;

public class VerityImageBean {

    private int result;
    private String data;
    /**
     * A long, so values beyond the int range fit without overflow.
     */
    private long time;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
