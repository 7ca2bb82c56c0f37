/*
 * Maps a phrase lookup response whose result object holds text fields and two string lists. Gson
 * fills them from keys named exactly like the fields, and callers can only read them through
 * getters.
 */
package com.pridero.ae.entity;

import java.util.List;

/**
 * 成语释义
 */
public class Phrase {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String bushou;
        private String head;
        private String pinyin;
        private String chengyujs;
        /**
         * No SerializedName is set, so Gson reads this field from the JSON key from_, underscore
         * included.
         */
        private String from_;
        private String example;
        private String yufa;
        private String yinzhengjs;
        private List<String> tongyi;
        private List<String> fanyi;

        public String getBushou() {
            return bushou;
        }

        public String getHead() {
            return head;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getChengyujs() {
            return chengyujs;
        }

        public String getFrom_() {
            return from_;
        }

        public String getExample() {
            return example;
        }

        public String getYufa() {
            return yufa;
        }

        public String getYinzhengjs() {
            return yinzhengjs;
        }

        public List<String> getTongyi() {
            return tongyi;
        }

        public List<String> getFanyi() {
            return fanyi;
        }
    }
}
