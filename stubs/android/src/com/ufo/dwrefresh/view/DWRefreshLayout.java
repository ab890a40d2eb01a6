/*
 * Stand-in for the DWRefreshLayout library (com.ufo.dwrefresh), which no registry serves: a
 * FrameLayout holding one list child and the header view on top. setRefresh(true) shows the
 * header and runs the listener's onRefresh (posted, as after the library's pull animation);
 * setRefresh(false) hides it. When a RecyclerView child is scrolled to its end, onLoadMore runs
 * once, unless load-more is locked, until the next setRefresh(false).
 */
package com.ufo.dwrefresh.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DWRefreshLayout extends FrameLayout {
    private View headView;
    private OnRefreshListener listener;
    private boolean loadMoreLocked;
    private boolean loading;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public DWRefreshLayout(Context context) {
        super(context);
    }

    public DWRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DWRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadView(View head) {
        if (headView != null) removeView(headView);
        headView = head;
        head.setVisibility(GONE);
        addView(head, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void lockLoadMore(boolean lock) {
        loadMoreLocked = lock;
    }

    public void setRefresh(boolean refresh) {
        loading = false;
        if (headView != null) headView.setVisibility(refresh ? VISIBLE : GONE);
        if (refresh) {
            post(() -> {
                if (listener != null) listener.onRefresh();
            });
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1) && !loadMoreLocked && !loading && listener != null) {
                        loading = true;
                        listener.onLoadMore();
                    }
                }
            });
        }
    }
}
