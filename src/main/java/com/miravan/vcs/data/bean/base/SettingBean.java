/*
 * Mutable holder for two pairs of settings, one pair for wireless and one for mobile networks,
 * each pair made of a video value and a byte value, read and written through plain getters and
 * setters.
 */
package com.miravan.vcs.data.bean.base;

/**
 * 流量保护设置Bean
 */
public class SettingBean {
    /**
     * A new instance starts with both video values at 1 and both byte values at 512; the fields
     * are boxed Integer, so a setter can store null and the matching getter then returns null.
     */
    private Integer wirelessVideo = 1;
    private Integer wirelessByte = 512;
    private Integer mobilVideo = 1;
    private Integer mobilByte = 512;

    public SettingBean() {

    }

    public Integer getWirelessVideo() {
        return wirelessVideo;
    }

    public void setWirelessVideo(Integer wirelessVideo) {
        this.wirelessVideo = wirelessVideo;
    }

    public Integer getWirelessByte() {
        return wirelessByte;
    }

    public void setWirelessByte(Integer wirelessByte) {
        this.wirelessByte = wirelessByte;
    }

    public Integer getMobilVideo() {
        return mobilVideo;
    }

    public void setMobilVideo(Integer mobilVideo) {
        this.mobilVideo = mobilVideo;
    }

    public Integer getMobilByte() {
        return mobilByte;
    }

    public void setMobilByte(Integer mobilByte) {
        this.mobilByte = mobilByte;
    }

    @Override
    public String toString() {
        // Lists all four values, in the same order as the fields, for log output.
        return "SettingBean{" +
                "wirelessVideo=" + wirelessVideo +
                ", wirelessByte=" + wirelessByte +
                ", mobilVideo=" + mobilVideo +
                ", mobilByte=" + mobilByte +
                '}';
    }
}
