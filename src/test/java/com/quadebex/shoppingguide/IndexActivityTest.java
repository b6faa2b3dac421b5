/*
 * Drives IndexActivity under Robolectric against the stub server that the StubServerTest base
 * starts before each test. setUp builds a fresh activity and keeps its controller, so a test can
 * destroy or recreate that same activity. showTab clicks a tab, runs the main looper and returns
 * the single tab fragment left unhidden. On the way it checks, for every tab fragment, that being
 * hidden matches a false user-visible hint. back() sends the key straight to onKeyDown, so both
 * its result and the activity's finishing state can be asserted.
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.ui.activity.IndexActivity;
import com.quadebex.shoppingguide.ui.fragment.NineNineListFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: IndexActivity hosts the five tabs, one shown at a time, and routes the back key. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends StubServerTest {
    private IndexActivity activity;

    /**
     * Kept beside the activity so tests can call destroy() or recreate() on the same instance.
     */
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() throws Exception {
        // setup() carries the activity through create, start and resume, so its views and first
        // fragments exist when tests begin.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /**
     * tab is the child index in the tab bar; the result is null when no fragment tagged as a tab
     * is shown.
     */
    private Fragment showTab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(tab).performClick();
        // Runs work that the click posted to the main looper before the fragment list is read, so
        // the switch has taken effect.
        shadowOf(activity.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Tab fragments are the only ones whose tag starts with "tab", the same "tab" + index
            // form the recreate test looks up.
            if (fragment.getTag() == null || !fragment.getTag().startsWith("tab")) {
                continue; // Glide's own
            }
            // The shown tab must report a visible hint and every hidden tab must not, so both
            // flags need to flip together on each switch.
            assertEquals(fragment.isHidden(), !fragment.getUserVisibleHint());
            // If more than one tab were unhidden, the last one in the manager's list would be
            // returned.
            if (!fragment.isHidden()) {
                shown = fragment;
            }
        }
        return shown;
    }

    private boolean back() {
        // Bypasses view dispatch; true means the activity or one of its tabs consumed the key.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void eachTabShowsItsScreenWithTheServersData() throws Exception {
        ViewPager todayPager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Five pages in the home pager mean the categories have arrived; the other tabs are only
        // checked after that.
        TestSupport.waitFor(() -> todayPager.getAdapter() != null && todayPager.getAdapter().getCount() == 5);

        View ddq = showTab(IndexActivity.TAB_DDQ).getView();
        // The first child of the rush-hour tab strip holds one view per round, so its child count
        // is compared with the server's rounds array.
        ViewGroup rounds = (ViewGroup) ((ViewGroup) ddq.findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
        TestSupport.waitFor(() -> rounds.getChildCount() == server.data().getAsJsonArray("rounds").size());

        ViewPager ninePager = (ViewPager) showTab(IndexActivity.TAB_NINE).getView().findViewById(R.id.viewpager);
        // The page's list fragment is taken from the pager's adapter, and the test waits until its
        // grid adapter holds at least one item.
        NineNineListFragment nine = (NineNineListFragment) ((FragmentPagerAdapter) ninePager.getAdapter()).getItem(0);
        TestSupport.waitFor(() -> nine.getRecyclerView().getAdapter() != null
                && nine.getRecyclerView().getAdapter().getItemCount() > 0);

        IndexEditorSayFragment editor = (IndexEditorSayFragment) showTab(IndexActivity.TAB_EDITOR);
        // The editor tab shows the stub server's editor_say page in a WebView. The shared header
        // is visible there and gone on the personal tab.
        assertEquals(server.pageUrl("editor_say"), shadowOf(editor.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_index_header).getVisibility());

        TextView version = (TextView) showTab(IndexActivity.TAB_PERSONAL).getView()
                .findViewById(R.id.tv_personal_version_name_old);
        assertTrue(version.getText().toString().contains("1.0"));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_index_header).getVisibility());

        // the personal tab leaves the back key to the activity, which leaves the app
        assertTrue(back());
        // A true result alone does not show that the app is leaving, so the finishing flag is
        // checked too.
        assertTrue(activity.isFinishing());
        // and the tabs' views go with it
        controller.destroy();
        // After destroy, the static pager and view references of the tabs must be null again so
        // the next activity starts without them.
        assertNull(IndexTodayNewsFragment.pager);
        assertNull(IndexDdqFragment.getViewPager());
        assertNull(editor.getWebView());
    }

    @Test
    public void backKeyClosesTheTodayGridBeforeItLeaves() throws Exception {
        // Leaving for the nine-nine tab and coming back means the today tab has been hidden and
        // shown again before its grid is opened.
        showTab(IndexActivity.TAB_NINE);
        showTab(IndexActivity.TAB_TODAY);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // The first back is consumed by closing the open grid, so the activity keeps running.
        assertTrue(back());
        assertFalse(activity.isFinishing());
        // Advancing the clock by 500 ms lets the delayed closing finish. After that the today
        // fragment has nothing left to close and returns false.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityKeepsItsTabsAndTheShownOne() {
        showTab(IndexActivity.TAB_PERSONAL);
        // recreate() destroys the activity and builds a new one from its saved state, so the field
        // must point at the new instance.
        activity = controller.recreate().get();
        for (int tab = 0; tab < 5; tab++) {
            Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("tab" + tab);
            // Only tabs that were ever shown exist after the restore: today, which is shown at
            // start, and personal. The other three were never added.
            assertEquals(tab == IndexActivity.TAB_TODAY || tab == IndexActivity.TAB_PERSONAL, restored != null);
            if (restored != null) {
                assertEquals(tab == IndexActivity.TAB_PERSONAL, !restored.isHidden());
            }
        }
    }
}
