/*
 * Part of the stand-in API server (see StubServer): the every-rush page's routes.
 * r=ddq/every&rob=1 lists the goods rushing now, rob=2 the upcoming ones; each carries start_time
 * ("yyyy-MM-dd HH:mm:ss", now + the goods' start_offset minutes), qiang_sort (how long the rush
 * lasts) and server_time = now, so the page's countdowns are real.
 * r=ddq/miu&id=ID answers {"url": that goods' link}; an unknown id gets a non-zero status.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EveryRushRoutes {
    public static void register(StubServer server) {
        server.route("ddq/every", query -> {
            long now = StubServer.now();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<JsonObject> goods = server.goods(g -> g.get("rob").getAsString().equals(query.get("rob")));
            for (JsonObject g : goods) {
                g.addProperty("start_time", format.format(new Date((now + g.get("start_offset").getAsLong() * 60) * 1000)));
                g.addProperty("server_time", now);
            }
            return StubServer.toArray(goods);
        });
        server.route("ddq/miu", query -> {
            JsonObject goods = server.findGoods(query.get("id"));
            if (goods == null) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", goods.get("link").getAsString());
            return data;
        });
    }
}
