/* Stand-in for the vendor PDF renderer com.rallavex.mfw.pdf, which no registry serves: an open
 * document. It reads from the file only what the callers ask: whether it is a PDF, its page count
 * and page size (the first MediaBox, US Letter if none is readable). Pages render blank white at
 * the requested size. */
package com.rallavex.mfw.pdf.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FoxitDoc {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private boolean valid;
    private int pages;
    private float width = 612;
    private float height = 792;

    FoxitDoc(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        valid = text.startsWith("%PDF-");
        if (!valid) {
            return;
        }
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        for (m = COUNT.matcher(text); pages == 0 && m.find(); ) {
            pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        pages = Math.max(pages, 1);
        m = MEDIA_BOX.matcher(text);
        if (m.find()) {
            width = Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)));
            height = Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)));
        }
    }

    void close() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public int CountPages() {
        return pages;
    }

    public float GetPageSizeX(int page) {
        return width;
    }

    public float GetPageSizeY(int page) {
        return height;
    }

    /** Handle of a page for EMBJavaSupport.setPage: the page index plus one. */
    public int getPageHandles(int page) {
        return page + 1;
    }

    /** Draws page page as a blank white sheet of width x height at the bitmap's top left. */
    public void RenderPageWithSize(int page, Bitmap bitmap, int startX, int startY, int sizeX, int sizeY,
            int rotate, int flags, Rect clip, int renderFlags, int width, int height) {
        if (!valid || page < 0 || page >= pages || bitmap == null) {
            return;
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(0, 0, Math.min(width, bitmap.getWidth()), Math.min(height, bitmap.getHeight()), paint);
    }
}
