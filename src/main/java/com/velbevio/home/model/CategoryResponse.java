/*
 * Maps the "category" JSON array onto Category entries by Gson key names; each entry carries an
 * id, a name, a description, an image string, a list of banner image strings and an isSub integer,
 * exposed only through getters.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {
    /**
     * Stays null when the response has no "category" key, so callers iterating it must check
     * first.
     */
    @SerializedName("category")
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public class Category {
        @SerializedName("isSub")
        private int isSub;
        @SerializedName("c_id")
        private int categoryId;
        @SerializedName("c_name")
        private String categoryName;
        @SerializedName("c_desc")
        private String categoryDescription;
        @SerializedName("c_image")
        private String categoryImage;
        /**
         * Read from a JSON array of strings; the getter returns this same list object, so changes
         * made by a caller show here.
         */
        @SerializedName("c_banner_image")
        private List<String> categoryBannerImage;

        public List<String> getCategoryBannerImage() {
            return categoryBannerImage;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryDescription() {
            return categoryDescription;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public int getIsSub() {
            return isSub;
        }
    }
}
