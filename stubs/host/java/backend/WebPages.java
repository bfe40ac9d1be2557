/*
 * Part of the backend stand-in (see BackendServer): the H5 pages under MyApp.h5Url() as plain HTML,
 * and the pictures under img/ from the data files backend/img/ (each one plain shape in its own colour, standing in
 * for the real art), so that no URL leaves this machine.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

final class WebPages {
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
        s.route("img/", req -> {
            try (InputStream in = WebPages.class.getClassLoader().getResourceAsStream("backend/" + req.path)) {
                return in == null ? Reply.notFound() : Reply.png(in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(req.path, e);
            }
        });
    }
}
