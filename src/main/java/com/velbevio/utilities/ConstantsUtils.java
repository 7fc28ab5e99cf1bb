/*
 * Holds the base service path, the service call names, the keys used for stored preferences, and
 * mutable static state shared across screens. That state covers the sign-in tabs, an order being
 * edited, the cart count badge and a device token. The static fields are shared by the whole
 * process and keep whatever value was last assigned, or stay null until a caller sets them.
 */
package com.velbevio.utilities;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velbevio.cart.CartResponse;
import com.velbevio.home.model.OrderHistoryResponse;

import java.util.ArrayList;

public class ConstantsUtils {

    /**
     * The path ends with a slash.
     */
    public static final String WebServicePath = "https://api.shop.example/BackPanel/AdminApi/Service/";
    /**
     * Preferences repeats this string as its own literal instead of reading this constant, so the
     * two must be changed together.
     */
    static final String PREFERENCES_NAME = "session_veg_cube";
    /*API*/

    public static final String APIRegister = "Register";
    public static final String APIVerifyOtpReg = "VerifyOtpReg";
    public static final String APIResendOtp = "ResendOtp";
    public static final String APILogin = "Login";
    public static final String APIUpdateDeviceToken = "UpdateDeviceToken";
    public static final String APIGetSlider = "GetSlider";
    public static final String APIHomeProducts = "HomeProducts";
    public static final String APIProductDetail = "ProductDetail";
    public static final String APICategory = "Category";
    public static final String APISubCategory = "SubCategory";
    public static final String APIProduct = "Product";
    public static final String APISaveCart = "SaveCart";
    public static final String APIGetCart = "GetCart";
    public static final String APIDeleteCartItem = "DeleteCartItem";
    public static final String APISaveAddress = "SaveAddress";
    public static final String APIGetUserAddress = "GetUserAddress";
    public static final String APIDeleteAddress = "DeleteAddress";
    public static final String APIGetArea = "GetArea";
    /**
     * The constant name and its value differ here: APIPlaceOrder holds "OrderPlace". The values
     * across this group also mix camel case and snake case exactly as written.
     */
    public static final String APIPlaceOrder = "OrderPlace";
    public static final String APIUpdateOrderPlace = "UpdateOrderPlace";
    public static final String APIGetUserOrder = "GetUserOrder";
    public static final String APICancelOrder = "CancelOrder";
    public static final String APIReturnOrder = "ReturnOrder";
    public static final String APISearchProduct = "SearchProduct";
    public static final String APIGetCartItemCount = "GetCartItemCount";
    public static final String APIChangePassword = "ChangePassword";
    public static final String APIUpdatePassword = "UpdatePassword";
    public static final String APIUpdateProfile = "UpdateProfile";
    public static final String APISaveWallet = "SaveWallet";
    public static final String APIGetCouponCode = "GetCouponCode";
    public static final String APIApplyCoupon = "ApplyCoupon";
    public static final String APIGet_wallet_amount = "get_wallet_amount";
    public static final String APIGet_wallet_history = "get_wallet_history";
    public static final String APINotificationList = "NotificationList";
    public static final String APISearchProductTag = "SearchProductTag";
    public static final String APIGetContactUs = "GetContactUs";
    public static final String APIGetAboutUs = "get_about_us";
    public static final String APIGetSharingMessage = "getSharingMessage";
    public static final String APIGetAdvertisement = "get_advertisement";
    public static final String APIGetAppVersion = "getAppVersion";


    /* key */
    public static ViewPager2 viewPagerSignInSignUp;
    /**
     * Stays null until a screen assigns it.
     */
    public static TabLayout TabSignInSignUp;
    /**
     * These values are the names under which data is stored. Changing one means entries saved
     * under the old name are no longer read. Some values carry a KEY_ prefix and some do not, and
     * KEY_EMAIl keeps its lowercase l in both its name and its value.
     */
    public static final String KEY_FULL_NAME = "FULL_NAME";
    public static final String KEY_FIRST_NAME = "FIRST_NAME";
    public static final String KEY_LAST_NAME = "LAST_NAME";
    public static final String KEY_MOBILE = "MOBILE";
    public static final String KEY_MOBILE1 = "MOBILE1";
    public static final String KEY_EMAIl = "KEY_EMAIl";
    public static final String KEY_REFER = "REFER";
    public static final String KEY_AREA_ID = "KEY_AREA_ID";
    public static final String KEY_AREA = "KEY_AREA";
    public static final String KEY_PASSWORD = "PASSWORD";
    public static final String KEY_IS_LOGIN = "KEY_IS_LOGIN";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_AMOUNT = "AMOUNT";
    public static final String KEY_DELIVERY_CHARGE = "DELIVERY_CHARGE";
    public static final String KEY_MINIMUM_AMOUNT = "MINIMUM_AMOUNT";
    /**
     * Its value is "ADDRESS", not "SELECTED_ADDRESS".
     */
    public static final String SELECTED_ADDRESS = "ADDRESS";
    /**
     * Shared state for editing an existing order: isEdit marks edit mode, and orderEditList and
     * selectedOrder hold the order being edited.
     */
    public static boolean isEdit = false;
    /**
     * Starts empty rather than null, so callers can read it before an edit begins.
     */
    public static ArrayList<CartResponse.Cart> orderEditList = new ArrayList<>();
    /**
     * Null until an order is chosen for editing.
     */
    public static OrderHistoryResponse.Order selectedOrder;

    //Home
    public static String FRAGMENT_TAG_HOME = "FRAGMENT_TAG_HOME";
    /**
     * These tags are not final, unlike the names above, so any code can reassign them.
     */
    public static String FRAGMENT_TAG_PRODUCT = "FRAGMENT_TAG_PRODUCT";
    public static String FRAGMENT_TAG_ORDER = "FRAGMENT_TAG_ORDER";
    public static String FRAGMENT_TAG_PROFILE = "FRAGMENT_TAG_PROFILE";
    /**
     * Null until a screen assigns the badge view.
     */
    public static CircularTextView cartCount;
    public static String FIREBASE_TOKEN = "";

}
