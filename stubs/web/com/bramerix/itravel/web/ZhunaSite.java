/*
 * Stand-in for un.zhuna.cn, the hotel booking web site (住哪网 API, /api/utf-8/*.asp): business
 * districts of a city, hotel search with filters, sort and pages, hotel detail, comments, rooms
 * for the dates and POST booking, all as the XML that handle/hotel reads; plus the hotel
 * pictures its pages name (/pic/<hid>_<n>.png, plain one-colour images made at run time).
 * Data: stubs/web-data/zhuna-*.tsv.
 */
package com.bramerix.itravel.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ZhunaSite implements HttpHandler {
    /** Hotels per page of search.asp. */
    static final int PAGE_SIZE = 2;
    /** A keyword naming a landmark finds the hotels within this distance of it. */
    static final double NEAR_KM = 5.0;

    private static final String PIC_BASE = "http://un.zhuna.cn/pic/";
    private static final String API = "/api/utf-8/";
    private static final Pattern PIC = Pattern.compile("/pic/(\\w+)_(\\d+)\\.png");
    private static final AtomicInteger ORDER_SEQ = new AtomicInteger();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher pic = PIC.matcher(path);
        if (pic.matches()) {
            picture(ex, pic.group(1), Integer.parseInt(pic.group(2)));
            return;
        }
        if (!path.startsWith(API)) {
            notFound(ex);
            return;
        }
        Map<String, String> p = WebStub.params(ex, "UTF-8");
        String page = path.substring(API.length());
        String xml;
        if (page.equals("shangyequ.asp")) {
            xml = districts(p);
        } else if (page.equals("search.asp")) {
            xml = search(p);
        } else if (page.equals("hotelinfo.asp")) {
            xml = hotelInfo(p);
        } else if (page.equals("pinglun.asp")) {
            xml = comments(p);
        } else if (page.equals("room.asp")) {
            xml = rooms(p);
        } else if (page.equals("book.asp")) {
            xml = book(p);
        } else {
            notFound(ex);
            return;
        }
        WebStub.sendText(ex, "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml, "UTF-8", "text/xml");
    }

    // ---------------------------------------------------------------- pages

    /** shangyequ.asp?cityid= : the districts of the city, each with its number of hotels. */
    private String districts(Map<String, String> p) {
        String cityid = get(p, "cityid");
        List<Hotel> hotels = hotels();
        StringBuilder sb = new StringBuilder("<result>");
        for (String[] r : WebStub.rows("zhuna-district.tsv")) {
            if (r[0].equals(cityid)) {
                int n = 0;
                for (Hotel h : hotels) {
                    if (h.bid.equals(r[1])) {
                        n++;
                    }
                }
                sb.append("<shangyequ id=\"").append(attr(r[1])).append("\" name=\"").append(attr(r[2]))
                        .append("\" HotelNum=\"").append(n).append("\"/>");
            }
        }
        return sb.append("</result>").toString();
    }

    /**
     * search.asp: hotels of cityid, filtered by bid (district), minjiage / maxprice (against the
     * hotel's lowest room price), rank (star; 2 = two stars and below, 0 = any), hn (in the name)
     * and key (a landmark: hotels within NEAR_KM with their distance; otherwise text in the name,
     * address, district or traffic); sorted by px (1 default, 2 price up, 3 star up, 4 rating
     * down) and cut to page pg of PAGE_SIZE.
     */
    private String search(Map<String, String> p) {
        String cityid = get(p, "cityid");
        String bid = get(p, "bid");
        Double min = number(get(p, "minjiage"));
        Double max = number(get(p, "maxprice"));
        String rank = get(p, "rank");
        String hn = get(p, "hn").toLowerCase();
        String key = get(p, "key").trim();
        String px = get(p, "px");

        Map<String, String> districtNames = districtNames();
        Landmark landmark = key.isEmpty() ? null : landmark(cityid, key);
        final Map<Hotel, Double> distance = new LinkedHashMap<Hotel, Double>();
        List<Hotel> found = new ArrayList<Hotel>();
        for (Hotel h : hotels()) {
            if (!h.cityid.equals(cityid)) {
                continue;
            }
            if (!bid.isEmpty() && !h.bid.equals(bid)) {
                continue;
            }
            if (min != null && h.minPrice < min) {
                continue;
            }
            if (max != null && h.minPrice > max) {
                continue;
            }
            if (!rank.isEmpty() && !rank.equals("0")) {
                boolean lowest = rank.equals("2") && h.xingji <= 2;
                if (!lowest && !String.valueOf(h.xingji).equals(rank)) {
                    continue;
                }
            }
            if (!hn.isEmpty() && !h.name.toLowerCase().contains(hn)) {
                continue;
            }
            if (landmark != null) {
                double km = km(landmark.x, landmark.y, h.x, h.y);
                if (km > NEAR_KM) {
                    continue;
                }
                distance.put(h, km);
            } else if (!key.isEmpty()) {
                String text = h.name + " " + h.address + " " + districtNames.get(h.bid) + " " + h.traffic;
                if (!text.toLowerCase().contains(key.toLowerCase())) {
                    continue;
                }
            }
            found.add(h);
        }

        final Map<String, Double> rating = ratings();
        Comparator<Hotel> order = null;
        if (px.equals("2")) {
            order = Comparator.comparingInt(h -> h.minPrice);
        } else if (px.equals("3")) {
            order = Comparator.comparingInt(h -> h.xingji);
        } else if (px.equals("4")) {
            order = Comparator.comparingDouble(h -> -rating.getOrDefault(h.id, -1.0));
        } else if (landmark != null) {
            order = Comparator.comparingDouble(distance::get);
        }
        if (order != null) {
            Collections.sort(found, order); // stable: ties keep the data order
        }

        int total = found.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int pg = 1;
        try {
            pg = Integer.parseInt(get(p, "pg").trim());
        } catch (NumberFormatException e) {
            pg = 1;
        }
        pg = Math.min(Math.max(pg, 1), pages);

        StringBuilder sb = new StringBuilder("<result><list totalput=\"").append(total)
                .append("\" PageIdx=\"").append(pg).append("\" PageSize=\"").append(PAGE_SIZE)
                .append("\" upTime=\"").append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .append("\">");
        Map<String, String> cityNames = cityNames();
        for (int i = (pg - 1) * PAGE_SIZE; i < Math.min(total, pg * PAGE_SIZE); i++) {
            Hotel h = found.get(i);
            sb.append("<hotel ID=\"").append(attr(h.id)).append("\" Name=\"").append(attr(h.name))
                    .append("\" xingji=\"").append(h.xingji).append("\" mjiage=\"").append(h.minPrice).append("\">");
            sb.append("<Address v=\"").append(attr(h.address)).append("\"/>");
            sb.append("<cityinfo cityid=\"").append(attr(h.cityid)).append("\" cityname=\"")
                    .append(attr(cityNames.get(h.cityid))).append("\"/>");
            sb.append("<mapbz v=\"").append(h.id).append("\" x=\"").append(h.xText).append("\" y=\"").append(h.yText).append("\"/>");
            if (landmark != null) {
                sb.append("<JuLi v=\"").append(distanceText(distance.get(h))).append("\" vname=\"")
                        .append(attr(landmark.name)).append("\"/>");
            }
            sb.append("<shangyequ v=\"").append(attr(districtNames.get(h.bid))).append("\"/>");
            sb.append("<shangyequid v=\"").append(attr(h.bid)).append("\"/>");
            sb.append("<Picture v=\"").append(attr(PIC_BASE + h.id + "_1.png")).append("\"/>");
            texts(sb, h);
            sb.append("</hotel>");
        }
        return sb.append("</list></result>").toString();
    }

    /** hotelinfo.asp?hid=&cityid= : one hotel with its map point and its pictures. */
    private String hotelInfo(Map<String, String> p) {
        Hotel h = hotel(get(p, "hid"));
        if (h == null) {
            return "<result><error>酒店不存在</error></result>";
        }
        StringBuilder pics = new StringBuilder();
        for (int n = 1; n <= h.pictures.length; n++) {
            pics.append(n > 1 ? "," : "").append(PIC_BASE).append(h.id).append('_').append(n).append(".png");
        }
        StringBuilder sb = new StringBuilder("<result><hotelinfo id=\"").append(attr(h.id))
                .append("\" HotelName=\"").append(attr(h.name)).append("\" xingji=\"").append(h.xingji).append("\">");
        sb.append("<Address v=\"").append(attr(h.address)).append("\"/>");
        sb.append("<mapbz v=\"").append(h.id).append("\" x=\"").append(h.xText).append("\" y=\"").append(h.yText).append("\"/>");
        sb.append("<cityinfo cityid=\"").append(attr(h.cityid)).append("\" cityname=\"")
                .append(attr(cityNames().get(h.cityid))).append("\"/>");
        sb.append("<shangyequ v=\"").append(attr(districtNames().get(h.bid))).append("\"/>");
        sb.append("<shangyequid v=\"").append(attr(h.bid)).append("\"/>");
        sb.append("<Picture hpicmin=\"").append(attr(pics.toString())).append("\" hpictxt=\"")
                .append(attr(String.join(",", h.pictures))).append("\"/>");
        texts(sb, h);
        return sb.append("</hotelinfo></result>").toString();
    }

    /** pinglun.asp?hid= : the hotel's comments, newest first. */
    private String comments(Map<String, String> p) {
        String hid = get(p, "hid");
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] r : WebStub.rows("zhuna-comment.tsv")) {
            if (r[0].equals(hid)) {
                rows.add(r);
            }
        }
        Collections.sort(rows, (a, b) -> b[2].compareTo(a[2]));
        StringBuilder sb = new StringBuilder("<result><dplist hid=\"").append(attr(hid)).append("\">");
        for (String[] r : rows) {
            sb.append("<Content yonghu=\"").append(attr(r[1])).append("\" addtime=\"").append(attr(r[2]))
                    .append("\">").append(attr(r[4])).append("</Content>");
        }
        return sb.append("</dplist></result>").toString();
    }

    /**
     * room.asp?hid=&tm1=&tm2= : the hotel's rooms, each with one price per night from tm1 up to
     * tm2 (weekend price for Friday and Saturday nights). No rooms for bad dates.
     */
    private String rooms(Map<String, String> p) {
        String hid = get(p, "hid");
        String tm1 = get(p, "tm1");
        String tm2 = get(p, "tm2");
        Date in = date(tm1);
        Date out = date(tm2);
        StringBuilder sb = new StringBuilder("<result><hotel hid=\"").append(attr(hid)).append("\" tm1=\"")
                .append(attr(tm1)).append("\" tm2=\"").append(attr(tm2)).append("\">");
        if (in != null && out != null && out.after(in)) {
            for (Room r : rooms()) {
                if (!r.hid.equals(hid)) {
                    continue;
                }
                StringBuilder prices = new StringBuilder();
                Calendar night = Calendar.getInstance();
                night.setTime(in);
                while (night.getTime().before(out)) {
                    int day = night.get(Calendar.DAY_OF_WEEK);
                    boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY;
                    prices.append(prices.length() > 0 ? "," : "").append(weekend ? r.weekendPrice : r.price);
                    night.add(Calendar.DAY_OF_MONTH, 1);
                }
                sb.append("<room rid=\"").append(attr(r.rid)).append("\" title=\"").append(attr(r.title))
                        .append("\" Menshi=\"").append(r.menshi).append("\" zaocan=\"").append(r.zaocan)
                        .append("\" adsl=\"").append(r.adsl).append("\" Bed=\"").append(attr(r.bed))
                        .append("\" jiangjin=\"").append(r.jiangjin).append("\">").append(prices).append("</room>");
            }
        }
        return sb.append("</hotel></result>").toString();
    }

    /**
     * book.asp (form body u, m, rid, rm, tm1, tm2, guest, mobile, bak): checks the booking in this
     * order and answers the first failure as error; a valid booking gets a new order number.
     */
    private String book(Map<String, String> p) {
        Room room = null;
        for (Room r : rooms()) {
            if (r.rid.equals(get(p, "rid"))) {
                room = r;
            }
        }
        String tm1 = get(p, "tm1");
        String tm2 = get(p, "tm2");
        String rm = get(p, "rm");
        String guest = get(p, "guest").trim();
        String mobile = get(p, "mobile").trim();
        Date in = date(tm1);
        Date out = date(tm2);
        String error = null;
        if (room == null) {
            error = "房型不存在";
        } else if (in == null || out == null) {
            error = "日期格式不正确";
        } else if (in.before(today())) {
            error = "入住日期不能早于今天";
        } else if (!out.after(in)) {
            error = "离店日期必须晚于入住日期";
        } else if (!rm.matches("[1-9][0-9]{0,2}")) {
            error = "房间数必须是正整数";
        } else if (guest.isEmpty()) {
            error = "请填写入住人姓名";
        } else if (!mobile.matches("1[0-9]{10}")) {
            error = "手机号码不正确";
        } else if (room.stock == 0) {
            error = "该房型已满房";
        } else if (Integer.parseInt(rm) > room.stock) {
            error = "房间不足,仅剩" + room.stock + "间";
        }
        if (error != null) {
            return "<result><error>" + cdata(error) + "</error></result>";
        }
        String no = "ZN" + new SimpleDateFormat("yyMMddHHmmss").format(new Date())
                + String.format(Locale.ROOT, "%03d", ORDER_SEQ.incrementAndGet() % 1000);
        return "<result><room rid=\"" + attr(room.rid) + "\" xinghao=\"" + attr(room.title) + "\" tm1=\"" + attr(tm1)
                + "\" tm2=\"" + attr(tm2) + "\" rm=\"" + attr(rm) + "\"/><guests name=\"" + attr(guest)
                + "\" mobile=\"" + attr(mobile) + "\"/><results no=\"" + no + "\" agentId=\"" + attr(get(p, "u"))
                + "\"/></result>";
    }

    /** /pic/<hid>_<n>.png : a plain picture in a colour of its own, for each picture a hotel names. */
    private void picture(HttpExchange ex, String hid, int n) throws IOException {
        Hotel h = hotel(hid);
        if (h == null || n < 1 || n > h.pictures.length) {
            notFound(ex);
            return;
        }
        float hue = (float) ((Math.floorMod(hid.hashCode(), 360) / 360.0 + n * 0.27) % 1.0);
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.5f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        WebStub.send(ex, 200, out.toByteArray(), "image/png");
    }

    // ---------------------------------------------------------------- data

    static final class Hotel {
        String id, cityid, bid, name, address, xText, yText, traffic, service, canyin, card, content;
        int xingji, minPrice;
        double x, y;
        String[] pictures;
    }

    static final class Room {
        String rid, hid, title, bed;
        int zaocan, adsl, menshi, price, weekendPrice, stock, jiangjin;
    }

    static final class Landmark {
        String name;
        double x, y;
    }

    private static List<Hotel> hotels() {
        List<Room> rooms = rooms();
        List<Hotel> list = new ArrayList<Hotel>();
        for (String[] r : WebStub.rows("zhuna-hotel.tsv")) {
            Hotel h = new Hotel();
            h.id = r[0];
            h.cityid = r[1];
            h.bid = r[2];
            h.name = r[3];
            h.xingji = Integer.parseInt(r[4]);
            h.address = r[5];
            h.xText = r[6];
            h.yText = r[7];
            h.x = Double.parseDouble(r[6]);
            h.y = Double.parseDouble(r[7]);
            h.traffic = r[8];
            h.service = r[9];
            h.canyin = r[10];
            h.card = r[11];
            h.content = r[12];
            h.pictures = r[13].split(",");
            h.minPrice = Integer.MAX_VALUE;
            for (Room room : rooms) {
                if (room.hid.equals(h.id)) {
                    h.minPrice = Math.min(h.minPrice, room.price);
                }
            }
            list.add(h);
        }
        return list;
    }

    private static Hotel hotel(String hid) {
        for (Hotel h : hotels()) {
            if (h.id.equals(hid)) {
                return h;
            }
        }
        return null;
    }

    private static List<Room> rooms() {
        List<Room> list = new ArrayList<Room>();
        for (String[] r : WebStub.rows("zhuna-room.tsv")) {
            Room room = new Room();
            room.rid = r[0];
            room.hid = r[1];
            room.title = r[2];
            room.bed = r[3];
            room.zaocan = Integer.parseInt(r[4]);
            room.adsl = Integer.parseInt(r[5]);
            room.menshi = Integer.parseInt(r[6]);
            room.price = Integer.parseInt(r[7]);
            room.weekendPrice = Integer.parseInt(r[8]);
            room.stock = Integer.parseInt(r[9]);
            room.jiangjin = Integer.parseInt(r[10]);
            list.add(room);
        }
        return list;
    }

    private static Map<String, String> cityNames() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String[] r : WebStub.rows("zhuna-city.tsv")) {
            map.put(r[0], r[1]);
        }
        return map;
    }

    private static Map<String, String> districtNames() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String[] r : WebStub.rows("zhuna-district.tsv")) {
            map.put(r[1], r[2]);
        }
        return map;
    }

    /** Average comment score per hotel id; hotels without comments have none. */
    private static Map<String, Double> ratings() {
        Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
        for (String[] r : WebStub.rows("zhuna-comment.tsv")) {
            double[] s = sums.computeIfAbsent(r[0], k -> new double[2]);
            s[0] += Double.parseDouble(r[3]);
            s[1]++;
        }
        Map<String, Double> map = new LinkedHashMap<String, Double>();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            map.put(e.getKey(), e.getValue()[0] / e.getValue()[1]);
        }
        return map;
    }

    /** The city's landmark named by the keyword: same name first, else one name containing the other. */
    private static Landmark landmark(String cityid, String key) {
        Landmark near = null;
        for (String[] r : WebStub.rows("zhuna-landmark.tsv")) {
            if (!r[0].equals(cityid)) {
                continue;
            }
            boolean same = r[1].equals(key);
            if (same || (near == null && (r[1].contains(key) || key.contains(r[1])))) {
                Landmark l = new Landmark();
                l.name = r[1];
                l.x = Double.parseDouble(r[2]);
                l.y = Double.parseDouble(r[3]);
                if (same) {
                    return l;
                }
                near = l;
            }
        }
        return near;
    }

    // ---------------------------------------------------------------- helpers

    /** Traffic, Service, Canyin, Card and Content, each only when it has text, escaped as the site sends it. */
    private static void texts(StringBuilder sb, Hotel h) {
        String[][] fields = { { "Traffic", h.traffic }, { "Service", h.service }, { "Canyin", h.canyin },
                { "Card", h.card }, { "Content", h.content } };
        for (String[] f : fields) {
            if (!f[1].isEmpty()) {
                sb.append('<').append(f[0]).append('>').append(attr(f[1])).append("</").append(f[0]).append('>');
            }
        }
    }

    /** Great-circle distance in km between two longitude/latitude points. */
    private static double km(double x1, double y1, double x2, double y2) {
        double la1 = Math.toRadians(y1);
        double la2 = Math.toRadians(y2);
        double dla = la2 - la1;
        double dlo = Math.toRadians(x2 - x1);
        double a = Math.sin(dla / 2) * Math.sin(dla / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distanceText(double km) {
        if (km < 1) {
            return Math.round(km * 1000) + "米";
        }
        return String.format(Locale.ROOT, "%.1f公里", km);
    }

    private static Double number(String s) {
        try {
            return s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Date date(String s) {
        if (s == null || !s.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private static String attr(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Text as one CDATA section, so that the handlers get it in a single characters() call. */
    private static String cdata(String s) {
        return "<![CDATA[" + s.replace("]]>", "]] >") + "]]>";
    }

    private static void notFound(HttpExchange ex) throws IOException {
        WebStub.send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }
}
