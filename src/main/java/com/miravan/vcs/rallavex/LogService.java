/*
 * Android service that, on creation, makes sure the log folders exist in external public storage
 * and kills any running logcat processes found through "ps logcat". It then starts a background
 * thread that launches a new logcat, which writes filtered, threadtime-formatted output to MFW.log
 * with size-based rotation. onDestroy and run both lock the service instance, so once mDestroyed
 * is set, a logcat from run is either destroyed or never started. getLogFilePath and
 * getLogFilePaths let other code locate the written log files.
 */
package com.miravan.vcs.rallavex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class LogService extends Service implements Runnable {

    private static final String TAG = "LogService";

    private static final String LOGCAT_CMD = "logcat";
    /**
     * Lists processes named logcat; the first output line is a header, which queryLogcat skips.
     */
    private static final String PS_CMD = "ps logcat";
    private static final String KILL_CMD = "kill";

    private static final String FORMAT = "threadtime";

    private static final String LOG_FOLDER_NAME = "miravan";
    private static final String REC_FOLDER_NAME = "recording";
    private static final String LOG_FILE_NAME = "MFW.log";
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * Passed after -s, which silences all other tags; each entry is tag:minimum priority, for
     * example AndroidRuntime at error level and above.
     */
    private static final String FLITER = "CallControl:D CC:D MFWSdk:D VideoGroup:D " +
            "PDFRenderView:D DEBUG:I AndroidRuntime:E";

    /**
     * With -n and -r, logcat keeps up to 3 rotated files of about 4096 KB each beside the active
     * log.
     */
    private static final String FILE_COUNT = "3";
    private static final String FILE_SIZE = "4096"; //kb


    /**
     * Used only until mkLogDir replaces it; getLogFilePath always uses this hard-coded form.
     */
    private String mLogPath = "/sdcard/" + LOG_FOLDER_NAME + "/" + LOG_FILE_NAME;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: the folder and mLogPath are set before the thread reads mLogPath, and
        // existing logcat processes are killed before the new one launches.
        mkLogDir();
        String[] logcat_process = queryLogcat();
        killLogcat(logcat_process);
        startWriteLog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sharing the lock with run() means a destroy that wins the race sets mDestroyed first, so
        // run() skips starting logcat.
        synchronized (this) {
            mDestroyed = true;
            if (proc != null) {
                proc.destroy();
                proc = null;
            }
        }
    }

    private void mkLogDir() {
        // mkdirs on the recording subfolder also creates its parent, so the second check normally
        // finds logDir present.
        File recordingDir = Environment.getExternalStoragePublicDirectory(LOG_FOLDER_NAME + "/" + REC_FOLDER_NAME);
        if (!recordingDir.exists()) {
            recordingDir.mkdirs();
        }

        File logDir = Environment.getExternalStoragePublicDirectory(LOG_FOLDER_NAME);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        File file = new File(logDir, LOG_FILE_NAME);
        mLogPath = file.getAbsolutePath();
    }


    private void startWriteLog() {
        // logcat is launched off the main thread; run() returns right after exec, so the thread
        // ends quickly while logcat keeps running.
        Thread thread = new Thread(this);
        thread.start();
    }

    private final Runtime mRuntime = Runtime.getRuntime();


    @Override
    public void run() {
        synchronized (this) {
            if (proc == null && !mDestroyed) {
                try {
                    // Example command: "logcat -v threadtime -f <mLogPath> -r4096 -n 3 -s
                    // CallControl:D ...". Runtime.exec(String) splits on whitespace, so mLogPath
                    // must contain no spaces.
                    String cmd = buildCmd(LOGCAT_CMD, "-v", FORMAT, "-f", mLogPath,
                            "-r" + FILE_SIZE,
                            "-n", FILE_COUNT,
                            "-s", FLITER);
                    // proc is kept so onDestroy can stop this logcat; on failure it stays null and
                    // no retry happens.
                    proc = mRuntime.exec(cmd);
                } catch (IOException e) {
                    Log.e(TAG, "start logcat error: ", e);
                }
            }
        }
    }

    /**
     * Guarded by the instance lock in run() and onDestroy(); null until logcat starts and again
     * after destroy.
     */
    Process proc = null;

    /**
     * Set only in onDestroy; nothing resets it.
     */
    private boolean mDestroyed = false;

    /**
     * Convenience for other components; Context.startService creates the service if needed, which
     * triggers onCreate.
     */
    public static void startService(Context ctx) {
        Intent i = new Intent(ctx, LogService.class);
        ctx.startService(i);
    }

    /**
     * Takes the second whitespace-separated column of each ps line, the PID column, so "root 1234
     * 1 ..." gives "1234".
     */
    private static String[] parseLogCatIds(List<String> lines) {
        if (lines.size() == 0) {
            return EMPTY_STRING_ARRAY;
        }
        Pattern pattern = Pattern.compile("\\s+");
        List<String> ids = new ArrayList<String>(lines.size());
        for (String line : lines) {
            String[] cols = pattern.split(line);
            ids.add(cols[1]);
        }
        return ids.toArray(new String[0]);
    }

    private void killLogcat(String[] ids) {
        // With no ids no kill command runs; otherwise all ids go into one "kill" command, and the
        // call waits for it while ignoring interruption.
        if (ids.length > 0) {
            String cmd = buildKillCmd(ids);
            try {
                Process p = mRuntime.exec(cmd);
                try {
                    p.waitFor();
                } catch (InterruptedException ignored) {
                }
                p.destroy();

            } catch (IOException e) {
                Log.e(TAG, "kill logcat error: ", e);
            }
        }
    }

    private String[] queryLogcat() {
        Process proc = null;
        try {
            // A failed exec is logged and treated like no logcat running.
            proc = mRuntime.exec(PS_CMD);
        } catch (IOException e) {
            Log.e(TAG, "Query logcat error: ", e);
        }

        if (proc == null) {
            return EMPTY_STRING_ARRAY;
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        List<String> processes = new ArrayList<String>();

        try {
            in.readLine(); // ignore first line;
            String line;
            while ((line = in.readLine()) != null) {
                processes.add(line);
            }
        } catch (IOException e) {
            Log.w(TAG, "parse command line error: ", e);
        } finally {
            // The ps process is destroyed and the reader closed whether or not reading failed;
            // lines read before an error are still parsed.
            proc.destroy();

            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        // Empty ps output beyond the header yields an empty array, so killLogcat does nothing.
        if (processes.size() == 0) {
            return EMPTY_STRING_ARRAY;
        }
        return parseLogCatIds(processes);
    }

    private static String buildKillCmd(String[] ids) {
        return buildCmd(KILL_CMD, ids);
    }

    /**
     * Joins base and arguments with single spaces, so ("kill", "12", "34") gives "kill 12 34".
     */
    private static String buildCmd(String base, String... cmds) {
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        for (String cmd : cmds) {
            sb.append(' ').append(cmd);
        }
        return sb.toString();
    }

    private void copyFileOrDir(String path) {
        AssetManager assetManager = this.getAssets();
        String assets[] = null;
        try {
            Log.i("LogService", "copyFileOrDir() " + path);
            assets = assetManager.list(path);
            if (assets.length == 0) {
                copyFile(path);
            } else {
                String fullPath = "/sdcard/rallavex/" + path;
                Log.i("LogService", "path=" + fullPath);
                File dir = new File(fullPath);
                if (!dir.exists() && !path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                    dir.mkdirs();
                Log.i("LogService", "could not create dir " + fullPath);
                for (int i = 0; i < assets.length; ++i) {
                    String p;
                    if (path.equals(""))
                        p = "";
                    else
                        p = path + "/";

                    if (!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                        copyFileOrDir(p + assets[i]);
                }
            }
        } catch (IOException ex) {
            Log.e("LogService", "I/O Exception", ex);
        }
    }

    private void copyFile(String filename) {
        AssetManager assetManager = this.getAssets();

        InputStream in = null;
        OutputStream out = null;
        String newFileName = null;
        try {
            Log.i("LogService", "copyFile() " + filename);
            in = assetManager.open(filename);
            // a ".jpg" suffix is stripped from the target name
            if (filename.endsWith(".jpg"))
                newFileName = "/sdcard/rallavex/" + filename.substring(0, filename.length() - 4);
            else
                newFileName = "/sdcard/rallavex/" + filename;
            // An existing target file is overwritten. Example: "a/photo.jpg" goes to
            // "/sdcard/rallavex/a/photo".
            out = new FileOutputStream(newFileName);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("LogService", "Exception in copyFile() of " + newFileName);
            Log.e("LogService", "Exception in copyFile() " + e.toString());
        }

    }

    /**
     * Returns the path only when the file exists, otherwise null.
     */
    public static String getLogFilePath() {
        String path = "/sdcard/" + LOG_FOLDER_NAME + "/" + LOG_FILE_NAME;

        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        return null;
    }

    /**
     * Only MFW.log and MFW.log.1 are collected, from the folder mkLogDir gives logcat. The list is
     * reversed so the older ".1" comes first: [MFW.log.1, MFW.log].
     */
    public static List<String> getLogFilePaths() {
        List<String> paths = new ArrayList<>();
        String path = new File(Environment.getExternalStoragePublicDirectory(LOG_FOLDER_NAME), LOG_FILE_NAME).getAbsolutePath();

        File file = new File(path);
        if (file.exists()) {
            paths.add(path);
        }

        File file2 = new File(path + ".1");
        if (file2.exists()) {
            paths.add(path + ".1");
        }

        Collections.reverse(paths);
        return paths;
    }
}
