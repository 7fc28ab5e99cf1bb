/*
 * Holds the sign-in reply that Gson fills from JSON, with each field taking the value of the key
 * named in its @SerializedName rather than the field name. Callers read the result through
 * getters. Only the four fields minimum_amount, delivery_charge, u_whatsapp_number and
 * referal_code also have setters, so the rest keep whatever the JSON gave them. Any key missing
 * from the reply leaves its field at the Java default: false, 0 or null.
 */
package com.velbevio.credential.model;

import com.google.gson.annotations.SerializedName;

public class SignInResponse {


    /**
     * If the reply has no "success" key this stays false, so callers see such a reply as a failed
     * sign-in.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Read from "login_id" as an int, so a missing key gives 0 and callers cannot tell that apart
     * from a real id of 0.
     */
    @SerializedName("login_id")
    private int userId;

    /**
     * Kept as a String, so any numeric use needs the caller to parse it and handle null or
     * malformed text.
     */
    @SerializedName("login_amount")
    private String amount;

    @SerializedName("login_first_name")
    private String firstName;

    @SerializedName("login_last_name")
    private String lastName;

    @SerializedName("login_mobile")
    private String mobile;

    @SerializedName("login_email")
    private String email;

    @SerializedName("login_password")
    private String password;

    @SerializedName("login_area")
    private String areaName;

    @SerializedName("login_area_id")
    private String areaId;

    /**
     * These four fields keep the spelling of their JSON keys as field names, so their getter and
     * setter names carry the underscores too.
     */
    @SerializedName("minimum_amount")
    private String minimum_amount;

    @SerializedName("delivery_charge")
    private String delivery_charge;

    @SerializedName("u_whatsapp_number")
    private String u_whatsapp_number;

    @SerializedName("referal_code")
    private String referal_code;

    @SerializedName("message")
    private String message;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getMinimum_amount() {
        return minimum_amount;
    }

    public void setMinimum_amount(String minimum_amount) {
        this.minimum_amount = minimum_amount;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getU_whatsapp_number(){
        return u_whatsapp_number;
    }

    public void setU_whatsapp_number(String u_whatsapp_number){
        this.u_whatsapp_number = u_whatsapp_number;
    }

    public String getReferal_code(){
        return referal_code;
    }

    public void setReferal_code(String referal_code){
        this.referal_code = referal_code;
    }
}
