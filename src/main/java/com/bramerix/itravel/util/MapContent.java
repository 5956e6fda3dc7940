/*
 * Builds fixed lookup tables from literal entries: a map from hotel city name to code string, a
 * list of those same hotel city names, and a two-level bus table that maps a group name to an
 * inner map of city name to code. Each method creates a new collection on every call, so nothing
 * is cached and one caller's changes never reach another. The maps are LinkedHashMap, so iteration
 * follows the order entries are written here. All collections are raw types, so callers receive
 * Object values and must cast codes to String and inner bus tables to Map.
 */
package com.bramerix.itravel.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 各种信息一览表
 */
public class MapContent {

    /**
     * 省份
     */
    public static Map provinceMap() {
        return null;
    }

    /**
     * 酒店-查找 城市编号
     */
    public static Map hote_cityMap() {
        // A new LinkedHashMap is created on every call, so a caller may add or remove entries
        // without affecting later calls. Iteration over the keys follows the order of the puts
        // below.
        Map map = new LinkedHashMap();
        // Keys are short names with no trailing 市, and values are code strings rather than
        // numbers, so callers must compare codes as strings. Example: get("北京") returns "53", but
        // get("北京市") returns null because that exact key is never put.
        map.put("北京", "53");
        map.put("上海", "321");
        map.put("广州", "80");
        map.put("杭州", "383");
        map.put("深圳", "91");
        map.put("南京", "224");
        map.put("西安", "317");
        map.put("成都", "324");
        map.put("武汉", "192");
        map.put("苏州", "226");
        map.put("天津", "343");
        map.put("哈尔滨", "170");
        map.put("东莞", "78");
        map.put("珠海", "97");
        map.put("大连", "248");
        map.put("沈阳", "256");
        map.put("青岛", "292");
        map.put("长沙", "199");
        map.put("济南", "287");
        map.put("昆明", "373");
        map.put("郑州", "163");
        map.put("厦门", "61");
        map.put("三亚", "133");
        map.put("海口", "127");
        map.put("无锡", "229");
        map.put("重庆", "394");
        map.put("南宁", "108");
        map.put("宁波", "388");
        map.put("常州", "221");
        map.put("桂林", "102");
        map.put("福州", "54");
        map.put("南昌", "239");
        map.put("合肥", "42");
        map.put("温州", "391");
        map.put("石家庄", "146");
        // Nothing here indexes by code, so getting from a code back to a name needs a scan over
        // entrySet. That scan would return the first matching entry in the order written here.
        map.put("烟台", "297");
        map.put("佛山", "79");
        map.put("洛阳", "155");
        map.put("长春", "214");
        map.put("呼和浩特", "264");
        map.put("太原", "307");
        map.put("惠州", "82");
        map.put("北海", "99");
        map.put("扬州", "232");
        map.put("金华", "386");
        map.put("黄山", "45");
        map.put("兰州", "69");
        map.put("泰安", "294");
        map.put("丽江", "374");
        map.put("秦皇岛", "145");
        map.put("宜昌", "197");
        map.put("威海", "295");
        map.put("中山", "96");
        map.put("吉林", "215");
        map.put("丹东", "249");
        map.put("绍兴", "389");
        map.put("贵阳", "114");
        map.put("徐州", "230");
        map.put("江门", "83");
        map.put("乌鲁木齐", "364");
        map.put("大理", "369");
        map.put("嘉兴", "385");
        map.put("南通", "225");
        map.put("张家界", "210");
        map.put("连云港", "223");
        map.put("泰州", "228");
        map.put("日照", "293");
        map.put("淄博", "299");
        map.put("韶关", "90");
        map.put("肇庆", "95");
        map.put("琼海", "131");
        map.put("保定", "139");
        map.put("镇江", "233");
        map.put("景德镇", "237");
        // Each put here has a matching add at the same position in hotel_cityList, and the names
        // are the same, so the i-th key seen when iterating this map equals the i-th element of
        // that list. A city added to only one of the two methods breaks that pairing.
        map.put("潍坊", "296");
        map.put("大同", "301");
        map.put("泉州", "59");
        map.put("湛江", "94");
        map.put("万宁", "135");
        map.put("淮安", "222");
        map.put("九江", "238");
        map.put("包头", "261");
        map.put("西宁", "281");
        map.put("济宁", "288");
        map.put("临沂", "291");
        map.put("晋中", "303");
        map.put("乐山", "330");
        map.put("南平", "56");
        map.put("河源", "81");
        map.put("汕头", "88");
        map.put("承德", "141");
        map.put("唐山", "147");
        map.put("开封", "154");
        map.put("吉安", "236");
        map.put("银川", "274");
        map.put("运城", "310");
        map.put("攀枝花", "336");
        map.put("西双版纳", "380");
        map.put("台州", "390");
        map.put("安庆", "36");
        map.put("蚌埠", "37");
        map.put("芜湖", "50");
        map.put("酒泉", "68");
        map.put("茂名", "85");
        map.put("齐齐哈尔", "177");
        // The same place can appear in both tables under different names and codes. Here 襄樊 maps
        // to "195", while bus_cityMap lists 襄樊市 under 湖北省 with "027_15". Codes from one table
        // therefore cannot be looked up in the other.
        map.put("襄樊", "195");
        map.put("孝感", "196");
        map.put("常德", "198");
        map.put("湘潭", "205");
        map.put("岳阳", "209");
        map.put("株洲", "211");
        map.put("宿迁", "227");
        map.put("盐城", "231");
        map.put("上饶", "241");
        map.put("聊城", "290");
        map.put("拉萨", "346");
        map.put("湖州", "384");
        map.put("丽水", "387");
        map.put("池州", "39");
        map.put("龙岩", "55");
        map.put("潮州", "77");
        map.put("五指山", "137");
        map.put("廊坊", "144");
        map.put("安阳", "150");
        map.put("焦作", "153");
        map.put("南阳", "156");
        map.put("荆州", "186");
        map.put("咸宁", "194");
        map.put("衡阳", "201");
        map.put("怀化", "202");
        // Some keys are short forms of longer names in the bus table. 湘西 here corresponds to
        // 湘西土家族苗族自治州 there, and 海西 above corresponds to 海西蒙古族藏族自治州. Adding 市 to a name from this
        // table does not produce a bus key for these entries.
        map.put("湘西", "206");
        map.put("益阳", "207");
        map.put("延边", "220");
        map.put("鹰潭", "244");
        map.put("锦州", "253");
        map.put("盘锦", "255");
        map.put("海西", "279");
        map.put("东营", "285");
        map.put("菏泽", "286");
        map.put("莱芜", "289");
        map.put("阳泉", "309");
        map.put("凉山", "331");
        map.put("巢湖", "38");
        map.put("阜阳", "41");
        // A second put for a name that is already present would replace its code but keep the name
        // in its first position. The map would then hold one entry fewer than the list, which
        // still adds both.
        map.put("马鞍山", "47");
        map.put("宁德", "57");
        map.put("漳州", "62");
        map.put("白银", "63");
        map.put("汕尾", "89");
        map.put("阳江", "92");
        map.put("崇左", "100");
        map.put("柳州", "107");
        map.put("梧州", "110");
        map.put("邯郸", "142");
        map.put("衡水", "143");
        map.put("济源", "152");
        map.put("三门峡", "158");
        map.put("新乡", "160");
        map.put("驻马店", "165");
        map.put("濮阳", "167");
        map.put("大庆", "168");
        map.put("鹤岗", "171");
        map.put("佳木斯", "174");
        map.put("牡丹江", "175");
        map.put("郴州", "200");
        map.put("永州", "208");
        map.put("通化", "219");
        map.put("赣州", "235");
        map.put("宜春", "243");
        map.put("葫芦岛", "252");
        map.put("营口", "258");
        // This key ends in 盟, while the bus table lists the same root as 巴彦淖尔市 under 内蒙古自治区.
        // Swapping one suffix for another does not turn a name in this table into a name in the
        // other.
        map.put("巴彦淖尔盟", "260");
        map.put("通辽", "266");
        map.put("锡林郭勒盟", "269");
        map.put("吴忠", "273");
        map.put("滨州", "283");
        map.put("德州", "284");
        map.put("临汾", "304");
        map.put("宝鸡", "312");
        map.put("延安", "319");
        map.put("阿坝", "322");
        map.put("德阳", "326");
        map.put("广安", "328");
        map.put("广元", "329");
        map.put("眉山", "332");
        map.put("南充", "334");
        map.put("内江", "335");
        map.put("雅安", "338");
        map.put("巴音郭楞", "353");
        map.put("喀什", "358");
        map.put("伊犁", "366");
        map.put("迪庆", "371");
        map.put("舟山", "392");
        // The returned map is never null, and it holds one entry for each distinct name put above.
        return map;
    }

