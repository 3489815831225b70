/*
 * Static helpers shared across screens. Screen navigation goes through MainActivity.getInstance()
 * and its top fragment, so those helpers need the main activity alive, while helpers taking no
 * context use TwantApplication.get(). Small persistent values live in Hawk under fixed keys
 * ("uuid", "h5_login_data", "cart_item_count", "user_location" and per-member pay keys), with
 * updateH5LoginData and getMemberToken both writing "h5_login_data". The network helpers post
 * through Api with a UICallback, show failures through ToastUtil and call the SimpleCallback only
 * on success.
 */
package com.daldatix.twant.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.snailpad.easyjson.EasyJSONArray;
import cn.snailpad.easyjson.EasyJSONObject;

import com.belnoren.lib_common.utils.SLog;
import com.daldatix.twant.R;
import com.daldatix.twant.TwantApplication;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.api.UICallback;
import com.daldatix.twant.entity.SimpleCallbackData;
import com.daldatix.twant.fragment.MainFragment;
import com.daldatix.twant.fragment.PaySuccessFragment;
import com.daldatix.twant.interfaces.SimpleCallback;
import com.daldatix.twant.login.ui.LoginActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;

/** The app's helpers: screens, views, device, and the small rules many screens share. */
public class Util {
    /** Where the member is, as kept in Hawk "user_location" (0 when never set). */
    public static final int LOCATION_MACAO = 0;
    public static final int LOCATION_HONGKONG = 1;
    public static final int LOCATION_MAINLAND = 2;

    /** Where the cart takes goods: an array of {goodsId, buyNum}; the answer holds the cart's item count. */
    public static final String CART_ADD_PATH = "/cart/add";
    /** The stores whose take codes the member (a seller) may verify. */
    public static final String VERIFICATION_STORE_PATH = "/member/seller/verification/store/list";

    /**
     * Group 1 captures exactly 11 characters from [A-Za-z0-9_-] after one of the prefixes;
     * (?:.*&)? lets v= follow other query parameters, so "youtube.com/watch?t=5&v=abcdefghijk"
     * yields "abcdefghijk".
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/))([A-Za-z0-9_-]{11})");

    // ---- screens ----

    /** Starts the screen over the top screen of MainActivity's stack. */
    public static void startFragment(ISupportFragment fragment) {
        // Needs MainActivity.getInstance() to be non-null, and the new screen is pushed onto the
        // stack of whichever fragment is on top.
        topFragment().start(fragment);
    }

    /** Like startFragment; the screen below gets requestCode and the result once the started one is popped. */
    public static void startFragmentForResult(ISupportFragment fragment, int requestCode) {
        topFragment().startForResult(fragment, requestCode);
    }

    /** Opens the login page. */
    public static void showLoginFragment() {
        // Prefers the live MainActivity; when it is null the application context is used, which
        // the three-argument overload handles with FLAG_ACTIVITY_NEW_TASK.
        Context context = MainActivity.getInstance();
        showLoginFragment(context != null ? context : TwantApplication.get(), false);
    }

    public static void showLoginFragment(Context context) {
        showLoginFragment(context, false);
    }

