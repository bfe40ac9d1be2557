/*
 * Part of the backend stand-in (see BackendServer): chat. It is also the stand-in for Tencent's IM
 * service: the app's IM stand-in (com.tencent.imsdk.v2.V2TIMManager) logs in and pulls messages
 * through the im/* endpoints, each call carrying the IM user id and the sig that tim/usersig
 * gave out. The app's tim/* calls post the merchant's scripted and custom messages (businessID
 * contract_tip / contract_get / contract_change / notice) and the customer-service welcome into
 * the user's conversations. Merchant chat settings (per shop), the script, the customer-service
 * accounts and the IM secret come from data/backend/chat.json; users, jobs, shops and sign-ups
 * are read from the other areas' tables.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatApi {
    static final String CONTRACT_TIP = "contract_tip";
    static final String CONTRACT_GET = "contract_get";
    static final String CONTRACT_CHANGE = "contract_change";
    static final String NOTICE = "notice";

    private ChatApi() {
    }

    static void register(BackendServer s) {
        // ---- IM 服务 ----
        s.route("im/login", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            account(req.db, me);
            return Reply.ok(Db.row("userid", me, "nickname", nickname(req.db, me),
                    "last_id", lastId(req.db, me), "unread", unread(req.db, me)));
        });
        s.route("im/send", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            if (!req.has("to") || req.str("text").isEmpty()) return Reply.status(0, "消息不能为空");
            Map<String, Object> m = post(req.db, me, req.str("to"), "text", req.str("text"), "");
            return Reply.ok(out(req.db, m));
        });
        s.route("im/sync", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            long since = req.num("since", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : req.db.table("im_messages")) {
                if (Db.asLong(m.get("id")) > since && (me.equals(m.get("from")) || me.equals(m.get("to")))) {
                    list.add(out(req.db, m));
                }
            }
            return Reply.ok(Db.row("messages", list, "last_id", lastId(req.db, me), "unread", unread(req.db, me)));
        });
        // 会话记录：before 之前（0 为最新）的 count 条，新的在前
        s.route("im/history", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            String peer = req.str("peer");
            long before = req.num("before", 0);
            int count = (int) Math.max(1, req.num("count", 20));
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> all = req.db.table("im_messages");
            for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
                Map<String, Object> m = all.get(i);
                if (before > 0 && Db.asLong(m.get("id")) >= before) continue;
                if (between(m, me, peer)) list.add(out(req.db, m));
            }
            return Reply.ok(list);
        });
        // 一个会话：对方发来的未读数和最后一条消息
        s.route("im/conversation", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            String peer = req.str("peer");
            long unread = 0;
            Map<String, Object> last = null;
            for (Map<String, Object> m : req.db.table("im_messages")) {
                if (!between(m, me, peer)) continue;
                last = m;
                if (peer.equals(m.get("from")) && Db.asLong(m.get("read")) == 0) unread++;
            }
            return Reply.ok(Db.row("unread", unread, "last", last == null ? null : out(req.db, last)));
        });
        s.route("im/read", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            for (Map<String, Object> m : req.db.table("im_messages")) {
                if (me.equals(m.get("to")) && req.str("peer").equals(m.get("from"))) m.put("read", 1);
            }
            return Reply.ok(Db.row("unread", unread(req.db, me)));
        });
        s.route("im/unread", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            return Reply.ok(Db.row("total", unread(req.db, me)));
        });
        s.route("im/userinfo", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : req.str("userids").split(",")) {
                id = id.trim();
                if (!id.isEmpty() && known(req.db, id)) list.add(Db.row("userid", id, "nickname", nickname(req.db, id)));
            }
            return Reply.ok(list);
        });
        s.route("im/setinfo", req -> {
            String me = imUser(req);
            if (me == null) return badSig();
            account(req.db, me).put("nickname", req.str("nickname"));
            return Reply.status(1, "ok");
        });

        // ---- app 接口 ----
        s.route("tim/usersig", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String me = imUserOf(req.db, user);
            account(req.db, me);
            return Reply.ok(Db.row("userid", me, "usersig", sig(req.db, me), "nickname", Db.str(user.get("nickname"))));
        });
        s.route("signup/signdetail", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> signup = ownSignup(req, user);
            if (signup == null) return Reply.status(0, "报名信息不存在");
            Map<String, Object> job = req.db.find("jobs", "id", signup.get("job_id"));
            Map<String, Object> shop = job == null ? null : req.db.find("shops", "id", job.get("shop_id"));
            Map<String, Object> merchant = job == null ? null : req.db.find("chat_merchants", "shop_id", job.get("shop_id"));
            String shopName = shop == null ? "" : Db.str(shop.get("name"));
            Map<String, Object> sends = sends(req.db, signup.get("id"));
            Map<String, Object> data = Db.row(
                    "id", signup.get("id"),
                    "job_id", signup.get("job_id"),
                    "is_pay", job == null ? 0 : Db.asLong(job.get("is_pay")),
                    "addtime", signup.get("addtime"),
                    "shop_name", shopName,
                    "nickname", merchant == null ? shopName : Db.str(merchant.get("nickname")),
                    "im_user", merchant == null ? "" : Db.str(merchant.get("im_user")),
                    "contract_tim", merchant == null ? "" : Db.str(merchant.get("im_user")),
                    "im_status", merchant != null && Db.asLong(merchant.get("im_status")) == 1 ? "true" : "false",
                    "is_show_back", merchant == null ? 0 : Db.asLong(merchant.get("is_show_back")),
                    "sign_type", merchant == null ? 3 : Db.asLong(merchant.get("sign_type")),
                    "contract", merchant == null ? "" : Db.str(merchant.get("contract")),
                    "send_status", Db.asLong(sends.get("send_status")));
            // 打开聊天后，商家的开场消息只发一次
            if (req.num("send", 0) == 1) sends.put("send_status", 1);
            return Reply.ok(data);
        });
        s.route("tim/sendtimmsg1", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            return sendScript(req, user, req.db.object("chat_script").get("first"));
        });
        s.route("tim/sendtimmsg2", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            @SuppressWarnings("unchecked")
            List<Object> steps = (List<Object>) req.db.object("chat_script").get("steps");
            long index = req.num("index", 0);
            if (steps == null || index < 1 || index > steps.size()) return Reply.status(0, "没有这条消息");
            return sendScript(req, user, steps.get((int) index - 1));
        });
        // 获取商家联系方式：能直接给的发联系方式卡片；需先交换（还没交换过）的发提示卡片
        s.route("tim/getcontract", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String me = imUserOf(req.db, user);
            if (req.has("user_tim") && !me.equals(req.str("user_tim"))) return Reply.status(0, "参数错误");
            Map<String, Object> merchant = req.db.find("chat_merchants", "im_user", req.str("shop_tim"));
            if (merchant == null) return Reply.status(0, "商家不存在");
            String signId = signId(req, user, merchant);
            long signType = Db.asLong(merchant.get("sign_type"));
            if (signType == 3 && !exchanged(req.db, me, merchant)) {
                postCustom(req.db, merchant, me, CONTRACT_TIP, Db.row("text", "商家已开启联系方式",
                        "content", "该商家需要与您交换微信后才能查看联系方式，请点击“交换联系方式”",
                        "sign_id", signId, "sign_type", signType));
            } else {
                postContract(req.db, merchant, me, signId);
            }
            return Reply.status(1, "ok");
        });
        // 交换联系方式：从提示卡片来（带 id）时商家发出交换请求；从交换请求里点同意（不带 id）时完成交换并给出联系方式
        s.route("tim/changecontract", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String me = imUserOf(req.db, user);
            if (req.has("user_tim") && !me.equals(req.str("user_tim"))) return Reply.status(0, "参数错误");
            Map<String, Object> merchant = req.db.find("chat_merchants", "im_user", req.str("shop_tim"));
            if (merchant == null) return Reply.status(0, "商家不存在");
            String signId = signId(req, user, merchant);
            Map<String, Object> exchange = exchange(req.db, me, merchant);
            if (req.params.containsKey("id")) {
                exchange.put("status", "asked");
                postCustom(req.db, merchant, me, CONTRACT_CHANGE, Db.row("text", "我想要和您交换微信，您是否同意",
                        "sign_id", signId, "sign_type", Db.asLong(merchant.get("sign_type"))));
            } else {
                exchange.put("status", "done");
                postCustom(req.db, merchant, me, NOTICE, Db.row("text", "您已同意与商家交换联系方式，商家可以看到您的手机号"));
                postContract(req.db, merchant, me, signId);
            }
            return Reply.status(1, "ok");
        });
        s.route("tim/sendkefuwelcome", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String kefuId = req.has("im_user") ? req.str("im_user") : "kefu";
            Map<String, Object> kefu = req.db.find("chat_kefu", "im_user", kefuId);
            if (kefu == null) return Reply.status(0, "客服不存在");
            post(req.db, kefuId, imUserOf(req.db, user), "text", Db.str(kefu.get("welcome")), "");
            return Reply.status(1, "ok");
        });
    }

    // ---- IM 账号与签名 ----

    static String imUserOf(Db db, Map<String, Object> user) {
        return Db.str(db.object("chat_im").get("user_prefix")) + Db.asLong(user.get("id"));
    }

    static String sig(Db db, String userid) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest((Db.str(db.object("chat_im").get("secret")) + ":" + userid)
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM user the request's userid and usersig prove, or null. */
    private static String imUser(Req req) {
        String id = req.str("userid");
        return !id.isEmpty() && sig(req.db, id).equals(req.str("usersig")) ? id : null;
    }

    private static Reply badSig() {
        return Reply.status(-1, "usersig 无效");
    }

    private static Map<String, Object> account(Db db, String userid) {
        Map<String, Object> a = db.find("im_accounts", "userid", userid);
        return a != null ? a : db.insert("im_accounts", Db.row("userid", userid, "nickname", ""));
    }

    private static boolean known(Db db, String userid) {
        return db.find("im_accounts", "userid", userid) != null || db.find("chat_merchants", "im_user", userid) != null
                || db.find("chat_kefu", "im_user", userid) != null;
    }

    private static String nickname(Db db, String userid) {
        Map<String, Object> row = db.find("chat_merchants", "im_user", userid);
        if (row == null) row = db.find("chat_kefu", "im_user", userid);
        if (row == null) row = db.find("im_accounts", "userid", userid);
        return row == null ? "" : Db.str(row.get("nickname"));
    }

    // ---- 消息 ----

    static Map<String, Object> post(Db db, String from, String to, String type, String text, String data) {
        return db.insert("im_messages", Db.row("from", from, "to", to, "type", type, "text", text, "data", data,
                "time", System.currentTimeMillis() / 1000, "read", 0));
    }

    private static void postCustom(Db db, Map<String, Object> merchant, String to, String businessID,
                                   Map<String, Object> fields) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("businessID", businessID);
        json.putAll(fields);
        post(db, Db.str(merchant.get("im_user")), to, "custom", "", BackendServer.GSON.toJson(json));
    }

    private static void postContract(Db db, Map<String, Object> merchant, String to, String signId) {
        postCustom(db, merchant, to, CONTRACT_GET, Db.row("text", "已获得对方的联系方式",
                "contract", Db.str(merchant.get("contract")), "sign_id", signId,
                "sign_type", Db.asLong(merchant.get("sign_type"))));
    }

    /** The message as the IM client reads it: the row plus the sender's nickname. */
    private static Map<String, Object> out(Db db, Map<String, Object> m) {
        Map<String, Object> o = new LinkedHashMap<>(m);
        o.put("nickname", nickname(db, Db.str(m.get("from"))));
        return o;
    }

    private static boolean between(Map<String, Object> m, String a, String b) {
        return (a.equals(m.get("from")) && b.equals(m.get("to"))) || (b.equals(m.get("from")) && a.equals(m.get("to")));
    }

    private static long lastId(Db db, String me) {
        long last = 0;
        for (Map<String, Object> m : db.table("im_messages")) {
            if (me.equals(m.get("from")) || me.equals(m.get("to"))) last = Math.max(last, Db.asLong(m.get("id")));
        }
        return last;
    }

    private static long unread(Db db, String me) {
        long n = 0;
        for (Map<String, Object> m : db.table("im_messages")) {
            if (me.equals(m.get("to")) && Db.asLong(m.get("read")) == 0) n++;
        }
        return n;
    }

    // ---- 报名与商家 ----

    private static Map<String, Object> ownSignup(Req req, Map<String, Object> user) {
        Map<String, Object> signup = req.db.find("signups", "id", req.str("id"));
        return signup != null && Db.same(signup.get("user_id"), user.get("id")) ? signup : null;
    }

    /** Whether the sign-up's merchant opened the chat's scripted messages (send_status 0/1). */
    private static Map<String, Object> sends(Db db, Object signupId) {
        Map<String, Object> row = db.find("chat_sends", "signup_id", signupId);
        return row != null ? row : db.insert("chat_sends", Db.row("signup_id", signupId, "send_status", 0));
    }

    /** The sign-up the request names, or else the user's latest one with this merchant's shop ("" when none). */
    private static String signId(Req req, Map<String, Object> user, Map<String, Object> merchant) {
        if (req.has("id")) return req.str("id");
        Object found = "";
        for (Map<String, Object> signup : req.db.where("signups", "user_id", user.get("id"))) {
            Map<String, Object> job = req.db.find("jobs", "id", signup.get("job_id"));
            if (job != null && Db.same(job.get("shop_id"), merchant.get("shop_id"))) found = signup.get("id");
        }
        return Db.str(found);
    }

    private static Map<String, Object> exchange(Db db, String me, Map<String, Object> merchant) {
        for (Map<String, Object> row : db.where("chat_exchanges", "user_tim", me)) {
            if (Db.same(row.get("shop_tim"), merchant.get("im_user"))) return row;
        }
        return db.insert("chat_exchanges", Db.row("user_tim", me, "shop_tim", merchant.get("im_user"), "status", ""));
    }

    private static boolean exchanged(Db db, String me, Map<String, Object> merchant) {
        return "done".equals(exchange(db, me, merchant).get("status"));
    }

    /** Posts one scripted message of the sign-up's merchant: text, or a custom message when it names a businessID. */
    private static Reply sendScript(Req req, Map<String, Object> user, Object entry) {
        Map<String, Object> signup = ownSignup(req, user);
        if (signup == null) return Reply.status(0, "报名信息不存在");
        Map<String, Object> job = req.db.find("jobs", "id", signup.get("job_id"));
        Map<String, Object> merchant = job == null ? null : req.db.find("chat_merchants", "shop_id", job.get("shop_id"));
        if (merchant == null || Db.str(merchant.get("im_user")).isEmpty()) return Reply.status(0, "商家未开通在线沟通");
        if (!(entry instanceof Map)) return Reply.status(0, "没有这条消息");
        Map<String, Object> shop = req.db.find("shops", "id", job.get("shop_id"));
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("{job}", Db.str(job.get("title")));
        vars.put("{shop}", shop == null ? "" : Db.str(shop.get("name")));
        vars.put("{nickname}", Db.str(merchant.get("nickname")));
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) entry).entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) {
                String t = (String) v;
                for (Map.Entry<String, String> var : vars.entrySet()) t = t.replace(var.getKey(), var.getValue());
                v = t;
            }
            fields.put(String.valueOf(e.getKey()), v);
        }
        String me = imUserOf(req.db, user);
        Object businessID = fields.remove("businessID");
        if (businessID == null) {
            post(req.db, Db.str(merchant.get("im_user")), me, "text", Db.str(fields.get("text")), "");
        } else {
            if (CONTRACT_TIP.equals(businessID) || CONTRACT_GET.equals(businessID) || CONTRACT_CHANGE.equals(businessID)) {
                fields.put("sign_id", Db.str(signup.get("id")));
                fields.put("sign_type", Db.asLong(merchant.get("sign_type")));
            }
            if (CONTRACT_GET.equals(businessID)) fields.put("contract", Db.str(merchant.get("contract")));
            postCustom(req.db, merchant, me, String.valueOf(businessID), fields);
        }
        return Reply.status(1, "ok");
    }
}
