/*
 * Gson model for a "notification_list" array whose entries each hold a title, a text and a date as
 * plain strings; the list and every entry field can also be replaced through setters.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {
    public NotificationResponse() {
    }
    public List<Notification_List> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<Notification_List> notificationList) {
        this.notificationList = notificationList;
    }

    /**
     * Package-private, so code in the same package can reach it without the getter; it stays null
     * when the key is missing from the response.
     */
    @SerializedName("notification_list")
    List<Notification_List> notificationList;
    public class Notification_List {
        @SerializedName("tnc_title")
        private String tnc_title;
        @SerializedName("tn_text")
        private String tn_text;
        @SerializedName("tn_date")
        private String tn_date;

        public String getTnc_title() {
            return tnc_title;
        }

        public void setTnc_title(String tnc_title) {
            this.tnc_title = tnc_title;
        }

        public String getTn_text() {
            return tn_text;
        }

        public void setTn_text(String tn_text) {
            this.tn_text = tn_text;
        }

        public String getTn_date() {
            return tn_date;
        }

        public void setTn_date(String tn_date) {
            this.tn_date = tn_date;
        }

    }
}
