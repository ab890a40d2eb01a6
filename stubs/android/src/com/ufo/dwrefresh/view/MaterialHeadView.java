// Stand-in for the DWRefreshLayout library (com.ufo.dwrefresh), which no registry serves: the
// refresh header, an indeterminate spinner tinted with the first scheme colour.
package com.ufo.dwrefresh.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class MaterialHeadView extends ProgressBar {

    public MaterialHeadView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }
}
