package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The circles: who owns them, who is in them; joining and leaving. */
final class Circles {

    static void register(Backend b) {
        b.user("app/circle/joined", (req, me) -> Backend.page(list(b, me, false, id(me)), req));
        b.user("app/circle/mine", (req, me) -> Backend.page(list(b, me, true, req.getInt("userId")), req));
        b.user("app/circle/info", (req, me) -> show(find(b, req.get("circleId"))));
        b.user("app/circle/join", (req, me) -> {
            JsonObject c = find(b, req.get("circleId"));
            if (c.getAsJsonArray("members").contains(new JsonPrimitive(id(me)))) throw new Backend.Refusal(1, "已加入该圈子");
            c.getAsJsonArray("members").add(id(me));
            return show(c);
        });
        b.user("app/circle/quit", (req, me) -> {
            JsonObject c = find(b, req.get("circleId"));
            if (!c.getAsJsonArray("members").remove(new JsonPrimitive(id(me)))) throw new Backend.Refusal(1, "未加入该圈子");
            boolean owner = c.get("ownerId").getAsInt() == id(me);
            if (owner) b.state.getAsJsonArray("circles").remove(c);
            JsonObject data = new JsonObject();
            data.addProperty("owner", owner);
            return data;
        });
    }

    static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** Circles owned by [userId] (owned) or joined by [me] without owning them. */
    private static JsonArray list(Backend b, JsonObject me, boolean owned, int userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.state.getAsJsonArray("circles")) {
            JsonObject c = e.getAsJsonObject();
            boolean owns = c.get("ownerId").getAsInt() == userId;
            if (owned ? owns : !owns && c.getAsJsonArray("members").contains(new JsonPrimitive(id(me)))) out.add(show(c));
        }
        return out;
    }

    private static JsonObject find(Backend b, String id) {
        for (JsonElement e : b.state.getAsJsonArray("circles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Refusal(1, "圈子不存在");
    }

    private static JsonObject show(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.addProperty("cover", Backend.url(c.get("cover").getAsString()));
        o.addProperty("count", c.getAsJsonArray("members").size());
        o.add("ownerId", c.get("ownerId"));
        return o;
    }
}
