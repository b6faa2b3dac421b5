/*
 * Builds the index today tab: a pager whose page 0 is the today-new list and whose other pages are
 * categories from the server, with matching tabs, a category grid, the title bar's hot-search
 * text, a float ad and the search entry. initClassifyData fetches the categories into the static
 * todayClassifyList and then calls initViewPager; initViewPager, pageNames and initDeployGrid all
 * read that list, so pages, tab titles and grid cells share one order. Each request runs on an IO
 * thread and answers on the main thread, checking first whether the view is still there. A failed
 * category load shows the error layout, whose button runs initClassifyData again.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.quadebex.shoppingguide.model.FloatAdBean;
import com.quadebex.shoppingguide.model.db.Today_Classify;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ApiService;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.ui.activity.SearchActivity;
import com.quadebex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.quadebex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.quadebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadebex.shoppingguide.ui.fragment.view.IndexTabView;
import com.quadebex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.quadebex.shoppingguide.util.helper.FragmentDataHelper;
import com.quadebex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 今日 tab：page 0 今日上新, then one page per category of todayClassifyList, with the tab
 * strip, the category grid, the title, the float ad and the search entry.
 */
public class IndexTodayPresenter {
    private static final String TODAY_NEW = "今日上新";

    /** The categories from the server; null until the first answer. */
    public static List<Today_Classify> todayClassifyList;

    private final IndexTabView view;

    public IndexTodayPresenter(IndexTabView view) {
        this.view = view;
    }

    private ApiService service() {
        return ApiClient.create("http://api.shop.example/");
    }

    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtils.wrap(route));
        // The route goes in under "r", and ParamUtils.build turns the map into the request's
        // string parameters.
        return ParamUtils.build(params, view.getHostActivity());
    }

    /**
     * Loads the categories; once they are in, the pages are built and a pushed category is opened.
     * A failed answer shows the error view, whose button loads again.
     */
    public void initClassifyData() {
        service().getTodayClassify(params("today/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // Only a success replaces the list; a failed answer keeps the previous
                        // categories.
                        if (response.getStatus() == 0) {
                            todayClassifyList = response.getData();
                        }
                        // 视图已销毁时只保留数据
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // Hides an error left from an earlier failed attempt.
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        initViewPager();
                        // Runs after initViewPager, so the pager already holds the category pages
                        // when a pushed page is applied.
                        IndexTodayNewsFragment.applyPushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Skipped when the view is gone, since showError needs the error layout.
                        if (view.getErrorReloadLayout() != null) {
                            showError();
                        }
                    }
                });
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The reload button is found inside the error layout, and its listener is set again on
        // each error.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClassifyData();
            }
        });
    }

    /**
     * Page 0 is the today-new list, page i + 1 the category of entry i. The pager's adapter is
     * kept and given the new pages, so pages already made stay.
     */
    public void initViewPager() {
        List<BaseFragment> pages = new ArrayList<>();
        // The today-new page is added even when the categories are null, so the pager never has
        // zero pages.
        pages.add(IndexTodayNewsArrivalFragment.newInstance("shangxin", view.getFragment()));
        if (todayClassifyList != null) {
            for (Today_Classify classify : todayClassifyList) {
                // Each category page gets its name and cid; with two categories the pager has
                // three pages.
                pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            }
        }
        List<TabEntity> tabs = new ArrayList<>();
        // Tab titles come from pageNames, which builds the same order as pages, e.g. 今日上新, A, B
        // for categories A and B.
        for (String name : pageNames()) {
            TabEntity tab = new TabEntity();
            tab.setTitle(name);
            tabs.add(tab);
        }
        // Created only when the pager has none; later calls reuse it and only hand it new names
        // and pages.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(),
                    view.getHostActivity()));
        }
        ((BaseChildFragmentAdapter) view.getViewPager().getAdapter()).setPages(pageNames(), pages);
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    /** The names of the pages: 今日上新, then the categories. */
    private List<String> pageNames() {
        List<String> names = new ArrayList<>();
        names.add(TODAY_NEW);
        // Null until the first successful answer, giving only 今日上新.
        if (todayClassifyList != null) {
            for (Today_Classify classify : todayClassifyList) {
                names.add(classify.getName());
            }
        }
        return names;
    }

    /** The title logo and the hot-search text of the search bar. */
    public void initTitle() {
        // The logo is set at once; the hot-search text follows when the answer arrives.
        view.getTitleLogoImage().setImageResource(R.drawable.shape_today_title_logo);
        service().getTodayHotSearch(params("today/hot_search"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<String>>() {
                    @Override
                    public void call(ResponseData<String> response) {
                        // Skipped on a failed status or a gone view, and errors are ignored, so
                        // the bar keeps the text it had.
                        if (response.getStatus() == 0 && view.getHotSearchDescText() != null) {
                            view.getHotSearchDescText().setText(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** The float ad: its image opens its link, the close button hides it. */
    public void loadFloatAd() {
        service().getTodayFloatAd(params("today/float_ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<FloatAdBean>>() {
                    @Override
                    public void call(final ResponseData<FloatAdBean> response) {
                        // A failed status or a gone view leaves the ad view untouched.
                        if (response.getStatus() != 0 || view.getDragFloatView() == null) {
                            return;
                        }
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        ImageLoader.load(view.getHostActivity(), response.getData().getImage(), view.getFloatContentImage());
                        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link is read from the captured answer at click time.
                                FragmentDataHelper.openUrl(view.getHostActivity(), response.getData().getLink(),
                                        FragmentDataHelper.CODE_WEB);
                            }
                        });
                        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only hides the view; a later loadFloatAd answer shows it
                                // again.
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** The category grid of the popup: position p is page p. */
    public void initDeployGrid() {
        // Uses pageNames, the same list the tabs use, so it follows the pager's order; before
        // categories arrive it has only the today-new cell.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy_grid, pageNames()));
    }

    public void toSearch() {
        // Starts the search page with no keyword extra.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    public void resetPage() {
        // Page 0 is always the today-new list.
        view.getViewPager().setCurrentItem(0);
    }
}
