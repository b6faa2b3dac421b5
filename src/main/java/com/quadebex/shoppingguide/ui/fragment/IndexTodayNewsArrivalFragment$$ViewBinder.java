/*
 * Connects the inflated layout of IndexTodayNewsArrivalFragment to its six package-visible view
 * fields through ButterKnife, and detaches them again. bind first looks up each id in the source
 * with findRequiredView, then castView converts the result to the field's declared type. unbind
 * nulls the same six fields so the fragment keeps no view references after its view is gone. The
 * fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, which
 * end up here.
 */
package com.quadebex.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app784666.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends IndexTodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target,
                     Object source) {
        View view;
        // findRequiredView fails at bind time if the layout has no view with this id. The quoted
        // field description is what its error message names.
        view = finder.findRequiredView(source,
                R.id.swipe_target,
                "field 'recyclerNewsArrival'");
        // castView returns the view typed as the field (here a RecyclerView). A layout whose view
        // has an incompatible type fails here, again naming the field.
        target.recyclerNewsArrival = finder.castView(view,
                R.id.swipe_target,
                "field 'recyclerNewsArrival'");
        view = finder.findRequiredView(source,
                R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view,
                R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source,
                R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view,
                R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        view = finder.findRequiredView(source,
                R.id.tv_error_reminder,
                "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view,
                R.id.tv_error_reminder,
                "field 'tvErrorReminder'");
        view = finder.findRequiredView(source,
                R.id.btn_error_reload,
                "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view,
                R.id.btn_error_reload,
                "field 'btnErrorReload'");
        view = finder.findRequiredView(source,
                R.id.linear_error_reload,
                "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view,
                R.id.linear_error_reload,
                "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned. A field added to bind must also be nulled here,
        // or the fragment would keep holding that view after unbind.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
