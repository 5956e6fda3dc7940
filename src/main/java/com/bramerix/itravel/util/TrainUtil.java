/*
 * Estimates train fares from a route map's "Type" and "Distance" strings and writes them back into
 * the same map as the strings "P1", "P2", "P3" and "P4". getPrize is the entry point: it snaps the
 * distance to a band midpoint with getDistance, then picks surcharges from Type, or delegates to
 * getPrizeD or getPrizeG, which use their own per-km rates. All rates are public static mutable
 * fields shared by every caller, so changing one affects every later estimate. The input map is
 * mutated and returned, so callers must pass a map that accepts put.
 */
package com.bramerix.itravel.util;

import java.util.Map;

public class TrainUtil {
	public static float yz = 0.05861f;
	public static float rz = 0.11722f;

	public static float yws = 0.06447f;
	public static float ywz = 0.07033f;
	public static float ywx = 0.07619f;
	public static float rws = 0.10257f;
	public static float rwx = 0.11429f;

	public static float dyd = 0.3366f;// D硬单
	public static float ded = 0.2805f;// D二单
	public static float gyd = 0.7202f;// G硬单
	public static float ged = 0.4510f;// G二单

	/**
	 * Multipliers on ded (getPrizeD) or ged1_500 (getPrizeG) that form the two parts of P4.
	 */
	public static float dwsPer = 1.6f;
	public static float dwxPer = 1.8f;

	public static float bx = 0.2805f;
	public static float kt = 0.01465f;

	public static float yzPer = 1.0f;
	public static float rzPer = 2.0f;
	public static float ywsPer = 1.1f;
	public static float ywzPer = 1.2f;
	public static float ywxPer = 1.3f;
	public static float rwsPer = 1.75f;
	public static float rwxPer = 1.95f;
	public static float ktPer = 0.25f;

	public static float wpdpf = 10.0f;// 无票打票费

	public static float jkp = 0.01172f;
	public static float jkt = 0.02344f;
	public static float jkz = 0.035159998f;
	public static float jkpPer = 0.2f;
	public static float jktPer = 0.4f;
	public static float jkzPer = 0.6f;

	/**
	 * Per-km rates for successive distance tiers. The values named by a single distance are the
	 * cumulative fare at that tier's end, e.g. yz500 = 11.722 + 0.052749 × 300 = 27.5467, so
	 * getPrize adds the next rate only for kilometres past that boundary.
	 */
	public static float yz1_200 = 0.05861f;
	public static float yz200 = 11.722f;
	public static float yz201_500 = 0.05274900f;
	public static float yz500 = 27.5467f;
	public static float yz501_1000 = 0.04688800f;
	public static float yz1000 = 50.9907f;
	public static float yz1001_1500 = 0.04102700f;
	public static float yz1500 = 71.5042f;
	public static float yz1501_2500 = 0.03516600f;
	public static float yz2500 = 106.6702f;
	public static float yz2501_ = 0.02930500f;

	/**
	 * Band widths for getDistance: within each range a distance is snapped to the midpoint of a
	 * band this wide. lc1_200 is also the 10 km step in getDistanceG.
	 */
	public static int lc1_200 = 10;
	public static int lc201_400 = 20;
	public static int lc401_700 = 30;
	public static int lc701_1100 = 40;
	public static int lc1101_1600 = 50;
	public static int lc1601_2200 = 60;
	public static int lc2201_2900 = 70;
	public static int lc2901_3700 = 80;
	public static int lc3701_4600 = 90;
	public static int lc4601_ = 100;

	// G
	public static float ged1_500 = 0.48333f;// G二等座,1-500公里
	public static float ged500 = 242.0f;// G二等座,默认为500公里的值
	public static float ged500_ = 0.435f;// G二等座500公里以上每公里基价
	public static float gyd1_500 = 0.7720f;
	public static float gyd500 = 386.0000f;
	public static float gyd500_ = 0.6950f;

