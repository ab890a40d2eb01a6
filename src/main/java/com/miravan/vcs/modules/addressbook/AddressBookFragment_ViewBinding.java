/*
 * Connects AddressBookFragment's bound fields and click handler to the views under a given root,
 * and reverses that in unbind. Fields are looked up by id and cast to their declared types. Six
 * views (three add buttons, the invite confirm button, the search bar and the cancel text) all
 * route clicks to the one onClickButton method, which must tell them apart by the view it
 * receives. Those six views are kept in fields so unbind can take their listeners off after
 * clearing the fragment's fields.
 */
package com.miravan.vcs.modules.addressbook;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class AddressBookFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddressBookFragment target;

  /**
   * One field per clickable view; unbind uses them to remove the listeners, since the fragment's
   * own references are nulled first.
   */
  private View addItemView;
  private View addRefreshView;
  private View addJumbView;
  private View inviteEnsureView;
  private View searchAddressBookView;
  private View cancelAddSearchView;

  @UiThread
  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    // The base binding runs first and binds whatever the base fragment declares.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so removing or
    // retyping one of these views in the layout fails at bind time.
    target.swipeAddressBookAc = Utils.findRequiredViewAsType(source, R.id.swipe_address_book_ac, "field 'swipeAddressBookAc'", SwipeRefreshLayout.class);
    target.rcvAddressBookFg = Utils.findRequiredViewAsType(source, R.id.rcv_address_book_fg, "field 'rcvAddressBookFg'", RecyclerView.class);
    target.rcvAddressBookTopFg = Utils.findRequiredViewAsType(source, R.id.rcv_address_book_top_fg, "field 'rcvAddressBookTopFg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_item, "field 'btAddItem' and method 'onClickButton'");
    target.btAddItem = Utils.castView(view, R.id.bt_add_item, "field 'btAddItem'", Button.class);
    addItemView = view;
    // After a click, the debouncing listener ignores further clicks until it re-enables on the
    // next main-loop pass, so a fast double tap calls onClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_refresh, "field 'btAddRefresh' and method 'onClickButton'");
    target.btAddRefresh = Utils.castView(view, R.id.bt_add_refresh, "field 'btAddRefresh'", Button.class);
    addRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_jumb, "field 'btAddJumb' and method 'onClickButton'");
    target.btAddJumb = Utils.castView(view, R.id.bt_add_jumb, "field 'btAddJumb'", Button.class);
    addJumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The invite list and its container are plain fields with no handler; only the confirm button
    // below takes clicks.
    target.rcvInviteListFg = Utils.findRequiredViewAsType(source, R.id.rcv_invite_list_fg, "field 'rcvInviteListFg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_invite_ensure_fg, "field 'btInviteEnsure' and method 'onClickButton'");
    target.btInviteEnsure = Utils.castView(view, R.id.bt_invite_ensure_fg, "field 'btInviteEnsure'", Button.class);
    inviteEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.llInviteListFg = Utils.findRequiredViewAsType(source, R.id.ll_invite_list_fg, "field 'llInviteListFg'", LinearLayout.class);
    // The search bar is a LinearLayout but still takes clicks through the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.ll_search_address_book_fg, "field 'llSearchAddressBookFg' and method 'onClickButton'");
    target.llSearchAddressBookFg = Utils.castView(view, R.id.ll_search_address_book_fg, "field 'llSearchAddressBookFg'", LinearLayout.class);
    searchAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The search text field and the top search bar are bound as plain fields with no handler.
    target.etAddSearch = Utils.findRequiredViewAsType(source, R.id.et_add_search, "field 'etAddSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_add_search, "field 'tvCancelAddSearch' and method 'onClickButton'");
    target.tvCancelAddSearch = Utils.castView(view, R.id.tv_cancel_add_search, "field 'tvCancelAddSearch'", TextView.class);
    cancelAddSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.llSearchTopAddressBookFg = Utils.findRequiredViewAsType(source, R.id.ll_search_top_address_book_fg, "field 'llSearchTopAddressBookFg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeAddressBookAc = null;
    target.rcvAddressBookFg = null;
    target.rcvAddressBookTopFg = null;
    target.btAddItem = null;
    target.btAddRefresh = null;
    target.btAddJumb = null;
    target.rcvInviteListFg = null;
    target.btInviteEnsure = null;
    target.llInviteListFg = null;
    target.llSearchAddressBookFg = null;
    target.etAddSearch = null;
    target.tvCancelAddSearch = null;
    target.llSearchTopAddressBookFg = null;

    // Removing the six listeners stops late clicks from reaching a fragment whose fields are
    // already null.
    addItemView.setOnClickListener(null);
    addItemView = null;
    addRefreshView.setOnClickListener(null);
    addRefreshView = null;
    addJumbView.setOnClickListener(null);
    addJumbView = null;
    inviteEnsureView.setOnClickListener(null);
    inviteEnsureView = null;
    searchAddressBookView.setOnClickListener(null);
    searchAddressBookView = null;
    cancelAddSearchView.setOnClickListener(null);
    cancelAddSearchView = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
