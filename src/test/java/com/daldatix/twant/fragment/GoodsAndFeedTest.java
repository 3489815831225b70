/*
 * Drives MainActivity through the app's link dispatcher to goods pages and through the home top
 * view into the short-video feed, then asserts on views, toasts, popups and the JSON tables
 * TestServer holds. Before each test, launch starts the server, clears tokens, pauses
 * Choreographer and moves the clock before building the activity. After each test, awaitAnswers
 * runs. The helpers read views from the top fragment only, find popups among the decor view's
 * children, and find rows in the server's tables. The polling await, idle and shows come from
 * FragmentJobsTest, so every wait here shares its timeout and looper handling.
 */
package com.daldatix.twant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.daldatix.twant.fragment.FragmentJobsTest.await;
import static com.daldatix.twant.fragment.FragmentJobsTest.idle;
import static com.daldatix.twant.fragment.FragmentJobsTest.shows;
import static com.daldatix.twant.widget.WidgetPopupsTest.pickRow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.homev2.ui.HomeTopView;
import com.daldatix.twant.mannager.FromType;
import com.daldatix.twant.mannager.FtSkipManageKtKt;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.widget.AreaPopup;
import com.daldatix.twant.widget.QuickOrderPopup;
import com.daldatix.twant.widget.SpecSelectPopup;
import com.daldatix.twant.widget.StoreCustomerServicePopup;
import com.daldatix.twant.widget.StoreGiftPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The goods page (through the link dispatcher) and the short-video feed (through the home's "要優惠"). */
@RunWith(RobolectricTestRunner.class)
public class GoodsAndFeedTest {
    /**
     * Built anew in launch for every test; view, text and popup all read from it, so a test never
     * sees the previous test's screens.
     */
    private MainActivity activity;

    /**
     * Runs after every test, so answers the app still waits on are settled before the next test
     * starts the server again.
     */
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        // The server starts and tokens are cleared before buildActivity, so setup() creates a
        // logged-out activity whose first requests go to this server; tests that need a member set
        // tokens only after this.
        TestServer.start();
        TokenUtil.deleteTokens();
        // the feed's labels pulse for ever: frames run only as the clock moves; taps count once QMUI's throttle is past
        ShadowChoreographer.setPaused(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void customerServiceListsTheStoresStaffAndOpensAChat() {
        // openGoods returns only once the page shows this goods' name, so the button lookup below
        // hits a loaded page.
        openGoods(1002, "Egg tarts");
        view(R.id.btn_goto_customer_service).performClick();
        // The null check comes first because the popup is attached only after the server's answer;
        // shows on a null popup would throw instead of polling again.
        await(() -> popup(StoreCustomerServicePopup.class) != null && shows(popup(StoreCustomerServicePopup.class), "歡迎光臨，想問甚麼都可以"));
        ViewGroup staff = popup(StoreCustomerServicePopup.class).findViewById(R.id.ll_staff_container);
        // Goods 1002's store lists exactly one staff row; tapping it must push ChatFragment on
        // top.
        assertEquals(1, staff.getChildCount());
        staff.getChildAt(0).performClick();
        idle();
        assertEquals(ChatFragment.class, activity.getTopFragment().getClass());
    }

    @Test
    public void anOutOfStockSkuThenAnInStockOnePutsOneInTheCart() throws Exception {
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        // Read before the add, so the check below is one more than whatever earlier tests left in
        // member 1's cart.
        int before = cartNum(10051);
        openGoods(1005, "Phone stand");
        view(R.id.bottom_left_button).performClick();
        idle();
        SpecSelectPopup spec = popup(SpecSelectPopup.class);
        // The first spec value is tapped, then the second; only with the second selected does
        // confirm add SKU 10051.
        specButton(spec, "白色").performClick();
        specButton(spec, "黑色").performClick();
        spec.findViewById(R.id.btn_ok).performClick();
        // The add is asynchronous, so the server's cart is read only after the success toast
        // appears.
        await(() -> "添加購物袋成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, cartNum(10051));
    }

    @Test
    public void theGoodsPageShowsConformRulesGiftsVideosAndWholesaleTiers() {
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        openGoods(1007, "Desk lamp");
        // The conform rules are joined with a newline, and the gift rule follows its discount on
        // the same line.
        assertEquals("滿200減20；贈品\n滿300包郵", text(R.id.tv_conform_info));
        assertEquals("送贈品1份", text(R.id.tv_gift_count));
        view(R.id.fl_conform_info_container).performClick();
        idle();
        assertEquals(2, ((RecyclerView) popup(StoreGiftPopup.class).findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Dismissed so the gift popup no longer sits in the decor view while the next goods page
        // opens over this one.
        popup(StoreGiftPopup.class).dismiss();

        // Each openGoods pushes a new detail page; view() reads only the top fragment, so later
        // assertions see the new goods.
        openGoods(1008, "Mini speaker");
        // the page's own play button (the gallery's pictures hold one each too)
        assertEquals(View.VISIBLE, ((NewGoodsDetailFragment) activity.getTopFragment()).btnPlay.getVisibility());
        assertNotNull(view(R.id.img_detail_video_cover));

        openGoods(1009, "Oolong tea (wholesale)");
        // The wholesale block appears only for goods with tiers; level 2 shows a buy range and
        // level 3 a price.
        assertEquals(View.VISIBLE, view(R.id.cl_whole_sale_price_view).getVisibility());
        assertEquals("50-99包", text(R.id.tv_whole_sale_buy_num_level2));
        assertEquals("24", text(R.id.tv_whole_sale_price_level3));
    }

    @Test
    public void theGoodsPageShowsTheMembersShipToArea() {
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        openGoods(1002, "Egg tarts");
        // With member tokens set, the ship-to line shows the member's area at two levels joined by
        // a space.
        assertEquals("澳門 花地瑪堂區", text(R.id.tv_ship_to));
    }

    @Test
    public void aShoppingZoneStoresEndRowTakesATapAndItsGoodsPictureOpensThatGoods() {
        // Opens shopping zone 1 by link; the zone's store list fragment and its data arrive later,
        // hence the three-part wait.
        FtSkipManageKtKt.handleClickLink("shoppingZone", "1", 0, false, FromType.HOMECAROUSEL);
        // More than two stores are needed because the test taps the row at adapter position 2.
        await(() -> activity.getTopFragment() instanceof ShoppingZoneFragment
                && ((ShoppingZoneFragment) activity.getTopFragment()).getStoreListFragment() != null
                && ((ShoppingZoneFragment) activity.getTopFragment()).getStoreListFragment().getStoreList().size() > 2);
        ShoppingZoneFragment zone = (ShoppingZoneFragment) activity.getTopFragment();
        // Moves to page 1 without animation, so a single idle settles the pager.
        zone.getViewPager().setCurrentItem(1, false);
        idle();
        RecyclerView stores = zone.getStoreListFragment().getRvRightList();
        // Scrolled first: findViewHolderForAdapterPosition returns null for positions that are not
        // laid out.
        stores.scrollToPosition(2);
        idle();
        stores.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // A tap on the end row leaves the zone on top, the same instance as before.
        assertEquals(zone, activity.getTopFragment());
        stores.scrollToPosition(0);
        idle();
        // Only the goods picture inside the row opens a page, here the detail of the first store's
        // goods.
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_image_left_container).performClick();
        await(() -> activity.getTopFragment() instanceof NewGoodsDetailFragment && "Egg tarts".equals(text(R.id.tv_goods_name)));
    }

    @Test
    public void theFeedLoadsItsNextPageBeforeItsEnd() {
        ViewPager2 pages = openFeed();
        // the seed's four goods on promotion, then the next page from the start again
        await(() -> pages.getAdapter().getItemCount() > 4);
        // Item 4 is the first of the second page, which starts the promotion list again, so it
        // shows the same goods as item 0.
        pages.setCurrentItem(4, false);
        idle();
        assertEquals("Almond cookies", text(R.id.tv_goods_name));
    }

    @Test
    public void aSwipeInEitherPauseOfTheBarrageStopsItOnGoodsWithoutBuyers() {
        ViewPager2 pages = openFeed();
        // Taken while the first page is shown; findViewById returns the first barrage in the
        // fragment's view tree.
        View barrage = view(R.id.ll_danmaku_item);
        // in the hold after a line has risen, then in the pause after it has faded: the milk tea (no buyers, 28 less 20%)
        for (float moment : new float[] {1f, 0f}) {
            pages.setCurrentItem(0, false);
            // Waiting for full opacity first puts the animation at a known point. With moment 1
            // the second wait passes at once, in the hold; with moment 0 it waits for the fade.
            await(() -> barrage.getAlpha() == 1f);
            await(() -> barrage.getAlpha() == moment);
            // The swipe lands on goods with no buyers, so for 60 idle rounds the barrage must keep
            // alpha exactly 0.
            pages.setCurrentItem(3, false);
            for (int i = 0; i < 60; i++) {
                idle();
                assertEquals(0f, barrage.getAlpha(), 0f);
            }
            assertEquals("Milk tea", text(R.id.tv_goods_name));
        }
        // The action button shows the saving: 20% of 28 is 5.6.
        assertEquals("立省$5.6", text(R.id.tv_action_button));
    }

    @Test
    public void aLoggedOutFeedGroupBuyLogsInInsideTheQuickOrderAndOpensAGroup() throws Exception {
        ViewPager2 pages = openFeed();
        // Page 1 holds goods 1002 with a group buy, the goods the order below must contain.
        pages.setCurrentItem(1, false);
        idle();
        QuickOrderPopup quickOrder = quickOrder();
        // Logged out, the quick order opens on step 1, the mobile login.
        assertEquals(View.VISIBLE, quickOrder.findViewById(R.id.step1_container).getVisibility());

        ((EditText) quickOrder.findViewById(R.id.et_mobile)).setText("67000014");
        quickOrder.findViewById(R.id.btn_send_captcha).performClick();
        await(() -> "短信碼已發送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) quickOrder.findViewById(R.id.et_captcha)).setText(row("smsCodes", "mobile", "00853,67000014").getString("code"));
        quickOrder.findViewById(R.id.btn_next_1).performClick();
        await(() -> quickOrder.findViewById(R.id.step2_container).getVisibility() == View.VISIBLE);
        // Read once step 2 shows, when the login has made the member row.
        int memberId = row("members", "mobile", "67000014").getInt("memberId");

        quickOrder.findViewById(R.id.btn_next_2).performClick();
        await(() -> activity.getTopFragment() instanceof PayVendorFragment);
        // The member's latest order, made by step 2's next button.
        JSONObject order = row("orders", "memberId", memberId);
        assertEquals(1002, order.getJSONArray("goods").getJSONObject(0).getInt("commonId"));
        // a group of its own: no other member's order is in it
        int goId = order.getInt("goId");
        assertTrue(goId > 1);
        // Every order carrying this goId belongs to this member, so the group was opened for this
        // order alone.
        JSONArray orders = TestServer.db().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            assertTrue(orders.getJSONObject(i).optInt("goId") != goId || orders.getJSONObject(i).getInt("memberId") == memberId);
        }
    }

    @Test
    public void aFeedQuickOrderToAPickedAreaKeepsItsAreaOnTheMyPagesCard() throws Exception {
        // Bo: no address saved, and no other test reads his latest order
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        openFeed();
        QuickOrderPopup quickOrder = quickOrder();
        // Picking logistics delivery makes the next step ask for an address.
        quickOrder.findViewById(R.id.fl_order_way_logistics).performClick();
        quickOrder.findViewById(R.id.btn_next_2).performClick();
        // Waits for the step-2 answers before the area button is tapped.
        TestServer.awaitAnswers();
        quickOrder.findViewById(R.id.btn_select_area).performClick();
        idle();
        // The area popup is walked one level at a time, each pick opening the next level.
        for (String area : new String[]{"中國", "澳門", "氹仔"}) {
            pickRow(popup(AreaPopup.class), area);
        }
        ((EditText) quickOrder.findViewById(R.id.et_detail_address)).setText("孫逸仙大馬路9號");
        quickOrder.findViewById(R.id.btn_next_3).performClick();
        await(() -> activity.getTopFragment() instanceof PayVendorFragment);

        // Back to the main fragment, then the my tab, whose order card shows the latest order.
        Util.popToMainFragment(activity);
        idle();
        activity.findViewById(R.id.btn_tab_my).performClick();
        idle();
        // The my page is a child of MainFragment found by its class-name tag, not the activity's
        // top fragment.
        MyV2Fragment my = (MyV2Fragment) MainFragment.getInstance().getChildFragmentManager().findFragmentByTag(MyV2Fragment.class.getName());
        // The card's address is the last two picked levels joined by a space, followed directly by
        // the typed detail; the first level is left out.
        await(() -> my.getUserPageItemList().stream().anyMatch(item -> item.getUserPageOrder() != null
                && "澳門 氹仔孫逸仙大馬路9號".equals(item.getUserPageOrder().getReceiverAddress())));
    }

    /** The shown goods' quick order, its spec as the popup offers it. */
    private QuickOrderPopup quickOrder() {
        // The goods button opens the spec popup; confirming its default spec then opens the quick
        // order, returned as the topmost one or null.
        view(R.id.btn_goto_goods).performClick();
        await(() -> popup(SpecSelectPopup.class) != null);
        popup(SpecSelectPopup.class).findViewById(R.id.btn_ok).performClick();
        idle();
        return popup(QuickOrderPopup.class);
    }

    private void openGoods(int commonId, String name) {
        // The goods link takes the commonId as a string; the wait on the name avoids matching an
        // earlier page still on top.
        FtSkipManageKtKt.handleClickLink("goods", String.valueOf(commonId), 0, false, FromType.HOMECAROUSEL);
        await(() -> activity.getTopFragment() instanceof NewGoodsDetailFragment && name.equals(text(R.id.tv_goods_name)));
    }

    /** The feed as the home's "要優惠" opens it, its first goods shown. */
    private ViewPager2 openFeed() {
        // home_top is inflated only once the home tab is laid out, so the wait precedes the cast.
        await(() -> activity.findViewById(R.id.home_top) != null);
        ((HomeTopView) activity.findViewById(R.id.home_top)).getClConsult().performClick();
        await(() -> activity.getTopFragment() instanceof DouyinGroupFragment && "Almond cookies".equals(text(R.id.tv_goods_name)));
        return view(R.id.vp_list);
    }

    /** The last row of the stand-in's table whose field holds value. */
    private static JSONObject row(String table, String field, Object value) throws Exception {
        // Scans from the end, so the newest matching row wins. Both sides compare as strings:
        // memberId 1 matches the value "1" from optString. When nothing matches it throws
        // AssertionError rather than returning null.
        JSONArray rows = TestServer.db().getJSONArray(table);
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).optString(field))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + table + " row with " + field + " " + value);
    }

    /** How many of SKU goodsId member 1 has in the cart, as the server holds it. */
    private static int cartNum(int goodsId) throws Exception {
        // row throws if member 1 is missing; a member without a cart array gives 0, as does a SKU
        // not in it.
        JSONArray cart = row("members", "memberId", 1).optJSONArray("cart");
        for (int i = 0; cart != null && i < cart.length(); i++) {
            if (cart.getJSONObject(i).getInt("goodsId") == goodsId) {
                return cart.getJSONObject(i).getInt("buyNum");
            }
        }
        return 0;
    }

    private static View specButton(SpecSelectPopup spec, String name) {
        // Spec values are children of each row group; children that are not groups are skipped,
        // and every value is cast to TextView.
        ViewGroup specs = spec.findViewById(R.id.ll_spec_container);
        for (int i = 0; i < specs.getChildCount(); i++) {
            for (int j = 0; specs.getChildAt(i) instanceof ViewGroup && j < ((ViewGroup) specs.getChildAt(i)).getChildCount(); j++) {
                TextView button = (TextView) ((ViewGroup) specs.getChildAt(i)).getChildAt(j);
                if (name.contentEquals(button.getText())) {
                    return button;
                }
            }
        }
        throw new AssertionError("no spec value " + name);
    }

    /** The shown popup of that class over the activity, or null. */
    private <T extends BasePopupView> T popup(Class<T> type) {
        // Popups are children of the decor view; scanning from the last child returns the one
        // added most recently.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The top screen's view id (null while it has none). */
    private <T extends View> T view(int id) {
        View top = ((Fragment) activity.getTopFragment()).getView();
        // Null while the top fragment has no view yet, so polling conditions keep waiting instead
        // of throwing.
        return top == null ? null : top.findViewById(id);
    }

    private String text(int id) {
        TextView view = view(id);
        // Null when the view is missing, so name.equals(text(...)) in a wait is simply false.
        return view == null ? null : view.getText().toString();
    }
}
