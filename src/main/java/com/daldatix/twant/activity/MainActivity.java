/*
 * Hosts the app's root screen and also serves as a static handle to the live activity, a debug
 * menu and the end point of every payment. onCreate sets that handle and the shared view model
 * before MainFragment loads, so screens started on it can reach both. Each debug menu entry opens
 * a test screen, popup or adapter: server data comes through load and loadRows, and a bare view is
 * wrapped in DebugHost through host and list. The three pay callbacks all lead to onPayResult,
 * which reads the pay id saved under a key made from the channel and the user id.
 */
package com.daldatix.twant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.snailpad.easyjson.EasyJSONObject;

import com.belnoren.lib_common.constant.PopupType;
import com.daldatix.lib_net.model.CategoryNavVo;
import com.daldatix.twant.R;
import com.daldatix.twant.adapter.CategoryGridAdapter;
import com.daldatix.twant.adapter.MemberPackageAdapter;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.api.UICallback;
import com.daldatix.twant.config.Config;
import com.daldatix.twant.coupon_store.CouponConfirmOrderFragment;
import com.daldatix.twant.coupon_store.CouponOrderListFragment;
import com.daldatix.twant.entity.CustomActionData;
import com.daldatix.twant.entity.MemberPackage;
import com.daldatix.twant.entity.PrizeItem;
import com.daldatix.twant.fragment.H5Fragment;
import com.daldatix.twant.fragment.H5MainFragment;
import com.daldatix.twant.fragment.InvitationRewardFragment;
import com.daldatix.twant.fragment.JoinMemberFragment;
import com.daldatix.twant.fragment.LottieFragment;
import com.daldatix.twant.fragment.MainFragment;
import com.daldatix.twant.fragment.MallFragment;
import com.daldatix.twant.fragment.PositionRecommendationFragment;
import com.daldatix.twant.fragment.ReportFragment;
import com.daldatix.twant.fragment.Test4Fragment;
import com.daldatix.twant.fragment.TitledFragment;
import com.daldatix.twant.interfaces.SimpleCallback;
import com.daldatix.twant.kotlin.CouponBuyPopup;
import com.daldatix.twant.kotlin.SuccessPayPopup;
import com.daldatix.twant.kotlin.testfragment.ItemFragment;
import com.daldatix.twant.seller.widget.StoreLabelPopup;
import com.daldatix.twant.task.PopupManager;
import com.daldatix.twant.util.PayUtil;
import com.daldatix.twant.util.ToastUtil;
import com.daldatix.twant.util.User;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.util.WeixinUtil;
import com.daldatix.twant.widget.CollectBankInfoPopup;
import com.daldatix.twant.widget.DouyinSharePopup;
import com.daldatix.twant.widget.ImagePopup;
import com.daldatix.twant.widget.LuckDrawPopup;
import com.daldatix.twant.widget.SwipeLayout;
import com.daldatix.twant.widget.TestToolView;
import com.daldatix.twant.widget.TestView;
import com.daldatix.twant.widget.UserContractPopup;
import com.daldatix.twant.widget.UserContractPopupSecond;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.macau.pay.sdk.base.PayResult;
import com.macau.pay.sdk.interfaces.MPaySdkInterfaces;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.json.JSONObject;

import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.Call;

/** The launcher activity: hosts MainFragment, on which every other screen is started. */
public class MainActivity extends SupportActivity implements MPaySdkInterfaces {
    /** The status of a paid answer (MPay's and Alipay's). */
    public static final String PAY_STATUS_PAID = "9000";

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before the first
     * onCreate and after the last onDestroy.
     */
    private static MainActivity instance;

    /** The home index shared by the home screen's parts. */
    public MainViewModel mainViewModel;

