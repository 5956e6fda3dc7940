/*
 * Orders HashMap rows by the String stored under the sort key, using String.compareTo. Order "asc"
 * keeps that result and "desc" negates it, so "10" sorts before "9" when ascending.
 */
package com.bramerix.itravel.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MyComparator implements Comparator {  
	
	private static final String ASC = "asc";
	private static final String DESC = "desc";
	
    private String mSort; 
    private String mOrder;
	public MyComparator(String sort, String order) {
		mSort = sort;
		mOrder = order;
	}
    
    @Override
    public int compare(Object o1, Object o2) {  
        Map p1 = (HashMap) o1;  
        Map p2 = (HashMap) o2;  
        String v1 = (String) p1.get(mSort);
        String v2 = (String) p2.get(mSort);
        return mOrder.equals(ASC) ? v1.compareTo(v2) : mOrder.equals(DESC) ? v1.compareTo(v2) * -1 : 1;  
    }  
}
