/*
 * Robolectric tests of the banner holders and the today-list header and footer holders. For each
 * holder type, checkBanner hosts a banner with looping off, gives it two beans and checks that
 * each page's image got its bean's URL and that clicking the image reports that page's position.
 * Every holder's click listener adds to one shared clicks list, which is cleared before each
 * banner is checked. The header and footer tests each build a second holder before checking the
 * first, so a holder that lost its views to a later one would fail the checks.
 */
package com.quadebex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.holder.AdBannerHolder;
import com.quadebex.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.quadebex.shoppingguide.adapter.holder.EveryRushBannerHolder;
import com.quadebex.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.quadebex.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.quadebex.shoppingguide.adapter.holder.XbtjBannerHolder;
import com.quadebex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.quadebex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.quadebex.shoppingguide.model.CommonDoubleElevenBean;
import com.quadebex.shoppingguide.model.EveryRushBannerBean;
import com.quadebex.shoppingguide.model.RushBuyBannerBean;
import com.quadebex.shoppingguide.model.TodayNewBannerBean;
import com.quadebex.shoppingguide.model.db.Ad_Popularize_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * A banner page shows its bean's image and reports a click with its position; each of the
 * today list's header and footer holders drives its own views.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerHoldersTest {
    /**
     * Two different URLs, so a page that shows the wrong bean's image can be told apart from the
     * right one.
     */
    private static final String URL0 = "http://127.0.0.1:9/a.png";
    private static final String URL1 = "http://127.0.0.1:9/b.png";

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh started
     * activity and an empty clicks list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicks = new ArrayList<>();

    @Test
    public void eachHolderShowsItsImageAndReportsItsPosition() throws Exception {
        Ad_Popularize_Data ad0 = new Ad_Popularize_Data(), ad1 = new Ad_Popularize_Data();
        ad0.setImg_url(URL0);
        ad1.setImg_url(URL1);
        // Each supplier call makes a new holder whose listener records the clicked position in the
        // shared clicks list.
        checkBanner(() -> {
            AdBannerHolder holder = new AdBannerHolder();
            holder.setClickListener((v, position) -> clicks.add(position));
            return holder;
        }, Arrays.asList(ad0, ad1));

        CommonDoubleElevenBean de0 = new CommonDoubleElevenBean(), de1 = new CommonDoubleElevenBean();
        de0.setImage(URL0);
        de1.setImage(URL1);
        checkBanner(() -> {
            DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
            holder.setClickListener((v, position) -> clicks.add(position));
            return holder;
        }, Arrays.asList(de0, de1));

        EveryRushBannerBean er0 = new EveryRushBannerBean(), er1 = new EveryRushBannerBean();
        er0.setUrl(URL0);
        er1.setUrl(URL1);
        checkBanner(() -> {
            EveryRushBannerHolder holder = new EveryRushBannerHolder();
            holder.setClickListener((v, position) -> clicks.add(position));
            return holder;
        }, Arrays.asList(er0, er1));

        RushBuyBannerBean rb0 = new RushBuyBannerBean(), rb1 = new RushBuyBannerBean();
        rb0.setUrl(URL0);
        rb1.setUrl(URL1);
        checkBanner(() -> {
            RushBuyBannerHolder holder = new RushBuyBannerHolder();
            holder.setClickListener((v, position) -> clicks.add(position));
            return holder;
        }, Arrays.asList(rb0, rb1));

        TodayNewBannerBean tn0 = new TodayNewBannerBean(), tn1 = new TodayNewBannerBean();
        tn0.setImage(URL0);
        tn1.setImage(URL1);
        checkBanner(() -> {
            TodayNewBannerHolder holder = new TodayNewBannerHolder();
            holder.setClickListener((v, position) -> clicks.add(position));
            return holder;
        }, Arrays.asList(tn0, tn1));

        checkBanner(() -> {
            XbtjBannerHolder holder = new XbtjBannerHolder();
            holder.setClickListener((v, position) -> clicks.add(position));
            return holder;
        }, Arrays.asList(URL0, URL1));
    }

    /**
     * Precondition: beans has exactly two items, because the checks below expect two pages and the
     * clicks 0 and 1.
     */
    private <T> void checkBanner(Supplier<Holder<T>> holders, List<T> beans) throws Exception {
        ConvenientBanner<T> banner = new ConvenientBanner<>(activity, null);
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, -1));
        // With looping off the pager's children are just the two real pages, so child 0 and child
        // 1 are the beans at positions 0 and 1; the header test shows that a looping banner has
        // more than two pages.
        banner.setCanLoop(false);
        banner.setPages(new CBViewHolderCreator<Holder<T>>() {
            @Override
            public Holder<T> createHolder() {
                return holders.get();
            }
        }, beans);
        // A layout pass makes the pager create its page views, which the child checks below need.
        TestSupport.layout(banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getChildCount());
        // Cleared because earlier banners in the same test added their own positions.
        clicks.clear();
        for (int page = 0; page < 2; page++) {
            ImageView image = findImage(pager.getChildAt(page));
            assertEquals(page == 0 ? URL0 : URL1, TestSupport.loadedUrl(image));
            image.performClick();
        }
        // Positions come back in click order, one for each page, e.g. page 0 then page 1 gives [0,
        // 1].
        assertEquals(Arrays.asList(0, 1), clicks);
    }

    /**
     * Assumes each page is a ViewGroup whose first child is the image view.
     */
    private static ImageView findImage(View page) {
        return (ImageView) ((ViewGroup) page).getChildAt(0);
    }

    @Test
    public void headerBannerLoopsOnlyWithSeveralImages() {
        View item = inflate(R.layout.item_xbtj_header);
        XbtjHeaderVH header = new XbtjHeaderVH(item, activity);
        // a later header has a banner of its own
        new XbtjHeaderVH(inflate(R.layout.item_xbtj_header), activity);
        // The banner is looked up in the first header's item, after the second header was built.
        ConvenientBanner banner = (ConvenientBanner) item.findViewById(R.id.banner_header_xbtj);
        ViewPager pager = (ViewPager) banner.getChildAt(0);

        // With one image the adapter has one page, so that banner does not loop.
        header.setBannerImages(Arrays.asList(URL0));
        assertEquals(1, pager.getAdapter().getCount());

        header.setBannerImages(Arrays.asList(URL0, URL1));
        // With two images the banner loops, which makes the adapter count larger than the number
        // of images.
        assertTrue(pager.getAdapter().getCount() > 2);
        // The banner's second child holds the page indicator, with one dot for each image.
        ViewGroup indicator = (ViewGroup) banner.getChildAt(1);
        assertEquals(2, indicator.getChildCount());
    }

    @Test
    public void eachXbtjFooterGetsItsOwnYesterdayClick() {
        View item = inflate(R.layout.item_xbtj_footer);
        XbtjFooterVH footer = new XbtjFooterVH(item, activity);
        new XbtjFooterVH(inflate(R.layout.item_xbtj_footer), activity);
        // The click is bound after the second footer was made, and is checked on the first
        // footer's own button.
        footer.bindYesterdayClick();
        assertTrue(item.findViewById(R.id.item_xbtj_btn_load_yesterday).hasOnClickListeners());
    }

    /**
     * The FrameLayout only supplies layout parameters; attachToRoot is false, so the item view is
     * returned without a parent.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }
}
