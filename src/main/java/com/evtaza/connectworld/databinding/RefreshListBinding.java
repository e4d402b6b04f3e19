/*
 * Holds the four views of a pull-to-refresh list: a root FrameLayout, a RecyclerView, a
 * SmartRefreshLayout and its WaterDropHeader. Every constructor argument is stored, and no
 * inflation or lookup happens here, so callers supply all four views already built.
 */
package com.evtaza.connectworld.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final WaterDropHeader waterDropHeader;

    /**
     * Order is root, list, refresh layout, header. Each argument has a distinct declared type, so
     * passing them in the wrong slots mostly fails to compile.
     */
    public RefreshListBinding(@NonNull FrameLayout rootFrame,
            @NonNull RecyclerView recyclerView,
            @NonNull
            SmartRefreshLayout refreshLayout,
            @NonNull
            WaterDropHeader waterDropHeader) {
        this.rootFrame = rootFrame;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.waterDropHeader = waterDropHeader;
    }

}
