/*
 * A process-wide singleton that hands out the access token from the UserLoginInfo saved through
 * SharedPreferencesUtil. setContext must be called first: while the context is null, both token
 * getters return an empty string even if login info is stored. The context itself is never read;
 * it only decides whether the lookup runs.
 */
package com.miravan.vcs.util;

import android.content.Context;

public class UserUtils {

    private UserUtils(){

    }
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserUtils instance = null;
    private Context context;

    // DCL mode
    public static UserUtils getInstance(){
        if (instance == null){
            synchronized (UserUtils.class){
                if (instance == null){
                    instance = new UserUtils();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getToken() {

        if (context != null) {
            String token = "";
            // The token stays empty when no login info is saved.
            if(null != SharedPreferencesUtil.getUserLoginInfo()) {
                token = SharedPreferencesUtil.getUserLoginInfo().getAccessToken();
            }
            // The log shows only whether a token exists, masked as ***, and never its value.
            LogUtil.i("aaa","context != null   token = "+ (token == null || token.isEmpty() ? "" : "***"));
            return token;
        } else{
            LogUtil.i("aaa","context == null   token = null");
            return "";
        }



    }


    public String getAccessToken() {

        if (context != null) {
            String token = "";
            if(null != SharedPreferencesUtil.getUserLoginInfo()) {
                token = SharedPreferencesUtil.getUserLoginInfo().getAccessToken();
            }
            LogUtil.i("aaa","context != null   token = "+ (token == null || token.isEmpty() ? "" : "***"));
            return token;
        }else{
            LogUtil.i("aaa","context == null   token = null");
            return "";
        }
    }

}
