/*
 * Drives the seller home with TestServer answering. Before each test, member 2's seed tokens are
 * installed and the my tab is opened; once the seller button shows, the seller home is pushed and
 * its first answers are awaited. Tests then tap the home's texts or feed the scan button a capture
 * result, and check popups, toasts and rows of the server's database. Some tests switch to member
 * 4's tokens to buy, cancel or refund through Api's synchronous calls, and switch back before
 * scanning, since scans are made as member 2.
 */
package com.daldatix.twant.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.seller.fragment.SellerHomeFragment;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.widget.CancelAfterVerificationListPopup;
import com.daldatix.twant.widget.TakeCodeOrderInfoPopup;
import com.daldatix.twant.widget.TwConfirmPopup;
import com.daldatix.twant.widget.VerificationResultPopup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller's home as the seller Bo (store 11) opens it: my tab, then the seller button. */
@RunWith(RobolectricTestRunner.class)
public class SellerHomeTest {
    private MainActivity activity;
    private SellerHomeFragment seller;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void openSellerHome() throws Exception {
        TestServer.start();
        // Tokens are set before MainActivity is built, so the app starts with member 2's session.
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_tab_my).performClick();
        idle();
        View sellerButton = activity.findViewById(R.id.btn_goto_seller);
        // The seller button is waited for rather than assumed, as the my tab's data comes from the
        // server.
        TestServer.await(() -> sellerButton.getVisibility() == View.VISIBLE);
        sellerButton.performClick();
        idle();
        seller = (SellerHomeFragment) activity.getTopFragment();
        // Every test starts with the seller home's own requests answered.
        TestServer.awaitAnswers();
    }

    @Test
    public void theSwitchShowsTheStoresStateAndTogglesItOnTheServer() throws Exception {
        int state = store(11).getInt("state");
        // The store's state indexes the label now shown: with state 1 the switch shows Store open,
        // tapping it should show Store closed, and the stores table should then hold state 0.
        String[] labels = {"Store closed", "Store open"};
        tap(labels[state]);
        TestServer.await(() -> shown(labels[1 - state]) != null);
        assertEquals(1 - state, store(11).getInt("state"));
    }

    @Test
    public void aTakeCodeOpensTheVerificationListAndVerifyingCountsDownOnTheServer() throws Exception {
        int left = takeOrderLine(4).getInt("ifoodmacauCount");
        scan("tw:verificate:2000000004");
        CancelAfterVerificationListPopup list = TestServer.popup(activity, CancelAfterVerificationListPopup.class);
        RecyclerView rows = (RecyclerView) ((ViewGroup) list.findViewById(R.id.fl_my_container)).getChildAt(0);
        // A RecyclerView creates its row views only in a layout pass, so it is measured and laid
        // out by hand, 1080 px wide and at most 2000 tall, before its first row is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.getChildAt(0).findViewById(R.id.btn_cancel_after_verification).performClick();

        TestServer.await(() -> TestServer.popup(activity, VerificationResultPopup.class) != null);
        VerificationResultPopup result = TestServer.popup(activity, VerificationResultPopup.class);
        assertEquals("成功核銷1張券", text(result, R.id.tv_verification_count));
        // One verification takes one from the order line's count, e.g. 3 becomes 2.
        assertEquals(left - 1, takeOrderLine(4).getInt("ifoodmacauCount"));
        result.findViewById(R.id.btn_ok).performClick();
        idle();
        // The list stays open only while coupons remain: with left 2, one is still left and the
        // popup stays; with left 1, it is gone.
        assertEquals(left > 1, TestServer.popup(activity, CancelAfterVerificationListPopup.class) != null);
    }

    @Test
    public void anExchangeCodeIsRedeemedOnceAndRefusedTheSecondTime() throws Exception {
        String code = unusedExchangeCode();
        scan(code);
        TwConfirmPopup confirm = TestServer.popup(activity, TwConfirmPopup.class);
        assertEquals("確定核銷", text(confirm, R.id.tv_title));
        confirm.findViewById(R.id.btn_yes).performClick();
        TestServer.await(() -> "核銷成功".equals(ShadowToast.getTextOfLatestToast()));

        // Scanning the same code again must give the refusal toast and no confirm popup.
        scan(code);
        TestServer.await(() -> "券已使用，不可使用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestServer.popup(activity, TwConfirmPopup.class));
    }

    @Test
    public void codesOfAnUnpaidAndOfACancelledOrderAreRefusedAsUnknown() throws Exception {
        TokenUtil.setTokens("seed-token-4", "seed-refresh-4");
        // Two identical purchases by member 4 give one order that stays unpaid and one that is
        // then cancelled.
        JSONObject buy = new JSONObject().put("goodsId", 1).put("num", 1);
        int unpaid = new JSONObject(Api.syncPost("/tc/buy/step2", buy)).getJSONObject("datas").getInt("orderId");
        int cancelled = new JSONObject(Api.syncPost("/tc/buy/step2", buy)).getJSONObject("datas").getInt("orderId");
        Api.syncPut("/tc/order/cancel/" + cancelled, null);
        // Back to the seller's tokens, as the scans below are made as member 2.
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        for (int orderId : new int[]{unpaid, cancelled}) {
            // Resetting toasts keeps the first order's refusal from satisfying the second order's
            // wait at once.
            ShadowToast.reset();
            scan(firstCode(orderId));
            TestServer.await(() -> "券碼不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(TestServer.popup(activity, TwConfirmPopup.class));
        }
    }

    @Test
    public void aCodeUnderARunningRefundIsRefusedAsBeingRefunded() throws Exception {
        String code = unusedExchangeCode();
        TokenUtil.setTokens("seed-token-4", "seed-refresh-4");
        // member 4's seeded coupon of store 11 (item 3) holds it
        Api.syncPost("/tc/refund/apply", new JSONObject().put("orderItemId", 3).put("codeList", code).put("refundReason", "Plans changed"));
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        scan(code);
        TestServer.await(() -> "券退款中，不可使用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestServer.popup(activity, TwConfirmPopup.class));
    }

    @Test
    public void anotherStoresTakeCodeShowsItsOrderNumber() throws Exception {
        scan("tw:verificate:2000000002");
        // The order number shown is 2000000002; that order is not store 11's, and its take code
        // opens the order-info popup instead of the verification list.
        assertEquals("訂單編號：2000000002", text(TestServer.popup(activity, TakeCodeOrderInfoPopup.class), R.id.tv_orders_sn));
    }

    /** Taps the seller home's scan button and answers the capture screen with code; waits for the answers. */
    private void scan(String code) throws Exception {
        tap("掃一掃");
        // The scan button starts the capture screen for a result; its recorded intent is answered
        // with RESULT_OK and extras carrying code.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", code));
        TestServer.awaitAnswers();
    }

    private void tap(String text) {
        View view = shown(text);
        assertNotNull("not shown: " + text, view);
        view.performClick();
        idle();
    }

    /** The shown TextView of the seller's home showing text, or null. */
    private TextView shown(String text) {
        // Looks only at the direct children of fl_content's first child, each cast to TextView; a
        // child of another type would throw ClassCastException.
        ViewGroup content = seller.requireView().findViewById(R.id.fl_content);
        ViewGroup views = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < views.getChildCount(); i++) {
            if (text.contentEquals(((TextView) views.getChildAt(i)).getText())) {
                return (TextView) views.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // Reads a TextView by id under parent; a missing id gives a NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static JSONObject store(int storeId) throws Exception {
        JSONArray stores = TestServer.db().getJSONArray("stores");
        for (int i = 0; i < stores.length(); i++) {
            if (stores.getJSONObject(i).getInt("storeId") == storeId) {
                return stores.getJSONObject(i);
            }
        }
        throw new AssertionError("no store " + storeId);
    }

    private static JSONObject takeOrderLine(int ordersId) throws Exception {
        JSONArray orders = TestServer.db().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("ordersId") == ordersId) {
                // Only the order's first goods line is returned.
                return orders.getJSONObject(i).getJSONArray("goods").getJSONObject(0);
            }
        }
        throw new AssertionError("no order " + ordersId);
    }

    /** A 9-digit exchange code of a coupon store 11 sold, neither used nor refunded (an unpaid order's codes have no status). */
    private static String unusedExchangeCode() throws Exception {
        JSONArray items = TestServer.db().getJSONArray("tcOrderItems");
        for (int i = 0; i < items.length(); i++) {
            JSONArray codes = items.getJSONObject(i).getJSONArray("extractCode");
            for (int j = 0; j < codes.length(); j++) {
                JSONObject code = codes.getJSONObject(j);
                // status 0 is required through optInt, with -1 standing for a missing status, so
                // codes without a status, like those of unpaid orders, never qualify.
                if (items.getJSONObject(i).getInt("storeId") == 11 && code.getString("code").length() == 9
                        && code.optInt("status", -1) == 0 && code.getInt("refundStatus") == 0) {
                    return code.getString("code");
                }
            }
        }
        throw new AssertionError("no unused exchange code");
    }

    /** The first code of the coupon bought in tc order orderId. */
    private static String firstCode(int orderId) throws Exception {
        JSONArray items = TestServer.db().getJSONArray("tcOrderItems");
        // The loop has no bound: when no item has orderId, the index runs past the array and
        // getJSONObject throws JSONException.
        for (int i = 0; ; i++) {
            if (items.getJSONObject(i).getInt("orderId") == orderId) {
                return items.getJSONObject(i).getJSONArray("extractCode").getJSONObject(0).getString("code");
            }
        }
    }

    private static void idle() {
        // Runs the main-looper tasks due now without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
