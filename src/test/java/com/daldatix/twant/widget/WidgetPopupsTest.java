/*
 * Opens the popups of the widget package as their callers do, over a MainActivity built fresh for
 * each test, and drives them with clicks and typed text against TestServer. Each test seeds the
 * member tokens it needs, or deletes them, and shows a popup through XPopup.Builder or through the
 * page that opens it. It then checks views, toasts, the clipboard and the page behind. The static
 * click, text and pickRow helpers are shared with DebugPopupsTest. click and pickRow idle the main
 * looper after each tap so the next assertion sees the result, while await waits for server
 * answers and then checks again.
 */
package com.daldatix.twant.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.lib_common_ui.popup.ListPopup;
import com.daldatix.lib_net.model.MobileZone;
import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.constant.EBMessageType;
import com.daldatix.twant.entity.EBMessage;
import com.daldatix.twant.entity.StoreVoucher;
import com.daldatix.twant.circlev2.CircleV2Fragment;
import com.daldatix.twant.fragment.MainFragment;
import com.daldatix.twant.fragment.NewGoodsDetailFragment;
import com.daldatix.twant.login.PhoneView;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The popups of widget/, opened as their openers open them, over the app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPopupsTest {
    /**
     * Built in launch for each test. Popups are looked up over it.
     */
    private MainActivity activity;

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void launch() {
        // The server is started before the activity is built, and tests set tokens afterwards as
        // each one needs.
        TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void aReportImageGoesOnlyWhenTheConfirmPopupSaysYesAndTheReportIsSent() {
        // Member 2's tokens, under which the report is sent.
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        // as MyV2Fragment opens it; the picked image's URL comes back on the event bus
        DiscountReportPopup report = (DiscountReportPopup) new XPopup.Builder(activity).moveUpToKeyboard(false)
                .asCustom(new DiscountReportPopup(activity, () -> { }));
        report.show();
        idle();
        // The uploaded URL arrives as an event, after which the image container holds two
        // children.
        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_UPLOAD_DISCOUNT_REPORT_IMAGE, "/upload/a.jpg");
        idle();
        LinearLayout images = report.findViewById(R.id.ll_image_container);
        assertEquals(2, images.getChildCount());

        // Tapping an image asks for confirmation before deleting. No leaves it in the list of
        // images to post.
        images.getChildAt(0).performClick();
        idle();
        click(popup(TwConfirmPopup.class), R.id.btn_no);
        assertEquals(1, report.getWantPostImages().size());
        assertNull(popup(TwConfirmPopup.class));

        images.getChildAt(0).performClick();
        idle();
        TwConfirmPopup confirm = popup(TwConfirmPopup.class);
        assertEquals("確認要刪除這張圖片嗎？", text(confirm, R.id.tv_title));
        // Yes removes it from the images to post and from the container, leaving one child.
        click(confirm, R.id.btn_yes);
        assertEquals(0, report.getWantPostImages().size());
        assertEquals(1, images.getChildCount());

        ((EditText) report.findViewById(R.id.et_title)).setText("Cheap tea");
        ((EditText) report.findViewById(R.id.et_content)).setText("Half price today");
        // The report goes to the server with the title and content typed. On the success toast the
        // popup is gone.
        click(report, R.id.btn_report);
        await(() -> "報料成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(DiscountReportPopup.class));
    }

    @Test
    public void aVoucherIsReceivedOnceAndASecondTryShowsTheServersAnswer() {
        // Member 3's tokens, for whom this voucher is still unclaimed.
        TokenUtil.setTokens("seed-token-3", "seed-refresh-3");
        StoreVoucher voucher = new StoreVoucher(0, 0, "全場商品可用", "", 10, "50", "", "領取後7天內有效", "", 1);
        // searchSn is the voucher code the server looks up.
        voucher.searchSn = "C1001";

        BasePopupView first = showVoucherPopup(voucher);
        TextView button = first.findViewById(R.id.btn_receive);
        // The first claim succeeds: the button changes to 已領取 and is disabled, so it cannot be
        // tapped twice in this popup.
        button.performClick();
        await(() -> "領取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已領取", button.getText().toString());
        assertFalse(button.isEnabled());
        first.dismiss();

        // A new popup for the same voucher starts with 領取 again. The server refuses the second
        // claim, its message is toasted, and the label stays 領取.
        TextView again = showVoucherPopup(voucher).findViewById(R.id.btn_receive);
        again.performClick();
        await(() -> "您已領取過該優惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("領取", again.getText().toString());
    }

    @Test
    public void theQuickOrdersMobileZoneAndAreaArePickedInTheirPopups() {
        // No member is signed in while the zone and area are picked.
        TokenUtil.deleteTokens();
        QuickOrderPopup quickOrder = new QuickOrderPopup(activity, 11, 10011, 1, QuickOrderPopup.BUY_TYPE_COMMON, 0, "");
        new XPopup.Builder(activity).asCustom(quickOrder).show();
        idle();

        // The zone list opens only after the server answers. Row 1 is 中國香港, and picking it closes
        // the list and shows it as the current zone.
        click(quickOrder, R.id.tv_current_area);
        await(() -> popup(ListPopup.class) != null);
        LinearLayout zones = popup(ListPopup.class).findViewById(R.id.ll_item_container);
        assertEquals("中國香港", ((TextView) zones.getChildAt(1)).getText().toString());
        zones.getChildAt(1).performClick();
        idle();
        assertNull(popup(ListPopup.class));
        assertEquals("中國香港", text(quickOrder, R.id.tv_current_area));

        click(quickOrder, R.id.btn_select_area);
        AreaPopup areaPopup = popup(AreaPopup.class);
        pickRow(areaPopup, "中國");
        pickRow(areaPopup, "香港");
        // back to the second level through its crumb, then down again
        ((ViewGroup) areaPopup.findViewById(R.id.ll_area_container)).getChildAt(1).performClick();
        idle();
        pickRow(areaPopup, "澳門");
        pickRow(areaPopup, "花地瑪堂區");

        assertNull(popup(AreaPopup.class));
        // The picked levels are joined with spaces, and the selected item takes the areaId of the
        // last level picked, here 3.
        assertEquals("中國 澳門 花地瑪堂區", text(quickOrder, R.id.tv_addr_area));
        assertEquals(3, quickOrder.getSelectedAddrItem().areaId);
    }

    @Test
    public void theSpecPopupTellsTheGoodsPageTheSkuPickedAndPutsItInTheCart() {
        // The goods page loads with 原味 as the shown spec.
        NewGoodsDetailFragment page = openGoodsPage();

        click(page.requireView(), R.id.btn_select_spec);
        SpecSelectPopup specPopup = popup(SpecSelectPopup.class);
        // Picking 海苔 changes the price shown to $42. One plus makes the quantity 2, as the second
        // opening shows.
        specButton(specPopup, "海苔").performClick();
        assertEquals("$42", text(specPopup, R.id.tv_goods_price));
        click(specPopup, R.id.btn_plus);
        click(specPopup, R.id.btn_ok);
        assertNull(popup(SpecSelectPopup.class));
        // OK hands the picked SKU back to the page, which now shows 海苔.
        assertEquals("海苔", text(page.requireView(), R.id.tv_goods_full_specs));

        // the page's add-to-cart button opens the popup on the picked SKU and quantity
        click(page.requireView(), R.id.bottom_left_button);
        specPopup = popup(SpecSelectPopup.class);
        assertEquals("已選：海苔", text(specPopup, R.id.tv_selected_spec));
        assertEquals("2", text(specPopup, R.id.et_value));
        click(specPopup, R.id.btn_ok);
        await(() -> "添加購物袋成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(SpecSelectPopup.class));
    }

    @Test
    public void theGoodsPageSharesItsLinkAndItsMenuTakesBackToTheMainTabs() {
        NewGoodsDetailFragment page = openGoodsPage();
        click(page.requireView(), R.id.btn_share);
        // The link option puts the goods' web address on the clipboard, ending in the goods id
        // 1001.
        click(popup(SharePopup.class), R.id.btn_sns_link);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/web/goods/1001"));

        click(page.requireView(), R.id.btn_menu_round);
        click(popup(BlackDropdownMenu.class), R.id.btn_my);
        // The menu's my entry switches MainFragment to tab 4 and removes the goods page. 50 ms
        // lets that switch settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(4, MainFragment.getInstance().getSelectedIndex());
        assertFalse(page.isAdded());
    }

    @Test
    public void theCirclesFilterDrawerSortsItsPosts() {
        MainFragment main = MainFragment.getInstance();
        // Shows tab 2, then finds the circle page among MainFragment's child fragments. The loop
        // keeps the last match.
        main.showHideFragment(2);
        idle();
        CircleV2Fragment circle = null;
        for (Fragment tab : main.getChildFragmentManager().getFragments()) {
            if (tab instanceof CircleV2Fragment) {
                circle = (CircleV2Fragment) tab;
            }
        }
        assertNotNull(circle);

        click(circle.requireView(), R.id.btn_post_filter);
        ViewGroup options = popup(PostFilterDrawerPopupView.class).findViewById(R.id.ll_filter_container);
        // The third option, 最多點讚, sets the filter index to 2 and the posts' sort key to postLike,
        // and closes the drawer.
        assertEquals("最多點讚", ((TextView) options.getChildAt(2)).getText().toString());
        options.getChildAt(2).performClick();
        idle();
        assertNull(popup(PostFilterDrawerPopupView.class));
        assertEquals(2, circle.getFilterSelectedIndex());
        assertEquals("postLike", circle.getSearchPostParams().getSort());
    }

    @Test
    public void aNumberOfTheLastAreaInTheListIsCheckedAsItIsTyped() {
        PhoneView phoneView = new PhoneView(activity);
        phoneView.setMobileList(Arrays.asList(new MobileZone(1, "中國澳門", "00853"),
                new MobileZone(2, "中國香港", "00852"), new MobileZone(3, "中國大陸", "0086")));
        // Index 2 is the last zone, 中國大陸, with code 0086.
        phoneView.setZoneIndex(2);

        ((EditText) phoneView.findViewById(R.id.et_mobile)).setText("6612345");
        assertFalse(phoneView.isRight());
        assertEquals(View.VISIBLE, phoneView.findViewById(R.id.ll_container_mobile_error).getVisibility());
        assertEquals("0086,6612345", phoneView.getPhone());
    }

    /**
     * Builds a new popup on every call, so each claim starts from a freshly shown button.
     */
    private BasePopupView showVoucherPopup(StoreVoucher voucher) {
        BasePopupView popup = new XPopup.Builder(activity).moveUpToKeyboard(false)
                .asCustom(new StoreVoucherPopup(activity, Collections.singletonList(voucher)));
        popup.show();
        idle();
        return popup;
    }

    /** The goods page of the stand-in's goods 1001 (two SKUs: 原味 and 海苔), loaded. */
    private NewGoodsDetailFragment openGoodsPage() {
        TokenUtil.setTokens("seed-token-2", "seed-refresh-2");
        NewGoodsDetailFragment page = NewGoodsDetailFragment.newInstance(1001, 10011);
        Util.startFragment(page);
        await(() -> page.getView() != null && "原味".equals(text(page.requireView(), R.id.tv_goods_full_specs)));
        return page;
    }

    /** The spec value button showing name. */
    private static View specButton(SpecSelectPopup specPopup, String name) {
        ViewGroup specs = specPopup.findViewById(R.id.ll_spec_container);
        for (int i = 0; i < specs.getChildCount(); i++) {
            if (specs.getChildAt(i) instanceof ViewGroup) {
                ViewGroup buttons = (ViewGroup) specs.getChildAt(i);
                for (int j = 0; j < buttons.getChildCount(); j++) {
                    if (name.equals(((TextView) buttons.getChildAt(j)).getText().toString())) {
                        return buttons.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no spec value " + name);
    }

    /** Taps the row of the area list showing name. */
    public static void pickRow(AreaPopup areaPopup, String name) {
        RecyclerView list = areaPopup.findViewById(R.id.rv_area_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_category_name)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row " + name);
    }

    private <T extends BasePopupView> T popup(Class<T> type) {
        return TestServer.popup(activity, type);
    }

    /**
     * The non-null check turns a popup that never opened into an assertion failure rather than a
     * NullPointerException.
     */
    static void click(View parent, int id) {
        assertNotNull(parent);
        parent.findViewById(id).performClick();
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The condition is checked again after TestServer.await, so the test fails here if it still
     * does not hold.
     */
    private static void await(BooleanSupplier condition) {
        TestServer.await(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
