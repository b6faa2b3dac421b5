/*
 * Part of the stand-in API server (see StubServer): the search routes. search/hot answers the hot
 * words and the category names of the data file, search/relative the hot words and goods titles
 * that contain the keyword, and the page "search" lists the goods that match the keyword (title or
 * category name) as plain HTML.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class SearchRoutes {
    public static void register(StubServer server) {
        server.route("search/hot", query -> {
            JsonArray categories = new JsonArray();
            for (JsonElement category : server.data().getAsJsonArray("categories")) {
                categories.add(category.getAsJsonObject().get("name"));
            }
            JsonObject data = new JsonObject();
            data.add("hot_words", server.data().getAsJsonArray("hot_words"));
            data.add("categories", categories);
            return data;
        });
        server.route("search/relative", query -> {
            String keyword = query.getOrDefault("keyword", "");
            JsonArray words = new JsonArray();
            for (JsonElement word : server.data().getAsJsonArray("hot_words")) {
                if (!keyword.isEmpty() && word.getAsString().contains(keyword)) {
                    words.add(word);
                }
            }
            for (JsonObject goods : server.goods(goods -> !keyword.isEmpty()
                    && goods.get("title").getAsString().contains(keyword))) {
                if (!words.contains(goods.get("title"))) {
                    words.add(goods.get("title"));
                }
            }
            return words;
        });
        server.page("search", query -> {
            String keyword = query.getOrDefault("keyword", "");
            List<JsonObject> found = server.goods(goods -> !keyword.isEmpty()
                    && (goods.get("title").getAsString().contains(keyword)
                    || keyword.equals(categoryName(server, goods.get("cid").getAsString()))));
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonObject goods : found) {
                list.append("<li>").append(goods.get("title").getAsString()).append("</li>");
            }
            return StubServer.html("搜索：" + keyword, list.append("</ul>").toString());
        });
    }

    private static String categoryName(StubServer server, String cid) {
        for (JsonElement category : server.data().getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }
}
