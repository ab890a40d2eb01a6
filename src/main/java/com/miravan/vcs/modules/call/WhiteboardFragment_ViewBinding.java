/*
 * Binds the views of a whiteboard fragment's layout and routes their clicks, using the ButterKnife
 * Unbinder contract. The constructor finds each required view in the source view, stores most of
 * them into fields on the target fragment, and attaches debounced click listeners. Eight listeners
 * call the fragment's onClick and five call onClick_1. Views that carry a listener are also kept
 * in this class's own fields, so that unbind can later detach every listener and null every
 * reference. The constructor must run on the UI thread, and unbind may be called only once.
 */
package com.miravan.vcs.modules.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

/**
 * Holds the fragment only until unbind. The view fields below hold only the views that have click
 * listeners, so unbind can reach them even after the fragment's own fields are cleared.
 */
public class WhiteboardFragment_ViewBinding implements Unbinder {
  private WhiteboardFragment target;

  private View view2131231064;

  private View view2131230847;

  private View view2131230796;

  private View view2131230823;

  private View view2131230805;

  private View view2131230792;

  private View view2131230798;

  private View view2131230800;

  private View view2131230801;

  private View view2131230802;

  private View view2131230803;

  private View view2131230804;

  private View view2131230808;

  @UiThread
  public WhiteboardFragment_ViewBinding(final WhiteboardFragment target, View source) {
    this.target = target;

    View view;
    // rootView is only looked up and cast, with no listener, so it needs no entry in this class's
    // view fields.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    // Each view that gets both a field and a click handler is looked up untyped first. It is then
    // cast for the field and kept untyped in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.surfaceView, "field 'surfaceView' and method 'onClick'");
    target.surfaceView = Utils.castView(view, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view2131231064 = view;
    // The debounced listener drops clicks that arrive before its posted re-enable runs, so a fast
    // double tap reaches onClick once. It captures the constructor's target parameter rather than
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toolbar, "field 'll_toolbar' and method 'onClick'");
    target.ll_toolbar = Utils.castView(view, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_laser_pen, "field 'btn_laser_pen' and method 'onClick'");
    target.btn_laser_pen = Utils.castView(view, R.id.btn_laser_pen, "field 'btn_laser_pen'", ImageView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pen_1, "field 'btn_pen_1' and method 'onClick'");
    target.btn_pen_1 = Utils.castView(view, R.id.btn_pen_1, "field 'btn_pen_1'", ImageView.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pen_2, "field 'btn_pen_2' and method 'onClick'");
    target.btn_pen_2 = Utils.castView(view, R.id.btn_pen_2, "field 'btn_pen_2'", ImageView.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eraser, "field 'btn_eraser' and method 'onClick'");
    target.btn_eraser = Utils.castView(view, R.id.btn_eraser, "field 'btn_eraser'", ImageView.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_garbage, "field 'btn_garbage' and method 'onClick'");
    target.btn_garbage = Utils.castView(view, R.id.btn_garbage, "field 'btn_garbage'", ImageView.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'btn_color' and method 'onClick'");
    target.btn_color = Utils.castView(view, R.id.btn_color, "field 'btn_color'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_laser_pen only gets a field. It has no listener, so unbind nulls it but does not touch
    // its listener.
    target.view_laser_pen = Utils.findRequiredView(source, R.id.view_laser_pen, "field 'view_laser_pen'");
    // btn_1 to btn_5 are bound only for clicks, with no fields on the fragment. All five share
    // onClick_1, which receives the clicked view and must tell them apart from it.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onClick_1'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onClick_1'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onClick_1'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onClick_1'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onClick_1'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_1(p0);
      }
    });
  }

  /**
   * After the first call this.target is null, so a second call throws IllegalStateException before
   * anything is changed.
   */
  @Override
  @CallSuper
  public void unbind() {
    WhiteboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view hierarchy while the fragment
    // object lives on.
    target.rootView = null;
    target.surfaceView = null;
    target.ll_toolbar = null;
    target.btn_laser_pen = null;
    target.btn_pen_1 = null;
    target.btn_pen_2 = null;
    target.btn_eraser = null;
    target.btn_garbage = null;
    target.btn_color = null;
    target.view_laser_pen = null;

    // The listeners must be removed because each one still holds the fragment through its captured
    // target, even after this.target is null. Each view field is nulled right after its listener
    // is cleared.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}
