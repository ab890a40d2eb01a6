/*
 * Binds a MailListFragment's title bar, list, refresh layout, side bar and two clickable rows into
 * the fragment's fields, routing both rows to OnClickView. The constructor finds each view in
 * source and casts it to its field type; unbind, allowed once, clears those fields, detaches the
 * two listeners and then unbinds the base class.
 */
package com.miravan.vcs.modules.fragment_home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.modules.fragment_home.service.mailListNeed.SideBar;
import com.miravan.vcs.widget.TitleBar;

public class MailListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; nulled by unbind so a second call is detected.
   */
  private MailListFragment target;

  /**
   * These two fields keep the clickable rows so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131296748;

  private View view2131296732;

  @UiThread
  public MailListFragment_ViewBinding(final MailListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from
    // source or the view is the wrong class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rcvAddressBookFg = Utils.findRequiredViewAsType(source, R.id.rcv_address_book_fg, "field 'rcvAddressBookFg'", RecyclerView.class);
    target.swipeRefreshAddressBookFg = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_address_book_fg, "field 'swipeRefreshAddressBookFg'", SwipeRefreshLayout.class);
    View view;
    // The search row is fetched untyped because it is both cast into its field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_search_address_book_fg, "field 'llSearchAddressBookFg' and method 'OnClickView'");
    target.llSearchAddressBookFg = Utils.castView(view, R.id.ll_search_address_book_fg, "field 'llSearchAddressBookFg'", LinearLayout.class);
    view2131296732 = view;
    // The debouncing listener ignores quick repeat clicks, so one tap runs OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.ll_support_center_fg, "field 'llSupportCenterFg' and method 'OnClickView'");
    target.llSupportCenterFg = Utils.castView(view, R.id.ll_support_center_fg, "field 'llSupportCenterFg'", LinearLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The support-center row reaches the same OnClickView, which switches on the view's id.
        target.OnClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MailListFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvAddressBookFg = null;
    target.swipeRefreshAddressBookFg = null;
    target.llSearchAddressBookFg = null;
    target.sideBar = null;
    target.llSupportCenterFg = null;

    // Detached listeners no longer keep the fragment reachable from these views.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