    /**
     * Non-null once showDebugIcon has run, and that is what keeps the button from being added
     * twice.
     */
    private Button debugButton;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view and root fragment exist, so code that runs while
        // MainFragment starts already finds this activity through getInstance.
        instance = this;
        // An activity-scoped provider gives back the same MainViewModel across configuration
        // changes, and every fragment that asks this activity's provider shares it.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        setContentView(R.layout.activity_main);
        // On re-creation the fragment manager restores the fragment stack by itself, and loading
        // the root again would stack a second MainFragment.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only if it still points here, so an older instance's late destroy
        // cannot null out a newer MainActivity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Shows the debug entry: a button over the screen that lists the test screens. */
    public void showDebugIcon() {
        if (debugButton != null) {
            return;
        }
        // A LinkedHashMap keeps the menu in the order entries are put, and each name is also the
        // key its pick is looked up by.
        Map<String, Runnable> screens = new LinkedHashMap<>();
        screens.put("TestActivity", () -> startActivity(new Intent(this, TestActivity.class)));
        // Opens JPushTestActivity with the extras of a test notification: a title, an alert text
        // and a JMessageExtra JSON text with msg_id, rom_type, title, content and an empty
        // n_extras.
        screens.put("JPushTestActivity", () -> startActivity(new Intent(this, JPushTestActivity.class)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "Test")
                .putExtra("cn.jpush.android.ALERT", "Test notification")
                .putExtra("JMessageExtra", EasyJSONObject.generate("msg_id", "1", "rom_type", 0,
                        "n_title", "Test", "n_content", "Test notification", "n_extras", "{}").toString())));
        screens.put("LottieFragment", () -> Util.startFragment(LottieFragment.newInstance()));
        screens.put("ReportFragment", () -> Util.startFragment(ReportFragment.newInstance()));
        screens.put("Test4Fragment", () -> Util.startFragment(Test4Fragment.newInstance()));
        screens.put("ItemFragment", () -> Util.startFragment(ItemFragment.newInstance(1)));
        screens.put("H5MainFragment", () -> Util.startFragment(H5MainFragment.newInstance()));
        screens.put("H5Fragment", () -> Util.startFragment(H5Fragment.newInstance(Config.BASE_URL + "/web/h5/demo")));
        screens.put("PositionRecommendationFragment", () -> Util.startFragment(PositionRecommendationFragment.newInstance()));
        screens.put("InvitationRewardFragment", () -> Util.startFragment(InvitationRewardFragment.newInstance()));
        // the first member package the stand-in offers, with its contract
        screens.put("JoinMemberFragment", () -> load("/member/accountPackage/list", null, data ->
                Util.startFragment(JoinMemberFragment.newInstance(EasyJSONObject.jsonDecode(MemberPackage.class,
                        data.getSafeArray("datas.packageList").getObject(0).toString()),
                        data.optString("datas.articleTitle"), data.optString("datas.articleContent")))));
        screens.put("MallFragment", () -> Util.startFragment(new MallFragment()));
        // the order of the stand-in's coupon-store coupon 1 (tcGoods)
        screens.put("CouponConfirmOrderFragment", () -> Util.startFragment(CouponConfirmOrderFragment.newInstance(1)));
        screens.put("CouponOrderListFragment", () -> Util.startFragment(new CouponOrderListFragment()));
        // The two LuckDrawPopup entries ask for the prize lists of scene 1 and scene 2 and give
        // the popup different int arguments and colours; the rows reach the popup already decoded
        // as PrizeItem.
        screens.put("LuckDrawPopup coupons", () -> loadRows("/reward/prize/list", EasyJSONObject.generate("scene", 1), "datas.prizeList",
                PrizeItem.class, prizes -> show(new LuckDrawPopup(this, 1, 2, Color.WHITE, prizes))));
        screens.put("LuckDrawPopup draw", () -> loadRows("/reward/prize/list", EasyJSONObject.generate("scene", 2), "datas.prizeList",
                PrizeItem.class, prizes -> show(new LuckDrawPopup(this, 2, 1, getColor(R.color.tw_blue), prizes))));
        screens.put("CouponBuyPopup", () -> show(new CouponBuyPopup(this)));
        screens.put("SuccessPayPopup", () -> show(new SuccessPayPopup(this)));
        // Needs at least one open group in the answer: the popup takes the first group's ordersId
        // and ordersAmount, with null as its last argument, and an empty list only shows a toast.
        screens.put("CollectBankInfoPopup", () -> loadRows("/member/personalCenter/recommend", null, "datas.groupOpenList",
                EasyJSONObject.class, groups -> {
                    if (groups.isEmpty()) {
                        ToastUtil.info(this, "no group buy");
                    } else {
                        show(new CollectBankInfoPopup(this, groups.get(0).optInt("ordersId"), groups.get(0).optDouble("ordersAmount"), null));
                    }
                }));
        screens.put("DouyinSharePopup", () -> show(new DouyinSharePopup(this)));
        screens.put("StoreLabelPopup", () -> show(new StoreLabelPopup(this, PopupType.STORE_GOODS_CATEGORY,
                (type, id, extra) -> ToastUtil.info(this, type + " " + id))));
        screens.put("ImagePopup", () -> show(new ImagePopup(this, "/img/goods-1001.png")));
        // Shared by both contract popups, it casts what they hand back to CustomActionData, so any
        // other type fails with a ClassCastException.
        SimpleCallback answer = data -> ToastUtil.info(this, "agree: " + ((CustomActionData) data).data);
        screens.put("UserContractPopup", () -> show(new UserContractPopup(this, answer)));
        screens.put("UserContractPopupSecond", () -> show(new UserContractPopupSecond(this, answer)));
        // the maps of AmapPopup, offered as the H5 page's openMap call offers them (to a point in Macau)
        screens.put("AmapPopup", () -> {
            H5MainFragment page = H5MainFragment.newInstance();
            Util.startFragment(page);
            // new JSONObject(point) turns the map into a JSON object with latitude and longitude
            // fields, e.g. latitude 22.19 and longitude 113.54.
            Map<String, Double> point = new HashMap<>();
            point.put("latitude", 22.19);
            point.put("longitude", 113.54);
            // Posted to the main looper instead of called at once, so openMapSync runs on a later
            // turn of the main thread, after startFragment has returned.
            new Handler(Looper.getMainLooper()).post(() -> page.openMapSync(new JSONObject(point)));
        });
        // host wraps each view factory in DebugHost, and the factory gets the fragment's Context,
        // so the view is built only when the screen creates its content.
        screens.put("TestView", () -> host("TestView", context -> {
            TestView view = new TestView(context);
            view.setText("TestView");
            return view;
        }));
        screens.put("TestToolView", () -> host("TestToolView", TestToolView::new));
        screens.put("SwipeLayout", () -> host("SwipeLayout", context -> {
            SwipeLayout swipe = new SwipeLayout(context);
            swipe.setOnSwipeListener(() -> ToastUtil.info(context, "swiped left"));
            TextView area = new TextView(context);
            area.setText("Swipe left");
            area.setClickable(true);
            swipe.addView(area, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return swipe;
        }));
        screens.put("CategoryGridAdapter", () -> loadRows("/goods/category/nav", null, "datas.categoryNavVo", CategoryNavVo.class, navs -> {
            CategoryGridAdapter adapter = new CategoryGridAdapter();
            adapter.addAll(navs, true);
            list("CategoryGridAdapter", adapter);
        }));
        screens.put("MemberPackageAdapter", () -> loadRows("/member/accountPackage/list", null, "datas.packageList", MemberPackage.class,
                packages -> list("MemberPackageAdapter", new MemberPackageAdapter(this, packages))));
        // Queues two popup tasks, of types 1 and 2, in PopupManager; when and in what order they
        // show is left to the manager.
        screens.put("PopupManager", () -> {
            PopupManager.INSTANCE.addTask(EasyJSONObject.generate("popupTaskType", 1, "data", "Popup 1"));
            PopupManager.INSTANCE.addTask(EasyJSONObject.generate("popupTaskType", 2, "data", "Popup 2"));
        });
        // The menu lists exactly these names, and a pick's text is the key that finds its
        // Runnable; the map's keys keep every name unique.
        String[] names = screens.keySet().toArray(new String[0]);
        debugButton = new Button(this);
        debugButton.setText("Debug");
        debugButton.setOnClickListener(v -> new XPopup.Builder(this)
                .asCenterList("Debug", names, (position, text) -> screens.get(text).run()).show());
        // Added to the window's content FrameLayout, so the button floats at the right edge,
        // vertically centred, over whichever fragment is shown, until the activity ends.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((FrameLayout) findViewById(android.R.id.content)).addView(debugButton, lp);
    }

