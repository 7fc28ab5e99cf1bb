/*
 * Gson model of a response with a success flag, a version string and an "is_advertisement" value
 * kept as a string in addFlag; success is false when its key is absent.
 */
package com.velbevio.introduction;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    public boolean isSuccess() {
        return success;
    }


    public String getVersion() {
        return version;
    }



    @SerializedName("success")
    private boolean success;
    @SerializedName("version")
    private String version;
    @SerializedName("is_advertisement")
    private String addFlag;

    public String getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
    }

}
