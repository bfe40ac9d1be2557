/*
 * Part of the backend stand-in (see BackendServer): the H5 pages under MyApp.h5Url() as plain HTML,
 * and a blank placeholder picture for every picture URL under img/, so that no URL leaves this machine.
 */
package backend;

import java.util.Base64;
import java.util.Map;

final class WebPages {
    /** A 1x1 transparent PNG. */
    private static final byte[] BLANK_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private WebPages() {
    }

    static void register(BackendServer s) {
        s.route("h5/", req -> {
            String path = req.path.substring("h5/".length());
            Map<String, Object> page = req.db.find("pages", "path", path);
            if (page == null) return Reply.notFound();
            String title = Db.str(page.get("title"));
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + Db.str(page.get("body"))
                    + "</p></body></html>");
        });
        s.route("img/", req -> Reply.png(BLANK_PNG));
    }
}
