/*
 * Drives the appointment list and its search through real screens against the test server, and
 * reads each result from the visible text of the screen. The first test goes from home to the list
 * and switches between the upcoming and ended tabs, checking which rows show where. It then joins
 * the first upcoming row and checks both the call screen's room and the server's join event. The
 * second test searches ended appointments by keyword and checks that the keyword is kept in shared
 * preferences and shown again by a newly launched search screen.
 */
package com.miravan.vcs.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.appoint.AppointListActivity;
import com.miravan.vcs.modules.appoint.AppointSearchActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.SharedPreferencesTools;

import org.junit.Test;

/** The appointment list opened from the home tab, its tabs, join and the search of ended ones. */
public class AppointListJobTest extends AppointTestBase {

    @Test
    public void upcomingAndEndedTabsShowTheirRowsAndJoinOpensTheCall() throws Exception {
        login("13800000003", "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        // The more button sits inside the home pager and may not exist right after launch, so the
        // click waits for it.
        waitUntil("the home pager", () -> home.findViewById(R.id.ll_appointment_more) != null);
        home.findViewById(R.id.ll_appointment_more).performClick();
        AppointListActivity list = next(AppointListActivity.class);
        waitUntil("the upcoming rows", () -> text(list).contains("技术分享会"));
        assertTrue(text(list).contains("产品周会"));

        // Switching to ended and straight back: the ended answer must not land in the upcoming tab.
        list.findViewById(R.id.ll_end_fg).performClick();
        // A frame passes between the two tab clicks so the second click is not lost. settle() then
        // gives the ended request a full second to answer, so an ended title landing in the
        // upcoming tab would have time to show.
        idle();
        list.findViewById(R.id.ll_not_join_fg).performClick();
        settle();
        assertTrue(text(list).contains("技术分享会"));
        assertFalse(text(list).contains("项目复盘"));

        list.findViewById(R.id.ll_end_fg).performClick();
        waitUntil("the ended rows", () -> text(list).contains("项目复盘"));
        assertTrue(text(list).contains("客户需求沟通"));
        assertFalse(text(list).contains("技术分享会"));

        list.findViewById(R.id.ll_not_join_fg).performClick();
        waitUntil("the upcoming rows", () -> text(list).contains("技术分享会"));
        RecyclerView rows = list.findViewById(R.id.rcv_appoint_list);
        // A view holder exists only after layout, so the join button of row 0 is looked up only
        // once the list has laid that row out.
        waitUntil("the join button", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_join_layout_list_item).performClick();
        assertCallOpens("8001002");
        // The last element of the recorded join events is the one this click produced.
        assertEquals(1003, server.events("join").get(server.events("join").size() - 1).get("userId").getAsInt());
    }

    @Test
    public void searchOfEndedOnesFindsByKeywordAndKeepsTheHistory() throws Exception {
        login("13800000001", "abc12345");
        // Launching the list directly skips the home screen; the ended tab is selected before
        // search opens.
        AppointListActivity list = launch(AppointListActivity.class, new Intent());
        list.findViewById(R.id.ll_end_fg).performClick();
        idle();
        list.findViewById(R.id.ll_search_appoint_list_ac).performClick();
        AppointSearchActivity search = next(AppointSearchActivity.class);
        EditText box = search.findViewById(R.id.et_appoint_search_ac);
        box.setText("复盘");
        pressEnter(box);
        waitUntil("the found row", () -> text(search).contains("项目复盘"));
        assertFalse(text(search).contains("客户需求沟通"));
        // The search keeps its history under this preference name and key, and the check only
        // needs the keyword anywhere in the stored string.
        String kept = SharedPreferencesTools.getSPInstance(app()).getSharedPreferences("historySearchAppointName", "historySearchAppointKey");
        assertTrue(kept, kept.contains("复盘"));

        // A second search screen is launched fresh and reads the same preferences, so the keyword
        // showing there proves the history outlives the first screen.
        AppointSearchActivity again = launch(AppointSearchActivity.class, new Intent());
        assertTrue(text(again).contains("复盘"));
    }
}
