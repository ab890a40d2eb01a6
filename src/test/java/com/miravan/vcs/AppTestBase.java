package com.miravan.vcs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.compat.Compatibility;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravan.vcs.data.bean.requestmodel.LoginRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.LoginResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.login.StartActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.webrtcdemo.CallRtcActivity;
import com.miravan.vcs.webrtcdemo.LoginRtcActivity;
import com.miravan.vcs.webrtcdemo.util.RtcUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Set-up shared by the tests and the start: prosody and the stub server run once per sandbox, the
 * base-URL setting points at the stub server, and the helpers run the main looper while the
 * network answers on other threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdkToast.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();
    private static final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void pointAtStubServer() throws Exception {
        if (server == null) {
            Process p = new ProcessBuilder("bash", "stubs/xmpp/xmpp.sh", "start").inheritIO().start();
            if (p.waitFor() != 0) {
                fail("prosody did not start");
            }
            server = StubServer.start(0);
        }
        // ButterKnife re-enables clicks by a post to the main looper; a test that ended before it
        // ran would leave every later click in this JVM ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        SharedPreferencesUtil.setBaseUrl(server.baseUrl());
        AppUtils.refreshBaseUrl(server.baseUrl());
        RtcUserInfo.setRtcUserBaseUrl(server.baseUrl());
        // The host's part, as Android does it: behaviour changes follow the manifest's target SDK,
        // and the services that the app started (AppApplication's LogService) run.
        Compatibility.setBehaviorChangeDelegate(new Compatibility.BehaviorChangeDelegate() {
            @Override
            public boolean isChangeEnabled(long changeId) {
                return changeId != TargetSdkToast.CHANGE_TEXT_TOASTS_IN_THE_SYSTEM
                        || app().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
            }
        });
        Intent started;
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            services.add(Robolectric.buildService(cls, started).create().startCommand(0, 1));
        }
    }

    /**
     * The app's static state outlives a test in this JVM: the XMPP session and the screens'
     * static instances go, so that a later login as the same user is not taken for a login on
     * another device.
     */
    @After
    public void leaveXmpp() {
        // The services end first, while the screens that their looper turn may call back stand.
        for (ServiceController<?> c : services) {
            try {
                c.destroy();
            } catch (RuntimeException e) {
                // thrown by a screen's pending work, which ends with the screen below
            }
        }
        // Screens that outlive their test would still act on its events (a call screen hearing
        // that its meeting ended would release the next test's token): they end here.
        for (ActivityController<?> c : launched) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // a screen that can't end cleanly here has nothing left to act on
            }
        }
        launched.clear();
        services.clear();
        if (AppApplication.xmppConnection != null) {
            AppApplication.xmppConnection.disconnect();
            AppApplication.xmppConnection = null;
        }
        Globals.setMuc(null);
        Globals.setAppointCidName(null, null, null); // the meeting that a join screen picked
        HomeActivity.instance = null;
        StartActivity.instance = null;
        AppointNumbActivity.instance = null;
        CallRtcActivity.instance = null;
        LoginRtcActivity.instance = null;
    }

    /** Stores a login as LoginPresenter does: P/user/login, then GET P/user. */
    protected static void login(String username, String password) {
        LoginRequest request = new LoginRequest(username, password);
        Object[] answer = new Object[2];
        UserApiService.getInstance().login(request).subscribe(r -> answer[0] = r, e -> fail("login: " + e));
        waitUntil("the login", () -> answer[0] != null);
        AppUtils.onSucceed_login(request, (LoginResponse) answer[0]);
        UserApiService.getInstance().getUserInfo().subscribe(r -> answer[1] = r, e -> fail("user info: " + e));
        waitUntil("the user info", () -> answer[1] != null);
        AppUtils.onSucceed_getUserInfo((UserInfoResponse) answer[1]);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    /**
     * Waits for the next activity of the app that it starts and brings it up as Android would;
     * intents for the system (permission requests, the launcher) are passed over.
     */
    protected static Activity next() throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return launch(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
    }

    /** As next(), failing unless the activity is of the expected class. */
    protected static <T extends Activity> T next(Class<T> expected) throws ClassNotFoundException {
        Activity a = next();
        if (!expected.isInstance(a)) {
            fail("expected " + expected.getSimpleName() + " but " + a.getClass().getName() + " started");
        }
        return expected.cast(a);
    }

    /** The text of every shown TextView below the view, one line each. */
    protected static String visibleText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    protected static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
