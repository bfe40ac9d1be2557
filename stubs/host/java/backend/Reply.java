/*
 * Part of the backend stand-in (see BackendServer): the replies it sends. API replies are the app's
 * envelope {"status":..,"msg":..,"data":..}; data is left out when there is none.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    final int code;
    final String type;
    final byte[] body;

    Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply status(int status, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        if (data != null) map.put("data", data);
        return new Reply(200, "application/json; charset=utf-8",
                BackendServer.GSON.toJson(map).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply status(int status, String msg) {
        return status(status, msg, null);
    }

    public static Reply ok(String msg, Object data) {
        return status(1, msg, data);
    }

    public static Reply ok(Object data) {
        return status(1, "ok", data);
    }

    /** status -1: the app sends the user to log in. */
    public static Reply needLogin() {
        return status(-1, "请先登录");
    }

    /** One page of a list (pages from 1); past the last page status 0 with the given message. */
    public static Reply page(List<?> all, int page, int num, String emptyMsg) {
        int from = (page - 1) * num;
        if (from >= all.size()) return status(0, emptyMsg);
        int to = Math.min(all.size(), from + num);
        return status(1, to < all.size() ? "加载更多" : "没有更多了", all.subList(from, to));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] png) {
        return new Reply(200, "image/png", png);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
