/*
 * Wraps a single nested DataBean whose fields are title, createDate, content, an int isFeed and
 * feedback, reached only through getters and setters.
 */
package com.jn.road.bean;

public class MailDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer MailDetailBean instance.
     */
    public static class DataBean {

        private String title;
        private String createDate;
        private String content;
        /**
         * Unlike its String neighbours this is an int, so an unset value reads 0 rather than null.
         */
        private int isFeed;
        private String feedback;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsFeed() {
            return isFeed;
        }

        public void setIsFeed(int isFeed) {
            this.isFeed = isFeed;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }
    }
}
