package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model shared by the simple replies: a success flag and a message, plus the cart count,
 * wallet amount or page content for the calls that return one of them.
 */
public class CommonResponse {

    /**
     * If the reply has no "success" key, this keeps the primitive default, false.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Kept as a string so it can be put straight into a TextView.
     */
    @SerializedName("count")
    private String count;

    /**
     * Like count, this is kept as a string. It is null when the reply has no such key.
     */
    @SerializedName("login_amount")
    private String login_amount;

    /**
     * HTML text of a content page such as About Us.
     */
    @SerializedName("content")
    private String content;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCount() {
        return count;
    }

    public String getLogin_amount() {
        return login_amount;
    }

    public String getContent() {
        return content;
    }
}
