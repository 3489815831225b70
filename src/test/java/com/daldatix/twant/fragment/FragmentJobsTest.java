/*
 * Runs the app's fragment screens inside MainActivity against TestServer, and checks both what
 * they show and what the server then holds. The screens covered are the goods page and its
 * favourite toggle, the my page and its more menu, an evaluation screen across a device turn, the
 * H5 page's JavaScript bridge with its pay hand-off, and the short-video feed. Before each test,
 * launch starts the server, sets a member's tokens and builds the activity; after each test,
 * awaitAnswers waits for the server's open answers. Frames are paused, so the screens move only
 * through await and idle, which advance the main looper's clock in 50 ms steps.
 */
package com.daldatix.twant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.config.Config;
import com.daldatix.twant.constant.EBMessageType;
import com.daldatix.twant.entity.EBMessage;
import com.daldatix.twant.entity.UserPageItem;
import com.daldatix.twant.mannager.FromType;
import com.daldatix.twant.mannager.FtSkipManageKtKt;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;

import com.selbelix.taifung.ui.LauncherActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

/** The fragment screens' jobs through the backend stand-in: goods page, my page, H5 bridge (and its pay hand-off), short-video feed. */
@RunWith(RobolectricTestRunner.class)
public class FragmentJobsTest {
    /**
     * Kept so the rotation test can save and destroy this activity by hand.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs after every test, so answers still in flight finish before the next test's launch.
     */
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        TestServer.start();
        // The member every test starts as; tests that need another member, or none, set or delete
        // tokens themselves.
        TokenUtil.setTokens("seed-token-3", "seed-refresh-3");
        // the screens' labels pulse for ever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so the tab bar is in place
        // when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void goodsPageShowsTheServersGoodsAndItsFavouriteTogglePersists() {
        // Opens goods 1002 through the same link handler a home carousel tap uses.
        FtSkipManageKtKt.handleClickLink("goods", "1002", 0, false, FromType.HOMECAROUSEL);
        await(() -> shows(activity.findViewById(R.id.tv_goods_name), "Egg tarts"));
        // The member starts without this goods as a favourite, so the first tap adds it and the
        // second removes it.
        assertEquals(0, favorite(1002));
        // the count holds other members' favourites too (other tests share the server)
        String count = ((TextView) activity.findViewById(R.id.tv_goods_favorite)).getText().toString();

