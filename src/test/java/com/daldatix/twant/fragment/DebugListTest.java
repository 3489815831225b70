/*
 * Opens screens that only the app's debug list reaches and checks them on TestServer's data, along
 * with the share paths that end in the Facebook SDK's dialog. Before each test, member 3's tokens
 * are set and MainActivity is built. open brings up the Debug label from the circle tab if it is
 * not on screen yet, then taps an entry in its popup list. Shares are read from the activities
 * Robolectric records as started for result, and assertSharedToFacebook consumes each one so every
 * share is read once. Web pages are checked by the URL the web view loaded and by fetching that
 * URL to read its heading.
 */
package com.daldatix.twant.fragment;

import static com.daldatix.twant.TestServer.await;
import static com.daldatix.twant.TestServer.find;
import static com.daldatix.twant.TestServer.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.appserver.CaptureActivity;
import com.daldatix.twant.circlev2.CircleV2Fragment;
import com.daldatix.twant.config.Config;
import com.daldatix.twant.coupon_store.CouponConfirmOrderFragment;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.widget.OpenUrlPopup;
import com.daldatix.twant.widget.SharePopup;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.lxj.xpopup.core.CenterListPopupView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import wendu.dsbridge.DWebView;

/** The parts that only the debug list opens, on the stand-in's data, and the Facebook shares. */
@RunWith(RobolectricTestRunner.class)
public class DebugListTest {
    /**
     * Built anew in launch before every test.
     */
    private MainActivity activity;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        TestServer.start();
        TokenUtil.setTokens("seed-token-3", "seed-refresh-3");
        // a device grants the manifest's INTERNET at install (the Facebook SDK checks it); Robolectric grants nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theDebugListOpensEachPartOnTheStandInsData() throws Exception {
        open("PositionRecommendationFragment");
        await(() -> shows(top(), "Barista") && shows(top(), "Pastry cook"));

        open("InvitationRewardFragment");
        await(() -> shows(top(), "邀請好友得20元優惠券"));
        // The invite share must start the SDK's dialog directly, with the member's invite link as
        // its link parameter.
        top().findViewById(R.id.btn_sns_facebook).performClick();
        assertSharedToFacebook(Config.BASE_URL + "/web/invite/u10003");

        open("JoinMemberFragment");
        await(() -> activity.getTopFragment() instanceof JoinMemberFragment);
        assertTrue(shows(top(), "年度會員"));
        // Counting rows first lets the new row be found at the old length: with 4 rows before, it
        // sits at index 4 and the length becomes 5.
        int orders = TestServer.db().getJSONArray("accountOrders").length();
        // Buying must reach PayVendorFragment and append exactly one account order owned by member
        // 3, whose tokens launch set.
        top().findViewById(R.id.btn_buy).performClick();
        await(() -> activity.getTopFragment() instanceof PayVendorFragment);
        JSONArray accountOrders = TestServer.db().getJSONArray("accountOrders");
        assertEquals(orders + 1, accountOrders.length());
        assertEquals(3, accountOrders.getJSONObject(orders).getInt("memberId"));

        open("MallFragment");
        clickText(top(), "Exchange");
        // Compared by exact class, so the Exchange entry must open CouponFragment itself.
        assertEquals(CouponFragment.class, activity.getTopFragment().getClass());

        open("CouponConfirmOrderFragment");
        // The debug entry must pass orderId 1 in the confirm-order screen's arguments.
        assertEquals(1, ((Fragment) activity.getTopFragment()).requireArguments().getInt("orderId"));

