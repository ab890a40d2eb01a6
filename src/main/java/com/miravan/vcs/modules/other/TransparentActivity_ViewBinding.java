/*
 * ButterKnife binding that connects TransparentActivity's annotated fields and click handler to
 * the views in its layout. The constructor looks up each required view by id and throws if one is
 * missing or has the wrong type. It routes both button clicks to OnClickView. unbind reverses
 * this, and a second unbind throws IllegalStateException.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class TransparentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransparentActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View cancelView;

  private View ensureView;

  @UiThread
  public TransparentActivity_ViewBinding(TransparentActivity target) {
    // Searches from the window's decor view, so this must run after the activity's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransparentActivity_ViewBinding(TransparentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitleDialogAc = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog_ac, "field 'tvTitleDialogAc'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; the description text names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_cancel_dialog_ac, "field 'tvCancelDialogAc' and method 'OnClickView'");
    target.tvCancelDialogAc = Utils.castView(view, R.id.tv_cancel_dialog_ac, "field 'tvCancelDialogAc'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks arriving while an earlier one is still pending, so a
    // quick double tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure_dialog_ac, "field 'tvEnsureDialogAc' and method 'OnClickView'");
    target.tvEnsureDialogAc = Utils.castView(view, R.id.tv_ensure_dialog_ac, "field 'tvEnsureDialogAc'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.llDialogAc = Utils.findRequiredViewAsType(source, R.id.ll_dialog_ac, "field 'llDialogAc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransparentActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind fail at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDialogAc = null;
    target.tvCancelDialogAc = null;
    target.tvEnsureDialogAc = null;
    target.llDialogAc = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    // The base class unbinds its own views last, after this class's fields are cleared.
    super.unbind();
  }
}
