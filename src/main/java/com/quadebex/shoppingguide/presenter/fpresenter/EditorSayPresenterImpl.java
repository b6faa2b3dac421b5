/*
 * Shows the editor-say web page in a web view and keeps the surrounding views in step with it.
 * init must run before loadData: it sets the web and chrome clients and wires the error button to
 * loadData. loadData opens the fixed page, refresh reloads whatever page is current, and onKeyDown
 * turns the back key into web history navigation.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.quadebex.shoppingguide.ui.fragment.contract.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说页面: the server's editor-say page in the web view. The progress bar follows the loading,
 * the page title goes into the host's header title, a failed load shows the error view.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {
    private static final String BASE_URL = "http://api.shop.example/";

    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        AdvancedWebView webView = view.getWebView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView web, String url, Bitmap favicon) {
                // Each new load hides a previous error, so a successful retry clears the error
                // view.
                view.getLinearErrorReload().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView web, int errorCode, String description, String failingUrl) {
                // This is the older error callback with an error code; it shows the error view
                // over the page.
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView web, String url) {
                // Ends a pull-to-refresh once the page has finished loading.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView web, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar is hidden at exactly 100 and shown for any lower value, e.g. 40 shows a
                // bar 40% full.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView web, String title) {
                // The host header shows the web page's own title.
                view.getHeaderTitle().setText(title);
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Always loads the editor-say page, unlike refresh, which reloads the page currently shown
        // even after navigating inside it.
        view.getWebView().loadUrl(ApiClient.baseUrl(BASE_URL) + "page/editor_say");
    }

    @Override
    public void refresh() {
        view.getWebView().reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AdvancedWebView webView = view.getWebView();
        // Returns true only when a web page was popped; false leaves the back key to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
