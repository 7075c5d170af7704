package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;

/** Users as others see them: profile, circle card, online state, gift wall and auth badges. */
final class Users {

    static void register(Backend b) {
        b.user("app/user/other", (req, me) -> other(b, find(b, req.get("userid")), me));
        b.user("app/user/online", (req, me) -> {
            JsonArray out = new JsonArray();
            for (String id : req.get("ids").split(",")) {
                JsonObject u = find(b, id), o = new JsonObject();
                o.add("onlinestatus", u.get("onlinestatus"));
                o.add("region", u.get("region"));
                out.add(o);
            }
            return out;
        });
        b.user("app/user/gifts", (req, me) -> gifts(b, find(b, req.get("userid"))));
        b.open("app/user/auth", (req, none) -> {
            JsonObject u = find(b, req.get("userId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : b.state.getAsJsonArray("authTypes")) {
                JsonObject type = e.getAsJsonObject(), o = new JsonObject();
                o.add("authName", type.get("name"));
                JsonElement status = u.getAsJsonObject("auths").get(type.get("name").getAsString());
                o.addProperty("status", status == null ? 0 : status.getAsInt());
                o.addProperty("logo", Backend.url(type.get("logo").getAsString()));
                o.addProperty("blackLogo", Backend.url(type.get("blackLogo").getAsString()));
                out.add(o);
            }
            return out;
        });
    }

    static JsonObject find(Backend b, String id) {
        JsonObject u = b.userById(Integer.parseInt(id));
        if (u == null) throw new Backend.Refusal(1, "用户不存在");
        return u;
    }

    static int age(JsonObject u) {
        return Period.between(LocalDate.parse(u.get("birthday").getAsString()), LocalDate.now()).getYears();
    }

    private static JsonObject other(Backend b, JsonObject u, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "nick", "sex", "usercode", "definition", "trendsNum"}) o.add(key, u.get(key));
        o.addProperty("xingxiang", Backend.url(u.get("xingxiang").getAsString()));
        for (JsonElement e : b.state.getAsJsonArray("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ownerId").getAsInt() != u.get("id").getAsInt()) continue;
            o.add("minGroupId", c.get("id"));
            o.add("minGroupName", c.get("name"));
            JsonArray heads = new JsonArray();
            for (JsonElement m : c.getAsJsonArray("members")) heads.add(Backend.url(b.userById(m.getAsInt()).get("pic").getAsString()));
            o.add("groupHeads", heads);
            o.addProperty("isJoin", c.getAsJsonArray("members").contains(new JsonPrimitive(Circles.id(me))) ? 0 : 1);
            break;
        }
        return o;
    }

    private static JsonObject gifts(Backend b, JsonObject u) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("gifts")) {
            JsonObject received = e.getAsJsonObject(), gift = new JsonObject();
            for (JsonElement g : b.state.getAsJsonArray("giftTypes")) {
                if (g.getAsJsonObject().get("id").equals(received.get("giftId"))) {
                    gift.addProperty("picture", Backend.url(g.getAsJsonObject().get("picture").getAsString()));
                }
            }
            gift.add("giftnum", received.get("num"));
            list.add(gift);
        }
        o.add("giftList", list.size() == 0 ? null : list);
        o.addProperty("age", age(u));
        for (String key : new String[]{"xueli", "address", "nianshouru", "xingzuo", "shengao"}) o.add(key, u.get(key));
        o.add("zhiye", u.get("zhiyename"));
        o.add("accountNumber", u.get("loginname"));
        return o;
    }
}
