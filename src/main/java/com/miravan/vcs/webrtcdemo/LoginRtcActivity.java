/*
 * The join-conference screen. It takes a room number, PIN and display name, puts them in the
 * UserInfo singleton and requests a token through NetworkClient. When the reply arrives, it copies
 * the STUN server URLs into the ICE config and then opens CallRtcActivity. The MCU server URL
 * comes from the Hawk key hole_base_url when present and otherwise from a built-in default; this
 * screen reads it only in onCreate. A second button opens SettingDomainActivity.
 */
package com.miravan.vcs.webrtcdemo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.miravan.vcs.webrtcdemo.base.BaseActivity;
import com.miravan.vcs.webrtcdemo.network.NetworkClient;
import com.miravan.vcs.modules.other.SettingDomainActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginRtcActivity extends BaseActivity {
    private static final String TAG = "aaa-LoginRtcActivity";
    /**
     * These are intent extra keys. The name fills the user field, and the id, when given, replaces
     * whatever name is typed at join time.
     */
    public static final String RTC_CALL_NAME = "rtc_call_name";
    public static final String RTC_CALL_ID = "rtc_call_id";
    /**
     * Points to the most recently created instance, assigned in onCreate and cleared in onDestroy.
     */
    public static LoginRtcActivity instance;

    private EditText etRoomNumber;
    private EditText etPin;
    private EditText etUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rtc);
        initTitleBar("加入会议", 0, false, 0);
        // The static reference is set before the views are built, so it is already in place while
        // initViews runs.
        instance = this;
        initViews();
        checkPermission();
    }

    private void checkPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for camera, microphone and storage access only when any of them is missing. The
        // result comes back through onRequestPermissionsResult and is passed to EasyPermissions.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //没有权限
            EasyPermissions.requestPermissions(this, "需要开启摄像头和麦克风权限", 0, perms);
        }
    }

    private void initViews() {

        etRoomNumber = findViewById(R.id.RoomEditText);
        etPin = findViewById(R.id.PinEditText);
        etUserName = findViewById(R.id.UserNameEditText);

        String name = getIntent().getStringExtra(RTC_CALL_NAME);
        String id = getIntent().getStringExtra(RTC_CALL_ID);
        //如果没有传名字，给个随机值
        if (TextUtils.isEmpty(name)) {
            // Math.random() lies in [0,1), so the suffix runs from 0 to 999. For example, 0.4567 *
            // 1000 = 456.7, which the cast turns into 456, giving User456.
            name = "User" + ((int) (Math.random() * 1000));
        }
        etUserName.setText(name);

        if (Hawk.contains("hole_base_url")) {
            UserInfo.getInstance().setMcuServerURL(Hawk.get("hole_base_url"));
        } else {
            UserInfo.getInstance().setMcuServerURL("https://pre.example");
        }
        findViewById(R.id.JoinButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier token before a new one is requested.
                UserInfo.getInstance().setToken("");
                String vNumber = etRoomNumber.getText().toString();
                String vPin = etPin.getText().toString();
                String vUserName = etUserName.getText().toString();
                //如果传了id，则用id作为用户名
                if (!TextUtils.isEmpty(id)) {
                    vUserName = id;
                }

                UserInfo.getInstance().setRoomNumber(vNumber);
                UserInfo.getInstance().setUsername(vUserName);
                UserInfo.getInstance().setPin(vPin);
                // The callback runs when the token reply arrives. It uses the room number captured
                // at click time, not what the field holds at reply time.
                NetworkClient.getInstance().requestToken(response -> {
                    Log.d(TAG, "onClick: " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    // When the reply has no stun array or the array is empty, the ICE config keeps
                    // whatever it held before.
                    JSONArray stun = result.getJSONArray("stun");
                    if (null != stun && stun.size() > 0) {
                        ArrayList<String> storageJson = new ArrayList<>();
                        for (int i = 0; i < stun.size(); i++) {
                            JSONObject stunJson = (JSONObject) stun.get(i);
                            storageJson.add(stunJson.getString("url"));
                            // setUri runs for each entry, so the last URL in the array is the one
                            // that stays, while setStuns gets the full list.
                            UserInfo.getInstance().getIceServerConfig().setUri(stunJson.getString("url"));
                        }
                        UserInfo.getInstance().getIceServerConfig().setStuns(storageJson);
                    }
                    // An empty room number still sends the token request but does not open the
                    // call screen.
                    if (!"".equals(vNumber)) {
                        Intent intent = new Intent(LoginRtcActivity.this, CallRtcActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        //动态设置域名
        findViewById(R.id.tv_set_domain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginRtcActivity.this, SettingDomainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points here, so destroying an older
        // instance does not drop a newer one set in a later onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
