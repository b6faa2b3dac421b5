/*
 * Part of the stand-in API server (see StubServer): the nine-nine tab's goods lists.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

public class NineNineRoutes {
    /** goods/nine: the goods whose tag is the requested tag, sorted by the order-by key in sort. */
    public static void register(StubServer server) {
        server.route("goods/nine", query -> {
            String tag = query.get("tag");
            List<JsonObject> goods = server.goods(g -> g.get("tag").getAsString().equals(tag));
            return StubServer.toArray(StubServer.sort(goods, query.get("sort")));
        });
    }
}
