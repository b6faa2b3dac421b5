/*
 * Part of the stand-in API server (StubServer): the rush rounds of the day and the goods of a round.
 * ddq/rounds: one entry per "rounds" time of the data file (round index, round_show "HH:mm", status:
 * the last round started by now is "抢购中", earlier ones "已开抢", later ones "即将开始").
 * ddq/goods&round=i: the goods whose "round" is i (none for an index past the data).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class DdqRoutes {
    public static void register(StubServer server) {
        server.route("ddq/rounds", query -> rounds(server));
        server.route("ddq/goods", query -> StubServer.toArray(
                server.goods(goods -> goods.get("round").getAsString().equals(query.get("round")))));
    }

    private static JsonArray rounds(StubServer server) {
        JsonArray shows = server.data().getAsJsonArray("rounds");
        String now = LocalTime.ofInstant(Instant.ofEpochSecond(StubServer.now()), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm"));
        int on = 0;
        for (int i = 0; i < shows.size(); i++) {
            if (shows.get(i).getAsString().compareTo(now) <= 0) {
                on = i;
            }
        }
        JsonArray rounds = new JsonArray();
        for (int i = 0; i < shows.size(); i++) {
            JsonObject round = new JsonObject();
            round.addProperty("round", i);
            round.addProperty("round_show", shows.get(i).getAsString());
            round.addProperty("status", i < on ? "已开抢" : i == on ? "抢购中" : "即将开始");
            rounds.add(round);
        }
        return rounds;
    }
}
