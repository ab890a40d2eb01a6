package com.miravan.vcs.modules.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.miravan.vcs.R;
import com.miravan.vcs.widget.TitleBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: keeps the context, makes the status bar translucent (KitKat on), sets up
 * the layout's title bar and disposes the screen's HTTP subscriptions when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /** Bound by BaseActivity_ViewBinding from R.id.title_bar, or handed over by a fragment. */
    public TitleBar titleBar;
    private final CompositeDisposable mHttpRequests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Title bars are immersive: they reach under a translucent status bar.
        if (hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /** Makes a fragment's own title bar the one initTitleBar sets up. */
    public void initTitleBarWithFragment(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * Sets up the title bar: its title; its background colour (0 keeps the layout's, -1 is white
     * with dark text and a dark back arrow); a back arrow that finishes the screen when showBack;
     * and the visibility of its bottom divider (View.VISIBLE, INVISIBLE or GONE).
     */
    public void initTitleBar(String title, int bgColor, boolean showBack, int dividerVisibility) {
        if (titleBar == null) {
            View v = findViewById(R.id.title_bar);
            if (!(v instanceof TitleBar)) v = findViewById(R.id.titleBar);
            if (!(v instanceof TitleBar)) return;
            titleBar = (TitleBar) v;
        }
        titleBar.setImmersive(hasKitKat());
        titleBar.setTitle(title);
        boolean light = bgColor == Color.WHITE;
        if (bgColor != 0) {
            titleBar.setBackgroundColor(bgColor);
        }
        int textColor = light ? ContextCompat.getColor(this, R.color.text_black) : Color.WHITE;
        titleBar.setTitleColor(textColor);
        titleBar.setLeftTextColor(textColor);
        titleBar.setActionTextColor(textColor);
        if (showBack) {
            titleBar.setLeftImageResource(light ? R.drawable.ic_back : R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            titleBar.setLeftImageResource(0);
            titleBar.setLeftClickListener(null);
        }
        titleBar.setDividerVisibility(dividerVisibility);
    }

    /** The subscription is disposed when this screen is destroyed. */
    public void addHttpRequest(Disposable disposable) {
        mHttpRequests.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mHttpRequests.clear();
        super.onDestroy();
    }
}
