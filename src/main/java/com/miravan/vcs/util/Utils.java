package com.miravan.vcs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.network.exception.ApiException;
import com.miravan.vcs.network.exception.ExceptionEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: context, toasts and errors, main-thread posting, screen, logout to the start
 * screen, and the date texts of appointments (times are "yyyy-MM-dd HH:mm:ss" strings).
 */
public class Utils {

    /** Avatar backgrounds picked by getColorByName. */
    private static final int[] AVATAR_BGS = {R.drawable.bg_avatar_blue, R.drawable.bg_avatar_green,
            R.drawable.bg_avatar_orange, R.drawable.bg_avatar_purple, R.drawable.bg_avatar_red,
            R.drawable.bg_avatar_cyan};

    public static Context getApplicationContext() {
        return AppApplication.getContextObject();
    }

    // ---------------------------------------------------------------- toasts, errors, threads

    public static void showToast(final String msg) {
        runOnMain(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToastShort(final Context context, final String msg) {
        final Context c = context != null ? context : getApplicationContext();
        runOnMain(() -> Toast.makeText(c, msg, Toast.LENGTH_SHORT).show());
    }

    public static void showError(Context context, Throwable e) {
        showError(context, e, null);
    }

    /**
     * Shows msg when there is no throwable. Otherwise the throwable's text: an error the server
     * sent (an IOException carrying its msg, see CheckResponseCodeInterceptor) as it is, others as
     * ExceptionEngine words them.
     */
    public static void showError(Context context, Throwable e, String msg) {
        String text = msg;
        if (e != null) {
            ApiException ex = ExceptionEngine.handleException(e);
            text = ex.code == ExceptionEngine.ErrorType.UNKNOWN && !TextUtils.isEmpty(e.getMessage())
                    ? e.getMessage() : ex.message;
            if ("token_413_413".equals(text)) {
                text = "登录已过期，请重新登录";
            }
        }
        if (!TextUtils.isEmpty(text)) {
            showToastShort(context, text);
        }
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // ---------------------------------------------------------------- app and device

    public static String getApkVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A meta-data value of the application in the manifest, or null.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device id sent by a guest joining a meeting: Settings.Secure.ANDROID_ID.
     */
    public static String getSSID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getStrFromShared(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getApplicationContext(), colorRes);
    }

    /**
     * An avatar background drawable chosen from the name, the same one for the same name.
     */
    public static int getColorByName(String name) {
        int hash = name == null ? 0 : name.hashCode();
        return AVATAR_BGS[(hash & Integer.MAX_VALUE) % AVATAR_BGS.length];
    }

    public static int getStatusBarHeight() {
        Context context = getApplicationContext();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width and height in pixels.
     */
    public static int[] windowXY(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void popupIM(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The decoded value of a query parameter anywhere in url (also after a "#/route"), or "".
     */
    public static String getValueByNameFromUrl(String url, String name) {
        if (url == null) {
            return "";
        }
        Matcher m = Pattern.compile("[?&]" + Pattern.quote(name) + "=([^&#]*)").matcher(url);
        try {
            return m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : "";
        } catch (Exception e) {
            return m.group(1);
        }
    }

    /**
     * A file path for a picked document: the file itself, the media store's path, or else a copy
     * of the content in the cache directory. null if it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))
                    && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.i("Utils", "getPath(): no media path for " + uri);
        }
        File file = new File(context.getCacheDir(), new File(String.valueOf(uri.getLastPathSegment())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("Utils", "getPath(): " + e);
            return null;
        }
    }

    // ---------------------------------------------------------------- leaving

    public static void exitToLoginActivity(Context context) {
        exitToLoginActivity(context, null);
    }

    /**
     * Clears the login, leaves XMPP and opens the start screen as a new task (closing the others),
     * where message, if any, is shown in a dialog.
     */
    public static void exitToLoginActivity(Context context, String message) {
        if (context instanceof Activity) {
            AppUtils.clearLoginAndUserInfo((Activity) context);
        } else {
            SharedPreferencesUtil.setLoginType(0);
            SharedPreferencesUtil.clearUserLoginInfo();
            SharedPreferencesUtil.clearUserInfo();
        }
        AppApplication.exitXmpp();
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("from", "exitToLoginActivity");
        intent.putExtra("dialogTitle", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * A guest leaving a meeting: the XMPP session opened for the meeting is closed.
     */
    public static void exitXmppAndRallavex(Context context) {
        AppApplication.exitXmpp();
    }

    // ---------------------------------------------------------------- dates

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        if (time.matches("\\d{10,}")) {
            return new Date(Long.parseLong(time));
        }
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        LogUtil.e("Utils", "unparsable time: " + time);
        return null;
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The calendar of time; now if time can't be read.
     */
    public static Calendar getCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = parse(time);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * "星期一" .. "星期日".
     */
    public static String getWeek(String time) {
        return "星期" + "日一二三四五六".charAt(getCalendar(time).get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * "2024年03月05日".
     */
    public static String getDateDetail(String time) {
        return format("yyyy年MM月dd日", parse(time));
    }

    /**
     * "09:00-10:30".
     */
    public static String getTimeSection(String startTime, String endTime) {
        return format("HH:mm", parse(startTime)) + "-" + format("HH:mm", parse(endTime));
    }

    /**
     * 1 if time is still ahead, -1 if it has passed, 0 if it is now or unreadable.
     */
    public static int compareDateNow(String time) {
        Date date = parse(time);
        return date == null ? 0 : Long.signum(date.getTime() - System.currentTimeMillis());
    }

    /**
     * Milliseconds from now until time (negative once it has passed), -1 if unreadable.
     */
    public static long getCountDownTime(String time) {
        Date date = parse(time);
        return date == null ? -1 : date.getTime() - System.currentTimeMillis();
    }

    /**
     * Milliseconds from now until time, 0 if unreadable.
     */
    public static long getBetweenTime(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime() - System.currentTimeMillis();
    }

    /**
     * "HH:mm:ss" of a duration; hours may exceed 24.
     */
    public static String formatLongToTimeStr(long millis) {
        long s = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * "days:HH:mm:ss" of a duration, for the four countdown fields.
     */
    public static String formatLongToTimeStrDay(long millis) {
        long s = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a time in milliseconds.
     */
    public static String getDataFromMillisecond(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }
}