	/**
	 * Snaps a distance to the midpoint of its band: low is the range's lower edge and rep its band
	 * width; rs counts whole bands above low, and the result is the midpoint of band rs. Example:
	 * 250 lies in 200–400 with rep 20, rs = 2, band 240–260, result 250. A value on a band edge
	 * moves up, e.g. 200 becomes 205.
	 */
	public static int getDistance(int distance){
		int low,rep;
		// Anything under 20, including zero and negatives, returns 20 with no midpoint step; 20
		// itself reaches the next branch and becomes 25.
		if(distance < 20){
			distance = 20;
		} else if(distance >0 && distance <=200){
			low = 0;
			rep = lc1_200;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 200 && distance <=400){
			low = 200;
			rep = lc201_400;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 400 && distance <=700){
			low = 400;
			rep = lc401_700;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 700 && distance <=1100){
			low = 700;
			rep = lc701_1100;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 1100 && distance <=1600){
			low = 1100;
			rep = lc1101_1600;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 1600 && distance <=2200){
			low = 1600;
			rep = lc1601_2200;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 2200 && distance <=2900){
			low = 2200;
			rep = lc2201_2900;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 2900 && distance <=3700){
			low = 2900;
			rep = lc2901_3700;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 3700 && distance <=4600){
			low = 3700;
			rep = lc3701_4600;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}else if(distance > 4600){
			low = 4600;
			rep = lc4601_;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}
		return distance;
	}

	// 500公里以上按10公里区段取中值,500公里以内不变
	public static int getDistanceG(int distance){
		int low,rep;
		// Example: 503 gives rs 0, band 500–510, result 505; 510 gives 515.
		if(distance > 500){
			low = 500;
			rep = lc1_200;
			int rs = (distance - low)/rep;
			int lower = low + rs*rep;
			int higher = low + (rs+1)*rep;
			distance = (lower + higher)/2;
		}
		return distance;
	}
	
