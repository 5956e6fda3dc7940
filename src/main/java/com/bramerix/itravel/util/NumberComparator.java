/*
 * Orders strings, or HashMaps by the string stored under key mSort, so that runs of digits compare
 * as whole numbers: in ascending order "item9" sorts before "item10". Both values are trimmed and,
 * unless ignoreCase is false, lowercased. At the first differing position, a digit run is parsed
 * by getNumber and compared numerically, and any other character is compared by code. getCompare
 * then flips the sign for descending order.
 */
package com.bramerix.itravel.util;

import android.util.Log;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class NumberComparator implements Comparator {
	private String mSort;
	private String mOrder;
	private static final String ASC = "asc";
	private static final String DESC = "desc";
	private boolean ignoreCase = true;
	public NumberComparator() {
	}

	/**
	 * With only a sort key, the order defaults to descending.
	 */
	public NumberComparator(String sort) {
		mSort = sort;
		mOrder = DESC;
	}

	public NumberComparator(String sort, String order) {
		mSort = sort;
		mOrder = order;
	}

	/**
	 * mOrder stays null here and in the no-arg constructor, which gives ascending order.
	 */
	public NumberComparator(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compare(Object oa, Object ob) {
		String a = "";
		String b = "";
		if (oa instanceof HashMap) {
			Map m1 = (HashMap) oa;
			Map m2 = (HashMap) ob;
			a = (String) m1.get(mSort);
			b = (String) m2.get(mSort);
		} else if (oa instanceof String) {
			a = (String) oa;
			b = (String) ob;
		}

		a = a.trim();
		b = b.trim();
		if (ignoreCase) {
			a = a.toLowerCase();
			b = b.toLowerCase();
		}

		for (int i = 0; i < a.length() || i < b.length(); i++) {
			// When one string is a prefix of the other, the shorter sorts first; these two returns
			// do not pass through getCompare.
			if (i == a.length() && i < b.length()) {
				Log.e("-------->1","-1");
				return -1;
			} else if (i == b.length() && i < a.length()) {
				Log.e("-------->2","1");
				return 1;
			}
			char aa = a.charAt(i);
			char bb = b.charAt(i);

			if (aa >= '0' && aa <= '9' && bb >= '0' && bb <= '9') {
				// Equal numbers continue the loop at i+1, still inside the same digit run. A run
				// too long for an int makes parseInt throw.
				int na = getNumber(a.substring(i));
				int nb = getNumber(b.substring(i));
				if (na != nb) {
					Log.e("-------->3",""+(na-nb));
					return getCompare(na - nb);
				}
			} else if (aa != bb) {
				Log.e("-------->4",""+(aa-bb));
				return getCompare(aa - bb);
			}
		}
		return 0;
	}

	/**
	 * Only order "desc" negates; ASC, null or any other value keeps the sign.
	 */
	private int getCompare(int k) {
		if (DESC.equals(mOrder)) {
			return k * -1;
		} else {
			return k;
		}
	}

	private int getNumber(String str) {
		int num = Integer.MAX_VALUE;
		int i = 0, n = 0;
		while (i < str.length()) {
			if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
				n++;
			} else {
				break;
			}
			i++;
		}
		if (n > 0)
			num = Integer.parseInt(str.substring(0, n));
		return num;
	}
};
