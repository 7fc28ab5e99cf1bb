package com.velbevio.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model for the cart under the key "cart". The save-cart reply uses the same shape, with the
 * changed line first.
 */
public class CartResponse {

    /**
     * Gson leaves this null when the key is missing and gives an empty list for an empty array.
     */
    @SerializedName("cart")
    private ArrayList<Cart> cartArrayList;

    public ArrayList<Cart> getCartArrayList() {
        return cartArrayList;
    }

    /**
     * Static and Serializable, so lines can be built locally, passed in an Intent and sent back
     * to the server as JSON (product_detail of an order). Every value is kept as a string.
     */
    public static class Cart implements Serializable {
        /**
         * Every field is a String, which keeps the whole line Serializable for Intent extras.
         * Adding a field of a non-serializable type breaks that.
         */
        @SerializedName("cart_id")
        private String cartId;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("size")
        private String size;
        @SerializedName("unit")
        private String unit;
        /**
         * Price of one unit before discount.
         */
        @SerializedName("price")
        private String price;
        /**
         * Discount in percent; "0" or empty means none.
         */
        @SerializedName("discount")
        private String discount;
        /**
         * Line total after discount.
         */
        @SerializedName("discount_price")
        private String discount_price;
        /**
         * Line total before discount (price × quantity).
         */
        @SerializedName("total_price")
        private String totalPrice;
        /**
         * Example: price "100", quantity "2" and discount "10" give total_price "200" and
         * discount_price "180".
         */
        @SerializedName("quantity")
        private String quantity;

        /**
         * This no-arg constructor lets lines be built locally and filled through the setters
         * before they are sent as JSON.
         */
        public Cart() {
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
