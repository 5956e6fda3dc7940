/*
 * Stand-in for the two mapbar web sites of the bus screens: suggest.mapbar.com (stop-name
 * suggestions, /json/getAutoSuggestKeyword.jsp, a JSON-like reply of value:'..' items with the
 * names written as backslash-u escapes) and wap.mapbar.com (the WAP bus pages /bus/bus.do?method=bsl routes
 * between two stops, /bus/station.do?method=stl the lines at a stop, /bus/busLine.do?method=busline
 * a line's stops). The pages carry relative links (busLine.do, station.do, bus.do) and end their
 * useful part before the text 返回上级. Data: stubs/web-data/mapbar-*.tsv, per city code.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapbarSite implements HttpHandler {
    /** At most this many suggestions per keyword. */
    static final int MAX_SUGGEST = 10;
    /** At most this many route plans per page. */
    static final int MAX_PLANS = 5;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestURI().getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        if (host != null && host.indexOf(':') > 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = WebStub.params(ex, "UTF-8");
        if ("suggest.mapbar.com".equals(host) && path.equals("/json/getAutoSuggestKeyword.jsp")) {
            WebStub.sendText(ex, suggest(get(p, "keyword"), get(p, "city")), "UTF-8", "text/javascript");
            return;
        }
        String body = null;
        if ("wap.mapbar.com".equals(host)) {
            String method = get(p, "method");
            if (path.equals("/bus/bus.do") && method.equals("bsl")) {
                body = route(p);
            } else if (path.equals("/bus/station.do") && method.equals("stl")) {
                body = station(p);
            } else if (path.equals("/bus/busLine.do") && method.equals("busline")) {
                body = line(p);
            }
        }
        if (body == null) {
            WebStub.send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        String code = get(p, "cityCode");
        String page = "<html><body>\n" + body
                + "<br/><a href=\"index.jsp?cityCode=" + href(code) + "\">返回上级</a> | <a href=\"/index.jsp\">图吧首页</a>\n"
                + "<br/>wap.mapbar.com\n</body></html>\n";
        WebStub.sendText(ex, page, "UTF-8", "text/html");
    }

    // ---------------------------------------------------------------- suggest.mapbar.com

    /** The city's stop names that contain the keyword, those starting with it first. */
    private String suggest(String keyword, String cityName) {
        String code = null;
        for (String[] r : WebStub.rows("mapbar-city.tsv")) {
            if (r[1].equals(cityName)) {
                code = r[0];
            }
        }
        List<String> first = new ArrayList<String>();
        List<String> rest = new ArrayList<String>();
        if (code != null && !keyword.trim().isEmpty()) {
            for (String stop : stops(lines(code))) {
                if (stop.startsWith(keyword)) {
                    first.add(stop);
                } else if (stop.contains(keyword)) {
                    rest.add(stop);
                }
            }
        }
        first.addAll(rest);
        StringBuilder sb = new StringBuilder("{keyword:'").append(js(keyword)).append("',city:'").append(js(cityName))
                .append("',result:[");
        for (int i = 0; i < Math.min(first.size(), MAX_SUGGEST); i++) {
            sb.append(i > 0 ? "," : "").append("{value:'").append(js(first.get(i))).append("'}");
        }
        return sb.append("]}").toString();
    }

    // ---------------------------------------------------------------- wap.mapbar.com/bus/

    /** bus.do?method=bsl&startKeyword=&endKeyword=&cityCode= : direct lines, else one change. */
    private String route(Map<String, String> p) {
        String code = get(p, "cityCode");
        List<Line> lines = lines(code);
        if (lines.isEmpty()) {
            return noCity();
        }
        String from = get(p, "startKeyword").trim();
        String to = get(p, "endKeyword").trim();
        if (from.isEmpty() || to.isEmpty()) {
            return "请输入起点和终点<br/>\n";
        }
        Set<String> stops = stops(lines);
        List<String> froms = resolve(from, stops);
        List<String> tos = resolve(to, stops);
        if (froms.isEmpty()) {
            return "没有找到与“" + html(from) + "”相关的站点<br/>\n";
        }
        if (tos.isEmpty()) {
            return "没有找到与“" + html(to) + "”相关的站点<br/>\n";
        }
        if (froms.size() > 1 || tos.size() > 1) {
            boolean start = froms.size() > 1;
            List<String> choices = start ? froms : tos;
            StringBuilder sb = new StringBuilder("请选择").append(start ? "起点" : "终点").append(",找到")
                    .append(choices.size()).append("个与“").append(html(start ? from : to)).append("”相关的站点:<br/>\n");
            for (String c : choices) {
                String s = start ? c : from;
                String e = start ? to : c;
                sb.append("<a href=\"bus.do?method=bsl&amp;startKeyword=").append(href(s)).append("&amp;endKeyword=")
                        .append(href(e)).append("&amp;cityCode=").append(href(code)).append(tail(p, true)).append("\">")
                        .append(html(c)).append("</a><br/>\n");
            }
            return sb.toString();
        }
        String a = froms.get(0);
        String b = tos.get(0);
        if (a.equals(b)) {
            return "起点和终点相同:" + html(a) + "<br/>\n";
        }

        List<List<Leg>> plans = new ArrayList<List<Leg>>();
        for (Line l : lines) {
            if (l.stops.contains(a) && l.stops.contains(b)) {
                plans.add(Collections.singletonList(new Leg(l, a, b)));
            }
        }
        if (plans.isEmpty()) {
            for (Line l1 : lines) {
                for (Line l2 : lines) {
                    if (l1 == l2 || !l1.stops.contains(a) || !l2.stops.contains(b)) {
                        continue;
                    }
                    List<Leg> best = null;
                    for (String t : l1.stops) {
                        if (t.equals(a) || t.equals(b) || !l2.stops.contains(t)) {
                            continue;
                        }
                        List<Leg> plan = new ArrayList<Leg>();
                        plan.add(new Leg(l1, a, t));
                        plan.add(new Leg(l2, t, b));
                        if (best == null || count(plan) < count(best)) {
                            best = plan;
                        }
                    }
                    if (best != null) {
                        plans.add(best);
                    }
                }
            }
        }
        Collections.sort(plans, (x, y) -> count(x) - count(y)); // stable: ties keep the line order
        if (plans.isEmpty()) {
            return "没有找到从" + html(a) + "到" + html(b) + "的公交方案(最多换乘一次)<br/>\n";
        }
        int n = Math.min(plans.size(), MAX_PLANS);
        StringBuilder sb = new StringBuilder("从").append(html(a)).append("到").append(html(b)).append(",共")
                .append(n).append("个方案:<br/>\n");
        for (int i = 0; i < n; i++) {
            List<Leg> plan = plans.get(i);
            sb.append(i + 1).append(". ");
            for (int k = 0; k < plan.size(); k++) {
                Leg leg = plan.get(k);
                sb.append(k > 0 ? ";换乘" : "乘").append(lineLink(leg.line, code, p)).append("(往")
                        .append(html(leg.toward())).append("方向),").append(stationLink(leg.from, code, p))
                        .append("上车,").append(stationLink(leg.to, code, p)).append("下车,").append(leg.count())
                        .append("站");
            }
            sb.append(";共").append(count(plan)).append("站<br/>\n");
        }
        return sb.toString();
    }

    /** station.do?method=stl&keyword=&cityCode= : the lines at a stop, or the stops the keyword names. */
    private String station(Map<String, String> p) {
        String code = get(p, "cityCode");
        List<Line> lines = lines(code);
        if (lines.isEmpty()) {
            return noCity();
        }
        String keyword = get(p, "keyword").trim();
        if (keyword.isEmpty()) {
            return "请输入站点名称<br/>\n";
        }
        List<String> found = resolve(keyword, stops(lines));
        if (found.isEmpty()) {
            return "没有找到与“" + html(keyword) + "”相关的站点<br/>\n";
        }
        if (found.size() > 1) {
            StringBuilder sb = new StringBuilder("找到").append(found.size()).append("个与“").append(html(keyword))
                    .append("”相关的站点:<br/>\n");
            for (String s : found) {
                sb.append(stationLink(s, code, p)).append("<br/>\n");
            }
            return sb.toString();
        }
        String stop = found.get(0);
        List<Line> at = new ArrayList<Line>();
        for (Line l : lines) {
            if (l.stops.contains(stop)) {
                at.add(l);
            }
        }
        StringBuilder sb = new StringBuilder("<b>").append(html(stop)).append("</b>,共有").append(at.size())
                .append("条线路经过:<br/>\n");
        for (int i = 0; i < at.size(); i++) {
            Line l = at.get(i);
            sb.append(i + 1).append(". ").append(lineLink(l, code, p)).append("(").append(html(l.first()))
                    .append("至").append(html(l.last())).append(")<br/>\n");
        }
        return sb.toString();
    }

    /** busLine.do?method=busline&keyword=&cityCode= : a line's stops, or the lines the keyword names. */
    private String line(Map<String, String> p) {
        String code = get(p, "cityCode");
        List<Line> lines = lines(code);
        if (lines.isEmpty()) {
            return noCity();
        }
        String keyword = get(p, "keyword").trim();
        if (keyword.isEmpty()) {
            return "请输入线路名称<br/>\n";
        }
        List<Line> found = new ArrayList<Line>();
        for (Line l : lines) {
            if (l.name.equals(keyword) || l.name.equals(keyword + "路")) {
                found.clear();
                found.add(l);
                break;
            }
            if (l.name.contains(keyword)) {
                found.add(l);
            }
        }
        if (found.isEmpty()) {
            return "没有找到与“" + html(keyword) + "”相关的线路<br/>\n";
        }
        if (found.size() > 1) {
            StringBuilder sb = new StringBuilder("找到").append(found.size()).append("条与“").append(html(keyword))
                    .append("”相关的线路:<br/>\n");
            for (Line l : found) {
                sb.append(lineLink(l, code, p)).append("(").append(html(l.first())).append("至")
                        .append(html(l.last())).append(")<br/>\n");
            }
            return sb.toString();
        }
        Line l = found.get(0);
        StringBuilder sb = new StringBuilder("<b>").append(html(l.name)).append("</b>(").append(html(l.first()))
                .append("至").append(html(l.last())).append(")<br/>\n首末车:").append(html(l.time))
                .append("<br/>\n票价:").append(html(l.price)).append("<br/>\n全程共").append(l.stops.size())
                .append("站:<br/>\n");
        for (int i = 0; i < l.stops.size(); i++) {
            sb.append(i + 1).append(". ").append(stationLink(l.stops.get(i), code, p)).append("<br/>\n");
        }
        return sb.toString();
    }

    private static String noCity() {
        return "暂无该城市的公交数据<br/>\n";
    }

    // ---------------------------------------------------------------- data

    static final class Line {
        String name, time, price;
        List<String> stops;

        String first() {
            return stops.get(0);
        }

        String last() {
            return stops.get(stops.size() - 1);
        }
    }

    /** One ride on a line between two of its stops (lines run both ways). */
    static final class Leg {
        final Line line;
        final String from, to;

        Leg(Line line, String from, String to) {
            this.line = line;
            this.from = from;
            this.to = to;
        }

        int count() {
            return Math.abs(line.stops.indexOf(to) - line.stops.indexOf(from));
        }

        String toward() {
            return line.stops.indexOf(to) > line.stops.indexOf(from) ? line.last() : line.first();
        }
    }

    private static int count(List<Leg> plan) {
        int n = 0;
        for (Leg leg : plan) {
            n += leg.count();
        }
        return n;
    }

    private static List<Line> lines(String code) {
        List<Line> list = new ArrayList<Line>();
        for (String[] r : WebStub.rows("mapbar-line.tsv")) {
            if (r[0].equals(code)) {
                Line l = new Line();
                l.name = r[1];
                l.time = r[2];
                l.price = r[3];
                l.stops = new ArrayList<String>(Arrays.asList(r[4].split(",")));
                list.add(l);
            }
        }
        return list;
    }

    private static Set<String> stops(List<Line> lines) {
        Set<String> set = new LinkedHashSet<String>();
        for (Line l : lines) {
            set.addAll(l.stops);
        }
        return set;
    }

    /** The stop of that exact name, else every stop whose name contains the keyword. */
    private static List<String> resolve(String keyword, Set<String> stops) {
        List<String> list = new ArrayList<String>();
        if (stops.contains(keyword)) {
            list.add(keyword);
            return list;
        }
        for (String s : stops) {
            if (s.contains(keyword)) {
                list.add(s);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private static String lineLink(Line l, String code, Map<String, String> p) {
        return "<a href=\"busLine.do?method=busline&amp;keyword=" + href(l.name) + "&amp;cityCode=" + href(code)
                + tail(p, false) + "\">" + html(l.name) + "</a>";
    }

    private static String stationLink(String stop, String code, Map<String, String> p) {
        return "<a href=\"station.do?method=stl&amp;keyword=" + href(stop) + "&amp;cityCode=" + href(code)
                + tail(p, false) + "\">" + html(stop) + "</a>";
    }

    /** The request's sort (route pages only), ut and label, carried on into the links. */
    private static String tail(Map<String, String> p, boolean sort) {
        StringBuilder sb = new StringBuilder();
        String[] names = sort ? new String[] { "sort", "ut", "label" } : new String[] { "ut", "label" };
        for (String name : names) {
            if (p.containsKey(name)) {
                sb.append("&amp;").append(name).append('=').append(href(p.get(name)));
            }
        }
        return sb.toString();
    }

    /**
     * A query value for a link: Chinese characters and plain letters, digits and -_. stay as they
     * are (the app encodes the Chinese when it fetches the link), anything else is %-encoded.
     */
    private static String href(String s) {
        StringBuilder sb = new StringBuilder();
        for (int c : s.codePoints().toArray()) {
            if ((c >= 0x4e00 && c <= 0x9fa5) || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') {
                sb.appendCodePoint(c);
            } else {
                for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            }
        }
        return sb.toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A string for a single-quoted JavaScript literal: non-ASCII, quotes and backslashes as \\uXXXX. */
    private static String js(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '\'' || c == '\\') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }
}
