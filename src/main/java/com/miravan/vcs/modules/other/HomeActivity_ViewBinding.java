/*
 * Binds the home screen's bottom navigation onto a HomeActivity in the Butter Knife pattern. The
 * constructor looks up four tab containers, which all route clicks to target.onClick, plus each
 * tab's icon and label and a divider view. unbind runs in reverse: it checks the target, nulls all
 * thirteen activity fields, detaches the four tab listeners and then calls the base binding.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound, and used by unbind to reject a second call.
   */
  private HomeActivity target;

  /**
   * These four fields hold the tab containers only so unbind can remove their listeners.
   */
  private View llHomeClickView;

  private View llConferenceroomClickView;

  private View llMaillistClickView;

  private View llPersonalClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Base fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each tab container is required. A missing id throws with this description, before any later
    // view is looked up.
    view = Utils.findRequiredView(source, R.id.llHome, "field 'llHome' and method 'onClick'");
    target.llHome = Utils.castView(view, R.id.llHome, "field 'llHome'", LinearLayout.class);
    llHomeClickView = view;
    // All four tabs call the same target.onClick with the clicked view, so the activity must tell
    // the tabs apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConferenceroom, "field 'llConferenceroom' and method 'onClick'");
    target.llConferenceroom = Utils.castView(view, R.id.llConferenceroom, "field 'llConferenceroom'", LinearLayout.class);
    llConferenceroomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMaillist, "field 'llMaillist' and method 'onClick'");
    target.llMaillist = Utils.castView(view, R.id.llMaillist, "field 'llMaillist'", LinearLayout.class);
    llMaillistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPersonal, "field 'llPersonal' and method 'onClick'");
    target.llPersonal = Utils.castView(view, R.id.llPersonal, "field 'llPersonal'", LinearLayout.class);
    llPersonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icons and labels get fields only, without listeners, so no click views are kept for them.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
    target.imgConferenceroom = Utils.findRequiredViewAsType(source, R.id.imgConferenceroom, "field 'imgConferenceroom'", ImageView.class);
    // The field imgMainlist is filled from the id imgMaillist; the names differ, and the binding
    // follows the id.
    target.imgMainlist = Utils.findRequiredViewAsType(source, R.id.imgMaillist, "field 'imgMainlist'", ImageView.class);
    target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.imgPersonal, "field 'imgPersonal'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvConferenceroom = Utils.findRequiredViewAsType(source, R.id.tvConferenceroom, "field 'tvConferenceroom'", TextView.class);
    target.tvMaillist = Utils.findRequiredViewAsType(source, R.id.tvMaillist, "field 'tvMaillist'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tvPersonal, "field 'tvPersonal'", TextView.class);
    // Stored as a plain View with no cast, since the field needs no subtype.
    target.viewLine = Utils.findRequiredView(source, R.id.view1, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the activity lives on.
    target.llHome = null;
    target.llConferenceroom = null;
    target.llMaillist = null;
    target.llPersonal = null;
    target.imgHome = null;
    target.imgConferenceroom = null;
    target.imgMainlist = null;
    target.imgPersonal = null;
    target.tvHome = null;
    target.tvConferenceroom = null;
    target.tvMaillist = null;
    target.tvPersonal = null;
    target.viewLine = null;

    // Removing the listeners drops their references to the activity.
    llHomeClickView.setOnClickListener(null);
    llHomeClickView = null;
    llConferenceroomClickView.setOnClickListener(null);
    llConferenceroomClickView = null;
    llMaillistClickView.setOnClickListener(null);
    llMaillistClickView = null;
    llPersonalClickView.setOnClickListener(null);
    llPersonalClickView = null;

    // Base bindings are released last, reversing the constructor.
    super.unbind();
  }
}
