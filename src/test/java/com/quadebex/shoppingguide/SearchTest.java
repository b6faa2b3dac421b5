/*
 * Tests SearchActivity in two modes against the stub server: the plain search page, and the
 * all-search page opened with EXTRA_ALL. Every search is checked through assertResultsOpened,
 * which takes the next started intent. That intent must be an ACTION_VIEW of the server's search
 * page carrying the keyword as a query parameter. getNextStartedActivity removes the intent it
 * returns, so each started search is matched by one such call. A null result there means nothing
 * was started. Flow-layout tags are read by tags() and related words by items().
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.activity.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search page and the all-search page, from SearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StubServerTest {
    /**
     * Serves as the context for building intents and reaching the clipboard service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchPageShowsTagsRelatedWordsAndKeepsHistory() throws Exception {
        // The controller is kept so pause().resume() can make the page read its history again.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        TagFlowLayout hot = activity.findViewById(R.id.flowlayout_search_hot);
        TagFlowLayout history = activity.findViewById(R.id.flowlayout_search_history);
        // Hot tags come from the server, so the test waits until at least one has been laid out.
        TestSupport.waitFor(() -> hot.getChildCount() > 0);
        assertEquals(Arrays.asList("连衣裙", "T恤", "面膜", "跑步鞋", "零食"), tags(hot));
        assertEquals(Arrays.asList("女装", "美妆", "居家", "数码"),
                tags(activity.findViewById(R.id.flowlayout_search_category)));
        // With no history yet, the history row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());

        // typing shows the related words over the history; clearing shows the history again
        EditText edit = activity.findViewById(R.id.edt_search_keyword);
        View relative = activity.findViewById(R.id.layout_search_word_relative);
        ListView words = activity.findViewById(R.id.list_relative_search_word);
        // Typing asks the server for related words; the panel becomes visible once they arrive.
        edit.setText("连衣裙");
        TestSupport.waitFor(() -> relative.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("连衣裙", "碎花连衣裙"), items(words));
        edit.setText("");
        // Clearing the text hides the panel at once, without waiting for any answer.
        assertEquals(View.GONE, relative.getVisibility());

        // the keyboard's search action, a tag and the right icon search; the newest comes first, once
        edit.setText("面膜");
        // The keyboard's search action searches the typed text, "面膜".
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertResultsOpened(activity, "面膜");
        // A hot tag searches its own text even though the box still holds "面膜".
        hot.getChildAt(0).performClick();
        assertResultsOpened(activity, "连衣裙");
        // The right icon searches the box's current text, so "面膜" is searched a second time.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertResultsOpened(activity, "面膜");
        controller.pause().resume();
        // After the reload, history lists the newest keyword first, and "面膜" appears once despite
        // two searches.
        assertEquals(Arrays.asList("面膜", "连衣裙"), tags(history));

        // an empty keyword searches nothing
        edit.setText("   ");
        // A keyword of spaces only must start nothing from either the icon or the keyboard action.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // clear history empties it and hides its row
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());
        controller.pause().resume();
        // After the reload, the cleared history has no tags left.
        assertEquals(0, history.getChildCount());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keywordInTheIntentIsSearchedOnArrival() {
        // A keyword passed in the intent is searched during setup and is also written to history.
        Intent intent = new Intent(app, SearchActivity.class).putExtra(SearchActivity.EXTRA_KEYWORD, "零食");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertResultsOpened(activity, "零食");
        assertEquals(Arrays.asList("零食"), tags(activity.findViewById(R.id.flowlayout_search_history)));
    }

    @Test
    public void allSearchPageConfirmsANewClipboardKeywordOnce() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the page starts, so the check runs when the page first
        // appears.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "跑步鞋"));
        SearchActivity activity = startAllSearch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Spanned message = (Spanned) shadowOf(dialog).getMessage();
        // The message colours the clipboard keyword with a ForegroundColorSpan; the text under the
        // first such span must be exactly that keyword.
        ForegroundColorSpan span = message.getSpans(0, message.length(), ForegroundColorSpan.class)[0];
        assertEquals("跑步鞋", message.subSequence(message.getSpanStart(span), message.getSpanEnd(span)).toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive click's handling is run on the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertResultsOpened(activity, "跑步鞋");
        // Confirming also puts the keyword into the search box.
        assertEquals("跑步鞋", ((EditText) activity.findViewById(R.id.edt_search_keyword)).getText().toString());

        // the same clipboard keyword shows no dialog again, neither on resume nor on the next visit
        SearchActivity again = startAllSearch();
        // Starting another all-search page with the same clipboard text shows no second dialog;
        // the only dialog ever shown is the first.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // a typed keyword is searched by the right icon
        ((EditText) again.findViewById(R.id.edt_search_keyword)).setText("T恤");
        // The all-search page has its own right icon, with a different id from the plain page's.
        again.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertResultsOpened(again, "T恤");
    }

    private SearchActivity startAllSearch() {
        Intent intent = new Intent(app, SearchActivity.class).putExtra(SearchActivity.EXTRA_ALL, true);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The results page of the stub server was opened for the keyword. */
    private void assertResultsOpened(SearchActivity activity, String keyword) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        Uri url = started.getData();
        // Only the part before '?' is compared with the search page URL. getQueryParameter then
        // decodes the keyword from the query.
        assertEquals(server.pageUrl("search"), url.toString().substring(0, url.toString().indexOf('?')));
        assertEquals(keyword, url.getQueryParameter("keyword"));
    }

    private static List<String> tags(TagFlowLayout flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each tag in a TagFlowLayout is read as a TextView directly under the layout.
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static List<String> items(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Related words are read as strings straight from the list's adapter, including any
            // not on screen.
            texts.add((String) list.getAdapter().getItem(i));
        }
        return texts;
    }
}
