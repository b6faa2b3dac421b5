/*
 * Robolectric tests of the editor-say web tab and the personal tab, both hosted in a layout that
 * puts a header above the tab's container, as the index screen does. The editor-say tests drive
 * the web view through its shadow: they fire page-finished and error callbacks, push history
 * entries and count reloads and go-backs. The personal tests click the tab's rows and check the
 * intents the activity starts, the cache size text and the update-check texts, against the stub
 * server's pages and data. Each test builds a new activity and header in setUp and hosts exactly
 * one fragment.
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import im.delight.android.webview.AdvancedWebView;

/** The editor-say tab and the personal tab, hosted under a header as the index does. */
@RunWith(RobolectricTestRunner.class)
public class EditorSayPersonalTest extends StubServerTest {
    /**
     * One key-down event shared by the back-key checks; dispatchKey is static, so no fragment
     * instance is passed with it.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private FragmentActivity activity;
    /**
     * The header and its title view are handed to the editor-say fragment, which writes the web
     * page's title into headerTitle.
     */
    private LinearLayout header;
    private TextView headerTitle;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test gets a fresh activity and a header with no parent
        // yet.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        header = new LinearLayout(activity);
        headerTitle = new TextView(activity);
        header.addView(headerTitle);
    }

    @Test
    public void editorSayLoadsTheServerPageRefreshesAndGoesBack() throws Exception {
        IndexEditorSayFragment fragment = IndexEditorSayFragment.newInstance("editor", header, headerTitle);
        host(fragment);
        AdvancedWebView web = fragment.getWebView();
        ShadowWebView shadowWeb = shadowOf(web);
        String url = server.pageUrl("editor_say");
        // On creation the fragment loads the server's editor-say page.
        assertEquals(url, shadowWeb.getLastLoadedUrl());

        // a pull reloads; the next pull reloads again only once the page has loaded
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        // The second pull comes while the first reload has not finished, so the reload count stays
        // at 1.
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(1, shadowWeb.getReloadInvocations());
        // Reporting the page as finished is what lets the next pull reload again.
        shadowWeb.getWebViewClient().onPageFinished(web, url);
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(2, shadowWeb.getReloadInvocations());

        // no history: the back key is left to the host
        assertFalse(IndexEditorSayFragment.dispatchKey(KeyEvent.KEYCODE_BACK, BACK));
        // a link followed in the page: back returns to the editor page, then is left to the host
        shadowWeb.pushEntryToHistory(url);
        // Two history entries, the editor page and then a goods page, leave the web view one step
        // it can go back.
        shadowWeb.pushEntryToHistory(server.pageUrl("goods") + "?id=1");
        // Keys other than back are never consumed, even when there is history to go back through.
        assertFalse(IndexEditorSayFragment.dispatchKey(KeyEvent.KEYCODE_MENU,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // Back is consumed while the page can go back, and the web view then returns to the editor
        // page.
        assertTrue(IndexEditorSayFragment.dispatchKey(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(url, web.getOriginalUrl());
        // With no history left, back is left to the host, and only one go-back was made in all.
        assertFalse(IndexEditorSayFragment.dispatchKey(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadowWeb.getGoBackInvocations());
    }

    @Test
    public void editorSayFailedLoadShowsTheErrorViewAndItsButtonLoadsAgain() {
        IndexEditorSayFragment fragment = IndexEditorSayFragment.newInstance("editor", header, headerTitle);
        host(fragment);
        AdvancedWebView web = fragment.getWebView();
        String url = server.pageUrl("editor_say");
        // A connect error reported for the page's URL shows the error view.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(View.VISIBLE, fragment.getLinearErrorReload().getVisibility());

        // the engine now loads the page: started, progress to 100, title, finished
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // The click loads the page again, and idling the main looper runs the load callbacks
        // queued just above.
        fragment.getBtnErrorReload().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.getLinearErrorReload().getVisibility());
        // A finished load leaves the progress bar at 100 and hidden.
        assertEquals(100, fragment.getProgressBar().getProgress());
        assertEquals(View.GONE, fragment.getProgressBar().getVisibility());
        // the shadow engine reports the URL as the page title
        assertEquals(url, headerTitle.getText().toString());
    }

    @Test
    public void personalRowsOpenThePageOfTheirCodeAndShareSendsTheAppLink() throws Exception {
        IndexPersonalFragment fragment = IndexPersonalFragment.newInstance("personal");
        host(fragment);
        // Each pair is a row's view id and the code it opens; codes below 30000 map to the
        // personal page and the others to the trade page, e.g. 20005 opens personal?code=20005.
        int[][] rows = {{R.id.linear_personal_foot, 20005}, {R.id.linear_personal_suggestion, 20006},
                {R.id.linear_personal_service, 20007}, {R.id.linear_personal_about_us, 20008},
                {R.id.linear_to_mycar, 30001}, {R.id.linear_to_myorder, 30002},
                {R.id.linear_to_logistics, 30003}, {R.id.linear_to_after_sale, 30004}};
        for (int[] row : rows) {
            fragment.getView().findViewById(row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched with
            // its own intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            String page = row[1] < 30000 ? "personal" : "trade";
            assertEquals(server.pageUrl(page) + "?code=" + row[1], intent.getDataString());
        }

        // Share sends the download page's URL as plain text with ACTION_SEND.
        fragment.getShareView().performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(server.pageUrl("download"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndShowsTheNewSize() throws Exception {
        File cached = new File(activity.getCacheDir(), "images/a.bin");
        cached.getParentFile().mkdirs();
        // 4096 bytes in a subfolder of the cache, so the size shown must count nested files.
        Files.write(cached.toPath(), new byte[4096]);
        IndexPersonalFragment fragment = IndexPersonalFragment.newInstance("personal");
        host(fragment);
        assertEquals(Formatter.formatFileSize(activity, 4096), fragment.getCacheSizeView().getText().toString());

        fragment.getView().findViewById(R.id.linear_personal_clear_cache).performClick();
        // The clear removes the subfolder as well as the file, leaving the cache folder with no
        // entries.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals(Formatter.formatFileSize(activity, 0), fragment.getCacheSizeView().getText().toString());
    }

    @Test
    public void updateCheckDownloadsANewerVersionAndSaysTheSameOneIsTheLatest() throws Exception {
        IndexPersonalFragment fragment = IndexPersonalFragment.newInstance("personal");
        host(fragment);
        // Both channels start out showing the installed version name, 1.0.
        assertEquals("1.0", fragment.getVersionNameOldView().getText().toString());
        assertEquals("1.0", fragment.getVersionNameProView().getText().toString());

        // pro: the server has 2.0
        fragment.getUpdateProView().performClick();
        // The download status view appears once the newer version has been found.
        TestSupport.waitFor(() -> fragment.getDownloadStatusView().getVisibility() == View.VISIBLE);
        assertEquals("2.0", fragment.getVersionNameProView().getText().toString());
        assertEquals(server.data().getAsJsonObject("versions").getAsJsonObject("pro").get("notice").getAsString(),
                fragment.getVersionNameNotificationProView().getText().toString());
        assertTrue(fragment.getAppUpdateDownloadStatusView().getText().toString().contains("2.0"));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // A newer version starts a view of the channel's download page.
        assertEquals(server.absolute("page/download?channel=pro"), download.getDataString());

        // old: the server has the installed 1.0
        fragment.getUpdateOldView().performClick();
        // The same version as the one installed shows this text, and no download is started.
        TestSupport.waitFor(() -> "已是最新版本".equals(fragment.getVersionNameNotificationOldView().getText().toString()));
        assertEquals("1.0", fragment.getVersionNameOldView().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no answer: the check says it failed
        server.stop();
        // After the server has stopped, the field is cleared as well.
        server = null;
        fragment.getUpdateProView().performClick();
        // When the request gets no answer, the notice shows the check-failed text.
        TestSupport.waitFor(() -> "检查更新失败".equals(fragment.getVersionNameNotificationProView().getText().toString()));
    }

    /** The index activity's layout: its header over the tab's container. */
    private void host(Fragment fragment) {
        // Builds the index layout: the header from setUp above a container that gets a generated
        // id, so the fragment can be added into it.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        // The header can belong to only one parent, so each test calls host only once.
        root.addView(header);
        root.addView(container);
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        // Idling runs the work the fragment posted while starting, before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
