/*
 * Declares the shop's HTTP calls as Retrofit methods, grouped by credential, home, cart, address,
 * order, profile and wallet, and content. Each method returns a Call that the caller runs with
 * enqueue or execute, and Gson turns the body into the named response type. FormUrlEncoded methods
 * send each argument as a form field under its Field name. FieldMap methods send every entry of
 * the caller's map, so the caller chooses the keys. Methods with no parameters send no fields.
 */
package com.velbevio.network;

import com.velbevio.address.AddressResponse;
import com.velbevio.cart.CartResponse;
import com.velbevio.cart.CouponApplyResponse;
import com.velbevio.cart.CouponCodeResponse;
import com.velbevio.credential.model.SignInResponse;
import com.velbevio.home.model.AreaResponse;
import com.velbevio.home.model.CategoryResponse;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.home.model.ContactUsResponse;
import com.velbevio.home.model.NotificationResponse;
import com.velbevio.home.model.OrderHistoryResponse;
import com.velbevio.home.model.ProductResponse;
import com.velbevio.home.model.SliderResponse;
import com.velbevio.home.model.SuggestionResponse;
import com.velbevio.home.model.WalletHistoryResponse;
import com.velbevio.introduction.AddResponse;
import com.velbevio.utilities.ConstantsUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints; every call is a POST on the API name from ConstantsUtils, relative to the
 * base URL that ApiClient gives.
 */
public interface ApiService {

    /*credential*/

    @FormUrlEncoded
    @POST(ConstantsUtils.APIRegister)
    Call<CommonResponse> register(@FieldMap HashMap<String, String> params);

    /**
     * Only the mobile number is sent; the answer is the generic CommonResponse, as for most calls
     * that change state.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIResendOtp)
    Call<CommonResponse> resendOTP(@Field("mobile") String mobile);

    /**
     * The arguments are positional, so callers must pass mobile, code and type in this order;
     * swapping two strings still compiles.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIVerifyOtpReg)
    Call<CommonResponse> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp, @Field("type") String type);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIUpdatePassword)
    Call<CommonResponse> updatePassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Unlike the other credential calls, this one is parsed as SignInResponse, and it sends the
     * app's version code beside the credentials.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APILogin)
    Call<SignInResponse> checkLogin(@Field("mobile") String mobile,
                                    @Field("password") String password,
                                    @Field("version_code") String versionCode);

    /**
     * Retrofit rejects a null map, or a null key or value in it, when it builds the request, so
     * callers must fill every entry.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIUpdateDeviceToken)
    Call<CommonResponse> updateDeviceToken(@FieldMap HashMap<String, String> params);

    /**
     * Takes no fields and so carries no FormUrlEncoded, because Retrofit refuses a form-encoded
     * method that has no Field parameter.
     */
    @POST(ConstantsUtils.APIGetArea)
    Call<AreaResponse> getArea();

    /*home*/

    @POST(ConstantsUtils.APIGetSlider)
    Call<SliderResponse> getSlider();

    /**
     * The user id is sent so that the product list is fetched for that user.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIHomeProducts)
    Call<ProductResponse> getHomeProducts(@Field("user_id") String userId);

    /**
     * A single product comes back in the same ProductResponse type as the lists.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIProductDetail)
    Call<ProductResponse> getProductDetail(@Field("user_id") String userId,
                                           @Field("product_id") String productId);

    @POST(ConstantsUtils.APICategory)
    Call<CategoryResponse> getCategory();

    /**
     * Sub-categories reuse CategoryResponse, keyed by the parent's cat_id.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APISubCategory)
    Call<CategoryResponse> getSubCategory(@Field("cat_id") String catId);

    /**
     * Retrofit leaves a null Field value out of the form, so a null sub_cat_id sends only the user
     * and category.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIProduct)
    Call<ProductResponse> getProducts(@Field("user_id") String userId,
                                      @Field("cat_id") String catId,
                                      @Field("sub_cat_id") String subCatId);

    /**
     * The search text comes first here but second nowhere else, so argument order matters to
     * callers.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APISearchProduct)
    Call<ProductResponse> searchProduct(@Field("search_string") String searchString,
                                        @Field("user_id") String userId);

    /**
     * Suggestions need no user id and come back as SuggestionResponse.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APISearchProductTag)
    Call<SuggestionResponse> searchProductTag(@Field("search_string") String searchString);

    /*cart*/

