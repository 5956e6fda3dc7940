/*
 * Keeps a local SQLite table of hotel bookings and fetches bus, coach, hotel, city and train data
 * over HTTP through TravelUtil, reshaping each result into lists or string-keyed maps for the
 * screens. Each network helper builds a URL, fetches the page text in a given charset and hands it
 * to a TravelUtil parser; several catch any exception and return an empty result. The booking
 * table is reached through open(), which opens a database file under Constant.DB_PATH and creates
 * the table and index, and close() releases it. findBook stores a returned booking with a
 * non-empty number through saveBook. findHotelInfos writes paging values into static Paramter
 * fields, and saveBook reads other Paramter fields, so those must be set before saveBook runs.
 */
package com.bramerix.itravel.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bramerix.itravel.R;
import com.bramerix.itravel.domain.hotel.Book;
import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.hotel.CitySet;
import com.bramerix.itravel.domain.hotel.HotelComment;
import com.bramerix.itravel.domain.hotel.HotelCommentSet;
import com.bramerix.itravel.domain.hotel.HotelInfo;
import com.bramerix.itravel.domain.hotel.HotelInfoSet;
import com.bramerix.itravel.domain.hotel.Mapbz;
import com.bramerix.itravel.domain.hotel.Picture;
import com.bramerix.itravel.domain.hotel.Room;
import com.bramerix.itravel.domain.hotel.RoomSet;
import com.bramerix.itravel.domain.hotel.ShangYeQu;
import com.bramerix.itravel.domain.hotel.ShangYeQuSet;
import com.bramerix.itravel.domain.train.TrainMarketInfo;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.Paramter;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TravelDBHelper extends SQLiteOpenHelper {

	/**
	 * Handle opened by open() and null until then; findBooks and saveBook call open() first so
	 * they never use it before it is set.
	 */
	private SQLiteDatabase mDb = null;
	
	
	
	/**
	 * Makes repeated open() and close() calls do nothing once the database is already in that
	 * state.
	 */
	private boolean isopen = false;
	/**
	 * 数据库构造方法
	 * @param context 上下文对象
	 */

	public TravelDBHelper(Context context)
	{
		// Version 1 with an empty onUpgrade, so raising this number alone would not change the
		// schema of an existing file.
		super(context, "travel.db", null, 1);
		
	}
	/**
	 * 数据库创建时，创建所需表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Every column is declared VARCHAR2, which gives SQLite text affinity without enforcing
		// the length, so longer values such as the 19-character createDate still fit. The columns
		// match the keys saveBook writes.
		db.execSQL("CREATE TABLE IF NOT EXISTS  hotelBook ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+"[no] VARCHAR2(10),"+"[agentId] VARCHAR2(10),"+"[rid] VARCHAR2(10),"+"[xinghao] VARCHAR2(10),"+"[tm1] VARCHAR2(10),"+"[tm2] VARCHAR2(10),"+"[rm] VARCHAR2(10),"+"[guest] VARCHAR2(10),"+"[mobile] VARCHAR2(10), "+"[bak] VARCHAR2(100),"+"[hid] VARCHAR2(20),"+"[hn] VARCHAR2(10),"+"[jiage] VARCHAR2[10],"+"[error] VARCHAR2(10),"+"[createDate] VARCHAR2(10));");
		// Indexes the booking number column.
		db.execSQL("CREATE INDEX IF NOT EXISTS [INDEX_HOTEL_BOOK] ON [hotelBook] ([no])");
	}

	/**
	 * 数据库版本升级时调用，此处不处理升级情况
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}

	/**
	 * The keyword is appended directly after "?", so the caller supplies the whole query string.
	 * If the fetch fails or returns null, the trim throws inside the try and the empty list is
	 * returned.
	 */
	public List<String> findBusSuggest(String keyword){
		List<String> list = new ArrayList<String>();
		try {
			String code = "UTF-8";
			String url = "http://suggest.mapbar.com/json/getAutoSuggestKeyword.jsp?" + keyword;
			url = TravelUtil.encordUrl(url,code);
		    String result =TravelUtil.getContent(url,code);		
		    list = TravelUtil.findBusSuggest(result.trim());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return list;
	}
	/**
	 * The station name becomes the path after /bus/ and is URL-encoded as UTF-8 before the fetch;
	 * any failure returns "".
	 */
	public String findBusStationInfo(String station_name){
		String result = "";
		try {
			String code = "UTF-8";
			String url = "http://wap.mapbar.com/bus/"+station_name;
			url = TravelUtil.encordUrl(url,code);
		    String html =TravelUtil.getContent(url,code);		
		    result = TravelUtil.findBusStationInfo(html);
		}catch(Exception e){
			e.printStackTrace();
		}

		return result;
	}
	/**
	 * Same fetch pattern as findBusStationInfo; only the parser applied to the page differs.
	 */
	public String findBusLineInfo(String line_name){
		String result = "";
		try {
			String code = "UTF-8";
			String url = "http://wap.mapbar.com/bus/"+line_name;
			url = TravelUtil.encordUrl(url,code);
		    String html =TravelUtil.getContent(url,code);		
		    result = TravelUtil.findBusLineInfo(html);
		}catch(Exception e){
			e.printStackTrace();
		}

		return result;
	}
	/**
	 * Same fetch pattern as findBusStationInfo, with the page parsed for a route between two
	 * stops.
	 */
	public String findBusS2s(String s2s){
		String result = "";
		try {
			String code = "UTF-8";
			String url = "http://wap.mapbar.com/bus/"+s2s;
			url = TravelUtil.encordUrl(url,code);
		    String html =TravelUtil.getContent(url,code);		
		    result = TravelUtil.findBusS2s(html);
		}catch(Exception e){
			e.printStackTrace();
		}

		return result;
	}
	/**
	 * Unlike the bus methods, the URL is not passed through encordUrl, so the name must already be
	 * in a form the URL accepts.
	 */
	public String findChangtuzhan(String name){
		String result = "";
		List<String> list = new ArrayList<String>();
		try {
			String code = "UTF-8";
			String url = "http://3g.sina.com.cn/iask/tools/"+name;
		    String html =TravelUtil.getContent(url,code);		
		    result = TravelUtil.findchangtuchezhan(html);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * Expects String values under "fs", "ts" and "startime". A value of another type throws a
	 * ClassCastException, which is caught and gives "". Only fs and ts are text-encoded; startime
	 * is appended as given.
	 */
	public String findChangtuInfos(Map<String,Object> map){
		String result = "";
		List<String> list = new ArrayList<String>();
		try {
			String code = "UTF-8";
			String fs = (String)map.get("fs");
			String ts = (String)map.get("ts");
			String startime = (String)map.get("startime");
			String begin = StringUtil.encodeText(fs, code);
			String end = StringUtil.encodeText(ts, code);			
			String url = "http://3g.sina.com.cn/iask/tools/changtu_result.php?begin="+begin+"&end="+end+"&startime="+startime;
		    String html =TravelUtil.getContent(url,code);			
		    result = TravelUtil.findchangtuche(html);
		}catch(Exception e){
			e.printStackTrace();
		}
		

		return result;
	}
	/**
	 * Each business district becomes "name(id)", e.g. name "A" with id "12" gives "A(12)". A null
	 * set gives an empty list.
	 */
	public List<String> findShangyequ(String cityid){
		ShangYeQuSet shangYeQuSet = TravelUtil.getShangYeQuSet(cityid);
		List<String> data_shangyequ = new ArrayList<String>();
		if(shangYeQuSet!=null){
			List<ShangYeQu> shangYeQus = shangYeQuSet.getShangYeQus();
			for(int i=0;i<shangYeQus.size();i++){
				ShangYeQu shangYeQu  = shangYeQus.get(i);
				String id = shangYeQu.getId();
				String name = shangYeQu.getName();
				String shangyequName = name+"("+id+")";
				data_shangyequ.add(shangyequName);
			}
			return data_shangyequ;
		}
		else{
			return data_shangyequ;
		}
		
	}
	/**根据hotelid参数查询宾馆评论信息
	 * @param hotelid :宾馆id
	 * @return
	 */
	public List<Map<String, String>> findHotelComments(String hotelid){
		// Each comment becomes a map with keys id (taken from getHid), yonghu, addtime and
		// content. A null set gives an empty list.
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		HotelCommentSet commentSet = TravelUtil.getHotelCommentSet(hotelid);
		if(commentSet!=null){
			List<HotelComment> comments = commentSet.getHotelComments();

			for(int i=0;i<comments.size();i++){
				HotelComment comment = comments.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", StringUtil.toString(comment.getHid()));
				map.put("yonghu", StringUtil.toString(comment.getYonghu()));
				map.put("addtime", StringUtil.toString(comment.getAddtime()));
				map.put("content", StringUtil.toString(comment.getContent()));
				data.add(map);
			}
			return data;
		}
		else{
			return data;
		}
		
		
	}
	/**根据hotelid参数查询宾馆房间预定信息
	 * @param hotelid :宾馆id
	 * @return
	 */
	public List<Map<String, String>> findHotelRooms(String hotelid){
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();

		// Keys are case-sensitive as written, including "Menshi" and "Bed" with capitals, and
		// readers must use them exactly.
		RoomSet roomSet = TravelUtil.getRoomSet(hotelid);		
		if(roomSet!=null){
			List<Room> rooms = roomSet.getRooms();

			for(int i=0;i<rooms.size();i++){
				Room room = rooms.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("rid", StringUtil.toString(room.getRid()));
				map.put("title", StringUtil.toString(room.getTitle()));
				map.put("Menshi", StringUtil.toString(room.getMenshi()));
				map.put("zaocan", StringUtil.toString(room.getZaocan()));
				map.put("adsl", StringUtil.toString(room.getAdsl()));
				map.put("Bed", StringUtil.toString(room.getBed()));
				map.put("jiangjin", StringUtil.toString(room.getJiangjin()));
				room.getJiage();

				map.put("jiage", StringUtil.toString(room.getJiage()));
				map.put("isshow", StringUtil.toString(room.getIsshow()));
				data.add(map);
			}
			return data;
		}
		else{
			return data;
		}
	}
	/**根据province参数查询城市信息
	 * @param province :即州等
	 * @return
	 */
	public List<String> findCity(String province){
		// Same "name(id)" formatting as findShangyequ, applied to the cities of a province.
		CitySet citySet = TravelUtil.getCitySet(province);
		List<String> data_city = new ArrayList<String>();
		if(citySet!=null){
			List<City> citys = citySet.getCitys();
			for(int i=0;i<citys.size();i++){
				City city  = citys.get(i);
				String id = city.getId();
				String name = city.getName();
				String cityName = name+"("+id+")";
				data_city.add(cityName);
			}
			return data_city;
		}
		else{
			return data_city;
		}
	}
	/**根据hotelid参数查询宾馆的详细信息
	 * @param hotelid :宾馆id
	 * @return
	 */
	public Map<String, String> findHotelInfo(String hotelid){
		// Maps a star-level string to a drawable id. No key exists for "1" or any level other than
		// 0, 2, 3, 4 and 5.
		Map<String, Integer> xingji_map = new LinkedHashMap<String, Integer>();
    	xingji_map.put("0", R.drawable.hotel0);
        xingji_map.put("2", R.drawable.hotel2);
        xingji_map.put("3", R.drawable.hotel3);
        xingji_map.put("4", R.drawable.hotel4);
        xingji_map.put("5", R.drawable.hotel5);
		Map<String, String> map = new HashMap<String, String>();
        HotelInfo hotelInfo = TravelUtil.getHotelInfo(hotelid);
        if(hotelInfo!=null){
        	map.put("id", StringUtil.toString(hotelInfo.getId()));
        	map.put("name", StringUtil.toString(hotelInfo.getName()));
    		map.put("mjiage", StringUtil.toString(hotelInfo.getMjiage()));
    		// getCity(), and below getPicture() and getMapbz(), are dereferenced without checks,
    		// so a non-null HotelInfo must carry all three. A null HotelInfo gives an empty map.
    		map.put("cityid", StringUtil.toString(hotelInfo.getCity().getId()));
    		map.put("cityname", StringUtil.toString(hotelInfo.getCity().getName()));
    		String xingji = hotelInfo.getXingji();
    		map.put("xingji", StringUtil.toString(xingji));
    		// Here the drawable id is stored as its decimal string, while findHotelInfos stores
    		// the Integer itself. A level missing from xingji_map stores "0", which shows no star.
    		map.put("xingjizh", xingji_map.containsKey(xingji) ? xingji_map.get(xingji).toString() : "0");
    		map.put("address", StringUtil.toString(hotelInfo.getAddress()));
    		map.put("shangyequid", StringUtil.toString(hotelInfo.getShangyequid()));
    		map.put("shangyequname", StringUtil.toString(hotelInfo.getShangyequname()));
    		map.put("liansuo", StringUtil.toString(hotelInfo.getLiansuo()));
    		map.put("yulejianshen", StringUtil.toString(hotelInfo.getYulejianshen()));
    		map.put("traffic", StringUtil.toString(hotelInfo.getTraffic()));
    		map.put("service", StringUtil.toString(hotelInfo.getService()));
    		map.put("canyin", StringUtil.toString(hotelInfo.getCanyin()));
    		map.put("card", StringUtil.toString(hotelInfo.getCard()));
    		map.put("content", StringUtil.toString(hotelInfo.getContent()));
    		Picture picture = hotelInfo.getPicture();
    		map.put("picPath", StringUtil.toString(picture.getHpicmin()));
    		map.put("picNam", StringUtil.toString(picture.getHpictxt()));
    		
    		Mapbz mapbz = hotelInfo.getMapbz();
    		// The map marker's X and Y coordinates are stored under the keys agentId and rid, and
    		// readers take them from there.
    		map.put("agentId", StringUtil.toString(mapbz.getX()));
    		map.put("rid", StringUtil.toString(mapbz.getY()));
        }
		return map;
	}
	/**根据查询地址查询宾馆的简单信息
	 * @param hotelid :查询地址
	 * @return
	 */
	public List<Map<String, Object>> findHotelInfos(String hotelid){
		Map<String, Integer> xingji_map = new LinkedHashMap<String, Integer>();
    	xingji_map.put("0", R.drawable.hotel0);
        xingji_map.put("2", R.drawable.hotel2);
        xingji_map.put("3", R.drawable.hotel3);
        xingji_map.put("4", R.drawable.hotel4);
        xingji_map.put("5", R.drawable.hotel5);
		String code = "UTF-8";
        // The argument is a full query URL, encoded as UTF-8 before the fetch.
        String newUrl = TravelUtil.encordUrl(hotelid,code);
		HotelInfoSet hotelInfoSet = TravelUtil.getHotelInfoSet(newUrl);
		List<Map<String, Object>> hotels = new ArrayList<Map<String, Object>>();
		if(hotelInfoSet!=null){
			List<HotelInfo> hotelInfos = hotelInfoSet.getHotelInfos();
			
			// HOTEL_PG and HOTEL_PAGEINX both receive the page index.
			Paramter.HOTEL_PG = hotelInfoSet.getPageIdx();
			
			Paramter.HOTEL_TOTALINPUT = hotelInfoSet.getTotalput();
			
			Paramter.HOTEL_PAGEINX = hotelInfoSet.getPageIdx();
			
			Paramter.HOTEL_PAGESIZE = hotelInfoSet.getPageSize();
			
			// Rounds the page count up: total 45 with page size 10 gives 45/10 = 4 with remainder
			// 5, so 5 pages. Both values must be numeric strings and the page size must be
			// non-zero, because neither the parse nor the division is guarded.
			int total = Integer.parseInt(Paramter.HOTEL_TOTALINPUT);
			int inx = Integer.parseInt(Paramter.HOTEL_PAGESIZE);
			int totalpage = total/inx;
			
			if(total%inx!=0)
			{
				totalpage++;
			}
			
			Paramter.HOTEL_TOTALPAGE = totalpage+"";
			
			for(int i=0;i<hotelInfos.size();i++){
				HotelInfo hotelInfo = hotelInfos.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", StringUtil.toString(hotelInfo.getId()));
				map.put("name", StringUtil.toString(hotelInfo.getName()));
				map.put("mjiage", StringUtil.toString(hotelInfo.getMjiage()));
				map.put("cityid", StringUtil.toString(hotelInfo.getCity().getId()));
				map.put("cityname", StringUtil.toString(hotelInfo.getCity().getName()));
				String xingji = hotelInfo.getXingji();
				map.put("xingji", StringUtil.toString(xingji));
				// Stores the Integer drawable id itself, or null when the level has no entry in
				// xingji_map.
				map.put("xingjizh", xingji_map.get(xingji));
				map.put("address", StringUtil.toString(hotelInfo.getAddress()));
				map.put("shangyequid", StringUtil.toString(hotelInfo.getShangyequid()));
				map.put("shangyequname", StringUtil.toString(hotelInfo.getShangyequname()));
				map.put("liansuo", StringUtil.toString(hotelInfo.getLiansuo()));
				map.put("yulejianshen", StringUtil.toString(hotelInfo.getYulejianshen()));
				map.put("traffic", StringUtil.toString(hotelInfo.getTraffic()));
				map.put("service", StringUtil.toString(hotelInfo.getService()));
				map.put("canyin", StringUtil.toString(hotelInfo.getCanyin()));
				map.put("card", StringUtil.toString(hotelInfo.getCard()));
				map.put("content", StringUtil.toString(hotelInfo.getContent()));
				
				// The distance fields appear only in these list entries, not in findHotelInfo.
				map.put("juliDistance", StringUtil.toString(hotelInfo.getJuliDistance()));
				map.put("juliName", StringUtil.toString(hotelInfo.getJuliName()));
				map.put("picPath", StringUtil.toString(hotelInfo.getPicture().getHpictxt()));
				
				Mapbz mapbz = hotelInfo.getMapbz();
				map.put("agentId", StringUtil.toString(mapbz.getX()));
				map.put("rid", StringUtil.toString(mapbz.getY()));
				hotels.add(map);
			}
		}else
		{
			// When nothing is returned, paging falls back to page 1 of 1 with no results.
			Paramter.HOTEL_PG = "1";
			
			Paramter.HOTEL_TOTALPAGE = "1";
			
			Paramter.HOTEL_TOTALINPUT = "0";
			
			Paramter.HOTEL_PAGEINX = "1";
			
			Paramter.HOTEL_PAGESIZE = "0";
		}
		return hotels;
	}
	/**预定宾馆
	 * @param url :url
	 * @return
	 */
	public Map<String, Object> findBook(String url){
		// The returned map carries the booking fields plus "error". It is empty when getBook
		// returns null.
		Book book = TravelUtil.getBook(url);
		Map<String, Object> map = new HashMap<String, Object>();
		if(book!=null){
			map.put("no", StringUtil.toString(book.getNo()));
			map.put("agentId", StringUtil.toString(book.getAgentId()));
			map.put("rid", StringUtil.toString(book.getRid()));
			map.put("xinghao", StringUtil.toString(book.getXinghao()));
			map.put("tm1", StringUtil.toString(book.getTm1()));
			map.put("tm2", StringUtil.toString(book.getTm2()));
			map.put("rm", StringUtil.toString(book.getRm()));
			map.put("guest", StringUtil.toString(book.getGuest()));
			map.put("mobile", StringUtil.toString(book.getMobile()));
			map.put("error", StringUtil.toString(book.getError()));	
			
			// A booking with an empty or missing number is not written to the table, but its map
			// is still returned.
			String no = book.getNo();
			if(StringUtil.isNotEmpty(no)){
				saveBook(book);
			}
		}
		
		return map;
	}
	/**查询已预定的宾馆
	* 方法功能说明：查询hotelBook表中的全部预定记录
	* 返回类型：Cursor
	 */
	public Cursor findBooks(){
		// Opens the database on first use. The returned Cursor is not closed here, so the caller
		// owns it and must close it.
		this.open();
		
			StringBuffer sql = new StringBuffer("");
			sql.append(" select * ");
			sql.append(" from hotelBook");
			// createDate is text in "yyyy-MM-dd HH:mm:ss" form, so this text ordering follows the
			// time the bookings were made.
			sql.append(" order by  createDate");//升序“ASC”，或是降序“DESC”
			// The empty argument array matches the query, which has no placeholders.
			Cursor cur =  mDb.rawQuery(sql.toString(), new String[]{});

		
		return cur;
	}
	/**向数据库插入hotel book表
	* 方法功能说明：
	* 参数：@param book
	* 参数：@return
	* 返回类型：int
	 */
	public int saveBook(Book book){
		Log.d("book", "query the book form database");
		this.open();		
		
		ContentValues values = new ContentValues();
		values.put("no", StringUtil.toString(book.getNo()));
		values.put("agentId", StringUtil.toString(book.getAgentId()));
		values.put("rid", StringUtil.toString(book.getRid()));
		values.put("xinghao", StringUtil.toString(book.getXinghao()));
		values.put("tm1", StringUtil.toString(book.getTm1()));		
		values.put("tm2", StringUtil.toString(book.getTm2()));
		values.put("rm", StringUtil.toString(book.getRm()));
		values.put("guest", StringUtil.toString(book.getGuest()));
		values.put("mobile", StringUtil.toString(book.getMobile()));
		// bak, hid, hn and jiage come from static Paramter values, not from the Book, so the flow
		// must set them before this insert.
		values.put("bak", Paramter.HOTEL_BOOK_BAK);
		values.put("error", StringUtil.toString(book.getError()));
		values.put("hid", Paramter.HOTEL_HID);
		values.put("hn", Paramter.HOTEL_HN);
		values.put("jiage", Paramter.HOTEL_ROOM_JIAGE);
		
		
		Date date=new Date(); 
		
		// SimpleDateFormat uses the default locale and time zone. The zero-padded pattern keeps
		// text order equal to time order.
		values.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .format(date));
  

		// SQLiteDatabase.insert returns the new row id, or -1 on error; the id is narrowed to int.
		return (int) mDb.insert("hotelBook", null, values);
	}
	/**根据查询地址查询列车相关信息
	 * @param url :查询地址
	 * @return
	 */
	public Map<String, ArrayList<String>> findFlighInfos(String url){
		// This source is read as GBK. Failures are not caught here, so they reach the caller.
		String code = "GBK";
		
		String html = TravelUtil.getContent(url.toString(),code);
		return TravelUtil.findFlightinfos(html);
		
	}
	/**根据查询地址查询列车相关信息
	 * @param url :查询地址
	 * @return
	 */
	public List<Map<String, Object>> findFlighInfos2(String url){
		// Any failure in fetching or parsing leaves the list empty, so an empty result is returned
		// instead of an exception.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<TrainMarketInfo> list = new ArrayList<TrainMarketInfo>();
		try{
			String code = "GBK";
			String stringPcs = TravelUtil.getContent(url,code);
			list = TravelUtil.getTrainMarketInfos(stringPcs);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		for(int i=0;i<list.size();i++){
			TrainMarketInfo info = list.get(i);
			Map<String, Object> mapResult = new HashMap<String, Object>();
			mapResult.put("Line_Id", StringUtil.toString(info.getLineId()));
			mapResult.put("Info_Type", StringUtil.toString(info.getInfoType()));
			mapResult.put("FS", StringUtil.toString(info.getFs()));
			mapResult.put("TS", StringUtil.toString(info.getTs()));
			mapResult.put("S2S", StringUtil.toString(info.getS2s()));
			mapResult.put("Num", StringUtil.toString(info.getNum()));
			mapResult.put("Fc_Date", StringUtil.toString(info.getFcDate()));
			mapResult.put("Link", StringUtil.toString(info.getLink()));
			mapResult.put("Detail", StringUtil.toString(info.getDetail()));
			
			result.add(mapResult);
		}

        return result;
		
	}
	
	//创建一个路径作为数据库
		private static void createDbPath()
		{
			// File.mkdir creates only the last directory level, so the parent of Constant.DB_PATH
			// must already exist.
			File oDir=new File(Constant.DB_PATH);

			if(!oDir.exists())
				oDir.mkdir();
		}

		/**
		 * Open this sqlite database
		 */
		public void open() {

			// This path bypasses the helper's getWritableDatabase, so onCreate does not run for
			// it. The table and index are therefore created here with the same statements.
			if(!isopen){
				//open the database
				TravelDBHelper.createDbPath();
				isopen = true;
				mDb=SQLiteDatabase.openOrCreateDatabase(Constant.DB_PATH+"/"+"travel.db",null);
				mDb.execSQL("CREATE TABLE IF NOT EXISTS  hotelBook ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+"[no] VARCHAR2(10),"+"[agentId] VARCHAR2(10),"+"[rid] VARCHAR2(10),"+"[xinghao] VARCHAR2(10),"+"[tm1] VARCHAR2(10),"+"[tm2] VARCHAR2(10),"+"[rm] VARCHAR2(10),"+"[guest] VARCHAR2(10),"+"[mobile] VARCHAR2(10), "+"[bak] VARCHAR2(100),"+"[hid] VARCHAR2(20),"+"[hn] VARCHAR2(10),"+"[jiage] VARCHAR2[10],"+"[error] VARCHAR2(10),"+"[createDate] VARCHAR2(10));");
				mDb.execSQL("CREATE INDEX IF NOT EXISTS [INDEX_HOTEL_BOOK] ON [hotelBook] ([no])");


				
			}
			

		}

		/**
		 * close this sqlite database
		 */
		@Override
		public void close() {
			// Closes only the handle opened by open() and resets the flag, so a later open()
			// reopens it. It does not call super.close().
			if(isopen)
			{
				mDb.close();
				isopen=false;
			}


		}

}
