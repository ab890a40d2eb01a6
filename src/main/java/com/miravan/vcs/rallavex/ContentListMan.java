/*
 * Keeps a static, process-wide list of file names from /sdcard/rallavex/. After init, a successful
 * add or a successful removal, it notifies every registered OnDataEventListener synchronously, in
 * no defined order.
 */
package com.miravan.vcs.rallavex;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentListMan {
    public static List<String> mContentFileList = new ArrayList<String>();
    private static Set<OnDataEventListener> dataListenerSet = new HashSet<OnDataEventListener>();

    public static void init() {
        mContentFileList.clear();
        File[] files = new File("/sdcard/rallavex/").listFiles();
        // A missing or unreadable directory leaves the list empty and notifies no listener.
        if (files == null) return;
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (!f.isDirectory()) {
                String fileName = f.getName();
                String[] split = fileName.split("\\.");
                int len = split.length;
                // Only the text after the last dot counts, case-sensitively: "a.v2.pdf" is kept,
                // while "PHOTO.JPG" and a dotless "notes" are not.
                if (len > 0 && split[(len - 1)].equals("pdf"))
                    mContentFileList.add(fileName);
                if (len > 0 && split[(len - 1)].equals("png"))
                    mContentFileList.add(fileName);
                if (len > 0 && split[(len - 1)].equals("jpg"))
                    mContentFileList.add(fileName);
            }
        }
        dispatchDbListener();
    }

    /**
     * Duplicates are allowed; the returned index is the new last position, for example 3 when the
     * list held three names.
     */
    public static int addItem(String filename) {
        String s = new String(filename);
        mContentFileList.add(s);
        int index = mContentFileList.size() - 1;
        dispatchDbListener();
        return index;
    }

    public static void removeItem(String filename) {
        int size = mContentFileList.size();
        for (int i = 0; i < size; i++) {
            // Only the first matching name is removed, and listeners hear nothing when no name
            // matches.
            if (mContentFileList.get(i).equals(filename)) {
                mContentFileList.remove(i);
                dispatchDbListener();
                return;
            }
        }
    }

    public static String getItem(int index) {
        // Indexes past the end give null; a negative index reaches ArrayList.get and throws.
        if (index < mContentFileList.size()) {
            return mContentFileList.get(index);
        }
        return null;
    }

    public static int getDataSize() {
        return mContentFileList.size();
    }

    public static void addDataEventListener(OnDataEventListener listener) {
        dataListenerSet.add(listener);
    }

    private static void dispatchDbListener() {
        for (OnDataEventListener l : dataListenerSet) {
            l.onDataChange();
        }
    }
}
