/*
 * Gson model for an "area" JSON array: each entry becomes an Area with a numeric id, a name and a
 * code, all of which can be set afterwards, and an Area's toString gives its name.
 */
package com.velbevio.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AreaResponse {

    @SerializedName("area")
    private ArrayList<Area> areaList;


    public ArrayList<Area> getAreaList() {
        return areaList;
    }

    public class Area {
        @SerializedName("ta_id")
        private int areaId;
        @SerializedName("ta_name")
        private String areaName;
        @SerializedName("ta_code")
        private String ta_code;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getTa_code() {
            return ta_code;
        }

        public void setTa_code(String ta_code) {
            this.ta_code = ta_code;
        }

        @Override
        public String toString() {
            // Falls back to an empty string when no name was parsed, so toString never produces
            // the text "null".
            if (areaName != null)
                return areaName;
            else
                return "";
        }
    }
}
