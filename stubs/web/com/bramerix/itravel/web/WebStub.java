/*
 * Stand-in for the web sites that the app calls (updates.example, wap.huochepiao.com,
 * pda.ctrip.com, un.zhuna.cn, 3g.sina.com.cn, suggest.mapbar.com, wap.mapbar.com): one small
 * HTTP server on 127.0.0.1 that the app's JVM reaches as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<webstub.port>), so the code keeps its URLs.
 * Each host's pages are computed from the request's parameters and the small data files in
 * stubs/web-data.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebStub {
    /** Host name → the handler that plays that site. */
    static final Map<String, HttpHandler> HOSTS = new LinkedHashMap<String, HttpHandler>();
    private static HttpServer server;

    static {
        HOSTS.put("updates.example", new UpdatesSite());
        HOSTS.put("wap.huochepiao.com", new HuochepiaoSite());
        HOSTS.put("pda.ctrip.com", new CtripSite());
        HOSTS.put("3g.sina.com.cn", new SinaSite());
        HOSTS.put("un.zhuna.cn", new ZhunaSite());
        HOSTS.put("suggest.mapbar.com", new MapbarSite());
        HOSTS.put("wap.mapbar.com", new MapbarSite());
    }

    private WebStub() {
    }

    /** Starts the server once per JVM; a second start (another class loader) finds the port taken. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("webstub.port", 18765);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", WebStub::dispatch);
            s.start();
            server = s;
        } catch (BindException e) {
            // already serving in this JVM
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestURI().getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            if (host != null && host.indexOf(':') > 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            HttpHandler handler = host == null ? null : HOSTS.get(host);
            if (handler == null) {
                send(ex, 404, "no such host".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                handler.handle(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            ex.close();
        }
    }

    /** The query parameters of the request (and of a form body), decoded in the given charset. */
    public static Map<String, String> params(HttpExchange ex, String charset) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), charset, map);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), charset, map);
        }
        return map;
    }

    private static void parse(String raw, String charset, Map<String, String> map) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
        }
    }

    public static void send(HttpExchange ex, int code, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void sendText(HttpExchange ex, String text, String charset, String contentType) throws IOException {
        send(ex, 200, text.getBytes(charset), contentType + "; charset=" + charset);
    }

    /** Rows of a tab-separated data file in stubs/web-data; blank lines and # lines are skipped. */
    public static List<String[]> rows(String name) {
        List<String[]> rows = new ArrayList<String[]>();
        InputStream in = WebStub.class.getResourceAsStream("/webstub/" + name);
        if (in == null) {
            throw new IllegalStateException("no data file " + name);
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
