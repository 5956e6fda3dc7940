package com.bramerix.itravel.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * <p>
 * Title: MathExtend.java
 * </p>
 * 
 * <p>
 * Description:精确的十进制运算（BigDecimal），供票价计算使用
 * </p>
 *
 */
public class MathExtend {

	/**
	 * 精确乘法。float 按其十进制写法参与运算，如 0.05861f 就是 0.05861。
	 */
	public static double multiply(float v1, int v2) {
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(v2);
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 四舍五入（half-up）到小数点后 scale 位。
	 */
	public static double round(double value, int scale) {
		BigDecimal b = new BigDecimal(Double.toString(value));
		return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
