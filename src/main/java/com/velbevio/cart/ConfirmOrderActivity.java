/*
 * Shows a checkout summary for cart items passed in through the launching Intent, lets the user
 * pick a coupon, and submits the order to the server. onCreate reads the items and three totals as
 * string extras, adds a delivery charge from preferences when the subtotal is under a stored
 * minimum, and wires the coupon and checkout buttons. Choosing a coupon runs two Retrofit calls in
 * turn: one lists the user's coupons, the other applies the chosen code and its result replaces
 * the shown grand total. Checkout builds a form map from the shared fields, asks for wallet or
 * cash on delivery, and posts it through placeOrder.
 */
package com.velbevio.cart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.databinding.ActivityConfirmOrderBinding;
import com.velbevio.databinding.LayoutCouponItemBinding;
import com.velbevio.databinding.LayoutOrderedItem1Binding;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.MessageDialog;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The totals, coupon state and dialog are plain fields that the inner adapters and the anonymous
 * Retrofit callbacks read and write. All of them run on the main thread, so nothing here guards
 * the shared state.
 */
public class ConfirmOrderActivity extends AppCompatActivity {
    ActivityConfirmOrderBinding activityConfirmOrderBinding;
    /**
     * Holds the items from the "cartItem" extra. OrderedItemAdapter displays this list, and
     * checkout serializes it with Gson into the product_detail field.
     */
    ArrayList<CartResponse.Cart> cartArrayList; 
    Toast toast;
    /**
     * These start from the Intent extras and are changed later: finalTotal gains the delivery
     * charge in onCreate, and at checkout it can be replaced by the coupon total while saveTotal
     * grows.
     */
    Double finalTotal, subTotal, saveTotal;
    String couponId = "";

    Loading loading;
    MessageDialog messageDialog;
    Dialog dialog;
    /**
     * An empty couponCode means no coupon has been applied. callApplyCoupon sets it only after the
     * server accepts a code, and both checkout and the coupon list compare against it.
     */
    String address, areaCode, couponCode = "", couponDiscount = "";
    /**
     * Stays "0" when the subtotal meets the minimum, and is sent as shipping_amount in either
     * case.
     */
    String deliveryCharge = "0";
    /**
     * couponGrandTotal is set only by a successful coupon response. It already includes the
     * delivery charge when one applies.
     */
    double couponSaveTotal, couponGrandTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityConfirmOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        setContentView(activityConfirmOrderBinding.getRoot());

        loading = new Loading(this);
        toast = new Toast(this);
        messageDialog = new MessageDialog(this);

        activityConfirmOrderBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar back arrow through the same path as the system back key.
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            // The cast is unchecked. The extra must be a serialized ArrayList of
            // CartResponse.Cart, and the result is null if the extra is absent.
            cartArrayList = (ArrayList<CartResponse.Cart>) getIntent().getSerializableExtra("cartItem");
            if (cartArrayList != null && cartArrayList.size() > 0) {
                // The adapter is attached only when the list is non-empty. Its getItemCount
                // dereferences cartArrayList, so this check keeps a null list away from it.
                OrderedItemAdapter adapter = new OrderedItemAdapter();
                activityConfirmOrderBinding.recycleCart.setAdapter(adapter);
            }

            // Each total arrives as a string extra and must parse as a number. Double.parseDouble
            // throws on a missing (null) or non-numeric extra, which would end onCreate here.
            finalTotal = Double.parseDouble(getIntent().getStringExtra("finalTotal"));
            subTotal = Double.parseDouble(getIntent().getStringExtra("subTotal"));
            saveTotal = Double.parseDouble(getIntent().getStringExtra("saveTotal"));
            address = getIntent().getStringExtra("address");
            areaCode = getIntent().getStringExtra("areaCode");

