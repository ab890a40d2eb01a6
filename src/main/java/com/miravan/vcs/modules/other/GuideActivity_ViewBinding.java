/*
 * Binds the guide screen's pager onto a GuideActivity and routes clicks on the skip view to its
 * onClickView, in the Butter Knife pattern. The skip view is kept only so unbind can remove its
 * listener. unbind clears the pager field and that listener, then calls the base binding.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  /**
   * Kept only for unbind. The skip view has no field on the activity.
   */
  private View ivJumpAcClickView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vpGuideAc = Utils.findRequiredViewAsType(source, R.id.vp_guide_ac, "field 'vpGuideAc'", ViewPager.class);
    View view;
    // The description names only the method, because the view is looked up for its click handler
    // and never stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_jump_ac, "method 'onClickView'");
    ivJumpAcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuideAc = null;

    ivJumpAcClickView.setOnClickListener(null);
    // Dropping the listener releases its reference to the activity.
    ivJumpAcClickView = null;

    super.unbind();
  }
}
