/*
 * Sends the WebRTC client's HTTP requests to a conference server. Server URL, room number, display
 * name and participant and call identifiers come from the shared UserInfo singleton, and some
 * replies write tokens and UUIDs back into it. Each method builds a RestClient with a path under
 * the server's conference API, attaches success, failure and error handlers, and fires a POST, GET
 * or multipart upload. requestToken has to succeed first so the participant UUID is stored before
 * call, ack, disconnect or presentation requests put it in their URLs. The call UUID that ack and
 * disconnect use is read from UserInfo but never set by these methods.
 */
package com.miravan.vcs.webrtcdemo.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miravan.vcs.webrtcdemo.UserInfo;
import com.miravan.vcs.webrtcdemo.api.RestClient;
import com.miravan.vcs.webrtcdemo.api.callback.ISuccess;
import com.miravan.vcs.webrtcdemo.util.ImageCompressUtils;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

public class NetworkClient {

    /**
     * Single shared instance, created lazily on the first getInstance call and reused afterwards.
     */
    private static NetworkClient networkClient;
    private final static String TAG = "aaa-NetworkClient";
    private NetworkClient() {

    }

    public static NetworkClient getInstance() {
        if (networkClient == null) {
            networkClient = new NetworkClient();
        }
        return networkClient;
    }

    //使用会议id获取token
    public void requestToken(ISuccess iSuccess) {
        // Clearing the token first means a failed request, or a reply with an empty token, leaves
        // UserInfo with an empty token rather than one from an earlier session.
        UserInfo.getInstance().setToken("");
        Log.d(TAG, "requestToken() called with: iSuccess = [" + iSuccess + "]" + UserInfo.getInstance());
        Log.d(TAG, "requestToken() called with: iSuccess = [" + iSuccess + "]" + UserInfo.getInstance().getMcuServerURL());
        Log.d(TAG, "requestToken() called with: iSuccess = [" + iSuccess + "]" + UserInfo.getInstance().getRoomNumber());

        RestClient restClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() + "/request_token")
                .params("display_name", UserInfo.getInstance().getUsername())
                .success(s -> {
                    Log.d(TAG, "onClick: " + s);
                    // Expects a body shaped like {"result":{"token":...,"participant_uuid":...}},
                    // and reads both values from the same result object.
                    JSONObject resultJsonObject = JSON.parseObject(s).getJSONObject("result");
                    String token = resultJsonObject.getString("token");
                    // Token and participant UUID are stored only when the token is non-empty, but
                    // iSuccess is still called with the raw reply either way, so callers must
                    // check UserInfo themselves.
                    if (!StringUtils.isEmpty(token)) {
                        UserInfo.getInstance().setToken(token);
                        UserInfo.getInstance().setParticipantsUUID(resultJsonObject.getString("participant_uuid"));
                    }
                    // The caller's callback runs after they are stored, so it can start the call.
                    iSuccess.onSuccess(s);
                })
                .failure(() -> {
                    Log.e(TAG, "onClick: " + "failure");
                    // Unlike the other requests in this class, token failures and errors also show
                    // a toast, because without a token nothing later can proceed.
                    RtcUtils.showToast("failure");
                })
                .error((code, msg) -> {
                    Log.e(TAG, "onClick: " + msg);
                    RtcUtils.showToast("error : " + msg);
                })
                .build();

