package com.example.a14409.countdownday.entity.ui;

import java.io.Serializable;

/**
 * Serializable holder for one countdown entry, passed between screens as an intent extra and read
 * back by CompileActivity. Every value except compileid is a string; stick holds "1" when pinned
 * and "0" otherwise, and bgcolor holds a colour string such as "#6FE8C5".
 */
public class CompileData implements Serializable{
    public int compileid;
    public String headline;
    public String type;
    public String bgcolor;
    public String date;
    public String stick;
    public String remind;
    public String remark;

    @Override
    public String toString() {
        return "CompileData{" +
                "compileid=" + compileid +
                ", headline='" + headline + '\'' +
                ", type='" + type + '\'' +
                ", bgcolor='" + bgcolor + '\'' +
                ", date='" + date + '\'' +
                ", stick='" + stick + '\'' +
                ", remind='" + remind + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
