/*
 * Keeps train.db and serves the train screens. Search methods build SQL and run it through
 * findRows or findLineIds, which turn each row into a column-name map with toMap and fill missing
 * fares with prize. Save and update methods write single rows of line, train or city. Each
 * database method opens the file through open() and closes it in a finally block; since open() and
 * close() are guarded by isopen, a close() at the end of any call also ends a connection its
 * caller opened. The two market methods skip the database and fetch GBK pages over the network
 * instead.
 */
package com.bramerix.itravel.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.train.Line;
import com.bramerix.itravel.domain.train.Train;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TrainUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The train timetable (train.db under Constant.DB_PATH: tables line, train, city and
 * updateHistory) and the ticket-offer pages of wap.huochepiao.com.
 *
 * Every method opens the database itself and closes it when done, so the screens may call close()
 * in onPause and use the helper again, and a train.db replaced by initDb or by the update is read
 * afresh by the next query.
 */
public class TrainDBHelper {

	/**
	 * Only valid while isopen is true; close() closes it but keeps the reference.
	 */
	private SQLiteDatabase mDb = null;

	/**
	 * Set by open() and cleared by close(); it is what makes a second open() or close() do
	 * nothing.
	 */
	private boolean isopen = false;

	/**
	 * Used only to build the TravelDBHelper that findTrainMarketInfos hands the page address to.
	 */
	private Context context;

	/**
	 * 数据库构造方法
	 * @param context 上下文对象
	 */
	public TrainDBHelper(Context context) {
		this.context = context;
	}

	/**
	 * 查询数据库当前版本
	 * @return updateHistory中最新的版本号，没有记录时为null
	 */
	public String findMaxUpdated() {
		this.open();
		try {
			Cursor cur = mDb.rawQuery("select max(version) from updateHistory", new String[] {});
			String version = null;
			// max() over an empty updateHistory still yields one row holding NULL, so moveToFirst
			// succeeds and version stays null.
			if (cur.moveToFirst()) {
				version = cur.getString(0);
			}
			cur.close();
			return version;
		} finally {
			this.close();
		}
	}

