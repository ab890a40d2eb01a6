/*
 * Connects AddressBookSearchActivity's four view fields to views in its layout and sends clicks on
 * the cancel text to OnClickCancel. unbind undoes both. The one-argument constructor binds against
 * the window's decor view. The two-argument one runs the base binding before its own lookups.
 * unbind works once: it nulls target, so a second call throws.
 */
package com.miravan.vcs.modules.addressbook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class AddressBookSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressBookSearchActivity target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view2131297017;

  @UiThread
  public AddressBookSearchActivity_ViewBinding(AddressBookSearchActivity target) {
    // The decor view is the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookSearchActivity_ViewBinding(final AddressBookSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each description string names the field, or the field and method, in the error raised when a
    // required view is missing.
    target.etAddSearch = Utils.findRequiredViewAsType(source, R.id.et_add_search, "field 'etAddSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_add_search, "field 'tvCancelAddSearch' and method 'OnClickCancel'");
    target.tvCancelAddSearch = Utils.castView(view, R.id.tv_cancel_add_search, "field 'tvCancelAddSearch'", TextView.class);
    view2131297017 = view;
    // The debouncing listener ignores further clicks that come right after one is handled, so
    // rapid taps do not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCancel(p0);
      }
    });
    target.rcvAddSearch = Utils.findRequiredViewAsType(source, R.id.rcv_add_search, "field 'rcvAddSearch'", RecyclerView.class);
    target.llEmptyAddSearch = Utils.findRequiredViewAsType(source, R.id.ll_empty_add_search, "field 'llEmptyAddSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookSearchActivity target = this.target;
    // Throws if unbind has already run, since target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddSearch = null;
    target.tvCancelAddSearch = null;
    target.rcvAddSearch = null;
    target.llEmptyAddSearch = null;

    // The listener is cleared so the cancel view no longer refers to the activity.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
