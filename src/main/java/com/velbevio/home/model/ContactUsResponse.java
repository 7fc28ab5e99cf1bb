/*
 * Gson fills the list from the "contact_us" array, one ContactUs per element, each holding a
 * mobile and an email string; a missing key leaves the list or the field null.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the contact details under the key "contact_us".
 */
public class ContactUsResponse {

    @SerializedName("contact_us")
    private List<ContactUs> contactUsList;

    public List<ContactUs> getContactUsList() {
        return contactUsList;
    }

    public class ContactUs {
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
