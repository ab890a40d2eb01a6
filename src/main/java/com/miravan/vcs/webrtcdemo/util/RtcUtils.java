package com.miravan.vcs.webrtcdemo.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the WebRTC part: application context and Hawk store, permissions, screen size, toasts
 * and SDP codec preference.
 */
public class RtcUtils {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static Context appContext;

    /**
     * Keeps the application context for the toasts and opens the Hawk store that holds the MCU
     * base url ("hole_base_url"). Must run before either is used.
     */
    public static void initApplicationContext(Context context) {
        appContext = context.getApplicationContext();
        Hawk.init(appContext).setEncryption(new NoEncryption()).build();
    }

    /**
     * Asks for camera, microphone and storage when any is missing. Only an activity can ask.
     */
    public static void requestPermissions(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * Returns {width, height} of the display in pixels.
     */
    public static int[] windowXY(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void showToast(String msg) {
        show(appContext, msg, false);
    }

    /**
     * A long toast in the middle of the screen.
     */
    public static void showWarnToast(Context context, String msg) {
        show(context, msg, true);
    }

    private static void show(Context context, String msg, boolean warn) {
        if (context == null) {
            return;
        }
        Runnable r = () -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, warn ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (warn) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Moves the payload types of {@code codec} to the front of the audio or video m-line, so they
     * are negotiated first. The codec is a name with an optional H.264 profile, e.g. "VP8" or
     * "H264 High"; with a profile only payload types whose fmtp profile-level-id has that profile
     * move. Returns the SDP unchanged when the media section or the codec is absent.
     */
    public static String preferCodec(String sdp, String codec, boolean isAudio) {
        if (sdp == null || codec == null) {
            return sdp;
        }
        String eol = sdp.contains("\r\n") ? "\r\n" : "\n";
        String[] lines = sdp.split("\r?\n");
        String kind = isAudio ? "m=audio " : "m=video ";
        int mLine = -1;
        int end = lines.length;
        for (int i = 0; i < lines.length; i++) {
            if (mLine < 0 && lines[i].startsWith(kind)) {
                mLine = i;
            } else if (mLine >= 0 && lines[i].startsWith("m=")) {
                end = i;
                break;
            }
        }
        if (mLine < 0) {
            return sdp;
        }
        String[] parts = codec.trim().split("\\s+", 2);
        String profile = parts.length > 1 ? h264Profile(parts[1]) : null;
        Pattern rtpmap = Pattern.compile("^a=rtpmap:(\\d+) " + Pattern.quote(parts[0]) + "(/\\d+)+$", Pattern.CASE_INSENSITIVE);
        List<String> preferred = new ArrayList<>();
        for (int i = mLine + 1; i < end; i++) {
            Matcher m = rtpmap.matcher(lines[i]);
            if (m.matches() && (profile == null || hasProfile(lines, mLine, end, m.group(1), profile))) {
                preferred.add(m.group(1));
            }
        }
        String[] fields = lines[mLine].split(" ");
        if (preferred.isEmpty() || fields.length <= 3) {
            return sdp;
        }
        StringBuilder line = new StringBuilder(fields[0]).append(' ').append(fields[1]).append(' ').append(fields[2]);
        for (String pt : preferred) {
            line.append(' ').append(pt);
        }
        for (int i = 3; i < fields.length; i++) {
            if (!preferred.contains(fields[i])) {
                line.append(' ').append(fields[i]);
            }
        }
        lines[mLine] = line.toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            out.append(lines[i]);
            if (i < lines.length - 1 || sdp.endsWith("\n")) {
                out.append(eol);
            }
        }
        return out.toString();
    }

    /**
     * Hex prefix of profile-level-id for an H.264 profile name, null when unknown.
     */
    private static String h264Profile(String name) {
        switch (name.toLowerCase(Locale.ROOT)) {
            case "high":
                return "64";
            case "main":
                return "4d";
            case "baseline":
                return "42";
            case "constrained baseline":
                return "42e0";
            default:
                return null;
        }
    }

    private static boolean hasProfile(String[] lines, int from, int to, String pt, String profile) {
        String prefix = "a=fmtp:" + pt + " ";
        for (int i = from + 1; i < to; i++) {
            if (lines[i].startsWith(prefix)) {
                Matcher m = Pattern.compile("profile-level-id=([0-9a-fA-F]+)").matcher(lines[i]);
                return m.find() && m.group(1).toLowerCase(Locale.ROOT).startsWith(profile);
            }
        }
        return false;
    }
}
