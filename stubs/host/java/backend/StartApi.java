/*
 * Part of the backend stand-in (see BackendServer): what the app's start needs — the city of an IP,
 * the device report, the ad app ids and slot codes, and which tabs are shown.
 */
package backend;

import java.util.Map;

final class StartApi {
    private StartApi() {
    }

    static void register(BackendServer s) {
        // IP 所在城市：按数据文件里的网段前缀查；回环和内网地址给默认城市
        s.route("area/iptocity", req -> {
            String ip = req.str("ip");
            Map<String, Object> hit = req.db.object("default_city");
            if (!isLocal(ip)) {
                for (Map<String, Object> row : req.db.table("ip_cities")) {
                    if (ip.startsWith(Db.str(row.get("prefix")))) {
                        hit = row;
                        break;
                    }
                }
            }
            // 简历地址用地址数据里的全称（同 area/getinfo）
            Map<String, Object> place = req.db.find("cities", "city", hit.get("city"));
            return Reply.ok(Db.row("city", hit.get("city"),
                    "resume_province", place.get("resume_province"), "resume_city", place.get("resume_city")));
        });
        // 设备上报：记下来，不回数据
        s.route("index/updevice", req -> {
            req.db.insert("devices", Db.row("type", req.str("type"), "ip", req.str("ip"),
                    "oaid", req.str("oaid"), "androidid", req.str("androidid"), "imei", req.str("imei"),
                    "ua", req.str("ua"), "user_token", req.str("userToken")));
            return Reply.status(1, "ok");
        });
        s.route("adtool/appid", req -> Reply.ok(req.db.object("ad_apps")));
        s.route("adtool/posid", req -> {
            Map<String, Object> slot = req.db.find("ad_slots", "id", req.str("id"));
            if (slot == null) return Reply.status(0, "广告位不存在");
            return Reply.ok(Db.row("type", slot.get("type"), "code", slot.get("code")));
        });
        // 钱包、零花入口是否显示
        s.route("index/tabshow", req ->
                Reply.status((int) Db.asLong(req.db.object("switches").get("tabshow")), "ok"));
    }

    static boolean isLocal(String ip) {
        return ip.isEmpty() || ip.startsWith("127.") || ip.startsWith("10.") || ip.startsWith("192.168.")
                || ip.matches("172\\.(1[6-9]|2\\d|3[01])\\..*") || ip.equals("0.0.0.0");
    }
}
