/*
 * Part of the backend stand-in (see BackendServer): sign-ups, paid sign-ups, résumés.
 * Tables (signups.json): signups {id, user_id, job_id, status 1 signed / 2 hired / 3 ended,
 * redirect_type, addtime}, resumes (one per user), pay_orders; settings signup_rules (the jobs
 * that ask for a résumé, the status names) and pay_settings. Jobs are read from the job area.
 *
 * Payment: pay/job opens an order (status 0) and pay/notify, the payment provider's notice, marks it
 * paid and creates the sign-up; signup/payresult answers status 1 only for a paid order. The app asks
 * payresult after Alipay's success and polls it for WeChat Pay, with nothing that tells the two apart,
 * so payresult itself never counts as a payment. The Alipay order string carries notify_url and
 * out_trade_no, and the JPay stand-in posts the notice there when its payment succeeds. WeChat Pay's
 * notice would come from WeChat's server, which no stand-in plays: a WeChat order stays unpaid.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SignupApi {
    private SignupApi() {
    }

    static void register(BackendServer s) {
        // 报名（免费岗位）
        s.route("signup/addsign", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> job = req.db.find("jobs", "id", req.num("id", 0));
            String refused = refusal(req.db, user, job);
            if (refused != null) return Reply.status(0, refused);
            if (Db.asLong(job.get("is_pay")) == 1) return Reply.status(0, "该岗位需支付后报名");
            if (needsResume(req.db, job) && resumeOf(req.db, user) == null) return Reply.status(2, "请先完善简历");
            Map<String, Object> signup = addSignup(req.db, user, job);
            return Reply.ok("报名成功", Db.row("redirect_type", signup.get("redirect_type"), "signup_id", signup.get("id")));
        });
        s.route("signup/signlist", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            long type = req.num("type", 0);
            List<Map<String, Object>> mine = new ArrayList<>(req.db.where("signups", "user_id", user.get("id")));
            mine.sort(Comparator.comparingLong((Map<String, Object> r) -> Db.asLong(r.get("addtime")))
                    .thenComparingLong(r -> Db.asLong(r.get("id"))).reversed());
            Map<String, Object> names = rule(req.db, "status_names");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> signup : mine) {
                long status = Db.asLong(signup.get("status"));
                if (type > 0 && status != type) continue;
                Map<String, Object> job = req.db.find("jobs", "id", signup.get("job_id"));
                if (job == null) continue;
                out.add(Db.row("id", signup.get("id"), "job_id", job.get("id"), "title", job.get("title"),
                        "is_pay", Db.asLong(job.get("is_pay")), "redirect_type", Db.asLong(signup.get("redirect_type")),
                        "status", status, "status_name", Db.str(names.get(String.valueOf(status)))));
            }
            return Reply.page(out, req.page(), req.size(8), "暂无相关信息");
        });
        // 取消报名：只有“已报名”的可以取消，取消后该岗位可以重新报名
        s.route("signup/signcancel", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> signup = req.db.find("signups", "id", req.str("id"));
            if (signup == null || !Db.same(signup.get("user_id"), user.get("id"))) return Reply.status(0, "报名信息不存在");
            if (Db.asLong(signup.get("status")) != 1) return Reply.status(0, "该报名当前不能取消");
            req.db.table("signups").remove(signup);
            return Reply.ok("已取消报名", Db.row("id", signup.get("id")));
        });

        // 简历
        s.route("resume/info", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> resume = resumeOf(req.db, user);
            if (resume == null) return Reply.status(0, "请先完善简历");
            return Reply.ok(resumeView(resume, user));
        });
        s.route("resume/add", req -> saveResume(req, false));
        s.route("resume/edit", req -> saveResume(req, true));

        // 付费岗位
        s.route("signup/paycheck", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> job = req.db.find("jobs", "id", req.num("id", 0));
            String refused = payRefusal(req.db, user, job);
            if (refused != null) return Reply.status(0, refused);
            return Reply.ok("可以报名", Db.row("id", job.get("id"), "pay_money", money(job)));
        });
        s.route("pay/job", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> job = req.db.find("jobs", "id", req.num("id", 0));
            String refused = payRefusal(req.db, user, job);
            if (refused != null) return Reply.status(0, refused);
            String payType = req.str("pay_type");
            if (!payType.equals("alipay") && !payType.equals("wxpay")) return Reply.status(0, "不支持的支付方式");
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> order = req.db.insert("pay_orders", Db.row("user_id", user.get("id"),
                    "job_id", job.get("id"), "pay_type", payType, "money", money(job), "status", 0, "addtime", now));
            String tradeNo = "YQ" + now + "_" + order.get("id");
            order.put("out_trade_no", tradeNo);
            Map<String, Object> pay = req.db.object("pay_settings");
            String key = Db.str(pay.get("sign_key"));
            if (payType.equals("alipay")) {
                // 支付宝：原样交给 SDK 的订单串
                String info = "app_id=" + Db.str(pay.get("alipay_app_id")) + "&method=alipay.trade.app.pay"
                        + "&notify_url=" + encode("http://127.0.0.1:" + BackendServer.PORT + "/pay/notify")
                        + "&out_trade_no=" + tradeNo + "&total_amount=" + money(job)
                        + "&subject=" + encode(Db.str(job.get("title"))) + "&timestamp=" + now;
                // The order string is signed here as MD5 of the string followed by a key. Alipay's
                // alipay.trade.app.pay strings are RSA-signed, carry sign_type, charset and
                // version, and put out_trade_no, total_amount and subject inside biz_content.
                return Reply.ok("ok", info + "&sign=" + md5(info + key));
            }
            // The prepay id is made up here. With WeChat Pay it is returned by the unified order
            // call to WeChat's server.
            String prepayId = "wx" + now + "0000" + order.get("id");
            order.put("prepay_id", prepayId);
            String nonce = md5(tradeNo).substring(0, 16);
            String appId = Db.str(pay.get("wx_app_id")), partnerId = Db.str(pay.get("wx_partner_id"));
            String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                    + "&prepayid=" + prepayId + "&timestamp=" + now + "&key=" + key).toUpperCase();
            return Reply.ok("ok", Db.row("appId", appId, "partnerId", partnerId, "prepayId", prepayId,
                    "nonceStr", nonce, "timeStamp", String.valueOf(now), "sign", sign));
        });
        // 支付平台的异步通知（支付宝 notify_url）：订单付清后报名
        s.route("pay/notify", req -> {
            // No sign field is checked here. Alipay signs each asynchronous notice, and the
            // receiver verifies that signature before acting on trade_status.
            Map<String, Object> order = req.db.find("pay_orders", "out_trade_no", req.str("out_trade_no"));
            if (order == null || !"TRADE_SUCCESS".equals(req.str("trade_status"))
                    || !Db.str(order.get("money")).equals(req.str("total_amount"))) {
                return new Reply(200, "text/plain; charset=utf-8", "fail".getBytes(StandardCharsets.UTF_8));
            }
            if (Db.asLong(order.get("status")) == 0) {
                Map<String, Object> user = req.db.find("users", "id", order.get("user_id"));
                Map<String, Object> job = req.db.find("jobs", "id", order.get("job_id"));
                Map<String, Object> signup = signupOf(req.db, user, job);
                if (signup == null) signup = addSignup(req.db, user, job);
                order.put("status", 1);
                order.put("paytime", System.currentTimeMillis() / 1000);
                order.put("signup_id", signup.get("id"));
            }
            return new Reply(200, "text/plain; charset=utf-8", "success".getBytes(StandardCharsets.UTF_8));
        });
        // 支付结果：该岗位有已付清的订单时成功（规则见文件头）
        s.route("signup/payresult", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            for (Map<String, Object> order : req.db.where("pay_orders", "user_id", user.get("id"))) {
                if (!Db.same(order.get("job_id"), req.num("id", 0)) || Db.asLong(order.get("status")) != 1) continue;
                Map<String, Object> signup = req.db.find("signups", "id", order.get("signup_id"));
                if (signup != null) {
                    return Reply.ok("支付成功", Db.row("id", signup.get("id"), "redirect_type", signup.get("redirect_type")));
                }
            }
            return Reply.status(0, "等待支付结果");
        });
    }

    /** Why the user cannot sign up for this job (missing, full, ended, signed already), or null. */
    private static String refusal(Db db, Map<String, Object> user, Map<String, Object> job) {
        if (job == null) return "该岗位不存在或已下架";
        long status = Db.asLong(job.get("status"));
        if (status == 2) return "该岗位已招满";
        if (status != 1) return "该岗位已结束";
        if (signupOf(db, user, job) != null) return "您已报名该岗位，请勿重复报名";
        return null;
    }

    private static String payRefusal(Db db, Map<String, Object> user, Map<String, Object> job) {
        String refused = refusal(db, user, job);
        if (refused == null && Db.asLong(job.get("is_pay")) != 1) refused = "该岗位无需支付";
        return refused;
    }

    private static Map<String, Object> addSignup(Db db, Map<String, Object> user, Map<String, Object> job) {
        // 编号不重复使用（取消的报名被删除后，聊天记录仍按旧编号保存）
        Map<String, Object> counter = db.object("signup_counter");
        long id = Db.asLong(counter.get("last"));
        for (Map<String, Object> r : db.table("signups")) id = Math.max(id, Db.asLong(r.get("id")));
        counter.put("last", id + 1);
        return db.insert("signups", Db.row("id", id + 1, "user_id", user.get("id"), "job_id", job.get("id"),
                "status", 1, "redirect_type", Db.asLong(job.get("redirect_type")),
                "addtime", System.currentTimeMillis() / 1000));
    }

    private static Map<String, Object> signupOf(Db db, Map<String, Object> user, Map<String, Object> job) {
        for (Map<String, Object> r : db.where("signups", "user_id", user.get("id"))) {
            if (Db.same(r.get("job_id"), job.get("id"))) return r;
        }
        return null;
    }

    private static boolean needsResume(Db db, Map<String, Object> job) {
        Object ids = db.object("signup_rules").get("resume_jobs");
        if (!(ids instanceof List)) return false;
        for (Object id : (List<?>) ids) {
            if (Db.same(id, job.get("id"))) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> rule(Db db, String name) {
        Object v = db.object("signup_rules").get(name);
        return v instanceof Map ? (Map<String, Object>) v : Db.row();
    }

    private static Map<String, Object> resumeOf(Db db, Map<String, Object> user) {
        return db.find("resumes", "user_id", user.get("id"));
    }

    /** resume/add (the quick form at sign-up) and resume/edit (the résumé page): name, sex and birth year are required. */
    private static Reply saveResume(Req req, boolean full) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        if (!req.has("name")) return Reply.status(0, "姓名不能为空");
        if (!req.has("sex")) return Reply.status(0, "请选择您的性别");
        if (!req.has("birthday")) return Reply.status(0, "请选择您的出生年份");
        Map<String, Object> resume = resumeOf(req.db, user);
        if (resume == null) {
            resume = req.db.insert("resumes", Db.row("user_id", user.get("id"), "name", "", "sex", "", "birthday", "",
                    "worker", "", "edu", "", "school_name", Db.str(user.get("school_name")),
                    "province", "", "city", "", "county", ""));
        }
        List<String> fields = full
                ? List.of("name", "sex", "birthday", "worker", "edu", "school_name", "province", "city", "county")
                : List.of("name", "sex", "birthday", "worker", "province", "city");
        for (String f : fields) resume.put(f, req.str(f));
        return Reply.ok(full ? "简历保存成功" : "简历提交成功", resumeView(resume, user));
    }

    private static Map<String, Object> resumeView(Map<String, Object> resume, Map<String, Object> user) {
        Map<String, Object> view = Db.row("tel", Db.str(user.get("tel")));
        for (String f : List.of("name", "sex", "birthday", "worker", "edu", "school_name", "province", "city", "county")) {
            view.put(f, Db.str(resume.get(f)));
        }
        return view;
    }

    /** The job's price as text with two decimals ("19.90"). */
    private static String money(Map<String, Object> job) {
        return new BigDecimal(Db.str(job.get("pay_money"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
