package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** The main screen's requests: version, IM login, online, sign-in, message switch, calls. */
final class Main {

    static void register(Backend b) {
        b.open("app/version", (req, none) -> {
            JsonObject v = b.state.getAsJsonObject("version").deepCopy();
            int latest = v.get("verint").getAsInt();
            v.addProperty("updatestate", Integer.parseInt(req.opt("verint", "0")) >= latest ? 0 : v.get("force").getAsBoolean() ? 2 : 1);
            v.addProperty("url", Backend.url(v.get("url").getAsString()));
            v.addProperty("urlnew", Backend.url(v.get("urlnew").getAsString()));
            return v;
        });
        b.user("app/im/login", (req, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("logincode", me.get("tengxuncode").getAsString());
            o.addProperty("userSig", "sig-" + me.get("tengxuncode").getAsString());
            o.addProperty("gfqun", "official");
            return o;
        });
        b.user("app/user/online/report", (req, me) -> {
            me.addProperty("onlinestatus", 1);
            return null;
        });
        b.user("app/sign/days", (req, me) -> {
            JsonObject o = new JsonObject();
            JsonArray days = new JsonArray();
            JsonArray rewards = b.state.getAsJsonArray("signRewards");
            int signed = streak(me);
            for (int i = 0; i < rewards.size(); i++) {
                JsonObject day = new JsonObject();
                day.addProperty("day", i + 1);
                day.add("reward", rewards.get(i));
                day.addProperty("signed", i < signed);
                days.add(day);
            }
            o.add("days", days);
            o.addProperty("signedToday", LocalDate.now().toString().equals(me.get("lastSign").getAsString()));
            return o;
        });
        b.user("app/sign", (req, me) -> {
            if (LocalDate.now().toString().equals(me.get("lastSign").getAsString())) throw new Backend.Refusal(1, "今日已签到");
            JsonArray rewards = b.state.getAsJsonArray("signRewards");
            int day = streak(me) % rewards.size() + 1;
            int reward = rewards.get(day - 1).getAsInt();
            me.addProperty("signDay", day);
            me.addProperty("lastSign", LocalDate.now().toString());
            me.addProperty("diamonds", me.get("diamonds").getAsInt() + reward);
            JsonObject o = new JsonObject();
            o.addProperty("message", "签到成功，获得" + reward + "钻石");
            o.addProperty("messageNext", "明日签到可得" + rewards.get(day % rewards.size()).getAsInt() + "钻石");
            return o;
        });
        b.user("app/user/message/switch", (req, me) -> {
            String state = req.get("state");
            me.addProperty("messagealert", state);
            throw new Backend.Refusal(0, "1".equals(state) ? "已开启消息提醒" : "已关闭消息提醒");
        });
        b.user("app/call/balance", (req, me) -> {
            JsonObject other = Users.find(b, req.get("otherId")), o = new JsonObject();
            o.add("diamonds", me.get("diamonds"));
            o.addProperty("videoPrice", other.get("videoPrice").getAsString());
            o.addProperty("voicePrice", other.get("voicePrice").getAsString());
            o.add("freetime", me.get("freetime"));
            o.add("otherId", other.get("id"));
            return o;
        });
        b.user("app/call/minute", (req, me) -> {
            JsonObject other = Users.find(b, req.get("otherId"));
            boolean video = "3".equals(req.get("type"));
            int price = other.get(video ? "videoPrice" : "voicePrice").getAsInt();
            int diamonds = me.get("diamonds").getAsInt(), free = me.get("freetime").getAsInt();
            if (video && free > 0) {
                me.addProperty("freetime", free - 1);
                return me.get("diamonds");
            }
            if (diamonds < price) throw new Backend.Refusal(1, "钻石不足，通话已结束");
            me.addProperty("diamonds", diamonds - price);
            return me.get("diamonds");
        });
        b.user("app/call/snapshot", (req, me) -> {
            JsonObject shot = new JsonObject();
            shot.addProperty("pic", req.get("pic"));
            shot.addProperty("txCode", req.get("txCode"));
            b.state.getAsJsonArray("snapshots").add(shot);
            return null;
        });
    }

    /** Days signed in a row up to yesterday or today; 0 when the row was broken. */
    private static int streak(JsonObject me) {
        JsonElement last = me.get("lastSign");
        LocalDate today = LocalDate.now();
        boolean kept = today.toString().equals(last.getAsString()) || today.minusDays(1).toString().equals(last.getAsString());
        return kept ? me.get("signDay").getAsInt() : 0;
    }
}
