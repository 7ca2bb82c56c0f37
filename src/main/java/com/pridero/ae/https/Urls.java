/*
 * Holds the base address, the endpoint paths that RequestManager appends to it, and static lists
 * of composition categories that any screen can read.
 */
package com.pridero.ae.https;

import com.pridero.ae.entity.CompositionKind;

import java.util.ArrayList;
import java.util.List;

public class Urls {
    /**
     * 后台地址，取系统属性 backend.url，默认为本机
     */
    public static String BASE_URL = System.getProperty("backend.url", "http://localhost:8090/");

    /**
     * The paths have no leading slash because BASE_URL ends with one: the base followed by KIND
     * gives .../composition/kind.
     */
    public static final String OFF = "ad/off";
    public static final String KIND = "composition/kind";
    public static final String LIST = "composition/list";
    public static final String DETAIL = "composition/detail";
    public static final String PHRASE = "phrase";
    public static final String NEWS = "news";
    public static final String TUIA = "tuia";

    /**
     * 启动时由 LaunchActivity 填入的作文分类
     */
    public static List<CompositionKind.DataBean.GradeBean> Grade = new ArrayList<>();
    /**
     * These lists start empty, not null, so reading them before they are filled gives no entries.
     */
    public static List<CompositionKind.DataBean.TypeBean> Type = new ArrayList<>();
    public static List<CompositionKind.DataBean.LevelBean> Level = new ArrayList<>();
    public static List<CompositionKind.DataBean.WordBean> Word = new ArrayList<>();
}