        activity.findViewById(R.id.btn_switch_favorite).performClick();
        // The count is parsed and bumped, e.g. "4" must become "5", and favorite() must then
        // report 1 from the server.
        await(() -> shows(activity.findViewById(R.id.tv_goods_favorite), String.valueOf(Integer.parseInt(count) + 1)));
        assertEquals(1, favorite(1002));
        activity.findViewById(R.id.btn_switch_favorite).performClick();
        // The second tap must bring back the exact text read before.
        await(() -> shows(activity.findViewById(R.id.tv_goods_favorite), count));
        assertEquals(0, favorite(1002));
    }

    @Test
    public void myTabShowsTheMember() {
        activity.findViewById(R.id.btn_tab_my).performClick();
        await(() -> shows(activity.getWindow().getDecorView(), "Cai"));
    }

    @Test
    public void theMyPageOfTheNextMemberToLogInShowsOnlyTheirOwnStores() {
        // Tokens are switched before the my tab is first opened, so its first load is for this
        // member, who bought at two stores.
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1"); // Ana bought at Bo's Bakery and Lin Tea House
        activity.findViewById(R.id.btn_tab_my).performClick();
        idle();
        // MyV2Fragment is looked up in MainFragment's child manager under its class name as tag.
        MyV2Fragment my = (MyV2Fragment) MainFragment.getInstance().getChildFragmentManager().findFragmentByTag(MyV2Fragment.class.getName());
        RecyclerView rows = my.requireView().findViewById(R.id.rv_list);
        await(() -> storesShown(my, rows, "Lin Tea House"));

        TokenUtil.setTokens("seed-token-3", "seed-refresh-3"); // Cai bought at Bo's Bakery only
        // This message stands for coming back from the login page, which makes the my page load
        // again for the new member.
        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_RETURN_FROM_LOGIN_PAGE, null);
        // Also requires a row with exactly one store, so a stale two-store row left from the first
        // member cannot pass.
        await(() -> my.getUserPageItemList().stream().anyMatch(item -> item.getUserPageFavStore().size() == 1)
                && storesShown(my, rows, "Bo's Bakery"));
        // the second slot, which showed Ana's other store, shows nothing
        assertEquals(View.INVISIBLE, rows.findViewById(R.id.ll_store_2).getVisibility());
    }

    /** Whether the my page's row of stores bought at, scrolled to, shows store. */
    private static boolean storesShown(MyV2Fragment my, RecyclerView rows, String store) {
        // Each favourite-store row is scrolled to and idled so the RecyclerView binds it before
        // the text check.
        for (int i = 0; i < my.getUserPageItemList().size(); i++) {
            if (my.getUserPageItemList().get(i).getItemViewType() == UserPageItem.ITEM_TYPE_FAV_STORE) {
                rows.scrollToPosition(i);
                idle();
            }
        }
        return TestServer.shows(rows, store);
    }

    /** The my tab, then its more button. */
    private void openMyMore() {
        activity.findViewById(R.id.btn_tab_my).performClick();
        // await rather than idle: the more button exists only once the my tab's view is built.
        await(() -> activity.findViewById(R.id.btn_more) != null);
        activity.findViewById(R.id.btn_more).performClick();
        idle();
    }

    @Test
    public void myMoresLogisticsButtonOpensTheLogisticsScreen() {
        openMyMore();
        activity.findViewById(R.id.btn_my_logistics).performClick();
        idle();
        assertEquals(SendPackageFragment.class, activity.getTopFragment().getClass());
    }

    @Test
    public void myMoresWalletOpensTheWalletSetupEachTimeForAMemberWithoutAWallet() {
        openMyMore();
        // Two rounds, so the second tap must open the wallet setup again for a member who still
        // has no wallet.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.want_pay_wallet).performClick();
            await(() -> activity.getTopFragment() instanceof ResetPasswordFragment);
            activity.onBackPressed();
            await(() -> activity.getTopFragment() instanceof MyMoreFragment);
        }
    }

    @Test
    public void theGoodsOfAnOrderBeingEvaluatedStayWhenTheDeviceTurns() {
        activity.findViewById(R.id.btn_tab_my).performClick(); // Cai's order of almond cookies is completed
        // Waits for the order button to carry that label before tapping it.
        await(() -> activity.findViewById(R.id.btn_pay_order) != null
                && "發布說說".contentEquals(((TextView) activity.findViewById(R.id.btn_pay_order)).getText()));
        activity.findViewById(R.id.btn_pay_order).performClick();
        idle();
        assertEquals(GoodsEvaluationFragment.class, activity.getTopFragment().getClass());
        // the device turns (by hand: recreate() wants the new window laid out, and this class's frames wait for the clock)
        Bundle state = new Bundle();
        // Steps in the order a rotation takes, so the Bundle holds what onSaveInstanceState wrote,
        // including GoodsEvaluationFragment's goods list.
        controller.pause().stop().saveInstanceState(state).destroy();
        // The field is pointed at the rebuilt activity so later lookups reach the new screen.
        activity = Robolectric.buildActivity(MainActivity.class).create(state).start().restoreInstanceState(state).postCreate(state)
                .resume().visible().get();
        idle();
        // The rebuilt fragment gets its goods only from the saved state, so this name proves the
        // list survived.
        assertTrue(shows(((GoodsEvaluationFragment) activity.getTopFragment()).requireView(), "Almond cookies"));
    }

    @Test
    public void h5BridgeAnswersThePagesCalls() throws Exception {
        H5MainFragment h5 = H5MainFragment.newInstance();
        // Idling lets the fragment transaction run so the DWebView exists and its bridge is
        // registered.
        Util.startFragment(h5);
        idle();
        DWebView web = h5.requireView().findViewById(R.id.web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        // The page's script calls call(method, args); setAccessible lets reflection invoke it even
        // if the bridge's class is not public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);

        // A synchronous call returns a JSON string at once, its data field holding the method's
        // answer.
        JSONObject syn = new JSONObject((String) call.invoke(bridge, "testSyn", "{\"data\":\"hi\"}"));
        assertEquals("hi［syn call］", syn.getString("data"));

        // The _dscbstub field names the page's callback; the answer arrives later as evaluated
        // JavaScript once the looper runs.
        call.invoke(bridge, "readyAsync", "{\"data\":null,\"_dscbstub\":\"cb\"}");
        idle();
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The quotes are escaped because the answer's JSON sits inside the script as a string.
        assertTrue(script, script.contains("window[\"cb\"]") && script.contains("\\\"device\\\":\\\"android\\\""));

        // a tfpay order goes to the payment SDK's screen with the order's id and the merchant's number
        call.invoke(bridge, "paySync", "{\"data\":{\"payType\":\"tfpay\",\"payId\":\"7\",\"payData\":{\"tx_uuid\":\"tx-1\",\"notify_url\":\"n\"}}}");
        // paySync must start the activity at once, with no looper run in between.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), pay.getComponent().getClassName());
        // payData's tx_uuid is passed on as the uuid extra.
        assertEquals("tx-1", pay.getStringExtra("uuid"));
        assertEquals(Config.TAIFUNG_PAY_MER_CUST_NO, pay.getStringExtra("merCustNo"));
    }

    @Test
    public void videoFeedShowsItsFirstGoodsAndLoopsItsBarrage() {
        TokenUtil.deleteTokens();
        Util.startFragment(DouyinGroupFragment.newInstance());
        await(() -> shows(activity.findViewById(R.id.tv_goods_name), "Almond cookies"));
        assertTrue(shows(activity.findViewById(R.id.ll_danmaku_item), "Cai 剛剛下單了"));

        // the barrage rises in, fades out, and rises in again
        View barrage = activity.findViewById(R.id.ll_danmaku_item);
        // In this order, a one-shot animation would fail the third wait.
        await(() -> barrage.getAlpha() == 1f);
        await(() -> barrage.getAlpha() == 0f);
        await(() -> barrage.getAlpha() > 0.5f);
    }

    /** Whether the member holds the goods as a favourite, as the server says. */
    private static int favorite(int commonId) {
        try {
            // Reads datas.spuVo.isFavorite as the int the tests compare with 0 and 1.
            return new JSONObject(Api.syncGet("/goods/detail/" + commonId, null)).getJSONObject("datas").getJSONObject("spuVo").getInt("isFavorite");
        } catch (JSONException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Whether a TextView under view holds text. */
    static boolean shows(View view, String text) {
        // Whole text only: "5" does not match "15".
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

    /** Moves the clock on until the stand-in's answers and the screen's timers make condition true. */
    static void await(BooleanSupplier condition) {
        // The limit is 20 s of wall time; a condition already true costs no clock time.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("not shown in time");
            }
            idle();
        }
    }

    /**
     * Moves the main looper's clock 50 ms and runs each task due by then, frames included; without
     * moving the clock, delayed tasks and paused frames would never run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
