/*
 * Drives the contacts tab of HomeActivity against the test server: department drill-down with its
 * breadcrumb, the rooms and search rows, the local cache of a personal user's contacts, a
 * contact's detail with its favourite switch, and the support-centre call. Most tests reach a
 * screen through open(), which goes to the contacts tab, waits for the department row, clicks a
 * row and then brings up the FragmentHostActivity that the click started. The favourite test
 * toggles user 1001's favourites twice on the server, so they end as they began.
 */
package com.miravan.vcs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.modules.addressbook.AddressBookActivity;
import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.modules.other.FragmentHostActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.MailListDaoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Enterprise contacts, personal contacts, contact detail and favourite, support centre. */
public class ContactsJobTest extends HomeTestBase {

    /**
     * Returns the host built from the intent that started() takes, so each call uses up the next
     * started activity.
     */
    private FragmentHostActivity open(HomeActivity home, String row) {
        // Skips the tab click when the search row already shows, so a second open() on the same
        // home only clicks the row.
        if (!visibleText(root(home)).contains("搜索")) {
            click(home, "通讯录");
        }
        // The rows come with P/ent/contacts; before that "会议室" is only the rooms tab's label.
        waitForText(home, "研发部 (2)");
        click(home, row);
        return launch(FragmentHostActivity.class, started(FragmentHostActivity.class));
    }

    @Test
    public void departmentsDrillDownAndTheRootBreadcrumbDropsAllLaterOnes() {
        FragmentHostActivity dept = open(home("13800000001").get(), "研发部 (2)");
        waitForText(dept, "李娜");
        click(dept, "前端组 (1)");
        waitForText(dept, "王强");
        click(dept, "移动组 (0)");
        // An empty level shows no new name, so the wait is for the previous level's person to
        // disappear; the three crumbs are then the department opened from home and its two
        // sub-levels.
        waitUntil("the empty 移动组 level", () -> frame() && !visibleText(root(dept)).contains("王强"));
        RecyclerView crumbs = dept.findViewById(R.id.rcv_address_book_top_fg);
        assertEquals(3, crumbs.getAdapter().getItemCount());
        // Clicking the first crumb goes back to that level and leaves one crumb, the later two
        // dropped.
        click(dept, "研发部 (2)");
        waitForText(dept, "李娜");
        assertEquals(1, crumbs.getAdapter().getItemCount());
    }

    @Test
    public void roomsRowListsTheRoomsAndSearchFindsAsYouType() {
        HomeActivity home = home("13800000001").get();
        FragmentHostActivity rooms = open(home, "会议室");
        waitForText(rooms, "培训直播间");
        // Second open() on the same home: the contacts tab already shows, so only the search row
        // is clicked.
        FragmentHostActivity search = open(home, "搜索");
        ((EditText) search.findViewById(R.id.et_add_search)).setText("王");
        waitForText(search, "王强");
        assertFalse(visibleText(root(search)).contains("李娜"));
    }

    @Test
    public void personalContactsAreFetchedIntoTheLocalCache() {
        HomeActivity home = home("13900000005").get();
        click(home, "通讯录");
        // The personal contacts are stored asynchronously, so the wait polls the local database
        // until its one seeded contact is there.
        waitUntil("the cached contacts", () -> frame() && MailListDaoUtils.queryMailAll().size() == 1);
        AddressBookBean friend = MailListDaoUtils.queryMailAll().get(0);
        assertEquals("刘洋", friend.getName());
        // The cast unboxes the value so the numeric assertEquals is chosen.
        assertEquals(1, (int) friend.getIsCollected());
    }

    @Test
    public void contactDetailShowsTheServerRecordAndTogglesTheFavourite() {
        HomeActivity home = home("13800000001").get();
        click(home, "通讯录");
        click(home, "李娜");
        AddressBookActivity detail = launch(AddressBookActivity.class, started(AddressBookActivity.class));
        waitForText(detail, "lina@miravan.test");
        // visibleText joins the shown texts with line breaks, so this checks that organisation
        // path, title and number appear one after another.
        assertTrue(visibleText(root(detail)).contains("米拉万科技/研发部\n经理\nM002"));
        Switch favourite = detail.findViewById(R.id.switch_address_ac);
        assertTrue(favourite.isChecked());
        // The switch is set pressed, as under a finger, before each click.
        favourite.setPressed(true);
        favourite.performClick();
        waitUntil("the unfavourite", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourites go from holding 1002 to empty and back.
        assertEquals("[]", server.user("1001").get("favourites").toString());
        favourite.performClick();
        waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[1002]", server.user("1001").get("favourites").toString());
    }

    @Test
    public void supportCentreOpensTheCallInTheSupportRoom() {
        HomeActivity home = home("13900000005").get();
        click(home, "通讯录");
        click(home, "客服支持中心");
        Intent call = started(CallActivity.class);
        assertEquals("8000000", call.getStringExtra("appointmentName"));
        assertEquals("0000", call.getStringExtra("appointmentPassword"));
        // Ends the conference the call opened on the server, so it does not carry into later
        // tests.
        server.endConference("8000000");
    }
}
