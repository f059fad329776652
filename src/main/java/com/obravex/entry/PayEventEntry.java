/*
 * Carries the outcome of one Alipay or WeChat payment as a single event object. The two static
 * builders fill the shared fields: payType, isSuccess, payStatus and a user-facing payMsg. Each
 * also stores the provider's own result. Only the result field for the matching provider is set;
 * the other stays null.
 */
package com.obravex.entry;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 订单支付事件实体
 */
public class PayEventEntry {

    /**
     * payStatus takes one of these two values, and each builder sets it together with isSuccess.
     */
    public static final int PAY_STATUS_SUCESS = 3;
    public static final int PAY_STATUS_FAIL = 4;

    public static final int PAY_TYPE_ALI = 0;
    public static final int PAY_TYPE_WE_CHAT = 1;

    /**
     * Holds PAY_TYPE_ALI or PAY_TYPE_WE_CHAT, telling readers which of aliPayResult or wxBaseResp
     * is filled.
     */
    public int payType;

    public boolean isSuccess;

    public int payStatus;

    public String payMsg;

    public PayResult aliPayResult;

    public String aliPayRawResult;

    public BaseResp wxBaseResp;

    /**
     * Wraps the raw Alipay result string and derives isSuccess and payStatus from
     * PayResult.isSuccess().
     */
    public static PayEventEntry buildAliPayEvent(String payResult) {

        PayEventEntry aliPayEvent = new PayEventEntry();

        PayResult result = new PayResult(payResult);

        aliPayEvent.aliPayResult = result;

        aliPayEvent.aliPayRawResult = payResult;

        aliPayEvent.isSuccess = result.isSuccess();

        if (result.isSuccess()) {
            aliPayEvent.payStatus = PAY_STATUS_SUCESS;
            aliPayEvent.payMsg = "支付成功";

        } else {
            aliPayEvent.payStatus = PAY_STATUS_FAIL;
            aliPayEvent.payMsg = "支付失败";
        }

        aliPayEvent.payType = PAY_TYPE_ALI;

        return aliPayEvent;
    }

    /**
     * Maps the WeChat errCode. Only ERR_OK counts as success. ERR_AUTH_DENIED and ERR_USER_CANCEL
     * get their own failure messages, and every other code gets the generic failure message.
     */
    public static PayEventEntry buildWxPayEvent(BaseResp result) {

        PayEventEntry payEventEntry = new PayEventEntry();

        payEventEntry.wxBaseResp = result;

        payEventEntry.payType = PAY_TYPE_WE_CHAT;

        // The default branch sits mid-switch, but Java jumps to a matching case label first and
        // every branch ends in break, so the order of branches doesn't change the result.
        switch (result.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                payEventEntry.isSuccess = false;
                payEventEntry.payStatus = PAY_STATUS_FAIL;
                payEventEntry.payMsg = "支付失败,验证失败";
                break;

            default:
                payEventEntry.isSuccess = false;
                payEventEntry.payStatus = PAY_STATUS_FAIL;
                payEventEntry.payMsg = "支付失败";
                break;

            case BaseResp.ErrCode.ERR_OK://0
                payEventEntry.isSuccess = true;
                payEventEntry.payStatus = PAY_STATUS_SUCESS;
                payEventEntry.payMsg = "支付成功";
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                payEventEntry.isSuccess = false;
                payEventEntry.payStatus = PAY_STATUS_FAIL;
                payEventEntry.payMsg = "支付失败,用户取消付款";
                break;


        }

        return payEventEntry;

    }
}
