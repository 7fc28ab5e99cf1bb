package com.velbevio.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the apply-coupon reply; the totals arrive as strings and are parsed by callers.
 */
public class CouponApplyResponse {

    /**
     * A reply without "success" leaves this false, so it reads as a failure.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Amount to pay after the coupon.
     */
    @SerializedName("grand_total")
    private String grandTotal;
    /**
     * Amount the coupon takes off.
     */
    @SerializedName("discount")
    private String discount;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Callers must parse this; null or empty input makes Double.parseDouble throw.
     */
    public String getGrandTotal() {
        return grandTotal;
    }

    public String getDiscount() {
        return discount;
    }
}
