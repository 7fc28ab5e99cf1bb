/*
 * Gson model for a "wallet" JSON array. Each entry is a Wallet row with a date, description, type,
 * amount and running balance, all held as the raw strings from the response. The list is readable
 * and replaceable through its getter and setter.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletHistoryResponse {
    public List<Wallet> getWalletList() {
        return walletList;
    }

    public void setWalletList(List<Wallet> walletList) {
        this.walletList = walletList;
    }

    /**
     * Package-private, so same-package code can reach it directly; it is null when the response
     * lacks "wallet".
     */
    @SerializedName("wallet")
    List<Wallet> walletList;
    public class Wallet {
        @SerializedName("twh_date")
        private String twh_date;
        @SerializedName("twh_desc")
        private String twh_desc;
        @SerializedName("twh_type")
        private String twh_type;
        /**
         * Amount and balance stay strings, so numeric work needs parsing; the balance is taken
         * from the response rather than computed here.
         */
        @SerializedName("twh_amount")
        private String twh_amount;
        @SerializedName("twh_current_balance")
        private String twh_current_balance;

        public String getTwh_date() {
            return twh_date;
        }

        public void setTwh_date(String twh_date) {
            this.twh_date = twh_date;
        }

        public String getTwh_desc() {
            return twh_desc;
        }

        public void setTwh_desc(String twh_desc) {
            this.twh_desc = twh_desc;
        }

        public String getTwh_type() {
            return twh_type;
        }

        public void setTwh_type(String twh_type) {
            this.twh_type = twh_type;
        }

        public String getTwh_amount() {
            return twh_amount;
        }

        public void setTwh_amount(String twh_amount) {
            this.twh_amount = twh_amount;
        }

        public String getTwh_current_balance() {
            return twh_current_balance;
        }

        public void setTwh_current_balance(String twh_current_balance) {
            this.twh_current_balance = twh_current_balance;
        }
    }
}
