/*
 * Turns the saved-address JSON into plain Java objects that Gson fills by reflection. The outer
 * object holds only the list found under "address", and each element becomes one GetAddress whose
 * fields are set from the JSON keys named in the annotations. Both types expose getters only, so
 * callers can read the values but cannot change them through this API.
 */
package com.velbevio.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the user's saved addresses under the key "address". The keys are the ones the
 * save-address form posts.
 */
public class AddressResponse {

    /**
     * Gson leaves this null when the reply has no "address" key, and gives an empty list for an
     * empty JSON array, so code that loops over it must handle both cases.
     */
    @SerializedName("address")
    private List<GetAddress> addressList;

    public List<GetAddress> getAddressList() {
        return addressList;
    }

    /**
     * Every value is a string, including ids, coordinates and the default flag ("1" or "0").
     */
    public class GetAddress {
        @SerializedName("address_id")
        private String addressId;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("mobile")
        private String mobileNumber;
        @SerializedName("house_no")
        private String houseNum;
        /**
         * The JSON key is spelled "appartment_name", and the field and getter keep that spelling;
         * Gson fills the field only when the server's key matches exactly.
         */
        @SerializedName("appartment_name")
        private String appartment;
        @SerializedName("street")
        private String street;
        @SerializedName("area")
        private String area;
        @SerializedName("area_id")
        private String areaId;
        @SerializedName("area_code")
        private String areaCode;
        @SerializedName("landmark")
        private String landmark;
        @SerializedName("pincode")
        private String pincode;
        /**
         * "Home" or "Office".
         */
        @SerializedName("type")
        private String type;
        /**
         * Latitude and longitude stay strings, so map code must parse them, for example with
         * Double.parseDouble; that throws NumberFormatException on an empty string and
         * NullPointerException on null.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        /**
         * Because the flag is a String, test it as "1".equals(getIsDefault()) rather than parsing
         * it; that form also gives false when the value is null.
         */
        @SerializedName("is_default_address")
        private String isDefault;

        public String getAddressId() {
            return addressId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public String getAppartment() {
            return appartment;
        }

        public String getStreet() {
            return street;
        }

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getPincode() {
            return pincode;
        }

        public String getType() {
            return type;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
