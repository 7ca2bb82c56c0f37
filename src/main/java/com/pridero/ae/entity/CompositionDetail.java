/*
 * Maps a detail response whose data object carries the content string that
 * RequestManager.compositionDetail hands to its listener.
 */
package com.pridero.ae.entity;

public class CompositionDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * HTML 正文
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
