package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for the user's orders under the key "order". Serializable, because an Order is passed
 * to the detail screen as an Intent extra and, as a non-static inner class, it carries its outer
 * instance with it.
 */
public class OrderHistoryResponse implements Serializable {

    /**
     * Null when the reply has no "order" key. There is no serialVersionUID, so changing the fields
     * of these classes changes the computed one, and copies serialized before the change can no
     * longer be read.
     */
    @SerializedName("order")
    private List<Order> orderList;

    public List<Order> getOrderList() {
        return orderList;
    }

    /**
     * One order; the keys are the ones the place-order form posts. Money values are strings.
     */
    public class Order implements Serializable {
        /**
         * Read as an int; a missing key leaves 0.
         */
        @SerializedName("order_id")
        private int orderId;
        /**
         * The transaction number shown to the user.
         */
        @SerializedName("order_code")
        private String orderGenerateId;
        @SerializedName("order_date")
        private String orderDate;
        /**
         * For example "Fresh Order", "Picking", "On Road", "Delivered", "Return & Delivered",
         * "Confirmed".
         */
        @SerializedName("order_status")
        private String orderStatus;
        /**
         * "online" (wallet) or "COD".
         */
        @SerializedName("payment_type")
        private String orderType;
        @SerializedName("sub_total")
        private String subTotal;
        @SerializedName("discount_total")
        private String discount;
        @SerializedName("coupon_discount")
        private String couponDiscount;
        @SerializedName("coupon")
        private String coupon;
        @SerializedName("grand_total")
        private String grandTotal;
        @SerializedName("shipping_amount")
        private String shippingAmount;
        /**
         * Id of the saved address the order goes to.
         */
        @SerializedName("shipping_address")
        private String shippingAddress;
        @SerializedName("comment")
        private String comment;
        /**
         * "1" when a delivered order may still be returned.
         */
        @SerializedName("is_edit")
        private String is_edit;
        @SerializedName("product_detail")
        private List<ProductDetail> orderProductList;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderGenerateId() {
            return orderGenerateId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getSubTotal() {
            return subTotal;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getGrandTotal() {
            return grandTotal;
        }

        public String getShippingAmount() {
            return shippingAmount;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        /**
         * This is the only setter in the model; every other field is set only when the reply is
         * parsed.
         */
        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public String getComment() {
            return comment;
        }

        public String getIs_edit() {
            return is_edit;
        }

        public List<ProductDetail> getOrderProductList() {
            return orderProductList;
        }
    }

    /**
     * One ordered line. cart_id is the id of this line in the order, which the server gets back
     * when the order is edited or returned.
     */
    public class ProductDetail implements Serializable {
        /**
         * An int, unlike productId, which is a string. A missing key leaves 0.
         */
        @SerializedName("cart_id")
        private int cartId;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("product_name")
        private String productName;
        @SerializedName("image")
        private String image;
        @SerializedName("size")
        private String size;
        @SerializedName("unit")
        private String unit;
        @SerializedName("product_price")
        private String productPrice;
        @SerializedName("discount")
        private String discount;
        @SerializedName("discount_price")
        private String discountPrice;
        @SerializedName("total_price")
        private String totalPrice;
        /**
         * The quantity is a string, so it must be parsed before any arithmetic.
         */
        @SerializedName("qty")
        private String qty;

        public int getCartId() {
            return cartId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getImage() {
            return image;
        }

        public String getSize() {
            return size;
        }

        public String getUnit() {
            return unit;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getQty() {
            return qty;
        }
    }
}