    /** Opens the login page, for the H5 page's quick login and its full login (fullLogin) alike. */
    public static void showLoginFragment(Context context, boolean fullLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows that the payment payId is paid. */
    public static void startPaySuccessFragment(int payId) {
        startFragment(PaySuccessFragment.newInstance(payId));
    }

    /** Goes back to MainFragment, popping every screen started over it. */
    public static void popToMainFragment(Activity activity) {
        // An activity outside the fragmentation library falls back to MainActivity's instance; the
        // false argument keeps MainFragment itself on the stack.
        SupportActivity supportActivity = activity instanceof SupportActivity ? (SupportActivity) activity : MainActivity.getInstance();
        ((SupportFragment) supportActivity.getTopFragment()).popTo(MainFragment.class, false);
    }

    private static SupportFragment topFragment() {
        return (SupportFragment) MainActivity.getInstance().getTopFragment();
    }

    /** A loading popup over the screen, not shown yet. */
    public static BasePopupView createLoadingPopup(Context context) {
        return new XPopup.Builder(context).asLoading();
    }

    /** The activity behind a view's context (views inflated in an activity get a wrapped one), or null. */
    public static Activity findActivity(Context context) {
        // Walks getBaseContext() down the wrapper chain: a ContextThemeWrapper around an Activity
        // yields that Activity, while the application context ends the loop at a non-wrapper base
        // and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- views ----

    public static void setOnClickListener(View parent, int viewId, View.OnClickListener listener) {
        // This helper and the two below do nothing when parent has no view with viewId, so a
        // layout may leave optional views out.
        View view = parent.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setText(View parent, int viewId, String text) {
        TextView view = parent.findViewById(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setVisibility(View parent, int viewId, int visibility) {
        View view = parent.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 15dp at density 2.75 is 41.25, giving 41px.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(float dpValue) {
        return dip2px(TwantApplication.get(), dpValue);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(TwantApplication.get(), colorId);
    }

    public static String getString(int stringId) {
        return TwantApplication.get().getString(stringId);
    }

    /** Lets the screen draw under a see-through status bar (true), or gives the bar back its own space (false). */
    public static void switchTranslucentMode(Activity activity, boolean translucent) {
        // With the flag set, content is laid out under the status bar, so a layout that needs its
        // top clear must add getStatusbarHeight itself.
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusbarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and 0px is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen's width and height in pixels. */
    public static Pair<Integer, Integer> getScreenDimension(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    // ---- device ----

    /** This device's id: made once and kept. */
    public static String getUUID() {
        // A missing or empty stored value counts as none: a random UUID is generated and saved, so
        // later calls return that same string.
        String uuid = Hawk.get("uuid", "");
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            Hawk.put("uuid", uuid);
        }
        return uuid;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the url in Chrome where it is installed, else in the default browser. */
    public static void navigateToUrlByChrome(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The package is pinned only when isPackageInstalled finds it; otherwise the system
        // chooses a browser.
        if (isPackageInstalled(activity, "com.android.chrome")) {
            intent.setPackage("com.android.chrome");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.error(activity, "沒有可以打開鏈接的瀏覽器");
        }
    }

    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills the dialer with the number, and the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Empties the notification centre and the app icon's badge. */
    public static void clearSystemNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cancelAll removes this app's posted notifications; the badge is reset separately through
        // BadgeUtil, only when Vendor.getVendorType() reports Vendor.HUAWEI.
        if (Vendor.getVendorType() == Vendor.HUAWEI) {
            BadgeUtil.setBadgeNum(context, 0);
        }
    }

    /** Makes the directory a file is to be written in; false when it is not there afterwards. */
    public static boolean makeParentDirectory(String path) {
        // getParentFile() is null for a bare name like "a.jpg", giving false; an existing
        // directory returns true at once, and mkdirs creates every missing level.
        File parent = new File(path).getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }

    /** Lets the gallery see a saved image. */
    public static void addImageToGallery(Context context, File file) {
        // With null MIME types and no callback, the scanner works out the type itself and reports
        // nothing back.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** The video id of a YouTube link (youtu.be/ID, watch?v=ID, embed/ID, shorts/ID), or "" for any other text. */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        // find() searches anywhere in the text; fewer than 11 allowed characters after a prefix
        // gives no match, and so "".
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Plays a YouTube video in the YouTube app, or in the browser where the app is missing. */
    public static void playYoutubeVideo(Activity activity, String videoId) {
        try {
            // The vnd.youtube scheme is opened by the YouTube app; ActivityNotFoundException means
            // no app takes it, and the same id opens as a web watch page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        }
    }

    // ---- member ----

    /** Whether an answer of this path is a login answer (login and bind-then-login), which the H5 part must get. */
    public static boolean needSaveLoginResponse(String path) {
        // For example "/member/login" and "/member/login/bind" match, while "/member/logout"
        // passes neither test.
        return path != null && (path.endsWith("/login") || path.contains("/login/"));
    }

    /** Keeps a successful login answer's data (member and tokens) for the H5 part, which reads it in onLoginComplete. */
    public static void updateH5LoginData(String responseStr) {
        try {
            // The payload sits under "datas" or "data" depending on the answer, and whichever key
            // is present is read.
            JSONObject response = new JSONObject(responseStr);
            JSONObject data = response.optJSONObject(response.has("datas") ? "datas" : "data");
            // Only code 200 with a token in the payload is stored; any other answer leaves the
            // earlier "h5_login_data" as it was.
            if (response.optInt("code") == 200 && data != null && data.has("token")) {
                Hawk.put("h5_login_data", data.toString());
            }
        } catch (JSONException | NullPointerException e) {
            SLog.info("Error!login answer unreadable[%s]", responseStr);
        }
    }

    /**
     * After a login in the app, hands the member's token to the H5 part (which reads "h5_login_data" in
     * onLoginComplete) where the login answer did not already; returns the token, "" when nobody is logged in.
     */
    public static String getMemberToken(Context context) {
        String token = User.getToken();
        // Writes only when a token exists and no H5 data is stored yet, so data kept by
        // updateH5LoginData is never replaced here.
        if (!StringUtil.isEmpty(token) && StringUtil.isEmpty(Hawk.get("h5_login_data", ""))) {
            Hawk.put("h5_login_data", EasyJSONObject.generate(
                    "memberId", User.getUserId(),
                    "memberName", Hawk.get("member_name", ""),
                    "nickName", Hawk.get("nickname", ""),
                    "avatar", Hawk.get("avatar", ""),
                    "token", token,
                    "refreshToken", Hawk.get(TokenUtil.KEY_REFRESH_TOKEN, "")).toString());
        }
        return token;
    }

    /** Keeps the pay id of a payment handed to a payment app, under the key format (e.g. "ali_pay_mo_id_%d") and the member's id. */
    public static void markPayId(String keyFormat, int payId) {
        // The format receives the member id, so each member gets a separate key; the stored value
        // is a JSON object such as {"payId":123}.
        Hawk.put(String.format(keyFormat, User.getUserId()), EasyJSONObject.generate("payId", payId).toString());
    }

    public static boolean isMainLand(int userLocation) {
        return userLocation == LOCATION_MAINLAND;
    }

    /** The member's region for the home data: "mo", "hk" or "cn", from Hawk "user_location". */
    public static String getAreaString() {
        // A location never set reads as LOCATION_MACAO: 1 gives "hk", 2 gives "cn", and 0 or any
        // other number gives "mo".
        int location = Hawk.get("user_location", LOCATION_MACAO);
        return location == LOCATION_HONGKONG ? "hk" : isMainLand(location) ? "cn" : "mo";
    }

    // ---- goods and cart ----

    /** Puts count of the goods (a SKU) in the cart; callback gets the answer's data. */
    public static void changeCartContent(Context context, int goodsId, int count, SimpleCallback callback) {
        // Wraps the one SKU in a one-element buyData array; goodsId 42 with count 3 becomes
        // [{"goodsId":42,"buyNum":3}].
        changeCartContent(context, EasyJSONArray.generate(EasyJSONObject.generate("goodsId", goodsId, "buyNum", count)), callback);
    }

    /**
     * Puts goods in the cart, buyData holding {goodsId, buyNum} for each; keeps the cart's item count (Hawk
     * "cart_item_count") and calls callback with the answer's data. A failure is shown, and callback not called.
     */
    public static void changeCartContent(Context context, EasyJSONArray buyData, SimpleCallback callback) {
        // buyData goes out as its JSON string under "buyData", not as a nested array.
        Api.postUI(CART_ADD_PATH, EasyJSONObject.generate("buyData", buyData.toString()), new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(context, e);
            }

            @Override
            public void onResponse(Call call, String responseStr) {
                EasyJSONObject responseObj = EasyJSONObject.parse(responseStr);
                // checkError returning true means the answer was an error it has already shown,
                // and the stored cart count stays unchanged.
                if (ToastUtil.checkError(context, responseObj)) {
                    return;
                }
                // Stored before the callback runs, so the callback can already read the new
                // "cart_item_count" from Hawk.
                Hawk.put("cart_item_count", responseObj.optInt("datas.cartItemCount"));
                callback.onSimpleCall(responseObj.optObject("datas"));
            }
        });
    }

    /** Asks which stores the member may verify take codes for; callback gets SimpleCallbackData(6, ArrayList of store ids). */
    public static void getVerificationStoreIdList(SimpleCallback callback) {
        Api.getUI(VERIFICATION_STORE_PATH, null, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(null, e);
            }

            @Override
            public void onResponse(Call call, String responseStr) {
                EasyJSONObject responseObj = EasyJSONObject.parse(responseStr);
                if (ToastUtil.checkError(null, responseObj)) {
                    return;
                }
                // Entries may be numbers or numeric strings, and IntEasyJSONArrayToList turns them
                // into ints, with a null array giving an empty list.
                callback.onSimpleCall(new SimpleCallbackData(6, new ArrayList<>(IntEasyJSONArrayToList(responseObj.optArray("datas.storeIdList")))));
            }
        });
    }

    /** Whether the store's goods are taken at the store (self pickup): the stores listed in R.array.self_take_store_ids. */
    public static boolean isSelfTakeStoreId(int storeId) {
        // Reads the resource array on every call and scans it in order; an id listed twice still
        // just gives true.
        for (int id : TwantApplication.get().getResources().getIntArray(R.array.self_take_store_ids)) {
            if (id == storeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The price a goods list shows for an SPU: its lowest app price ("appPriceMin"); while its discount
     * promotion runs (promotionState 1, promotionType 1) that price at its discount rate (8 = 80%, "8折").
     */
    public static double getSpuPrice(EasyJSONObject goods) {
        // Both promotionState and promotionType must equal 1; otherwise appPriceMin comes back
        // unchanged.
        double price = goods.optDouble("appPriceMin");
        if (goods.optInt("promotionState") == 1 && goods.optInt("promotionType") == 1) {
            double discountRate = goods.optDouble("discount.discountRate");
            // A rate not above 0 keeps the full price; appPriceMin 100 at rate 8 gives 100 × 8 /
            // 10 = 80.
            if (discountRate > 0) {
                price = price * discountRate / 10;
            }
        }
        return price;
    }

    public static boolean isDoubleEqual(double a, double b) {
        // Doubles that differ by less than 0.000001 count as equal, so 0.1 + 0.2 matches 0.3
        // despite binary rounding.
        return Math.abs(a - b) < 1e-6;
    }

    /** A count as a short label: 9999 → "9999", 12345 → "1.2萬", 10000 → "1萬". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Truncates rather than rounds: 15990 → 15.99 → floor 15 → 1.5, which then goes to
        // StringUtil.formatFloat.
        return StringUtil.formatFloat(Math.floor(count / 1000.0) / 10) + "萬";
    }

    // ---- JSON ----

    public static List<Integer> IntEasyJSONArrayToList(EasyJSONArray array) {
        List<Integer> list = new ArrayList<>();
        if (array != null) {
            // A number keeps its integer part (3.7 → 3), and anything else is parsed from its
            // text, so "12" gives 12 and a non-numeric entry throws NumberFormatException.
            for (Object value : array) {
                list.add(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value)));
            }
        }
        return list;
    }

    public static boolean isJsonNull(Object value) {
        // JSONObject.NULL is the sentinel org.json uses for an explicit JSON null, which is a
        // separate thing from a Java null.
        return value == null || value == JSONObject.NULL;
    }

    public static boolean isJsonObjectEmpty(EasyJSONObject object) {
        return object == null || "{}".equals(object.toString());
    }

    public static boolean isJsonArrayEmpty(EasyJSONArray array) {
        return array == null || array.length() == 0;
    }
}