        open("H5Fragment");
        // assertPage also fetches the page, so a loaded URL whose served heading differs fails.
        assertPage((DWebView) top().findViewById(R.id.web_view), Config.BASE_URL + "/web/h5/demo", "H5 demo");
    }

    @Test
    public void theH5MainPageLoadsTheStandInsHomeAndItsBarOpensAUrlAndTheScanner() throws Exception {
        open("H5MainFragment");
        DWebView web = top().findViewById(R.id.web_view);
        // The home URL loads on opening, with no further taps.
        assertPage(web, Config.H5_HOME_URL, "Twant H5");

        // The bar's open-url button shows OpenUrlPopup; the URL typed into its field must be the
        // next one the web view loads.
        top().findViewById(R.id.btn_open_url).performClick();
        idle();
        OpenUrlPopup popup = popup(OpenUrlPopup.class);
        ((EditText) popup.findViewById(R.id.et_url)).setText(Config.BASE_URL + "/web/news/1");
        popup.findViewById(R.id.btn_open_url).performClick();
        idle();
        assertEquals(Config.BASE_URL + "/web/news/1", shadowOf(web).getLastLoadedUrl());

        top().findViewById(R.id.btn_scan_url).performClick();
        // The scan button starts CaptureActivity for a result; feeding back RESULT_OK with a URL
        // as result_string must load that URL in the same web view.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", Config.H5_HOME_URL));
        idle();
        assertEquals(Config.H5_HOME_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void facebookSharesReachTheShareDialogAndWeChatStillAsksForItsApp() throws Exception {
        // the goods page's share popup
        NewGoodsDetailFragment page = NewGoodsDetailFragment.newInstance(1001, 10011);
        // Opened directly rather than from the debug list; waiting for its text ensures the goods
        // data arrived before the share button is used.
        Util.startFragment(page);
        await(() -> page.getView() != null && shows(page.requireView(), "原味"));
        page.requireView().findViewById(R.id.btn_share).performClick();
        idle();
        // With no WeChat app on the Robolectric device, that share ends at the toast checked
        // below; the share popup is then opened again for the Facebook path.
        popup(SharePopup.class).findViewById(R.id.btn_sns_wechat_friend).performClick();
        idle();
        assertEquals("未安裝微信", ShadowToast.getTextOfLatestToast());
        page.requireView().findViewById(R.id.btn_share).performClick();
        idle();
        popup(SharePopup.class).findViewById(R.id.btn_sns_facebook).performClick();
        Intent dialog = assertSharedToFacebook(Config.BASE_URL + "/web/goods/1001");
        // Building FacebookActivity from the recorded intent checks that the SDK accepts
        // everything the app sent, not just the link.
        Robolectric.buildActivity(FacebookActivity.class, dialog).setup();

        // the H5 page's share: to Facebook, and a link whose cover can't be had answers the page with an error
        open("H5MainFragment");
        DWebView web = top().findViewById(R.id.web_view);
        // The web view's Java side is registered as _dsbridge. Its call method is reached by
        // reflection and made accessible, then invoked with a method name and a JSON argument, as
        // the page's script would.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "shareAsync", "{\"data\":{\"platformType\":2,\"mediaType\":1,\"shareUrl\":\"" + Config.H5_HOME_URL + "\"}}");
        // peek only waits for the dialog to start; assertSharedToFacebook then takes it off the
        // queue.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertSharedToFacebook(Config.H5_HOME_URL);
        // an image the page hands over reaches the dialog of a member signed in to Facebook
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
        // A current AccessToken built with the app's own Facebook app id makes the member signed
        // in. The finally block clears it so later tests start signed out.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", activity.getString(R.string.facebook_app_id), "fb-user",
                null, null, null, null, null, null, null));
        try {
            call.invoke(bridge, "shareAsync", "{\"data\":{\"platformType\":2,\"mediaType\":2,\"shareImage\":\"data:image/png;base64," + png + "\"}}");
            await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            Intent photo = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(FacebookActivity.class.getName(), photo.getComponent().getClassName());
            // The media entry is a file URI. Its bytes must equal the decoded base64 exactly, so
            // the image is passed on unaltered.
            String[] media = photo.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getStringArray("media");
            assertArrayEquals(java.util.Base64.getDecoder().decode(png), Files.readAllBytes(Paths.get(URI.create(media[0]))));
        } finally {
            AccessToken.setCurrentAccessToken(null);
        }
        // _dscbstub names the page's callback. The answer arrives as evaluated script calling
        // window["cb"], and the backslashes in the check are there because the JSON result is
        // escaped inside a script string.
        call.invoke(bridge, "shareAsync", "{\"data\":{\"platformType\":2,\"mediaType\":1,\"shareUrl\":\"" + Config.H5_HOME_URL
                + "\",\"image\":\"" + Config.BASE_URL + "/web/h5/none.png\"},\"_dscbstub\":\"cb\"}");
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("window[\"cb\"]"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\\\"code\\\":400"));
    }

    /** The share dialog the app started last: Facebook's, with link; its intent. */
    private Intent assertSharedToFacebook(String link) {
        // getNextStartedActivityForResult removes the intent it returns, so each share needs its
        // own started activity. The link is read from the params bundle inside the SDK's
        // method-arguments extra.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(link, dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
        return dialog;
    }

    /** Opens the debug list (the circle's title tapped twice, 5 to 10 s apart) and taps its entry name. */
    private void open(String name) {
        // Reuses the Debug label if an earlier open left it on screen.
        View debug = debugButton();
        if (debug == null) {
            activity.findViewById(R.id.btn_tab_circle).performClick();
            idle();
            // The circle tab is selected first so its view exists; the two title taps then go to
            // the CircleV2Fragment found among the main fragment's tabs.
            for (Fragment tab : MainFragment.getInstance().getChildFragmentManager().getFragments()) {
                if (tab instanceof CircleV2Fragment) {
                    CircleV2Fragment circle = (CircleV2Fragment) tab;
                    circle.requireView().findViewById(R.id.tv_title).performClick();
                    // as if 6 s went by (the circle reads the wall clock)
                    circle.setTitleLastClickTime(circle.getTitleLastClickTime() - 6000);
                    circle.requireView().findViewById(R.id.tv_title).performClick();
                }
            }
            debug = debugButton();
        }
        debug.performClick();
        idle();
        // The entry is tapped in the newest CenterListPopupView, which is the list the Debug tap
        // opened.
        clickText(popup(CenterListPopupView.class), name);
        idle();
    }

    private View debugButton() {
        // Only the direct children of the content frame are checked for a TextView reading
        // "Debug".
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView && "Debug".contentEquals(((TextView) content.getChildAt(i)).getText())) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    /** The web view loaded url, which the stand-in serves as a page titled title. */
    private static void assertPage(DWebView web, String url, String title) throws Exception {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches the URL afresh with OkHttp, so the heading checked is what the server serves at
        // that URL.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("<h1>" + title + "</h1>"));
    }

    private View top() {
        // The top fragment's view; requireView throws if the fragment has none yet.
        return ((Fragment) activity.getTopFragment()).requireView();
    }

    private <T> T popup(Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Scans from the last child backwards, so the newest popup of the type wins when several
        // are stacked. If none is found, the test fails naming the type.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view under parent that shows text. */
    private static void clickText(View parent, String text) {
        // find comes from TestServer; a missing view fails with the text in its message.
        View view = find(parent, text);
        assertNotNull("no " + text, view);
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
