/*
 * Wraps Android SharedPreferences for the app. Typed static getters and setters read and write
 * fixed keys in the single preferences file "appBaseName", and model objects such as login
 * requests and user info are stored there as JSON strings through GsonTools. Every accessor takes
 * the application context from Utils and then calls the generic getValue/putValue overloads, which
 * open the file in private mode and get a fresh Editor for each write. Setting a model to null
 * removes its key, and reading a missing or empty key gives null, so get, set and clear work as a
 * round trip on one key each.
 */
package com.miravan.vcs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequestWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.WechatUserInfo;

/**
 * Every member is static and the class keeps no fields of its own, so the only shared state is the
 * preferences file. Reads see values written by earlier commit or apply calls in the same process.
 */
public class SharedPreferencesUtil {
    /**
     * 存的时候 putString,取的时候getString
     * 原理：利用andriod提供的轻量级的存储方式sharedpreference来操作
     */

    //===========================================================================

    public static String getVersionName() {
        // Returns "1.0.0" until setVersionName has stored a value, and again after clearAll has
        // wiped the file.
        return getValue(Utils.getApplicationContext(), "appBaseName", "appVersionName", "1.0.0");
    }
    public static void setVersionName(String versionName) {
        putValue(Utils.getApplicationContext(), "appBaseName", "appVersionName", versionName);
    }

    public static String getAppDeviceToken() {
        return getValue(Utils.getApplicationContext(), "appBaseName", "appDeviceToken", "");
    }
    public static void setAppDeviceToken(String deviceToken) {
        putValue(Utils.getApplicationContext(), "appBaseName", "appDeviceToken", deviceToken);
    }

    public static String getBaseUrl() {
        // The default applies only while the key is absent. putString with null acts as remove, so
        // setBaseUrl(null) brings this default back.
        return getValue(Utils.getApplicationContext(), "appBaseName", "appBaseUrl", "https://vip.example");
    }
    public static void setBaseUrl(String baseUrl) {
        putValue(Utils.getApplicationContext(), "appBaseName", "appBaseUrl", baseUrl);
    }
    public static int getLoginType() {
        // This key holds an int, so it must be read and written only through the int overloads.
        // Reading it with another type makes SharedPreferences throw ClassCastException.
        return getValue(Utils.getApplicationContext(), "appBaseName", "appLoginType", 0);
    }
    public static void setLoginType(int loginType) {
        putValue(Utils.getApplicationContext(), "appBaseName", "appLoginType", loginType);
    }


//===============================================================================
    public static String getLastLoginUsername() {
        return getValue(Utils.getApplicationContext(), "appBaseName", "key_LastLoginUsername", "");
    }
    public static void setLastLoginUsername(String key_LastLoginUsername) {
        putValue(Utils.getApplicationContext(), "appBaseName", "key_LastLoginUsername", key_LastLoginUsername);
    }


//===============================================================================

