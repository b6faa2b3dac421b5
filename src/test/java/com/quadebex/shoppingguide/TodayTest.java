/*
 * Exercises IndexActivity's today tab against the stub server: its category tabs and grid popup,
 * the float ad, the today-new list on page 0 and the category lists on later pages. start() builds
 * the activity and waits until the home pager holds five pages. page() then finds a page fragment
 * in the today fragment's child manager, under the "android:switcher:" tag that
 * FragmentPagerAdapter gives from the pager id and position. ids() reads goods ids from a grid
 * adapter so loads can be awaited and orders compared. The failure test points ApiClient at an
 * unreachable address through the system property and back at the server for reloads.
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.google.gson.JsonNull;
import com.quadebex.shoppingguide.adapter.RecGoodsListGridAdapter;
import com.quadebex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.quadebex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.quadebex.shoppingguide.ui.activity.IndexActivity;
import com.quadebex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.quadebex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadebex.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home "today" tab, its today-new list and its category lists, from IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class TodayTest extends StubServerTest {
    private IndexActivity activity;
    private HackyViewPager pager;

    private void start(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
        // Five pages mean the category answer has arrived and the pager has been rebuilt for it.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
    }

    private <T extends Fragment> T page(Class<T> type, int position) {
        // The today fragment is taken as the first fragment in the activity's manager.
        Fragment today = activity.getSupportFragmentManager().getFragments().get(0);
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        return type.cast(today.getChildFragmentManager().findFragmentByTag(tag));
    }

    /** The ids of the list's goods (none before its adapter is set). */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Before its adapter is set, a list yields no ids, so waits can poll it early.
        if (list.getAdapter() == null) {
            return ids;
        }
        for (GoodsNormalBean goods : ((RecGoodsListGridAdapter) list.getAdapter()).getGoodsList()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private void idle(int millis) {
        // Advances the looper clock by the given time, so delayed tasks due within it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void homeTabShowsCategoryPagesGridPicksAPageAndFloatAdCloses() throws Exception {
        start(new Intent());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("今日上新", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("美妆", ((TextView) tabs.getChildAt(2)).getText().toString());
        TextView hotSearch = (TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc);
        // The hot-search line is filled from the server, so the test waits for its final text.
        TestSupport.waitFor(() -> hotSearch.getText().toString().equals("大家都在搜：连衣裙"));

        // the deploy button opens the grid, whose item p is page p
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("数码", grid.getAdapter().getItem(4));
        // Position 4 in the grid must switch the pager to page 4 at once.
        grid.performItemClick(null, 4, 4);
        assertEquals(4, pager.getCurrentItem());
        // The popup is only gone once 500 ms of looper time have passed.
        idle(500);
        assertEquals(View.GONE, pop.getVisibility());

        // the float ad: its image opens its link, it follows a drag, its close button hides it
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad appears once its data has arrived.
        TestSupport.waitFor(() -> floatAd.getVisibility() == View.VISIBLE);
        ImageView adImage = (ImageView) activity.findViewById(R.id.image_float_index_ad);
        // The URL is read from the Glide request stored in the image view's tag.
        assertEquals(server.absolute("img/float_ad.png"), TestSupport.loadedUrl(adImage));
        adImage.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.absolute("page/ad"), opened.getDataString());
        // Down at (10,10), then moves to (40,40) and (60,90). The ad must end offset by the total
        // move from the down point: 60 − 10 = 50 on x and 90 − 10 = 80 on y.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10, 10}, {MotionEvent.ACTION_MOVE, 40, 40},
                {MotionEvent.ACTION_MOVE, 60, 90}}) {
            // Down time and event time are both 0 and the meta state is 0; only the action and
            // coordinates vary.
            floatAd.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[2], 0));
        }
        assertEquals(50f, floatAd.getTranslationX(), 0.1f);
        assertEquals(80f, floatAd.getTranslationY(), 0.1f);
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatAd.getVisibility());

        // The title's search entry opens SearchActivity.
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals("com.quadebex.shoppingguide.ui.activity.SearchActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushedCategoryOpensItsPage() throws Exception {
        // A push with cid "3" must move the pager to page 3 and then clear the static push flag.
        start(new Intent().putExtra("isFromPush", true).putExtra("cid", "3"));
        TestSupport.waitFor(() -> pager.getCurrentItem() == 3);
        assertFalse(IndexActivity.isFromPush);

        // an answer without categories leaves the push on the first page
        server.route("today/classify", query -> JsonNull.INSTANCE);
        activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra("isFromPush", true).putExtra("cid", "3")).setup().get();
        // Even without categories the push is handled, and its flag is cleared.
        TestSupport.waitFor(() -> !IndexActivity.isFromPush);
        assertEquals(0, ((HackyViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void todayNewListShowsGoodsBetweenBannerAndFooterAndLoadsYesterday() throws Exception {
        start(new Intent());
        IndexTodayNewsArrivalFragment arrival = page(IndexTodayNewsArrivalFragment.class, 0);
        RecyclerView list = arrival.getRecyclerView();
        TestSupport.waitFor(() -> ids(list).size() == 16);
        // Eighteen items are 16 goods plus a banner header at position 0 and a footer at position
        // 17.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"),
                ids(list));
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof XbtjHeaderVH);
        ImageView banner = (ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_banner_xbtj);
        assertEquals(server.absolute("img/banner_1.png"), TestSupport.loadedUrl(banner));

        // the counter follows the last visible position
        list.scrollBy(0, 900);
        int last = arrival.getLayoutManager().findLastVisibleItemPosition();
        assertTrue(last > 4);
        // The current field shows the last visible adapter position unchanged, because the header
        // takes position 0. For example, position 6 is the sixth goods.
        assertEquals(String.valueOf(last), ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        // The total counts goods only, 16, leaving out the header and footer.
        assertEquals("16", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_float_btn).getVisibility());

        list.scrollToPosition(17);
        // Running the looper lets the scroll bind the footer at position 17 before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(17) instanceof XbtjFooterVH);
        ((XbtjFooterVH) list.findViewHolderForAdapterPosition(17)).loadYesterdayButton.performClick();
        TestSupport.waitFor(() -> ids(list).size() == 24);
        // Yesterday's eight goods, ids 17 to 24, are appended after today's sixteen.
        assertEquals(Arrays.asList("17", "18", "19", "20", "21", "22", "23", "24"), ids(list).subList(16, 24));
        list.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        // With 24 goods, the footer moves to position 25, and its yesterday row is now hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(25).itemView
                .findViewById(R.id.item_xbtj_linear_yesterday).getVisibility());

        // a pull reloads today's goods
        arrival.getSwipeToLoadLayout().setRefreshing(true);
        // A pull reloads today's goods, so the list returns to 16 and yesterday's goods are
        // dropped.
        TestSupport.waitFor(() -> ids(list).size() == 16);
    }

    @Test
    public void categoryPageShowsItsImageAndGoodsAndResorts() throws Exception {
        start(new Intent());
        pager.setCurrentItem(1);
        IndexTodayCategoryFragment category = page(IndexTodayCategoryFragment.class, 1);
        RecyclerView list = category.getRecyclerView();
        TestSupport.waitFor(() -> ids(list).size() == 6);
        // Page 1 shows six goods, the ids 1, 5, 9, 13, 17 and 21, in default order.
        assertEquals(Arrays.asList("1", "5", "9", "13", "17", "21"), ids(list));
        TestSupport.layout(list);
        // Position 0 of a category list holds the header with the category's image.
        ImageView image = (ImageView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.image_category_list_header1);
        assertEquals(server.absolute("img/category_1.png"), TestSupport.loadedUrl(image));

        // The order bar sits in the holder at position 1.
        ViewGroup orderBar = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_order_view_today_category);
        assertEquals(View.VISIBLE, orderBar.getVisibility());
        // Its third entry re-sorts the list; the test waits until "17" comes first.
        orderBar.getChildAt(2).performClick();
        TestSupport.waitFor(() -> ids(list).get(0).equals("17"));
        assertEquals(Arrays.asList("17", "5", "9", "13", "21", "1"), ids(list));

        // back on page 0, the shared back-to-top button scrolls the today-new list, the one shown
        pager.setCurrentItem(0);
        IndexTodayNewsArrivalFragment arrival = page(IndexTodayNewsArrivalFragment.class, 0);
        RecyclerView news = arrival.getRecyclerView();
        TestSupport.waitFor(() -> ids(news).size() == 16);
        news.scrollBy(0, 900);
        // The back-to-top button belongs to the today fragment and is shared by its pages. It must
        // act on the today-new list, the page now shown.
        IndexTodayNewsFragment.getFloatToTopLayout().performClick();
        TestSupport.layout(news);
        assertEquals(0, arrival.getLayoutManager().findFirstVisibleItemPosition());
    }

    @Test
    public void failedAnswersShowErrorViewsAndReloadLoadsAgain() throws Exception {
        // Clears the presenter's static category list, so the page count below comes only from
        // this activity's failed load.
        IndexTodayPresenter.todayClassifyList = null;
        // Points the app at port 1 on the loopback address, where no server runs, so every request
        // fails.
        System.setProperty(ApiClient.API_SETTING, "http://127.0.0.1:1/");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
        View homeError = ((IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .getErrorReloadLayout();
        IndexTodayNewsArrivalFragment arrival = page(IndexTodayNewsArrivalFragment.class, 0);
        TestSupport.waitFor(() -> homeError.getVisibility() == View.VISIBLE
                && arrival.getLinearErrorReload().getVisibility() == View.VISIBLE);
        // Without categories, the pager holds only the today-new page.
        assertEquals(1, pager.getAdapter().getCount());

        System.setProperty(ApiClient.API_SETTING, server.baseUrl());
        // The home error view and the list's error view each reload on their own, so both buttons
        // are clicked.
        homeError.findViewById(R.id.btn_error_reload).performClick();
        arrival.getLinearErrorReload().findViewById(R.id.btn_error_reload).performClick();
        // Both loads must then succeed: five pages and sixteen goods.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 5 && ids(arrival.getRecyclerView()).size() == 16);
        assertEquals(View.GONE, homeError.getVisibility());
        assertEquals(View.GONE, arrival.getLinearErrorReload().getVisibility());

        // a category page: error view, then loading view and goods on reload
        System.setProperty(ApiClient.API_SETTING, "http://127.0.0.1:1/");
        pager.setCurrentItem(2);
        IndexTodayCategoryFragment category = page(IndexTodayCategoryFragment.class, 2);
        TestSupport.waitFor(() -> category.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // In the error state the loading view is hidden.
        assertEquals(View.GONE, category.getLoadingLayout().getVisibility());

        System.setProperty(ApiClient.API_SETTING, server.baseUrl());
        category.getErrorReloadButton().performClick();
        // The loading view shows as soon as the reload starts, before the answer arrives, and is
        // hidden again once the goods are in.
        assertEquals(View.VISIBLE, category.getLoadingLayout().getVisibility());
        TestSupport.waitFor(() -> ids(category.getRecyclerView()).size() == 6);
        assertEquals(View.GONE, category.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, category.getLoadingLayout().getVisibility());
    }
}
