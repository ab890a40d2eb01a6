/*
 * Connects AppointNumbActivity's annotated fields to its layout views and routes their events back
 * to it. The constructor looks up each view by id in the source view and assigns it to the
 * matching field. It also wires the join button and login link to onClick and the camera switch to
 * OnCheckedChanged. unbind reverses this by nulling every field and removing the three listeners
 * before calling the base class.
 */
package com.miravan.vcs.modules.appoint;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class AppointNumbActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private AppointNumbActivity target;

    /**
     * Views that received listeners, kept so that unbind can detach them.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;

    @UiThread
    public AppointNumbActivity_ViewBinding(AppointNumbActivity target) {
        // Uses the window's decor view as the root that is searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointNumbActivity_ViewBinding(final AppointNumbActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw if an id is missing or the view has a different type, naming
        // the field in the message.
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_appoint_number, "field 'et_number'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_appoint_password, "field 'et_password'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_appoint_name, "field 'et_name'", EditText.class);
        viewSource = Utils.findRequiredView(source, R.id.btn_join_appoint, "field 'bt_join' and method 'onClick'");
        target.bt_join = Utils.castView(viewSource, R.id.btn_join_appoint, "field 'bt_join'", Button.class);
        // Debounced, so a rapid second click is dropped instead of reaching onClick twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_appoint_history, "field 'recyclerView'", RecyclerView.class);
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        viewSource1 = Utils.findRequiredView(source, R.id.tv_login_now, "field 'tv_login_now' and method 'onClick'");
        target.tv_login_now = Utils.castView(viewSource1, R.id.tv_login_now, "field 'tv_login_now'", TextView.class);
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

		// The switch uses a plain listener, so each change of its checked state, including one
		// made by setChecked, reaches OnCheckedChanged.
		viewSource2 = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'OnCheckedChanged'");
		target.switchCamera = Utils.castView(viewSource2, R.id.switch_camera, "field 'switchCamera'", Switch.class);
		((CompoundButton) viewSource2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				target.OnCheckedChanged(compoundButton, b);
			}
		});
		target.llSwitchCameraCallAc = Utils.findRequiredViewAsType(source, R.id.ll_switch_camera_call_ac, "field 'llSwitchCameraCallAc'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        AppointNumbActivity target = this.target;
        // A second unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_number = null;
        target.et_password = null;
        target.et_name = null;
        target.bt_join = null;
        target.tv_history = null;
        target.recyclerView = null;
        target.ll_login = null;
        target.tv_login_now = null;

		target.switchCamera = null;
		target.llSwitchCameraCallAc = null;

        // Listeners are removed so the views no longer reference the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;

		((CompoundButton) viewSource2).setOnCheckedChangeListener(null);
		viewSource2 = null;

        super.unbind();
    }
}
