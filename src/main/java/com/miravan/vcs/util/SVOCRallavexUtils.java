package com.miravan.vcs.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.rallavex.SampleAppEvent;
import com.miravan.vcs.webrtcdemo.network.NetworkClient;
import com.miravan.vcs.webrtcdemo.util.RtcUserInfo;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;

/**
 * Meeting entry of the app: whether the login can place calls, and placing one. A call sets up
 * the MCU session (RtcUserInfo), requests the MCU token and then opens CallActivity.
 */
public class SVOCRallavexUtils {
    private static final String TAG = "SVOCRallavexUtils";

    /**
     * True for a logged-in user whose stored login carries a client config (the TURN server and
     * its credentials that a call needs).
     */
    public static boolean isRallavexRegist(Context context) {
        UserLoginInfo info = SharedPreferencesUtil.getUserLoginInfo();
        return AppUtils.isLogined() && info != null && info.getClientConfig() != null;
    }

    /**
     * Re-reads the registration state from the stored login, reports it as the SIP status (1
     * registered, 0 not) and wakes the waiting MFW listeners. The display name, user, password,
     * domain and server are logged only; the MCU needs no separate account.
     */
    public static void registerSipAccount(Context context, String displayName, String user, String password,
                                          String domain, String server) {
        boolean registered = isRallavexRegist(context);
        LogUtil.i(TAG, "registerSipAccount(): " + displayName + " domain = " + domain + " server = " + server
                + " registered = " + registered);
        Context app = context.getApplicationContext();
        if (app instanceof AppApplication) {
            ((AppApplication) app).setSipStatus(registered ? 1 : 0);
        }
        SampleAppEvent event = new SampleAppEvent();
        event.setDirty();
        AppApplication.dispatchMfwEventListener(event);
    }

    /**
     * Joins the room with the stored login's user id and client config.
     */
    public static void callOutGoingAppointment(Context context, String roomNumber, String password) {
        UserLoginInfo info = SharedPreferencesUtil.getUserLoginInfo();
        if (info == null || info.getClientConfig() == null) {
            RtcUtils.showToast("登录参数不全，入会失败！请联系管理员升级服务系统！");
            return;
        }
        callOutGoingAppointment(context, info.getApiUserId(), roomNumber, password, info.getClientConfig().getTurnurl(),
                info.getClientConfig().getName(), info.getClientConfig().getPwd(), "", "");
    }

    public static void callOutGoingAppointment(Context context, int apiUserId, String roomNumber, String password,
                                               String turnUrl, String turnName, String turnPassword) {
        callOutGoingAppointment(context, apiUserId, roomNumber, password, turnUrl, turnName, turnPassword, "", "");
    }

    public static void callOutGoingAppointment(Context context, int apiUserId, String roomNumber, String password,
                                               String turnUrl, String turnName, String turnPassword, String joinUrl) {
        callOutGoingAppointment(context, apiUserId, roomNumber, password, turnUrl, turnName, turnPassword, joinUrl, "");
    }

    /**
     * Sets up the MCU session (the user id is the MCU display name, the password the room pin, the
     * TURN server the ICE server), requests the MCU token and, once one is granted, opens
     * CallActivity for the room. The try prompt, when given, is shown as the call starts.
     */
    public static void callOutGoingAppointment(Context context, int apiUserId, String roomNumber, String password,
                                               String turnUrl, String turnName, String turnPassword,
                                               String joinUrl, String tryPrompt) {
        if (TextUtils.isEmpty(roomNumber)) {
            RtcUtils.showToast("会议号不能为空");
            return;
        }
        final Context app = context.getApplicationContext();
        final String pin = password == null ? "" : password;
        RtcUserInfo.setRtcUserInfo(String.valueOf(apiUserId), roomNumber, pin, turnUrl, turnName, turnPassword);
        LogUtil.i(TAG, "callOutGoingAppointment(): room = " + roomNumber);
        NetworkClient.getInstance().requestToken(response -> {
            String token = null;
            try {
                JSONObject result = JSON.parseObject(response).getJSONObject("result");
                token = result == null ? null : result.getString("token");
            } catch (Exception e) {
                LogUtil.e(TAG, "callOutGoingAppointment(): bad token response " + e.getMessage());
            }
            if (TextUtils.isEmpty(token)) {
                RtcUtils.showToast("入会失败，请检查会议号和密码");
                return;
            }
            if (!TextUtils.isEmpty(tryPrompt)) {
                RtcUtils.showToast(tryPrompt);
            }
            UserInfo user = SharedPreferencesUtil.getUserInfo();
            Intent intent = new Intent(app, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("appointmentName", roomNumber);
            intent.putExtra("appointmentPassword", password);
            if (roomNumber.equals(Globals.getAppointName())) {
                intent.putExtra("appointmentCid", Globals.getAppointCid());
            }
            intent.putExtra("callName", user != null ? user.getName() : String.valueOf(apiUserId));
            intent.putExtra("ShareUrl", joinUrl);
            intent.putExtra("tryPrompt", tryPrompt);
            app.startActivity(intent);
        });
    }
}
