package com.jn.road.view.logs;

/**
 * One step of a problem's log: the message and its date.
 */
public class StepItemData {

    private String msg;
    private String date;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