    /**
     * Every debug popup goes through XPopup's builder with its default settings.
     */
    private void show(BasePopupView popup) {
        new XPopup.Builder(this).asCustom(popup).show();
    }

    /** Asks the stand-in for path and hands its good answer to answer (an error's message is shown). */
    private void load(String path, Object params, Consumer<EasyJSONObject> answer) {
        // Api answers UICallback on the main thread, so both branches may show toasts and touch
        // views directly.
        Api.getUI(path, params, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(MainActivity.this, e);
            }

            @Override
            public void onResponse(Call call, String responseStr) {
                EasyJSONObject responseObj = EasyJSONObject.parse(responseStr);
                // checkError handles an error answer, and answer runs only when checkError returns
                // false.
                if (!ToastUtil.checkError(MainActivity.this, responseObj)) {
                    answer.accept(responseObj);
                }
            }
        });
    }

    /** Asks the stand-in for path and hands the rows of its answer at listPath, each read as type, to show. */
    private <T> void loadRows(String path, Object params, String listPath, Class<T> type, Consumer<List<T>> show) {
        load(path, params, responseObj -> {
            // Each row is decoded from its own JSON text into type; an empty array gives show an
            // empty list, which callers such as the CollectBankInfoPopup entry must handle.
            List<T> rows = new ArrayList<>();
            for (Object row : responseObj.getSafeArray(listPath)) {
                rows.add(EasyJSONObject.jsonDecode(type, row.toString()));
            }
            show.accept(rows);
        });
    }

    /** Shows the view that content makes in the smallest host, a titled screen. */
    private void host(String title, Function<Context, View> content) {
        // DebugHost keeps content and calls it with the inflater's Context when the screen makes
        // its view.
        Util.startFragment(new DebugHost(title, content));
    }

    /** Shows adapter's rows in a list in the smallest host. */
    private void list(String title, RecyclerView.Adapter<?> adapter) {
        // A RecyclerView lays out no rows without a layout manager, so a vertical
        // LinearLayoutManager is set before the adapter.
        host(title, context -> {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            return list;
        });
    }

    /** The smallest host of a debug-list part: a titled screen showing the view its opener makes. */
    public static class DebugHost extends TitledFragment {
        /**
         * The factory of the screen's view, fixed at construction.
         */
        private final Function<Context, View> content;

        /**
         * Android re-creates fragments through a public no-arg constructor; that path gives an
         * empty title and a plain empty View, because the factory is not saved with the fragment.
         */
        public DebugHost() {
            this("", View::new);
        }

        public DebugHost(String title, Function<Context, View> content) {
            super(title);
            this.content = content;
        }

        @Override
        protected View content(LayoutInflater inflater, ViewGroup parent) {
            // Called each time the fragment makes its view, so a rebuilt view is always a fresh
            // one from the factory.
            return content.apply(inflater.getContext());
        }
    }

    /** Pays an order with Alipay. Alipay is not rebuilt (a payment service): every order is answered as cancelled. */
    public void startAliPay(String orderInfo) {
        // The cancelled result is posted instead of given at once, so AliPayInterBack runs on the
        // main thread after startAliPay has returned.
        new Handler(Looper.getMainLooper()).post(() -> AliPayInterBack(new PayResult(PayResult.CANCELLED, "payment cancelled")));
    }

    /** Offers to share a poster image to a WeChat friend or the timeline. */
    public void showSharePosterPopup(File file) {
        // Position 0 shares to a chat (WXSceneSession) and any other position to the timeline;
        // only the file's absolute path goes into the share info, with the image media type.
        new XPopup.Builder(this).asCenterList("分享海報", new String[]{"微信好友", "微信朋友圈"}, (position, text) -> {
            WeixinUtil.WeixinShareInfo info = new WeixinUtil.WeixinShareInfo();
            info.absolutePath = file.getAbsolutePath();
            WeixinUtil.share(this, position == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline,
                    WeixinUtil.MEDIA_TYPE_IMAGE, info);
        }).show();
    }

    @Override
    public void AliPayInterBack(PayResult result) {
        // Each pay channel keeps its pay id under its own key format, and onPayResult fills the %d
        // with the user id.
        onPayResult("ali_pay_id_%d", result);
    }

    @Override
    public void WeChatPayInterBack(PayResult result) {
        onPayResult("wx_pay_id_%d", result);
    }

    @Override
    public void MPayInterBack(PayResult result) {
        onPayResult("mpay_pay_id_%d", result);
    }

    /** A payment's answer: paid opens the pay success screen for the pay id kept by Util.markPayId. */
    private void onPayResult(String payIdKeyFormat, PayResult result) {
        // Only PAY_STATUS_PAID counts as success; CANCELLED gets a cancel toast, and any other
        // status shows the result's memo as an error.
        if (PAY_STATUS_PAID.equals(result.getResultStatus())) {
            // The key is the channel's format with the user id, e.g. user 42 paying by MPay reads
            // mpay_pay_id_42; a missing entry falls back to "{}", whose optInt("payId") is 0, so
            // onPaySuccess still runs, with pay id 0.
            EasyJSONObject data = EasyJSONObject.parse(Hawk.get(String.format(payIdKeyFormat, User.getUserId()), "{}"));
            PayUtil.onPaySuccess(true, data.optInt("payId"), 0);
        } else if (PayResult.CANCELLED.equals(result.getResultStatus())) {
            ToastUtil.info(this, "支付已取消");
        } else {
            ToastUtil.error(this, result.getMemo());
        }
    }
}
