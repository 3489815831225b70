package com.daldatix.twant.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.lib_net.model.HomeFloorItemVo;
import com.daldatix.lib_net.model.HomeV2Info;
import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.appserver.CaptureActivity;
import com.daldatix.twant.circlev2.CircleV2Fragment;
import com.daldatix.twant.fragment.MainFragment;
import com.daldatix.twant.fragment.MyV2Fragment;
import com.daldatix.twant.fragment.ShopMainFragment;
import com.daldatix.twant.homev2.ui.HomeAdapter;
import com.daldatix.twant.homev2.ui.HomeTopView;
import com.daldatix.twant.homev2.ui.HomeV2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The start: MainActivity's tabs, the home floors built from the stand-in's data, the circle's posts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private MainActivity activity;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        TestServer.start();
        // a device's clock has run a while: the floors' tabs take no tap in the first 200 ms (QMUI's throttle)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsTheServersFloorsAndTheTabBarSwitchesToCircleAndMy() {
        HomeV2Fragment home = tab(HomeV2Fragment.class);
        await(() -> floorTypes(home).size() > 1);
        // the seed's floors in their order, seckill, group and bargain merged into one after the banner and hot zone
        assertEquals(Arrays.asList("banner", "hotZone", "seckill", "goods", "store", "firm", "member", "job", "news",
                "share", "tariffBuy"), floorTypes(home));
        // the seckill tab of the merged floor lists the seed's seckill goods (scrolled to again if a later answer
        // of the home's requests replaces the floors)
        RecyclerView floors = home.requireView().findViewById(R.id.rv_list);
        await(() -> {
            floors.scrollToPosition(2);
            return shows(home.requireView(), "Almond cookies");
        });

        activity.findViewById(R.id.btn_tab_circle).performClick();
        CircleV2Fragment circle = tab(CircleV2Fragment.class);
        assertTrue(circle.isSupportVisible());
        await(() -> shows(circle.requireView(), "Best egg tarts in town"));

        activity.findViewById(R.id.btn_tab_my).performClick();
        assertTrue(tab(MyV2Fragment.class).isSupportVisible());
        assertEquals(4, MainFragment.getInstance().getSelectedIndex());
        assertTrue(activity.findViewById(R.id.btn_tab_my).isSelected());
    }

    @Test
    public void activityFloorsMergeAfterTheBannerAndAFreshAnswerReplacesTheFloors() {
        HomeV2Fragment home = tab(HomeV2Fragment.class);
        await(() -> floorTypes(home).size() > 1);
        HomeV2Info leadingActivity = new HomeV2Info(Arrays.asList(floor("seckill", 1), floor("goods", 2), floor("group", 3)));

        home.getViewModel().getHomeV2Info().setValue(leadingActivity);
        idle();
        assertEquals(Arrays.asList("banner", "seckill", "goods"), floorTypes(home));
        HomeFloorItemVo merged = adapter(home).getData().get(1);
        assertEquals(Arrays.asList("seckill", "group"), types(merged.getFloorList()));

        home.getViewModel().getHomeV2Info().setValue(leadingActivity);
        idle();
        assertEquals(Arrays.asList("banner", "seckill", "goods"), floorTypes(home));
    }

    @Test
    public void aCodeScannedFromTheHomeTabOpensWhatItLinksTo() {
        HomeTopView top = tab(HomeV2Fragment.class).requireView().findViewById(R.id.home_top);
        top.getBtnScanQrCode().performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());

        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "https://www.twant.com/web/store/11"));
        idle();
        assertEquals(ShopMainFragment.class, activity.getTopFragment().getClass());
    }

    private static HomeFloorItemVo floor(String type, int id) {
        return new HomeFloorItemVo(type, id, null);
    }

    private static HomeAdapter adapter(HomeV2Fragment home) {
        return (HomeAdapter) ((RecyclerView) home.requireView().findViewById(R.id.rv_list)).getAdapter();
    }

    private static List<String> floorTypes(HomeV2Fragment home) {
        return types(adapter(home).getData());
    }

    private static List<String> types(List<HomeFloorItemVo> floors) {
        List<String> types = new ArrayList<>();
        for (HomeFloorItemVo floor : floors) {
            types.add(floor.getFloorType());
        }
        return types;
    }

    private <T extends Fragment> T tab(Class<T> type) {
        idle();
        for (Fragment f : MainFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Whether a shown TextView under view holds text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper (and its delayed tasks) until the stand-in's answers make condition true. */
    private static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("not shown in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