    public static LoginRequest getLoginRequest() {
        // Reads the JSON written by setLoginRequest. A missing key returns the empty default,
        // which goes straight to null without calling Gson.
        String valueJson = getValue(Utils.getApplicationContext(), "appBaseName", "key_LoginRequest", "");
        if(!TextUtils.isEmpty(valueJson)) {
            return GsonTools.jsonToBean(valueJson,LoginRequest.class);
        } else {
            return null;
        }
    }
    public static void setLoginRequest(LoginRequest loginRequest) {
        // Null removes the key instead of storing anything, so the next getLoginRequest returns
        // null.
        if(null == loginRequest) {
            clearLoginRequest();
        } else {
            // The whole object is serialized on each call and replaces any earlier JSON under the
            // same key.
            String saveJson = GsonTools.objectToJson(loginRequest);
            putValue(Utils.getApplicationContext(), "appBaseName", "key_LoginRequest", saveJson);
        }
    }
    public static void clearLoginRequest() {
        remove("key_LoginRequest");
    }
    public static LoginRequestWechat getLoginRequestWechat() {
        String valueJson = getValue(Utils.getApplicationContext(), "appBaseName", "key_LoginRequestWechat", "");
        if(!TextUtils.isEmpty(valueJson)) {
            return GsonTools.jsonToBean(valueJson,LoginRequestWechat.class);
        } else {
            return null;
        }
    }
    public static void setLoginRequestWechat(LoginRequestWechat loginRequestWechat) {
        if(null == loginRequestWechat) {
            clearLoginRequestWechat();
        } else {
            String saveJson = GsonTools.objectToJson(loginRequestWechat);
            putValue(Utils.getApplicationContext(), "appBaseName", "key_LoginRequestWechat", saveJson);
        }
    }
    public static void clearLoginRequestWechat() {
        remove("key_LoginRequestWechat");
    }
    /**
     * UserUtils reads the access token from the object this returns, so clearing this key makes
     * its token getters return empty.
     */
    public static UserLoginInfo getUserLoginInfo() {
        String valueJson = getValue(Utils.getApplicationContext(), "appBaseName", "key_UserLoginInfo", "");
        if(!TextUtils.isEmpty(valueJson)) {
            return GsonTools.jsonToBean(valueJson,UserLoginInfo.class);
        } else {
            return null;
        }
    }
    public static void setUserLoginInfo(UserLoginInfo userLoginInfo) {
        if(null == userLoginInfo) {
            clearUserLoginInfo();
        } else {
            String saveJson = GsonTools.objectToJson(userLoginInfo);
            putValue(Utils.getApplicationContext(), "appBaseName", "key_UserLoginInfo", saveJson);
        }
    }
    public static void clearUserLoginInfo() {
        remove("key_UserLoginInfo");
    }

    public static UserInfo getUserInfo() {
        String valueJson = getValue(Utils.getApplicationContext(), "appBaseName", "key_UserInfo", "");
        if(!TextUtils.isEmpty(valueJson)) {
            return GsonTools.jsonToBean(valueJson,UserInfo.class);
        } else {
            return null;
        }
    }
    public static void setUserInfo(UserInfo userInfo) {
        if(null == userInfo) {
            clearUserInfo();
        } else {
            String saveJson = GsonTools.objectToJson(userInfo);
            putValue(Utils.getApplicationContext(), "appBaseName", "key_UserInfo", saveJson);
        }
    }
    public static void clearUserInfo() {
        remove("key_UserInfo");
    }

