/*
 * Robolectric tests of the rush-rounds tab and of a round's goods list, run against the stub
 * server that the base class starts. hostRoundsTab puts the tab in a fresh activity and waits
 * until the rounds have loaded into the pager. assertRows then compares a page's rows field by
 * field with that round's goods in the server's data. Several tests stop the server, check the
 * error view, start a new server and check that reload or pull-to-refresh brings the data back.
 * The test code uses a page index as a round number, so the server's rounds must be numbered from
 * 0 in tab order.
 */
package com.quadebex.shoppingguide;

import static com.quadebex.shoppingguide.TestSupport.layout;
import static com.quadebex.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rush-rounds tab and the goods list of a round, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1920dp") // the window's own layout then has room for a round's rows
public class DdqTest extends StubServerTest {

    /**
     * Each call builds its own activity, and commitNow adds the fragment at once, so its view
     * exists when this returns.
     */
    private <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private IndexDdqFragment hostRoundsTab() throws Exception {
        IndexDdqFragment fragment = host(IndexDdqFragment.newInstance("ddq"));
        // The pager is reached through a static getter on the fragment class, not through this
        // instance.
        waitFor(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() > 0);
        // A layout pass sizes the tabs and the pages before the tests read their children.
        layout(fragment.getView());
        return fragment;
    }

    private static ViewGroup tabStrip(IndexDdqFragment fragment) {
        // The custom tab view's first child is the strip that holds one text view for each round.
        return (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
    }

    /**
     * Searches the pager's child fragments for the one showing the given round, and throws if that
     * page has not been created.
     */
    private static IndexDdqListFragment page(IndexDdqFragment fragment, int round) {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof IndexDdqListFragment && ((IndexDdqListFragment) page).getRushBuyRound().getRound() == round) {
                return (IndexDdqListFragment) page;
            }
        }
        throw new AssertionError("no page for round " + round);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the page's rows and checks them against the round's goods on the server. */
    private void assertRows(View root, IndexDdqListFragment page, int round) throws Exception {
        // The goods are filtered from the server's data in the order it holds them, which must
        // match the row order.
        List<JsonObject> goods = server.goods(g -> g.get("round").getAsInt() == round);
        RecyclerView list = page.getRecyclerView();
        // Waits until the adapter holds every goods item of the round, not merely some of them.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == goods.size());
        layout(root);
        // All rows must be laid out as children at the same time, which needs the tall screen set
        // in the class annotation.
        assertEquals(goods.size(), list.getChildCount());
        for (int i = 0; i < goods.size(); i++) {
            JsonObject item = goods.get(i);
            View row = list.getChildAt(i);
            assertEquals(item.get("title").getAsString(), text(row, R.id.item_snap_recycler_tv_goods_name));
            // The price is expected with trailing zeros stripped, e.g. 9.90 shows "9.9" and 10.00
            // shows "10".
            assertEquals(item.get("price").getAsBigDecimal().stripTrailingZeros().toPlainString(),
                    text(row, R.id.item_snap_recycler_tv_goods_price));
            assertEquals(item.get("coupon_value").getAsString(), text(row, R.id.item_snap_recycler_tv_goods_coupon));
            assertEquals(item.get("sell_num").getAsString(), text(row, R.id.item_snap_recycler_tv_sale_num));
            // The new flag is expected to be visible when is_new is 0 and gone for any other
            // value.
            assertEquals(item.get("is_new").getAsInt() == 0 ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());
        }
        // Once the rows are in, the loading view and the empty view must both be hidden.
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, page.getEmptyBaseLayout().getVisibility());
    }

    @Test
    public void roundsTabHasOneTabAndPagePerRoundOpensTheRoundOnAndTabsSelectPages() throws Exception {
        IndexDdqFragment fragment = hostRoundsTab();
        ViewPager pager = IndexDdqFragment.getViewPager();
        ViewGroup tabs = tabStrip(fragment);
        // The server lists one show string per round, and there is one tab and one page for each.
        JsonArray shows = server.data().getAsJsonArray("rounds");
        assertEquals(shows.size(), pager.getAdapter().getCount());
        assertEquals(shows.size(), tabs.getChildCount());
        int on = -1;
        for (int i = 0; i < shows.size(); i++) {
            String tab = ((TextView) tabs.getChildAt(i)).getText().toString();
            assertTrue(tab, tab.startsWith(shows.get(i).getAsString()));
            // The tab whose text ends with the rushing status marks the round that is on now, and
            // the pager must open on it.
            if (tab.endsWith(RushBuyRoundBean.STATUS_RUSHING)) {
                on = i;
            }
        }
        assertEquals(on, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(on).isSelected());
        assertEquals(View.GONE, fragment.getLinearLoading().getVisibility());

        // Picks tab 1 when tab 0 is the round that is on, otherwise tab 0, so at least two rounds
        // are needed.
        int other = on == 0 ? 1 : 0;
        tabs.getChildAt(other).performClick();
        assertEquals(other, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(other).isSelected() && !tabs.getChildAt(on).isSelected());
        assertRows(fragment.getView(), page(fragment, other), other);
    }

    @Test
    public void roundGoodsAreRowsAndPullToRefreshReloads() throws Exception {
        IndexDdqFragment fragment = hostRoundsTab();
        // The page index that the pager opened on is also used as the round number for the lookup
        // below.
        int round = IndexDdqFragment.getViewPager().getCurrentItem();
        IndexDdqListFragment page = page(fragment, round);
        assertRows(fragment.getView(), page, round);

        // a refresh while the server is down reloads and fails: error view, spinner stopped
        server.stop();
        // Starting the refresh from code runs the page's reload, just as a pull would.
        page.getSwipeLayout().setRefreshing(true);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // so the next pull starts a refresh again, which brings the rows back
        server = TestSupport.startServer();
        page.getSwipeLayout().setRefreshing(true);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.GONE);
        assertRows(fragment.getView(), page, round);
    }

    @Test
    public void roundWithoutGoodsShowsEmptyViewAndListErrorReloads() throws Exception {
        // Round 99 is built by hand, so the page is hosted without the rounds tab.
        RushBuyRoundBean past = new Gson().fromJson("{\"round\":99,\"round_show\":\"23:59\"}", RushBuyRoundBean.class);
        // With the server stopped before hosting, the first load fails, and the loading view is
        // seen before the error view replaces it.
        server.stop();
        IndexDdqListFragment page = host(IndexDdqListFragment.newInstance(past));
        assertEquals(View.VISIBLE, page.getLoadingLayout().getVisibility());
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());

        server = TestSupport.startServer();
        page.getErrorReloadButton().performClick();
        // The restarted server has no goods for round 99, so after the reload the empty view shows
        // and the adapter has no items.
        waitFor(() -> page.getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        assertEquals(0, page.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void failingRoundsShowErrorViewAndReloadLoadsThem() throws Exception {
        // The rounds request itself fails here, so the pager gets no pages at all until the reload
        // button is clicked.
        server.stop();
        IndexDdqFragment fragment = host(IndexDdqFragment.newInstance("ddq"));
        assertEquals(View.VISIBLE, fragment.getLinearLoading().getVisibility());
        waitFor(() -> fragment.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(0, IndexDdqFragment.getViewPager().getAdapter().getCount());

        server = TestSupport.startServer();
        fragment.getBtnErrorReload().performClick();
        waitFor(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() > 0);
        assertEquals(View.GONE, fragment.getLinearErrorReload().getVisibility());
        // After the reload there is again one tab for each round on the server.
        assertEquals(server.data().getAsJsonArray("rounds").size(), tabStrip(fragment).getChildCount());
    }
}
