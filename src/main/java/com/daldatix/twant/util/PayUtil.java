/*
 * Announces a completed payment on the message bus with the pay id, then, when asked, opens the
 * pay success screen through Util. payChannel is only written to the log.
 */
package com.daldatix.twant.util;

import com.belnoren.lib_common.utils.SLog;
import com.daldatix.twant.constant.EBMessageType;
import com.daldatix.twant.entity.EBMessage;

public class PayUtil {
    /**
     * A payment is paid: tells the screens (MESSAGE_TYPE_PAY_SUCCESS with the pay id; the H5 page reloads)
     * and, with showPaySuccessPage, opens the pay success screen. payChannel says which payment answered.
     */
    public static void onPaySuccess(boolean showPaySuccessPage, int payId, int payChannel) {
        SLog.info("paid: payId[%d], payChannel[%d]", payId, payChannel);
        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_PAY_SUCCESS, payId);
        if (showPaySuccessPage) {
            Util.startPaySuccessFragment(payId);
        }
    }
}
