/*
 * Data holder for a msg text, an int result and an int problemId; the bean-style accessors let a
 * JSON mapper such as fastjson fill it by field name.
 */
package com.jn.road.bean;

public class AddProblemBean {

    private String msg;
    private int result;
    private int problemId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }
}
