/*
 * Static helpers around the user session: moving to the login or home screen, checking form input
 * with a toast on each failure, reading and writing login state through SharedPreferencesUtil,
 * pushing the base URL and access token to every API service singleton, clearing state on logout,
 * and routing scanned QR codes to screens. The stored login type is one of the codes 101, 102 or
 * 103. convertLoginType maps the server's 1-3 to these codes, and isLogined accepts only these
 * three, so storing 0 logs the user out. After a login succeeds, the onSucceed_* methods must be
 * called so that stored state and the service tokens stay in step.
 */
package com.miravan.vcs.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.requestmodel.LoginRequestWechat;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.WechatUserInfo;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.live.LiveAndVideoActivity;
import com.miravan.vcs.modules.login.LoginActivity;
import com.miravan.vcs.modules.login.QRCodeLoginConfirmActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.network.service.AddressApiService;
import com.miravan.vcs.network.service.AppointmentApiService;
import com.miravan.vcs.network.service.EntApiService;
import com.miravan.vcs.network.service.MiscApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.network.service.VideoLiveService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * A null activity is ignored. The caller is finished after the slide animation, so it is
     * removed from the back stack.
     */
    public static void gotoLogin(Activity activity) {
        if (activity == null)
            return;

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_right);
        activity.finish();
    }

    /**
     * Same steps as gotoLogin, but the target is HomeActivity.
     */
    public static void gotoHome(Activity activity) {
        if (activity == null)
            return;

        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_right);
        activity.finish();
    }

    /**
     * loginType is only logged. The result depends on entId alone: a positive entId gives 101, and
     * zero or a negative entId gives 102. userInfo must not be null.
     */
    public static int getUserType(int loginType, UserInfo userInfo) {
        LogUtil.i(TAG, "getUserType(): loginType = " + loginType);
        LogUtil.i(TAG, "getUserType(): entId = " + userInfo.getEntId());

        return userInfo.getEntId() > 0 ? 101 : 102;
    }

    /**
     * Returns true only when entId > 0 and userType == 1. Every other combination, including entId
     * 0 with userType 2, returns false.
     */
    public static boolean isEntUser() {
        UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
        LogUtil.i(TAG, "isEntUser(): entId = " + userInfo.getEntId() + " userType = " + userInfo.getUserType());
        if (userInfo.getEntId() > 0 && userInfo.getUserType() == 1)
            return true;
        if (userInfo.getEntId() == 0 && userInfo.getUserType() == 2)
            return false;
        return false;
    }

    /**
     * 103 is the code that onSucceed_wxLogin stores and that convertLoginType produces for server
     * type 3.
     */
    public static boolean isWechatUser() {
        return SharedPreferencesUtil.getLoginType() == 103;
    }

    /**
     * 检测手机号码
     */
    public static boolean checkMobileNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            Utils.showToast("手机号不能为空");
            return false;
        }

        // Needs exactly 11 characters, all digits, with a leading 1. Ten digits gets the length
        // toast, and eleven digits starting with 2 gets the illegal-number toast.
        if (mobile.length() == 11 && StringUtil.isAllDigit(mobile)) {
            if (mobile.startsWith("1")) {
                return true;
            }
            Utils.showToast("非法的手机号");
            return false;
        }

        Utils.showToast("手机号应该是 11 位数字");
        return false;
    }

    /**
     * 检测邮箱号
     */
    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            Utils.showToast("邮箱不能为空");
            return false;
        }

        int atIndex = email.indexOf("@");
        int dotIndex = email.lastIndexOf(".");

        if (atIndex != -1 && dotIndex != -1 && atIndex <= dotIndex)
            return true;

        Utils.showToast("非法的邮箱");
        return false;
    }

    /**
     * 检测手机号码或邮箱号
     */
    public static boolean checkMobileNumberOrEmail(String account) {
        if (TextUtils.isEmpty(account)) {
            Utils.showToast("用户名不能为空");
            return false;
        }

        // Input made only of digits must follow the phone rule. Anything else gets a looser email
        // check than checkEmail: it uses the first '.' with no check on order, so "a.b@c" passes
        // here. Each failing branch shows its toast and falls through to return false.
        if (StringUtil.isAllDigit(account)) {
            // 是手机号
            if (account.length() == 11 && account.startsWith("1"))
                return true;

            Utils.showToast("非法的手机号");
        } else {
            // 是邮箱号
            int atIndex = account.indexOf("@");
            int dotIndex = account.indexOf(".");

            if (atIndex != -1 && dotIndex != -1)
                return true;

            Utils.showToast("非法的邮箱");
        }
        return false;
    }

    /**
     * 检测密码
     */
    public static boolean checkPassword(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            Utils.showToast("密码不能为空");
            return false;
        }

        // Spaces are checked before length, so "12 34" reports the space error rather than the
        // length error. The allowed length is 6 to 20, both ends included.
        if (passWord.contains(" ")) {
            Utils.showToast("密码不能包含空格");
            return false;
        }

        if (passWord.length() >= 6 && passWord.length() <= 20)
            return true;

        Utils.showToast("密码长度为 6-20 位字符");
        return false;
    }

    /**
     * 检测验证码
     */
    public static boolean checkVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            Utils.showToast("验证码不能为空");
            return false;
        }

        // Only the length is checked, so any six characters pass.
        if (verifyCode.length() != 6) {
            Utils.showToast("验证码应该是 6 位数字");
            return false;
        }
        return true;
    }

    /**
     * 判断版本保存的数据是否兼容
     */
    public static boolean isVersionDataCompat() {
        String spVersion = SharedPreferencesUtil.getVersionName();
        String apkVersion = Utils.getApkVersionName(Utils.getApplicationContext());

        LogUtil.i(TAG, "isVersionDataCompat(): spVersion=" + spVersion + " apkVersion=" + apkVersion);

        // A missing stored version counts as incompatible. Otherwise only the first three
        // characters are compared: stored "2.1.5" and apk "2.1.9" both give "2.1" and match, while
        // "2.2.0" against "2.1.9" does not. Both strings need at least three characters for
        // substring to work.
        if (TextUtils.isEmpty(spVersion))
            return false;

        // 只比较版本号的前三位字符
        return  spVersion.substring(0, 3).equals(apkVersion.substring(0, 3));
    }

    /**
     * clearLoginAndUserInfo stores 0, which is none of these codes, so it makes this return false.
     */
    public static boolean isLogined() {
        int loginType = SharedPreferencesUtil.getLoginType();

        return loginType == 101 || loginType == 102 || loginType == 103;
    }

    /**
     * Returns an empty string when the user is not logged in or no login info is stored.
     */
    public static String getAccessToken() {
        if (!isLogined())
            return "";

        UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
        return userLoginInfo != null ? userLoginInfo.getAccessToken() : "";
    }

    /**
     * The WeChat avatar is used only for login type 103 with bindWx 1: a URL starting with "http"
     * is loaded by Glide, any other URL gets the default image, and with no stored WeChat info
     * both views are left as they are. Otherwise tvName shows the first character of the name, and
     * the image is a color resource chosen from that name. The default image is used when no name
     * is stored.
     */
    public static void setUserPhoto(Activity activity, int loginType, int bindWx, ImageView ivUserPhoto, TextView tvName) {
        if (loginType == 103 && bindWx == 1) {
            WechatUserInfo wechatUserInfo = SharedPreferencesUtil.getWechatUserInfo();
            if (wechatUserInfo != null) {
                String url = wechatUserInfo.getIconUrl();
                if (!TextUtils.isEmpty(url) && url.startsWith("http"))
                    Glide.with(activity).load(url).into(ivUserPhoto);
                else
                    ivUserPhoto.setImageResource(R.drawable.img_wechat_default);
            }
        } else {
            UserInfo userInfo = SharedPreferencesUtil.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                tvName.setText("" + userInfo.getName().charAt(0));
                ivUserPhoto.setImageResource(Utils.getColorByName(userInfo.getName()));
            }
            else
                ivUserPhoto.setImageResource(R.drawable.img_wechat_default);
        }
    }

    /**
     * The manager is updated first, then each service singleton. A service missing here and in
     * refreshToken would keep the old URL and token.
     */
    public static void refreshBaseUrl(String baseUrl) {
        RetrofitApiManager.getInstance().setBaseUrl(baseUrl);
        UserApiService.getInstance().refreshBaseUrl(baseUrl);
        EntApiService.getInstance().refreshBaseUrl(baseUrl);
        AddressApiService.getInstance().refreshBaseUrl(baseUrl);
        AppointmentApiService.getInstance().refreshBaseUrl(baseUrl);
        VideoLiveService.getInstance().refreshBaseUrl(baseUrl);
        MiscApiService.getInstance().refreshBaseUrl(baseUrl);
    }

    /**
     * Only the six services get the token; RetrofitApiManager is not touched here.
     */
    public static void refreshToken(String accessToken) {
        UserApiService.getInstance().refreshToken(accessToken);
        EntApiService.getInstance().refreshToken(accessToken);
        AddressApiService.getInstance().refreshToken(accessToken);
        AppointmentApiService.getInstance().refreshToken(accessToken);
        VideoLiveService.getInstance().refreshToken(accessToken);
        MiscApiService.getInstance().refreshToken(accessToken);
    }

    /**
     * Saves the request, the login info, the mapped login type and the username, then pushes the
     * token. An unknown server login type maps to 0, so isLogined would report false even though
     * the token has been pushed.
     */
    public static void onSucceed_login(LoginRequest request, LoginResponse response) {
        SharedPreferencesUtil.setLoginRequest(request);
        SharedPreferencesUtil.setUserLoginInfo(response.data);
        SharedPreferencesUtil.setLoginType(convertLoginType(response.data.getLoginType()));
        SharedPreferencesUtil.setLastLoginUsername(request.getUsername());
        refreshToken(response.data.getAccessToken());
    }

    /**
     * The type is fixed at 103 rather than converted, and no username is saved here.
     * onSucceed_getUserInfo later records the mobile number when the WeChat account is bound.
     */
    public static void onSucceed_wxLogin(LoginRequestWechat request, LoginResponse response) {
        SharedPreferencesUtil.setLoginRequestWechat(request);
        SharedPreferencesUtil.setUserLoginInfo(response.data);
        SharedPreferencesUtil.setLoginType(103);
        refreshToken(response.data.getAccessToken());
    }

    /**
     * For a WeChat login with a bound account, the profile's mobile number becomes the last login
     * username.
     */
    public static void onSucceed_getUserInfo(UserInfoResponse response) {
        SharedPreferencesUtil.setUserInfo(response.data);
        if (SharedPreferencesUtil.getLoginType() == 103 && response.data.getBindWx() == 1)
            SharedPreferencesUtil.setLastLoginUsername(response.data.getMobile());
    }

    /**
     * Logout is only local cleanup, done through clearLoginAndUserInfo.
     */
    public static void doLogout(Activity activity) {
        clearLoginAndUserInfo(activity);
    }

    /**
     * Setting type 0 comes first so isLogined turns false. Then the saved requests, login info and
     * profile are cleared, and the room, appointment-search, video-search and setting entries are
     * overwritten with GsonTools' serialized null. Last, the stored WeChat info is cleared and the
     * WeChat authorization is revoked.
     */
    public static void clearLoginAndUserInfo(Activity activity) {
        LogUtil.i(TAG, "clearLoginAndUserInfo()");
        SharedPreferencesUtil.setLoginType(0);
        SharedPreferencesUtil.clearLoginRequest();
        SharedPreferencesUtil.clearLoginRequestWechat();
        SharedPreferencesUtil.clearUserLoginInfo();
        SharedPreferencesUtil.clearUserInfo();
        SharedPreferencesTools.getSPInstance(activity).setSharedPreferences("historyRoomName","historyRoomKey",GsonTools.objectToJson(null));
        SharedPreferencesTools.getSPInstance(activity).setSharedPreferences("historySearchAppointName","historySearchAppointKey",GsonTools.objectToJson(null));
        SharedPreferencesTools.getSPInstance(activity).setSharedPreferences("historySearchVideoName","historySearchVideoKey",GsonTools.objectToJson(null));
        SharedPreferencesTools.getSPInstance(activity).setSharedPreferences("settingName","settingKey",GsonTools.objectToJson(null));

        SharedPreferencesUtil.clearWechatUserInfo();
        cancelWXAuth(activity);
    }

    /**
     * deleteOauth is called only when UMeng reports WeChat as authorized. Every callback only
     * logs, so the caller is never told whether revocation succeeded.
     */
    public static void cancelWXAuth(Activity activity) {
        UMShareAPI umShareAPI = UMShareAPI.get(Utils.getApplicationContext());
        if (umShareAPI.isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
            umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtil.i(TAG, "取消微信授权 onStart()");
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    LogUtil.i(TAG, "取消微信授权 onComplete()");
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LogUtil.i(TAG, "取消微信授权 onError()");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LogUtil.i(TAG, "取消微信授权 onCancel()");
                }
            });
        }
    }

    /**
     * The "type" parameter chooses the screen: "0" or "3" opens QR login confirmation with uid,
     * "1" joins a meeting with number and password, "2" opens a live room, and any other value
     * shows an unrecognized-code toast.
     */
    public static void handleQRCode(Activity activity, String result) {
        String type = Utils.getValueByNameFromUrl(result, "type");

        switch (type) {
            case "0":
            case "3": {
                String uid = Utils.getValueByNameFromUrl(result, "uid");
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(activity, QRCodeLoginConfirmActivity.class);
                    intent.putExtra("uid", uid);
                    // In this case type is "0" or "3", so parseInt gives 0 or 3.
                    intent.putExtra("type", Integer.parseInt(type));
                    activity.startActivity(intent);
                }
                break;
            }
            case "1": {
                String meetingNumber = Utils.getValueByNameFromUrl(result, "number");
                String meetingPassword = Utils.getValueByNameFromUrl(result, "password");

                if (!TextUtils.isEmpty(meetingNumber)) {
                    Intent intent = new Intent(activity, AppointNumbActivity.class);
                    intent.putExtra("meetingNumber", meetingNumber);
                    intent.putExtra("meetingPassword", meetingPassword);
                    intent.putExtra("isLogined", true);
                    activity.startActivity(intent);
                } else {
                    Utils.showToast("会议号为空");
                }
                break;
            }
            case "2": {
                String liveId = Utils.getValueByNameFromUrl(result, "id");
                Utils.getValueByNameFromUrl(result, "password");
                String isExistPwd = Utils.getValueByNameFromUrl(result, "isExistPwd");

                if (!TextUtils.isEmpty(liveId)) {
                    Intent intent = new Intent(activity, LiveAndVideoActivity.class);
                    intent.putExtra("liveVideoName", "");
                    // Only "1" marks the room as password-protected. isExistPwd must not be null,
                    // since equals is called on it.
                    intent.putExtra("liveIsHasPassword", isExistPwd.equals("1")? true : false);
                    intent.putExtra("LiveVideoId", liveId);
                    intent.putExtra("liveVideoType", 1);
                    activity.startActivity(intent);
                } else {
                    Utils.showToast("直播房间号为空");
                }
                break;
            }
            default:
                Utils.showToast("无法识别的二维码");
                break;
        }
    }

    /**
     * Maps server codes 1, 2 and 3 to 101, 102 and 103. Any other value gives 0, which isLogined
     * treats as logged out.
     */
    public static int convertLoginType(int type) {
        int loginType = 0;

        switch (type) {
            case 1:
                loginType = 101;
                break;

            case 2:
                loginType = 102;
                break;

            case 3:
                loginType = 103;
                break;
        }

        return loginType;
    }

}
