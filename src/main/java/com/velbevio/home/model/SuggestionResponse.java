/*
 * Reads a "product" JSON array and keeps only each entry's "p_name"; the other keys of an entry
 * are dropped during parsing.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SuggestionResponse {
    @SerializedName("product")
    private ArrayList<Product> productList;

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public class Product {
        @SerializedName("p_name")
        private String productName;

        public String getProductName() {
            return productName;
        }
    }
}
