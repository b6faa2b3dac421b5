/*
 * A chrome client that initViews attaches to the effects web view. It keeps the fragment
 * reference, ignores progress updates and passes titles to the default handler.
 */
package com.quadebex.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
