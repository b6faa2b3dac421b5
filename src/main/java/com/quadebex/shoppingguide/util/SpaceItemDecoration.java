package com.quadebex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the items of a list: space (px) under each item, and for the two-column grids
 * (kinds 10001, 10003, 10006) half of it on each side of a cell.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int LINEAR = 10010;

    private final int kind;
    private final int space;

    public SpaceItemDecoration(int kind, int space) {
        this.kind = kind;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (kind != LINEAR && parent.getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
