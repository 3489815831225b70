/*
 * Robolectric tests of MainActivity's fragment navigation: the tab bar of MainFragment, starting
 * screens over it, popping them with back or popTo, and passing a result back to the screen that
 * started another. Each test launches through launch(), which waits out the home tab's loading
 * popup. Screen, an empty fragment that records visibility calls and results, is used to watch the
 * stack.
 */
package com.daldatix.twant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnoren.lib_common.base.BaseFragment;
import com.daldatix.twant.R;
import com.daldatix.twant.fragment.MainFragment;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsMainFragmentWithItsTabBar() {
        MainActivity activity = launch();

        MainFragment main = MainFragment.getInstance();
        assertSame(main, activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        // The tab labels are compared as text, so a change to their string resources fails this
        // test.
        assertEquals("Home", ((TextView) activity.findViewById(R.id.btn_tab_home)).getText().toString());
        assertEquals("My", ((TextView) activity.findViewById(R.id.btn_tab_my)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_tab_home).isSelected());

        // Indices count from 0, so the circle button, the third tab, gives index 2.
        activity.findViewById(R.id.btn_tab_circle).performClick();
        assertEquals(2, main.getSelectedIndex());
        assertTrue(activity.findViewById(R.id.btn_tab_circle).isSelected());
    }

    @Test
    public void startedScreensCoverTheOneBelowAndBackPopsThem() {
        MainActivity activity = launch();
        MainFragment main = MainFragment.getInstance();
        Screen first = new Screen();
        main.start(first);
        // Fragment transactions are posted to the main looper, so each start or pop needs an idle
        // before the stack is checked.
        idle();
        assertSame(first, activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        // The started screen covers MainFragment, which must be told it is no longer visible.
        assertFalse(main.isSupportVisible());

        Screen second = new Screen();
        first.start(second);
        idle();
        // Back pops only the top screen, second.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(second.isAdded());
        // first saw visible when it started, invisible while second covered it, and visible again
        // after the pop.
        assertEquals(Arrays.asList(true, false, true), first.visibility);

        Screen third = new Screen();
        first.start(third);
        idle();
        // popTo with false keeps MainFragment itself and removes everything above it, here first
        // and third.
        third.popTo(MainFragment.class, false);
        idle();
        assertFalse(first.isAdded());
        assertSame(main, activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertTrue(main.isSupportVisible());

        // With only MainFragment left, back finishes the activity instead of popping.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStartedScreensResultReachesTheScreenThatAskedForIt() {
        launch();
        Screen asking = new Screen();
        MainFragment.getInstance().start(asking);
        idle();
        Screen editing = new Screen();
        // 7 is the request code that asking must get back along with the result.
        asking.startForResult(editing, 7);
        idle();

        Bundle data = new Bundle();
        data.putString("memberSignature", "hello");
        // The result is stored on editing. hideSoftInputPop then leaves editing, and after the
        // idle the test expects onFragmentResult on asking with 7 and RESULT_OK.
        editing.setFragmentResult(Activity.RESULT_OK, data);
        editing.hideSoftInputPop();
        idle();
        assertEquals(Arrays.asList(7, Activity.RESULT_OK), asking.result);
        assertEquals("hello", asking.resultData.getString("memberSignature"));
        assertTrue(asking.isSupportVisible());
    }

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's loading popup takes the back key until its request is answered
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Idles while the topmost decor child is a BasePopupView, for up to 10 s; the loop ends
        // without failing if the popup stays.
        for (long end = System.currentTimeMillis() + 10_000; decor.getChildAt(decor.getChildCount() - 1) instanceof BasePopupView
                && System.currentTimeMillis() < end; ) {
            idle();
        }
        // A last idle runs whatever the final pass posted.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen that records what it is told. */
    public static class Screen extends BaseFragment {
        /**
         * Each onSupportVisible adds true and each onSupportInvisible adds false, in call order.
         */
        final List<Boolean> visibility = new ArrayList<>();
        /**
         * Null until onFragmentResult runs, then [requestCode, resultCode].
         */
        List<Integer> result;
        Bundle resultData;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty FrameLayout is enough, since the tests look only at lifecycle and result
            // calls.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onSupportVisible() {
            visibility.add(true);
        }

        @Override
        public void onSupportInvisible() {
            visibility.add(false);
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            result = Arrays.asList(requestCode, resultCode);
            resultData = data;
        }
    }
}
