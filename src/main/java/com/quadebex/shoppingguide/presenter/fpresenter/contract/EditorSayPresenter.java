package com.quadebex.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说页面 presenter.
 */
public interface EditorSayPresenter {
    /** Sets up the web view: progress, title, error view and its reload button. */
    void init();

    /** Loads the editor-say page from the server. */
    void loadData();

    /** Reloads the page; the pull spinner stops when it has loaded. */
    void refresh();

    /**
     * @return true when the back key went back in the page history
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
