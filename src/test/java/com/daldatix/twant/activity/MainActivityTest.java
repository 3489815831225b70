package com.daldatix.twant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsMainFragmentWithItsTabBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MainFragment main = MainFragment.getInstance();
        assertSame(main, activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertEquals("Home", ((TextView) activity.findViewById(R.id.btn_tab_home)).getText().toString());
        assertEquals("My", ((TextView) activity.findViewById(R.id.btn_tab_my)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_tab_home).isSelected());

        activity.findViewById(R.id.btn_tab_circle).performClick();
        assertEquals(2, main.getSelectedIndex());
        assertTrue(activity.findViewById(R.id.btn_tab_circle).isSelected());
    }
}
