/*
 * Connects CreateEnterpriseActivity's name field, email field and create button to their views,
 * and routes button clicks to the activity's onClick. The button is looked up once as a plain
 * View, cast into the typed field and also kept in btnCreateNowView so unbind can detach its
 * listener. Clicks pass through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeated clicks before calling doClick.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class CreateEnterpriseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreateEnterpriseActivity target;

    /**
     * Kept separately from the activity's field because unbind nulls that field but still has to
     * remove the listener from this view.
     */
    private View btnCreateNowView;

    @UiThread
    public CreateEnterpriseActivity_ViewBinding(CreateEnterpriseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateEnterpriseActivity_ViewBinding(final CreateEnterpriseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_ent_name = Utils.findRequiredViewAsType(source, R.id.et_ent_name, "field 'et_ent_name'", ClearEditText.class);
        target.et_ent_email = Utils.findRequiredViewAsType(source, R.id.et_ent_email, "field 'et_ent_email'", ClearEditText.class);
        // The message names both the field and the method, so a missing view reports both bindings
        // that depend on it.
        View view = Utils.findRequiredView(source, R.id.btn_create_now, "field 'btn_create_now' and method 'onClick'");
        target.btn_create_now = Utils.castView(view, R.id.btn_create_now, "field 'btn_create_now'", Button.class);
        btnCreateNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CreateEnterpriseActivity target = this.target;
        // A second unbind throws here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_ent_name = null;
        target.et_ent_email = null;
        target.btn_create_now = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        btnCreateNowView.setOnClickListener(null);
        btnCreateNowView = null;

        super.unbind();
    }
}
