/*
 * Checks how payment callbacks become PayEventEntry events. Alipay results follow resultStatus,
 * and WeChat responses follow errCode. Success gives status 3 and 支付成功; failure gives status 4
 * with a message chosen by cause.
 */
package com.obravex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;

public class PayEventEntryTest {

    @Test
    public void aliPayEventFollowsResultStatus() {
        // 9000 is the one status read as paid.
        PayEventEntry paid = PayEventEntry.buildAliPayEvent("resultStatus={9000};result={\"trade_no\":\"1\"};memo={}");
        assertEquals(PayEventEntry.PAY_TYPE_ALI, paid.payType);
        assertEquals(3, paid.payStatus);
        assertTrue(paid.isSuccess);
        assertEquals("支付成功", paid.payMsg);

        // Any other status, here 6001, is a plain failure with status 4.
        PayEventEntry cancelled = PayEventEntry.buildAliPayEvent("resultStatus={6001};result={};memo={用户取消}");
        assertEquals(4, cancelled.payStatus);
        assertFalse(cancelled.isSuccess);
        assertEquals("支付失败", cancelled.payMsg);
    }

    @Test
    public void wxPayEventMapsErrCodes() {
        // Parallel arrays by index: code 0 succeeds, -2 and -4 get their own failure messages, and
        // -1 gets the generic 支付失败.
        int[] codes = {0, -2, -4, -1};
        int[] statuses = {3, 4, 4, 4};
        String[] messages = {"支付成功", "支付失败,用户取消付款", "支付失败,验证失败", "支付失败"};
        for (int i = 0; i < codes.length; i++) {
            BaseResp resp = new BaseResp();
            resp.errCode = codes[i];
            PayEventEntry event = PayEventEntry.buildWxPayEvent(resp);
            assertEquals(PayEventEntry.PAY_TYPE_WE_CHAT, event.payType);
            assertEquals(statuses[i], event.payStatus);
            assertEquals(codes[i] == 0, event.isSuccess);
            assertEquals(messages[i], event.payMsg);
        }
    }
}
