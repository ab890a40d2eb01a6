/*
 * Connects the invite activity's seven annotated view fields to views found by id under a root
 * view, and clears them again on unbind. The base binding is set up first in the constructor and
 * released last in unbind.
 */
package com.miravan.vcs.modules.call;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.modules.fragment_home.service.mailListNeed.SideBar;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.TitleBar;

public class InviteParticipantActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InviteParticipantActivity target;

    @UiThread
    public InviteParticipantActivity_ViewBinding(InviteParticipantActivity target) {
        // With no root given, the activity window's decor view is searched, which holds the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteParticipantActivity_ViewBinding(InviteParticipantActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at once, with the
        // field name in the error message.
        target.rcvInviteParticipant = Utils.findRequiredViewAsType(source, R.id.rcv_invite_participant, "field 'rcvInviteParticipant'", RecyclerView.class);
        target.swipeRefreshInviteParticipant = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_invite_participant, "field 'swipeRefreshInviteParticipant'", SwipeRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.rcvInviteListAc = Utils.findRequiredViewAsType(source, R.id.rcv_invite_list_ac, "field 'rcvInviteListAc'", RecyclerView.class);
        target.etSearchInviteParticipant = Utils.findRequiredViewAsType(source, R.id.et_search_invite_participant, "field 'etSearchInviteParticipant'", ClearEditText.class);
        target.llEmptyAddSearch = Utils.findRequiredViewAsType(source, R.id.ll_empty_add_search, "field 'llEmptyAddSearch'", LinearLayout.class);
        target.sideBarInviteParticipant = Utils.findRequiredViewAsType(source, R.id.side_bar_invite_participant, "field 'sideBarInviteParticipant'", SideBar.class);
    }

    @Override
    public void unbind() {
        InviteParticipantActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; the base bindings are
        // released after that by super.unbind.
        target.rcvInviteParticipant = null;
        target.swipeRefreshInviteParticipant = null;
        target.titleBar = null;
        target.rcvInviteListAc = null;
        target.etSearchInviteParticipant = null;
        target.llEmptyAddSearch = null;
        target.sideBarInviteParticipant = null;

        super.unbind();
    }
}
