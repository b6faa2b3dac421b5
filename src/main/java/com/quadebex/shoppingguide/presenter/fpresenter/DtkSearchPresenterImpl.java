/*
 * Drives the search page: hot, category and history tag rows, live suggestion words while typing,
 * and the search itself. initSearchView wires the input box, the keyboard search key, the search
 * icon, the suggestion list and the clear-history button, and runs an immediate search for a
 * keyword passed in the intent. loadData shows the saved history at once and then fills the hot
 * and category rows from the server. Each search path goes through searchWord and
 * openSearchResult, which records the keyword in the history and opens the result page as a web
 * page. Network answers come back on the main thread and are dropped when the view is gone.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.data.prefs.SearchHistoryStore;
import com.quadebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.model.response.ResponseSearchHot;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.quadebex.shoppingguide.ui.activity.SearchActivity;
import com.quadebex.shoppingguide.ui.fragment.view.DtkSearchView;
import com.quadebex.shoppingguide.util.helper.FragmentDataHelper;
import com.quadebex.shoppingguide.util.helper.KeyboardUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索页面：热门、分类、历史标签，输入时的联想词，搜索（记入历史，打开搜索结果页）
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private static final String BASE_URL = "http://api.shop.example/";
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchView() {
        // Each change to the text fires a suggestion request for the trimmed text, so fast typing
        // sends one request per keystroke.
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Text of only spaces counts as empty and hides the suggestion layer without a
                // request.
                if (keyword.equals("")) {
                    view.getLayoutSearchWordRelative().setVisibility(View.GONE);
                } else {
                    loadRelativeWords(keyword);
                }
            }
        });
        bindSearchKeys(view.getEdtSearchKeyword(), view.getLinearRightIconSearch(), new Runnable() {
            @Override
            public void run() {
                searchTypedKeyword();
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The clicked item is the suggestion string itself, since the adapter is built
                // from the answer's string list.
                searchWord((String) parent.getItemAtPosition(position));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the history row is hidden; its tags are rebuilt from the store on the next
                // refresh.
                SearchHistoryStore.clearHistory(view.getHostActivity());
                view.getLinearHistoryList().setVisibility(View.GONE);
            }
        });
        // 从别的页面带来的关键字，进入即搜索
        String keyword = view.getIntentFromActivity().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        if (keyword != null && !keyword.equals("")) {
            // Setting the text fires the text watcher, which also requests suggestions for this
            // keyword.
            view.getEdtSearchKeyword().setText(keyword);
            // Puts the cursor after the last character.
            view.getEdtSearchKeyword().setSelection(keyword.length());
            searchWord(keyword);
        }
    }

    @Override
    public void loadData() {
        // History is read locally, so it shows before the hot words come back.
        refresh();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("search/hot"));
        ApiClient.create(BASE_URL)
                .getSearchHot(ParamUtils.build(paramsMap, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchHot>() {
                    @Override
                    public void call(ResponseSearchHot response) {
                        // 页面已关闭（视图已解绑）时不再显示
                        if (null != response && response.getStatus() == 0 && view.getFlowlayoutSearchHot() != null) {
                            // Hot words and categories come from one answer; each row hides itself
                            // when its list is empty.
                            showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), response.getData().getHot_words());
                            showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), response.getData().getCategories());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures only print the stack trace; the rows keep what they had.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        // Delegates to the static method with the host activity as the context.
        openSearchResult(view.getHostActivity(), item);
    }

    @Override
    public void refresh() {
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(),
                SearchHistoryStore.getHistory(view.getHostActivity()));
    }

    /**
     * 把关键字记入搜索历史（最前），打开它的搜索结果页；综合搜索页也用
     */
    public static void openSearchResult(Context context, Goods_Search_Hot_New item) {
        SearchHistoryStore.saveHistory(context, item.getName());
        // The name is URL-encoded, so spaces and Chinese characters stay inside the query value;
        // e.g. "a b" becomes keyword=a%20b.
        String url = ApiClient.baseUrl(BASE_URL) + "page/search?keyword=" + Uri.encode(item.getName());
        FragmentDataHelper.openUrl(context, url, FragmentDataHelper.CODE_WEB);
    }

    /** 搜索输入框里的关键字，空的不搜 */
    private void searchTypedKeyword() {
        String keyword = view.getEdtSearchKeyword().getText().toString().trim();
        if (!keyword.equals("")) {
            // The keyboard is hidden only when a search really starts.
            KeyboardUtil.hideSoftInput(view.getEdtSearchKeyword(), 0);
            searchWord(keyword);
        }
    }

    private void searchWord(String keyword) {
        search(keywordItem(keyword));
    }

    /** A search of a typed keyword. */
    static Goods_Search_Hot_New keywordItem(String keyword) {
        Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
        // act is set to 1 and both name and describe carry the keyword; only name is used for the
        // history and the URL here.
        goods_search_hot.setAct(1);
        goods_search_hot.setName(keyword);
        goods_search_hot.setDescribe(keyword);
        return goods_search_hot;
    }

    /** The keyboard's search key and the search icon both run the search of the typed keyword. */
    static void bindSearchKeys(TextView edit, View icon, final Runnable search) {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs the search and is consumed; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search.run();
                    return true;
                }
                return false;
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.run();
            }
        });
    }

    /** 输入时的联想词，盖在历史上面；只显示仍在输入框里的关键字的结果（页面已关闭时不显示） */
    private void loadRelativeWords(final String keyword) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("search/relative"));
        paramsMap.put("keyword", ParamUtils.wrap(keyword));
        ApiClient.create(BASE_URL)
                .getSearchRelative(ParamUtils.build(paramsMap, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<String>>>() {
                    @Override
                    public void call(ResponseData<List<String>> response) {
                        // Answers are shown only while the input still holds the same trimmed
                        // keyword, e.g. an answer for "ab" arriving after the user typed "abc" is
                        // dropped, so a late answer never overwrites newer suggestions.
                        if (null != response && response.getStatus() == 0 && view.getEdtSearchKeyword() != null
                                && keyword.equals(view.getEdtSearchKeyword().getText().toString().trim())) {
                            // A new adapter for each answer replaces the previous suggestions
                            // entirely.
                            view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    R.layout.item_search_relative_word, response.getData()));
                            // An empty suggestion list hides the layer instead of showing an empty
                            // list.
                            view.getLayoutSearchWordRelative().setVisibility(
                                    response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /** 标签流（空时整栏隐藏），点击标签即搜索它 */
    private void showTags(LinearLayout list, TagFlowLayout flowLayout, final List<String> words) {
        // An empty list hides the whole row with its title.
        list.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, TagFlowLayout parent) {
                // words is the list the adapter was built from, so the tag position indexes the
                // same word.
                searchWord(words.get(position));
                return true;
            }
        });
    }
}