	public static Map getPrize(Map map) {
		String Type = (String) map.get("Type");
		String Distance = (String) map.get("Distance");
		// When StringUtil.isEmpty reports Distance empty or it equals "0", the map is returned
		// untouched. A non-numeric Distance makes parseInt throw.
		if(!StringUtil.isEmpty(Distance) && !Distance.equals("0")){
			int realDistance = Integer.parseInt(Distance);
			int distance = getDistance(realDistance);
			double train_yz = 0;
			double train_rz = 0;
			double train_bx = 0;
			double train_jk = 0;
			double train_kt = 0;
			double train_hcktf = 1.0;
			double train_kpfzj = 0.5;
			double train_p1 = 0;
			double train_p2 = 0;
			double train_p1_bx = 0;
			double train_p2_bx = 0;
			double train_p3s = 0;
			double train_p3z = 0;
			double train_p3x = 0;
			double train_p4s = 0;
			double train_p4x = 0;
			boolean isKt = false;
			String jk=""; //空
			// Type must be present, since each branch calls Type.equals. jk picks the surcharge
			// (pk, tk, or blank for none), and isKt is true for the 空调 types. An unmatched Type
			// keeps jk blank and isKt false. The two EMU types delegate, and 城际高速 returns with no
			// prices.
			if (Type.equals("普慢")) {
				isKt = false;
			} else if (Type.equals("普快")) {
				jk = "pk";
				isKt = false;
			} else if (Type.equals("快速")) {
				jk = "tk";
				isKt = false;
			} else if (Type.equals("空调快速")) {
				jk = "tk";
				isKt = true;
			} else if (Type.equals("空调普快")) {
				jk = "pk";
				isKt = true;
			} else if (Type.equals("空调普慢")) {
				jk = "";
				isKt = true;
			} else if (Type.equals("空调特快")) {
				jk = "tk";
				isKt = true;
			} else if (Type.equals("动车组")) {
				map = getPrizeD(map);
				return map;
			} else if (Type.equals("高速动车")) {
				map = getPrizeG(map);
				return map;
			} else if (Type.equals("城际高速")) {
				return map;
			}
			// train_yz is the cumulative tier total plus the next rate times the kilometres beyond
			// it; a snapped 310 km gives 11.722 + 0.052749 × 110 ≈ 17.52. train_rz is always twice
			// train_yz.
			if (distance <= 200) {
				train_yz = MathExtend.multiply(yz1_200, distance);
				train_rz = train_yz * 2;
			} else if (distance > 200 && distance <= 500) {
				train_yz = yz200
						+ MathExtend.multiply(yz201_500, distance - 200);
				train_rz = train_yz * 2;
			} else if (distance > 500 && distance <= 1000) {
				train_yz = yz500
						+ MathExtend.multiply(yz501_1000, distance - 500);
				train_rz = train_yz * 2;
			} else if (distance > 1000 && distance <= 1500) {
				train_yz = yz1000
						+ MathExtend.multiply(yz1001_1500, distance - 1000);
				train_rz = train_yz * 2;
			} else if (distance > 1500 && distance <= 2500) {
				train_yz = yz1500
						+ MathExtend.multiply(yz1501_2500, distance - 1500);
				train_rz = train_yz * 2;
			} else if (distance > 2500) {
				train_yz = yz2500
						+ MathExtend.multiply(yz2501_, distance - 2500);
				train_rz = train_yz * 2;
			}
		
			// train_bx is 2% of train_yz, rounded by MathExtend.round, plus 0.1, and it feeds both
			// P1 and P2.
			train_bx = MathExtend.round(train_yz * 0.02, 1) + 0.1;
			if(!jk.equals("")){
				double jb = train_yz;
				// Below 100 km the surcharge base is floored at the 100 km fare, yz1_200 × 100 ≈
				// 5.861.
				if (distance < 100) {
					jb = yz1_200 * 100.0f;
				}
				// pk takes 20% of the base; tk doubles that rounded 20% amount.
				if(jk.equals("pk")){
					train_jk = MathExtend.round(jkpPer * jb, 0);
				}else if(jk.equals("tk")){
					train_jk = MathExtend.round(jkpPer * jb, 0) * 2;
				}else if(jk.equals("zk")){
					train_jk = MathExtend.round(jkzPer * jb, 0) * 3;
				}
			}
			// train_kt is 25% (ktPer) of train_yz and stays 0 for types without 空调.
			if (isKt) { // 空调
				train_kt = MathExtend.round(ktPer * train_yz, 0);
			}
			// P1
			train_p1_bx = MathExtend.round(train_yz + train_bx, 0);
			// For 空调 types each component is scaled by 1.5 and rounded separately before the parts
			// are summed.
			if (isKt) {
				train_p1 = MathExtend.round(train_p1_bx * 1.5, 0)
						+ MathExtend.round(train_jk * 1.5, 0)
						+ MathExtend.round(train_kt * 1.5, 0);
			} else {
				train_p1 = (train_p1_bx + train_jk + train_kt);
			}

			// Snapped distances of 200 or more add train_hcktf (1.0) to P1 only.
			if (distance >= 200) {
				train_p1 += train_hcktf;
			}
			// The per-fare add-on is 0.5, or 1.0 once P1 exceeds 5.
			if (train_p1 > 5) {
				train_kpfzj = 1.0;
			}
			train_p1 += train_kpfzj;
			// P2
			train_p2_bx = MathExtend.round(train_rz + train_bx, 0);
			if (isKt) {
				train_p2 = MathExtend.round(train_p2_bx * 1.5, 0)
						+ MathExtend.round(train_jk * 1.5, 0)
						+ MathExtend.round(train_kt * 1.5, 0);
			} else {
				train_p2 = (train_p2_bx + train_jk + train_kt);
			}
			// train_kpfzj is shared with the P1 step: if it was raised to 1.0 there, it stays 1.0
			// here; otherwise a P2 above 5 raises it.
			if (train_p2 > 5) {
				train_kpfzj = 1.0;
			}
			train_p2 += train_kpfzj;
			// P3
			if(distance <=400){
				double jb = (yz200+yz201_500*200);
				train_p3s = MathExtend.round(jb * ywsPer, 0);
				train_p3z = MathExtend.round(jb * ywzPer, 0);
				train_p3x = MathExtend.round(jb * ywxPer, 0);
				
				train_p4s = MathExtend.round(jb * rwsPer, 0);
				train_p4x = MathExtend.round(jb * rwxPer, 0);
			} else if (distance > 400 && distance <= 500) {
				double jb = (yz200+yz201_500*(distance-200));

				train_p3s = MathExtend.round(jb * ywsPer, 0);
				train_p3z = MathExtend.round(jb * ywzPer, 0);
				train_p3x = MathExtend.round(jb * ywxPer, 0);
				
				train_p4s = MathExtend.round(jb * rwsPer, 0);
				train_p4x = MathExtend.round(jb * rwxPer, 0);
			} else if (distance > 500 && distance <= 1000) {
				double jb = (yz500+yz501_1000*(distance-500));

				train_p3s = MathExtend.round(jb * ywsPer, 0);
				train_p3z = MathExtend.round(jb * ywzPer, 0);
				train_p3x = MathExtend.round(jb * ywxPer, 0);
				
				train_p4s = MathExtend.round(jb * rwsPer, 0);
				train_p4x = MathExtend.round(jb * rwxPer, 0);
			} else if (distance > 1000 && distance <= 1500) {
				double jb = (yz1000+yz1001_1500*(distance-1000));

				train_p3s = MathExtend.round(jb * ywsPer, 0);
				train_p3z = MathExtend.round(jb * ywzPer, 0);
				train_p3x = MathExtend.round(jb * ywxPer, 0);
				
				train_p4s = MathExtend.round(jb * rwsPer, 0);
				train_p4x = MathExtend.round(jb * rwxPer, 0);
			} else if (distance > 1500 && distance <= 2500) {
				double jb = (yz1500+yz1501_2500*(distance-1500));

				train_p3s = MathExtend.round(jb * ywsPer, 0);
				train_p3z = MathExtend.round(jb * ywzPer, 0);
				train_p3x = MathExtend.round(jb * ywxPer, 0);
				
				train_p4s = MathExtend.round(jb * rwsPer, 0);
				train_p4x = MathExtend.round(jb * rwxPer, 0);
			} else if (distance > 2500) {
				double jb = (yz2500+yz2501_*(distance-2500));

				train_p3s = MathExtend.round(jb * ywsPer, 0);
				train_p3z = MathExtend.round(jb * ywzPer, 0);
				train_p3x = MathExtend.round(jb * ywxPer, 0);
				
				train_p4s = MathExtend.round(jb * rwsPer, 0);
				train_p4x = MathExtend.round(jb * rwxPer, 0);
			}
			// For 空调 types every berth fare is scaled by 1.5 and rounded again.
			if (isKt) {
				train_p3s = MathExtend.round(1.5 * train_p3s, 0);
				train_p3z = MathExtend.round(1.5 * train_p3z, 0);
				train_p3x = MathExtend.round(1.5 * train_p3x, 0);
				train_p4s = MathExtend.round(1.5 * train_p4s, 0);
				train_p4x = MathExtend.round(1.5 * train_p4x, 0);
			}
			// Each berth fare adds wpdpf (10) plus a seat fare: the P3 parts add train_p1 and the
			// P4 parts add train_p2.
			train_p3s = train_p3s + wpdpf + train_p1;
			train_p3z = train_p3z + wpdpf + train_p1;
			train_p3x = train_p3x + wpdpf + train_p1;
			
			train_p4s = train_p4s + wpdpf + train_p2;
			train_p4x = train_p4x + wpdpf + train_p2;

			String P1 = (String) map.get("P1");
			String P2 = (String) map.get("P2");
			String P3 = (String) map.get("P3");
			String P4 = (String) map.get("P4");

			// Prices are stored as double-to-string text, e.g. "18.5"; P3 joins its parts in s/z/x
			// order and P4 in s/x order, separated by "/".
			P1 = train_p1 + "";
			P2 = train_p2 + "";
			P3 = train_p3s + "/" + train_p3z + "/" + train_p3x;
			P4 = train_p4s + "/" + train_p4x;
			
			map.put("P1", P1);
			map.put("P2", P2);
			map.put("P3", P3);
			map.put("P4", P4);
		}
		return map;
	}

