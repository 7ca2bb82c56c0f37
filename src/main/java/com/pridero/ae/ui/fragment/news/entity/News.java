/*
 * Read-only holders for a nested news response: a News wraps a result, the result wraps a list of
 * items, and each item carries a title, an author name, up to three thumbnail addresses and the
 * article address. Only getters exist, so whatever builds these objects must set the fields; any
 * getter returns null for a field that was never set.
 */
package com.pridero.ae.ui.fragment.news.entity;

import java.util.List;

public class News {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null unless set, so code that iterates it needs a null check.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String title;
            private String author_name;
            /**
             * One field per thumbnail slot; any of the three may be unset.
             */
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