	/**
	 * 站站查询：先经过from站、后经过to站的列车
	 * @param from 出发站（站名开头相同即可，如"北京"含"北京西"）
	 * @param to 到达站
	 * @return 每行含Line_Id, FS, D_Time, TS, A_Time, Distance, P1..P4
	 */
	public List<Map<String, String>> findTrainsByS2S(String from, String to) {
		this.open();
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append(" select a.Line_Id as Line_Id, a.Type as Type, a.Station as FS, a.D_Time as D_Time,");
			sql.append(" b.Station as TS, b.A_Time as A_Time,");
			// Distances count from the first station, so the trip length is their difference: a
			// boarding stop at 120 and an alighting stop at 450 give 330.
			sql.append(" cast(b.Distance as integer) - cast(a.Distance as integer) as Distance,");
			sql.append(" b.P1 as P1, b.P2 as P2, b.P3 as P3, b.P4 as P4,");
			// 票价表中的票价是从始发站算起的，只有从始发站上车时才能直接用
			sql.append(" a.S_No = (select min(c.S_No) from train c where c.Line_Id = a.Line_Id) as First");
			// A self-join of train: a is the boarding stop and b the alighting stop of the same
			// Line_Id, and a.S_No < b.S_No keeps only trains that reach to after from.
			sql.append(" from train a, train b");
			// Both names match as prefixes, so from "北京" pairs every station starting with it, and
			// a train stopping at two such stations yields one row per pair.
			sql.append(" where a.Line_Id = b.Line_Id and a.Station like ? and b.Station like ?");
			sql.append(" and a.S_No < b.S_No");
			sql.append(" order by a.D_Time");
			// The % is appended here, so a % or _ inside the typed name also acts as a LIKE
			// wildcard.
			Cursor cur = mDb.rawQuery(sql.toString(), new String[] { from + "%", to + "%" });
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			while (cur.moveToNext()) {
				HashMap<String, String> map = toMap(cur);
				// remove drops the helper column, so callers never see First.
				boolean first = "1".equals(map.remove("First"));
				// Blanking all four fares makes prize() treat the row as fareless, so
				// TrainUtil.getPrize gets the whole map, including Type and the segment Distance,
				// to fill them.
				if (!first) {
					map.put("P1", "");
					map.put("P2", "");
					map.put("P3", "");
					map.put("P4", "");
				}
				list.add(prize(map));
			}
			cur.close();
			return list;
		} finally {
			this.close();
		}
	}

	/**
	 * 车站查询：经过该站的列车
	 * @param station 站名（站名开头相同即可）
	 * @return 每行含Line_Id, Type, FS, TS, Station, A_Time, D_Time, P1..P4
	 */
	public List<Map<String, String>> findStationsByName(String station) {
		StringBuffer sql = new StringBuffer("");
		sql.append(" select Line_Id, Type, FS, TS, Station, A_Time, D_Time, Distance, P1, P2, P3, P4");
		sql.append(" from train");
		sql.append(" where Station like ?");
		sql.append(" order by D_Time");
		// Prefix match as in findTrainsByS2S; the fares are those stored on each stop row,
		// computed by prize only when all four are empty.
		return findRows(sql.toString(), station + "%");
	}

	/**
	 * 车次查询：车次号含输入内容的列车
	 * @param lineId 车次号（或其一部分）
	 * @return 每行含Line_Id, Type, FS, F_Time, TS, T_Time, Distance, P1..P4
	 */
	public List<Map<String, String>> findLinesByLineId(String lineId) {
		StringBuffer sql = new StringBuffer("");
		sql.append(" select Line_Id, Type, FS, F_Time, TS, T_Time, Distance, P1, P2, P3, P4");
		sql.append(" from line");
		sql.append(" where Line_Id like ?");
		sql.append(" order by Line_Id");
		// Matched anywhere in the number: "12" finds both T12 and K1203, and an empty lineId lists
		// every train.
		return findRows(sql.toString(), "%" + lineId + "%");
	}

	/**
	 * 车次详情：该车次按站序排列的途经站点
	 * @param lineId 车次号
	 * @return 每行含S_No, Station, A_Time, D_Time, Distance, Up_Time, P1..P4
	 */
	public List<Map<String, String>> findStationsByLineId(String lineId) {
		StringBuffer sql = new StringBuffer("");
		sql.append(" select S_No, Station, A_Time, D_Time, Distance, Up_Time, Type, P1, P2, P3, P4");
		sql.append(" from train");
		// collate nocase lets "t1" find T1 rows; there is no wildcard, so the number must match in
		// full.
		sql.append(" where Line_Id = ? collate nocase");
		sql.append(" order by S_No");
		return findRows(sql.toString(), lineId);
	}

	/**
	 * 火车票供求信息列表
	 * @param map "fs"出发城市, "ts"到达城市
	 * @return 每行含Link, Detail等
	 */
	public List<Map<String, Object>> findTrainMarketInfos(Map<String, Object> map) {
		// 页面以GBK读取，城市名也按GBK编码
		String code = Constant.GBK;
		// The map values are cast to String, so a value of any other type throws
		// ClassCastException here.
		String chufa = StringUtil.encodeText((String) map.get("fs"), code);
		String daoda = StringUtil.encodeText((String) map.get("ts"), code);
		String url = Constant.HUOCHEPIAO_WAP_URL + Constant.PY + "chufa=" + chufa + "&daoda=" + daoda;
		// The page parsing belongs to TravelDBHelper; this method only builds the address.
		return new TravelDBHelper(context).findFlighInfos2(url);
	}

	/**
	 * 火车票供求详细信息
	 * @param path 详细信息地址
	 * @return 详细信息的html片段
	 */
	public String findTrainMarketDetail(String path) {
		// Stays "" when fetching or parsing throws, so the caller gets an empty detail instead of
		// an exception.
		String result = "";
		try {
			String html = TravelUtil.getContent(path, Constant.GBK);
			result = TravelUtil.findTrainMarketDetails(html);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 保存城市
	 */
	public void saveCity(City city) {
		this.open();
		try {
			ContentValues values = new ContentValues();
			values.put("name", city.getName());
			values.put("py", city.getSuoxie());
			// A plain insert with nothing deleted first, unlike saveLine.
			mDb.insert(Constant.DATATABLE_CITY, null, values);
		} finally {
			this.close();
		}
	}

	/**
	 * 保存车次，已有的同一车次被替换
	 */
	public void saveLine(Line line) {
		this.open();
		try {
			// Delete then insert replaces the line row by number; the stop rows in train are not
			// touched.
			mDb.delete(Constant.DATATABLE_LINE, "Line_Id = ?", new String[] { line.getLineId() });
			ContentValues values = new ContentValues();
			values.put("Line_Id", line.getLineId());
			values.put("Type", line.getType());
			values.put("FS", line.getFs());
			values.put("TS", line.getTs());
			values.put("F_Time", line.getFTime());
			values.put("T_Time", line.getTTime());
			values.put("P1", line.getP1());
			values.put("P2", line.getP2());
			values.put("P3", line.getP3());
			values.put("P4", line.getP4());
			values.put("P5", line.getP5());
			values.put("P6", line.getP6());
			values.put("Distance", line.getDistance());
			values.put("Tt_Time", line.getTtTime());
			values.put("Speed", line.getSpeed());
			mDb.insert(Constant.DATATABLE_LINE, null, values);
		} finally {
			this.close();
		}
	}

	/**
	 * 保存途经站点
	 */
	public void saveTrain(Train train) {
		this.open();
		try {
			ContentValues values = new ContentValues();
			values.put("Line_Id", train.getLineId());
			values.put("Type", train.getType());
			values.put("Station", train.getStation());
			values.put("S_No", train.getSNo());
			values.put("Day", train.getDay());
			values.put("A_Time", train.getATime());
			values.put("D_Time", train.getDTime());
			values.put("Up_Time", train.getUpTime());
			values.put("Distance", train.getDistance());
			values.put("P1", train.getP1());
			values.put("P2", train.getP2());
			values.put("P3", train.getP3());
			values.put("P4", train.getP4());
			values.put("P5", train.getP5());
			values.put("P6", train.getP6());
			values.put("P7", train.getP7());
			values.put("FS", train.getFs());
			values.put("TS", train.getTs());
			// Insert only, with nothing deleted first.
			mDb.insert(Constant.DATATABLE_TRAIN, null, values);
		} finally {
			this.close();
		}
	}

	/**
	 * 全部车次号
	 */
	public List<String> findAllLine() {
		// Returned in _id order, not sorted by number as findLinesByLineId does.
		return findLineIds("select Line_Id from line order by _id");
	}

	/**
	 * 全部车次
	 */
	public List<Line> findAllLine2() {
		this.open();
		try {
			// The trains list of each Line built here is left empty.
			Cursor cur = mDb.rawQuery("select * from line order by _id", new String[] {});
			List<Line> list = new ArrayList<Line>();
			while (cur.moveToNext()) {
				Map<String, String> map = toMap(cur);
				Line line = new Line();
				line.setLineId(map.get("Line_Id"));
				line.setType(map.get("Type"));
				line.setFs(map.get("FS"));
				line.setTs(map.get("TS"));
				line.setFTime(map.get("F_Time"));
				line.setTTime(map.get("T_Time"));
				line.setP1(map.get("P1"));
				line.setP2(map.get("P2"));
				line.setP3(map.get("P3"));
				line.setP4(map.get("P4"));
				line.setP5(map.get("P5"));
				line.setP6(map.get("P6"));
				line.setDistance(map.get("Distance"));
				line.setTtTime(map.get("Tt_Time"));
				line.setSpeed(map.get("Speed"));
				list.add(line);
			}
			cur.close();
			return list;
		} finally {
			this.close();
		}
	}

	/**
	 * 缺少里程的车次
	 */
	public List<String> findErrorLine4() {
		// A stop counts when its Distance is NULL or the empty string; distinct lists each train
		// once, however many of its stops lack it.
		return findLineIds("select distinct Line_Id from train where Distance is null or Distance = '' order by Line_Id");
	}

	/**
	 * 按站名顺序（以"|"分隔）重排车次的站序
	 */
	public void replaceLineTrains(String lineId, String stations) {
		this.open();
		try {
			// split takes a regex, so the bar is escaped; an unescaped "|" would split between
			// every character.
			String[] names = stations.split("\\|");
			for (int i = 0; i < names.length; i++) {
				ContentValues values = new ContentValues();
				// Positions count from 1: "A|B|C" gives A=1, B=2, C=3; stops not named keep their
				// old S_No, and a name listed twice ends with its later position.
				values.put("S_No", i + 1);
				// Names must equal Station exactly; a name with no matching row updates nothing.
				mDb.update(Constant.DATATABLE_TRAIN, values, "Line_Id = ? and Station = ?", new String[] { lineId, names[i] });
			}
		} finally {
			this.close();
		}
	}

	/**
	 * 更新站点里程
	 */
	public void updateTrainhuochebiz(Train train) {
		this.open();
		try {
			ContentValues values = new ContentValues();
			values.put("Distance", train.getDistance());
			// Every row of that train at that station gets the new Distance.
			mDb.update(Constant.DATATABLE_TRAIN, values, "Line_Id = ? and Station = ?", new String[] { train.getLineId(), train.getStation() });
		} finally {
			this.close();
		}
	}

	/**
	 * 按途经站点更新车次的始发站、终点站、时间和全程里程
	 */
	public void updateLineInfos(Line line) {
		// Read before open(): findStationListByLineId closes the database when it returns, which
		// would also close a connection opened here first.
		List<Train> trains = findStationListByLineId(line.getLineId());
		// A train with no stops leaves its line row unchanged.
		if (trains.size() == 0) {
			return;
		}
		// Rows come in S_No order, so the first and last entries are the ends of the run; only the
		// Line_Id of the passed line is read.
		Train first = trains.get(0);
		Train last = trains.get(trains.size() - 1);
		this.open();
		try {
			ContentValues values = new ContentValues();
			values.put("FS", first.getStation());
			values.put("F_Time", first.getDTime());
			values.put("TS", last.getStation());
			values.put("T_Time", last.getATime());
			// The last stop's distance from the start is the length of the whole run.
			values.put("Distance", last.getDistance());
			mDb.update(Constant.DATATABLE_LINE, values, "Line_Id = ?", new String[] { line.getLineId() });
		} finally {
			this.close();
		}
	}

	/**
	 * 车次按站序排列的途经站点
	 */
	public List<Train> findStationListByLineId(String lineId) {
		this.open();
		try {
			// Exact, case-sensitive match, unlike the collate nocase of findStationsByLineId.
			Cursor cur = mDb.rawQuery("select * from train where Line_Id = ? order by S_No", new String[] { lineId });
			List<Train> list = new ArrayList<Train>();
			while (cur.moveToNext()) {
				Map<String, String> map = toMap(cur);
				Train train = new Train();
				train.setLineId(map.get("Line_Id"));
				train.setType(map.get("Type"));
				train.setStation(map.get("Station"));
				train.setSNo(map.get("S_No"));
				train.setDay(map.get("Day"));
				train.setATime(map.get("A_Time"));
				train.setDTime(map.get("D_Time"));
				train.setUpTime(map.get("Up_Time"));
				train.setDistance(map.get("Distance"));
				train.setP1(map.get("P1"));
				train.setP2(map.get("P2"));
				train.setP3(map.get("P3"));
				train.setP4(map.get("P4"));
				train.setP5(map.get("P5"));
				train.setP6(map.get("P6"));
				train.setP7(map.get("P7"));
				train.setFs(map.get("FS"));
				train.setTs(map.get("TS"));
				list.add(train);
			}
			cur.close();
			return list;
		} finally {
			this.close();
		}
	}

	/**
	 * 查询结果的每行转为HashMap，表中没有票价时计算票价
	 */
	private List<Map<String, String>> findRows(String sql, String arg) {
		this.open();
		try {
			// Every caller passes exactly one bound argument.
			Cursor cur = mDb.rawQuery(sql, new String[] { arg });
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			while (cur.moveToNext()) {
				list.add(prize(toMap(cur)));
			}
			cur.close();
			return list;
		} finally {
			this.close();
		}
	}

	private List<String> findLineIds(String sql) {
		this.open();
		try {
			Cursor cur = mDb.rawQuery(sql, new String[] {});
			List<String> list = new ArrayList<String>();
			while (cur.moveToNext()) {
				// Only the first column is kept.
				list.add(cur.getString(0));
			}
			cur.close();
			return list;
		} finally {
			this.close();
		}
	}

	/**
	 * 当前行转为HashMap，空值为""
	 */
	private HashMap<String, String> toMap(Cursor cur) {
		HashMap<String, String> map = new HashMap<String, String>();
		String[] names = cur.getColumnNames();
		// Keys are the column names or their as-aliases, which is why findTrainsByS2S renames
		// a.Station to FS and b.Station to TS.
		for (int i = 0; i < names.length; i++) {
			map.put(names[i], StringUtil.toString(cur.getString(i)));
		}
		return map;
	}

	/**
	 * 表中没有票价时按列车类型和里程计算P1..P4
	 */
	private HashMap<String, String> prize(HashMap<String, String> map) {
		// Only when all four are empty; a row with any one fare keeps the others as stored, even
		// if blank.
		if (StringUtil.isEmpty(map.get("P1")) && StringUtil.isEmpty(map.get("P2"))
				&& StringUtil.isEmpty(map.get("P3")) && StringUtil.isEmpty(map.get("P4"))) {
			// The return value of the call is not used and the same map is returned, so computed
			// fares reach callers only through this map.
			TrainUtil.getPrize(map);
		}
		return map;
	}

	//创建一个路径作为数据库
	private static void createDbPath() {
		// mkdirs' result is not checked; if the directory still does not exist, opening the file
		// in open() fails instead.
		File oDir = new File(Constant.DB_PATH);
		if (!oDir.exists())
			oDir.mkdirs();
	}

	/**
	 * Open this sqlite database
	 */
	public void open() {
		if (!isopen) {
			TrainDBHelper.createDbPath();
			isopen = true;
			// The path is rebuilt on every open, so a replaced train.db is the file opened next
			// time.
			mDb = SQLiteDatabase.openOrCreateDatabase(Constant.DB_PATH + "/" + Constant.DB_TRAIN_NAME, null);
			// The table and index statements run on every open, before any query of that
			// connection.
			mDb.execSQL(Constant.CREATE_TABLE_LINE);
			mDb.execSQL(Constant.CREATE_TABLE_TRAIN);
			mDb.execSQL(Constant.CREATE_TABLE_UPDATE_HISTORY);
			mDb.execSQL(Constant.CREATE_TABLE_CITY);
			mDb.execSQL(Constant.CREATE_INDEX_LINE);
			mDb.execSQL(Constant.CREATE_INDEX_TRAIN);
		}
	}

	/**
	 * close this sqlite database
	 */
	public void close() {
		// Does nothing when not open, so each finally block may call it even after an inner call
		// has already closed.
		if (isopen) {
			mDb.close();
			isopen = false;
		}
	}

}