	// 动车组
	public static Map getPrizeD(Map map) {
		String Type = (String) map.get("Type");
		String Distance = (String) map.get("Distance");
		// Distance must be non-null. getPrize checks it for emptiness before delegating, but a
		// direct call with a missing value throws.
		if(!Distance.equals("0")){
			int realDistance = Integer.parseInt(Distance);
			int distance = getDistance(realDistance);
			double train_p1 = 0;
			double train_p2 = 0;
			double train_p4s = 0;
			double train_p4x = 0;
			
			// Each fare is a per-km rate × 1.1 plus 0.05861 × distance × 0.02, rounded once.
			// Example: a real 100 km snaps to 105, so P1 before rounding is about 32.40 + 0.12 =
			// 32.52. P2 uses dyd instead of ded, and the P4 parts scale ded by dwsPer (1.6) and
			// dwxPer (1.8). P3 is not written, so any existing P3 stays.
			train_p1 = MathExtend.round((ded * 1.1 * distance) + (0.05861 * distance * 0.02), 0);
			train_p2 = MathExtend.round((dyd * 1.1 * distance) + (0.05861 * distance * 0.02), 0);
			
			train_p4s = MathExtend.round((ded * 1.1 * dwsPer * distance) + (0.05861 * distance * 0.02), 0);
			train_p4x = MathExtend.round((ded * 1.1 * dwxPer * distance) + (0.05861 * distance * 0.02), 0);
			
			String P1 = (String) map.get("P1");
			String P2 = (String) map.get("P2");
			String P4 = (String) map.get("P4");

			P1 = train_p1 + "";
			P2 = train_p2 + "";
			P4 = train_p4s + "/" + train_p4x;
			
			map.put("P1", P1);
			map.put("P2", P2);
			map.put("P4", P4);
		}

		return map;
	}

