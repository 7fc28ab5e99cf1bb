/*
 * Gson model for a product response carrying four product lists, one per JSON key ("product",
 * "quick_picks", "recommendations", "great_deals"), any of which stays null when its key is
 * absent. Each Product holds an id, name, code, description, category id, stock, two string arrays
 * of images and a list of ProductSize options. Each option is one size, unit and price with
 * discount, wishlist, quantity and cart values kept as sent. Product, ProductSize and the outer
 * class each implement Serializable.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Product and ProductSize are inner classes, so Java serialization of either also writes the
 * enclosing ProductResponse; that works only because this class is itself Serializable.
 */
public class ProductResponse implements Serializable {

    @SerializedName("product")
    private ArrayList<Product> productList;

    @SerializedName("quick_picks")
    private List<Product> quickPicksProductList;

    @SerializedName("recommendations")
    private List<Product> recommendationProductList;

    @SerializedName("great_deals")
    private ArrayList<Product> greatDealsProductList;

    private String productArray;

    public String getProductArray() {
        return productArray;
    }

    public void setProductArray(String productArray) {
        this.productArray = productArray;
    }

    public void setProductList(ArrayList<Product> productList) {
        this.productList = productList;
    }

    public List<Product> getQuickPicksProductList() {
        return quickPicksProductList;
    }

    public List<Product> getRecommendationProductList() {
        return recommendationProductList;
    }

    public ArrayList<Product> getGreatDealsProductList() {
        return greatDealsProductList;
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public class Product implements Serializable {
        @SerializedName("p_id")
        private String productId;
        @SerializedName("p_name")
        private String productName;
        @SerializedName("p_code")
        private String productCode;
        @SerializedName("p_desc")
        private String productDescription;
        @SerializedName("p_category_id")
        private int categoryId;
        /**
         * Both image fields are read from JSON arrays of strings, and the getters return these
         * same array objects, so changes made by a caller show in this Product.
         */
        @SerializedName("images")
        private String[] imagesList;
        @SerializedName("images_name")
        private String[] imagesNameList;
        /**
         * Each JSON object under "p_unit_size_price" becomes one ProductSize; the list is null
         * when the key is missing.
         */
        @SerializedName("p_unit_size_price")
        private List<ProductSize> productSizeList;
        /**
         * A missing "p_stock" leaves this primitive at 0.
         */
        @SerializedName("p_stock")
        private int stock;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getTempUnit() {
            return tempUnit;
        }

        public void setTempUnit(String tempUnit) {
            this.tempUnit = tempUnit;
        }

        public String getTempSize() {
            return tempSize;
        }

        public void setTempSize(String tempSize) {
            this.tempSize = tempSize;
        }

        public String getTempPrice() {
            return tempPrice;
        }

        public void setTempPrice(String tempPrice) {
            this.tempPrice = tempPrice;
        }

        /**
         * Not annotated, so Gson maps them only from keys named tempUnit, tempSize and tempPrice;
         * otherwise they stay null until their setters run.
         */
        private String tempUnit, tempSize, tempPrice;

        public String getProductCode() {
            return productCode;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String[] getImagesNameList() {
            return imagesNameList;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String[] getImagesList() {
            return imagesList;
        }

        public List<ProductSize> getProductSizeList() {
            return productSizeList;
        }
    }

    public class ProductSize implements Serializable {
        @SerializedName("size")
        private String size;
        /**
         * Price, discount price, discount and quantity are strings as sent, so any arithmetic must
         * parse them first, e.g. "120" to 120.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("discount_price")
        private String discount_price;
        @SerializedName("discount")
        private String discount;
        /**
         * Boxed Integer: a missing or null "is_wishlist" leaves it null rather than 0, and
         * unboxing that into an int throws NullPointerException.
         */
        @SerializedName("is_wishlist")
        private Integer is_wishlist;
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("cart_id")
        private String cart_id;
        @SerializedName("unit")
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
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

        public Integer getIs_wishlist() {
            return is_wishlist;
        }

        public void setIs_wishlist(Integer is_wishlist) {
            this.is_wishlist = is_wishlist;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }
    }
}
