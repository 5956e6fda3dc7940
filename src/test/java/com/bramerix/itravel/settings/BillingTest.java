/*
 * Robolectric test of the donation billing that TrainMain sets up. It reads TrainMain's private
 * mPayHelper by reflection to confirm that setup is done. It builds a second InnerPayHelper with a
 * listener that records each response code and message, then buys the donation through both
 * helpers. IabHelper.setTestPurchaseAnswer is static and decides the store's answer, so the
 * finally block resets it for other tests.
 */
package com.bramerix.itravel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.InnerPayHelper;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.application.train.TrainMain;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** TrainMain's donation billing through InnerPayHelper and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @After
    public void removeInstalledTimetable() throws Exception {
        // Removes the timetable that opening TrainMain installs.
        Screens.removeInstalledTimetable();
    }

    @Test
    public void trainMainSetsBillingUpAndADonationIsPaidOnlyWhenTheStoreSaysSo() throws Exception {
        TrainMain train = (TrainMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), TrainMain.class));
        // The field is reached by name, so renaming mPayHelper makes this throw
        // NoSuchFieldException.
        Field field = TrainMain.class.getDeclaredField("mPayHelper");
        field.setAccessible(true);
        InnerPayHelper billing = (InnerPayHelper) field.get(train);
        assertTrue(billing.isSetupDone());

        // A listener hears the inventory result of the setup, then each purchase's answer.
        List<String> heard = new ArrayList<String>();
        InnerPayHelper donation = new InnerPayHelper(train, (response, message) -> heard.add(response + " " + message));
        // The setup result has already been heard by the time the constructor returns, before any
        // purchase.
        assertEquals(Arrays.asList("0 查询成功"), heard);
        // The dialog count is recorded first, so the test can show that an unpaid purchase by
        // mPayHelper opens no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        donation.buySkuDonate();
        billing.buySkuDonate();
        assertEquals("1 未支付", heard.get(1));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        IabHelper.setTestPurchaseAnswer(true);
        try {
            donation.buySkuDonate();
            assertEquals("0 支付成功", heard.get(2));
            billing.buySkuDonate();
            // After a paid purchase through mPayHelper, two more dialogs have been shown, and the
            // latest one carries the thanks message.
            assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
            assertEquals("感谢您的捐助！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            IabHelper.setTestPurchaseAnswer(false);
        }
    }
}
