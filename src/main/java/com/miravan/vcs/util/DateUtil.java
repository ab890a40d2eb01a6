/*
 * Formats epoch milliseconds as text with a caller-supplied pattern.
 */
package com.miravan.vcs.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static final String STR_FORMAT_HHmm = "HH:mm";
    public static final String STR_FORMAT_yyyyMMddHHmmss = "yyyyMMdd_HHmmss";

    public static final String STR_FORMAT_yyyyMMddHHmm = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each call builds its own SimpleDateFormat, using the default locale and time zone.
     */
    public static  String format(String pattern, long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timeMillis));
    }
}
