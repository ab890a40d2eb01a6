/*
 * Connects AddressBookActivity's bound fields and handlers to the views of its layout, and undoes
 * that in unbind. Each field is looked up by id and cast to its declared type. The switch and the
 * join button also get listeners that call the activity's handlers, and those two views are kept
 * so unbind can detach them. unbind clears the activity's fields, removes both listeners and then
 * lets the base binding clear its own.
 */
package com.miravan.vcs.modules.addressbook;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddressBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressBookActivity target;

  /**
   * Held only so unbind can remove the listeners, because the activity's own fields are nulled
   * before that step.
   */
  private View switchAddressAcView;
  private View joinAddressAcView;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(
      final AddressBookActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout edit that drops or retypes one of these views fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivPhotoAddressAc = Utils.findRequiredViewAsType(source, R.id.iv_photo_address_ac, "field 'ivPhotoAddressAc'", CircleImageView.class);
    target.tvPhotoAddressAc = Utils.findRequiredViewAsType(source, R.id.tv_photo_address_ac, "field 'tvPhotoAddressAc'", TextView.class);
    target.tvNameAddressAc = Utils.findRequiredViewAsType(source, R.id.tv_name_address_ac, "field 'tvNameAddressAc'", TextView.class);
    target.tvCompanyAddressAc = Utils.findRequiredViewAsType(source, R.id.tv_company_address_ac, "field 'tvCompanyAddressAc'", TextView.class);
    target.tvDeptAddressAc = Utils.findRequiredViewAsType(source, R.id.tv_dept_address_ac, "field 'tvDeptAddressAc'", TextView.class);
    target.tvEmpnoAddressAc = Utils.findRequiredViewAsType(source, R.id.tv_empno_address_ac, "field 'tvEmpnoAddressAc'", TextView.class);
    target.tvEmailAddressAc = Utils.findRequiredViewAsType(source, R.id.tv_email_address_ac, "field 'tvEmailAddressAc'", TextView.class);
    // The switch is fetched once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.switch_address_ac, "field 'switchAddressAc' and method 'OnCheckedChangedCollect'");
    target.switchAddressAc = Utils.castView(view, R.id.switch_address_ac, "field 'switchAddressAc'", Switch.class);
    switchAddressAcView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Called on every checked change, including setChecked from code, which is why the
          // handler tests isPressed.
          target.OnCheckedChangedCollect(p0, p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.bt_join_address_ac, "field 'btJoinAddressAc' and method 'OnClickButton'");
    target.btJoinAddressAc = Utils.castView(view, R.id.bt_join_address_ac, "field 'btJoinAddressAc'", Button.class);
    joinAddressAcView = view;
    // After a click, the debouncing listener ignores further clicks until it re-enables on the
    // next pass of the main loop, so a fast double tap reaches OnClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.tvPositionAc = Utils.findRequiredViewAsType(source, R.id.tv_position_ac, "field 'tvPositionAc'", TextView.class);
    target.llUserAddressAc = Utils.findRequiredViewAsType(source, R.id.ll_user_address_ac, "field 'llUserAddressAc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPhotoAddressAc = null;
    target.tvPhotoAddressAc = null;
    target.tvNameAddressAc = null;
    target.tvCompanyAddressAc = null;
    target.tvDeptAddressAc = null;
    target.tvEmpnoAddressAc = null;
    target.tvEmailAddressAc = null;
    target.switchAddressAc = null;
    target.btJoinAddressAc = null;
    target.tvPositionAc = null;
    target.llUserAddressAc = null;

    ((CompoundButton) switchAddressAcView).setOnCheckedChangeListener(null);
    switchAddressAcView = null;
    joinAddressAcView.setOnClickListener(null);
    joinAddressAcView = null;

    super.unbind();
  }
}
