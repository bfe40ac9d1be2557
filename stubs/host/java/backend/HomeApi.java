/*
 * Part of the backend stand-in (see BackendServer): the home tab (nav icons, city lookup, ad bills) and
 * the message tab's list of merchant chats.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    static void register(BackendServer s) {
        // 首页图标导航
        s.route("nav/index", req -> {
            List<Map<String, Object>> navs = new ArrayList<>(req.db.where("navs", "type", req.num("type", 1)));
            navs.sort((a, b) -> Long.compare(Db.asLong(a.get("sort")), Db.asLong(b.get("sort"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : navs) out.add(link(n));
            return Reply.ok(out);
        });
        s.route("nav/addhits", req -> hit(req, "navs"));
        // 城市名（定位得到的，可带“市”）→ 城市、省份及简历用的全称
        s.route("area/getinfo", req -> {
            String name = req.str("city");
            String shortName = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
            Map<String, Object> city = name.isEmpty() ? null : req.db.find("cities", "city", shortName);
            if (city == null) return Reply.status(0, "暂未开通该城市");
            return Reply.ok(Db.row("city", city.get("city"), "province", city.get("province"),
                    "resume_province", city.get("resume_province"), "resume_city", city.get("resume_city")));
        });
        // 广告位
        s.route("abill/index", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : req.db.where("abills", "code", req.str("code"))) {
                Map<String, Object> row = link(a);
                row.put("is_check", a.get("is_check"));
                out.add(row);
            }
            if (out.isEmpty()) return Reply.status(0, "暂无广告");
            return Reply.ok(out);
        });
        s.route("abill/addhits", req -> hit(req, "abills"));
        // 消息页的商家会话：用户报名过、商家开通了在线沟通的，每个商家一条（取最近的报名），带会话的最后一条消息和未读数
        s.route("tim/msglist", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String me = ChatApi.imUserOf(req.db, user);
            Map<String, Map<String, Object>> byMerchant = new LinkedHashMap<>();
            for (Map<String, Object> signup : req.db.where("signups", "user_id", user.get("id"))) {
                Map<String, Object> job = req.db.find("jobs", "id", signup.get("job_id"));
                Map<String, Object> merchant = job == null ? null : req.db.find("chat_merchants", "shop_id", job.get("shop_id"));
                if (merchant == null || Db.str(merchant.get("im_user")).isEmpty()) continue;
                String peer = Db.str(merchant.get("im_user"));
                Map<String, Object> shop = req.db.find("shops", "id", job.get("shop_id"));
                Map<String, Object> last = null;
                long unread = 0;
                for (Map<String, Object> m : req.db.table("im_messages")) {
                    boolean in = peer.equals(m.get("from")) && me.equals(m.get("to"));
                    if (!in && !(me.equals(m.get("from")) && peer.equals(m.get("to")))) continue;
                    last = m;
                    if (in && Db.asLong(m.get("read")) == 0) unread++;
                }
                byMerchant.put(peer, Db.row("signup_id", signup.get("id"), "nickname", Db.str(merchant.get("nickname")),
                        "shop_name", shop == null ? "" : Db.str(shop.get("name")), "job_title", Db.str(job.get("title")),
                        "price", Db.str(job.get("price")) + "元/" + Db.str(job.get("per")),
                        "headimgurl", "http://127.0.0.1:18473/img/merchant_" + peer + ".png",
                        "last_msg", last == null ? "" : summary(last), "last_time", last == null ? 0 : Db.asLong(last.get("time")),
                        "unread", unread));
            }
            List<Map<String, Object>> out = new ArrayList<>(byMerchant.values());
            out.sort((a, b) -> Long.compare(Db.asLong(b.get("last_time")), Db.asLong(a.get("last_time"))));
            return Reply.ok(out);
        });
    }

    /** A message in one line: its text, or the text a custom message carries. */
    private static String summary(Map<String, Object> m) {
        if (!"custom".equals(m.get("type"))) return Db.str(m.get("text"));
        try {
            Map<?, ?> data = BackendServer.GSON.fromJson(Db.str(m.get("data")), Map.class);
            return data != null && data.get("text") != null ? String.valueOf(data.get("text")) : "[消息]";
        } catch (RuntimeException e) {
            return "[消息]";
        }
    }

    /** What the app needs to show an icon or ad and open its page. */
    private static Map<String, Object> link(Map<String, Object> row) {
        return Db.row("id", row.get("id"), "title", Db.str(row.get("title")), "picurl", row.get("picurl"),
                "flag", row.get("flag"), "linkurl", row.get("linkurl"), "param", Db.str(row.get("param")));
    }

    /** Counts a tap on a nav icon or an ad. */
    private static Reply hit(Req req, String table) {
        Map<String, Object> row = req.db.find(table, "id", req.str("id"));
        if (row == null) return Reply.status(0, "不存在");
        row.put("hits", Db.asLong(row.get("hits")) + 1);
        return Reply.status(1, "ok");
    }
}
