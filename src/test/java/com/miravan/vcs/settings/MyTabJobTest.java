/*
 * Tests the My tab screens, the messages list and the server domain screen against stub servers.
 * Read-only tests use the base class's shared server; tests that change seed data call ownServer,
 * which starts a separate server and points the app at it, and @After stops it. Most tests begin
 * with myTab, which logs in, launches Home, waits for its update offer and opens the My tab.
 * Helpers pick up started activities, read text and icons, wait for toasts, click RecyclerView
 * rows and check that uploaded logs match the log file LogService writes.
 */
package com.miravan.vcs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.appoint.MessageActivity;
import com.miravan.vcs.modules.login.LoginActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.ChangePasswordActivity;
import com.miravan.vcs.modules.other.CreateEnterpriseActivity;
import com.miravan.vcs.modules.other.FeedBackActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.modules.other.ManagementPlatformActivity;
import com.miravan.vcs.modules.other.NetworkCheckActivity;
import com.miravan.vcs.modules.other.SettingActivity;
import com.miravan.vcs.modules.other.SettingDomainActivity;
import com.miravan.vcs.modules.other.WebActivity;
import com.miravan.vcs.modules.user.UserInfoActivity;
import com.miravan.vcs.rallavex.LogService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.webrtcdemo.util.RtcUserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stubserver.StubServer;

/** The screens of the My tab (and the messages and server domain screens). */
public class MyTabJobTest extends AppTestBase {
    private StubServer own;

    /**
     * Stopped after each test so the next one gets fresh seed data from a new server.
     */
    @After
    public void stopOwnServer() {
        if (own != null) {
            own.stop();
        }
    }

    /** A fresh server (without XMPP pushes) for a test that changes the seed data. */
    private StubServer ownServer() {
        // The property is set only around start, so this server comes up without XMPP pushes and
        // later servers fall back to their default.
        System.setProperty("stub.xmpp", "false");
        own = StubServer.start(0);
        System.clearProperty("stub.xmpp");
        // The stored setting, AppUtils and RtcUserInfo each hold a base URL; all three are pointed
        // at the new server.
        SharedPreferencesUtil.setBaseUrl(own.baseUrl());
        AppUtils.refreshBaseUrl(own.baseUrl());
        RtcUserInfo.setRtcUserBaseUrl(own.baseUrl());
        return own;
    }