    /**
     * 酒店-城市名称列表
     */
    public static List hotel_cityList() {
        // A new ArrayList is created on every call. It holds the same names, in the same order, as
        // the keys put in hote_cityMap, so it can be used as display order while hote_cityMap
        // supplies the code for each element.
        List list = new ArrayList();
        list.add("北京");
        list.add("上海");
        list.add("广州");
        list.add("杭州");
        list.add("深圳");
        list.add("南京");
        list.add("西安");
        list.add("成都");
        list.add("武汉");
        list.add("苏州");
        list.add("天津");
        list.add("哈尔滨");
        list.add("东莞");
        list.add("珠海");
        list.add("大连");
        list.add("沈阳");
        list.add("青岛");
        list.add("长沙");
        list.add("济南");
        list.add("昆明");
        list.add("郑州");
        list.add("厦门");
        list.add("三亚");
        list.add("海口");
        list.add("无锡");
        list.add("重庆");
        list.add("南宁");
        list.add("宁波");
        list.add("常州");
        list.add("桂林");
        list.add("福州");
        list.add("南昌");
        list.add("合肥");
        list.add("温州");
        list.add("石家庄");
        list.add("烟台");
        list.add("佛山");
        list.add("洛阳");
        list.add("长春");
        list.add("呼和浩特");
        list.add("太原");
        list.add("惠州");
        list.add("北海");
        list.add("扬州");
        list.add("金华");
        list.add("黄山");
        list.add("兰州");
        list.add("泰安");
        list.add("丽江");
        list.add("秦皇岛");
        list.add("宜昌");
        list.add("威海");
        list.add("中山");
        list.add("吉林");
        list.add("丹东");
        list.add("绍兴");
        list.add("贵阳");
        list.add("徐州");
        list.add("江门");
        list.add("乌鲁木齐");
        list.add("大理");
        list.add("嘉兴");
        list.add("南通");
        list.add("张家界");
        list.add("连云港");
        list.add("泰州");
        list.add("日照");
        list.add("淄博");
        list.add("韶关");
        list.add("肇庆");
        list.add("琼海");
        list.add("保定");
        list.add("镇江");
        // Unlike the map, this list keeps duplicates. A name added twice here would appear twice
        // wherever the list is shown, even though the map would hold it once.
        list.add("景德镇");
        list.add("潍坊");
        list.add("大同");
        list.add("泉州");
        list.add("湛江");
        list.add("万宁");
        list.add("淮安");
        list.add("九江");
        list.add("包头");
        list.add("西宁");
        list.add("济宁");
        list.add("临沂");
        list.add("晋中");
        list.add("乐山");
        list.add("南平");
        list.add("河源");
        list.add("汕头");
        list.add("承德");
        list.add("唐山");
        list.add("开封");
        list.add("吉安");
        list.add("银川");
        list.add("运城");
        list.add("攀枝花");
        list.add("西双版纳");
        list.add("台州");
        list.add("安庆");
        list.add("蚌埠");
        list.add("芜湖");
        list.add("酒泉");
        list.add("茂名");
        list.add("齐齐哈尔");
        list.add("襄樊");
        list.add("孝感");
        list.add("常德");
        list.add("湘潭");
        list.add("岳阳");
        list.add("株洲");
        list.add("宿迁");
        list.add("盐城");
        list.add("上饶");
        list.add("聊城");
        list.add("拉萨");
        list.add("湖州");
        list.add("丽水");
        list.add("池州");
        list.add("龙岩");
        list.add("潮州");
        list.add("五指山");
        list.add("廊坊");
        list.add("安阳");
        list.add("焦作");
        list.add("南阳");
        list.add("荆州");
        list.add("咸宁");
        list.add("衡阳");
        list.add("怀化");
        list.add("湘西");
        list.add("益阳");
        list.add("延边");
        list.add("鹰潭");
        list.add("锦州");
        list.add("盘锦");
        list.add("海西");
        list.add("东营");
        list.add("菏泽");
        list.add("莱芜");
        list.add("阳泉");
        list.add("凉山");
        list.add("巢湖");
        list.add("阜阳");
        list.add("马鞍山");
        list.add("宁德");
        list.add("漳州");
        list.add("白银");
        list.add("汕尾");
        list.add("阳江");
        list.add("崇左");
        list.add("柳州");
        list.add("梧州");
        list.add("邯郸");
        list.add("衡水");
        list.add("济源");
        list.add("三门峡");
        list.add("新乡");
        list.add("驻马店");
        list.add("濮阳");
        list.add("大庆");
        list.add("鹤岗");
        list.add("佳木斯");
        list.add("牡丹江");
        list.add("郴州");
        list.add("永州");
        list.add("通化");
        list.add("赣州");
        list.add("宜春");
        list.add("葫芦岛");
        list.add("营口");
        list.add("巴彦淖尔盟");
        list.add("通辽");
        list.add("锡林郭勒盟");
        list.add("吴忠");
        list.add("滨州");
        list.add("德州");
        list.add("临汾");
        list.add("宝鸡");
        list.add("延安");
        list.add("阿坝");
        list.add("德阳");
        list.add("广安");
        list.add("广元");
        list.add("眉山");
        list.add("南充");
        list.add("内江");
        list.add("雅安");
        list.add("巴音郭楞");
        list.add("喀什");
        list.add("伊犁");
        list.add("迪庆");
        list.add("舟山");
        // The returned list is mutable and belongs to the caller. To get the code for an element,
        // pass it to hote_cityMap().get, which returns null for any string that is not among these
        // names.
        return list;
    }

