/*
 * Holds the app's shared constants: SQLite schema statements, table and file names, storage paths,
 * setting keys, charset names, menu labels, and the base addresses and query fragments for remote
 * lookups. Most members are compile-time constants. The path fields and the menu arrays are
 * instead computed once, when the class initialises, from other fields declared above them.
 * Because of that, reassigning a source field later (such as DB_FOLDER_NAME or a menu label)
 * leaves the derived values unchanged unless they are rebuilt too.
 */
package com.bramerix.itravel.util;

/**
 * @Description : 系统参数配置类
 * @Filename : Constant.java
 */

public class Constant {

    /**
     * In SQLite, VARCHAR2(n) gets TEXT affinity and the length is not enforced. IF NOT EXISTS lets
     * this run on every start without failing once the table exists.
     */
    public static final String CREATE_TABLE_LINE = "CREATE TABLE IF NOT EXISTS line (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, Line_Id VARCHAR2(19), Type VARCHAR2(12), FS VARCHAR2(10), TS VARCHAR2(10), F_Time VARCHAR2(10), T_Time VARCHAR2(10), P1 VARCHAR2(15), P2 VARCHAR2(15), P3 VARCHAR2(15), P4 VARCHAR2(15),P5 VARCHAR2(15), P6 VARCHAR2(15),P7 VARCHAR2(15),  Distance VARCHAR2(10),Tt_Time VARCHAR2(10),Speed VARCHAR2(10));";
    public static final String CREATE_TABLE_TRAIN = "CREATE TABLE IF NOT EXISTS train (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, Line_Id VARCHAR2(19), Type VARCHAR2(12), Station VARCHAR2(10), S_No INTEGER, Day VARCHAR2(10), A_Time VARCHAR2(10), D_Time VARCHAR2(10), Up_Time VARCHAR2(10),Distance VARCHAR2(10),P1 VARCHAR2(15), P2 VARCHAR2(15), P3 VARCHAR2(15), P4 VARCHAR2(15),P5 VARCHAR2(15), P6 VARCHAR2(15), P7 VARCHAR2(15), FS VARCHAR2(10), TS VARCHAR2(10));";
    public static final String CREATE_INDEX_LINE = "CREATE INDEX IF NOT EXISTS [INDEX_LINE] ON [line] ([Line_Id]);";
    /**
     * A composite index on (Line_Id, Station) serves lookups by Line_Id alone as well as by
     * Line_Id plus Station, because Line_Id is its leading column.
     */
    public static final String CREATE_INDEX_TRAIN = "CREATE INDEX IF NOT EXISTS [INDEX_TRAIN] ON [train] ([Line_Id], [Station]);";
    /**
     * Unlike the other statements, the two tr_ tables have no IF NOT EXISTS. Running either one on
     * a database that already holds that table raises an error, so each must run only once per
     * database.
     */
    public static final String CREATE_MEMORY_TR_1 = "CREATE TABLE [tr_1] ([tr_1_id] INTEGER PRIMARY KEY, [tr_1_line_id] varchar(15) DEFAULT '', [tr_1_station_a] varchar(15) DEFAULT '',[tr_1_station_b] varchar(15) DEFAULT '',[tr_1_distance] varchar(15) DEFAULT '',[tr_1_num] int(10) DEFAULT '0'); ";
    public static final String CREATE_MEMORY_TR_2 = "CREATE TABLE [tr_2] ([tr_2_id] INTEGER PRIMARY KEY, [tr_2_line_id] varchar(15) DEFAULT '', [tr_2_station_a] varchar(15) DEFAULT '',[tr_2_station_b] varchar(15) DEFAULT '',[tr_2_distance] varchar(15) DEFAULT '',[tr_2_num] int(10) DEFAULT '0'); ";

    public static final String CREATE_TABLE_HOTEL_BOOK = "CREATE TABLE IF NOT EXISTS  hotelBook ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[no] VARCHAR2(10),[agentId] VARCHAR2(10),[rid] VARCHAR2(10),[xinghao] VARCHAR2(10),[tm1] VARCHAR2(10),[tm2] VARCHAR2(10),[rm] VARCHAR2(10),[guest] VARCHAR2(10),[mobile] VARCHAR2(10), [bak] VARCHAR2(100),[hid] VARCHAR2(20),[hn] VARCHAR2(10),[jiage] VARCHAR2[10],[error] VARCHAR2(10),[createDate] VARCHAR2(10));";
    public static final String CREATE_INDEX_HOTEL_BOOK = "CREATE INDEX IF NOT EXISTS [INDEX_HOTEL_BOOK] ON [hotelBook] ([no])";

