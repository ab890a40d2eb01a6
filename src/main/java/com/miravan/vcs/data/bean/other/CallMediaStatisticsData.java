/*
 * Holds one name/value pair for a statistics row. Both strings are set once in the constructor and
 * exposed only through getters.
 */
package com.miravan.vcs.data.bean.other;

/**
 * 会中媒体统计面板的一行: 统计项名称和值
 */
public class CallMediaStatisticsData {
    private String name;
    private String value;

    public CallMediaStatisticsData(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
