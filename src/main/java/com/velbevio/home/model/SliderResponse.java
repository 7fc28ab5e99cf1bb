/*
 * Holds the banner slider list that Gson fills from the "slider" key of the getSlider response.
 * Each inner Slider carries an image, a title and a type, and its product or link field gives the
 * target that the type picks. The getters only return the fields, which stay null when the JSON
 * leaves a key out.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the banner slider under the key "slider".
 */
public class SliderResponse {

    @SerializedName("slider")
    private List<Slider> slider;

    public List<Slider> getSlider() {
        return slider;
    }

    public class Slider {
        @SerializedName("image")
        private String image;
        @SerializedName("title")
        private String title;
        /**
         * "product" opens the product named by product, "advertising" opens link.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("product")
        private String product;
        @SerializedName("link")
        private String link;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getProduct() {
            return product;
        }

        public String getLink() {
            return link;
        }
    }
}