    public static WechatUserInfo getWechatUserInfo() {
        // This key is "appWechatInfo", without the key_ prefix the other models use. get, set and
        // clear must all name the same string; if it is changed, data saved under the old key is
        // no longer read and the getter returns null.
        String valueJson = getValue(Utils.getApplicationContext(), "appBaseName", "appWechatInfo", "");
        if(!TextUtils.isEmpty(valueJson)) {
            return GsonTools.jsonToBean(valueJson,WechatUserInfo.class);
        } else {
            return null;
        }
    }
    public static void setWechatUserInfo(WechatUserInfo wechatUserInfo) {
        if(null == wechatUserInfo) {
            clearWechatUserInfo();
        } else {
            String saveJson = GsonTools.objectToJson(wechatUserInfo);
            putValue(Utils.getApplicationContext(), "appBaseName", "appWechatInfo", saveJson);
        }
    }
    public static void clearWechatUserInfo() {
        remove("appWechatInfo");
    }

//===========================================================================


//获取sharedpreference内容，第一个参数为上下文，第二个为文件的名字（一个项目中最好只有一个，易于管理），第三个为键，第四个为值
//默认值（默认值用来判断在这个key存在与否的情况下不存在值的情况）
    // 向SharedPreferences存放数据

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValue(Context context, String file, String key, int value) {
        // getEditor returns a new Editor bound to the named file, and the put takes effect only
        // when commit runs. The caller gets no result from commit.
        Editor editor = getEditor(context, file);
        editor.putInt(key, value);
        // 提交事务，保存更改数据
        //同步执行，获取到其返回值
        editor.commit();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValueSync(Context context, String file, String key, int value) {
        // Despite the Sync suffix, this writes through apply. The in-memory value changes at once,
        // the disk write happens later, and nothing is returned.
        Editor editor = getEditor(context, file);
        editor.putInt(key, value);
        //提交事务，保存更改数据
        //异步执行，不能获取其返回值
        editor.apply();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValue(Context context, String file, String key, boolean value) {
        Editor editor = getEditor(context, file);
        editor.putBoolean(key, value);
        // 提交事务，保存更改数据
        //同步执行，获取到其返回值
        editor.commit();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValue(Context context, String file, String key, String value) {
        Editor editor = getEditor(context, file);
        editor.putString(key, value);
        // 提交事务，保存更改数据
        //同步执行，获取到其返回值
        editor.commit();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValueSync(Context context, String file, String key, String value) {
        Editor editor = getEditor(context, file);
        editor.putString(key, value);
        //提交事务，保存更改数据
        //异步执行，不能获取其返回值
        editor.apply();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValue(Context context, String file, String key, float value) {
        Editor editor = getEditor(context, file);
        editor.putFloat(key, value);
        // 提交事务，保存更改数据
        //同步执行，获取到其返回值
        editor.commit();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValueSync(Context context, String file, String key, float value) {
        Editor editor = getEditor(context, file);
        editor.putFloat(key, value);
        //提交事务，保存更改数据
        //异步执行，不能获取其返回值
        editor.apply();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValue(Context context, String file, String key, long value) {
        Editor editor = getEditor(context, file);
        editor.putLong(key, value);
        // 提交事务，保存更改数据
        //同步执行，获取到其返回值
        editor.commit();
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param value   值
     */
    public static void putValueSync(Context context, String file, String key, long value) {
        Editor editor = getEditor(context, file);
        editor.putLong(key, value);
        //提交事务，保存更改数据
        //异步执行，不能获取其返回值
        editor.apply();
    }

    // 从SharedPreferences中根据key得到对应的value


    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param dfValue 默认值
     * @return 对应值
     */
    public static int getValue(Context context, String file, String key, int dfValue) {
        // dfValue comes back only when the key is absent. If the key holds a value of another
        // type, SharedPreferences throws ClassCastException instead of returning the default.
        SharedPreferences preferences = getSharedPreferences(context, file);
        return preferences.getInt(key, dfValue);
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param dfValue 默认值
     * @return 对应值
     */
    public static boolean getValue(Context context, String file, String key, boolean dfValue) {
        SharedPreferences preferences = getSharedPreferences(context, file);
        return preferences.getBoolean(key, dfValue);
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param dfValue 默认值
     * @return 对应值
     */
    public static String getValue(Context context, String file, String key, String dfValue) {
        SharedPreferences preferences = getSharedPreferences(context, file);
        // A key stored as null through putString is removed, so it reads back as dfValue.
        return preferences.getString(key, dfValue);
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param dfValue 默认值
     * @return 对应值
     */
    public static float getValue(Context context, String file, String key, float dfValue) {
        SharedPreferences preferences = getSharedPreferences(context, file);
        return preferences.getFloat(key, dfValue);
    }

    /**
     * @param context 上下文
     * @param file    表空间
     * @param key     键
     * @param dfValue 默认值
     * @return 对应值
     */
    public static long getValue(Context context, String file, String key, long dfValue) {
        SharedPreferences preferences = getSharedPreferences(context, file);
        return preferences.getLong(key, dfValue);
    }

    // 得到SharedPreferences对象
    private static SharedPreferences getSharedPreferences(Context context, String file) {
        // MODE_PRIVATE limits the file to this app. Android caches one SharedPreferences per file
        // name, so repeated calls here share the same in-memory map.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    // 得到Editor对象
    private static Editor getEditor(Context context, String file) {
        return getSharedPreferences(context, file).edit();
    }

    //删除某个key
    private static void remove(String key) {
        // Always acts on "appBaseName" with the application context, so it can remove keys only
        // from that file. Each clear method goes through here, and the commit finishes before it
        // returns.
        SharedPreferences.Editor editor = getEditor(Utils.getApplicationContext(), "appBaseName");
        editor.remove(key).commit();
    }

    //删除所有key
    public static void clearAll() {
        SharedPreferences.Editor editor = getEditor(Utils.getApplicationContext(), "appBaseName");
        // Removes every key in "appBaseName", including the version name, base URL, login type,
        // device token and all stored models. After this each getter returns its default or null.
        editor.clear().commit();
    }

}
