/*
 * Part of the stand-in API server (StubServer): the routes of the home "today" tab.
 * today/classify   the categories (cid, name, header image)
 * today/new        day=today|yesterday: that day's new goods and the banner images
 * today/category   cid, order: the category's goods sorted by the order-by key
 * today/float_ad   the float ad (image, link); today/hot_search the search bar's hot-search text
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class TodayRoutes {
    public static void register(StubServer server) {
        server.route("today/classify", query -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : server.data().getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                category.addProperty("image", server.absolute(category.get("image").getAsString()));
                categories.add(category);
            }
            return categories;
        });
        server.route("today/new", query -> {
            String day = query.getOrDefault("day", "today");
            JsonArray banners = new JsonArray();
            for (JsonElement banner : server.data().getAsJsonArray("banners")) {
                banners.add(server.absolute(banner.getAsString()));
            }
            JsonObject answer = new JsonObject();
            answer.add("banners", banners);
            answer.add("list", StubServer.toArray(server.goods(goods -> goods.get("day").getAsString().equals(day))));
            return answer;
        });
        server.route("today/category", query -> StubServer.toArray(StubServer.sort(
                server.goods(goods -> goods.get("cid").getAsString().equals(query.get("cid"))), query.get("order"))));
        server.route("today/float_ad", query -> {
            JsonObject ad = server.data().getAsJsonObject("float_ad").deepCopy();
            ad.addProperty("image", server.absolute(ad.get("image").getAsString()));
            ad.addProperty("link", server.absolute(ad.get("link").getAsString()));
            return ad;
        });
        server.route("today/hot_search", query -> new JsonPrimitive(server.data().get("hot_search_text").getAsString()));
        server.page("ad", query -> StubServer.html("Float ad", "今日推荐"));
    }
}