    @FormUrlEncoded
    @POST(ConstantsUtils.APISaveCart)
    Call<CartResponse> addToCart(@Field("user_id") String userId,
                                 @Field("product_id") String productId,
                                 @Field("size") String size,
                                 @Field("quantity") String quantity,
                                 @Field("unit") String unit);

    /**
     * The whole cart for the user comes back in the same CartResponse type that addToCart returns.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIGetCart)
    Call<CartResponse> getCart(@Field("user_id") String userId);

    /**
     * Deletes by the cart row's id, not by the product id.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIDeleteCartItem)
    Call<CommonResponse> deleteCartItem(@Field("cart_id") String cartId);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIGetCartItemCount)
    Call<CommonResponse> getCartItemCount(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIGetCouponCode)
    Call<CouponCodeResponse> getCoupon(@Field("user_id") String userId);

    /**
     * The total goes as a string exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIApplyCoupon)
    Call<CouponApplyResponse> applyCoupon(@Field("user_id") String userId,
                                          @Field("final_total") String finalTotal,
                                          @Field("coupon_code") String couponCode);

    /*address*/

    @FormUrlEncoded
    @POST(ConstantsUtils.APISaveAddress)
    Call<CommonResponse> saveAddress(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIGetUserAddress)
    Call<AddressResponse> getAddress(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIDeleteAddress)
    Call<CommonResponse> deleteAddress(@Field("address_id") String addressId);

    /*order*/

    @FormUrlEncoded
    @POST(ConstantsUtils.APIPlaceOrder)
    Call<CommonResponse> placeOrder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIUpdateOrderPlace)
    Call<CommonResponse> updateOrderPlace(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIGetUserOrder)
    Call<OrderHistoryResponse> getUserOrder(@Field("user_id") String userId);

    /**
     * All five values are strings sent together; the server receives whatever formats the caller
     * passes.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APICancelOrder)
    Call<CommonResponse> cancelOrder(@Field("user_id") String userId,
                                     @Field("order_id") String orderId,
                                     @Field("payment_type") String paymentType,
                                     @Field("grand_total") String grandTotal,
                                     @Field("order_code") String orderCode);

    /**
     * Like the other FieldMap calls, the keys are the caller's choice and none are checked here.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIReturnOrder)
    Call<CommonResponse> returnOrder(@FieldMap HashMap<String, String> params);

    /*profile and wallet*/

    @FormUrlEncoded
    @POST(ConstantsUtils.APIChangePassword)
    Call<CommonResponse> changePassword(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIUpdateProfile)
    Call<CommonResponse> updateProfile(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(ConstantsUtils.APISaveWallet)
    Call<CommonResponse> saveWallet(@FieldMap HashMap<String, String> params);

    /**
     * The balance comes back in the generic CommonResponse rather than in a wallet type.
     */
    @FormUrlEncoded
    @POST(ConstantsUtils.APIGet_wallet_amount)
    Call<CommonResponse> getWalletAmount(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST(ConstantsUtils.APIGet_wallet_history)
    Call<WalletHistoryResponse> getWalletHistory(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST(ConstantsUtils.APINotificationList)
    Call<NotificationResponse> getNotification(@Field("user_id") String userId);

    /*content*/

    @POST(ConstantsUtils.APIGetContactUs)
    Call<ContactUsResponse> getContactUs();

    @POST(ConstantsUtils.APIGetAboutUs)
    Call<CommonResponse> getAboutUs();

    @POST(ConstantsUtils.APIGetSharingMessage)
    Call<CommonResponse> getSharingMessage();

    /**
     * The start advertisement is parsed into AddResponse.
     */
    @POST(ConstantsUtils.APIGetAdvertisement)
    Call<AddResponse> getAdvertisement();
}
