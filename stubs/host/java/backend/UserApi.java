/*
 * Part of the backend stand-in (see BackendServer): notices and the user tab.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(BackendServer s) {
        // 通知列表：当前用户的通知，新的在前；返回的这一页记为已读
        s.route("notice/index", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            List<Map<String, Object>> all = notices(req, user);
            List<Map<String, Object>> shaped = new ArrayList<>();
            for (Map<String, Object> n : all) {
                Map<String, Object> job = req.db.find("jobs", "id", n.get("job_id"));
                shaped.add(Db.row("id", n.get("id"), "title", n.get("title"), "content", n.get("content"),
                        "addtime", n.get("addtime"), "type", n.get("type"), "job_id", n.get("job_id"),
                        "is_pay", job == null ? 0 : Db.asLong(job.get("is_pay"))));
            }
            int page = req.page(), num = req.size(10);
            for (int i = (page - 1) * num; i < Math.min(all.size(), page * num); i++) {
                all.get(i).put("is_read", 1);
            }
            return Reply.page(shaped, page, num, "暂无通知信息");
        });
        // 未读通知数和最新一条通知
        s.route("notice/noread", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            List<Map<String, Object>> all = notices(req, user);
            long count = 0;
            for (Map<String, Object> n : all) {
                if (Db.asLong(n.get("is_read")) == 0) count++;
            }
            Map<String, Object> last = all.isEmpty() ? null : all.get(0);
            return Reply.ok(Db.row("count", count, "title", last == null ? "" : Db.str(last.get("title")),
                    "addtime", last == null ? "" : Db.str(last.get("addtime"))));
        });
    }

    /** The user's notices, newest first. */
    private static List<Map<String, Object>> notices(Req req, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>(req.db.where("notices", "user_id", user.get("id")));
        list.sort((a, b) -> Long.compare(Db.asLong(b.get("id")), Db.asLong(a.get("id"))));
        return list;
    }
}
