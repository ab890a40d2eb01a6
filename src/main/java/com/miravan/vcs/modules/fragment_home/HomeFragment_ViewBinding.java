/*
 * Binds a HomeFragment's views from its layout into the fragment's fields and wires four rows to
 * the fragment's onClick. The constructor must run before the fragment reads those fields. It
 * looks up each view in source and casts it to the field's type, keeping every clickable view so
 * its listener can be removed later. unbind undoes all of this once: it nulls the fragment's
 * fields, detaches the listeners and then lets the base class clear its own bindings.
 */
package com.miravan.vcs.modules.fragment_home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.VpSwipeRefreshLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each of the four view fields keeps a clicked row after the fragment's own field is cleared, so
   * unbind can still detach its listener.
   */
  private View view2131296704;

  private View view2131296705;

  private View view2131296706;

  private View view2131296761;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The base binding fills its own fields before this class fills the fragment's.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not in source or the view is not
    // of the given class; the quoted text names the field in that message.
    target.frVpPoint = Utils.findRequiredViewAsType(source, R.id.fr_vp_point, "field 'frVpPoint'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_home_fg, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
    View view;
    // The view is found untyped first because it is used twice, once cast into the field and once
    // to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_join, "field 'll_join' and method 'onClick'");
    target.ll_join = Utils.castView(view, R.id.ll_join, "field 'll_join'", LinearLayout.class);
    view2131296704 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four rows call the same onClick, so the fragment must tell them apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_launch, "field 'll_launch' and method 'onClick'");
    target.ll_launch = Utils.castView(view, R.id.ll_launch, "field 'll_launch'", LinearLayout.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live' and method 'onClick'");
    target.ll_live = Utils.castView(view, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_my_meetings = Utils.findRequiredViewAsType(source, R.id.vp_my_meetings, "field 'vp_my_meetings'", ViewPager.class);
    target.ll_vp_point = Utils.findRequiredViewAsType(source, R.id.ll_vp_point, "field 'll_vp_point'", LinearLayout.class);
    target.tvTryOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_try_order_info, "field 'tvTryOrderInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frVpPoint = null;
    target.swipeRefreshLayout = null;
    target.ll_join = null;
    target.ll_launch = null;
    target.ll_live = null;
    target.ll_video = null;
    target.vp_my_meetings = null;
    target.ll_vp_point = null;
    target.tvTryOrderInfo = null;

    // Detaching the listeners stops these views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;

    // The base class is unbound last, after this class has cleared everything it set.
    super.unbind();
  }
}
