/*
 * Cashier screen that loads an order and its available payment channels from the server, shows the
 * order details and starts the payment flow the user picks. startPay stores the caller's
 * PaymentHandler in a static field and launches the activity with merchant and device settings,
 * which initData copies into Config statics and fields. On a successful load, the views are
 * filled, an OrderEntity is built and flagged by amount, and one row is added for each enabled
 * Taifung payment type. Payment results arrive through onActivityResult or resultIntent; close
 * builds a result Intent that onDestroy hands to the handler once.
 */
package com.selbelix.taifung.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.api.PayIntent;
import com.selbelix.taifung.api.PaymentHandler;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.PactListBean;
import com.selbelix.taifung.entity.PayTypeAndOrderEntity;
import com.selbelix.taifung.entity.UnionEntity;
import com.selbelix.taifung.enums.PayType;
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.union.UnionSDK;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.SdkManager;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.view.TitleBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台页面
 */
public class CashierActivity extends BaseActivity implements PayIntent {

    /**
     * Static because the system creates the activity instance, so startPay cannot pass the handler
     * object to it through Intent extras. It is cleared after onDestroy delivers the close result.
     */
    private static PaymentHandler handler;
    private TextView mTextMerName, mTextOrderNo, mTextDate, mTextAmtBig, mTextAmtSmall, mTextCurrencyNo;
    // 订单实体
    private OrderEntity mOrderEntity;
    // 银联图标
    private ImageView mImgUnion;
    private ImageView mImgError;
    // 凭证实体
    private CertEntity mCertEntity;
    // 合同列表
    private ArrayList<PactListBean> list;
    private LinearLayout mLlError, mLlUnionPay, mLlTaifungPay, mLlTaifungPayType;
    private RelativeLayout mRlCashier;
    private Button mBtnTry;
    private String mUuid, merTokenNotifyUrl, serverUrl;
    /**
     * Code sent to the handler: 1 means paid, -1 means failed and 0 means cancelled. The starting
     * value is 0, so leaving without paying reports a cancel.
     */
    private int paymentResult = 0;
    private String paymentDesc = null;
    /**
     * Built by close and delivered in onDestroy. If the screen is destroyed without close having
     * run, it stays null and nothing is sent to the handler.
     */
    private Intent intent;

