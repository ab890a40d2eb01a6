/*
 * Wires a WhiteboardFragment.PopwinViewHolder to the views inside the color popup. The constructor
 * stores btn_color_4 and iv_arrow in the holder's fields and sends clicks on all four color
 * buttons to the holder's onClick. It keeps the four clicked views so unbind can detach their
 * listeners. unbind works once after construction; a second call throws.
 */
package com.miravan.vcs.modules.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class WhiteboardFragment$PopwinViewHolder_ViewBinding implements Unbinder {
  private WhiteboardFragment.PopwinViewHolder target;

  private View btnColor4View;

  private View btnColor1View;

  private View btnColor2View;

  private View btnColor3View;

  @UiThread
  public WhiteboardFragment$PopwinViewHolder_ViewBinding(final WhiteboardFragment.PopwinViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string goes
    // into that error. The next line reuses the same view as the ImageView field.
    view = Utils.findRequiredView(source, R.id.btn_color_4, "field 'btn_color_4' and method 'onClick'");
    target.btn_color_4 = Utils.castView(view, R.id.btn_color_4, "field 'btn_color_4'", ImageView.class);
    btnColor4View = view;
    // Every color button gets its own debouncing listener. All of them forward to the same holder
    // method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_color_1, "method 'onClick'");
    btnColor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color_2, "method 'onClick'");
    btnColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color_3, "method 'onClick'");
    btnColor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteboardFragment.PopwinViewHolder target = this.target;
    // A null target means unbind already ran. This guard turns a repeated call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_color_4 = null;
    target.iv_arrow = null;

    // Clearing the listeners stops the views from keeping a reference to the holder through the
    // anonymous listeners.
    btnColor4View.setOnClickListener(null);
    btnColor4View = null;
    btnColor1View.setOnClickListener(null);
    btnColor1View = null;
    btnColor2View.setOnClickListener(null);
    btnColor2View = null;
    btnColor3View.setOnClickListener(null);
    btnColor3View = null;
  }
}
