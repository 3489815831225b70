/*
 * Opens two screens the way their callers do and checks that each one receives what it was passed
 * and leaves on back. Each test starts TestServer and builds MainActivity itself, with no shared
 * setup. Both wait for the server's answers before pressing back, because a loading popup takes
 * the back key until its answer arrives. idle runs only the main-looper tasks already due and
 * never moves the clock.
 */
package com.daldatix.twant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void aScreenOpenedByItsCallerShowsWhatItWasPassedAndBackPopsIt() throws Exception {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab loads behind a loading popup, which a back press would dismiss first
        TestServer.awaitAnswers();
        MyMoreFragment more = MyMoreFragment.newInstance();
        // Pushes the more screen on top, which makes it the fragment back must return to.
        Util.startFragment(more);
        idle();

        // The trust value button opens a titled screen showing its title and the arguments it
        // received.
        activity.findViewById(R.id.btn_trust_value).performClick();
        idle();
        TitledFragment top = (TitledFragment) activity.getTopFragment();
        assertEquals(TrustValueFragment.class, top.getClass());
        assertEquals("Trust value", ((TextView) top.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("tab: 2", ((TextView) top.requireView().findViewById(R.id.tv_arguments)).getText().toString());

        top.requireView().findViewById(R.id.btn_back).performClick();
        idle();
        // Back removes the trust screen, and the very same more instance is on top again.
        assertFalse(top.isAdded());
        assertSame(more, activity.getTopFragment());
    }

    @Test
    public void theSignatureEditedOnItsScreenComesBackToTheMyPage() throws Exception {
        TestServer.start();
        // Tokens are set before the activity is built, so the my page loads as a member.
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.btn_tab_my).performClick();
        // Polls with real sleeps for up to 10 seconds; the signature view exists only once the my
        // page has loaded its data.
        for (long end = System.currentTimeMillis() + 10_000; activity.findViewById(R.id.tv_signature) == null; Thread.sleep(20)) {
            idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the my page shows no signature");
            }
        }
        activity.findViewById(R.id.tv_signature).performClick();
        idle();
        // The editor is a child of MainFragment found by its class-name tag.
        TitledFragment editing = (TitledFragment) MainFragment.getInstance().getChildFragmentManager()
                .findFragmentByTag(EditMemberSignatureFragment.class.getName());
        // The editor's text field is the first child of its content frame.
        EditText text = (EditText) ((ViewGroup) editing.requireView().findViewById(R.id.fl_content)).getChildAt(0);
        text.setText("Cookies every day");

        TestServer.awaitAnswers(); // the home's loading popup takes the back key till its answer is in
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(editing.isAdded());
        // After back, the edited text shows on the my page without another load.
        assertEquals("Cookies every day", ((TextView) activity.findViewById(R.id.tv_signature)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
