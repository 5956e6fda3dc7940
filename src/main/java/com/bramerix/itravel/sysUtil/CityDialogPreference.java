/*
 * Lets the user pick a province and then a city from two spinners, and stores the choice as one
 * preference string of the form province|city|code. onBindDialogView splits the saved string into
 * provinceValue and cityValue, loads the nested map and fills the province spinner; choosing a
 * province refills the city spinner through initCity. On the positive button, onClick reads both
 * spinners and looks up the city's code, and onDialogClosed persists the joined string.
 */
package com.bramerix.itravel.sysUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bramerix.itravel.R;
import com.bramerix.itravel.util.MapContent;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CityDialogPreference extends DialogPreference {
	private Spinner province = null;
	private Spinner city = null;
	private List<String> data_province = new ArrayList<String>();
	private List<String> data_city = new ArrayList<String>();
	/**
	 * province_map maps a province name to its city map, and city_map maps a city name to its
	 * code, as the lookups in initCity and onClick use them.
	 */
	private Map province_map,city_map;
	private String provinceValue,cityValue;
	Context c;
	public CityDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;
	}

	public CityDialogPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		c = context;
	}

	public String getProvinceValue() {
		return provinceValue;
	}

	public void setProvinceValue(String provinceValue) {
		this.provinceValue = provinceValue;
	}

	public String getCityValue() {
		return cityValue;
	}

	public void setCityValue(String cityValue) {
		this.cityValue = cityValue;
	}

	// 初始化省份下拉框
	public void initProvince() {
		final List provinceList = TravelUtil.map2List(province_map);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(c,
				android.R.layout.simple_spinner_item, provinceList);
		province.setAdapter(adapter1);
		province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// Each province choice rebuilds the city spinner for that province. cityValue is
				// not reset, so the city position is looked up by the previously held name.
				provinceValue = (String) provinceList.get(position);
				initCity();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// 根据当前省份定位选中项
		int provinceInx = TravelUtil.mapValueIndex(province_map, provinceValue);
		province.setSelection(provinceInx);
	}

	// 初始化城市下拉框
	public void initCity() {
		city_map = (Map)province_map.get(provinceValue);
		final List cityList = TravelUtil.map2List(city_map);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(c,
				android.R.layout.simple_spinner_item, cityList);
		city.setAdapter(adapter2);
		city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
			}

			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// 未设置城市时默认取第一个城市，再定位选中项
		if(StringUtil.isEmpty(cityValue)){
			Iterator it = city_map.entrySet().iterator();
			Map.Entry entry = (Map.Entry)it.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			cityValue = key + "|" + value;
		}
		// Only the part before the first bar positions the spinner; for example, 北京市|010 gives
		// 北京市.
		String[] citys = cityValue.split("\\|");
		int cityInx = TravelUtil.mapValueIndex(city_map, citys[0]);
		city.setSelection(cityInx);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		String defValue = getPersistedString("直辖市|北京市|010");
		String[] buscitys = defValue.split("\\|");
		// A saved value that does not split into exactly three parts leaves provinceValue and
		// cityValue unchanged. With the default, provinceValue becomes 直辖市 and cityValue becomes
		// 北京市|010.
		if(buscitys.length == 3){
			provinceValue = buscitys[0];
			cityValue = buscitys[1]+"|"+buscitys[2];
		}
		
		province_map = MapContent.bus_cityMap();
		province = (Spinner) view.findViewById(R.id.bus_province);
		initProvince();
		// initCity reads the city field, so it must be set before the province selection callback
		// runs.
		city = (Spinner) view.findViewById(R.id.bus_city);
	}

	String version;

	public void setVersion(String v) {
		version = v;
	}

	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (which == DialogInterface.BUTTON_POSITIVE) {
			provinceValue = province.getSelectedItem().toString();
			city_map = (Map)province_map.get(provinceValue);
			// 通过城市选项得到城市信息
			cityValue = city.getSelectedItem().toString();
			// Appends the code from the chosen province's map to give name|code, so the persisted
			// value again has three parts.
			cityValue += "|" +city_map.get(cityValue);
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			persistString(provinceValue+"|"+cityValue);
		}

	}
}
