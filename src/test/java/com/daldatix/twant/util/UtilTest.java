/*
 * Checks several app helpers under Robolectric: price and count formatting, the promotion-aware
 * goods price, per-member search history, the login gate for deferred jobs, and cart changes
 * against the local TestServer. The cart test starts the server and seeds tokens. It then sends
 * each change through addToCart, which pumps the main looper until the answered callback stores
 * the reply in cartAnswer. The After hook waits for any server answers still in flight, so one
 * test's requests cannot spill into the next.
 */
package com.daldatix.twant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.snailpad.easyjson.EasyJSONArray;
import cn.snailpad.easyjson.EasyJSONObject;

import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.login.ui.LoginActivity;
import com.daldatix.twant.mannager.AfterLoginCallBackMannagerKt;
import com.daldatix.twant.entity.SearchHistoryItem;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void pricesAndCountsAsTheListsShowThem() {
        // The second argument sets the format: 0 drops the trailing zero and gives "$10.5", while
        // 1 keeps two decimals and gives "$10.50".
        assertEquals("$10.5", StringUtil.formatPrice(10.50, 0));
        assertEquals("$10.50", StringUtil.formatPrice(10.5, 1));
        // Counts below 10000 stay plain digits. From 10000 they switch to 萬 with one decimal, and
        // 12999 gives 1.2萬 rather than 1.3萬, so the decimal is cut, not rounded.
        assertEquals("9999", Util.formatCount(9999));
        assertEquals("1萬", Util.formatCount(10000));
        assertEquals("1.2萬", Util.formatCount(12999));
        // With promotionState 1 and promotionType 1 the discountRate applies: appPriceMin 100 at
        // rate 8 gives 80.0, that is, rate / 10 of the price.
        EasyJSONObject goods = EasyJSONObject.generate("appPriceMin", 100, "promotionState", 1, "promotionType", 1,
                "discount", EasyJSONObject.generate("discountRate", 8));
        assertEquals(80.0, Util.getSpuPrice(goods), 1e-9);
        // With the promotion off, the price is the plain appPriceMin of 100.
        goods.set("promotionState", 0);
        assertEquals(100.0, Util.getSpuPrice(goods), 1e-9);
    }

    @Test
    public void searchHistoryKeepsTheNewestFirstEachKeywordOnceAndAtMostTen() {
        // Twelve keywords for member 1, two more than the history keeps, so k1 and k2 fall off the
        // end.
        for (int i = 1; i <= 12; i++) {
            SearchHistoryUtil.saveSearchHistory(1, "k" + i);
        }
        // Saving k5 again moves it to the front instead of adding a second copy. Member 2's
        // keyword goes into a separate history.
        SearchHistoryUtil.saveSearchHistory(1, "k5");
        SearchHistoryUtil.saveSearchHistory(2, "other");
        List<String> keywords = new ArrayList<>();
        for (SearchHistoryItem item : SearchHistoryUtil.loadSearchHistory(1)) {
            keywords.add(item.keyword);
        }
        assertEquals(java.util.Arrays.asList("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), keywords);

        // Clearing is per member: member 1 ends empty while member 2 keeps its one entry.
        SearchHistoryUtil.clearSearchHistory(1);
        assertEquals(0, SearchHistoryUtil.loadSearchHistory(1).size());
        assertEquals(1, SearchHistoryUtil.loadSearchHistory(2).size());
    }

    @Test
    public void aJobThatNeedsALoginOpensTheLoginPageFirst() {
        // With the tokens deleted, no member is signed in, so afterLogin must defer the job.
        TokenUtil.deleteTokens();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array, because a lambda cannot assign a captured local boolean.
        boolean[] ran = {false};
        // The job returns Unit.INSTANCE because afterLogin takes a Kotlin function returning Unit.
        AfterLoginCallBackMannagerKt.afterLogin(() -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ran[0]);
    }

    @Test
    public void goodsPutInTheCartAddUpInTheMembersCart() throws Exception {
        TestServer.start();
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");
        // Adds 2 of goods 1001. The reply's cartItemCount after this step is the baseline.
        int before = addToCart(() -> Util.changeCartContent(RuntimeEnvironment.getApplication(), 1001, 2, this::answered));
        // The batch form adds 1 of 1001 and 3 of 1002, so the count must rise by exactly 1 + 3 =
        // 4.
        int after = addToCart(() -> Util.changeCartContent(RuntimeEnvironment.getApplication(), EasyJSONArray.generate(
                EasyJSONObject.generate("goodsId", 1001, "buyNum", 1), EasyJSONObject.generate("goodsId", 1002, "buyNum", 3)), this::answered));
        assertEquals(before + 4, after);
        // The same count is also kept in Hawk under cart_item_count.
        assertEquals(after, (int) Hawk.get("cart_item_count", 0));
    }

    /**
     * The reply of the latest cart change. addToCart resets it to null, and answered sets it.
     */
    private Object cartAnswer;

    private void answered(Object data) {
        cartAnswer = data;
    }

    /**
     * Runs the change, then every 10 ms idles the main looper so the posted reply callback can
     * run. It stops when cartAnswer is set and fails after 10 seconds, then returns the reply's
     * cartItemCount.
     */
    private int addToCart(Runnable add) throws InterruptedException {
        cartAnswer = null;
        add.run();
        for (long end = System.currentTimeMillis() + 10_000; cartAnswer == null; Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((EasyJSONObject) cartAnswer).optInt("cartItemCount");
    }
}
