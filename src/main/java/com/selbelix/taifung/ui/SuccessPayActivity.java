/*
 * Shows the result screen after a successful payment: order amount, order number, currency, masked
 * phone and card numbers, date, and an optional link for opening express payment. Callers enter
 * through successPay, which stores the PayIntent callback in a static field and passes the order
 * data as extras that initData reads. loadData starts a countdown and fetches ads at the same
 * time. Bottom-location ads fill a ViewPager that a Timer and Handler rotate every three seconds.
 * The countdown, the close button, back, and the title-bar icon all end in close(), which reports
 * the result through the stored PayIntent and finishes the SDK activities.
 */
package com.selbelix.taifung.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.api.PayIntent;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.AdvEntity;
import com.selbelix.taifung.entity.AdvStatusEntity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.UserInfo;
import com.selbelix.taifung.enums.AdLocation;
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.DevicedUtil;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.SdkManager;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.view.TitleBuilder;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付成功页
 *
 */
public class SuccessPayActivity extends BaseActivity {

    private TextView mTextAmtBig;
    private TextView mTextAmtSmall;
    private TextView mTextOrderNo;
    private TextView mTextCurrencyNo;
    private TextView mTextCardNo;
    private TextView mTextSymbol;
    private TextView mTextPhoneNo;
    private TextView mTextDate;
    private TextView mTextOpenExpress;
    private Button mBtnClose;
    private ImageView mImgSuccess;
    private UserInfo mUserInfo;
    private CertEntity mCertEntity;
    private String serverUrl;
    private LinearLayout mLlPhoneNo;
    private LinearLayout mLlTextCardNo;
    /**
     * Static so successPay can hand the callback over without putting it in the Intent; close()
     * reads it later, and each call to successPay replaces it.
     */
    private static PayIntent mPayIntent;
    private CountDownTimer countDownTimer;

    private String second;
    private boolean isOpenExpress;
    private OrderEntity mOrderEntity;

