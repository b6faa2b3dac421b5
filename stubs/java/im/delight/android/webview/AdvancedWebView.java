/*
 * Stand-in for the AdvancedWebView library (not served by a registry): a WebView whose page is
 * paused and resumed with the screen that shows it. Only the members the app calls.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Resumes the page and its timers. */
    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    /** Pauses the page and its timers. */
    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }
}
