/*
 * Holds an int result, a list of DataBean items and a PageBean with totalPage. Each item has an
 * int id and the strings title, authorName and createDate. The same shape, including its own
 * PageBean, recurs in other holders of this package, but the nested types are separate classes and
 * cannot stand in for one another.
 */
package com.jn.road.bean;

import java.util.List;

public class NewsBean {

    private int result;
    /**
     * Stored by reference without copying; null until set.
     */
    private List<DataBean> data;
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

    public static class DataBean {

        private int id;
        private String title;
        private String authorName;
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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
