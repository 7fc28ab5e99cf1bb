package com.velbevio.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the coupons available to a user, under the key "coupon".
 */
public class CouponCodeResponse {

    /**
     * This is null when the key is absent and an empty list when the user has no coupons.
     */
    @SerializedName("coupon")
    private ArrayList<Coupon> coupon;

    public ArrayList<Coupon> getCoupon() {
        return coupon;
    }

    public class Coupon {
        @SerializedName("id")
        private String id;
        @SerializedName("code")
        private String code;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }
}
