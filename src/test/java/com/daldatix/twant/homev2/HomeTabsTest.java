/*
 * Drives MainActivity's home, circle and my tabs against TestServer and checks what they build
 * from its seeded data. The tests cover the home's floor list and its merging, a seckill
 * countdown, the scan button's hand-off, and the circle's paging, category chips and search
 * history. They also check the friend count after a sign-up. launch starts the server, moves the
 * clock forward and builds the activity, and awaitAnswers waits for open answers after each test.
 * Tab fragments are reached through MainFragment's child fragment manager (tab), and await sleeps
 * in real time so background answers can land before it runs the main looper.
 */
package com.daldatix.twant.homev2;

import static com.daldatix.twant.TestServer.find;
import static com.daldatix.twant.TestServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.lib_net.model.FloorMapValue;
import com.daldatix.lib_net.model.HomeFloorItemVo;
import com.daldatix.lib_net.model.HomeV2Info;
import com.daldatix.lib_net.model.SecKillScheduleItemVo;
import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.appserver.CaptureActivity;
import com.daldatix.twant.circlev2.CircleV2Fragment;
import com.daldatix.twant.fragment.MainFragment;
import com.daldatix.twant.fragment.MyV2Fragment;
import com.daldatix.twant.fragment.QrCodeResultFragment;
import com.daldatix.twant.fragment.ShopMainFragment;
import com.daldatix.twant.homev2.ui.HomeAdapter;
import com.daldatix.twant.homev2.ui.HomeBannerView;
import com.daldatix.twant.homev2.ui.HomeTopView;
import com.daldatix.twant.homev2.ui.HomeV2Fragment;
import com.daldatix.twant.util.Util;

