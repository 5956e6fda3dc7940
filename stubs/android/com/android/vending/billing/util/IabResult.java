/*
 * Stand-in for Google Play's in-app billing helper (IabResult of the IabHelper sample classes).
 * No store is reachable here; IabHelper of this package plays the billing service. Only the
 * members InnerPayHelper calls.
 */
package com.android.vending.billing.util;

/**
 * The outcome of one billing operation: a response code (IabHelper.BILLING_RESPONSE_RESULT_*)
 * and a message. Only BILLING_RESPONSE_RESULT_OK counts as success.
 */
public class IabResult {
	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public int getResponse() {
		return mResponse;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
