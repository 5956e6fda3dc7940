package com.bramerix.itravel.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Title: StringUtil.java
 * </p>
 * 
 * <p>
 * Description:字符串工具类
 * </p>
 *
 */
public class StringUtil {

	/**
	 * null 或长度为0时返回 true。参数为 CharSequence，String 和 EditText.getText() 都可以传入。
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * null 转为 ""，其它原样返回。
	 */
	public static String toString(String str) {
		if (str == null) {
			return "";
		}
		return str;
	}

	/**
	 * 按 charset 对 text 做 URL 编码（同 URLEncoder.encode）。null 或 "" 返回 ""；
	 * 不支持的字符集时原样返回 text，不抛出受检异常。
	 */
	public static String encodeText(String text, String charset) {
		if (isEmpty(text)) {
			return "";
		}
		try {
			return URLEncoder.encode(text, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text;
		}
	}

	/**
	 * 把内容中的 Unicode 转义序列（反斜杠、字母u、4位十六进制数）换成对应的字符，
	 * 其它内容不变。例如 mapbar 建议接口返回的 JSON 中的中文。
	 */
	public static String unicodeToUtf8(String str) {
		if (str == null) {
			return null;
		}
		Pattern pa = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
		Matcher ma = pa.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (ma.find()) {
			char c = (char) Integer.parseInt(ma.group(1), 16);
			ma.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
		}
		ma.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 是否全部由汉字组成（U+4E00 至 U+9FA5，至少一个字）。
	 */
	public static boolean isChinese(String str) {
		if (str == null) {
			return false;
		}
		return str.matches("[\\u4e00-\\u9fa5]+");
	}

	/**
	 * 是否为大陆手机号：11位数字，以1开头。
	 */
	public static boolean isMobile(String str) {
		if (str == null) {
			return false;
		}
		return str.matches("1\\d{10}");
	}
}
