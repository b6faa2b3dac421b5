/*
 * Part of the stand-in API server (see StubServer): the editor-say page, the personal pages and
 * the trade pages by code (the trade pages stand for a sign-in service that is not rebuilt), the
 * app's download page and each channel's latest version (route app/version).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class PersonalRoutes {
    private static final Map<String, String> PERSONAL_PAGES = Map.of(
            "20005", "我的足迹", "20006", "意见反馈", "20007", "联系客服", "20008", "关于我们");
    private static final Map<String, String> TRADE_PAGES = Map.of(
            "30001", "购物车", "30002", "我的订单", "30003", "物流查询", "30004", "退款售后");

    public static void register(StubServer server) {
        server.page("editor_say", query -> {
            StringBuilder body = new StringBuilder("<ul>");
            for (JsonObject goods : server.goods(goods -> true)) {
                body.append("<li><a href=\"goods?id=").append(goods.get("id").getAsString()).append("\">")
                        .append(goods.get("title").getAsString()).append("</a></li>");
            }
            return StubServer.html("小编说", body.append("</ul>").toString());
        });
        server.page("personal", query -> page(PERSONAL_PAGES, query.get("code"), ""));
        server.page("trade", query -> page(TRADE_PAGES, query.get("code"), "<p>登录后查看</p>"));
        server.page("download", query -> StubServer.html("下载",
                "<p>安装包 " + query.getOrDefault("channel", "old") + "</p>"));
        server.route("app/version", query -> {
            JsonElement version = server.data().getAsJsonObject("versions").get(query.get("channel"));
            if (version == null) {
                return null;
            }
            JsonObject answer = version.getAsJsonObject().deepCopy();
            answer.addProperty("url", server.absolute(answer.get("url").getAsString()));
            return answer;
        });
    }

    private static String page(Map<String, String> titles, String code, String body) {
        String title = titles.get(code);
        return title == null ? null : StubServer.html(title, body);
    }
}
