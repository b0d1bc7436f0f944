/*
 * Opens the tips list from home and filters it by category through the spinner. It then reopens
 * and refreshes the list to check the category is kept, and finally opens a tip and the post
 * screen. The tips fetched at start count as not shown, and opening one lowers that count by one.
 */
package com.gartanix.profile;

import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartanix.Models.Tips;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.Theory.ViewTheory;
import com.gartanix.Rules.Tips.ViewTips;
import com.gartanix.Utils.ViewWebview;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tips from the API by category, a tip's page, and the post read through ViewWebview. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Test
    public void tipsAreListedByCategoryAndReadAndThePostIsShown() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("tips31");
        // The start asks the API for the tips.
        Steps.waitFor(() -> Tips.getCountWithoutShoweed() == 3);
        home.get().findViewById(R.id.viewBadge).performClick();
        ViewTips tips = Steps.next(home.get(), ViewTips.class).get();
        RecyclerView rows = tips.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());

        // The second category holds one tip.
        Spinner category = tips.findViewById(R.id.spinner);
        // Spinner position 2 narrows the list to the single tip checked below.
        category.setSelection(2);
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("PROTEIN", text(Steps.row(rows, 0), R.id.txtTitle));
        // Reopened, then pulled to refresh, the list keeps the chosen category.
        home.get().findViewById(R.id.viewBadge).performClick();
        ViewTips again = Steps.next(home.get(), ViewTips.class).get();
        RecyclerView kept = again.findViewById(R.id.recyclerView);
        assertEquals(1, kept.getAdapter().getItemCount());
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the refresh run without a swipe gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        RecyclerView.Adapter<?> opened = kept.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(again.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // The refresh is done when a new adapter has replaced the one the screen opened with, and
        // that new adapter must still hold one row.
        Steps.waitFor(() -> kept.getAdapter() != opened);
        assertEquals(1, kept.getAdapter().getItemCount());

        // The row comes from the first tips screen, so the tip's page is expected to open from
        // that screen.
        Steps.row(rows, 0).performClick();
        ViewTheory tip = Steps.next(tips, ViewTheory.class).get();
        assertEquals("Protein", text(tip.getWindow().getDecorView(), R.id.txtTitle));
        // The page renders its content through loadDataWithBaseURL, and the HTML passed to it must
        // contain tip 3's stored description.
        assertTrue(shadowOf((WebView) tip.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains(Tips.get(3).getDescription()));
        // Opening tip 3 marked it as shown, so the count falls from 3 to 2.
        assertEquals(2, Tips.getCountWithoutShoweed());

        // No screen opens ViewWebview: it is started by its own show(), from the tips.
        ViewWebview.show(null, tips);
        ViewWebview post = Steps.next(tips, ViewWebview.class).get();
        Steps.waitFor(() -> "RPE and RIR".equals(text(post.getWindow().getDecorView(), R.id.txtTitle)));
        assertEquals("How hard was that set? Two scales to tell.", text(post.getWindow().getDecorView(), R.id.txtSubtitle).trim());
    }
}
