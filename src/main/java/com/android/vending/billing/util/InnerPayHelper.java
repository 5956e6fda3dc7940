/*
 * Wraps an IabHelper to run a one-item in-app purchase for an Activity and reports each billing
 * result to an OnPayHelperListener. The constructor starts asynchronous setup. A successful setup
 * queries the inventory, and the outcome reaches the listener through updateUi. buySku launches
 * the purchase flow only after setup is done, and the host activity must then forward its activity
 * results through handleActivityResult so the purchase callback runs. Failures are logged by
 * complain, and onDestroy disposes the helper and clears the reference, after which the other
 * methods must not be called.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.bramerix.itravel.R;

public class InnerPayHelper {
    private static final String TAG = InnerPayHelper.class.getSimpleName();
    private Activity mContext;
    private OnPayHelperListener mHelperListener;

    public interface OnPayHelperListener {
        /**
         * Called with the billing response code and message after every inventory query, purchase
         * or consumption, whether it succeeded or failed.
         */
        public abstract void updateUi(int response, String message);
    }

    /**
     * Handed to IabHelper in the constructor as the key used to verify purchase signatures.
     */
    private String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    // The helper object
    private IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    /**
     * Product id bought by buySkuDonate, and the only SKU that triggers the thank-you dialog when
     * a purchase finishes.
     */
    public static final String SKU_PREMIUM = "donate";

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                // complain only writes to the log, so the updateUi call that follows is what tells
                // the caller about the failure.
                complain(result.getResponse(), "Failed to query inventory: " + result);
                mHelperListener.updateUi(result.getResponse(), result.getMessage());
                return;
            }else{
            	// Logs whether the inventory holds SKU_PREMIUM, but ownership is not passed to the
            	// listener; it gets only the response and message.
            	Log.d(TAG, "Query inventory was successful." + inventory.hasPurchase(SKU_PREMIUM));
            	mHelperListener.updateUi(result.getResponse(), result.getMessage());
            }

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                complain(result.getResponse(), "Error purchasing: " + result);
                mHelperListener.updateUi(result.getResponse(), result.getMessage());
                return;
            } else {
            	Log.d(TAG, "Purchase successful.");
            	 // Only a SKU_PREMIUM purchase shows the thanks dialog; any other SKU is just
            	 // logged, and both paths go on to updateUi.
            	 if (purchase.getSku().equals(SKU_PREMIUM)) {
                     // bought the donation item
                     Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                     alert(mContext.getString(R.string.thanks));
                 }
                 else {
                     Log.d(TAG, "Purchase is gas. Starting gas consumption.");
                 }
            	mHelperListener.updateUi(result.getResponse(), result.getMessage());
                return;
            }
        }
    };
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Both branches forward the result to updateUi, and the failure branch also logs it
        // through complain.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
                
            	mHelperListener.updateUi(result.getResponse(), result.getMessage());
            	Log.d(TAG, "End consumption flow.");
            }
            else {
                complain(result.getResponse(), "Error while consuming: " + result);
                mHelperListener.updateUi(result.getResponse(), result.getMessage());
                
            }
        }
    };

    /**
     * The activity and listener are stored before startSetup because the setup and billing
     * callbacks use both.
     */
    public InnerPayHelper(Activity context,OnPayHelperListener helperListener) {
    	mContext = context;
    	mHelperListener = helperListener;
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(mContext, BASE64_PUBLIC_KEY);
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // A failed setup is only logged and updateUi is not called; isSetupDone then stays
                // false, and buySku shows an error dialog instead of launching.
                if (!result.isSuccess()) {
                    // Oh no, there was a problem.
                    complain(result.getResponse(), "Problem setting up in-app billing: " + result);
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // Chains into mGotInventoryListener, so the first updateUi a caller sees normally
                // comes from this query.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }
    /**
     * The host activity's onActivityResult must pass results here, because the purchase started
     * with RC_REQUEST completes and invokes mPurchaseFinishedListener only then; the returned flag
     * is the helper's answer on whether it handled the result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
    public boolean isSetupDone(){
    	return mHelper.isSetupDone();
    }
    public void buySkuDonate(){
        Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
        buySku(SKU_PREMIUM );
    }
    public void buySku(String sku){
        Log.d(TAG, "Launching purchase flow for buy.");

        // A launch requested before setup finishes is refused with an error dialog instead of
        // reaching the helper.
        if(isSetupDone()){
        	mHelper.launchPurchaseFlow(mContext, sku, RC_REQUEST, mPurchaseFinishedListener);
        }else{
        	alert("error!");
        }
    }

	  public void onDestroy() {
	   	  Log.d(TAG, "Destroying helper.");
	      try{
	          // If dispose throws, the catch returns, but the finally block still nulls mHelper;
	          // after this, handleActivityResult, isSetupDone and buySku would dereference null.
	          if (mHelper != null) mHelper.dispose();
          }catch(Exception e){
        	  return;
          }finally{
	          mHelper = null;
          }
        }
 

    void complain(int response,String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
    }

    /**
     * A response of 3 replaces the message with a generic error text, and any other response shows
     * the message as given.
     */
    void alert(int response,String message) {
    	if (response == 3){
    		alert("error");
    	}else{
    		alert(message);
    	}
    }
    void alert(String message) {
        // Builds the dialog on mContext, so it must run on the UI thread while the activity is
        // alive; the OK button has no listener and simply dismisses the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

}
