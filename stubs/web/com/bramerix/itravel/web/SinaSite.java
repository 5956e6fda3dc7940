/*
 * Stand-in for Sina iask's long-distance coach pages, 3g.sina.com.cn (UTF-8):
 *  - /iask/tools/changtu_result.php?begin=A&end=B&startime=S  the runs of web-data/sina-runs.tsv
 *    from A to B leaving in that part of the day (0 = 0-12h, 1 = 12-18h, 2 = 18-24h, 3 = all day),
 *    from "共搜到" to the closing disclaimer "爱问无法保证信息的准确性和完整性", with station links
 *    relative to /iask/tools/ ("changtu_zhan.php?name=..") and each phone link alone on its line;
 *  - /iask/tools/changtu_zhan.php?name=N  the page of one station of sina-stations.tsv, from
 *    "长途客车站列表" to the same disclaimer: its address, phone, runs and the other stations of
 *    its city.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SinaSite implements HttpHandler {
    private static final String CHARSET = "UTF-8";
    private static final String DISCLAIMER = "爱问无法保证信息的准确性和完整性，仅供参考。";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = WebStub.params(ex, CHARSET);
        if (path.equals("/iask/tools/changtu_result.php")) {
            result(ex, value(p, "begin"), value(p, "end"), value(p, "startime"));
        } else if (path.equals("/iask/tools/changtu_zhan.php")) {
            station(ex, value(p, "name"));
        } else {
            WebStub.send(ex, 404, "404 Not Found".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void result(HttpExchange ex, String from, String to, String startime) throws IOException {
        // Hours [first, last) of each part of the day; anything else is all day.
        int first = 0;
        int last = 24;
        String part = "全天";
        if (startime.equals("0")) {
            last = 12;
            part = "上午";
        } else if (startime.equals("1")) {
            first = 12;
            last = 18;
            part = "下午";
        } else if (startime.equals("2")) {
            first = 18;
            part = "晚上";
        }
        List<String[]> runs = new ArrayList<String[]>();
        for (String[] r : sorted(WebStub.rows("sina-runs.tsv"))) {
            int hour = Integer.parseInt(r[2].substring(0, r[2].indexOf(':')));
            if (r[0].equals(from) && r[1].equals(to) && hour >= first && hour < last) {
                runs.add(r);
            }
        }
        StringBuilder sb = head("长途汽车查询");
        sb.append("<p>").append(from).append("-").append(to).append(" ").append(part).append("</p>\n")
                .append("共搜到").append(runs.size()).append("条").append(from).append("到").append(to)
                .append("的长途客车信息<br/>\n");
        int n = 0;
        for (String[] r : runs) {
            String[] st = station(r[3]);
            sb.append(++n).append(". ").append(r[2]).append(" ").append(r[0]).append("-").append(r[1])
                    .append(" ").append(r[4]).append(" 票价").append(r[5]).append("元<br/>\n")
                    .append("发车站:<a href=\"").append(link(r[3])).append("\">").append(r[3]).append("</a><br/>\n");
            if (st != null) {
                sb.append(phone(st[3])).append("车站电话").append(st[3]).append("<br/>\n");
            }
        }
        sb.append(DISCLAIMER).append("<br/>\n</body></html>\n");
        WebStub.sendText(ex, sb.toString(), CHARSET, "text/html");
    }

    private static void station(HttpExchange ex, String name) throws IOException {
        String[] st = station(name);
        StringBuilder sb = head("长途客车站");
        sb.append("长途客车站列表<br/>\n");
        if (st == null) {
            sb.append("没有找到车站").append(name).append("<br/>\n");
        } else {
            List<String[]> runs = new ArrayList<String[]>();
            for (String[] r : sorted(WebStub.rows("sina-runs.tsv"))) {
                if (r[3].equals(name)) {
                    runs.add(r);
                }
            }
            sb.append("<b>").append(st[0]).append("</b>(").append(st[1]).append(")<br/>\n")
                    .append("地址:").append(st[2]).append("<br/>\n")
                    .append(phone(st[3])).append("电话:").append(st[3]).append("<br/>\n")
                    .append("本站发车共").append(runs.size()).append("班<br/>\n");
            for (String[] r : runs) {
                sb.append(r[2]).append(" 开往").append(r[1]).append(" ").append(r[4]).append(" 票价")
                        .append(r[5]).append("元<br/>\n");
            }
            for (String[] other : WebStub.rows("sina-stations.tsv")) {
                if (other[1].equals(st[1]) && !other[0].equals(st[0])) {
                    sb.append(st[1]).append("其他车站:<a href=\"").append(link(other[0])).append("\">")
                            .append(other[0]).append("</a><br/>\n");
                }
            }
        }
        sb.append(DISCLAIMER).append("<br/>\n</body></html>\n");
        WebStub.sendText(ex, sb.toString(), CHARSET, "text/html");
    }

    private static String[] station(String name) {
        for (String[] st : WebStub.rows("sina-stations.tsv")) {
            if (st[0].equals(name)) {
                return st;
            }
        }
        return null;
    }

    /** Relative to /iask/tools/ and already URL-encoded, as the app appends it unencoded. */
    private static String link(String station) throws IOException {
        return "changtu_zhan.php?name=" + URLEncoder.encode(station, CHARSET);
    }

    /** The phone link, put first on its line: the app drops "<a..拨打</a>" from a line's first "<a". */
    private static String phone(String number) {
        return "<a href=\"wtai://wp/mc;" + number.replace("-", "") + "\">拨打</a>";
    }

    private static List<String[]> sorted(List<String[]> runs) {
        Collections.sort(runs, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return a[2].compareTo(b[2]);
            }
        });
        return runs;
    }

    private static StringBuilder head(String title) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>")
                .append("<title>").append(title).append("-爱问</title></head><body>\n");
        return sb;
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }
}