    public static final String CREATE_TABLE_UPDATE_HISTORY = "CREATE TABLE IF NOT EXISTS updateHistory (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, version VARCHAR2(10),updateTime VARCHAR2(10), remark VARCHAR2(100));";

    public static final String CREATE_TABLE_CITY = "CREATE TABLE IF NOT EXISTS city (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR2(10),py VARCHAR2(10));";

    /**
     * Preference key strings. Changing a value orphans whatever was already saved under the old
     * key.
     */
    public static final String SETTING_DBPATH = "dbpath";
    public static final String SETTING_DEFAULT_IMAGE = "default_image";
    public static final String SETTING_FROMCITY = "fromcity";
    public static final String SETTING_TOCITY = "tocity";
    public static final String SETTING_GPS = "SETTING_Gps";
    public static final String SETTING_GPS_POSITON = "SETTING_Gps_p";
    public static final String SETTING_MAP_POSITON = "SETTING_Map_p";
    public static final String SETTING_INFOS = "SETTING_Infos";
    public static final String SETTING_MAP = "SETTING_Map";

    public static final String SETTING_HOMECITY = "homecity";
    public static final String SETTING_DESTCITY = "destcity";

    public static final String SETTING_GUEST = "guest";
    public static final String SETTING_MOBILE = "mobile";

    public static final String SETTING_TRAVEL = "prefs_travel";

    /**
     * File names that are joined to DB_PATH to build DATA_UPDATE_PATH and APP_UPDATE_PATH below.
     */
    public static final String APP_UPDATEINFO = "appupdate.txt";
    public static final String DATA_UPDATEINFO = "dbupdate.txt";
    public static final String ABOUT_APP = "aboutApp";
    public static final String HELP_APP = "helpApp";
    public static final String UPDATE_APP = "updateApp";
    public static final String TRAIN_LINE_INFO = "trainLineInfo";
    public static final String TRAIN_LINE_DETAIL = "trainLineDetail";
    public static final String TRAIN_STATION = "trainStation";
    public static final String TRAIN_S2S = "trainS2s";
    public static final String BUS_LINE_INFO = "busLineInfo";
    public static final String BUS_LINE = "busLine";
    public static final String BUS_STATION = "busStation";
    public static final String BUS_S2S = "bus";

    /**
     * Not final, but DB_PATH copies it while the class initialises. Changing it afterwards does
     * not change DB_PATH or any path built from DB_PATH.
     */
    public static String DB_FOLDER_NAME = "viviTrain";
    public static final String DB_TRAIN_NAME = "train.db";
    public static final String DB_TRAIN_BAK_NAME = "train_bak.db";
    /**
     * Absolute paths inside the app package's private data directory. They are fixed, not derived
     * from DB_PATH.
     */
    public static final String DATA_DB_BAK = "/data/data/com.bramerix.itravel/databasesBak";
    public static final String DATA_DB_SYS = "/data/data/com.bramerix.itravel/databases";

    public static final String DB_TRAVEL_NAME = "travel.db";
    public static final String DB_TRAVEL_BAK_NAME = "travel_bak.db";
    /**
     * With the default folder this is "/sdcard/viviTrain". It must stay declared above the fields
     * that use it: Java rejects the forward reference otherwise.
     */
    public static String DB_PATH = "/sdcard/" + DB_FOLDER_NAME;
    /**
     * Built from DB_PATH, e.g. "/sdcard/viviTrain/train.db": at load time, and again by
     * MainETravel.initApp when it sets DB_PATH from the dbpath setting.
     */
    public static String DATA_DB_PATH = DB_PATH + "/" + DB_TRAIN_NAME;
    /**
     * Computed the same way as DATA_DB_PATH, e.g. "/sdcard/viviTrain/train_bak.db". A later change
     * to DB_PATH is picked up only if this field is reassigned.
     */
    public static String DATA_DB_BAK_PATH = DB_PATH + "/" + DB_TRAIN_BAK_NAME;
    public static String DATA_UPDATE_PATH = DB_PATH + "/" + DATA_UPDATEINFO;
    public static String APP_UPDATE_PATH = DB_PATH + "/" + APP_UPDATEINFO;

