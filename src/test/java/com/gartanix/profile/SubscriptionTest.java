/*
 * Opens the subscription screen from home and checks that the monthly plan's subtitle carries its
 * price. It then taps that plan: billing answers with the generic error toast, the screen closes
 * and access stays locked.
 */
package com.gartanix.profile;

import android.widget.TextView;

import com.gartanix.Models.Subscription;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The subscription screen shows the plans the store lists; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void plansAreShownAndBuyingOneLeavesEverythingLocked() throws Exception {
        ViewHome home = SignedIn.home("subscriber").get();
        SuscriptionView.show(home);
        SuscriptionView subscription = Steps.next(home, SuscriptionView.class).get();
        // The plan views may not exist yet when the screen opens, so the wait ends once the
        // monthly one is found.
        Steps.waitFor(() -> subscription.findViewById(R.id.viewMonthly) != null);

        TextView monthly = subscription.findViewById(R.id.txtSubtitleMonthly);
        // The string resource's @ is replaced by the price, and the whole line is upper-cased to
        // match the label.
        assertEquals(subscription.getString(R.string.pays_monthly).replace("@", "4.99 €").toUpperCase(), monthly.getText().toString());

        subscription.findViewById(R.id.viewMonthly).performClick();
        assertEquals(subscription.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast());
        assertTrue(subscription.isFinishing());
        assertFalse(Subscription.haveAccess());
    }
}
