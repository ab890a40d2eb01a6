/*
 * Base for one whiteboard touch point. The touch phase, stroke width and colour are fixed at
 * construction. The position, timestamp and drawing user can be set afterwards.
 */
package com.miravan.vcs.data.event;

/**
 * 白板画点的基类: 触点类型(1-按下 2-移动 3-抬起), 坐标, 线宽, 颜色, 时间和画点人
 */
public class BasePointMessage {
    private int touchType;
    private float x;
    private float y;
    private int width;
    private int color;
    private long timestamp;
    private String xmppUsername;

    /**
     * Leaves every field at zero or null, for deserialization or for subclasses that fill fields
     * later.
     */
    public BasePointMessage() {
    }

    /**
     * Timestamp and xmppUsername are not set here; set them through their setters when a point
     * needs them.
     */
    public BasePointMessage(int touchType, float x, float y, int width, int color) {
        this.touchType = touchType;
        this.x = x;
        this.y = y;
        this.width = width;
        this.color = color;
    }

    public int getTouchType() {
        return touchType;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getXmppUsername() {
        return xmppUsername;
    }

    public void setXmppUsername(String xmppUsername) {
        this.xmppUsername = xmppUsername;
    }
}