    /**
     * Fixed paths at the card root, independent of DB_PATH and DB_FOLDER_NAME.
     */
    public static String SDCARD_DB_PATH = "/sdcard/train.db";
    public static String CITY_PATH = "/sdcard/city.txt";

    /**
     * Standard charset names accepted by Java's charset lookup, e.g. in String.getBytes or new
     * String(bytes, name).
     */
    public static final String GBK = "GBK";
    public static final String UTF8 = "UTF-8";
    public static final String GB2312 = "GB2312";

    /**
     * Schema version numbers for the two database files; both are currently 1.
     */
    public static final int DB_TRAIN_VERSION = 1;
    public static final int DB_TRAVEL_VERSION = 1;

    /**
     * Table names. "line", "train", "hotelBook", "city" and "updateHistory" must match the names
     * in the CREATE statements above.
     */
    public static final String DATATABLE_LINE = "line";
    public static final String DATATABLE_LINE_BAK = "line_bak";
    public static final String DATATABLE_TRAIN = "train";
    public static final String DATATABLE_TRAIN_BAK = "train_bak";
    public static final String DATATABLE_HOTEL_BOOK = "hotelBook";
    public static final String DATATABLE_CITY = "city";
    public static final String DATATABLE_UPDATE_HISTORY = "updateHistory";

    /**
     * Menu values paired with the labels below, "1" through "4".
     */
    public static String MENU_SELECT_SKB_VALUE = "1";//时刻表
    public static String MENU_SELECT_HCP_VALUE = "2";//火车票
    public static String MENU_SELECT_HB_VALUE = "3";//航班
    public static String MENU_SELECT_JD_VALUE = "4";//酒店

    public static String MENU_SELECT_SKB = "列车时刻表";//列车时刻表
    public static String MENU_SELECT_HCP = "火车票查询";//火车查询
    public static String MENU_SELECT_HB = "航班查询";//飞机票查询
    public static String MENU_SELECT_JD = "酒店预订";//酒店
    public static String MENU_SELECT_KC = "长途客车查询";//长途汽车
    public static String MENU_SELECT_BUS = "公交查询";

    /**
     * Parallel to MENU_VALUES by index: entry 0 pairs "列车时刻表" with "1", and entry 3 pairs "酒店预订"
     * with "4". The two arrays must stay the same length and order. Both hold four entries, so
     * MENU_SELECT_KC and MENU_SELECT_BUS appear in neither. The elements are copied when the class
     * initialises, so reassigning a label later does not change either array.
     */
    public static String[] MENU_NAMES = {MENU_SELECT_SKB, MENU_SELECT_HCP, MENU_SELECT_HB, MENU_SELECT_JD
    };
    public static String[] MENU_VALUES = {MENU_SELECT_SKB_VALUE, MENU_SELECT_HCP_VALUE, MENU_SELECT_HB_VALUE, MENU_SELECT_JD_VALUE
    };

    /**
     * Base addresses end in "/" or a path stem. The fragments that follow, such as TC, CZ or
     * MAPBAR_BUS_DO, are appended to them and end in "?", "=" or "&", ready for query values.
     */
    public static final String DATA_URL = "http://updates.example/files";
    public static final String HUOCHEPIAO_URL = "http://search.huochepiao.com/chaxun/";
    public static final String HUOCHEPIAO_WAP_URL = "http://wap.huochepiao.com/";
    public static final String CTRIP_FLIGHT_URL = "http://pda.ctrip.com/pda/flight/flightSearchResult.asp?";
    public static final String KUXUN_SKB_URL = "http://skb.kuxun.cn/checi/";
    public static final String HUOCHE_BIZ_URL = "http://www.huoche.biz/dc";
    public static final String TIELU_URL = "http://www.tielu.org/Result/";
    public static final String CHANGTU_URL = "http://3g.sina.com.cn/iask/tools/";
    public static final String MAPBAR_BUS_URL = "http://wap.mapbar.com/bus/";
    public static final String MAPBAR_SUGGEST_URL = "http://suggest.mapbar.com/json/";
    public static final String CHANGTU = "changtu_result.php?";
    public static final String TC = "resultc.asp?txtCheCi=";
    public static final String CZ = "resultz.asp?txtChezhan=";
    public static final String PM = "pm/?";
    public static final String PY = "py/?";
    /**
     * Holds two literal "?" values, after txtChuFa= and after txtDaoDa=.
     */
    public static final String ZZ = "result.asp?txtChuFa=?&txtDaoDa=?";
    public static final String TL_TC = "Result.aspx?txtCheCi=";
    /**
     * These begin with "&", so they go after a query that already has at least one parameter.
     */
    public static final String KUXUN_UI = "&UI=RSS";
    public static final String KUXUN_TRAIN = "&T=Train";
    public static final String MAPBAR_AUTO_SUGGEST = "getAutoSuggestKeyword.jsp?";
    public static final String MAPBAR_BUSLINE_DO = "busLine.do?";
    public static final String MAPBAR_BUSSTATION_DO = "station.do?";
    public static final String MAPBAR_BUSLINEINFO_DO = "busLineInfo.do?";
    public static final String MAPBAR_BUS_DO = "bus.do?";

