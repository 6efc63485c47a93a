/*
 * Holds an int result, a list of DataBean items each with title and content strings, and a
 * PageBean with totalPage.
 */
package com.jn.road.bean;

import java.util.List;

public class SuperviseBean {

    private int result;
    private List<DataBean> data;
    /**
     * Null until setPage runs; check it before reading totalPage.
     */
    private PageBean page;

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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * A static nested class, created without an outer SuperviseBean instance.
     */
    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