    public static void startPay(Context context, String uuid, String merCustNo, String secretKey,
                                String deviceId, CertEntity certEntity, String serverUrl,
                                String merTokenNotifyUrl, PaymentHandler handler) {
        CashierActivity.handler = handler;
        Intent activityIntent = new Intent(context, CashierActivity.class);
        activityIntent.putExtra("uuid", uuid);
        activityIntent.putExtra("merCustNo", merCustNo);
        activityIntent.putExtra("deviceId", deviceId);
        activityIntent.putExtra("secretKey", secretKey);
        activityIntent.putExtra("cert", certEntity);
        activityIntent.putExtra("serverUrl", serverUrl);
        activityIntent.putExtra("merTokenNotifyUrl", merTokenNotifyUrl);
        // NEW_TASK lets the caller pass any Context, such as an application context; Android
        // requires this flag when an activity is started from outside an activity.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    @Override
    public void initData() {
        // Locale.toString gives values like "en_US" or "zh_CN". Anything containing "en" maps to
        // en-US and only zh_CN maps to zh-CN. Every other locale, for example zh_TW or fr_FR,
        // falls back to zh-TW.
        String language = Locale.getDefault().toString();
        if (language.contains("en")) {
            Config.language = "en-US";
        } else if (language.contains("zh_CN")) {
            Config.language = "zh-CN";
        } else {
            Config.language = "zh-TW";
        }
        // Kept in Config statics so request code elsewhere can read them; onSaveInstanceState
        // writes them out so they survive recreation.
        Config.sSecretKey = getIntent().getStringExtra("secretKey");
        Config.deviceId = getIntent().getStringExtra("deviceId");
        Config.merCustNo = getIntent().getStringExtra("merCustNo");
        merTokenNotifyUrl = getIntent().getStringExtra("merTokenNotifyUrl");
        serverUrl = getIntent().getStringExtra("serverUrl");
        mUuid = getIntent().getStringExtra("uuid");
        mCertEntity = (CertEntity) getIntent().getSerializableExtra("cert");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_cashier"));
        // On recreation, the values that onSaveInstanceState wrote under the same keys are put
        // back, including the orderSession header value on the shared HttpEngine.
        if (savedInstanceState != null) {
            mUuid = savedInstanceState.getString("uuid");
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");
            merTokenNotifyUrl = savedInstanceState.getString("merTokenNotifyUrl");
            mCertEntity = (CertEntity) savedInstanceState.getSerializable("cert");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }
        new TitleBuilder(this).setTitleText(ResUtil.getResourceId(this, "string", "cashier_title"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);
        mBtnTry = (Button) findViewById(ResUtil.getResourceId(this, "id", "btn_cashier_error_try"));
        // The cast assumes the button background is a shape drawable. Its fill colour, like the
        // error image's background, follows Config.defaultColor.
        GradientDrawable recommendDrawable = (GradientDrawable) mBtnTry.getBackground();
        recommendDrawable.setColor(Config.defaultColor);
        mImgError = (ImageView) findViewById(ResUtil.getResourceId(this, "id", "img_cashier_error"));
        mImgError.setBackgroundColor(Config.defaultColor);
        mLlError = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_cashier_error"));
        mRlCashier = (RelativeLayout) findViewById(ResUtil.getResourceId(this, "id", "rl_cashier"));
        mTextMerName = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_cashier_shop_name"));
        mTextOrderNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_cashier_order_no"));
        mTextDate = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_cashier_date"));
        mTextAmtBig = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_cashier_amt_big"));
        mTextAmtSmall = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_cashier_amt_small"));
        mTextCurrencyNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_cashier_currency_no"));
        mLlUnionPay = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_cashier_taifung_union"));
        mImgUnion = (ImageView) findViewById(ResUtil.getResourceId(this, "id", "img_include_pay_type_left"));
        mLlTaifungPay = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_cashier_taifung_pay"));
        mLlTaifungPayType = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_cashier_taifung_pay_type"));
        // The default description is the cancel text, which matches the initial paymentResult of
        // 0.
        paymentDesc = getString(ResUtil.getResourceId(this, "string", "common_consumer_cancel"));
        mLlUnionPay.setOnClickListener(this);
        mBtnTry.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        getPayTypeAndOrder();
    }

    /**
     * 获取交易信息及第三方支付类型
     */
    private void getPayTypeAndOrder() {
        showLoadingDialog();
        // The retry button also calls this. Success hides the error panel and shows the cashier;
        // failure does the reverse, so the user can try again.
        apiAction.getPayTypeAndOrder(this, mUuid, serverUrl, new CallbackListener<PayTypeAndOrderEntity>() {

            @Override
            public void onSuccess(PayTypeAndOrderEntity result) {
                hideLoadingDialog();
                mLlError.setVisibility(View.GONE);
                mRlCashier.setVisibility(View.VISIBLE);
                // Order info must be set first because it creates mOrderEntity, which
                // checkIsLargeAmt then flags and the row click handlers use.
                setOrderInfoView(result);
                setPayType(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoadingDialog();
                mLlError.setVisibility(View.VISIBLE);
                mRlCashier.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置交易信息及第三方支付类型
     */
    private void setPayType(PayTypeAndOrderEntity result) {
        setTaifungPayType(result);
        setUnionPayType(result);
        checkIsLargeAmt(result);
    }

    /**
     * 设置太丰支付类型
     */
    private void setTaifungPayType(PayTypeAndOrderEntity result) {
        if (TextUtils.equals(result.getTfbPayFlag(), "true")) {
            // Old rows are removed first so that a reload does not add duplicate payment rows.
            mLlTaifungPayType.removeAllViews();
            mLlTaifungPay.setVisibility(View.VISIBLE);
            ArrayList<PactListBean> pactlist = result.getPactList();
            // Tags 6 and 7 pick the online and express rows in addPayTypeToTaifungPay and its
            // click handler. "00" and "01" are the pact pay type codes that each row looks up.
            setTaifungPay(result.getOnlinePayFlag(), "00", 6, pactlist);
            setTaifungPay(result.getExpressPayFlag(), "01", 7, pactlist);
        } else {
            mLlTaifungPay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置太丰支付
     */
    private void setTaifungPay(String booleanValue, String payTypeCode, int tag, ArrayList<PactListBean> pactlist) {
        if (TextUtils.equals(booleanValue, "true")) {
            list = pactlist;
            PactListBean pactBean = null;
            // There is no break, so when several pacts match both the pay type and the current
            // language, the last one wins; pactBean stays null when none match.
            for (PactListBean pactListBean : list) {
                if (TextUtils.equals(pactListBean.getPayType(), payTypeCode) && TextUtils.equals(Config.language, pactListBean.getPactLanguage())) {
                    pactBean = pactListBean;
                }
            }
            addPayTypeToTaifungPay(tag, pactBean);
        }
    }

    /**
     * 添加支付类型
     */
    private void addPayTypeToTaifungPay(int tag, PactListBean pactListBean) {
        View payTypeView = LayoutInflater.from(this).inflate(
                ResUtil.getResourceId(this, "layout", "include_pay_type"), null, false);
        ImageView imgLeft = (ImageView) payTypeView.findViewById(ResUtil.getResourceId(this, "id", "img_include_pay_type_left"));
        TextView textCenter = (TextView) payTypeView.findViewById(ResUtil.getResourceId(this, "id", "text_include_pay_type_center"));
        Drawable drawable = null;
        switch (tag) {
            case 6:
                drawable = getResources().getDrawable(ResUtil.getResourceId(this, "drawable", "shape_dot_orange"));
                textCenter.setText(ResUtil.getResourceId(this, "string", "cashier_online_pay"));
                payTypeView.setTag(6);
                break;
            case 7:
                drawable = getResources().getDrawable(ResUtil.getResourceId(this, "drawable", "shape_dot_purple"));
                textCenter.setText(ResUtil.getResourceId(this, "string", "cashier_express"));
                payTypeView.setTag(7);
                break;
        }
        if (drawable != null) {
            imgLeft.setImageDrawable(drawable);
        }
        payTypeView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                // Reads back the tag set above. mOrderEntity is already set, because rows are
                // added only after setOrderInfoView in the same success callback.
                int tag = (Integer) clickedView.getTag();
                switch (tag) {
                    case 6:
                        mOrderEntity.setPayType(PayType.ONLINE_PAY.getCode());
                        OnlinePayActivity.onLinePay(CashierActivity.this, mOrderEntity, mCertEntity, list, serverUrl, CashierActivity.this);
                        break;
                    case 7:
                        // An express payment above the SMS notification amount gets the non-micro
                        // express code; every other express payment gets the micro code.
                        if (mOrderEntity.isExLargeAmt()) {
                            mOrderEntity.setPayType(PayType.EXPRESS_NO_MIRCRO_PAY.getCode());
                        } else {
                            mOrderEntity.setPayType(PayType.EXPRESS_MIRCRO_PAY.getCode());
                        }
                        ExpressPayActivity.expressPay(CashierActivity.this, mOrderEntity, mCertEntity, list, serverUrl, CashierActivity.this);
                        break;
                }
            }
        });
        // A separator line goes before every row except the first, so two enabled types give row,
        // line, row.
        if (mLlTaifungPayType.getChildCount() != 0) {
            View resultView = LayoutInflater.from(this).inflate(
                    ResUtil.getResourceId(this, "layout", "include_line"), null, false);
            mLlTaifungPayType.addView(resultView);
        }
        mLlTaifungPayType.addView(payTypeView);
    }

    /**
     * 设置银联类型
     */
    private void setUnionPayType(PayTypeAndOrderEntity result) {
        // The union row is shown only when the flag is exactly "true"; TextUtils.equals treats
        // null as no match.
        if (TextUtils.equals(result.getUnionMobPayFlag(), "true")) {
            mLlUnionPay.setVisibility(View.VISIBLE);
            mImgUnion.setImageResource(ResUtil.getResourceId(this, "drawable", "union"));
        } else {
            mLlUnionPay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置交易信息
     */
    private void setOrderInfoView(PayTypeAndOrderEntity result) {
        String orderNo = result.getOrderNo();
        mTextOrderNo.setText(orderNo);
        String date = result.getDate();
        mTextDate.setText(date);
        String amt = result.getAmt();
        // Splits the amount at the decimal point for two text sizes. "123.45" shows "123" and
        // ".45". "100" has no dot, so dotIndex becomes the length and the small part is empty.
        int dotIndex = amt.indexOf(".");
        if (dotIndex < 0) {
            dotIndex = amt.length();
        }
        mTextAmtBig.setText(amt.substring(0, dotIndex));
        mTextAmtSmall.setText(amt.substring(dotIndex, amt.length()));
        String ccy = result.getCcy();
        mTextCurrencyNo.setText(ccy);
        String merName = result.getMerName();
        mTextMerName.setText(merName);
        // A new OrderEntity is created on every load, so the pay type and amount flags from an
        // earlier load are not carried over.
        mOrderEntity = new OrderEntity();
        mOrderEntity.setTx_uuid(result.getUuid());
        mOrderEntity.setTx_order_no(orderNo);
        mOrderEntity.setMerTokenNotifyUrl(merTokenNotifyUrl);
        mOrderEntity.setTx_date(date);
        mOrderEntity.setTx_amt(amt);
        mOrderEntity.setCurrency_no(ccy);
        mOrderEntity.setMerchant_id(result.getMerNo());
        mOrderEntity.setMerchant_name(merName);
    }

    /**
     * 判断交易金额是否超过大额交易通知金额，设置是否大额交易
     */
    private void checkIsLargeAmt(PayTypeAndOrderEntity result) {
        // Both amounts are parsed as BigDecimal so the comparison is exact; a non-numeric string
        // throws NumberFormatException.
        BigDecimal amt = new BigDecimal(result.getAmt());
        BigDecimal lagerAmt = new BigDecimal(result.getOverAmtSendSms());
        // Example with overAmtSendSms 5000 and singleQuta 2000. An amount of 6000 sets both flags.
        // Amounts of 3000 and 5000 set only noExLargeAmt. Amounts of 2000 and 1000 set neither
        // flag.
        if (amt.compareTo(lagerAmt) == 1) {
            mOrderEntity.setNoExLargeAmt(true);
            mOrderEntity.setExLargeAmt(true);
        } else {
            if (amt.compareTo(new BigDecimal(result.getSingleQuta())) == 1 && (amt.compareTo(lagerAmt) == -1 || amt.compareTo(lagerAmt) == 0)) {
                mOrderEntity.setNoExLargeAmt(true);
            } else {
                mOrderEntity.setNoExLargeAmt(false);
            }
            mOrderEntity.setExLargeAmt(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int retCode, Intent data) {
        // Returns when the child screen sends no data, so no result is recorded.
        if (data == null) {
            return;
        }
        // A "success" that carries result_data is accepted only when its JSON holds both sign and
        // data. A JSONException leaves the earlier result unchanged and keeps the screen open.
        String reslutcode = data.getExtras().getString("pay_result");
        if (reslutcode.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String resultData = data.getExtras().getString("result_data");
                TaifungLog.d("result_data===" + resultData);
                try {
                    JSONObject jo = new JSONObject(resultData);
                    // 校验返回数据中包含 sign 和 data 字段
                    jo.getString("sign");
                    jo.getString("data");
                    paymentResult = 1;
                    paymentDesc = getString(ResUtil.getResourceId(this, "string", "success_pay_success"));
                    close();
                } catch (JSONException e) {
                }
                return;
            } else {
                // A success without result_data is recorded without any further check and then
                // closes below.
                paymentResult = 1;
                paymentDesc = getString(ResUtil.getResourceId(this, "string", "success_pay_success"));
            }
        } else if (reslutcode.equalsIgnoreCase("fail")) {
            paymentResult = -1;
            paymentDesc = getString(ResUtil.getResourceId(this, "string", "failed_pay_failed"));
        } else if (reslutcode.equalsIgnoreCase("cancel")) {
            // Cancel records the cancel result but returns before close, so the cashier stays open
            // for another choice. Unrecognised codes are ignored.
            paymentResult = 0;
            paymentDesc = getString(ResUtil.getResourceId(this, "string", "common_consumer_cancel"));
            return;
        } else {
            return;
        }
        close();
    }

    @Override
    public void onBackPressed() {
        // close runs before the activity finishes, so the result Intent already exists when
        // onDestroy delivers it.
        close();
        super.onBackPressed();
    }

    /**
     * 关闭
     */
    private void close() {
        // Captures the current result code and description; the handler receives this Intent only
        // in onDestroy. SdkManager.removeAll is called afterwards.
        intent = new Intent();
        intent.putExtra("result", paymentDesc);
        intent.putExtra("code", paymentResult);
        SdkManager.removeAll();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by ids looked up at runtime through ResUtil, by the same resource
        // names used in initView.
        if (v.getId() == ResUtil.getResourceId(this, "id", "ll_cashier_taifung_union")) {
            gotoUnionPay();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "btn_cashier_error_try")) {
            getPayTypeAndOrder();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            close();
        }
    }

    /**
     * 跳转银联支付
     */
    private void gotoUnionPay() {
        showLoadingDialog();
        apiAction.unionPay(this, mOrderEntity, serverUrl, new CallbackListener<UnionEntity>() {

            @Override
            public void onFailure(String code, String msg) {
                hideLoadingDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(UnionEntity result) {
                hideLoadingDialog();
                String mode = "01";
                // The tn from the server and the mode string go to UnionSDK.UnionPay; a false
                // return shows a system error toast.
                if (!UnionSDK.UnionPay(CashierActivity.this, result.getTn(), mode)) {
                    showToast(ResUtil.getResourceId(CashierActivity.this, "string", "common_system_error"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delivers the close result once and then clears the static handler, so a new screen needs
        // startPay again to get a handler.
        if (handler != null && intent != null) {
            handler.handlePaymentResult(intent);
            handler = null;
        }
    }

    @Override
    public void resultIntent(Intent data) {
        // Called through the PayIntent given to the online and express screens. Unlike onDestroy,
        // it forwards the data directly and keeps the handler.
        if (handler != null && data != null) {
            handler.handlePaymentResult(data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys written here must match the ones initView reads when it restores state.
        super.onSaveInstanceState(outState);
        outState.putString("uuid", mUuid);
        outState.putString("deviceId", Config.deviceId);
        outState.putString("merCustNo", Config.merCustNo);
        outState.putString("language", Config.language);
        outState.putString("secretKey", Config.sSecretKey);
        outState.putString("serverUrl", serverUrl);
        outState.putString("merTokenNotifyUrl", merTokenNotifyUrl);
        outState.putSerializable("cert", mCertEntity);
        outState.putString("orderSession", HttpEngine.getInstance().orderSession);
    }
}
