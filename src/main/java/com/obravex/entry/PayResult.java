/*
 * Parses an Alipay raw result by splitting on semicolons and keeping the text between the first {
 * and last } of the resultStatus part.
 */
package com.obravex.entry;

/**
 * 支付宝支付结果，解析 resultStatus={9000};result={...};memo={...}
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus=")) {
                // For resultStatus={9000} this yields 9000; a null input leaves resultStatus null,
                // so isSuccess returns false.
                resultStatus = resultParam.substring(resultParam.indexOf("{") + 1, resultParam.lastIndexOf("}"));
            }
        }
    }

    /**
     * resultStatus 为 9000 时支付成功
     */
    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }
}