	// 高速动车
	public static Map getPrizeG(Map map) {
		String Type = (String) map.get("Type");
		String Distance = (String) map.get("Distance");
		// Distance, and the existing P1, P2 and P4 read below, must all be non-null.
		if(!Distance.equals("0")){
			int realDistance = Integer.parseInt(Distance);
			int distance = getDistanceG(realDistance);
			double train_p1 = 0;
			double train_p2 = 0;
			double train_p4s = 0;
			double train_p4x = 0;
			// Up to 500 km, distance is unsnapped and each fare is a per-km rate times it. Above
			// 500, a fixed 500 km amount is added to the rate for the excess on the snapped
			// distance. Example: 600 snaps to 605, so P1 = 242 plus the rounded 0.435 × 105 =
			// 45.675.
			if (distance <= 500) {
				train_p1 = MathExtend.round(ged1_500 * distance, 0);
				train_p2 = MathExtend.round(gyd1_500 * distance, 0);
				
				train_p4s = MathExtend.round(ged1_500 * dwsPer * distance, 0);
				train_p4x = MathExtend.round(ged1_500 * dwxPer * distance, 0);
			} else {
				train_p1 = ged500 + MathExtend.round(ged500_ * (distance - 500), 0);
				train_p2 = gyd500 + MathExtend.round(gyd500_ * (distance - 500), 0);
				
				// P4 keeps the 1–500 rate over the whole distance, e.g. 605 × 0.48333 × 1.6 before
				// rounding.
				train_p4s = MathExtend.round(ged1_500 * dwsPer * distance, 0);
				train_p4x = MathExtend.round(ged1_500 * dwxPer * distance, 0);
			}
			String P1 = (String) map.get("P1");
			String P2 = (String) map.get("P2");
			String P4 = (String) map.get("P4");
			
			// A fare is replaced only when the map already holds a value other than "-" or "0", so
			// those markers survive unchanged.
			if(!P1.equals("-") && !P1.equals("0")){
				P1 = train_p1 + "";
			}
			if(!P2.equals("-") && !P2.equals("0")){
				P2 = train_p2 + "";
			}
			if(!P4.equals("-") && !P4.equals("0")){
				P4 = train_p4s + "/" + train_p4x;
			}

			map.put("P1", P1);
			map.put("P2", P2);
			map.put("P4", P4);
		}

		return map;
	}

	/**
	 * Prints 1040: 1023 lies in the 700–1100 range with 40 km bands, rs = 8, band 1020–1060.
	 */
	public static void main(String[] args) {
		System.out.println(getDistance(1023));
	}

}
