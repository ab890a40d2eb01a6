/*
 * Connects AppointSearchActivity's annotated fields and click handler to the views of its layout,
 * and undoes that connection on unbind. Each view is looked up by ID in the source view, checked
 * for type and stored in the activity's field. The cancel button and the history panel also get
 * click listeners that call OnClickLayout. References to those two views are kept so that unbind
 * can remove the listeners once the fields are cleared.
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
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.FlowLayout;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class AppointSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view, and viewHistory serves
   * the same role for the history panel.
   */
  private View viewCancel;

  private View viewHistory;

  @UiThread
  public AppointSearchActivity_ViewBinding(AppointSearchActivity target) {
    // Uses the window's decor view as the root, so every bound ID must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointSearchActivity_ViewBinding(final AppointSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.etAppointSearchAc = Utils.findRequiredViewAsType(source, R.id.et_appoint_search_ac, "field 'etAppointSearchAc'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel_appoint_search_ac, "field 'tvCancelAppointSearchAc' and method 'OnClickLayout'");
    target.tvCancelAppointSearchAc = Utils.castView(view, R.id.tv_cancel_appoint_search_ac, "field 'tvCancelAppointSearchAc'", TextView.class);
    viewCancel = view;
    // The debouncing listener filters rapid repeated clicks before calling OnClickLayout, which
    // tells the two views apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickLayout(v);
      }
    });
    target.llSearchBarAppointAc = Utils.findRequiredViewAsType(source, R.id.ll_search_bar_appoint_ac, "field 'llSearchBarAppointAc'", LinearLayout.class);
    target.flowHistoryAppointAc = Utils.findRequiredViewAsType(source, R.id.flow_history_appoint_ac, "field 'flowHistoryAppointAc'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_history_appoint_ac, "field 'llSearchHistoryAppointAc' and method 'OnClickLayout'");
    target.llSearchHistoryAppointAc = Utils.castView(view, R.id.ll_search_history_appoint_ac, "field 'llSearchHistoryAppointAc'", LinearLayout.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickLayout(v);
      }
    });
    target.rcvVideoAppointAc = Utils.findRequiredViewAsType(source, R.id.rcv_video_appoint_ac, "field 'rcvVideoAppointAc'", RecyclerView.class);
    target.swipeRefreshAppointSearchAc = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_appoint_search_ac, "field 'swipeRefreshAppointSearchAc'", DWRefreshLayout.class);
    target.llEmptySearchAc = Utils.findRequiredView(source, R.id.ll_empty_search_ac, "field 'llEmptySearchAc'");
  }

  @Override
  public void unbind() {
    AppointSearchActivity target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAppointSearchAc = null;
    target.tvCancelAppointSearchAc = null;
    target.llSearchBarAppointAc = null;
    target.flowHistoryAppointAc = null;
    target.llSearchHistoryAppointAc = null;
    target.rcvVideoAppointAc = null;
    target.swipeRefreshAppointSearchAc = null;
    target.llEmptySearchAc = null;

    // Removing the listeners drops their captured reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;

    super.unbind();
  }
}
