/*
 * Handles a tapped Umeng push notification. onMessage pulls an appointment invite out of the
 * message body and stores its room number, password, timestamp and contact fields in Globals with
 * QR type "3". It then opens HomeActivity when login info is stored, or SplashActivity otherwise,
 * and finishes. A body that cannot be parsed is only logged, and navigation still happens.
 */
package com.miravan.vcs.modules.other;

import android.content.Intent;
import android.os.Bundle;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.AppointInviteResponse;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiveActivity extends UmengNotifyClickActivity {

    private static final String TAG = "aaa-" + PushReceiveActivity.class.getSimpleName()+": ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_receive);
    }

    @Override
    public void onMessage(Intent intent){
        super.onMessage(intent);
        // Read before parsing, so the choice of screen below depends only on whether a login was
        // saved, not on the push content.
        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        LogUtil.i(TAG, "PushReceiveActivity onMessage");
        Bundle bundle = intent.getExtras();
        String body = bundle.getString("body");
        LogUtil.i(TAG, "body=="+body);
        try {
            if (body == null) {
                // Turns a missing body into the same JSONException path as malformed JSON, so one
                // catch block covers both.
                throw new JSONException("body is missing");
            }
            // The body is JSON whose extra object holds another JSON document as a string under
            // json, which Gson then maps to AppointInviteResponse.
            String json = new JSONObject(body).getJSONObject("extra").getString("json");
            AppointInviteResponse appointInviteResponse = GsonTools.jsonToBean(json, AppointInviteResponse.class);
            if (appointInviteResponse == null || appointInviteResponse.msgData == null) {
                throw new JSONException("invite has no message data");
            }
            LogUtil.i(TAG, "json=="+json);
            Globals.setTypeQR("3");
            // The numeric room number is converted to text by string concatenation before being
            // stored.
            Globals.setNumberQR(appointInviteResponse.msgData.getRoomNumber()+"");
            Globals.setPasswordQR(appointInviteResponse.msgData.getPassword());
            Globals.setPushTimes(appointInviteResponse.msgData.getTimestamp());
            Globals.setAppointCidName(appointInviteResponse.msgData.getCid(), appointInviteResponse.msgData.getUserName(), appointInviteResponse.msgData.getPassword());
        } catch (JSONException e) {
            LogUtil.i(TAG, e.toString());
            e.printStackTrace();
        }
        if (userLoginInfo != null) {
            Intent intent1 = new Intent(PushReceiveActivity.this, HomeActivity.class);
            startActivity(intent1);
        } else {
            Intent intent2 = new Intent(PushReceiveActivity.this, SplashActivity.class);
            startActivity(intent2);
        }
        // Closes this screen so it does not stay in the back stack behind the one just opened.
        finish();
    }



}
