package com.quadebex.shoppingguide.model.response;

import java.util.List;

/**
 * Answer of search/hot: the hot words and the category names offered on the search page.
 */
public class ResponseSearchHot {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> hot_words;
        private List<String> categories;

        public List<String> getHot_words() {
            return hot_words;
        }

        public List<String> getCategories() {
            return categories;
        }
    }
}