    /**
     * Method names for the bus lookups; they are plain strings with no separators.
     */
    public static final String MAPBAR_BUS_METHED_BUSLINE="busline";
    public static final String MAPBAR_BUS_METHED_STL="stl";
    public static final String MAPBAR_BUS_METHED_BSL="bsl";

    /**
     * Three fields separated by "|": "直辖市", "北京市" and "010".
     */
    public static final String DEFAULT_BUS_CITY="直辖市|北京市|010";

    public static final String TIELU_12306_TRAIN_NAME = "iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=07&nday1_new_value=false&trainCode_new_value=true&trainCode=";
    /**
     * The month and day parameters are fixed in the string. startStation and arriveStation carry
     * the literal values FS and TS.
     */
    public static final String TIELU_12306_S2S_NAME = "iframeTrainInfoByStation.jsp?nmonth1=02&nmonth1_new_value=false&nday1=10&nday1_new_value=false&startStation=FS&startStation_new_value=true&arriveStation=TS&arriveStation_new_value=true&rFlag=1&name_ckball=value_ckball&tFlagT=T&tFlagZ=Z&tFlagDC=DC&tFlagK=K&tFlagPK=PK&tFlagQT=QT";
    public static final String TIELU_12306_LINE_NAME = "autocomplete.do?method=getTrainName&inputValue=";
    public static final String TIELU_12306_URL = "http://dynamic.12306.cn/TrainQuery/";

    /**
     * Both values are spliced into each hotel query address below as the u and m parameters.
     */
    public static final String HOTEL_U = "YOUR_HOTEL_U";
    public static final String HOTEL_M = "YOUR_HOTEL_M";
    /**
     * Concatenating string constants yields a compile-time constant. Each address ends "?u=" +
     * HOTEL_U + "&m=" + HOTEL_M, so further parameters must start with "&".
     */
    public static final String HOTEL_CITY_NAME_URL = "http://un.zhuna.cn/api/utf-8/cityname.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    public static final String HOTEL_CITY_URL = "http://un.zhuna.cn/api/utf-8/city.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    public static final String HOTEL_SHANGYEQU_URL = "http://un.zhuna.cn/api/utf-8/shangyequ.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    public static final String HOTEL_SEARCH_URL = "http://un.zhuna.cn/api/utf-8/search.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    public static final String HOTEL_HOTELINFO_URL = "http://un.zhuna.cn/api/utf-8/hotelinfo.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    public static final String HOTEL_COMMENT_URL = "http://un.zhuna.cn/api/utf-8/pinglun.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    public static final String HOTEL_ROOM_URL = "http://un.zhuna.cn/api/utf-8/room.asp?u=" + HOTEL_U + "&m=" + HOTEL_M;
    /**
     * These two addresses carry no u or m parameters, unlike the other hotel addresses.
     */
    public static final String HOTEL_FORMPOST_URL = "http://un.zhuna.cn/api/utf-8/formPost.asp";
    public static final String HOTEL_BOOK_URL = "http://un.zhuna.cn/api/utf-8/book.asp";

    /**
     * Labels for the three listing types.
     */
    public static final String TYPE_0 = "全部";
    public static final String TYPE_1 = "求购";
    public static final String TYPE_2 = "转让";

    /**
     * Kept as the string "12", not a number, and not final, so it can be reassigned at run time.
     */
    public static String MAP_LEVEL = "12";
}
