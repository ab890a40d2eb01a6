/*
 * Binds MessageActivity's views by id and sends clicks on the select-all, read and delete buttons
 * to OnClickButton, then undoes all of this in unbind. The constructor fills the activity's
 * fields, keeps each clickable view so its listener can be removed later, and wraps each listener
 * in a DebouncingOnClickListener. unbind clears the stored target first, so calling it a second
 * time throws IllegalStateException.
 */
package com.miravan.vcs.modules.appoint;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageActivity target;

    private View view2131297127;
    private View view2131297123;
    private View view2131297046;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        // The base class binds its own fields before this class binds the message views.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is missing
        // from the layout.
        target.rcvMessageListAc = Utils.findRequiredViewAsType(source, R.id.rcv_message_list_ac, "field 'rcvMessageListAc'", RecyclerView.class);
        target.swipeRefreshMessageAc = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_message_ac, "field 'swipeRefreshMessageAc'", DWRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all_ac, "field 'tvSelectAllAc' and method 'OnClickButton'");
        target.tvSelectAllAc = Utils.castView(view, R.id.tv_select_all_ac, "field 'tvSelectAllAc'", TextView.class);
        // The view is kept so unbind can remove its click listener.
        view2131297127 = view;
        // The debouncing wrapper ignores clicks that arrive in quick succession before handing the
        // view to OnClickButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickButton(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_message_ac, "field 'tvReadMessageAc' and method 'OnClickButton'");
        target.tvReadMessageAc = Utils.castView(view, R.id.tv_read_message_ac, "field 'tvReadMessageAc'", TextView.class);
        view2131297123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickButton(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_message_ac, "field 'tvDeleteMessageAc' and method 'OnClickButton'");
        target.tvDeleteMessageAc = Utils.castView(view, R.id.tv_delete_message_ac, "field 'tvDeleteMessageAc'", TextView.class);
        view2131297046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickButton(clicked);
            }
        });
        target.llBottomMessageAc = Utils.findRequiredViewAsType(source, R.id.ll_bottom_message_ac, "field 'llBottomMessageAc'", LinearLayout.class);
        // llEmpty is bound as a plain View, so no cast is needed.
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty_message_ac, "field 'llEmpty'");
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvMessageListAc = null;
        target.swipeRefreshMessageAc = null;
        target.tvSelectAllAc = null;
        target.tvReadMessageAc = null;
        target.tvDeleteMessageAc = null;
        target.llBottomMessageAc = null;
        target.llEmpty = null;

        // Removing the listeners drops their references to the activity.
        view2131297127.setOnClickListener(null);
        view2131297127 = null;
        view2131297123.setOnClickListener(null);
        view2131297123 = null;
        view2131297046.setOnClickListener(null);
        view2131297046 = null;

        super.unbind();
    }
}
