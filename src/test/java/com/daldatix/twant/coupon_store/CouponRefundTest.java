/*
 * Robolectric tests of the coupon-store refund flow over the StubServer: an apply with a picture,
 * cancelling from the detail screen, a refusal when no code is chosen, and removing one of three
 * uploaded pictures before submitting. @Before logs in with seeded tokens and launches
 * MainActivity. Each test starts its screen with Util.startFragment, drives it through views found
 * by id and child index, then checks both the texts shown and the refund record read back with
 * syncGet. texts gathers every visible text, so a check can look for a string anywhere on a
 * screen.
 */
package com.daldatix.twant.coupon_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatix.lib_net.model.CouponRefundInfo;
import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.constant.RequestCode;
import com.daldatix.twant.coupon_store.refund.ApplicationRefundFragment;
import com.daldatix.twant.coupon_store.refund.CouponRefundDetailFragment;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.widget.TwConfirmPopup;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Refunds of coupon-store coupons: the data-bound apply and detail screens over the backend stand-in's seeded order. */
@RunWith(RobolectricTestRunner.class)
public class CouponRefundTest {
    /**
     * Made anew for every test by launch().
     */
    private MainActivity activity;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        TestServer.start();
        // Set before the activity is built, so its first requests already carry the member's
        // token.
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void anApplyWithAPictureOpensTheRefundTheServerMadeBoundFromTheViewModel() throws Exception {
        // refundInfo() is built from the server's first seeded order item, so the codes offered
        // are that item's.
        ApplicationRefundFragment apply = ApplicationRefundFragment.Companion.newInstance(refundInfo());
        Util.startFragment(apply);
        idle();
        View form = apply.requireView();
        ViewGroup codes = form.findViewById(R.id.ll_coupon_list_container);
        assertTrue(texts(codes).contains("券碼：  8800001") && !texts(codes).contains("券碼：  8800003"));
        ((ViewGroup) codes.getChildAt(0)).getChildAt(2).performClick();
        idle();
        // The amount appears only after a code is picked; $25 is what the test expects for that
        // one code.
        assertTrue(texts(form).contains("$25"));
        ((ViewGroup) ((ViewGroup) form.findViewById(R.id.ll_reason_container)).getChildAt(0)).getChildAt(2).performClick();
        ((EditText) form.findViewById(R.id.et_refund_desc)).setText("Closed that day");

        // A real temp file gives the upload something to read; only that it uploads is checked,
        // not its content.
        File picture = File.createTempFile("proof", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Calls onActivityResult directly, as if the album had returned this file;
        // OPEN_ALBUM.ordinal() must match the request code the fragment checks.
        apply.onActivityResult(RequestCode.OPEN_ALBUM.ordinal(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload runs in the background, and getListUrl gains one id when the server answers.
        TestServer.await(() -> apply.getListUrl().size() == 1);
        form.findViewById(R.id.btn_commit).performClick();

        // Waits for the detail screen and for its bound status text, because the screen appears
        // before its data arrives.
        TestServer.await(() -> activity.getTopFragment() instanceof CouponRefundDetailFragment
                && texts(((CouponRefundDetailFragment) activity.getTopFragment()).requireView()).contains("退款中"));
        List<String> shown = texts(((CouponRefundDetailFragment) activity.getTopFragment()).requireView());
        // shown.toString() is the failure message, listing every visible text.
        assertTrue(shown.toString(), shown.contains("$25") && shown.contains("TC2025011500001"));
        // getOrderId of the detail screen is used as the refund id for the server lookup.
        JSONObject refund = refundOnServer(((CouponRefundDetailFragment) activity.getTopFragment()).getOrderId());
        assertEquals(1, refund.getJSONArray("refundPicList").length());
        assertEquals("8800001", refund.getString("codeList"));
        // The server must record refundStatus 1 on the picked code, the first entry of
        // extractCode.
        assertEquals(1, refund.getJSONObject("orderItem").getJSONArray("extractCode").getJSONObject(0).getInt("refundStatus"));
    }

    @Test
    public void aCancelledRefundLeavesItsDetailSayingItCanBeAskedAgainAndFreesItsCode() throws Exception {
        // The refund is made straight through syncPost instead of the form, so this test covers
        // only the detail screen.
        JSONObject made = new JSONObject(Api.syncPost("/tc/refund/apply",
                new JSONObject().put("orderItemId", 1).put("codeList", "8800002").put("refundReason", "Plans changed")));
        int id = made.getJSONObject("datas").getInt("id");
        CouponRefundDetailFragment detail = CouponRefundDetailFragment.Companion.newInstance(id);
        Util.startFragment(detail);
        idle();
        // Waits for the status text the test expects for a refund just made, which shows the data
        // has bound.
        TestServer.await(() -> texts(detail.requireView()).contains("退款中"));

        detail.requireView().findViewById(R.id.btn_cancel).performClick();
        // The popup is looked for in the decor view, where it is added over the window.
        TestServer.await(() -> popup(TwConfirmPopup.class) != null);
        assertEquals("取消後可再次發起退款", ((TextView) popup(TwConfirmPopup.class).findViewById(R.id.tv_title)).getText().toString());
        // The detail screen must already be closed when the popup shows.
        assertFalse(detail.isAdded());
        JSONObject refund = refundOnServer(id);
        // The server keeps status 3 for the cancelled refund, and code 8800002, at index 1, goes
        // back to 0, so it can be refunded again.
        assertEquals(3, refund.getInt("refundStatus"));
        assertEquals(0, refund.getJSONObject("orderItem").getJSONArray("extractCode").getJSONObject(1).getInt("refundStatus"));
    }

    @Test
    public void anApplyWithoutACodeIsRefusedWithTheServersReasonAndStaysOnTheForm() throws Exception {
        ApplicationRefundFragment apply = ApplicationRefundFragment.Companion.newInstance(refundInfo());
        Util.startFragment(apply);
        idle();
        // Submits with no code and no reason chosen.
        apply.requireView().findViewById(R.id.btn_commit).performClick();
        // The server's refusal reaches the user as a toast, and the wait ends when that exact text
        // is the latest toast.
        TestServer.await(() -> "請選擇要退款的券碼".equals(ShadowToast.getTextOfLatestToast()));
        // The form is still on top, so no detail screen was started.
        assertTrue(activity.getTopFragment() == apply);
    }

    @Test
    public void removingTheFirstOfThreePicturesSendsTheOtherTwo() throws Exception {
        // A second seeded member, whose data the form below loads.
        TokenUtil.setTokens("seed-token-3", "seed-refresh-3");
        // Here the form gets two numbers instead of a CouponRefundInfo, and its reason rows come
        // from the server; the wait for three rows shows they have bound.
        ApplicationRefundFragment apply = ApplicationRefundFragment.Companion.newInstance(2, 2);
        Util.startFragment(apply);
        idle();
        TestServer.await(() -> ((ViewGroup) apply.requireView().findViewById(R.id.ll_reason_container)).getChildCount() == 3);
        View form = apply.requireView();
        ((ViewGroup) ((ViewGroup) form.findViewById(R.id.ll_coupon_list_container)).getChildAt(0)).getChildAt(2).performClick();
        ((ViewGroup) ((ViewGroup) form.findViewById(R.id.ll_reason_container)).getChildAt(0)).getChildAt(2).performClick();
        // Pictures are uploaded one at a time, each awaited before the next, so getListUrl holds
        // their ids in the order they were picked.
        for (int i = 1; i <= 3; i++) {
            File picture = File.createTempFile("proof", ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            apply.onActivityResult(RequestCode.OPEN_ALBUM.ordinal(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // A copy of i, because a lambda may capture only effectively final variables.
            int uploaded = i;
            TestServer.await(() -> apply.getListUrl().size() == uploaded);
        }
        // A copy, so later changes to the fragment's list do not change ids.
        List<Integer> ids = new ArrayList<>(apply.getListUrl());
        // the newest picture stands first: the first one picked is the last row; its close button is the row's second view
        ViewGroup pictures = form.findViewById(R.id.ll_image_container);
        ((ViewGroup) pictures.getChildAt(2)).getChildAt(1).performClick();
        form.findViewById(R.id.btn_commit).performClick();

        TestServer.await(() -> activity.getTopFragment() instanceof CouponRefundDetailFragment);
        // Each entry of refundPicList is a URL ending in /files/ and an upload id, in the order
        // sent.
        JSONArray sent = refundOnServer(((CouponRefundDetailFragment) activity.getTopFragment()).getOrderId()).getJSONArray("refundPicList");
        assertEquals(2, sent.length());
        // The two kept pictures must arrive in pick order, the second and then the third, so
        // ids.get(0) is gone.
        assertTrue(sent.getString(0).endsWith("/files/" + ids.get(1)) && sent.getString(1).endsWith("/files/" + ids.get(2)));
    }

    /** What the coupon order screen hands the apply screen: the seeded order and the reasons offered. */
    private static CouponRefundInfo refundInfo() throws Exception {
        // The first tcOrderItems entry is taken from the server's data as JSON text, so the item
        // matches the seeded order exactly.
        String item = TestServer.db().getJSONArray("tcOrderItems").getJSONObject(0).toString();
        // The order id and sn are written to match the seed, and the two reasons give the form its
        // reason rows.
        String json = "{\"orderInfo\": {\"id\": 1, \"orderSn\": \"TC2025011500001\", \"itemList\": [" + item + "]},"
                + " \"refundReasonList\": [{\"id\": 1, \"reason\": \"Plans changed\"}, {\"id\": 2, \"reason\": \"Bought by mistake\"}]}";
        return new Gson().fromJson(json, CouponRefundInfo.class);
    }

    private static JSONObject refundOnServer(int id) throws Exception {
        // The refund record sits under datas, and syncGet blocks the test thread until it arrives.
        return new JSONObject(Api.syncGet("/tc/refund/" + id, null)).getJSONObject("datas");
    }

    private <T extends View> T popup(Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Unlike TestServer.popup, this walks from the first child, so the oldest overlay of the
        // class is found.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only visible views count, and a hidden ViewGroup hides all its children; texts come out
        // depth first.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
