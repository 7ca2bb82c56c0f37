/*
 * Maps one page of the list response from RequestManager.compositionList: a page count and the
 * items on that page. Each item carries its id, name, writer, time, and grade, word and type ids.
 */
package com.pridero.ae.entity;

import java.util.List;

/**
 * 作文列表的一页
 */
public class CompostionList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Filled from the JSON pages key. Like the int fields below, it stays 0 when the key is
         * absent.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String writer;
            private String time;
            private int gradeId;
            private int wordId;
            private int typeId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * name is the only field with a setter, so it is the one value a caller can change
             * after parsing.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getWriter() {
                return writer;
            }

            public String getTime() {
                return time;
            }

            public int getGradeId() {
                return gradeId;
            }

            public int getWordId() {
                return wordId;
            }

            public int getTypeId() {
                return typeId;
            }
        }
    }
}
