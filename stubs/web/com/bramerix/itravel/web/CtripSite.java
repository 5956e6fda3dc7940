/*
 * Stand-in for Ctrip's PDA flight search, pda.ctrip.com (GBK):
 * /pda/flight/flightSearchResult.asp?HomeCity=..&DestCity=..&DestCity2=..&DDatePeriod1=..
 * &ADatePeriod1=..&FlightWay=Single|Double|Mult&ChildType=ADU|CHI|BAB&DSeatClass=Y|C|F
 * lists the flights of web-data/ctrip-flights.tsv (flown every day) from HomeCity to DestCity,
 * then for Double those from DestCity back to HomeCity, for Mult those from DestCity to
 * DestCity2, each as a "javascript:flightinfo('..',..)" link of 12 fields, the form that
 * TravelUtil.findFlightinfos reads. Fares follow the seat class and the passenger type.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CtripSite implements HttpHandler {
    private static final String CHARSET = "GBK";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/pda/flight/flightSearchResult.asp")) {
            WebStub.send(ex, 404, "404 Not Found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        Map<String, String> p = WebStub.params(ex, CHARSET);
        String home = value(p, "HomeCity");
        String dest = value(p, "DestCity");
        String dest2 = value(p, "DestCity2");
        String way = value(p, "FlightWay");
        String seat = value(p, "DSeatClass");
        String passenger = value(p, "ChildType");

        List<String[]> out = flights(home, dest);
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\"/>")
                .append("<title>携程旅行网 航班查询</title></head><body>\n")
                .append("<p>").append(wayName(way)).append(" ").append(seatName(seat)).append(" ")
                .append(passengerName(passenger)).append("</p>\n");
        leg(sb, "去程", home, dest, value(p, "DDatePeriod1"), out, seat, passenger);
        // Without a flight on the first leg there is no trip to book, so the later leg is not listed.
        if (!out.isEmpty() && way.equals("Double")) {
            leg(sb, "返程", dest, home, value(p, "ADatePeriod1"), flights(dest, home), seat, passenger);
        } else if (!out.isEmpty() && way.equals("Mult")) {
            leg(sb, "第二程", dest, dest2, value(p, "ADatePeriod1"), flights(dest, dest2), seat, passenger);
        }
        sb.append("<p><a href=\"/pda/\">返回首页</a></p>\n</body></html>\n");
        WebStub.sendText(ex, sb.toString(), CHARSET, "text/html");
    }

    /** The flights from one city to another, by departure time. */
    private static List<String[]> flights(String from, String to) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] f : WebStub.rows("ctrip-flights.tsv")) {
            if (f[2].equals(from) && f[3].equals(to)) {
                list.add(f);
            }
        }
        Collections.sort(list, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return a[6].compareTo(b[6]);
            }
        });
        return list;
    }

    private static void leg(StringBuilder sb, String label, String from, String to, String date,
            List<String[]> flights, String seat, String passenger) {
        sb.append("<p>").append(label).append(" ").append(from).append("-").append(to).append(" ")
                .append(date).append(" 共").append(flights.size()).append("个航班</p>\n");
        if (flights.isEmpty()) {
            sb.append("<p>对不起，没有找到符合条件的航班</p>\n");
        }
        for (String[] f : flights) {
            // Full fare of the seat class: business 130%, first 150% of the economy full fare.
            int full = round10(Integer.parseInt(f[8]) * seatFactor(seat));
            // Adults pay the economy discount fare or the class's full fare; children 50%, infants 10%.
            int fare;
            if (passenger.equals("CHI")) {
                fare = round10(full * 0.5);
            } else if (passenger.equals("BAB")) {
                fare = round10(full * 0.1);
            } else if (seat.equals("C") || seat.equals("F")) {
                fare = full;
            } else {
                fare = Integer.parseInt(f[9]);
            }
            sb.append("<a href=\"javascript:flightinfo('").append(f[0]).append("','").append(f[1])
                    .append("','").append(f[2]).append("','").append(f[3]).append("','").append(f[4])
                    .append("','").append(f[5]).append("','").append(f[6]).append("','").append(f[7])
                    .append("','").append(full).append("','").append(fare).append("','").append(f[10])
                    .append("','").append(f[11]).append("')\">").append(f[1]).append(" ").append(f[6])
                    .append("-").append(f[7]).append(" ").append(fare).append("元</a><br/>\n");
        }
    }

    private static double seatFactor(String seat) {
        if (seat.equals("F")) {
            return 1.5;
        }
        if (seat.equals("C")) {
            return 1.3;
        }
        return 1.0;
    }

    private static int round10(double yuan) {
        return (int) Math.round(yuan / 10) * 10;
    }

    private static String wayName(String way) {
        return way.equals("Double") ? "往返" : way.equals("Mult") ? "联程" : "单程";
    }

    private static String seatName(String seat) {
        return seat.equals("F") ? "头等舱" : seat.equals("C") ? "公务舱" : "经济舱";
    }

    private static String passengerName(String passenger) {
        return passenger.equals("CHI") ? "儿童" : passenger.equals("BAB") ? "婴儿" : "成人";
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }
}
