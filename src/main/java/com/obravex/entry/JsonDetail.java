/*
 * Plain holder for a payment callback's order record: order_id, booking_no, date_time, result and
 * remark, all kept as strings with one getter and setter each. No parsing or validation happens
 * here, so a field stays null until its setter is called.
 */
package com.obravex.entry;

/**
 * 支付回调订单实体
 */
public class JsonDetail {

    private String order_id;//订单id

    private String booking_no;

    private String date_time;

    private String result;

    private String remark;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBooking_no() {
        return booking_no;
    }

    public void setBooking_no(String booking_no) {
        this.booking_no = booking_no;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
