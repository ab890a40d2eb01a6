/*
 * Persists a subclass's records in SharedPreferences. The file named by getTableName holds a
 * "tablesize" count, and record i lives in its own file named table name plus i. saveData writes
 * each record and readData reads it back. The hooks here return null, 0 or do nothing, so both
 * persist methods return early unless getTableName is overridden.
 */
package com.miravan.vcs.rallavex;

import android.content.Context;
import android.content.SharedPreferences;

public class DataManage {
    public String getTableName() {
        return null;
    }

    public int getSize() {
        return 0;
    }

    public Context getContext() {
        return null;
    }

    public void clearData() {
    }

    public void saveData(int index, SharedPreferences.Editor editor) {
    }

    public void readData(SharedPreferences preferences) {
    }

    public void saveDataToPreference() {
        String tableName = getTableName();
        if (tableName == null) return;
        SharedPreferences preferences = getContext().getSharedPreferences(tableName, 0);
        int tablesize = preferences.getInt("tablesize", 0);
        // Old record files are wiped first, so shrinking from 5 records to 3 leaves records 3 and
        // 4 empty rather than stale.
        for (int i = 0; i < tablesize; i++) {
            String fileName = tableName + i;
            SharedPreferences.Editor editor = getContext().getSharedPreferences(fileName, 0).edit();
            editor.clear();
            editor.commit();
        }
        SharedPreferences.Editor editor = preferences.edit();
        int size = getSize();
        editor.putInt("tablesize", size);
        editor.commit();
        for (int i = 0; i < size; i++) {
            String fileName = tableName + i;
            editor = getContext().getSharedPreferences(fileName, 0).edit();
            saveData(i, editor);
            editor.commit();
        }
    }

    public void readDataFromPreference() {
        // clearData runs before the table-name check, so the in-memory data is emptied even when
        // nothing is read.
        clearData();
        String tableName = getTableName();
        if (tableName == null) return;
        SharedPreferences preferences = getContext().getSharedPreferences(tableName, 0);
        int tablesize = preferences.getInt("tablesize", 0);
        if (tablesize <= 0) return;
        for (int i = 0; i < tablesize; i++) {
            String fileName = tableName + i;
            SharedPreferences preference = getContext().getSharedPreferences(fileName, 0);
            readData(preference);
        }
    }
}
