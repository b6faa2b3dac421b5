/*
 * Robolectric tests of the every-rush activity against the stub server: a rushing tab and an
 * upcoming tab, each with a goods list that counts down. start records the clock, opens the
 * activity with the server's banner and waits for both lists, and assertCountdown checks a row's
 * time against the clock that was recorded. The tests change the server's JSON data in place, move
 * the emulated clock and the main looper by hand, and check tab colours, list contents, refreshes
 * and the goods link intents. The timer test swaps RxJava's IO scheduler for a TestScheduler to
 * choose when requests run, and resets the hooks afterwards.
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app784666.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadebex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.quadebex.shoppingguide.model.EveryRushGoodsBean;
import com.quadebex.shoppingguide.ui.activity.EveryRushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The every-rush page from its activity against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class EveryRushTest extends StubServerTest {
    private static final int COUNT = R.id.item_every_rush_count_time;
    private static final int TITLE = R.id.item_every_rush_title;

    /**
     * Set by start, or by the timer test, before any of the view helpers below are used.
     */
    private EveryRushActivity activity;

    @Test
    public void tabsListCountingDownGoodsSwitchRefreshAndOpenTheLink() throws Exception {
        // The clock is read before the activity starts, so every countdown is checked against the
        // earliest moment it could have begun.
        long started = start();
        assertEquals(server.absolute("img/banner_1.png"), TestSupport.loadedUrl(activity.findViewById(R.id.iv_every_rushing_banner)));
        // Goods with rob "1" fill the rushing list and goods with rob "2" fill the upcoming list,
        // in the server's order.
        assertEquals(serverTitles("1"), column(rushList(), TITLE));
        assertEquals(serverTitles("2"), column(readyList(), TITLE));
        // goods 1 started 60 minutes ago and rushes for 2 hours; goods 2 starts in 135 minutes
        long rushing = assertCountdown(text(rushList(), 0, COUNT), "距结束 ", 3600, started);
        // 135 minutes is 8100 seconds, and 2 hours less the 60 minutes already passed leaves 3600
        // seconds.
        long upcoming = assertCountdown(text(readyList(), 0, COUNT), "距开始 ", 8100, started);
        assertSelectedTab(0);

        // two seconds on (idleFor would run every 10 ms tick with a frame each)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(assertCountdown(text(rushList(), 0, COUNT), "距结束 ", 3600, started) < rushing);
        assertTrue(assertCountdown(text(readyList(), 0, COUNT), "距开始 ", 8100, started) < upcoming);

        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertSelectedTab(1);
        // Changing the server's data in place makes the next answer carry the new title, which
        // shows whether the refresh took effect.
        goods("2").addProperty("title", "刷新后的商品");
        // The clock is read again, because the refreshed countdown starts from this new answer.
        long refreshed = SystemClock.elapsedRealtime();
        swipeLayout().setRefreshing(true);
        TestSupport.waitFor(() -> text(readyList(), 0, TITLE).equals("刷新后的商品"));
        assertCountdown(text(readyList(), 0, COUNT), "距开始 ", 8100, refreshed);

        pager().setCurrentItem(0);
        assertSelectedTab(0);
        // A refresh of the rushing tab puts in a new adapter, so the wait is for an adapter other
        // than this one that also has rows.
        RecyclerView.Adapter before = rushList().getAdapter();
        refreshed = SystemClock.elapsedRealtime();
        swipeLayout().setRefreshing(true);
        TestSupport.waitFor(() -> rushList().getAdapter() != before && rushList().getAdapter().getItemCount() > 0);
        assertCountdown(text(rushList(), 0, COUNT), "距结束 ", 3600, refreshed);

        clickRow(1);
        ShadowActivity shadow = shadowOf(activity);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 1 of the rushing list opens the server's goods page for id 4.
        assertEquals(server.absolute("page/goods?id=4"), intent.getDataString());
    }

    @Test
    public void countdownAddsQiangSortAndAnEmptyRushingListOpensUpcoming() throws Exception {
        // qiang_sort overrides the rush length: 01:30:45 is 5445 seconds, less the 3600 already
        // passed, leaves 1845.
        goods("1").addProperty("qiang_sort", "01:30:45");
        long started = start();
        // started 60 minutes ago, rushes for 1:30:45
        assertCountdown(text(rushList(), 0, COUNT), "距结束 ", 1845, started);

        JsonArray all = server.data().getAsJsonArray("goods");
        // Removal runs from the end, so removing an item does not shift the indexes that are still
        // to be visited.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("rob").getAsInt() == 1) {
                all.remove(i);
            }
        }
        swipeLayout().setRefreshing(true);
        // When the rushing answer is empty, the pager turns to the upcoming tab on its own.
        TestSupport.waitFor(() -> pager().getCurrentItem() == 1);
        assertEquals(0, rushList().getAdapter().getItemCount());
        assertSelectedTab(1);
    }

    @Test
    public void failedAnswersLeaveThePageAsItWas() throws Exception {
        start();
        // goods 1 is gone from the server: the answer for its link has a non-zero status
        server.data().getAsJsonArray("goods").remove(goods("1"));
        // Both rows are clicked before waiting, so the single intent that arrives can only come
        // from row 1.
        clickRow(0);
        clickRow(1);
        ShadowActivity shadow = shadowOf(activity);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(server.absolute("page/goods?id=4"), shadow.getNextStartedActivity().getDataString());
        // No second intent, so the click on the removed goods started nothing.
        assertNull(shadow.getNextStartedActivity());

        // no answer at all on the upcoming tab's refresh
        List<String> upcoming = column(readyList(), TITLE);
        server.stop();
        pager().setCurrentItem(1);
        swipeLayout().setRefreshing(true);
        // A fixed pause gives the failing request time to finish before the list is compared.
        Thread.sleep(300);
        assertEquals(upcoming, column(readyList(), TITLE));
    }

    @Test
    public void timersOfAnEarlierAnswerOrAClosedPageStop() throws Exception {
        TestScheduler requests = new TestScheduler();
        // Requests on the IO scheduler now run only when triggerActions is called.
        RxJavaHooks.setOnIOScheduler(scheduler -> requests);
        try {
            // each list is pulled while its first answer waits, and the second answer has one goods fewer
            for (int page = 0; page < 2; page++) {
                ActivityController<EveryRushActivity> controller = Robolectric.buildActivity(EveryRushActivity.class, intent()).setup();
                activity = controller.get();
                pager().setCurrentItem(page);
                // Runs the requests queued during setup before one goods is removed and the list
                // is pulled again.
                requests.triggerActions();
                // Goods 22 is removed for the rushing pass and 23 for the upcoming pass, so each
                // pass shortens the list under test by one.
                server.data().getAsJsonArray("goods").remove(goods(page == 0 ? "22" : "23"));
                swipeLayout().setRefreshing(true);
                requests.triggerActions();
                shadowOf(Looper.getMainLooper()).idle();
                // 7 is the count from the second answer, so that answer is the one the list keeps.
                assertEquals(7, (page == 0 ? rushList() : readyList()).getAdapter().getItemCount());

                // a closed page's countdowns stand still
                EveryRushGoodsBean first = ((RecHalfFareIngListAdapter1120) rushList().getAdapter()).getItem(0);
                // The countdown value is read before the activity is destroyed and compared after
                // two seconds have passed.
                long left = first.getCountTime();
                controller.destroy();
                ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(left, first.getCountTime());
            }
        } finally {
            // Runs in finally so that later tests get the normal IO scheduler even if an assertion
            // fails.
            RxJavaHooks.reset();
        }
    }

    /** Starts the page and waits for both lists; returns the clock before the start. */
    private long start() throws Exception {
        long clock = SystemClock.elapsedRealtime();
        activity = Robolectric.buildActivity(EveryRushActivity.class, intent()).setup().get();
        // A layout pass gives the lists their row views, which the text helpers read.
        TestSupport.layout(activity.getWindow().getDecorView());
        TestSupport.waitFor(() -> rushList().getAdapter().getItemCount() > 0 && readyList().getAdapter().getItemCount() > 0);
        return clock;
    }

    /** The page's start, with the server's banner. */
    private Intent intent() {
        return new Intent().putExtra(EveryRushActivity.EXTRA_BANNER, server.absolute("img/banner_1.png"));
    }

    /**
     * The text is prefix + "HH:mm:ss" of the given seconds less the whole seconds that have passed
     * since the clock stood at since (the countdown may have started later); returns the seconds shown.
     */
    private static long assertCountdown(String text, String prefix, long seconds, long since) {
        // Elapsed milliseconds rounded up to whole seconds, e.g. 1500 ms gives (1500 + 999) / 1000
        // = 2, so the shown value must lie between seconds - 2 and seconds.
        long passed = (SystemClock.elapsedRealtime() - since + 999) / 1000;
        long shown = seconds(text);
        assertTrue(text, text.startsWith(prefix) && shown <= seconds && shown >= seconds - passed);
        return shown;
    }

    private static long seconds(String text) {
        // Reads the last 8 characters as HH:mm:ss, e.g. "距结束 00:59:58" gives 0 * 3600 + 59 * 60 +
        // 58 = 3598.
        String[] hms = text.substring(text.length() - 8).split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    /**
     * Returns the object held in the server's data, so changes to it appear in later answers;
     * returns null when no goods has that id.
     */
    private JsonObject goods(String id) {
        for (JsonElement goods : server.data().getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Titles of the server's goods with the given rob value, in server order, for comparison with
     * a list's rows.
     */
    private List<String> serverTitles(String rob) {
        List<String> titles = new ArrayList<>();
        server.goods(g -> g.get("rob").getAsString().equals(rob)).forEach(g -> titles.add(g.get("title").getAsString()));
        return titles;
    }

    private RecyclerView rushList() {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private RecyclerView readyList() {
        return (RecyclerView) activity.findViewById(R.id.recycler_every_rush_ready);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.vp_every_rushing);
    }

    private SwipeToLoadLayout swipeLayout() {
        return (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
    }

    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Lays out the window first, so the holder for the position exists;
        // findViewHolderForAdapterPosition gives null for a row that has no view.
        TestSupport.layout(activity.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position);
    }

    private void clickRow(int position) {
        row(rushList(), position).itemView.performClick();
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).itemView.findViewById(id)).getText().toString();
    }

    private List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter position and lays out the window once for each row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    /** The selected tab has the selected title colour, the other the normal one. */
    private void assertSelectedTab(int page) {
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        int normal = activity.getResources().getColor(R.color.color_tab_every_top_normal);
        // The pager's current page must match the tab whose title has the selected colour.
        assertEquals(page, pager().getCurrentItem());
        assertEquals(page == 0 ? selected : normal, ((TextView) activity.findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
        assertEquals(page == 0 ? normal : selected, ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
    }
}
