/*
 * Holds an int result and a String data value, read and written only through its getters and
 * setters.
 */
package com.jn.road.bean;

public class FileBean {

    private int result;
    private String data;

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
}
