/*
 * A centered popup collects an account holder name, account number and bank for withdrawing money
 * from one order, then posts them to the group-order refund endpoint. onCreate binds the input
 * fields, shows the amount and wires the apply button. The button runs doApply, which validates
 * the fields and sends the request. On a response with no reported error, the popup shows a
 * success toast, runs the caller's callback and dismisses itself. On failure it only shows a toast
 * or logs the error, and the popup stays open.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.snailpad.easyjson.EasyJSONObject;

import com.daldatix.twant.R;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.api.UICallback;
import com.daldatix.twant.interfaces.SimpleCallback;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.ToastUtil;
import com.daldatix.twant.util.User;
import com.belnoren.lib_common.utils.SLog;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 开提现请求弹窗，采集用户的银行卡信息
 */
public class CollectBankInfoPopup extends CenterPopupView implements View.OnClickListener {
    /**
     * May be null. It is invoked with a null argument and only after the server reports success.
     */
    SimpleCallback simpleCallback; // 提现成功后执行的回调

    /**
     * Sent as the ordersId request field.
     */
    int ordersId;
    /**
     * Only displayed and never included in the request.
     */
    double withdrawAmount;

    EditText etAccountName; // 开户人姓名
    EditText etAccountNo; // 账号
    EditText etAccountBank; // 银行

    TextView tvWithdrawAmount;

    public CollectBankInfoPopup(Context context, int ordersId, double withdrawAmount, SimpleCallback simpleCallback) {
        super(context);
        this.ordersId = ordersId;
        this.withdrawAmount = withdrawAmount;
        this.simpleCallback = simpleCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        etAccountName = findViewById(R.id.et_account_name);
        etAccountNo = findViewById(R.id.et_account_no);
        etAccountBank = findViewById(R.id.et_account_bank);

        tvWithdrawAmount = findViewById(R.id.tv_withdraw_amount);
        tvWithdrawAmount.setText(StringUtil.formatPrice(withdrawAmount, 0));

        findViewById(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getMaxWidth() {
        // Limits the popup to 90% of the window width; a 1080 px window gives 972 px.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .9f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.collect_bank_info_popup;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            doApply();
            return;
        }
    }

    /**
     * 申请提现
     */
    private void doApply() {
        // A logged-out user gets no message; the tap simply does nothing.
        if (!User.isLogin()) {
            return;
        }

        String valueStr = etAccountName.getText().toString().trim();

        if (StringUtil.isEmpty(valueStr)) {
            ToastUtil.error(getContext(), "請填寫開戶人姓名");
            return;
        }

        String accountNo = etAccountNo.getText().toString().trim();

        if (StringUtil.isEmpty(accountNo)) {
            ToastUtil.error(getContext(), "請填寫銀行卡帳號");
            return;
        }

        // Unlike the name and account number, the bank is not validated, so an empty value can be
        // sent.
        String accountBank = etAccountBank.getText().toString().trim();

        EasyJSONObject params = EasyJSONObject.generate(
                "ordersId", ordersId,
                "bankMemberName", valueStr,
                "bankAccount", accountNo,
                "bankInfo", accountBank);

        Api.postUI("/member/orders/group/refund", params, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(getContext(), e);
            }

            @Override
            public void onResponse(Call call, String responseStr) throws IOException {
                try {
                    SLog.info("responseStr[%s]", responseStr);
                    EasyJSONObject responseObj = (EasyJSONObject) EasyJSONObject.parse(responseStr);

                    // When the response reports an error, dismiss is skipped, so the popup stays
                    // open and the user can retry.
                    if (ToastUtil.checkError(getContext(), responseObj)) {
                        return;
                    }

                    ToastUtil.success(getContext(), "提現成功");

                    // The callback runs before dismiss, while the popup is still showing.
                    if (simpleCallback != null) {
                        simpleCallback.onSimpleCall(null);
                    }
                    dismiss();
                } catch (Exception e) {
                    // Parse or callback exceptions are only logged. No toast is shown and the
                    // popup stays open.
                    SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
                }
            }
        });
    }
}
