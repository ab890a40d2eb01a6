package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miravan.vcs.util.LogUtil;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" crash RecyclerView throws when a
 * list is replaced while a layout pass is pending: the pass is skipped and logged.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("WrapContentLinearLayoutManager", "onLayoutChildren: " + e);
        }
    }
}
