/*
 * Links a widget id to the Compile entry it shows and holds a copy of that entry's title, colour
 * and date. widgetId and compileId are fixed at construction. The three display fields have
 * setters, and they are what updateAppWidget draws.
 */
package com.example.a14409.countdownday.widght;

/**
 * 桌面小部件与它显示的 Compile 数据
 */
public class WidgetBean {
    private int widgetId;
    private int compileId;
    private String title;
    /**
     * Colour text that MyDayWidget passes to Color.parseColor, in a form like #039BE5.
     */
    private String bgColor;
    /**
     * Date text in yyyy-M-d form. It is shown as-is and also parsed by Utils.dateDiff, which
     * expects that form.
     */
    private String date;

    public WidgetBean(int widgetId, int compileId, String title, String bgColor, String date) {
        this.widgetId = widgetId;
        this.compileId = compileId;
        this.title = title;
        this.bgColor = bgColor;
        this.date = date;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getCompileId() {
        return compileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "WidgetBean{" +
                "widgetId=" + widgetId +
                ", compileId=" + compileId +
                ", title='" + title + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
