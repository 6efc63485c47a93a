/*
 * Holds an int result and a list of DataBean entries, each with content and createDate strings.
 */
package com.jn.road.bean;

import java.util.List;

public class ProblemLogsBean {

    private int result;
    /**
     * setData keeps the given list as is; it is null when never set, so iterate only after a null
     * check.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String createDate;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
