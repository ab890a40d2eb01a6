/*
 * Checks what HomeActivity shows for each kind of user and how it reacts to XMPP pushes sent by
 * the test server. The enterprise user sees the update dialog and four tabs with rooms and
 * enterprise contacts; the personal user gets a join-an-enterprise panel on the rooms tab and the
 * support centre. The push test registers this instance on the default EventBus so onApplyAnswer
 * collects the apply answers the app posts, and json() builds each push payload.
 */
package com.miravan.vcs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.ApplyToMeetingResponse;
import com.miravan.vcs.modules.call.CallIncomingActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The home shell's tabs by user kind, the update dialog, and the pushes HomeActivity handles. */
public class HomeShellJobTest extends HomeTestBase {

    @Test
    public void enterpriseUserSeesUpdateDialogRoomsAndEnterpriseContacts() {
        HomeActivity home = home("13800000001").get();
        waitUntil("the update dialog", () -> shownDialog() != null);
        String dialog = visibleText(shownDialog().getWindow().getDecorView());
        // The dialog text is the failure message, so a miss shows what the dialog said.
        assertTrue(dialog, dialog.contains("有新版本") && dialog.contains("1. 会议体验优化") && dialog.contains("取消"));
        shownDialog().dismiss();
        // The four tab labels must appear in this order as one block of shown text.
        assertTrue(visibleText(root(home)).contains("首页\n会议室\n通讯录\n我的"));
        click(home, "会议室");
        waitForText(home, "一号会议室");
        click(home, "通讯录");
        waitForText(home, "研发部 (2)");
        click(home, "我的");
        waitForText(home, "张伟");
    }

    @Test
    public void personalUserHasNoRoomsAndGetsTheSupportCentre() {
        HomeActivity home = home("13900000005").get();
        click(home, "会议室");
        waitForText(home, "要访问此功能，您需要加入/创建企业");
        click(home, "通讯录");
        waitForText(home, "客服支持中心");
        click(home, "会议室"); // back on the tab, the panel stays
        // Waiting for the support-centre row to disappear confirms the tab switch took place
        // before the panel is checked.
        waitUntil("the rooms tab", () -> frame() && !visibleText(root(home)).contains("客服支持中心"));
        assertTrue(visibleText(root(home)).contains("要访问此功能，您需要加入/创建企业"));
    }

    /**
     * Filled by onApplyAnswer; JUnit makes a new instance per test, so each test starts with it
     * empty.
     */
    private final List<ApplyToMeetingResponse> applyAnswers = new ArrayList<>();

    @Subscribe
    public void onApplyAnswer(ApplyToMeetingResponse answer) {
        applyAnswers.add(answer);
    }

    @Test
    public void pushesMarkMessagesRefreshContactsRingAndAnswerApplications() throws Exception {
        HomeActivity home = homeOnXmpp("13800000001").get();
        // Registered before the apply pushes are sent, so both answers are caught.
        EventBus.getDefault().register(this);
        // The message icon is the first child of the title bar's second child; this path follows
        // that layout.
        ImageView messages = (ImageView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.title_bar)).getChildAt(1)).getChildAt(0);
        server.push(1001, 3029, null);
        // getCreatedFromResId tells which drawable the icon was set from, so the wait ends once
        // the new-message image shows.
        waitUntil("the new-message icon", () -> shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.ic_message_new);

        click(home, "通讯录");
        waitForText(home, "李娜");
        // Adding 1003 before the 3019 push makes the refreshed list show a third person; removing
        // index 1 afterwards takes 1003 out again, leaving the seed list [1002].
        server.user("1001").getAsJsonArray("favourites").add(1003);
        server.push(1001, 3019, json("versionTime", "2"));
        waitForText(home, "王强");
        server.user("1001").getAsJsonArray("favourites").remove(1);

        server.push(1001, 3036, json("roomNumber", "8001003"));
        server.push(1001, 3037, null);
        // The 3036 and 3037 pushes each yield one answer, in send order, so the second carries
        // msgType 3037.
        waitUntil("both apply answers", () -> applyAnswers.size() == 2);
        assertEquals(3037, applyAnswers.get(1).msgType);

        // roomNumber goes in as a number and comes out as a string extra on the ringing screen.
        server.push(1001, 3023, json("conferenceName", "产品周会", "roomNumber", 8001001, "password", "1234"));
        CallIncomingActivity ring = next(CallIncomingActivity.class);
        assertEquals("8001001", ring.getIntent().getStringExtra("appointmentId"));
        assertEquals("1234", ring.getIntent().getStringExtra("appointmentPassword"));
    }

    @Test
    public void forcedLogoutPushesShowTheirReasonOnTheStartScreen() throws Exception {
        // Each pair is a push type and the tip it carries; every pass builds a fresh home, expects
        // StartActivity with the tip as the dialog's first line and no stored login, then destroys
        // that home.
        Object[][] cases = {{3002, "您的密码被修改，请重新登录"}, {3006, "您的账号被冻结"}, {3007, "账号异常，请联系管理员"},
                {3008, "您的账号已在其他设备解除绑定"}, {3011, "您的企业被冻结"}, {3028, "您已升级为企业用户，请重新登录"}};
        for (Object[] c : cases) {
            ActivityController<HomeActivity> home = homeOnXmpp("13800000001");
            server.push(1001, (Integer) c[0], json("alertTip", c[1], "deviceToken", ""));
            StartActivity start = next(StartActivity.class);
            assertEquals(c[1], visibleText(shownDialog().getWindow().getDecorView()).split("\n")[0]);
            assertEquals(null, com.miravan.vcs.util.SharedPreferencesUtil.getUserLoginInfo());
            home.destroy();
        }
    }

    /**
     * Pairs keys with values: each even index is a key and the next its value; Numbers stay
     * numeric and anything else is cast to String. For example json("roomNumber", 8001001,
     * "password", "1234") gives {"roomNumber":8001001,"password":"1234"}; an odd count fails on
     * the last key's missing value.
     */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) {
                o.addProperty((String) kv[i], (Number) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], (String) kv[i + 1]);
            }
        }
        return o;
    }
}
