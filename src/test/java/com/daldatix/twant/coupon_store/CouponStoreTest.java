/*
 * Drives the app's coupon screens in Robolectric against TestServer and checks both what each
 * screen shows and what the server's database holds afterwards. Each test calls launch with a
 * member number first. launch starts the server, stores that member's tokens and builds
 * MainActivity. The helpers then tap text found anywhere in the window, read the texts of the top
 * fragment's view and run the main looper between steps, while TestServer.await polls until a
 * screen has loaded. The @After hook waits on the server's outstanding answers before the next
 * test begins.
 */
package com.daldatix.twant.coupon_store;

import static com.daldatix.twant.coupon_store.CouponRefundTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.coupon_store.refund.ApplicationRefundFragment;
import com.daldatix.twant.coupon_store.refund.CouponRefundDetailFragment;
import com.daldatix.twant.entity.CouponCenterItem;
import com.daldatix.twant.fragment.CouponCenterFragment;
import com.daldatix.twant.mannager.FromType;
import com.daldatix.twant.mannager.FtSkipManageKtKt;
import com.daldatix.twant.util.TokenUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The coupon store from the app's start: buying a coupon, the member's coupon orders and refunds, the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class CouponStoreTest {
    /**
     * Set only by launch, so every test must call launch before any helper that reads the window
     * or the top fragment.
     */
    private MainActivity activity;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void aCouponFromItsLinkIsBoughtThroughConfirmOrderAndMpayToAnUnpaidResult() throws Exception {
        launch(3);
        // Read before buying so the drop can be checked: one tap on "+" makes the quantity two, so
        // stock must fall by exactly 2.
        int stock = TestServer.db().getJSONArray("tcGoods").getJSONObject(0).getInt("stock");
        FtSkipManageKtKt.handleClickLink("coupon", "{\"goodsId\": 1}", 0, false, FromType.DEFAULT);
        TestServer.await(() -> top() instanceof CouponStoreDetailFragment && shown().contains("Tea for two"));
        assertTrue(shown().toString(), shown().contains("30 天内有效") && shown().contains("12 Rua da Praia, Macau"));
        click("Buy now");
        TestServer.await(() -> top() instanceof CouponConfirmOrderFragment && shown().contains("$25"));
        // The total doubling from $25 to $50 is the sign that the quantity became 2 before the
        // order is placed.
        click("+");
        TestServer.await(() -> shown().contains("$50"));
        click("Buy now");

        TestServer.await(() -> top() instanceof CouponPayResultFragment && shown().contains("支付失敗") && shown().contains("$25"));
        // last picks the row this purchase appended; its memberId of 3 matches the tokens set by
        // launch(3).
        JSONObject order = last(TestServer.db().getJSONArray("tcOrders"));
        assertEquals(3, order.getInt("memberId"));
        assertEquals(10, order.getInt("orderStatus"));
        // One extraction code per coupon bought, so two for a quantity of two.
        assertEquals(2, last(TestServer.db().getJSONArray("tcOrderItems")).getJSONArray("extractCode").length());
        assertEquals(stock - 2, TestServer.db().getJSONArray("tcGoods").getJSONObject(0).getInt("stock"));
    }

    @Test
    public void theOrderListedOpensItsDetailWithItsCodesAndTheRefundFormLoadedByIds() throws Exception {
        launch(1);
        openFromDebugList("CouponOrderListFragment");
        TestServer.await(() -> top() instanceof CouponOrderListFragment && shown().contains("已支付") && shown().contains("Tea for two"));
        click("Tea for two");
        TestServer.await(() -> top() instanceof CouponOrderDetailFragment && shown().contains("券碼：8800003  已使用"));
        assertTrue(shown().contains("TC2025011500001"));
        click("申請退款");

        // Three rows in the reason list mark the form's data as loaded; the code list is read only
        // after that.
        TestServer.await(() -> top() instanceof ApplicationRefundFragment
                && ((ViewGroup) view().findViewById(R.id.ll_reason_container)).getChildCount() == 3);
        // Rebuilds the expected list from the first order item's codes, using the same status and
        // refundStatus filter and the same label with two spaces after the colon. The assertion
        // therefore checks both which codes the form offers and their order.
        List<String> refundable = new ArrayList<>();
        JSONArray codes = TestServer.db().getJSONArray("tcOrderItems").getJSONObject(0).getJSONArray("extractCode");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).getInt("status") != 2 && codes.getJSONObject(i).getInt("refundStatus") == 0) {
                refundable.add("券碼：  " + codes.getJSONObject(i).getString("code"));
            }
        }
        assertEquals(refundable, texts(view().findViewById(R.id.ll_coupon_list_container)));
        assertTrue(texts(view().findViewById(R.id.ll_reason_container)).contains("Store closed"));
    }

    @Test
    public void theRefundListShowsARefundWhoseDetailIsOpaqueWithItsTimeline() throws Exception {
        launch(3);
        // Stops at the first code of the second order item whose refundStatus is 0.
        String code = null;
        JSONArray codes = TestServer.db().getJSONArray("tcOrderItems").getJSONObject(1).getJSONArray("extractCode");
        for (int i = 0; code == null; i++) {
            code = codes.getJSONObject(i).getInt("refundStatus") == 0 ? codes.getJSONObject(i).getString("code") : null;
        }
        // Applies for the refund directly through Api, so a refund with a server-chosen refundSn
        // exists before the list is opened.
        String refundSn = new JSONObject(Api.syncPost("/tc/refund/apply", new JSONObject().put("orderItemId", 2)
                .put("codeList", code).put("refundReason", "Store closed"))).getJSONObject("datas").getString("refundSn");
        openFromDebugList("CouponOrderListFragment");
        TestServer.await(() -> top() instanceof CouponOrderListFragment);
        click("退款");
        TestServer.await(() -> shown().contains(refundSn + "  退款中"));
        click(refundSn + "  退款中");

        TestServer.await(() -> top() instanceof CouponRefundDetailFragment && shown().contains("商家審核"));
        // Three rows in the timeline; a ColorDrawable alpha of 255 means the background is fully
        // opaque.
        assertEquals(3, ((RecyclerView) view().findViewById(R.id.rv_refund)).getChildCount());
        assertEquals(255, ((ColorDrawable) view().getBackground()).getAlpha());
        ((Title) view().findViewById(R.id.title)).getTitlebarLeft().performClick();
        idle();
        assertTrue(top() instanceof CouponOrderListFragment);
    }

    @Test
    public void theCouponCentreShowsEachOfItsCouponsOnceOverTwoPages() throws Exception {
        launch(1);
        FtSkipManageKtKt.handleClickLink("voucherCenter", "", 0, false, FromType.DEFAULT);
        TestServer.await(() -> top() instanceof CouponCenterFragment && ((CouponCenterFragment) top()).getCurrPage() == 1);
        CouponCenterFragment centre = (CouponCenterFragment) top();
        // Scrolling to the last loaded item is what the test expects to bring in the second page,
        // which currPage reaching 2 marks.
        centre.getRvList().scrollToPosition(centre.getAdapter().getItemCount() - 1);
        TestServer.await(() -> centre.getCurrPage() == 2);

        List<String> shown = new ArrayList<>();
        for (CouponCenterItem item : centre.getCouponCenterItemList()) {
            // Only items of view type 3 are collected, by their searchSn.
            if (item.getItemViewType() == 3) {
                shown.add(item.getSearchSn());
            }
        }
        // The first check catches a coupon that is lost or added; the second catches a repeat. For
        // example, with 26 coupons on the server, one coupon shown on both pages and another
        // missing would still give 26 entries but only 25 distinct ones.
        assertEquals(TestServer.db().getJSONArray("coupons").length(), shown.size());
        assertEquals(26, new HashSet<>(shown).size());
    }

    private void launch(int member) {
        TestServer.start();
        // Tokens are stored before the activity is built, so MainActivity starts signed in as that
        // member.
        TokenUtil.setTokens("seed-token-" + member, "seed-refresh-" + member);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void openFromDebugList(String entry) {
        activity.showDebugIcon();
        click("Debug");
        click(entry);
    }

    /** Taps the shown text (in the screens or a popup over them). */
    private void click(String text) {
        // Searches from the decor view, so text in a popup over the screens is found as well. A
        // missing text fails with the text as its message.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    /** The view showing the text, or the nearest clickable view holding it. */
    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree from the match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are tried in order and the first match wins. A match coming back from a child
        // is replaced by this view only if this view is clickable and the match is not. For
        // example, a plain TextView inside a clickable row inside a clickable list returns the
        // row.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found.isClickable() || !view.isClickable() ? found : view;
            }
        }
        return null;
    }

    private List<String> shown() {
        return texts(view());
    }

    private View view() {
        // requireView throws while the top fragment has no view yet.
        return top().requireView();
    }

    private Fragment top() {
        return (Fragment) activity.getTopFragment();
    }

    private static JSONObject last(JSONArray rows) throws Exception {
        // The newest row; an empty array makes getJSONObject(-1) throw, failing the test.
        return rows.getJSONObject(rows.length() - 1);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
