/*
 * Stand-in for Google Play's in-app billing helper (Inventory of the IabHelper sample classes).
 * No store is reachable here; IabHelper of this package plays the billing service. Only the
 * members InnerPayHelper calls.
 */
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, keyed by SKU. The stand-in store owns nothing, so the
 * inventory it hands out is empty.
 */
public class Inventory {
	private Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	Inventory() {
	}

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}
}
