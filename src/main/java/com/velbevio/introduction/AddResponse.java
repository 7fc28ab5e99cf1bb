package com.velbevio.introduction;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the advertisement shown at start: the file URL, its type ("image" or video) and
 * how many seconds it stays on screen.
 */
public class AddResponse {

    @SerializedName("type")
    private String type;
    /**
     * One file URL, not a list, despite the plural key.
     */
    @SerializedName("files")
    private String files;
    /**
     * Seconds as a string, for example "5".
     */
    @SerializedName("second")
    private String second;

    /**
     * Any value other than "image" is played as a video.
     */
    public String getType() {
        return type;
    }

    public String getFiles() {
        return files;
    }

    /**
     * Callers parse the number themselves; null when the key is absent.
     */
    public String getSecond() {
        return second;
    }
}
