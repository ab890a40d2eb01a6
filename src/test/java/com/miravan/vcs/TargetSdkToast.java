package com.miravan.vcs;

import android.compat.Compatibility;
import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's text toast as Android gives it: while CHANGE_TEXT_TOASTS_IN_THE_SYSTEM is off for
 * the app (a target SDK below 30), Toast.makeText builds the text toast's view, which getView()
 * returns. Robolectric's own toast never has one.
 */
@Implements(Toast.class)
public class TargetSdkToast extends ShadowToast {
    /** Android's change id for text toasts drawn by the system. */
    static final long CHANGE_TEXT_TOASTS_IN_THE_SYSTEM = 147798919L;

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (!Compatibility.isChangeEnabled(CHANGE_TEXT_TOASTS_IN_THE_SYSTEM)) {
            toast.setView(ToastPresenter.getTextToastView(context, text));
        }
        return toast;
    }
}
