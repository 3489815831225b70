package com.daldatix.twant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {
    @Test
    public void aScreenOpenedByItsCallerShowsWhatItWasPassedAndBackPopsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyMoreFragment more = MyMoreFragment.newInstance();
        Util.startFragment(more);
        idle();

        activity.findViewById(R.id.btn_trust_value).performClick();
        idle();
        TitledFragment top = (TitledFragment) activity.getTopFragment();
        assertEquals(TrustValueFragment.class, top.getClass());
        assertEquals("Trust value", ((TextView) top.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("tab: 2", ((TextView) top.requireView().findViewById(R.id.tv_arguments)).getText().toString());

        top.requireView().findViewById(R.id.btn_back).performClick();
        idle();
        assertFalse(top.isAdded());
        assertSame(more, activity.getTopFragment());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