        restClient.post();
    }

    //刷新token
    public void requestFreshtoken() {

        // Sends a single key/val form parameter and returns nothing to the caller. A non-empty
        // token in the reply replaces the stored one, while an empty token keeps the previous
        // value.
        RestClient restClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() + "/refresh_token")
                .params("key", "val")
                .success(s -> {
                    Log.d(TAG, "onSuccess: " + s);
                    String token = JSON.parseObject(s).getJSONObject("result").getString("token");
                    if (!StringUtils.isEmpty(token)) {
                        UserInfo.getInstance().setToken(token);
                    }
                    Log.d(TAG, "requestToken: " + token);
                })
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build();

        restClient.post();
    }

    //获取会议信息
    public void requestConfrenceStatus() {
        // Fetched with GET, unlike the other requests. Any non-empty token found under result
        // overwrites the stored token, the same rule requestToken uses.
        RestClient restClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() + "/conference_status")
                .params("display_name", UserInfo.getInstance().getUsername())
                .success(s -> {
                    Log.d(TAG, "onSuccess: " + s);
                    JSONObject resultJsonObject = JSON.parseObject(s).getJSONObject("result");
                    String token = resultJsonObject.getString("token");
                    if (!StringUtils.isEmpty(token)) {
                        UserInfo.getInstance().setToken(token);
                    }
                })
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build();

        restClient.get();
    }

    //断开连接
    public void requestDisconnect(ISuccess iSuccess) {
        // The path embeds both the participant UUID and the call UUID. If either is still null,
        // Java string concatenation puts the text "null" into the URL.
        RestClient restClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() +
                        "/participants/" + UserInfo.getInstance().getParticipantsUUID() + "/calls/" + UserInfo.getInstance().getCallUUID() + "/disconnect")
                .params("key", "val")
                .success(iSuccess)
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build();
        restClient.post();
    }

    //释放token
    public void requestReleaseToken(ISuccess iSuccess) {
        // Ends the session token for the room. The caller's callback receives the raw reply.
        RestClient restClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() + "/release_token")
                .params("key", "val")
                .success(iSuccess)
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build();
        restClient.post();
    }

    //发起WebRTC呼叫，提交本地SDP
    public void requestCall(ISuccess iSuccess, String sdp) {
        // Posts the local SDP with call_type WEBRTC to the participant's calls collection. Nothing
        // is parsed or stored from the reply here, and it goes unchanged to iSuccess.
        RestClient restClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() +
                        "/participants/" + UserInfo.getInstance().getParticipantsUUID() + "/calls")
                .params("call_type", "WEBRTC")
                .params("sdp", sdp)
                .success(iSuccess)
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build();

        restClient.post();
    }

    //ack
    public void requestAck(ISuccess iSuccess) {
        // Acknowledges the call identified by the stored call UUID. It needs the same participant
        // and call UUIDs as requestDisconnect.
        RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() +
                        "/participants/" + UserInfo.getInstance().getParticipantsUUID() + "/calls/" + UserInfo.getInstance().getCallUUID() + "/ack")
                .params("key", "val")
                .success(iSuccess)
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .post();
    }

    //创建演示所需呼叫
    public void requestPresentationUUID(ISuccess iSuccess) {
        // Uses the same calls endpoint as requestCall but with call_type presentation and no SDP,
        // which creates a separate call for screen sharing.
        RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() +
                        "/participants/" + UserInfo.getInstance().getParticipantsUUID() + "/calls")
                .params("call_type", "presentation")
                .success(s -> {
                    // The caller's callback runs before the new call_uuid is stored. Inside that
                    // callback, getPresentationUUID still returns the previous value.
                    iSuccess.onSuccess(s);
                    Log.d(TAG, "onSuccess: " + s);
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    Log.d(TAG, "jsonObject = " + jsonObject.toString());
                    String status = jsonObject.getString("status");
                    Log.d(TAG, "status = " + status);
                    // Only a top-level status of "success" leads to reading result.call_uuid. For
                    // any other status the stored presentation UUID is left unchanged.
                    if (status.equals("success")) {
                        JSONObject resultJsonObject = jsonObject.getJSONObject("result");
                        String call_uuid = resultJsonObject.getString("call_uuid");
                        Log.d(TAG, "call_uuid = " + call_uuid);
                        UserInfo.getInstance().setPresentationUUID(call_uuid);
                    }
                })
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .post();
    }

    //传输presentation的图片
    public void requestPresentationSend(String filePath) {
        // A null return means the file could not be turned into image bytes, and returning here
        // avoids uploading an empty frame.
        byte[] bytes = ImageCompressUtils.compressTobytes(filePath);
        if (bytes == null) {
            Log.e(TAG, "requestPresentationSend(): not a decodable image: " + filePath);
            return;
        }

        // The image goes in a form part named "frame". The part's filename is the full local path,
        // and its media type is multipart/form-data.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("frame", filePath, RequestBody.create(MediaType.parse("multipart/form-data"), bytes))
                .build();
        // Sent with upload rather than post so the multipart body is used. The success handler
        // ignores the reply, so callers get no signal that a frame arrived.
        RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() + "/presentation")
                .params("key", "val")
                .success(s -> {

                })
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .addBody(multipartBody)
                .build()
                .upload();

    }

    //关闭分享流
    public void requestPresentationDisconnect(ISuccess iSuccess) {
        // The path uses the presentation UUID rather than the call UUID, so only the sharing call
        // is disconnected and the main WebRTC call stays up.
        RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() + "/api/client/v2/conferences/"+ UserInfo.getInstance().getRoomNumber() +
                        "/participants/" + UserInfo.getInstance().getParticipantsUUID() + "/calls/" + UserInfo.getInstance().getPresentationUUID() + "/disconnect")
                .params("key", "val")
                .success(s -> {
                    iSuccess.onSuccess(s);
                })
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build()
                .post();
    }

    //通过会议号获取会议信息
    public void requestMeetingInfoFromNumber(ISuccess iSuccess) {

        // The form carries a single token field set to an empty string.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", "")
                .build();
        // Uses a /v1.4/conference/starting/ path instead of /api/client/v2/conferences, and needs
        // only the server URL and room number, so it can run before any token exists.
        RestClient pexipRestClient = RestClient.builder()
                .url(UserInfo.getInstance().getMcuServerURL() +  "/v1.4/conference/starting/" + UserInfo.getInstance().getRoomNumber())
                .addBody(requestBody)
                .success(s -> {
                    iSuccess.onSuccess(s);
                })
                .failure(() -> Log.e(TAG, "onClick: " + "failure"))
                .error((code, msg) -> Log.e(TAG, "onClick: " + msg))
                .build();
        // Sent with upload so the multipart form above becomes the request body. The raw reply
        // goes to iSuccess.
        pexipRestClient.upload();
    }


}
