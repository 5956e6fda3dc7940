/*
 * Stand-in for the WAP ticket market of huochepiao.com, wap.huochepiao.com (GBK, the charset in
 * which TravelDBHelper.findFlighInfos2 decodes the list and TrainDBHelper encodes the cities):
 *  - /py/?chufa=A&daoda=B  the offers of web-data/huochepiao-offers.tsv from A to B, one
 *    "·<a href="pm/?t=ID">text</a>" row each (TravelUtil.getTrainMarketInfos prefixes the
 *    relative link with http://wap.huochepiao.com/);
 *  - /pm/?t=ID             the page of one offer, from "火车票供求检索如下" on, in the label form
 *    that TravelUtil.findTrainMarketDetail cuts ("[", "票主留言:", "票主:", "电话:", "手机:", "|"),
 *    followed by the "&nbsp;|&nbsp;" footer.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuochepiaoSite implements HttpHandler {
    private static final String CHARSET = "GBK";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = WebStub.params(ex, CHARSET);
        if (path.equals("/py/") || path.equals("/py")) {
            list(ex, trim(params.get("chufa")), trim(params.get("daoda")));
        } else if (path.equals("/pm/") || path.equals("/pm")) {
            detail(ex, trim(params.get("t")));
        } else {
            WebStub.send(ex, 404, "404 Not Found".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void list(HttpExchange ex, String from, String to) throws IOException {
        List<String[]> offers = new ArrayList<String[]>();
        for (String[] o : WebStub.rows("huochepiao-offers.tsv")) {
            if (o[2].equals(from) && o[3].equals(to)) {
                offers.add(o);
            }
        }
        StringBuilder sb = head("火车票转让求购");
        sb.append("<p>").append(from).append("到").append(to).append("的火车票供求信息(共")
                .append(offers.size()).append("条)</p>\n");
        if (offers.isEmpty()) {
            sb.append("<p>暂无").append(from).append("到").append(to).append("的火车票供求信息</p>\n");
        }
        for (String[] o : offers) {
            sb.append("·<a href=\"pm/?t=").append(o[0]).append("\">").append(title(o)).append("</a><br/>\n");
        }
        sb.append("<p><a href=\"/\">首页</a></p>\n</body></html>\n");
        WebStub.sendText(ex, sb.toString(), CHARSET, "text/html");
    }

    private static void detail(HttpExchange ex, String id) throws IOException {
        String[] offer = null;
        for (String[] o : WebStub.rows("huochepiao-offers.tsv")) {
            if (o[0].equals(id)) {
                offer = o;
            }
        }
        if (offer == null) {
            WebStub.send(ex, 404, "该信息不存在或已过期".getBytes(CHARSET), "text/plain; charset=" + CHARSET);
            return;
        }
        String back = "py/?chufa=" + URLEncoder.encode(offer[2], CHARSET) + "&amp;daoda="
                + URLEncoder.encode(offer[3], CHARSET);
        StringBuilder sb = head("火车票供求信息");
        sb.append("火车票供求检索如下:<br/>\n")
                .append(title(offer)).append(" 票价").append(offer[8]).append("元<br/>\n")
                .append("票主留言:").append(offer[9]).append("<br/>\n")
                .append("票主:").append(offer[10]).append("<br/>\n")
                .append("电话:").append(offer[11]).append("<br/>\n")
                .append("手机:").append(offer[12]).append("<br/>\n")
                .append("| 发布日期 ").append(offer[13]).append("<br/>\n")
                .append("<a href=\"").append(back).append("\">返回列表</a>&nbsp;|&nbsp;<a href=\"/\">首页</a>\n")
                .append("</body></html>\n");
        WebStub.sendText(ex, sb.toString(), CHARSET, "text/html");
    }

    /** "[转让]北京-上海 T109次 2012-03-10 硬卧2张": no "<" and no ASCII ":" in it. */
    private static String title(String[] o) {
        return "[" + o[1] + "]" + o[2] + "-" + o[3] + " " + o[4] + "次 " + o[5] + " " + o[6] + o[7] + "张";
    }

    private static StringBuilder head(String title) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\"/>")
                .append("<title>").append(title).append("</title></head><body>\n");
        return sb;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
