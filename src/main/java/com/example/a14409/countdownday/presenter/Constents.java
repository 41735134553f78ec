package com.example.a14409.countdownday.presenter;

/**
 * 常量类
 */

public class Constents {
    /**
     * Colour strings handed to Color.parseColor. Index 0 is the default for new records.
     */
    public static String[] BgColor={
            "#6FE8C5",//绿色
            "#f3aa41",//黄色
            "#EC4A48",//红色
            "#039BE5",//蓝色
            "#A58D5E",//棕色
            "#DE6014"//橙色
    };//数据库colors

    /**
     * Global flag that signals the data has changed. The main screen reloads its list and clears it
     * on resume.
     */
    public static boolean ISRESU = false;

}
