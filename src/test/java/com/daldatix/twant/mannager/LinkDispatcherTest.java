/*
 * Checks that in-app links and scanned QR codes open the right fragment on MainActivity's stack
 * with the right arguments. handleClickLink and handleQRCodeResult are called directly, the main
 * looper is idled, and assertTop compares the top fragment's class and the text of its
 * tv_arguments view, one name: value line per argument.
 */
package com.daldatix.twant.mannager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.fragment.PostDetailFragment;
import com.daldatix.twant.fragment.SearchResultFragment;
import com.daldatix.twant.fragment.ShopMainFragment;
import com.daldatix.twant.fragment.TitledFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkDispatcherTest {
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void aLinkOpensItsScreenOnTheMainStack() throws Exception {
        MainActivity activity = launch();
        FtSkipManageKtKt.handleClickLink("store", new JSONObject("{\"storeId\":5,\"initialTab\":1}"), 0, false, FromType.HOMECAROUSEL);
        idle();
        // The store link's JSON shows up as storeId 5 and initialTab 1, with from: 0 beside them.
        assertTop(activity, ShopMainFragment.class, "from: 0\ninitialTab: 1\nstoreId: 5");

        FtSkipManageKtKt.handleClickLink("postId", "7", 0, false, FromType.DEFAULT);
        idle();
        assertTop(activity, PostDetailFragment.class, "postId: 7");

        FtSkipManageKtKt.handleClickLink("storeSearch", "bakery", 0, false, FromType.DEFAULT);
        idle();
        // A bare keyword becomes a STORE search whose paramsJson wraps it as keyword.
        assertTop(activity, SearchResultFragment.class, "paramsJson: {\"keyword\":\"bakery\"}\nsearchType: STORE");
    }

    @Test
    public void aScannedStoreUrlOpensTheStoreAndAnAppUrlTheLinkTheServerNames() throws Exception {
        TestServer.start();
        MainActivity activity = launch();
        QrCodeHandleManageKt.handleQRCodeResult(activity, scanned("https://www.twant.com/web/store/11"));
        idle();
        // Unlike the link above, the scanned store URL names no tab, and the screen shows
        // initialTab 0.
        assertTop(activity, ShopMainFragment.class, "from: 0\ninitialTab: 0\nstoreId: 11");

        QrCodeHandleManageKt.handleQRCodeResult(activity, scanned("https://www.twant.com/web/post/201"));
        // Opening the post waits on an answer from TestServer that arrives on another thread, so
        // the loop idles for up to 10 s of real time; on timeout, assertTop fails on the class.
        for (long end = System.currentTimeMillis() + 10_000; !(activity.getTopFragment() instanceof PostDetailFragment)
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        assertTop(activity, PostDetailFragment.class, "postId: 201");
    }

    private static Intent scanned(String text) {
        // The extras match a scanner result: result_type 1, with the scanned text in
        // result_string.
        return new Intent().putExtra("result_type", 1).putExtra("result_string", text);
    }

    private static void assertTop(MainActivity activity, Class<?> screen, String arguments) {
        // The cast requires every screen a link opens here to be a TitledFragment.
        TitledFragment top = (TitledFragment) activity.getTopFragment();
        assertEquals(screen, top.getClass());
        assertEquals(arguments, ((TextView) top.requireView().findViewById(R.id.tv_arguments)).getText().toString());
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
