/*
 * Binds the management platform screen's single tip text view onto its activity, in the Butter
 * Knife pattern, and releases it in unbind. The base binding runs first on bind and last on
 * unbind.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class ManagementPlatformActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound. unbind clears it and throws if it is already null.
   */
  private ManagementPlatformActivity target;

  @UiThread
  public ManagementPlatformActivity_ViewBinding(ManagementPlatformActivity target) {
    // Searches the whole window's views, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagementPlatformActivity_ViewBinding(ManagementPlatformActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup that throws if the layout lacks tv_tip.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagementPlatformActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;

    // Base fields are released after this class's own.
    super.unbind();
  }
}
