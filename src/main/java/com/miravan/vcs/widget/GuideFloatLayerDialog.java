package com.miravan.vcs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen guide overlay: shows the first guide picture (set by the caller on
 * iv_guide_float_layer), and each tap shows the next picture from setImgId; a tap on the last one
 * closes it.
 */
public class GuideFloatLayerDialog extends Dialog {
    public ImageView iv_guide_float_layer;
    private List<Integer> mImgIds = new ArrayList<>();
    private int mIndex;

    public GuideFloatLayerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        iv_guide_float_layer = new ImageView(context);
        iv_guide_float_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIndex < mImgIds.size()) {
                    iv_guide_float_layer.setBackgroundResource(mImgIds.get(mIndex++));
                } else {
                    dismiss();
                }
            }
        });
        setContentView(iv_guide_float_layer);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** The pictures shown after the first one, in order. */
    public void setImgId(List<Integer> imgIds) {
        mImgIds = imgIds;
        mIndex = 0;
    }
}
