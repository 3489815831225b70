/*
 * Opens the property search results through the go853Search link with a keyword and waits until
 * the list fills from TestServer. A row's title is the first TextView found in a depth-first walk
 * of the row's view. idle sleeps in real time so background answers can post, then runs 100 ms of
 * the main looper.
 */
package com.daldatix.twant.go853;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.mannager.FromType;
import com.daldatix.twant.mannager.FtSkipManageKtKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Go853SearchTest {
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void aKeywordSearchLinkOpensTheResultsListingTheMatchingProperties() {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        FtSkipManageKtKt.handleClickLink("go853Search", "Taipa", FromType.DEFAULT);
        // With no sleep, this only advances the looper so the link's fragment transaction commits
        // before the top fragment is cast.
        idle(0);
        GoSearchResultFragment result = (GoSearchResultFragment) activity.getTopFragment();
        RecyclerView list = result.requireView().findViewById(R.id.rcv_content);
        // Polls every 20 ms for up to 10 seconds until two rows are in the adapter.
        for (long end = System.currentTimeMillis() + 10_000; list.getAdapter().getItemCount() < 2; idle(20)) {
            if (System.currentTimeMillis() > end) fail("no answer in time");
        }
        // the seed's two Taipa properties, one a row
        assertEquals(2, list.getAdapter().getItemCount());
        // The rows are checked in adapter order.
        assertEquals(Arrays.asList("Taipa sea-view flat", "Taipa garden house"), Arrays.asList(title(list, 0), title(list, 1)));
    }

    /** The title of the row at position: its first text. */
    private static String title(RecyclerView list, int position) {
        return firstText(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Returns the first TextView's text, even when empty; null only when the view tree holds no
     * TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    private static void idle(long sleepMillis) {
        try {
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // idleFor also runs delayed tasks due within the 100 ms, which idle() alone would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
