/*
 * Groups an int result, a msg, a list of DataBean entries and a PageBean into one holder. Each
 * entry carries two int ids, id and mailId, plus title and createDate strings, and PageBean
 * carries only totalPage. All members are plain getters and setters.
 */
package com.jn.road.bean;

import java.util.List;

public class MailBean {

    private int result;
    private String msg;
    private List<DataBean> data;
    /**
     * Null until setPage is called, so getPage().getTotalPage() on an unset holder throws
     * NullPointerException.
     */
    private PageBean page;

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
        private int mailId;
        private String title;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMailId() {
            return mailId;
        }

        public void setMailId(int mailId) {
            this.mailId = mailId;
        }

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
