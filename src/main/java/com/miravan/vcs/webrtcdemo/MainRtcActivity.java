/*
 * A test console for the conference REST API and its server-sent event stream. onCreate fills the
 * UserInfo singleton with a fixed room, PIN and name, finds the buttons and gives each a
 * WSOnclickListener that dispatches on the view id. The token, refresh and status calls go through
 * RestClient on paths built from the room number, and they store any non-empty token back into
 * UserInfo. The release call sets the token to null and closes the event stream. The stream is
 * opened against the MCU server URL with whatever token UserInfo holds at that moment.
 */
package com.miravan.vcs.webrtcdemo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miravan.vcs.webrtcdemo.api.RestClient;
import com.miravan.vcs.webrtcdemo.base.BaseActivity;
import com.miravan.vcs.webrtcdemo.sse.SSEHandler;
import com.tylerjroach.eventsource.EventSource;
import com.tylerjroach.eventsource.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MainRtcActivity extends BaseActivity implements SSEHandler.IEventMessage {

    private static final String TAG = "aaa-MainRtcActivity";

    Button requestTokenBtn;
    Button refreshBtn;
    Button confrenceStatusBtn;
    Button callBtn;
    Button ackBtn;
    Button disConnectBtn;
    Button listenEventSourceBtn;

    private EventSource eventSource;
    /**
     * eventSource is the current stream, if one exists. sseHandler is built with this activity as
     * its IEventMessage listener and is passed to each new stream.
     */
    private SSEHandler sseHandler;

    private void startEventSource() {
        // Example: with server URL S, room 333333 and token T, this gives
        // S/api/client/v2/conferences/333333/events?token=T. After a release the query ends in
        // token=null.
        String url = UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/" + UserInfo.getInstance().getRoomNumber() + "/events?token=" + UserInfo.getInstance().getToken();
        // Logs only the part before ?token=, which is always found because it is added literally
        // above, so the token stays out of the log.
        Log.d(TAG, "startEventSource: " + url.substring(0, url.indexOf("?token=")));
        Map header = new HashMap();
        header.put("token", UserInfo.getInstance().getToken());
        // Any previous stream is closed first. stopEventSource sets sseHandler to null, so a new
        // handler is created here whenever it is missing.
        stopEventSource();
        if (sseHandler == null) {
            sseHandler = new SSEHandler(this);
        }
        eventSource = new EventSource.Builder(url)
                .eventHandler(sseHandler)
                .build();
        eventSource.connect();
    }

    private void stopEventSource() {
        if (eventSource != null) {
            eventSource.close();
        }
        // With the handler dropped, the next startEventSource builds a fresh one.
        sseHandler = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rtc);
        // This handler is replaced on the first startEventSource, which stops the stream and nulls
        // the handler before checking it.
        sseHandler = new SSEHandler(this);

        initData();
        // initView must run before bindEvent, because bindEvent uses the button fields it fills.
        initView();
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        stopEventSource();
        super.onDestroy();
    }

    private void initData() {
        // These fixed values are used by every request path and display name until something else
        // changes them.
        UserInfo.getInstance().setRoomNumber("333333");
        UserInfo.getInstance().setPin("3333");
        UserInfo.getInstance().setUsername("User444");
    }

    private void bindEvent() {
        requestTokenBtn.setOnClickListener(new WSOnclickListener());
        refreshBtn.setOnClickListener(new WSOnclickListener());
        confrenceStatusBtn.setOnClickListener(new WSOnclickListener());
        callBtn.setOnClickListener(new WSOnclickListener());
        ackBtn.setOnClickListener(new WSOnclickListener());
        disConnectBtn.setOnClickListener(new WSOnclickListener());
        listenEventSourceBtn.setOnClickListener(new WSOnclickListener());
    }

    private void initView() {
        requestTokenBtn = findViewById(R.id.btn_request_token);
        refreshBtn = findViewById(R.id.btn_refresh_token);
        confrenceStatusBtn = findViewById(R.id.btn_confrence_status);
        callBtn = findViewById(R.id.btn_calls);
        ackBtn = findViewById(R.id.btn_ack);
        disConnectBtn = findViewById(R.id.btn_disconnect);
        listenEventSourceBtn = findViewById(R.id.btn_listen_event);
    }

    private void requestToken() {
        // The path is relative to RestClient's base URL. The success handler keeps the old token
        // when the reply has none, so a blank reply never erases a stored token.
        RestClient.builder()
                .url("api/client/v2/conferences/" + UserInfo.getInstance().getRoomNumber() + "/request_token")
                .params("display_name", UserInfo.getInstance().getUsername())
                .success(response -> {
                    Log.d(TAG, "onClick: " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String token = result.getString("token");
                    if (!StringUtils.isEmpty(token)) {
                        UserInfo.getInstance().setToken(token);
                    }
                    Log.d(TAG, "requestToken: " + (StringUtils.isEmpty(token) ? "empty" : "***"));
                    Log.d(TAG, "onClick: " + jsonObject);
                })
                .failure(() -> Log.e(TAG, "onClick: failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .post();
    }

    private void requestFreshtoken() {
        // Refresh sends a fixed key=val parameter and handles the reply exactly like requestToken.
        RestClient.builder()
                .url("api/client/v2/conferences/" + UserInfo.getInstance().getRoomNumber() + "/refresh_token")
                .params("key", "val")
                .success(response -> {
                    Log.d(TAG, "onClick: " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String token = result.getString("token");
                    if (!StringUtils.isEmpty(token)) {
                        UserInfo.getInstance().setToken(token);
                    }
                    Log.d(TAG, "requestToken: " + (StringUtils.isEmpty(token) ? "empty" : "***"));
                    Log.d(TAG, "onClick: " + jsonObject);
                })
                .failure(() -> Log.e(TAG, "onClick: failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .post();
    }

    private void requestConfrenceStatus() {
        // Sent as a GET with display_name. The reply is handled like the token calls, so a token
        // field in it also updates UserInfo.
        RestClient.builder()
                .url("api/client/v2/conferences/" + UserInfo.getInstance().getRoomNumber() + "/conference_status")
                .params("display_name", UserInfo.getInstance().getUsername())

                .success(response -> {
                    Log.d(TAG, "onClick: " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String token = result.getString("token");
                    if (!StringUtils.isEmpty(token)) {
                        UserInfo.getInstance().setToken(token);
                    }
                    Log.d(TAG, "requestToken: " + (StringUtils.isEmpty(token) ? "empty" : "***"));
                    Log.d(TAG, "onClick: " + jsonObject);
                })
                .failure(() -> Log.e(TAG, "onClick: failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .get();
    }


    private void requestReleaseToken() {
        RestClient.builder()
                .url("api/client/v2/conferences/" + UserInfo.getInstance().getRoomNumber() + "/release_token")
                .params("key", "val")
                .success(response -> {
                    Log.d(TAG, "onClick: " + response);
                    // After a release the token is null and the stream is closed, so a later
                    // listen request would carry token=null.
                    UserInfo.getInstance().setToken(null);
                    stopEventSource();
                })
                .failure(() -> Log.e(TAG, "onClick: failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .post();
    }


    @Override
    public void onMessage(String type, MessageEvent event) {
    }


    /**
     * One instance is created per button. They share only the activity's state, and onClick
     * chooses the action by view id.
     */
    class WSOnclickListener implements View.OnClickListener {
        private static final String TAG = "aaa-WSOnclickListener";

        @Override
        public void onClick(View v) {

            Log.d(TAG, "onClick: ");
            int id = v.getId();
            // Token and refresh requests start on new threads, while status and release are sent
            // from the click thread.
            if (id == R.id.btn_request_token) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        requestToken();
                        System.out.println("WSOnclickListener.onClick");
                    }
                }).start();
            } else if (id == R.id.btn_refresh_token) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("WSOnclickListener.onClick");
                        requestFreshtoken();
                    }
                }).start();
            } else if (id == R.id.btn_confrence_status) {
                requestConfrenceStatus();
            } else if (id == R.id.btn_calls) {
                Toast.makeText(MainRtcActivity.this, "未完成", Toast.LENGTH_SHORT).show();
            } else if (id == R.id.btn_ack) {
                Toast.makeText(MainRtcActivity.this, "未完成", Toast.LENGTH_SHORT).show();
            } else if (id == R.id.btn_disconnect) {
                requestReleaseToken();
            } else if (id == R.id.btn_listen_event) {
                // Each click closes any earlier stream first and then opens a new one with the
                // current token.
                startEventSource();
            }
        }
    }


}
