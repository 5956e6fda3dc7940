/*
 * Stand-in for Google Play's in-app billing helper (IabHelper of the IabHelper sample classes).
 * There is no Play Store here, so this class plays the store's billing service itself: setup
 * succeeds, the inventory holds no purchase, and a purchase flow answers "not paid" (user
 * cancelled). Only a test may make it answer paid, through setTestPurchaseAnswer. Only the
 * members InnerPayHelper calls.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Every listener is called at once, on the caller's thread, before the method returns.
 * InnerPayHelper assigns its helper before startSetup and asks for the inventory from the setup
 * listener, and its callers (TrainMain's onCreate, a purchase button) run on the main thread, so
 * each listener runs on the UI thread as the real helper's would, and a caller sees the answer as
 * soon as its call returns.
 */
public class IabHelper {
	// Response codes of the billing service
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static boolean sTestPurchasePaid = false;

	private boolean mDebugLog = false;
	private String mDebugTag = "IabHelper";
	private boolean mSetupDone = false;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * The key would verify the store's signatures; the stand-in store signs nothing.
	 */
	public IabHelper(Activity ctx, String base64PublicKey) {
	}

	/**
	 * For tests only: true makes every later purchase flow answer paid, false (the default) makes
	 * it answer not paid. Main code never calls this.
	 */
	public static void setTestPurchaseAnswer(boolean paid) {
		sTestPurchasePaid = paid;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mSetupDone = true;
		if (listener != null) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "计费服务已就绪"));
		}
	}

	public boolean isSetupDone() {
		return mSetupDone;
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		logDebug("Querying owned items.");
		Inventory inv = new Inventory();
		if (listener != null) {
			listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "查询成功"), inv);
		}
	}

	/**
	 * No purchase screen is started, so the answer goes straight to the listener.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		logDebug("Launching purchase flow for " + sku + ", request code " + requestCode);
		IabResult result;
		Purchase purchase = null;
		if (sTestPurchasePaid) {
			result = new IabResult(BILLING_RESPONSE_RESULT_OK, "支付成功");
			purchase = new Purchase(sku);
		} else {
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "未支付");
		}
		logDebug("Purchase finished: " + result + ", purchase: " + purchase);
		if (listener != null) {
			listener.onIabPurchaseFinished(result, purchase);
		}
	}

	/**
	 * The purchase flow starts no activity, so no activity result belongs to this helper.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		logDebug("Disposing.");
		mSetupDone = false;
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d(mDebugTag, msg);
	}
}
