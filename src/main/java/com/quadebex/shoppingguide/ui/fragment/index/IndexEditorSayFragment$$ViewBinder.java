/*
 * Binds IndexEditorSayFragment's annotated view fields, including its swipe-to-refresh layout, to
 * views in its layout and clears them again. bind finds each id in the source with
 * findRequiredView, which throws if the id is missing. It casts the view to the field's type and
 * stores it in the target. unbind sets the same seven fields to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app784666.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvWebTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.index_editor_tv_title, "field 'tvWebTitle'"), R.id.index_editor_tv_title, "field 'tvWebTitle'");
        target.progressBarWeb = (ProgressBar) finder.castView((View) finder.findRequiredView(source,
                R.id.progress_webview_editor_say, "field 'progressBarWeb'"), R.id.progress_webview_editor_say,
                "field 'progressBarWeb'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source,
                R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload,
                "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
