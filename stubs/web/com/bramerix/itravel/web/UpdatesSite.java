/*
 * Stand-in for the app's own update server, updates.example (Constant.DATA_URL =
 * http://updates.example/files), read by TrainMain.updateDataBase and UpdateApp:
 *  - /files/dbupdate.txt  "version:V|md5:M|name:F|log:L", made from the last row of
 *    web-data/updates-db.tsv and the bytes of the timetable file it names (MD5 computed here);
 *  - /files/appupdate.txt "app|version|changeLogHtml", from the last row of updates-app.tsv;
 *  - /files/<file>        a file of web-data/files/ itself, with Content-Length.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class UpdatesSite implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/files/") ? path.substring("/files/".length()) : "";
        if (name.equals("dbupdate.txt")) {
            // file name, version, change log of the current timetable
            String[] db = last(WebStub.rows("updates-db.tsv"));
            byte[] file = file(db[0]);
            if (file == null) {
                notFound(ex);
                return;
            }
            // No trailing newline: the readers split on "|" and ":" and use the last value as is.
            WebStub.sendText(ex, "version:" + db[1] + "|md5:" + md5(file) + "|name:" + db[0] + "|log:" + db[2],
                    "UTF-8", "text/plain");
        } else if (name.equals("appupdate.txt")) {
            String[] app = last(WebStub.rows("updates-app.tsv"));
            WebStub.sendText(ex, app[0] + "|" + app[1] + "|" + app[2], "UTF-8", "text/plain");
        } else {
            byte[] file = name.isEmpty() || name.contains("/") ? null : file(name);
            if (file == null) {
                notFound(ex);
                return;
            }
            // send() gives the length to sendResponseHeaders, which sets Content-Length.
            WebStub.send(ex, 200, file, "application/octet-stream");
        }
    }

    private static String[] last(List<String[]> rows) {
        return rows.get(rows.size() - 1);
    }

    /** The bytes of web-data/files/<name>, or null if there is no such file. */
    private static byte[] file(String name) throws IOException {
        InputStream in = UpdatesSite.class.getResourceAsStream("/webstub/files/" + name);
        if (in == null) {
            return null;
        }
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        WebStub.send(ex, 404, "404 Not Found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }
}
