/*
 * Wires ChangePasswordActivity's three password fields and its button to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * The two-argument constructor first runs the base binding, then assigns each field.
 * findRequiredViewAsType fails if an id is missing or the view has the wrong type.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", ClearEditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", ClearEditText.class);
        target.etNewPasswordEnsure = Utils.findRequiredViewAsType(source, R.id.et_new_password_ensure, "field 'etNewPasswordEnsure'", ClearEditText.class);
        target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btn_change_password, "field 'btnChangePassword'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // unbind works only once: it nulls target, so a second call throws here before touching
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etNewPasswordEnsure = null;
        target.btnChangePassword = null;

        // The base class is unbound last, after this class's fields are cleared.
        super.unbind();
    }
}