            // For example, a subTotal of 450.5 renders as "₹ 450.50".
            activityConfirmOrderBinding.totalPrice.setText(String.format("₹ %.2f", subTotal));
            activityConfirmOrderBinding.ProductDiscount.setText(String.format("₹ %.2f", saveTotal));
            activityConfirmOrderBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));
            activityConfirmOrderBinding.textAddress.setText(address);

            // Calculate Shipping charge till minimum amount
            if (subTotal >= Integer.parseInt(Preferences.getStringPreference(getApplicationContext(), "MINIMUM_AMOUNT"))) {
                // When the subtotal reaches the stored minimum, the charges row is hidden and
                // deliveryCharge keeps its "0" default.
                activityConfirmOrderBinding.layoutCharges.setVisibility(View.GONE);
            } else {
                activityConfirmOrderBinding.layoutCharges.setVisibility(View.VISIBLE);
                deliveryCharge = Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE");
                // Example: subTotal 450 with MINIMUM_AMOUNT "500" lands here. With a
                // DELIVERY_CHARGE of "40" and a finalTotal of 400, the grand total becomes 440.0.
                finalTotal = finalTotal + Double.parseDouble(deliveryCharge);
                activityConfirmOrderBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));
                activityConfirmOrderBinding.deliveryCharge.setText(String.format("₹ %.2f", Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE"))));
            }

            activityConfirmOrderBinding.layoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCouponDialog();
                }
            });

            activityConfirmOrderBinding.cardCheckout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If a coupon was accepted, the server-computed couponGrandTotal replaces
                    // finalTotal before the map is built, so grand_total carries the coupon price.
                    // These fields are reassigned on every checkout tap.
                    if (!couponCode.equals("")) {
                        saveTotal = saveTotal + couponSaveTotal;
                        finalTotal = couponGrandTotal;
                    }
                    // A new map is built on each tap. It is final because both payment-mode
                    // listeners below capture it and add payment_type and wallet_amount before
                    // sending.
                    final HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
                    hashMap.put("product_detail", new Gson().toJson(cartArrayList));
                    hashMap.put("shipping_address", Preferences.getStringPreference(getApplicationContext(), "ADDRESS"));
                    hashMap.put("from_type", "android");
                    hashMap.put("coupon", couponCode);
                    // String.valueOf on a double always yields a decimal form; for example, 450 is
                    // sent as "450.0".
                    hashMap.put("sub_total", String.valueOf(subTotal));
                    hashMap.put("discount_total", String.valueOf(saveTotal));
                    hashMap.put("coupon_discount", couponDiscount);
                    hashMap.put("grand_total", String.valueOf(finalTotal));
                    hashMap.put("transaction_id", "");
                    hashMap.put("paytm_order_id", "");
                    hashMap.put("shipping_amount", deliveryCharge);
                    hashMap.put("ta_code", areaCode);
                    hashMap.put("comment", activityConfirmOrderBinding.comment.getText().toString());

                    // This local dialog shadows the dialog field, so the coupon dialog reference
                    // stays untouched.
                    final Dialog dialog = new Dialog(ConfirmOrderActivity.this);
                    dialog.setContentView(R.layout.payment_mode_layout);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The stored wallet balance is parsed as an int and widened for
                            // comparison. Example: AMOUNT "500" against finalTotal 440.0 passes,
                            // and wallet_amount is sent as "440.0".
                            if (Integer.parseInt(Preferences.getStringPreference(getApplicationContext(), "AMOUNT")) >= finalTotal) {
                                dialog.dismiss();
                                hashMap.put("payment_type", "online");
                                hashMap.put("wallet_amount", String.valueOf(finalTotal));
                                if (CommonUtils.isInternetConnected(ConfirmOrderActivity.this)) {
                                    placeOrder(hashMap);
                                } else {
                                    CommonUtils.NoInternetDialog(ConfirmOrderActivity.this);
                                }
                            } else {
                                // When the balance is short, the dialog is dismissed and no
                                // request is sent.
                                dialog.dismiss();
                                messageDialog.show(ConfirmOrderActivity.this, "InSufficient Balance", "Please contact 9000000000 for balance recharge", "no");
                            }
                        }
                    });

                    dialog.findViewById(R.id.cod).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            hashMap.put("payment_type", "COD");
                            // Cash on delivery sends an empty wallet_amount so the key is still
                            // present in the form.
                            hashMap.put("wallet_amount", "");
                            if (CommonUtils.isInternetConnected(ConfirmOrderActivity.this)) {
                                placeOrder(hashMap);
                            } else {
                                CommonUtils.NoInternetDialog(ConfirmOrderActivity.this);
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    private void placeOrder(HashMap<String, String> hashMap) {
        // Disabling checkout stops a second order from being posted while this one is in flight.
        // Both callbacks re-enable it.
        activityConfirmOrderBinding.cardCheckout.setEnabled(false);
        loading.show();
        Call<CommonResponse> call = ApiClient.getClient().create(ApiService.class).placeOrder(hashMap);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                activityConfirmOrderBinding.cardCheckout.setEnabled(true);
                // A null body covers non-2xx responses and unparseable replies, and is reported as
                // a server error.
                CommonResponse placeOrderResponse = response.body();
                if (placeOrderResponse != null) {
                    if (placeOrderResponse.isSuccess()) {
                        toast.show(placeOrderResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        // On success, the new and clear-task flags drop this screen and everything
                        // below it from the back stack. Back then cannot return to a submitted
                        // order.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        toast.show(placeOrderResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                activityConfirmOrderBinding.cardCheckout.setEnabled(true);
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    private void showCouponDialog() {
        // Stored in the field rather than a local so that CouponAdapter's click handler can
        // dismiss it after a code is chosen.
        dialog = new Dialog(ConfirmOrderActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.coupon_dialog);
        RecyclerView couponRecyclerView = dialog.findViewById(R.id.recyclerCoupon);
        TextView textErrorMessage = dialog.findViewById(R.id.error);
        ImageView closeThis = dialog.findViewById(R.id.close);
        closeThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is built here but shown only inside getCoupon's callback. It appears only
        // once the coupon list request returns.
        getCoupon(dialog, couponRecyclerView, textErrorMessage);
    }

    private void getCoupon(final Dialog dialog, final RecyclerView couponRecyclerView, final TextView textErrorMessage) {
        loading.show();
        Call<CouponCodeResponse> call = ApiClient.getClient().create(ApiService.class).getCoupon(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<CouponCodeResponse>() {
            @Override
            public void onResponse(Call<CouponCodeResponse> call, Response<CouponCodeResponse> response) {
                loading.hide();
                CouponCodeResponse couponCodeResponse = response.body();
                // When the body is null, the loader is hidden but the dialog is never shown, so
                // the tap appears to do nothing.
                if (couponCodeResponse != null) {
                    if (couponCodeResponse.getCoupon() != null && couponCodeResponse.getCoupon().size() > 0) {
                        CouponAdapter adapter = new CouponAdapter(couponCodeResponse.getCoupon());
                        couponRecyclerView.setVisibility(View.VISIBLE);
                        couponRecyclerView.setAdapter(adapter);
                        textErrorMessage.setVisibility(View.GONE);
                        dialog.show();
                    } else {
                        // With an empty or missing coupon list, the dialog still opens and shows
                        // the error text instead of the list.
                        couponRecyclerView.setVisibility(View.GONE);
                        textErrorMessage.setVisibility(View.VISIBLE);
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponCodeResponse> call, Throwable t) {
                // On a network failure the dialog is not shown. Only a toast reports the error.
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * finalValue is the pre-coupon amount sent to the server. The response supplies the discount
     * and the grand total after the coupon.
     */
    private void callApplyCoupon(String code, double finalValue) {
        Call<CouponApplyResponse> call = ApiClient.getClient().create(ApiService.class).applyCoupon(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"), String.valueOf(finalValue), code);
        call.enqueue(new Callback<CouponApplyResponse>() {
            @Override
            public void onResponse(Call<CouponApplyResponse> call, Response<CouponApplyResponse> response) {
                loading.hide();
                CouponApplyResponse couponApplyResponse = response.body();
                if (couponApplyResponse != null) {
                    if (couponApplyResponse.getSuccess()) {
                        toast.show(couponApplyResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");

                        // Re-runs onCreate's minimum-amount rule on the server's grand total.
                        // Example: a grand total of "400" with subTotal below the minimum and
                        // DELIVERY_CHARGE "40" gives a couponGrandTotal of 440.0.
                        if (subTotal >= Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "MINIMUM_AMOUNT"))) {
                            couponGrandTotal = Double.parseDouble(couponApplyResponse.getGrandTotal());
                        } else {
                            couponGrandTotal = Double.parseDouble(couponApplyResponse.getGrandTotal()) + Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE"));
                        }
                            activityConfirmOrderBinding.grandTotal.setText(String.format("₹ %.2f", couponGrandTotal));
                            activityConfirmOrderBinding.CouponDiscount.setText(String.format("₹ %.2f", Double.parseDouble(couponApplyResponse.getDiscount())));
                            // couponDiscount keeps the server's string unchanged, and checkout
                            // sends it as coupon_discount.
                            couponDiscount = couponApplyResponse.getDiscount();
                            // Setting couponCode is what makes checkout use couponGrandTotal. It
                            // also makes the coupon list treat this code as already applied.
                            couponCode = code;
                            activityConfirmOrderBinding.code.setText(code);
                            activityConfirmOrderBinding.lbl.setText("Applied");
                    } else {
                        toast.show(couponApplyResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                        // A rejected code leaves couponCode, couponDiscount and the displayed
                        // totals as they were.
                        couponId = "";
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponApplyResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Read-only list of the cart items. It reads the outer cartArrayList directly, so it must only
     * be attached once that list is non-null.
     */
    public class OrderedItemAdapter extends RecyclerView.Adapter<OrderedItemAdapter.ItemHolder> {
        OrderedItemAdapter() {
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutOrderedItem1Binding layoutOrderedItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_ordered_item1, parent, false);
            return new ItemHolder(layoutOrderedItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // The adapter position is read from the holder rather than the position argument, and
            // the same index is used for every field below.
            holder.layoutOrderedItemBinding.setOrderedItemHolder(cartArrayList.get(holder.getAdapterPosition()));
            // A discount counts only when it is non-null, non-empty and not "0". Only then is
            // discount_price shown in place of price, for example "1 kg - ₹ 90".
            if (cartArrayList.get(holder.getAdapterPosition()).getDiscount() != null && !cartArrayList.get(holder.getAdapterPosition()).getDiscount().equals("0") && !cartArrayList.get(holder.getAdapterPosition()).getDiscount().equals("")) {
                holder.layoutOrderedItemBinding.textVariant.setText(String.format("%s %s - ₹ %s", cartArrayList.get(holder.getAdapterPosition()).getSize(), cartArrayList.get(holder.getAdapterPosition()).getUnit(), cartArrayList.get(holder.getAdapterPosition()).getDiscount_price()));
            } else
                holder.layoutOrderedItemBinding.textVariant.setText(String.format("%s %s - ₹ %s", cartArrayList.get(holder.getAdapterPosition()).getSize(), cartArrayList.get(holder.getAdapterPosition()).getUnit(), cartArrayList.get(holder.getAdapterPosition()).getPrice()));
            holder.layoutOrderedItemBinding.textQty.setText(String.format("Qty : %s", cartArrayList.get(holder.getAdapterPosition()).getQuantity()));
            holder.layoutOrderedItemBinding.name.setText(cartArrayList.get(holder.getAdapterPosition()).getName());
            // Picasso loads the image URL asynchronously into the product image view.
            Picasso.get().load(cartArrayList.get(holder.getAdapterPosition()).getImage()).into(holder.layoutOrderedItemBinding.productImage);
        }

        @Override
        public int getItemCount() {
            return cartArrayList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            LayoutOrderedItem1Binding layoutOrderedItemBinding;

            ItemHolder(LayoutOrderedItem1Binding layoutOrderedItemBinding) {
                super(layoutOrderedItemBinding.getRoot());
                this.layoutOrderedItemBinding = layoutOrderedItemBinding;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    /**
     * Lists the coupons returned by getCoupon. Tapping one applies it through callApplyCoupon
     * unless it is already the applied code.
     */
    public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
        private final ArrayList<CouponCodeResponse.Coupon> couponList;

        CouponAdapter(ArrayList<CouponCodeResponse.Coupon> couponList) {
            this.couponList = couponList;
        }

        @NonNull
        @Override
        public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutCouponItemBinding layoutCouponItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_coupon_item, parent, false);
            return new CouponHolder(layoutCouponItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull final CouponHolder holder, int position) {
            holder.layoutCouponItemBinding.setCouponHolder(couponList.get(holder.getAdapterPosition()));
            holder.layoutCouponItemBinding.textOffer.setText(couponList.get(holder.getAdapterPosition()).getCode());
            holder.layoutCouponItemBinding.layoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comparison uses couponCode, which is set only after a successful apply.
                    // A code the server rejected can therefore be tapped again.
                    if (!couponCode.equals(couponList.get(holder.getAdapterPosition()).getCode())) {
                        dialog.dismiss();
                        // The amount is recomputed from the original Intent extras rather than the
                        // fields, because checkout can change saveTotal. Example: subTotal "500"
                        // and saveTotal "50" send 450.0.
                        callApplyCoupon(couponList.get(holder.getAdapterPosition()).getCode(), (Double.parseDouble(getIntent().getStringExtra("subTotal")) - Double.parseDouble(getIntent().getStringExtra("saveTotal"))));
                        couponId = couponList.get(holder.getAdapterPosition()).getId();
                    } else {
                        toast.show("Already applied", R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return couponList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // reuses a holder from one position at another.
            return position;
        }

        class CouponHolder extends RecyclerView.ViewHolder {
            LayoutCouponItemBinding layoutCouponItemBinding;

            CouponHolder(LayoutCouponItemBinding layoutCouponItemBinding) {
                super(layoutCouponItemBinding.getRoot());
                this.layoutCouponItemBinding = layoutCouponItemBinding;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }
    }
}
