/*
 * Logs in, has the stub server expire every access token, then opens Home. Home's requests fail
 * with the expired token, the app renews it and the requests are retried. Home showing the meeting
 * list proves the retry, and a changed token in preferences that matches a recorded tokenRefresh
 * event proves the renewal.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.junit.Test;

/** An expired access token (HTTP 413) is renewed through /appapi/oauth/token and the call retried. */
public class TokenRenewalJobTest extends AppTestBase {

    @Test
    public void homeLoadsAfterTheTokenIsRenewed() throws Exception {
        login("13800000002", "abc12345");
        // The token is captured before expiry so it can be compared with the one stored after
        // renewal.
        String expired = SharedPreferencesUtil.getUserLoginInfo().getAccessToken();
        server.expireAccessTokens();
        View home = launch(HomeActivity.class, new Intent()).getWindow().getDecorView();
        // "产品周会" appears only once the retried meeting request succeeds.
        waitUntil("my meetings", () -> visibleText(home).contains("产品周会"));
        String renewed = SharedPreferencesUtil.getUserLoginInfo().getAccessToken();
        assertNotEquals(expired, renewed);
        assertTrue(server.events("tokenRefresh").stream().anyMatch(e -> renewed.equals(e.get("accessToken").getAsString())));
        // Home's requests that met the expired token together share one renewal.
        assertEquals(1, server.events("tokenRefresh").size());
    }
}
