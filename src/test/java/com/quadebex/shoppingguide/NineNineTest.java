/*
 * Hosts IndexNineNineFragment alone in a plain FragmentActivity and checks its two tag pages
 * against the goods the stub server holds. host() adds the fragment synchronously and lays it out
 * at 1080×1920, so its pager, tabs and grids can be inspected at once. Expected titles come from
 * served(), which filters the server's goods by tag and sorts them by an order key. They are
 * compared with shown(), which reads the titles back out of a page's grid adapter. Checks on
 * loaded data poll with TestSupport.waitFor until the background answer has reached the grid.
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.google.gson.JsonObject;
import com.quadebex.shoppingguide.adapter.RecGoodsListGridAdapter;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.ui.fragment.NineNineListFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The nine-nine tab, hosted in an activity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NineNineTest extends StubServerTest {
    private FragmentActivity activity;
    private IndexNineNineFragment nineNine;
    /**
     * The nine_nine_tab_name resource serves both as the tab captions and as the tag values the
     * server's goods are filtered by.
     */
    private String[] names;

    private void host() {
        // A bare FragmentActivity keeps IndexActivity and its other tabs out of these tests.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        names = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        nineNine = new IndexNineNineFragment();
        // commitNow creates the fragment's view before host() returns, so the layout call on the
        // next line has a view to measure.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nineNine).commitNow();
        TestSupport.layout(nineNine.getView());
    }

    private NineNineListFragment page(int i) {
        ViewPager pager = (ViewPager) nineNine.getView().findViewById(R.id.viewpager);
        // Page i of the inner pager is read through its adapter's getItem.
        return (NineNineListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /**
     * Returns an empty list while the page has no adapter yet, so wait conditions can be polled
     * before the first answer arrives.
     */
    private static List<String> shown(NineNineListFragment page) {
        List<String> titles = new ArrayList<>();
        if (page.getRecyclerView().getAdapter() != null) {
            for (GoodsNormalBean goods : ((RecGoodsListGridAdapter) page.getRecyclerView().getAdapter()).getGoodsList()) {
                titles.add(goods.getTitle());
            }
        }
        return titles;
    }

    /** The titles the server holds for the tag, in the order of the order-by key. */
    private List<String> served(String tag, String orderKey) {
        List<String> titles = new ArrayList<>();
        // Goods are kept only when their tag equals the given one, then put in the order
        // StubServer.sort gives for the key.
        for (JsonObject goods : StubServer.sort(server.goods(g -> g.get("tag").getAsString().equals(tag)), orderKey)) {
            titles.add(goods.get("title").getAsString());
        }
        return titles;
    }

    private String text(int id) {
        return ((TextView) nineNine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsTagsGoodsInATwoColumnGrid() throws Exception {
        host();
        // The first child of the smart tab view holds one TextView per tab; two are expected here.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) nineNine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            NineNineListFragment page = page(i);
            List<String> expected = served(names[i], "default");
            // After the click, the page's grid must hold exactly the tag's goods in default order.
            TestSupport.waitFor(() -> shown(page).equals(expected));
            // A new layout after the data arrives lets the grid create its cells before they are
            // read.
            TestSupport.layout(nineNine.getView());
            assertEquals(2, page.getLayoutManager().getSpanCount());
            View cell = page.getRecyclerView().getChildAt(1);
            // The second cell shows the second expected title, so the grid's cells start with the
            // goods in served order.
            assertEquals(expected.get(1), ((TextView) cell.findViewById(R.id.item_goods_grid_title)).getText().toString());
        }
        // The two tags give different lists, so each page really shows its own tag and not a
        // shared one.
        assertNotEquals(shown(page(0)), shown(page(1)));
    }

    @Test
    public void anotherOrderReSortsTheList() throws Exception {
        host();
        NineNineListFragment page = page(0);
        // The page must first settle on default order. The next check then shows that price order
        // differs from it, so the later wait proves the list was re-sorted.
        TestSupport.waitFor(() -> shown(page).equals(served(names[0], "default")));
        List<String> byPrice = served(names[0], "price");
        assertNotEquals(shown(page), byPrice);
        // The third entry of the page's order bar must produce the server's price order.
        page.getOrderView().getChildAt(2).performClick();
        TestSupport.waitFor(() -> shown(page).equals(byPrice));
        assertEquals(View.GONE, page.getLinearLoading().getVisibility());
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        host();
        NineNineListFragment page = page(0);
        // The stub data holds eight goods under the first tag.
        TestSupport.waitFor(() -> shown(page).size() == 8);
        for (int added = 1; added <= 2; added++) {
            // Each round copies the first goods, retitles it and moves it to the first tag. The
            // tag thus grows to 9 and then 10 goods, and each refresh must show the new count.
            JsonObject goods = server.data().getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            goods.addProperty("title", "new " + added);
            goods.addProperty("tag", names[0]);
            server.data().getAsJsonArray("goods").add(goods);
            // a second refresh starts only if the first one stopped the spinner
            page.getSwipeToLoadLayout().setRefreshing(true);
            // Copied into a local because a lambda cannot capture the changing loop variable.
            int size = 8 + added;
            TestSupport.waitFor(() -> shown(page).size() == size);
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void floatCounterShowsPositionAndBackToTopScrollsUp() throws Exception {
        host();
        NineNineListFragment page = page(0);
        TestSupport.waitFor(() -> shown(page).size() == 8);
        TestSupport.layout(nineNine.getView());
        int last = page.getLayoutManager().findLastVisibleItemPosition();
        assertTrue(last + 1 < 8);
        assertEquals(View.VISIBLE, IndexNineNineFragment.getFloatBtnLayout().getVisibility());
        // The counter splits into a current field holding last visible position + 1 and a total
        // field, read here as one string such as "5/8".
        assertEquals((last + 1) + "/8", text(R.id.tv_float_btn_num_current) + text(R.id.tv_float_btn_num_total));

        // Scrolling to position 7, the eighth goods, must bring the current field to "8".
        page.getRecyclerView().scrollToPosition(7);
        TestSupport.layout(nineNine.getView());
        assertEquals("8", text(R.id.tv_float_btn_num_current));

        // The back-to-top button is reached through a static getter. After it, the first item is
        // at the top and the counter returns to its first-load value.
        IndexNineNineFragment.getFloatBtnTopLayout().performClick();
        TestSupport.layout(nineNine.getView());
        assertEquals(0, page.getLayoutManager().findFirstVisibleItemPosition());
        assertEquals(String.valueOf(last + 1), text(R.id.tv_float_btn_num_current));

        // back on the first tab after the second, the counter is the one of the first load
        ViewGroup tabs = (ViewGroup) ((ViewGroup) nineNine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        // Showing the second tab loads its goods; returning to the first must show the first tab's
        // counter again rather than the second tab's.
        tabs.getChildAt(1).performClick();
        TestSupport.waitFor(() -> shown(page(1)).size() > 0);
        tabs.getChildAt(0).performClick();
        assertEquals((last + 1) + "/8", text(R.id.tv_float_btn_num_current) + text(R.id.tv_float_btn_num_total));
    }

    @Test
    public void failingAnswerShowsTheErrorViewAndReloadLoadsAgain() throws Exception {
        // Stopped before hosting, so the page's first request gets no answer.
        server.stop();
        host();
        NineNineListFragment page = page(0);
        TestSupport.waitFor(() -> page.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLinearLoading().getVisibility());

        // The new server is stored in the inherited field, so the base class stops it after the
        // test. startServer also points the app at its new port.
        server = TestSupport.startServer();
        page.getBtnErrorReload().performClick();
        TestSupport.waitFor(() -> shown(page).equals(served(names[0], "default")));
        // A successful reload hides the error view again.
        assertEquals(View.GONE, page.getLinearErrorReload().getVisibility());
    }
}
