/*
 * Stand-in for Google Play's in-app billing helper (Purchase of the IabHelper sample classes).
 * No store is reachable here; IabHelper of this package plays the billing service. Only the
 * members InnerPayHelper calls.
 */
package com.android.vending.billing.util;

/**
 * One completed purchase of a SKU, as the stand-in purchase flow reports it when a test has set
 * it to answer paid.
 */
public class Purchase {
	private String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	public String toString() {
		return "Purchase(sku:" + mSku + ")";
	}
}