    /** Logs in and opens Home's My tab. */
    private static HomeActivity myTab(String user) {
        login(user, "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        // Home offers the server's newer version first; later dialogs show above that offer.
        waitUntil("the update offer", () -> shownDialog() != null);
        home.findViewById(R.id.llPersonal).performClick();
        waitUntil("the My tab", () -> home.findViewById(R.id.ll_user_setting_fg) != null);
        return home;
    }

    /** The activity that the last click started, brought up with its controller (to destroy it later). */
    private static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        // Takes the intent of the last started activity and checks its class before building it;
        // returning the controller lets a test pause, stop and destroy the activity itself.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static String text(Activity a) {
        // All visible text of the activity's window, as produced by visibleText.
        return visibleText(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls because toasts come from asynchronous replies; only the latest toast is compared,
     * exactly.
     */
    private static void toastIs(String expected) {
        waitUntil("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the list out and clicks (or long-clicks) its row. */
    private static void clickRow(RecyclerView list, int position, boolean longClick) {
        // Without a measure and layout pass the RecyclerView creates no rows, and
        // findViewByPosition returns null; 1080×1920 gives room for the seeded rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        // longClick chooses a long click (for a row's context dialog) over a plain click.
        if (longClick) {
            row.performLongClick();
        } else {
            row.performClick();
        }
    }

    @Test
    public void myTabOpensUserInfoWithCallRecordsManagementAndTerms() throws Exception {
        // Uses the shared server: this test only reads.
        HomeActivity home = myTab("13800000001");
        home.findViewById(R.id.rl_user_info_fg).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        RecyclerView records = info.findViewById(R.id.rcv_call_records);
        // Two seeded call records.
        waitUntil("the call records", () -> records.getAdapter().getItemCount() == 2);
        // (?s) lets .* span lines, so the labels and values only need to appear in this order.
        assertTrue(text(info), text(info).matches("(?s).*姓名\n张伟\n.*M001\n企业\n米拉万科技\n.*一号会议室\n45:10\n.*王强\n呼出未接通\n.*"));
        View outgoing = records.getChildAt(1).findViewById(R.id.iv_status_call_records_item);
        // The second record is an outgoing call and shows the outgoing icon as its background.
        assertEquals(R.drawable.ic_callout, shadowOf(outgoing.getBackground()).getCreatedFromResId());

        home.findViewById(R.id.ll_management_platform).performClick();
        // The management platform screen's tip names the server's base URL.
        assertTrue(text(next(ManagementPlatformActivity.class), R.id.tv_tip).contains(server.baseUrl()));

        home.findViewById(R.id.tv_svoc_privacyTerms).performClick();
        WebActivity web = next(WebActivity.class);
        assertTrue(text(web).contains("隐私政策"));
        // The page is the WebView added as the container's first child; the URL it last loaded is
        // checked.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.ll_web_view_ac)).getChildAt(0);
        assertEquals("https://www.company.example/about1/Privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsShowTheServersValuesAndSendTheChoiceOnLeaving() throws Exception {
        StubServer s = ownServer();
        myTab("13800000001").findViewById(R.id.ll_user_setting_fg).performClick();
        ActivityController<SettingActivity> c = started(SettingActivity.class);
        SettingActivity settings = c.get();
        // The screen fills in the server's stored values: 1024kbps on wireless and audio only on
        // mobile.
        waitUntil("the server's settings", () -> text(settings, R.id.tv_byte_wireless).equals("1024kbps"));
        assertEquals("仅限音频", text(settings, R.id.tv_byte_mobile));

        settings.findViewById(R.id.ll_byte_wireless).performClick();
        // Item 5 of the rate list gives 768kbps, shown at once.
        shadowOf((AlertDialog) shownDialog()).clickOnItem(5);
        assertEquals("768kbps", text(settings, R.id.tv_byte_wireless));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a post
        settings.findViewById(R.id.ll_byte_wireless).performClick();
        shadowOf((AlertDialog) shownDialog()).clickOnItem(0); // audio only: video off, the rate stays
        // Leaving the screen sends the settings; two settings events are expected, and the stored
        // values combine both picks: rate 768 with the camera off.
        c.pause().stop().destroy();
        waitUntil("the settings sent", () -> s.events("settings").size() == 2);
        JsonObject stored = s.user("13800000001").getAsJsonObject("settings");
        assertEquals("768", stored.getAsJsonObject("wifi").get("callRate").getAsString());
        assertEquals(0, stored.getAsJsonObject("wifi").get("openCamera").getAsInt());
        assertEquals(0, stored.getAsJsonObject("mobile").get("openCamera").getAsInt());
        // A new settings screen reads the stored values back: wireless shows audio only and its
        // video switch is off.
        SettingActivity again = launch(SettingActivity.class, new Intent(app(), SettingActivity.class));
        waitUntil("the stored settings", () -> text(again, R.id.tv_byte_wireless).equals("仅限音频"));
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_wireless_video)).isChecked());
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordThenChangesIt() throws Exception {
        StubServer s = ownServer();
        myTab("13800000001").findViewById(R.id.ll_user_setting_fg).performClick();
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(R.id.ll_change_password).performClick();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        ((TextView) change.findViewById(R.id.et_old_password)).setText("wrong999");
        ((TextView) change.findViewById(R.id.et_new_password)).setText("new12345");
        ((TextView) change.findViewById(R.id.et_new_password_ensure)).setText("new12345");
        // A wrong old password is refused with a toast.
        change.findViewById(R.id.btn_change_password).performClick();
        toastIs("原密码错误");

        ((TextView) change.findViewById(R.id.et_old_password)).setText("abc12345");
        // With the right old password the change succeeds, a dialog confirms it, and the server
        // stores the new password.
        change.findViewById(R.id.btn_change_password).performClick();
        toastIs("修改成功");
        assertEquals("密码修改成功", shadowOf((AlertDialog) shownDialog()).getTitle().toString());
        assertEquals("new12345", s.user("13800000001").get("password").getAsString());
    }

    @Test
    public void networkCheckShowsTheStatesAndSendsTheLogsWhileXmppIsDown() throws Exception {
        StubServer s = ownServer();
        AppApplication.exitXmpp(); // the XMPP state is static: an earlier test's session is left as a logout leaves it
        HomeActivity home = myTab("13800000003");
        // The first check must see XMPP up so it reports the network as good.
        waitUntil("the XMPP login", () -> AppApplication.getXmppStatus() == 1);
        home.findViewById(R.id.ll_network_check).performClick();
        NetworkCheckActivity check = next(NetworkCheckActivity.class);
        waitUntil("the check", () -> text(check, R.id.tv_tip).equals("网络良好，适合进行视频通讯"));
        assertEquals(R.drawable.ic_ok, icon(check, R.id.iv_xmpp_status));

        // Disconnecting the static connection makes the next check show XMPP down while the
        // network connection stays OK.
        AppApplication.xmppConnection.disconnect();
        home.findViewById(R.id.ll_network_check).performClick();
        NetworkCheckActivity again = next(NetworkCheckActivity.class);
        waitUntil("the check", () -> again.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(R.drawable.ic_nok, icon(again, R.id.iv_xmpp_status));
        assertEquals(R.drawable.ic_ok, icon(again, R.id.iv_network_connection_status));
        ((android.support.v7.app.AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog sends the logs; the tip reports success.
        waitUntil("the logs sent", () -> text(again, R.id.tv_tip).equals("日志发送成功"));
        // The key carries the user's id and phone number in the form checked by assertUploaded.
        assertUploaded(s.events("upload"), "1003_13800000003");
    }

    /**
     * The resource id the ImageView's current drawable was created from.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedbackSendsTheTextAndUploadsTheLogs() throws Exception {
        StubServer s = ownServer();
        myTab("13800000001").findViewById(R.id.ll_user_idea_fg).performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // Opening feedback asks the server for one upload token; the test waits for it before
        // sending.
        waitUntil("the upload token", () -> s.events("uploadToken").size() == 1);
        // Picks the second feedback type; the server must record type 2 below.
        feedback.findViewById(R.id.tv_feedback_02).performClick();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("会议中偶尔卡顿");
        View send = feedback.findViewById(R.id.bt_feedback_ensure);
        // Sends a down and an up event 50 ms apart at 5,5 inside the send button.
        long t = SystemClock.uptimeMillis();
        send.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        // Waits for both the confirmation dialog and the single log upload.
        waitUntil("the confirmation", () -> shownDialog() instanceof AlertDialog && s.events("upload").size() == 1);
        assertEquals("提交成功！", shadowOf((AlertDialog) shownDialog()).getTitle().toString());
        JsonObject sent = s.events("feedback").get(0);
        assertEquals("会议中偶尔卡顿", sent.get("content").getAsString());
        assertEquals(2, sent.get("type").getAsInt());
        assertUploaded(s.events("upload"), "1001_13800000001");
        toastIs("发送成功");
    }

    /** The MFW.log that LogService's logcat writes reached the upload service under the user's key. */
    private static void assertUploaded(List<JsonObject> uploads, String user) throws Exception {
        // Exactly one upload is expected.
        assertEquals(1, uploads.size());
        String key = uploads.get(0).get("key").getAsString();
        // The key is 8 digits, underscore, 6 digits, underscore, the user part and .log.
        assertTrue(key, key.matches("\\d{8}_\\d{6}_" + user + "\\.log"));
        String sent = new String(Files.readAllBytes(Paths.get(uploads.get(0).get("path").getAsString())), StandardCharsets.UTF_8);
        String written = new String(Files.readAllBytes(Paths.get(LogService.getLogFilePaths().get(0))), StandardCharsets.UTF_8);
        // The sent file must start with logcat's header and be a prefix of the file LogService
        // writes, which may have grown since the upload.
        assertTrue(sent, sent.startsWith("--------- beginning of main\n") && written.startsWith(sent));
    }

    @Test
    public void createEnterpriseThenLogoutToTheStartScreen() throws Exception {
        StubServer s = ownServer();
        // This account has no enterprise, so the My tab offers to create one.
        View myTab = myTab("13900000005").getWindow().getDecorView();
        View create = withText(myTab, "创建企业");
        // The assertion message lists the tab's visible text if the entry is missing; performClick
        // returns true only when a click listener handled it.
        assertTrue(visibleText(myTab), create != null && create.performClick());
        CreateEnterpriseActivity form = next(CreateEnterpriseActivity.class);
        ((TextView) form.findViewById(R.id.et_ent_name)).setText("晨光工作室");
        ((TextView) form.findViewById(R.id.et_ent_email)).setText("chenguang@mail.test");
        form.findViewById(R.id.btn_create_now).performClick();
        // The confirmation dialog echoes the entered email.
        waitUntil("the confirmation", () -> shownDialog() != null
                && visibleText(shownDialog().getWindow().getDecorView()).contains("chenguang@mail.test"));
        ((android.support.v7.app.AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming logs out and leads to the start screen.
        next(StartActivity.class);
        waitUntil("the logout", () -> s.events("logout").size() == 1);
        assertEquals("晨光工作室", s.events("createEnterprise").get(0).get("name").getAsString());
        // The server gave the user an enterprise id above 0, and the local login info is cleared.
        assertTrue(s.user("13900000005").get("entId").getAsInt() > 0);
        assertNull(SharedPreferencesUtil.getUserLoginInfo());
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given text, or
     * null; the instanceof test in the loop skips leaves.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void serverDomainIsStoredOnlyWhenTheNewServerAnswers() throws Exception {
        // The own server's URL is the stored one before the domain is changed.
        String before = ownServer().baseUrl();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_set_domain).performClick();
        SettingDomainActivity domain = next(SettingDomainActivity.class);
        TextView field = domain.findViewById(R.id.et_set_domain_ac);
        // Port 1 does not answer, so the address is refused and the stored URL stays the same.
        field.setText("http://127.0.0.1:1");
        domain.findViewById(R.id.bt_ensure_set_domain).performClick();
        toastIs("服务器地址有误，请重新输入");
        assertEquals(before, SharedPreferencesUtil.getBaseUrl());

        // The shared server answers, so its URL is stored.
        field.setText(server.baseUrl());
        domain.findViewById(R.id.bt_ensure_set_domain).performClick();
        toastIs("设置成功");
        assertEquals(server.baseUrl(), SharedPreferencesUtil.getBaseUrl());
    }

    @Test
    public void messagesOpenMarkReadAndDelete() throws Exception {
        StubServer s = ownServer();
        login("13800000001", "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        // The messages icon is the first child of the title bar's second child.
        ViewGroup titleLeft = (ViewGroup) ((ViewGroup) home.findViewById(R.id.title_bar)).getChildAt(1);
        titleLeft.getChildAt(0).performClick();
        MessageActivity messages = next(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcv_message_list_ac);
        // A fresh server holds three seeded messages.
        waitUntil("the messages", () -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 0, false);
        WebView page = (WebView) ((ViewGroup) next(WebActivity.class).findViewById(R.id.ll_web_view_ac)).getChildAt(0);
        // The first row opens message 1's page, and the server then marks it read.
        assertEquals(s.baseUrl() + "/appapi/app-api/v1.4/messages/1", shadowOf(page).getLastLoadedUrl());
        waitUntil("the message marked read", () -> message(s, 1).get("isRead").getAsInt() == 1);

        clickRow(list, 2, true);
        ((android.support.v7.app.AlertDialog) shownDialog()).getListView().performItemClick(null, 1, 1);
        toastIs("删除成功");
        waitUntil("the list without it", () -> list.getAdapter().getItemCount() == 2);
        assertNull(message(s, 3));
    }

    /**
     * Scans the server's messages array by msgId; null when none matches, which is how deletion is
     * checked.
     */
    private static JsonObject message(StubServer s, int id) {
        for (JsonElement m : s.state().getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("msgId").getAsInt() == id) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }
}