import cn.snailpad.easyjson.EasyJSONObject;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The start: MainActivity's tabs, the home floors built from the stand-in's data, the circle's posts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Kept so the rotation tests can recreate the activity through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * After every test, so answers still in flight finish before the next launch.
     */
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        TestServer.start();
        // a device's clock has run a while: the floors' tabs take no tap in the first 200 ms (QMUI's throttle)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // With no saved state, MainFragment shows tab 0 as the view is created, so the home tab
        // exists once setup() returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void homeShowsTheServersFloorsAndTheTabBarSwitchesToCircleAndMy() {
        HomeV2Fragment home = tab(HomeV2Fragment.class);
        // More than one floor is taken as the server's home answer having arrived.
        await(() -> floorTypes(home).size() > 1);
        // the seed's floors in their order, seckill, group and bargain merged into one after the banner and hot zone
        assertEquals(Arrays.asList("banner", "hotZone", "seckill", "goods", "store", "firm", "member", "job", "news",
                "share", "tariffBuy"), floorTypes(home));
        // the seckill tab of the merged floor lists the seed's seckill goods (scrolled to again if a later answer
        // of the home's requests replaces the floors)
        RecyclerView floors = home.requireView().findViewById(R.id.rv_list);
        // The scroll is retried on each step; position 2 is the merged floor, third after banner
        // and hot zone.
        await(() -> {
            floors.scrollToPosition(2);
            return shows(home.requireView(), "Almond cookies");
        });

        // The tap runs MainFragment.showHideFragment, which creates the circle tab the first time
        // and hides home.
        activity.findViewById(R.id.btn_tab_circle).performClick();
        CircleV2Fragment circle = tab(CircleV2Fragment.class);
        assertTrue(circle.isSupportVisible());
        await(() -> shows(circle.requireView(), "Best egg tarts in town"));

        activity.findViewById(R.id.btn_tab_my).performClick();
        assertTrue(tab(MyV2Fragment.class).isSupportVisible());
        // Index 4 is the my tab in MainFragment's tab order.
        assertEquals(4, MainFragment.getInstance().getSelectedIndex());
        assertTrue(activity.findViewById(R.id.btn_tab_my).isSelected());
    }

    @Test
    public void theTabShownWhenTheDeviceTurnsIsShownAgainWithTheTabsItHad() {
        activity.findViewById(R.id.btn_tab_circle).performClick();
        tab(CircleV2Fragment.class);
        controller.recreate(); // as a rotation does
        activity = controller.get();
        // MainFragment reads selectedIndex back from the saved state and takes the restored tabs
        // from the fragment manager instead of creating new ones.
        assertEquals(2, MainFragment.getInstance().getSelectedIndex());
        assertTrue(tab(CircleV2Fragment.class).isSupportVisible());
        // The restored home must stay hidden behind the circle.
        assertTrue(tab(HomeV2Fragment.class).isHidden());
        // no second home loaded beside the restored one
        assertEquals(1, MainFragment.getInstance().getChildFragmentManager().getFragments().stream()
                .filter(HomeV2Fragment.class::isInstance).count());
    }

    @Test
    public void aSeckillSessionStillToComeCountsDownToItsStart() {
        HomeV2Fragment home = tab(HomeV2Fragment.class);
        await(() -> floorTypes(home).size() > 1);
        // Times are formatted relative to now, the way the server sends them.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        // The countdown runs to the last time, 150 minutes ahead (2 h 30 min), so the hour field
        // reads "02"; the end, 330 minutes ahead, would give "05".
        SecKillScheduleItemVo later = new SecKillScheduleItemVo("", format.format(new Date(now + Duration.ofMinutes(330).toMillis())), 3,
                "later", 0, "即將開始", format.format(new Date(now + Duration.ofMinutes(150).toMillis())));
        // Replacing the view model's live data with one seckill floor rebuilds the list as a fresh
        // answer would.
        home.getViewModel().getHomeV2Info().setValue(new HomeV2Info(Arrays.asList(
                new HomeFloorItemVo("seckill", 1, null, new FloorMapValue(null, later, null, null, null), null))));
        RecyclerView floors = home.requireView().findViewById(R.id.rv_list);
        await(() -> {
            // Position 1 is the seckill floor, after the banner the home puts first.
            floors.scrollToPosition(1);
            return shows(floors, "距活動開始");
        });
        // two and a half hours to its start (its end is five and a half hours away)
        assertEquals("02", ((TextView) floors.findViewById(R.id.tv_count_down_hour)).getText().toString());
    }

    @Test
    public void activityFloorsMergeAfterTheBannerAndAFreshAnswerReplacesTheFloors() {
        HomeV2Fragment home = tab(HomeV2Fragment.class);
        await(() -> floorTypes(home).size() > 1);
        // An answer with no banner and an activity floor first.
        HomeV2Info leadingActivity = new HomeV2Info(Arrays.asList(floor("seckill", 1), floor("goods", 2), floor("group", 3)));

        home.getViewModel().getHomeV2Info().setValue(leadingActivity);
        idle();
        // A banner is put first and the group floor is folded into the seckill one: three floors
        // in, three out.
        assertEquals(Arrays.asList("banner", "seckill", "goods"), floorTypes(home));
        HomeFloorItemVo merged = adapter(home).getData().get(1);
        // The merged floor keeps both activity floors in their order.
        assertEquals(Arrays.asList("seckill", "group"), types(merged.getFloorList()));

        // The same answer again must give the same list: no second banner, no group merged twice.
        home.getViewModel().getHomeV2Info().setValue(leadingActivity);
        idle();
        assertEquals(Arrays.asList("banner", "seckill", "goods"), floorTypes(home));
    }

    @Test
    public void aCodeScannedFromTheHomeTabOpensWhatItLinksTo() {
        HomeTopView top = tab(HomeV2Fragment.class).requireView().findViewById(R.id.home_top);
        top.getBtnScanQrCode().performClick();
        // The scan button goes through MainFragment.startScanQrCodeActivity and starts
        // CaptureActivity for a result.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());

        // A type 1 result carrying a store page link goes through MainFragment.onActivityResult to
        // the QR code handler, which must open that store.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "https://www.twant.com/web/store/11"));
        idle();
        assertEquals(ShopMainFragment.class, activity.getTopFragment().getClass());
    }

    @Test
    public void aScannedTextThatIsNoLinkStaysOnItsPageWhenTheDeviceTurns() {
        ((HomeTopView) tab(HomeV2Fragment.class).requireView().findViewById(R.id.home_top)).getBtnScanQrCode().performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Plain text that is no link must end on QrCodeResultFragment, which keeps the text across
        // recreate.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "Table 7, guest Wi-Fi"));
        idle();
        controller.recreate(); // as a rotation does
        activity = controller.get();
        idle();
        assertEquals(QrCodeResultFragment.class, activity.getTopFragment().getClass());
        assertEquals("Table 7, guest Wi-Fi", ((TextView) activity.findViewById(R.id.tv_qr_code_result)).getText().toString());
    }

    @Test
    public void theCircleShowsAllItsPostsOverTwoPagesWithOneRequestEachAndKeepsThemWhenShownAgain() {
        CircleV2Fragment circle = openCircle();
        NestedScrollView scroll = circle.requireView().findViewById(R.id.lmz_nested_scroll_view);
        await(() -> {
            // fullScroll is retried each step, since each page that arrives makes the content
            // taller, until the circle shows that text.
            scroll.fullScroll(View.FOCUS_DOWN);
            return shows(circle.requireView(), "已經到底了");
        });
        List<String> titles = titles(circle.requireView());
        // Fifteen titles, all different: two pages with no post lost or repeated.
        assertEquals(15, titles.size());
        assertEquals(15, new HashSet<>(titles).size());

        // shown again after the first show's loads had their time: the same list, no request more
        activity.findViewById(R.id.btn_tab_home).performClick();
        await(() -> !circle.isSupportVisible());
        activity.findViewById(R.id.btn_tab_circle).performClick();
        await(circle::isSupportVisible);
        // Two seconds of looper time give any reload set off by showing the tab again its chance
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One request per page over the whole test: being shown again loaded nothing.
        assertEquals(Arrays.asList(1L, 1L), Arrays.asList(postListRequests(1), postListRequests(2)));
        assertEquals(titles, titles(circle.requireView()));
    }

    @Test
    public void aCategoryTappedAgainAfterOneOfItsChipsShowsTheCategorysPostsAgain() {
        CircleV2Fragment circle = openCircle();
        View view = circle.requireView();
        await(() -> shows(view, "美食"));
        find(view, "美食").performClick();
        await(() -> shows(view, "Looking for jasmine tea"));
        // The chip narrows the category's posts; tapping the category itself must drop the chip's
        // filter again.
        find(view.findViewById(R.id.ll_sub_category_container), "甜品").performClick();
        await(() -> !shows(view, "Looking for jasmine tea") && shows(view, "Best egg tarts in town"));
        find(view, "美食").performClick();
        await(() -> shows(view, "Looking for jasmine tea"));
    }

    @Test
    public void aSearchedKeywordShowsInTheHistoryAtOnce() throws Exception {
        CircleV2Fragment circle = openCircle();
        // The circle's title bar holds the keyword field the search uses.
        EditText field = circle.getBinding().title.getEditKeyWord();
        field.setText("jasmine"); // typing opens the post search page (the circle's own watcher); back to the circle
        TestServer.awaitAnswers(); // a loading popup would take the back key till its answer is in
        activity.onBackPressed();
        // The search action and an ACTION_UP touch on the field come with no looper run after
        // them, so the history must hold the keyword at once.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(shows(circle.requireView().findViewById(R.id.ll_search_history_container), "jasmine"));
    }

    @Test
    public void theStandaloneCircleFromTheHomesShareCellShowsNoBannerBlock() {
        HomeTopView top = tab(HomeV2Fragment.class).requireView().findViewById(R.id.home_top);
        // The home top's share cell pushes a circle of its own, not the circle tab.
        top.getClShare().performClick();
        idle();
        CircleV2Fragment circle = (CircleV2Fragment) activity.getTopFragment();
        await(() -> shows(circle.requireView(), "Best egg tarts in town"));
        assertEquals(View.GONE, circle.requireView().findViewById(R.id.cl_container).getVisibility());
    }

    @Test
    public void theFriendCountIsTheServersTheFirstTimeTheHomeShowsAfterANewMemberSignsUp() throws Exception {
        HomeV2Fragment home = tab(HomeV2Fragment.class);
        TextView friends = ((HomeTopView) home.requireView().findViewById(R.id.home_top)).getTvFriendCount();
        RecyclerView floors = home.requireView().findViewById(R.id.rv_list);
        // the home as the user leaves it: the server's count and the banner floor shown
        await(() -> members().equals(friends.getText().toString()) && floors.getChildAt(0) instanceof HomeBannerView);
        String before = members();
        // An 8-digit number from 66000000 up, varied by nanoTime (a remainder of 123456 gives
        // 66123456) so runs against one server don't collide.
        String mobile = String.valueOf(66_000_000 + System.nanoTime() % 1_000_000);
        Api.syncPost("/v2/smscode/send", EasyJSONObject.generate("mobile", mobile));
        // The code is read back from the server's smsCodes, keeping the last one sent to this
        // number.
        JSONArray codes = TestServer.db().getJSONArray("smsCodes");
        String code = "";
        for (int i = 0; i < codes.length(); i++) {
            code = mobile.equals(codes.getJSONObject(i).getString("mobile")) ? codes.getJSONObject(i).getString("code") : code;
        }
        // Logging in with a new number signs the member up, so the members array grows and the
        // formatted count changes.
        Api.syncPost("/v2/mobile/login", EasyJSONObject.generate("mobile", mobile, "smsAuthCode", code));
        assertNotEquals(before, members());

        // Leaving home and coming back must show the new count.
        activity.findViewById(R.id.btn_tab_my).performClick();
        await(() -> !home.isSupportVisible());
        activity.findViewById(R.id.btn_tab_home).performClick();
        await(() -> members().equals(friends.getText().toString()));
    }

    private CircleV2Fragment openCircle() {
        activity.findViewById(R.id.btn_tab_circle).performClick();
        CircleV2Fragment circle = tab(CircleV2Fragment.class);
        // Returns once the circle shows its first post.
        await(() -> shows(circle.requireView(), "Best egg tarts in town"));
        return circle;
    }

    /** The titles of the posts the circle's list shows. */
    private static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        // Only titles on screen count (isShown), so hidden rows are skipped.
        if (view.getId() == R.id.tv_post_title && view.isShown()) {
            titles.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
        }
        return titles;
    }

    /** The circle's post list requests for a page, as the app logs them. */
    private static long postListRequests(int page) {
        // Counts log lines under tag SLog for the post list URL with that page: for page 1,
        // "page":1, or "page":1} matches, "page":12 does not.
        return ShadowLog.getLogsForTag("SLog").stream()
                .filter(log -> log.msg.startsWith("url[/want_post/list]") && log.msg.matches(".*\"page\":" + page + "[,}].*")).count();
    }

    /** The server's member count as the home shows it. */
    private static String members() {
        try {
            // Uses the app's own Util.formatCount, so it compares with the home's friend count
            // text.
            return Util.formatCount(TestServer.db().getJSONArray("members").length());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HomeFloorItemVo floor(String type, int id) {
        // A floor with only type and id, for answers built by hand.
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
        // Idles first so pending fragment transactions have run.
        idle();
        for (Fragment f : MainFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // No fragment of that type among MainFragment's children fails the test.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Runs the main looper (and its delayed tasks) until the stand-in's answers make condition true. */
    private static void await(BooleanSupplier condition) {
        // The limit is 10 s of wall time; the sleep gives background threads real time to deliver
        // answers, which the looper alone cannot.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("not shown in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Then 100 ms of looper time runs the tasks those answers posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock, so delayed tasks and timers stay
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
