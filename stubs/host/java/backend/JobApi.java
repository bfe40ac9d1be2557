/*
 * Part of the backend stand-in (see BackendServer): jobs, search keywords, job detail, shops, favourites.
 * Tables (jobs.json): jobs, shops, tabs (home category tabs, each a flag that jobs carry in "flags";
 * "n" is every job, newest first), keywords, favorites. Lists show open jobs (status 1) only; a job's
 * detail answers its status (2 full, 3 ended) with the reason as msg. Sign-ups are read from the
 * sign-up area's table signups when it exists.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class JobApi {
    private static final String IMG = "http://127.0.0.1:" + BackendServer.PORT + "/img/";

    private JobApi() {
    }

    static void register(BackendServer s) {
        s.route("job/tablist", req -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Map<String, Object> tab : req.db.table("tabs")) {
                tabs.add(Db.row("title", tab.get("title"), "flag", tab.get("flag")));
            }
            return Reply.ok(tabs);
        });
        s.route("job/index", JobApi::index);
        s.route("job/detail", JobApi::detail);
        s.route("index/keywords", req -> Reply.ok(req.db.table("keywords")));
        s.route("shop/detail", req -> {
            Map<String, Object> shop = req.db.find("shops", "id", req.num("id", 0));
            if (shop == null) return Reply.status(0, "商家不存在");
            return Reply.ok(Db.row("id", shop.get("id"), "shop_name", shop.get("name"),
                    "management_state", shop.get("management_state"), "company_birthday", shop.get("company_birthday"),
                    "reg_address", shop.get("reg_address"), "license_code", shop.get("license_code"),
                    "organization_code", shop.get("organization_code"), "business", shop.get("business")));
        });
        // 收藏/取消收藏（切换）
        s.route("favorite/addfavorite", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> job = req.db.find("jobs", "id", req.num("id", 0));
            if (job == null) return Reply.status(0, "岗位不存在");
            Map<String, Object> fav = favorite(req.db, user, job.get("id"));
            if (fav != null) {
                req.db.table("favorites").remove(fav);
                return Reply.ok("已取消收藏", Db.row("is_favorite", 0));
            }
            req.db.insert("favorites", Db.row("user_id", user.get("id"), "job_id", job.get("id"),
                    "addtime", System.currentTimeMillis() / 1000));
            return Reply.ok("收藏成功", Db.row("is_favorite", 1));
        });
        s.route("favorite/index", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            List<Map<String, Object>> favs = new ArrayList<>(req.db.where("favorites", "user_id", user.get("id")));
            favs.sort(Comparator.comparingLong((Map<String, Object> f) -> Db.asLong(f.get("addtime")))
                    .thenComparingLong(f -> Db.asLong(f.get("id"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> fav : favs) {
                Map<String, Object> job = req.db.find("jobs", "id", fav.get("job_id"));
                if (job == null) continue;
                out.add(Db.row("id", fav.get("id"), "job_id", job.get("id"), "title", job.get("title"),
                        "price", job.get("price"), "per", job.get("per"), "tag", job.get("tag"),
                        "is_pay", job.get("is_pay")));
            }
            return Reply.page(out, req.page(), req.size(10), "暂无收藏信息");
        });
    }

    /** Open jobs by keyword (in the title), category, tab flag, special, shop and city; one page. */
    private static Reply index(Req req) {
        String keyword = req.str("keyword");
        String flag = req.str("flag");
        long cid = req.num("cid", 0);
        long specialId = req.num("special_id", 0);
        long shopId = req.num("shop_id", 0);
        // 用户选择的城市，没有时用IP城市；商家主页列出该商家全部岗位
        String city = cityName(req.has("city") ? req.str("city") : req.str("ip_city"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> job : req.db.table("jobs")) {
            if (Db.asLong(job.get("status")) != 1) continue;
            if (!keyword.isEmpty() && !Db.str(job.get("title")).contains(keyword)) continue;
            if (cid > 0 && Db.asLong(job.get("cid")) != cid) continue;
            if (specialId > 0 && Db.asLong(job.get("special_id")) != specialId) continue;
            if (!flag.isEmpty() && !flag.equals("n") && !hasFlag(job, flag)) continue;
            if (shopId > 0) {
                if (Db.asLong(job.get("shop_id")) != shopId) continue;
            } else if (!city.isEmpty() && !inCity(job, city)) {
                continue;
            }
            found.add(job);
        }
        if (flag.equals("n")) {
            found.sort(Comparator.comparingLong((Map<String, Object> j) -> Db.asLong(j.get("addtime"))).reversed());
        }
        double lng = Db.asDouble(req.str("lng")), lat = Db.asDouble(req.str("lat"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> job : found) {
            Map<String, Object> shop = shopOf(req.db, job);
            items.add(Db.row("id", job.get("id"), "title", job.get("title"), "price", job.get("price"),
                    "per", job.get("per"), "shop_name", shop.get("name"), "real_type", realType(shop),
                    "tag", job.get("tag"), "address", job.get("address"), "type", job.get("type"),
                    "distance", distance(job, lng, lat), "is_pay", job.get("is_pay")));
        }
        return Reply.page(items, req.page(), req.size(10), "暂无岗位信息");
    }

    /** One job with what the logged-in user has done with it; status 2/3 for a full or ended job. */
    private static Reply detail(Req req) {
        Map<String, Object> job = req.db.find("jobs", "id", req.num("id", 0));
        if (job == null) return Reply.status(0, "该岗位不存在或已下架");
        job.put("hits", Db.asLong(job.get("hits")) + 1);
        Map<String, Object> shop = shopOf(req.db, job);
        Map<String, Object> user = req.user();

        // 报名情况：1 已报名该岗位，2 已报名该商家其他岗位
        int isSign = 0;
        Object signupId = 0;
        long redirectType = Db.asLong(job.get("redirect_type"));
        List<Map<String, Object>> jobSignups = req.db.where("signups", "job_id", job.get("id"));
        if (user != null) {
            for (Map<String, Object> signup : req.db.where("signups", "user_id", user.get("id"))) {
                Map<String, Object> signed = req.db.find("jobs", "id", signup.get("job_id"));
                if (Db.same(signup.get("job_id"), job.get("id"))) {
                    isSign = 1;
                    signupId = signup.get("id");
                    if (signup.containsKey("redirect_type")) redirectType = Db.asLong(signup.get("redirect_type"));
                    break;
                }
                if (signed != null && Db.same(signed.get("shop_id"), job.get("shop_id"))) isSign = 2;
            }
        }
        long signedCount = Db.asLong(job.get("signed_count")) + jobSignups.size();
        List<Map<String, Object>> signList = new ArrayList<>();
        for (int i = 1; i <= Math.min(5, signedCount); i++) {
            signList.add(Db.row("headimgurl", IMG + "head_" + i + ".png"));
        }

        Map<String, Object> data = Db.row("id", job.get("id"), "title", job.get("title"),
                "price", job.get("price"), "per", job.get("per"), "is_pay", job.get("is_pay"),
                "pay_money", job.get("pay_money"), "pay_oldmoney", job.get("pay_oldmoney"),
                "shop_id", job.get("shop_id"), "shop_name", shop.get("name"),
                "real_type", realType(shop), "real_type_name", Db.str(shop.get("real_type_name")),
                "person", job.get("person"), "hits", job.get("hits"), "address", job.get("address"),
                "type", job.get("type"), "longitude", job.get("longitude"), "latitude", job.get("latitude"),
                "work_date", job.get("work_date"), "work_time", job.get("work_time"), "tag", job.get("tag"),
                "signed_count", signedCount, "sign_list", signList,
                "is_sign", isSign, "signup_id", signupId, "redirect_type", redirectType,
                "is_favorite", user != null && favorite(req.db, user, job.get("id")) != null ? 1 : 0,
                "is_confirm_dialog", job.get("is_confirm_dialog"),
                "sign_tip_limit1", job.get("sign_tip_limit1"), "sign_tip_limit2", job.get("sign_tip_limit2"),
                "sign_tip", job.get("sign_tip"), "content", job.get("content"));
        long status = Db.asLong(job.get("status"));
        if (status == 2) return Reply.status(2, "该岗位已招满", data);
        if (status == 3) return Reply.status(3, "该岗位已结束", data);
        return Reply.ok(data);
    }

    private static Map<String, Object> favorite(Db db, Map<String, Object> user, Object jobId) {
        for (Map<String, Object> fav : db.where("favorites", "user_id", user.get("id"))) {
            if (Db.same(fav.get("job_id"), jobId)) return fav;
        }
        return null;
    }

    private static Map<String, Object> shopOf(Db db, Map<String, Object> job) {
        Map<String, Object> shop = db.find("shops", "id", job.get("shop_id"));
        return shop != null ? shop : Db.row("name", "");
    }

    /** 1 a personal recruiter, 2 a company. */
    private static long realType(Map<String, Object> shop) {
        long type = Db.asLong(shop.get("real_type"));
        return type == 1 ? 1 : 2;
    }

    private static boolean hasFlag(Map<String, Object> job, String flag) {
        for (String f : Db.str(job.get("flags")).split(",")) {
            if (f.trim().equals(flag)) return true;
        }
        return false;
    }

    /** Online jobs (no city) are shown in every city. */
    private static boolean inCity(Map<String, Object> job, String city) {
        String jobCity = cityName(Db.str(job.get("city")));
        return jobCity.isEmpty() || jobCity.equals(city);
    }

    /** "成都市" and "成都" name the same city. */
    private static String cityName(String name) {
        String n = name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    /** Kilometres from the user (lng/lat, 0 when unknown) to an offline job, one decimal; 0 when unknown. */
    private static Object distance(Map<String, Object> job, double lng, double lat) {
        String jl = Db.str(job.get("longitude")), jb = Db.str(job.get("latitude"));
        if ((lng == 0 && lat == 0) || jl.isEmpty() || jb.isEmpty()) return 0;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(Db.asDouble(jb));
        double dp = p2 - p1, dl = Math.toRadians(Db.asDouble(jl) - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(km * 10) / 10.0;
    }
}
