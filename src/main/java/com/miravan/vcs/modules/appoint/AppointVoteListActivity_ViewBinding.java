/*
 * Binds the activity's llVoteList field to the LinearLayout with ID ll_vote_list and clears it
 * again on unbind. A missing or mistyped view makes the constructor throw.
 */
package com.miravan.vcs.modules.appoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class AppointVoteListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AppointVoteListActivity target;

    @UiThread
    public AppointVoteListActivity_ViewBinding(AppointVoteListActivity target) {
        // Looks the view up from the window's decor view, so the ID must be in the activity's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointVoteListActivity_ViewBinding(AppointVoteListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.llVoteList = Utils.findRequiredViewAsType(source, R.id.ll_vote_list, "field 'llVoteList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppointVoteListActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llVoteList = null;
        super.unbind();
    }
}