    /**
     * 汽车票城市：省份 -> (城市名称 -> 城市编号)
     */
    public static Map bus_cityMap() {
        // The outer map is keyed by group name, such as a province, and each value is an inner
        // LinkedHashMap from city name to code. Each inner map is filled first and then put here,
        // so groups iterate in the order written. Example: ((Map)
        // bus_cityMap().get("河北省")).get("保定市") yields "0311_16" after two casts.
        Map map0 = new LinkedHashMap();

        // These four entries each have their own code with no shared prefix and no underscore. In
        // the province groups below, codes share a prefix.
        Map map1 = new LinkedHashMap();
        map1.put("北京市", "010");
        map1.put("上海市", "021");
        map1.put("天津市", "022");
        map1.put("重庆市", "023");
        map0.put("直辖市", map1);

        Map map2 = new LinkedHashMap();
        // Within each province group, the first entry's code is a bare prefix, and every later
        // entry adds an underscore and a number to it. Here 石家庄市 is "0311" and 张家口市 is "0311_15".
        // The suffixes do not rise in the order written, so a city's position tells nothing about
        // its suffix.
        map2.put("石家庄市", "0311");
        map2.put("张家口市", "0311_15");
        map2.put("承德市", "0311_13");
        map2.put("秦皇岛市", "0311_11");
        map2.put("唐山市", "0311_10");
        map2.put("廊坊市", "0311_14");
        map2.put("保定市", "0311_16");
        map2.put("沧州市", "0311_7");
        map2.put("衡水市", "0311_3");
        map2.put("邢台市", "0311_4");
        map2.put("邯郸市", "0311_6");
        map0.put("河北省", map2);

        Map map3 = new LinkedHashMap();
        map3.put("太原市", "0351");
        map3.put("大同市", "0351_3");
        map3.put("朔州市", "0351_10");
        map3.put("阳泉市", "0351_7");
        map3.put("长治市", "0351_8");
        map3.put("晋城市", "0351_9");
        map3.put("忻州市", "0351_2");
        map3.put("晋中市", "0351_13");
        map3.put("临汾市", "0351_4");
        map3.put("运城市", "0351_6");
        map3.put("吕梁市", "0351_12");
        map0.put("山西省", map3);

        Map map4 = new LinkedHashMap();
        map4.put("呼和浩特市", "0471");
        map4.put("包头市", "0471_3");
        map4.put("乌海市", "0471_5");
        map4.put("赤峰市", "0471_10");
        map4.put("通辽市", "0471_13");
        map4.put("呼伦贝尔市", "0471_34");
        // Keys are full administrative names, so some end in 盟, 州, 地区 or 县 instead of 市. A caller
        // that builds a key by adding 市 to a short name will get null for these entries.
        map4.put("兴安盟", "0471_33");
        map4.put("鄂尔多斯市", "0471_32");
        map4.put("锡林郭勒盟", "0471_11");
        map4.put("阿拉善盟", "0471_31");
        map4.put("巴彦淖尔市", "0471_36");
        map4.put("乌兰察布市", "0471_35");
        map0.put("内蒙古自治区", map4);

        Map map5 = new LinkedHashMap();
        map5.put("郑州市", "0371");
        map5.put("三门峡市", "0371_13");
        map5.put("洛阳市", "0371_12");
        map5.put("焦作市", "0371_2");
        map5.put("新乡市", "0371_1");
        map5.put("鹤壁市", "0371_4");
        map5.put("安阳市", "0371_3");
        map5.put("濮阳市", "0371_5");
        map5.put("开封市", "0371_16");
        map5.put("商丘市", "0371_17");
        map5.put("许昌市", "0371_6");
        map5.put("漯河市", "0371_7");
        map5.put("平顶山市", "0371_11");
        map5.put("南阳市", "0371_15");
        map5.put("信阳市", "0371_9");
        map5.put("周口市", "0371_10");
        map5.put("驻马店市", "0371_8");
        map5.put("济源市", "0371_19");
        map0.put("河南省", map5);

        Map map6 = new LinkedHashMap();
        map6.put("长沙市", "0731");
        map6.put("张家界市", "0731_22");
        map6.put("常德市", "0731_7");
        map6.put("益阳市", "0731_4");
        map6.put("岳阳市", "0731_5");
        map6.put("株洲市", "0731_3");
        map6.put("湘潭市", "0731_1");
        map6.put("衡阳市", "0731_16");
        map6.put("郴州市", "0731_19");
        map6.put("永州市", "0731_20");
        map6.put("邵阳市", "0731_18");
        map6.put("怀化市", "0731_14");
        map6.put("娄底市", "0731_11");
        map6.put("湘西土家族苗族自治州", "0731_23");
        map0.put("湖南省", map6);

        Map map7 = new LinkedHashMap();
        map7.put("武汉市", "027");
        map7.put("十堰市", "027_20");
        map7.put("襄樊市", "027_15");
        map7.put("荆门市", "027_10");
        map7.put("孝感市", "027_3");
        map7.put("黄石市", "027_11");
        map7.put("咸宁市", "027_14");
        map7.put("荆州市", "027_26");
        map7.put("宜昌市", "027_21");
        map7.put("随州市", "027_17");
        map7.put("鄂州市", "027_12");
        map7.put("黄冈市", "027_25");
        map7.put("恩施土家族苗族自治州", "027_28");
        // Four entries in this group have three-part codes that extend "027_17", and "027_17" is
        // also the full code of 随州市. Splitting these codes on underscore gives three parts instead
        // of two, and a prefix match on "027_17" finds all five entries.
        map7.put("仙桃市", "027_17_2");
        map7.put("天门市", "027_17_3");
        map7.put("神农架林区", "027_17_5");
        map7.put("潜江市", "027_17_4");
        map0.put("湖北省", map7);

        Map map8 = new LinkedHashMap();
        map8.put("哈尔滨市", "0451");
        map8.put("齐齐哈尔市", "0451_13");
        map8.put("黑河市", "0451_16");
        map8.put("大庆市", "0451_14");
        map8.put("鹤岗市", "0451_6");
        map8.put("佳木斯市", "0451_5");
        map8.put("牡丹江市", "0451_10");
        map8.put("大兴安岭地区", "0451_18");
        map8.put("伊春市", "0451_4");
        map8.put("双鸭山市", "0451_8");
        map8.put("鸡西市", "0451_12");
        map8.put("七台河市", "0451_7");
        map8.put("绥化市", "0451_3");
        map0.put("黑龙江省", map8);

        Map map9 = new LinkedHashMap();
        map9.put("长春市", "0431");
        // Names such as this one include the full title of an autonomous prefecture, and the hotel
        // table uses the short form 延边 for it. An exact-match get with one form does not find the
        // other.
        map9.put("延边朝鲜族自治州", "0431_17");
        map9.put("白城市", "0431_15");
        map9.put("松原市", "0431_18");
        map9.put("吉林市", "0431_2");
        map9.put("四平市", "0431_12");
        map9.put("辽源市", "0431_14");
        map9.put("通化市", "0431_8");
        map9.put("白山市", "0431_19");
        map0.put("吉林省", map9);

        Map map10 = new LinkedHashMap();
        map10.put("沈阳市", "024");
        map10.put("朝阳市", "024_15");
        map10.put("阜新市", "024_17");
        map10.put("铁岭市", "024_2");
        map10.put("抚顺市", "024_4");
        map10.put("本溪市", "024_10");
        map10.put("辽阳市", "024_1");
        map10.put("鞍山市", "024_5");
        map10.put("丹东市", "024_11");
        map10.put("大连市", "024_8");
        map10.put("营口市", "024_7");
        map10.put("盘锦市", "024_18");
        map10.put("锦州市", "024_12");
        map10.put("葫芦岛市", "024_19");
        // Putting a second inner map under a group key that is already present would replace the
        // earlier inner map whole instead of merging its cities.
        map0.put("辽宁省", map10);

        Map map11 = new LinkedHashMap();
        map11.put("成都市", "028");
        map11.put("广元市", "028_7");
        map11.put("绵阳市", "028_5");
        map11.put("德阳市", "028_4");
        map11.put("南充市", "028_12");
        map11.put("广安市", "028_18");
        map11.put("遂宁市", "028_8");
        map11.put("内江市", "028_14");
        map11.put("乐山市", "028_1");
        map11.put("自贡市", "028_15");
        map11.put("泸州市", "028_16");
        map11.put("宜宾市", "028_10");
        map11.put("攀枝花市", "028_3");
        map11.put("巴中市", "028_19");
        map11.put("达州市", "028_17");
        map11.put("资阳市", "028_20");
        map11.put("眉山市", "028_21");
        map11.put("雅安市", "028_6");
        map11.put("甘孜藏族自治州", "028_32");
        map11.put("凉山彝族自治州", "028_23");
        map11.put("阿坝藏族羌族自治州", "028_31");
        map0.put("四川省", map11);

        Map map12 = new LinkedHashMap();
        map12.put("昆明市", "0871");
        map12.put("曲靖市", "0871_2");
        map12.put("玉溪市", "0871_9");
        map12.put("丽江市", "0871_18");
        map12.put("普洱市", "0871_14");
        map12.put("临沧市", "0871_15");
        map12.put("德宏傣族景颇族自治州", "0871_24");
        map12.put("怒江傈僳族自治州", "0871_25");
        map12.put("迪庆藏族自治州", "0871_20");
        map12.put("楚雄彝族自治州", "0871_7");
        map12.put("昭通市", "0871_22");
        map12.put("大理白族自治州", "0871_6");
        map12.put("红河哈尼族彝族自治州", "0871_21");
        map12.put("保山市", "0871_8");
        map12.put("文山壮族苗族自治州", "0871_23");
        map12.put("西双版纳傣族自治州", "0871_19");
        map0.put("云南省", map12);

        Map map13 = new LinkedHashMap();
        map13.put("贵阳市", "0851");
        map13.put("六盘水市", "0851_1");
        map13.put("遵义市", "0851_7");
        map13.put("安顺市", "0851_5");
        map13.put("毕节地区", "0851_9");
        map13.put("黔东南苗族侗族自治州", "0851_3");
        map13.put("黔南布依族苗族自治州", "0851_4");
        map13.put("黔西南布依族苗族自治州", "0851_6");
        map13.put("铜仁地区", "0851_2");
        map0.put("贵州省", map13);

        Map map14 = new LinkedHashMap();
        map14.put("拉萨市", "0891");
        map14.put("阿里地区", "0891_6");
        map14.put("昌都地区", "0891_4");
        map14.put("林芝地区", "0891_3");
        map14.put("日喀则地区", "0891_1");
        map14.put("山南地区", "0891_2");
        map14.put("那曲地区", "0891_5");
        map0.put("西藏自治区", map14);

        Map map15 = new LinkedHashMap();
        map15.put("乌鲁木齐市", "0991");
        map15.put("昌吉回族自治州", "0991_1");
        map15.put("克拉玛依市", "0991_5");
        map15.put("吐鲁番地区", "0991_9");
        map15.put("哈密地区", "0991_10");
        map15.put("石河子市", "0991_2");
        map15.put("伊犁哈萨克自治州", "0991_7");
        map15.put("巴音郭楞蒙古自治州", "0991_32");
        map15.put("和田地区", "0991_15");
        map15.put("阿勒泰地区", "0991_8");
        map15.put("塔城地区", "0991_6");
        map15.put("阿克苏地区", "0991_12");
        map15.put("博尔塔拉蒙古自治州", "0991_31");
        map15.put("克孜勒苏柯尔克孜自治州", "0991_33");
        map15.put("喀什地区", "0991_13");
        map15.put("图木舒克市", "0991_35");
        map15.put("阿拉尔市", "0991_36");
        map15.put("五家渠市", "0991_37");
        map0.put("新疆维吾尔自治区", map15);

        Map map16 = new LinkedHashMap();
        map16.put("西安市", "029");
        map16.put("咸阳市", "029_1");
        map16.put("渭南市", "029_2");
        map16.put("延安市", "029_4");
        map16.put("宝鸡市", "029_5");
        map16.put("汉中市", "029_6");
        map16.put("铜川市", "029_7");
        map16.put("榆林市", "029_8");
        map16.put("商洛市", "029_9");
        map16.put("安康市", "029_10");
        map0.put("陕西省", map16);

        Map map17 = new LinkedHashMap();
        map17.put("兰州市", "0931");
        map17.put("酒泉市", "0931_5");
        map17.put("嘉峪关市", "0931_6");
        map17.put("张掖市", "0931_4");
        map17.put("天水市", "0931_9");
        map17.put("白银市", "0931_1");
        map17.put("定西市", "0931_12");
        map17.put("甘南藏族自治州", "0931_16");
        map17.put("金昌市", "0931_8");
        map17.put("临夏回族自治州", "0931_2");
        map17.put("陇南市", "0931_15");
        map17.put("平凉市", "0931_10");
        map17.put("庆阳市", "0931_13");
        map17.put("武威市", "0931_3");
        map0.put("甘肃省", map17);

        Map map18 = new LinkedHashMap();
        map18.put("银川市", "0951");
        map18.put("石嘴山市", "0951_3");
        map18.put("固原市", "0951_4");
        map18.put("中卫市", "0951_5");
        map18.put("吴忠市", "0951_1");
        map0.put("宁夏回族自治区", map18);

        Map map19 = new LinkedHashMap();
        map19.put("西宁市", "0971");
        map19.put("果洛藏族自治州", "0971_7");
        map19.put("海北藏族自治州", "0971_4");
        map19.put("海东地区", "0971_5");
        map19.put("海南藏族自治州", "0971_1");
        map19.put("海西蒙古族藏族自治州", "0971_10");
        map19.put("黄南藏族自治州", "0971_6");
        map19.put("玉树藏族自治州", "0971_8");
        map0.put("青海省", map19);

        Map map20 = new LinkedHashMap();
        // This group, like the first one, uses short codes with no underscore and no prefix shared
        // with the other groups. Any code parsing that expects prefix_suffix must allow for these
        // entries.
        map20.put("香港", "852");
        map20.put("澳门", "853");
        map0.put("特别行政区", map20);

        Map map21 = new LinkedHashMap();
        map21.put("广州市", "020");
        map21.put("清远市", "020_1");
        map21.put("韶关市", "020_3");
        map21.put("河源市", "020_9");
        map21.put("梅州市", "020_4");
        map21.put("潮州市", "020_6");
        map21.put("汕头市", "020_5");
        map21.put("揭阳市", "020_19");
        map21.put("汕尾市", "020_8");
        map21.put("惠州市", "020_7");
        map21.put("东莞市", "020_2");
        map21.put("深圳市", "020_10");
        map21.put("珠海市", "020_21");
        map21.put("中山市", "020_15");
        map21.put("江门市", "020_16");
        map21.put("佛山市", "020_14");
        map21.put("肇庆市", "020_13");
        map21.put("云浮市", "020_23");
        map21.put("阳江市", "020_17");
        map21.put("茂名市", "020_12");
        map21.put("湛江市", "020_11");
        map0.put("广东省", map21);

        Map map22 = new LinkedHashMap();
        map22.put("南宁市", "0771");
        map22.put("桂林市", "0771_6");
        map22.put("百色市", "0771_2");
        map22.put("玉林市", "0771_5");
        map22.put("钦州市", "0771_3");
        map22.put("北海市", "0771_4");
        map22.put("梧州市", "0771_7");
        map22.put("柳州市", "0771_8");
        map22.put("河池市", "0771_10");
        map22.put("防城港市", "0771_11");
        map22.put("贺州市", "0771_13");
        map22.put("来宾市", "0771_16");
        map22.put("崇左市", "0771_17");
        map22.put("贵港市", "0771_14");
        map0.put("广西壮族自治区", map22);

        Map map23 = new LinkedHashMap();
        map23.put("海口市", "0898");
        map23.put("三亚市", "0898_2");
        map23.put("琼海市", "0898_1");
        // This group mixes cities and counties whose names end in 县, and every code still follows
        // the "0898" prefix with an underscore suffix.
        map23.put("白沙黎族自治县", "0898_12");
        map23.put("保亭黎族苗族自治县", "0898_14");
        map23.put("昌江黎族自治县", "0898_17");
        map23.put("澄迈县", "0898_11");
        map23.put("儋州市", "0898_4");
        map23.put("定安县", "0898_9");
        map23.put("东方市", "0898_6");
        map23.put("乐东黎族自治县", "0898_8");
        map23.put("临高县", "0898_7");
        map23.put("陵水黎族自治县", "0898_13");
        map23.put("琼中黎族苗族自治县", "0898_18");
        map23.put("屯昌县", "0898_16");
        map23.put("万宁市", "0898_5");
        map23.put("文昌市", "0898_10");
        map23.put("五指山市", "0898_15");
        map0.put("海南省", map23);

        Map map24 = new LinkedHashMap();
        map24.put("南京市", "025");
        map24.put("徐州市", "025_10");
        map24.put("连云港市", "025_11");
        map24.put("盐城市", "025_15");
        map24.put("泰州市", "025_18");
        map24.put("镇江市", "025_2");
        map24.put("南通市", "025_20");
        map24.put("常州市", "025_4");
        map24.put("无锡市", "025_5");
        map24.put("苏州市", "025_8");
        map24.put("淮安市", "025_13");
        map24.put("宿迁市", "025_14");
        map24.put("扬州市", "025_17");
        map0.put("江苏省", map24);

        Map map25 = new LinkedHashMap();
        // The suffixes here run up to 86 and are widely spaced. A code's suffix cannot be used as
        // an index into the inner map's entries.
        map25.put("杭州市", "0571");
        map25.put("绍兴市", "0571_20");
        map25.put("宁波市", "0571_3");
        map25.put("湖州市", "0571_46");
        map25.put("嘉兴市", "0571_54");
        map25.put("金华市", "0571_59");
        map25.put("丽水市", "0571_63");
        map25.put("温州市", "0571_77");
        map25.put("台州市", "0571_79");
        map25.put("舟山市", "0571_86");
        map25.put("衢州市", "0571_76");
        map0.put("浙江省", map25);

        Map map26 = new LinkedHashMap();
        map26.put("福州市", "0591");
        map26.put("莆田市", "0591_1");
        map26.put("南平市", "0591_2");
        map26.put("厦门市", "0591_4");
        map26.put("泉州市", "0591_5");
        map26.put("漳州市", "0591_7");
        map26.put("三明市", "0591_9");
        map26.put("龙岩市", "0591_8");
        map26.put("宁德市", "0591_11");
        map0.put("福建省", map26);

        Map map27 = new LinkedHashMap();
        map27.put("济南市", "0531");
        map27.put("聊城市", "0531_1");
        map27.put("烟台市", "0531_10");
        map27.put("威海市", "0531_11");
        map27.put("青岛市", "0531_12");
        map27.put("泰安市", "0531_13");
        map27.put("莱芜市", "0531_14");
        map27.put("济宁市", "0531_16");
        map27.put("菏泽市", "0531_18");
        map27.put("临沂市", "0531_19");
        map27.put("德州市", "0531_3");
        map27.put("淄博市", "0531_4");
        map27.put("潍坊市", "0531_7");
        map27.put("日照市", "0531_20");
        map27.put("东营市", "0531_6");
        map27.put("滨州市", "0531_5");
        map27.put("枣庄市", "0531_21");
        map0.put(" 山东省", map27);

        Map map28 = new LinkedHashMap();
        map28.put("南昌市", "0791");
        map28.put("九江市", "0791_1");
        map28.put("景德镇市", "0791_2");
        map28.put("上饶市", "0791_3");
        map28.put("鹰潭市", "0791_4");
        map28.put("宜春市", "0791_5");
        map28.put("萍乡市", "0791_7");
        map28.put("赣州市", "0791_8");
        map28.put("吉安市", "0791_9");
        map28.put("抚州市", "0791_11");
        map28.put("新余市", "0791_6");
        map0.put("江西省", map28);

        Map map29 = new LinkedHashMap();
        // This is the last group put into the outer map, so it comes last when the groups are
        // iterated.
        map29.put("合肥市", "0551");
        map29.put("芜湖市", "0551_10");
        map29.put("黄山市", "0551_12");
        map29.put("安庆市", "0551_17");
        map29.put("蚌埠市", "0551_2");
        map29.put("亳州市", "0551_6");
        map29.put("巢湖市", "0551_8");
        map29.put("池州市", "0551_19");
        map29.put("滁州市", "0551_9");
        map29.put("阜阳市", "0551_5");
        map29.put("淮北市", "0551_4");
        map29.put("六安市", "0551_7");
        map29.put("马鞍山市", "0551_13");
        map29.put("宿州市", "0551_3");
        map29.put("铜陵市", "0551_14");
        map29.put("宣城市", "0551_18");
        map29.put("淮南市", "0551_1");
        map0.put("安徽省", map29);
        // The returned outer map holds 29 groups, put from map1 to map29. Each inner map is a
        // separate object built on this call, so editing one group's cities changes neither the
        // other groups nor the result of a later call.
        return map0;
    }
}
