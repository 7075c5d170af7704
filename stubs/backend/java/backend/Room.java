package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Live rooms: their info and online count, the users' cards, following, blocking, closing. */
final class Room {

    static void register(Backend b) {
        b.user("app/room/info", (req, me) -> {
            JsonObject r = find(b, req.get("roomId")), o = new JsonObject();
            JsonObject owner = b.userById(r.get("ownerId").getAsInt());
            o.addProperty("roombeiimg", Backend.url(r.get("cover").getAsString()));
            o.addProperty("pic", Backend.url(owner.get("pic").getAsString()));
            for (String key : new String[]{"roomname", "roomcode", "lastroomtxcode"}) o.add(key, r.get(key));
            o.add("onlinenum", r.get("online"));
            o.add("roomnotice", r.get("notice"));
            return o;
        });
        b.user("app/room/online", (req, me) -> {
            JsonObject o = new JsonObject();
            o.add("zaixian", find(b, req.get("roomId")).get("online"));
            return o;
        });
        b.user("app/room/user", (req, me) -> {
            JsonObject r = find(b, req.get("roomId")), u = Users.find(b, req.get("userid")), o = new JsonObject();
            for (String key : new String[]{"id", "tengxuncode", "nick"}) o.add(key, u.get(key));
            o.addProperty("guanzhuState", me.getAsJsonArray("follows").contains(u.get("id")) ? 1 : 2);
            o.addProperty("isjinyan", r.getAsJsonArray("muted").contains(u.get("id")) ? 1 : 2);
            o.addProperty("kickOut", u.has("noble") ? 0 : 1);
            return o;
        });
        b.user("app/user/follow", (req, me) -> {
            JsonPrimitive id = new JsonPrimitive(Users.find(b, req.get("userid")).get("id").getAsInt());
            JsonArray follows = me.getAsJsonArray("follows");
            follows.remove(id);
            if ("1".equals(req.get("state"))) follows.add(id);
            return null;
        });
        b.user("app/room/block", (req, me) -> {
            owned(b, req, me).getAsJsonArray("blocked").add(Users.find(b, req.get("userid")).get("id"));
            return req.get("userid");
        });
        b.user("app/room/close", (req, me) -> {
            owned(b, req, me).addProperty("live", false);
            return null;
        });
    }

    private static JsonObject owned(Backend b, Backend.Request req, JsonObject me) {
        JsonObject r = find(b, req.get("roomId"));
        if (r.get("ownerId").getAsInt() != Circles.id(me)) throw new Backend.Refusal(1, "不是房主");
        return r;
    }

    private static JsonObject find(Backend b, String id) {
        for (JsonElement e : b.state.getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Refusal(1, "房间不存在");
    }
}