    /**
     * Banner height is the screen width times this ratio; see setAd.
     */
    public static final double WIDTH_TO_HEIGHT = 0.467; // 广告高度与宽度之比
    private ViewPager bannerAd;
    private ArrayList<View> views;
    private List<AdvEntity> adList;
    private ViewPagerAdapter vpAdapter;
    private Timer timer;
    /**
     * Next page the rotation handler will show. It starts at 1, so the first tick moves from page
     * 0 to page 1.
     */
    private int bannerIndex = 1;
    /**
     * Runs on the thread that builds the activity, so Timer ticks from a background thread are
     * turned into page changes on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Wraps to the first page once the index reaches the size of adList, which is the
                // full server list and not only the banner views.
                if (bannerIndex >= adList.size()) {
                    bannerIndex = 0;
                }
                bannerAd.setCurrentItem(bannerIndex);
                bannerIndex++;
            }
        }

        ;
    };

    /**
     * 外部跳转入口
     */
    public static void successPay(Activity activity, boolean isOpenExpress, OrderEntity orderEntity, UserInfo mUserInfo,
                                  CertEntity mCertEntity, String serverUrl, String second,
                                  PayIntent payIntent) {
        // Set before the activity starts so close() in the new instance can report through it.
        mPayIntent = payIntent;
        Intent intent = new Intent(activity, SuccessPayActivity.class);
        intent.putExtra("isOpenExpress", isOpenExpress);
        intent.putExtra("order", orderEntity);
        intent.putExtra("userInfo", mUserInfo);
        intent.putExtra("cert", mCertEntity);
        intent.putExtra("second", second);
        intent.putExtra("serverUrl", serverUrl);
        activity.startActivity(intent);
        // The calling activity is finished, so back navigation does not return to the payment
        // screen.
        activity.finish();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isOpenExpress = intent.getBooleanExtra("isOpenExpress", false);
        mOrderEntity = (OrderEntity) intent.getSerializableExtra("order");
        mUserInfo = (UserInfo) intent.getSerializableExtra("userInfo");
        serverUrl = intent.getStringExtra("serverUrl");
        second = intent.getStringExtra("second");
        mCertEntity = (CertEntity) intent.getSerializableExtra("cert");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_success_pay"));
        // Restores the values written by onSaveInstanceState under the same keys, including the
        // Config globals and the HTTP order session, so a recreated process still has the order
        // data and session.
        if (savedInstanceState != null) {
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");
            second = savedInstanceState.getString("second");
            mCertEntity = (CertEntity) savedInstanceState.getSerializable("cert");
            mUserInfo = (UserInfo) savedInstanceState.getSerializable("userInfo");
            mOrderEntity = (OrderEntity) savedInstanceState.getSerializable("order");
            isOpenExpress = savedInstanceState.getBoolean("isOpenExpress");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }
        new TitleBuilder(this).setTitleText(ResUtil.getResourceId(this, "string", "success_pay_title"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left")).setLeftOnClickListener(this);
        mTextAmtBig = (TextView) this.findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_amt"));
        mTextAmtBig.setText(mOrderEntity.getTx_amt());
        mTextOrderNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_order_no"));
        mTextOrderNo.setText(mOrderEntity.getTx_order_no());
        mTextAmtSmall = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_amt_2"));
        mTextAmtSmall.setText(mOrderEntity.getTx_amt());
        mTextCurrencyNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_currency_no"));
        String currencyNo = mOrderEntity.getCurrency_no();
        mTextCurrencyNo.setText(currencyNo);
        mTextCardNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_card_no"));
        mLlTextCardNo = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_success_pay_card_no"));
        mTextSymbol = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_symbol"));
        // Only CNY and HKD get a symbol string; any other currency keeps whatever text the layout
        // gives the symbol view.
        if (TextUtils.equals("CNY", currencyNo)) {
            mTextSymbol.setText(ResUtil.getResourceId(this, "string", "success_pay_money_symbol"));
        } else if (TextUtils.equals("HKD", currencyNo)) {
            mTextSymbol.setText(ResUtil.getResourceId(this, "string", "success_pay_money_hk_symbol"));
        }
        mLlPhoneNo = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_success_pay_phone"));
        mTextPhoneNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_phone_no"));
        if (mUserInfo != null) {
            TaifungLog.d(mUserInfo.toString());
            if (!TextUtils.isEmpty(mUserInfo.getmPhoneNo())) {
                String mPhoneNo = mUserInfo.getmPhoneNo();
                // Numbers with the 0086 prefix keep the prefix, three digits, a mask and the last
                // four, e.g. "008613812345678" becomes "0086 138****5678".
                if (mPhoneNo.startsWith("0086")) {
                    mTextPhoneNo.setText("0086" + " " + mPhoneNo.substring(4, 7) + "****" + mPhoneNo.substring(mPhoneNo.length() - 4, mPhoneNo.length()));
                } else {
                    // Other numbers keep five characters, a space, one more character, a mask and
                    // the last three, e.g. "85291234567" becomes "85291 2****567".
                    mTextPhoneNo.setText(mPhoneNo.substring(0, 5) + " " + mPhoneNo.substring(5, 6) + "****" + mPhoneNo.substring(mPhoneNo.length() - 3, mPhoneNo.length()));
                }
            } else {
                mLlPhoneNo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mUserInfo.getmCardNoView())) {
                String cardNo = mUserInfo.getmCardNoView();
                // Keeps the first two and last four characters, e.g. "6222020012345678" becomes
                // "62** **** **** 5678".
                mTextCardNo.setText(cardNo.substring(0, 2) + "** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else {
                mLlTextCardNo.setVisibility(View.GONE);
            }
        } else {
            mLlPhoneNo.setVisibility(View.GONE);
            mLlTextCardNo.setVisibility(View.GONE);
        }
        mTextDate = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_pay_date"));
        mTextDate.setText(mOrderEntity.getTx_date());
        mTextOpenExpress = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_success_open_express"));
        // The express link stays in its layout visibility unless the flag is set, and only then
        // does it get a click handler.
        if (isOpenExpress) {
            mTextOpenExpress.setVisibility(View.VISIBLE);
            mTextOpenExpress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showOpenExpressDialog();
                }
            });
        }
        mBtnClose = (Button) findViewById(ResUtil.getResourceId(this, "id", "btn_success_pay_close"));
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The cast requires the button background in the layout to be a shape drawable; the stroke
        // and text then take the configured theme color.
        GradientDrawable drawable = (GradientDrawable) mBtnClose.getBackground();
        drawable.setStroke(2, Config.defaultColor);
        mBtnClose.setTextColor(Config.defaultColor);
        mImgSuccess = (ImageView) findViewById(ResUtil.getResourceId(this, "id", "img_success_pay_success"));
        mImgSuccess.setBackgroundColor(Config.defaultColor);
        views = new ArrayList<View>();
        bannerAd = (ViewPager) findViewById(ResUtil.getResourceId(this, "id", "success_ad_banner"));
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
        bannerAd.setOffscreenPageLimit(0);
    }

    @Override
    public void loadData() {
        // The ad request is asynchronous, and the countdown below starts right away, so close()
        // can fire whether or not the ads have arrived.
        showLoadingDialog();
        apiAction.getAds(this, serverUrl, new CallbackListener<AdvStatusEntity>() {
            @Override
            public void onSuccess(final AdvStatusEntity t) {
                hideLoadingDialog();
                setAd(t);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideLoadingDialog();
                showToast(errMsg);
            }
        });
        countDown();
    }

    /**
     * Fetches one image with GET and a five-second connect timeout. Only a 200 response is
     * decoded; any other response, or any exception, yields null and leaves the ImageView blank.
     */
    private void downImage(final String urlStr, ImageView imageView) {
        new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(params[0]);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.setDoInput(true);
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        InputStream input = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                    conn.disconnect();

                } catch (Exception e) {
                    TaifungLog.d(e);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                // onPostExecute runs on the UI thread, so the bitmap can be set on the view
                // directly.
                imageView.setImageBitmap(result);
            }
        }.execute(urlStr);
    }

    /**
     * Keeps only ads whose location code matches BOTTOM, builds one page per ad, sizes the pager,
     * and starts the rotation.
     */
    private void setAd(AdvStatusEntity advStatusEntity) {
        adList = advStatusEntity.getAdvList();
        for (AdvEntity advEntity : adList) {
            if (AdLocation.BOTTOM.getCode().equals(advEntity.getAdv_location())) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                downImage(advEntity.getAdv_img_url(), imageView);
                // Only ads with a target URL can be clicked; the others are display-only.
                if (!TextUtils.isEmpty(advEntity.getAdv_url())) {
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The countdown stops, so its close() does not shut AdsActivity.
                            countCancel();
                            Intent intent = new Intent(SuccessPayActivity.this, AdsActivity.class);
                            intent.putExtra("advEntity", advEntity);
                            startActivity(intent);
                        }
                    });
                }
                // Appends to the list created in initView, so the adapter sees every page built
                // here.
                views.add(imageView);
            }
        }
        vpAdapter = new ViewPagerAdapter(views);
        ViewGroup.LayoutParams lp = bannerAd.getLayoutParams();
        lp.width = DevicedUtil.getWidth(mContext);
        // Example: a width of 1080 gives 1080 × 0.467 = 504.36, which the int cast truncates to
        // 504 pixels.
        lp.height = (int) new BigDecimal(lp.width).multiply(new BigDecimal(WIDTH_TO_HEIGHT)).floatValue();
        TaifungLog.d("width====" + lp.width);
        TaifungLog.d("height====" + lp.height);
        bannerAd.setLayoutParams(lp);
        bannerAd.setAdapter(vpAdapter);
        bannerAd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                // Syncs the rotation index with manual swipes. After a swipe to page p, the next
                // tick sets p again, then moves on.
                bannerIndex = position;
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starting the Timer only after the adapter is set keeps ticks from paging an empty pager.
        startCircleRun();
    }

    /**
     * Shared exit path for the countdown, the close button, back, and the title icon. It reports
     * code 1 with the success text to the stored callback if one exists, then removes the SDK's
     * activities.
     */
    private void close() {
        Intent intent = new Intent();
        intent.putExtra("code", 1);
        intent.putExtra("result", getString(ResUtil.getResourceId(this, "string", "success_pay_success")));
        if (mPayIntent != null) {
            mPayIntent.resultIntent(intent);
        }
        SdkManager.removeAll();
        finish();
    }

    /**
     * 倒计时
     */
    private void countDown() {
        long countTime;
        // A non-empty value is read as whole seconds, e.g. "10" gives 10000 ms; without a value
        // the screen closes after 5000 ms.
        if (!TextUtils.isEmpty(second)) {
            int s = Integer.valueOf(second);
            countTime = s * 1000;
        } else {
            countTime = 5000;
        }
        countDownTimer = new CountDownTimer(countTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds remaining on the button, e.g. 4300 ms shows
                // as 4S.
                long second = millisUntilFinished / 1000;
                mBtnClose.setText(getString(ResUtil.getResourceId(SuccessPayActivity.this, "string",
                        "success_pay_close")) + "(" + second + "S)");
            }

            @Override
            public void onFinish() {
                // Auto-closes the screen when the countdown ends unless countCancel stopped it
                // first.
                close();
            }
        };
        countDownTimer.start();
    }

    // 取消计时器
    private void countCancel() {
        // Setting the field to null makes repeat calls, such as from onDestroy after an ad click,
        // do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, the Timer and any queued rotation message, so neither close() nor a
        // page change runs after the activity is gone.
        countCancel();
        stopCircleRun();
        handler.removeMessages(1);
    }

    /**
     * Serves the prebuilt page views by position. The object returned for a page is the view
     * itself, which is why isViewFromObject compares identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The guard skips positions beyond the current list, so removal for a stale position
            // does nothing.
            if (views != null && views.size() > 0 && position < views.size()) {
                ((ViewPager) container).removeView(views.get(position));
            }
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // Returns the same view that was added, which is the key destroyItem and
            // isViewFromObject use.
            return views.get(position);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 跳转到 OpenExpressActivity
     */
    private void showOpenExpressDialog() {
        // The countdown stops, so its close() does not shut OpenExpressActivity.
        countCancel();
        Intent intent = new Intent(this, OpenExpressActivity.class);
        // Forwards the transaction id, the certificate and the server address that the express
        // flow needs.
        intent.putExtra("uuid", mOrderEntity.getTx_uuid());
        intent.putExtra("cert", mCertEntity);
        intent.putExtra("serverUrl", serverUrl);
        startActivity(intent);
    }

    private void startCircleRun() {
        // Cancels any earlier Timer so only one rotation runs when setAd is called again.
        stopCircleRun();
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only sends a message; the
                // handler changes the page on the UI thread.
                handler.sendEmptyMessage(1);
            }
        }, 3000, 3000);
    }

    private void stopCircleRun() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the Config globals and the HTTP order session along with the screen's data so
        // initView can restore them after the process is recreated.
        outState.putString("deviceId", Config.deviceId);
        outState.putString("merCustNo", Config.merCustNo);
        outState.putString("language", Config.language);
        outState.putString("secretKey", Config.sSecretKey);
        outState.putString("serverUrl", serverUrl);
        outState.putString("second", second);
        outState.putSerializable("cert", mCertEntity);
        outState.putSerializable("userInfo", mUserInfo);
        outState.putSerializable("order", mOrderEntity);
        outState.putBoolean("isOpenExpress", isOpenExpress);
        outState.putString("orderSession", HttpEngine.getInstance().orderSession);
    }
}
