package com.miravan.vcs.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Confirmation dialogs (support AlertDialog, so callers may cast to it). The dialogs are created,
 * not shown, except by showCustomDialog.
 */
public class DialogUtil {

    public interface DialogCallback {
        void onPositiveClicked();

        void onNegativeClicked();
    }

    public static Dialog createCustomDialog(Context context, String title, String message, String positive,
                                            String negative, DialogCallback callback) {
        return createCustomDialog(context, title, message, positive, negative, true, callback);
    }

    /**
     * An empty title, message or negative text leaves that part out. The negative button always
     * closes the dialog. The positive one closes it too unless cancelable is false: such a dialog
     * (a forced update) stays until the caller dismisses it, and back or outside touches don't
     * close it either.
     */
    public static Dialog createCustomDialog(Context context, String title, String message, String positive,
                                            String negative, final boolean cancelable,
                                            final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(positive, null);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, (d, which) -> {
                if (callback != null) {
                    callback.onNegativeClicked();
                }
            });
        }
        final AlertDialog dialog = builder.create();
        // Set once shown, when the button exists, so that a click need not dismiss.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (cancelable) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onPositiveClicked();
            }
        }));
        return dialog;
    }

    /**
     * A dialog with the given layout, whose buttons have the ids android:id/button1 (positive)
     * and android:id/button2 (negative); either closes the dialog.
     */
    public static Dialog createCustomDialog(Context context, int layoutId, final DialogCallback callback) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        bind(dialog, view.findViewById(android.R.id.button1), callback, true);
        bind(dialog, view.findViewById(android.R.id.button2), callback, false);
        return dialog;
    }

    public static Dialog showCustomDialog(Context context, String title, String message, String positive,
                                          String negative, DialogCallback callback) {
        Dialog dialog = createCustomDialog(context, title, message, positive, negative, callback);
        dialog.show();
        return dialog;
    }

    private static void bind(final Dialog dialog, View button, final DialogCallback callback, final boolean positive) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                if (positive) {
                    callback.onPositiveClicked();
                } else {
                    callback.onNegativeClicked();
                }
            }
        });
    }
}
