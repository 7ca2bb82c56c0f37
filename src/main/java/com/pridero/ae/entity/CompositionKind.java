/*
 * Maps the category response into four lists of the same shape. Each entry type extends KindBean
 * and only inherits its id and name, so the four lists differ only in the JSON key that fills
 * them. Urls has static lists of these same types.
 */
package com.pridero.ae.entity;

import java.util.List;

/**
 * 作文分类：年级、体裁、等级、字数
 */
public class CompositionKind {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GradeBean> grade;
        private List<TypeBean> type;
        private List<LevelBean> level;
        private List<WordBean> word;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public List<LevelBean> getLevel() {
            return level;
        }

        public List<WordBean> getWord() {
            return word;
        }

        /**
         * Gson fills id and name from the matching JSON keys. id stays 0 when the key is absent.
         */
        public static class KindBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                // Prints as id:name; for example, id 3 with name Story gives 3:Story.
                return id + ":" + name;
            }
        }

        public static class GradeBean extends KindBean {
        }

        public static class TypeBean extends KindBean {
        }

        public static class LevelBean extends KindBean {
        }

        public static class WordBean extends KindBean {
        }
    }
}
