/*
 * Opens entries of MainActivity's debug list the way a user would, and checks the popup, hosted
 * view or screen each brings up, mostly against data and answers from TestServer. launch starts
 * the server, signs in with seed tokens, builds MainActivity and shows the debug icon. pick taps
 * that icon, finds the named row in the CenterListPopupView, scrolls it into view and taps it.
 * open, host and hostAfterAnswer build on pick for popups, for DebugHost screens and for screens
 * that appear only after a server answer, and rowTexts lays out a RecyclerView so its rows can be
 * read. Every helper works on the activity field, which myPageOrder replaces, so later popup
 * lookups and back presses go to the newer activity.
 */
package com.daldatix.twant.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.daldatix.twant.widget.WidgetPopupsTest.click;
import static com.daldatix.twant.widget.WidgetPopupsTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.fragment.CouponFragment;
import com.daldatix.twant.fragment.MyBargainListFragment;
import com.daldatix.twant.fragment.MyMoreFragment;
import com.daldatix.twant.fragment.SearchResultFragment;
import com.daldatix.twant.fragment.TitledFragment;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterListPopupView;
import com.daldatix.twant.kotlin.CouponBuyPopup;
import com.daldatix.twant.kotlin.SuccessPayPopup;
import com.daldatix.twant.seller.widget.StoreLabelPopup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts that only the debug list opens (MainActivity.showDebugIcon), opened from it as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DebugPopupsTest {
    /**
     * The activity that popups, fragments and back presses are looked up on. myPageOrder swaps in
     * a freshly built one.
     */
    private MainActivity activity;
    /**
     * Kept so a test can recreate the activity as a configuration change would.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        TestServer.start();
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work setup posted, so the main screen is in place before the debug icon is
        // added.
        idle();
        // as the circle title's second tap does
        activity.showDebugIcon();
    }

    @Test
    public void theDebugListsPopupsShowTheStandInsDataAndTheirButtonsAct() throws Exception {
        // The entry name carries a mode after the space. "coupons" shows the coupon list with an
        // OK button, while "draw" in the next test hides OK and shows the nine-cell pan.
        LuckDrawPopup coupons = open("LuckDrawPopup coupons", LuckDrawPopup.class);
        assertEquals("恭喜獲得新城友大禮包", text(coupons, R.id.tv_coupon_list_title));
        RecyclerView couponList = coupons.findViewById(R.id.rv_coupon_list);
        // readable: the list takes the popup's 300dp
        assertEquals(300 * activity.getResources().getDisplayMetrics().density, couponList.getWidth(), 1);
        assertEquals(Arrays.asList("新人券", "甜品券"), rowTexts(couponList, R.id.tv_activity_name));
        // OK opens the coupon screen and closes the popup. back then waits for answers and returns
        // to the main screen for the next entry.
        click(coupons, R.id.btn_ok);
        assertTrue(activity.getTopFragment() instanceof CouponFragment);
        assertNull(popup(LuckDrawPopup.class));
        back();

        CouponBuyPopup couponBuy = open("CouponBuyPopup", CouponBuyPopup.class);
        assertEquals("截圖至微信長按識別QRCODE", text(couponBuy, R.id.tv_desc));
        click(couponBuy, R.id.btn_ok);
        assertNull(popup(CouponBuyPopup.class));

        // the poster of the paid store goes to the share list
        click(open("SuccessPayPopup", SuccessPayPopup.class), R.id.btn_ok);
        // The share list opens over the still-shown SuccessPayPopup, so both are dismissed, the
        // list first.
        assertNotNull(popup(CenterListPopupView.class));
        popup(CenterListPopupView.class).dismiss();
        popup(SuccessPayPopup.class).dismiss();

        // the member's group buy is refunded to the bank account typed in
        CollectBankInfoPopup bank = open("CollectBankInfoPopup", CollectBankInfoPopup.class);
        assertEquals("$45", text(bank, R.id.tv_withdraw_amount));
        ((EditText) bank.findViewById(R.id.et_account_name)).setText("Ana");
        ((EditText) bank.findViewById(R.id.et_account_no)).setText("6200 1234");
        // The success toast shows only after the server answers, so the test waits for it before
        // reading the server's data.
        click(bank, R.id.btn_apply);
        TestServer.await(() -> "提現成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first order in the server's data must now carry refundState 1 and the account number
        // exactly as typed, spaces included.
        JSONObject order = TestServer.db().getJSONArray("orders").getJSONObject(0);
        assertEquals(1, order.getInt("refundState"));
        assertEquals("6200 1234", order.getJSONObject("refundBank").getString("bankAccount"));
        assertNull(popup(CollectBankInfoPopup.class));

        click(open("DouyinSharePopup", DouyinSharePopup.class), R.id.btn_cancel);
        assertNull(popup(DouyinSharePopup.class));

        // the seller's goods categories, level by level, down to the one picked
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        // Opened as the member of seed-token-2, whose categories the server returns.
        StoreLabelPopup labels = open("StoreLabelPopup", StoreLabelPopup.class);
        RecyclerView categories = labels.findViewById(R.id.rv_area_list);
        // Each tap on a row loads the next level from the server, so every level is awaited. The
        // second tap, on a row with no level below, closes the popup and toasts the picked
        // category.
        TestServer.await(() -> rowTexts(categories, R.id.tv_category_name).equals(Arrays.asList("食品", "數碼")));
        tapRow(categories, 0);
        TestServer.await(() -> rowTexts(categories, R.id.tv_category_name).equals(Arrays.asList("糕點")));
        tapRow(categories, 0);
        TestServer.await(() -> "STORE_GOODS_CATEGORY 11".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(StoreLabelPopup.class));

        // the stand-in's goods image; back closes it
        ImageView image = open("ImagePopup", ImagePopup.class).findViewById(R.id.image_view);
        // The image loads asynchronously, so the test waits until the ImageView has a drawable.
        TestServer.await(() -> image.getDrawable() != null);
        back();
        assertNull(popup(ImagePopup.class));

        // Each contract popup reports the choice in a toast: agreeing on the first gives true,
        // disagreeing on the second gives false.
        click(open("UserContractPopup", UserContractPopup.class), R.id.btn_agree);
        assertEquals("agree: true", ShadowToast.getTextOfLatestToast());
        assertNull(popup(UserContractPopup.class));
        click(open("UserContractPopupSecond", UserContractPopupSecond.class), R.id.btn_disagree);
        assertEquals("agree: false", ShadowToast.getTextOfLatestToast());
        assertNull(popup(UserContractPopupSecond.class));

        // the installed maps are offered; the one picked navigates to the point
        for (String map : new String[]{"com.autonavi.minimap", "com.google.android.apps.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = map;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        pick("AmapPopup");
        // The row is found by its label. Tapping it starts a navigation intent whose data carries
        // the point's coordinates.
        TestServer.find(popup(CenterListPopupView.class), "Google地圖").performClick();
        idle();
        assertEquals("google.navigation:q=22.19,113.54", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theLuckDrawsNineCellDrawEndsInTheResultOfTheCellItStopsAt() {
        // In draw mode the OK button stays hidden; the pan is what the member taps.
        LuckDrawPopup draw = open("LuckDrawPopup draw", LuckDrawPopup.class);
        NineLuckPan pan = draw.findViewById(R.id.nine_luck_pan);
        assertEquals(View.GONE, draw.findViewById(R.id.btn_ok).getVisibility());
        // A tap at the pan's centre: down and up at the same time and place.
        float center = pan.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        pan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, center, center, 0));
        pan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, center, center, 0));
        // Advances the looper clock 4 seconds so the spin finishes and the result popup replaces
        // the draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        LuckDrawResultPopup result = popup(LuckDrawResultPopup.class);
        assertNull(popup(LuckDrawPopup.class));
        // readable at 300dp, as the draw was
        assertEquals(pan.getWidth(), ((View) result.findViewById(R.id.ll_content_container).getParent()).getWidth());
        // the seed's draw: an $8 coupon and a thank-you cell, in turn
        boolean won = result.findViewById(R.id.ll_content_container).getVisibility() == View.VISIBLE;
        assertEquals(won ? "查看禮包" : "逛逛商城", text(result, R.id.btn_ok));
        click(result, R.id.btn_ok);
        assertEquals(won ? CouponFragment.class : SearchResultFragment.class, activity.getTopFragment().getClass());
    }

    @Test
    public void aDebugHostOnScreenWhenTheDeviceTurnsIsStillShown() {
        host("TestView");
        // recreate builds a new activity. controller.get() returns it, while the activity field
        // still holds the old one.
        controller.recreate(); // as a rotation does
        idle();
        assertEquals(MainActivity.DebugHost.class, controller.get().getTopFragment().getClass());
    }

    @Test
    public void theDebugListsViewsAndListsShowInTheirHost() {
        // The TestView entry hosts a TextView that shows the entry's own name.
        assertEquals("TestView", ((TextView) content(host("TestView"))).getText().toString());
        back();
        assertEquals("aa", text(content(host("TestToolView")), R.id.tv_title));
        back();

        View swipe = content(host("SwipeLayout"));
        long now = SystemClock.uptimeMillis();
        // The touch starts 10 px inside the right edge, and the move goes 160 px left within 50
        // ms, enough for the layout to toast a left swipe.
        float start = swipe.getWidth() - 10;
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, start - 160, 120, 0));
        assertEquals("swiped left", ShadowToast.getTextOfLatestToast());
        back();

        // the goods categories; a tap searches the category's goods
        RecyclerView navs = (RecyclerView) content(hostAfterAnswer("CategoryGridAdapter"));
        // -1 reads each row's first TextView, since these rows are read without a fixed text id.
        assertEquals(Arrays.asList("食品", "數碼"), rowTexts(navs, -1));
        // Tapping the second row opens search results whose arguments carry cat 2. The two backs
        // leave the search screen and then the host.
        tapRow(navs, 1);
        TitledFragment search = (TitledFragment) activity.getTopFragment();
        assertEquals(SearchResultFragment.class, search.getClass());
        assertTrue(text(search.requireView(), R.id.tv_arguments).contains("{\"cat\":\"2\"}"));
        back();
        back();

        RecyclerView packages = (RecyclerView) content(hostAfterAnswer("MemberPackageAdapter"));
        assertEquals("年度會員", rowTexts(packages, R.id.tv_package_name).get(0));
    }

    @Test
    public void thePopupManagersQueuedPopupsEachShowInTurn() {
        pick("PopupManager");
        pick("PopupManager"); // while the first "Popup 1" shows: "Popup 1" and "Popup 2" queue again
        List<String> shown = new ArrayList<>();
        // Each pass records the shown TestPopup's text, dismisses it and idles so the next queued
        // popup can show. The cap of 5 ends the loop even if popups keep coming. Three shown
        // popups, with Popup 1 twice, means the second pick queued again behind the first.
        for (TestPopup shownPopup; shown.size() < 5 && (shownPopup = popup(TestPopup.class)) != null; ) {
            shown.add(text(shownPopup, R.id.tv_data));
            shownPopup.dismiss();
            idle();
        }
        assertEquals(Arrays.asList("Popup 1", "Popup 1", "Popup 2"), shown);
    }

    @Test
    public void theMemberScreensListTheirRowsFromTheStandIn() throws Exception {
        // the my page's bargain buttons: the member's own bargain, then the one the member helped cut
        RecyclerView mine = (RecyclerView) content(start(MyBargainListFragment.newInstance(1)));
        TestServer.await(() -> rowTexts(mine, R.id.tv_goods_name).equals(Arrays.asList("Jasmine tea")));
        assertEquals(Arrays.asList("當前價格"), rowTexts(mine, R.id.tv_price_desc));
        assertEquals(Arrays.asList("$46.98"), rowTexts(mine, R.id.tv_open_price));
        assertEquals(Arrays.asList("2人幫砍"), rowTexts(mine, R.id.tv_help_count));
        RecyclerView helped = (RecyclerView) content(start(MyBargainListFragment.newInstance(2)));
        TestServer.await(() -> rowTexts(helped, R.id.tv_price_desc).equals(Arrays.asList("幫忙砍掉了")));
        assertEquals(Arrays.asList("$5.8"), rowTexts(helped, R.id.tv_open_price));

        // My -> More -> rewards
        Util.startFragment(MyMoreFragment.newInstance());
        idle();
        activity.findViewById(R.id.btn_member_reward).performClick();
        idle();
        RecyclerView rewards = (RecyclerView) content((TitledFragment) activity.getTopFragment());
        TestServer.await(() -> rowTexts(rewards, R.id.tv_scene_desc).equals(Arrays.asList("支付獎勵禮包", "註冊獎勵禮包")));
        assertEquals(Arrays.asList("立即領取", "立即查看"), rowTexts(rewards, R.id.btn_ok));

        // the my page's latest order: a sent one shows its parcel, one to evaluate its goods
        RecyclerView parcel = (RecyclerView) content(myPageOrder(4, "查看物流"));
        // The parcel steps come from the server, so the test waits until all five are listed,
        // newest first.
        TestServer.await(() -> rowTexts(parcel, R.id.tv_logistics_status_text).size() == 5);
        assertEquals(Arrays.asList("澳門 氹仔 孫逸仙大馬路8號", "包裹正在派送中", "包裹已由澳門郵政攬收", "訂單已付款，商家準備發貨", "訂單已提交，等待付款"),
                rowTexts(parcel, R.id.tv_logistics_status_text));
        assertEquals("已支付", rowTexts(parcel, R.id.tv_logistics_status_desc).get(3));
        RecyclerView goods = (RecyclerView) content(myPageOrder(3, "發布說說"));
        assertEquals(Arrays.asList("Almond cookies"), rowTexts(goods, R.id.tv_goods_name));
        assertEquals(Arrays.asList("Bo's Bakery"), rowTexts(goods, R.id.tv_store_name));
    }

    /**
     * Starts screen and idles so its view exists, then returns the same instance for reading.
     */
    private TitledFragment start(TitledFragment screen) {
        Util.startFragment(screen);
        idle();
        return screen;
    }

    /** As member memberId: the my tab's latest order, its button (labelled label) tapped; the screen it opens. */
    private TitledFragment myPageOrder(int memberId, String label) throws Exception {
        // the member's tokens as they stand (the token-refresh test replaces member 4's)
        JSONObject member = TestServer.db().getJSONArray("members").getJSONObject(memberId - 1);
        TokenUtil.setTokens(member.getString("token"), member.getString("refreshToken"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_tab_my).performClick();
        // Searched on the whole window, because the button belongs to the my tab's page that is
        // loaded after the tab tap.
        TestServer.await(() -> activity.findViewById(R.id.btn_pay_order) != null && label.equals(text(activity.getWindow().getDecorView(), R.id.btn_pay_order)));
        activity.findViewById(R.id.btn_pay_order).performClick();
        idle();
        return (TitledFragment) activity.getTopFragment();
    }

    /** Opens the debug list's entry name and returns the popup of type it shows (after the stand-in's answer). */
    private <T extends BasePopupView> T open(String name, Class<T> type) {
        pick(name);
        TestServer.await(() -> popup(type) != null);
        return popup(type);
    }

    /** Opens the debug list's entry name and returns the screen it starts. */
    private TitledFragment host(String name) {
        // No wait here: the DebugHost must already be on top once pick has idled.
        pick(name);
        assertEquals(MainActivity.DebugHost.class, activity.getTopFragment().getClass());
        return (TitledFragment) activity.getTopFragment();
    }

    /**
     * Like host, but waits for the DebugHost, for entries whose screen opens only after a server
     * answer.
     */
    private TitledFragment hostAfterAnswer(String name) {
        pick(name);
        TestServer.await(() -> activity.getTopFragment() instanceof MainActivity.DebugHost);
        return (TitledFragment) activity.getTopFragment();
    }

    private void pick(String name) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The debug icon is the content view's last child, added after the main screen by
        // showDebugIcon.
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Advances the clock 50 ms so the list popup is on screen before its rows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView entry = TestServer.find(popup(CenterListPopupView.class), name);
        assertNotNull("no entry " + name, entry);
        // scrolled to as a user does: the list scrolls where it is taller than the window
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Fails, naming the entry, if the row is still outside the window after the scroll.
        assertTrue(name, entry.getGlobalVisibleRect(new Rect()));
        entry.performClick();
        idle();
    }

    /**
     * A host shows the view or list under test as the first child of fl_content.
     */
    private static View content(TitledFragment host) {
        return ((ViewGroup) host.requireView().findViewById(R.id.fl_content)).getChildAt(0);
    }

    /** Back, once the answers in flight are in (till then the home's loading popup takes the back key). */
    private void back() {
        // awaitAnswers throws a checked Exception, so it is wrapped to keep back free of throws
        // clauses.
        try {
            TestServer.awaitAnswers();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Goes through the activity's OnBackPressedDispatcher, the path the system back key takes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** The texts of view id (or the row's first TextView for -1) of the list's rows, laid out as shown. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        // Measuring at exactly 1080 px wide and at most 2000 px high, then laying out, makes the
        // RecyclerView create its row views. Rows lying below 2000 px may not be created and are
        // then not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) (id == -1 ? firstText(row) : row.findViewById(id))).getText().toString());
        }
        return texts;
    }

    /** The first TextView under view. */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        // The instanceof check in the loop condition ends the search at leaf views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * position is the index among laid-out child views, so the list must already be laid out, as
     * rowTexts does.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        idle();
    }

    /**
     * Looks up the shown popup of type over the current activity field.
     */
    private <T extends BasePopupView> T popup(Class<T> type) {
        return TestServer.popup(activity, type);
    }

    /**
     * Runs only tasks that are due now; tests that need time to pass use idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
