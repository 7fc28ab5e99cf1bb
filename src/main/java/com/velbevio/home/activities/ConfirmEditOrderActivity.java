/*
 * Shows a confirmation screen for an order being edited and sends the updated order to the server.
 * It reads totals, cart rows, any earlier coupon, the address and payment details from the
 * launching intent, then shows them. Several fields hold running totals that later steps rewrite.
 * onCreate adds the delivery charge when the subtotal is below the stored minimum, and a coupon
 * accepted through the dialog replaces finalTotal and couponDiscount with the server's figures.
 * The update button reads these fields only when tapped, so the request carries the latest coupon
 * and charge. Coupon choice runs showCouponDialog, then getCoupon, which fills a CouponAdapter
 * whose row tap calls callApplyCoupon.
 */
package com.velbevio.home.activities;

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
import com.velbevio.cart.CartResponse;
import com.velbevio.cart.CouponApplyResponse;
import com.velbevio.cart.CouponCodeResponse;
import com.velbevio.databinding.ActivityConfirmEditOrderBinding;
import com.velbevio.databinding.LayoutCouponItemBinding;
import com.velbevio.databinding.LayoutOrderedItem1Binding;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the order state in plain fields, shared by onCreate, the network callbacks and both inner
 * adapters.
 */
public class ConfirmEditOrderActivity extends AppCompatActivity {
    ActivityConfirmEditOrderBinding confirmEditOrderBinding;
    ArrayList<CartResponse.Cart> cartArrayList;
    Toast toast;
    /**
     * couponId and couponCode start empty, meaning no coupon has been chosen. deliveryCharge
     * starts at "0", so adding it to the server's grand total changes nothing when no charge
     * applies.
     */
    String address, couponId = "", couponCode = "", deliveryCharge = "0";
    /**
     * Parsed from intent extras in onCreate. finalTotal is later raised by the delivery charge, or
     * replaced after a coupon is accepted.
     */
    Double saveTotal, finalTotal, subTotal;
    String areaCode, shipping_address;
    /**
     * Record the arguments of the most recent callApplyCoupon call; only couponFinalValue is sent
     * to the server.
     */
    double couponFinalValue, couponSaveValue;
    Dialog dialog;
    /**
     * couponDiscount is sent as coupon_discount. The two wallet amounts are sent as they are only
     * for online payment.
     */
    double couponDiscount = 0, new_wallet_amount = 0, add_wallet_amount = 0;
    Loading loading;
    /**
     * paymentType decides how the wallet amounts are sent; orderId and orderCode identify the
     * order being updated.
     */
    String paymentType = "", orderId, orderCode = "", comment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout, sets it as the content and returns
        // the generated binding that all later view access goes through.
        confirmEditOrderBinding = DataBindingUtil.setContentView(ConfirmEditOrderActivity.this, R.layout.activity_confirm_edit_order);
        setContentView(confirmEditOrderBinding.getRoot());
        loading = new Loading(ConfirmEditOrderActivity.this);
        toast = new Toast(ConfirmEditOrderActivity.this);

        confirmEditOrderBinding.back.setOnClickListener(v -> onBackPressed());

        if (getIntent() != null) {
            paymentType = getIntent().getStringExtra("payment_type");
            orderCode = getIntent().getStringExtra("order_code");
            // Double.parseDouble throws on a missing extra or on non-numeric text, so the
            // launching screen must pass every amount as a number string.
            new_wallet_amount = Double.parseDouble(getIntent().getStringExtra("new_wallet_amount"));
            add_wallet_amount = Double.parseDouble(getIntent().getStringExtra("add_wallet_amount"));
            comment = getIntent().getStringExtra("comment");
            confirmEditOrderBinding.comment.setText(comment);
            // The adapter is attached only when the list has items, so an empty or missing list
            // leaves the cart list without rows.
            cartArrayList = (ArrayList<CartResponse.Cart>) getIntent().getSerializableExtra("cartItem");
            if (cartArrayList != null && cartArrayList.size() > 0) {
                OrderedItemAdapter orderedItemAdapter = new OrderedItemAdapter();
                confirmEditOrderBinding.recycleCart.setAdapter(orderedItemAdapter);
            }
            finalTotal = Double.parseDouble(getIntent().getStringExtra("finalTotal"));
            saveTotal = Double.parseDouble(getIntent().getStringExtra("saveTotal"));
            subTotal = Double.parseDouble(getIntent().getStringExtra("subTotal"));

            // A non-empty coupon extra means a coupon was already on the order. Its discount is
            // shown only when couponTotal is present and is not the text "null"; otherwise
            // couponDiscount stays 0.
            if (getIntent().getStringExtra("coupon") != null && !getIntent().getStringExtra("coupon").equals("")) {
                if (getIntent().getStringExtra("couponTotal") != null && !getIntent().getStringExtra("couponTotal").equals("null")) {
                    couponDiscount = Double.parseDouble(getIntent().getStringExtra("couponTotal"));
                    confirmEditOrderBinding.couponDiscountTotal.setText(String.format(" ₹ %.2f", couponDiscount));
                }
                couponCode = getIntent().getStringExtra("coupon");
                confirmEditOrderBinding.code.setText(couponCode);
                confirmEditOrderBinding.lbl.setText("Applied");
            } else {
                confirmEditOrderBinding.couponDiscountTotal.setText(String.format(" ₹ %.2f", 0.0));
            }

            address = getIntent().getStringExtra("address");
            areaCode = getIntent().getStringExtra("areaCode");
            shipping_address = getIntent().getStringExtra("shipping_address");
            orderId = getIntent().getStringExtra("order_id");
            // These are the intent totals before any delivery charge; the charge check below may
            // overwrite the grand total shown here.
            confirmEditOrderBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));
            confirmEditOrderBinding.discountTotal.setText(String.format("₹ %.2f", saveTotal));
            confirmEditOrderBinding.subTotal.setText(String.format("₹ %.2f", subTotal));
            confirmEditOrderBinding.textAddress.setText(address);

            confirmEditOrderBinding.layoutCoupon.setOnClickListener(v -> showCouponDialog());

            // Params are built when the button is tapped, so they use the field values current at
            // that moment, including any coupon applied after onCreate.
            confirmEditOrderBinding.updateOrder.setOnClickListener(v -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", orderId);
                params.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
                // The product detail sent is the shared ConstantsUtils.orderEditList as JSON, not
                // the cartArrayList shown on screen.
                params.put("product_detail", new Gson().toJson(ConstantsUtils.orderEditList));
                params.put("shipping_address", shipping_address);
                params.put("from_type", "android");
                params.put("coupon", couponCode);
                params.put("sub_total", String.valueOf(subTotal));
                params.put("discount_total", String.valueOf(saveTotal));
                params.put("coupon_discount", String.valueOf(couponDiscount));
                params.put("grand_total", String.valueOf(finalTotal));
                // These three payment fields are always sent empty from this screen.
                params.put("transaction_id", "");
                params.put("paytm_order_id", "");
                params.put("wallet_amount", "");
                params.put("comment", confirmEditOrderBinding.comment.getText().toString());
                params.put("shipping_amount", deliveryCharge);
                params.put("payment_type", paymentType);
                params.put("order_code", orderCode);
                // Only online payment sends the wallet amounts, and new_wallet_amount may already
                // include the delivery charge. Example: 100 plus a charge of 30 sends 130. Any
                // other payment type sends "0" for both.
                if (paymentType.equals("online")) {
                    params.put("new_wallet_amount", String.valueOf(new_wallet_amount));
                    params.put("add_wallet_amount", String.valueOf(add_wallet_amount));
                } else {
                    params.put("new_wallet_amount", "0");
                    params.put("add_wallet_amount", "0");
                }
                updateOrder(params);
            });
        }
        // Orders below the minimum amount get the delivery charge added
        if (subTotal >= Integer.parseInt(Preferences.getStringPreference(getApplicationContext(), "MINIMUM_AMOUNT"))) {
            // Example: with MINIMUM_AMOUNT 500 and subTotal 600, the charges row is hidden and
            // deliveryCharge stays "0".
            confirmEditOrderBinding.layoutCharges.setVisibility(View.GONE);
        } else {
            confirmEditOrderBinding.layoutCharges.setVisibility(View.VISIBLE);
            // The charge is kept as text because it is sent unchanged as shipping_amount and added
            // again whenever a coupon resets finalTotal.
            deliveryCharge = Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE");
            // Example: subTotal 400 is under a minimum of 500, and a charge of 30 raises
            // finalTotal from 380 to 410 and the wallet amount by 30.
            new_wallet_amount = new_wallet_amount + (Double.parseDouble(deliveryCharge));
            finalTotal = finalTotal + Double.parseDouble(deliveryCharge);
            confirmEditOrderBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));
            confirmEditOrderBinding.deliveryCharge.setText(String.format("₹ %.2f", Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE"))));
        }
    }

    /**
     * Posts the edited order with the loader shown. On success it shows the server message and
     * restarts MainActivity. A refused update shows the server message in red, and an empty body
     * or a network failure shows the generic server error.
     */
    private void updateOrder(HashMap<String, String> params) {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.updateOrderPlace(params).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        // The shared isEdit flag is cleared only on success; a refused or failed
                        // update leaves it as it was.
                        ConstantsUtils.isEdit = false;
                        toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        // NEW_TASK together with CLEAR_TASK clears the current task before
                        // MainActivity starts, so back cannot return to this screen.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * A new dialog is built on each tap and stored in the dialog field so that CouponAdapter can
     * dismiss it. The coupon list fills in after the dialog is shown, once getCoupon's response
     * arrives.
     */
    private void showCouponDialog() {
        dialog = new Dialog(ConfirmEditOrderActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.coupon_dialog);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerCoupon);
        TextView error = dialog.findViewById(R.id.error);
        ImageView imageCancel = dialog.findViewById(R.id.close);
        imageCancel.setOnClickListener(v -> dialog.dismiss());
        getCoupon(recyclerView, error);
        dialog.show();
    }

    /**
     * Fetches the user's coupons. A non-empty list is shown through a new CouponAdapter, and an
     * empty or null list shows the error text instead. A null body leaves the dialog unchanged.
     */
    private void getCoupon(RecyclerView recyclerView, TextView error) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getCoupon(Preferences.getStringPreference(getApplicationContext(), "KEY_ID")).enqueue(new Callback<CouponCodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<CouponCodeResponse> call, @NonNull Response<CouponCodeResponse> response) {
                loading.hide();
                CouponCodeResponse couponCodeResponse = response.body();
                if (couponCodeResponse != null) {
                    if (couponCodeResponse.getCoupon() != null && couponCodeResponse.getCoupon().size() > 0) {
                        CouponAdapter couponAdapter = new CouponAdapter(couponCodeResponse.getCoupon());
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(couponAdapter);
                        error.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CouponCodeResponse> call, @NonNull Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * saveValue is stored in couponSaveValue and not sent; only finalValue, the amount payable
     * before the coupon, goes to the server.
     */
    private void callApplyCoupon(String code, double saveValue, double finalValue) {
        // Both values are stored before the request is sent, so they keep the latest attempt even
        // if the coupon is refused.
        couponSaveValue = saveValue;
        couponFinalValue = finalValue;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.applyCoupon(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"),
                String.valueOf(couponFinalValue), code).enqueue(new Callback<CouponApplyResponse>() {
            @Override
            public void onResponse(@NonNull Call<CouponApplyResponse> call, @NonNull Response<CouponApplyResponse> response) {
                loading.hide();
                CouponApplyResponse codeResponse = response.body();
                if (codeResponse != null) {
                    if (codeResponse.getSuccess()) {
                        toast.show(codeResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        // The server's grand total is the amount sent less this coupon's discount,
                        // so the coupon replaces any earlier one; the delivery charge, if any, is
                        // added back. Example: 180 with a discount of 20 and a charge of 30 gives 190.
                        finalTotal = Double.parseDouble(codeResponse.getGrandTotal()) + Double.parseDouble(deliveryCharge);
                        confirmEditOrderBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));
                        confirmEditOrderBinding.couponDiscountTotal.setText(String.format("₹ %.2f", Double.parseDouble(codeResponse.getDiscount())));
                        // The server's discount replaces any earlier couponDiscount and is what
                        // the update request sends as coupon_discount.
                        couponDiscount = Double.parseDouble(codeResponse.getDiscount());
                        couponCode = code;
                        confirmEditOrderBinding.code.setText(code);
                        confirmEditOrderBinding.lbl.setText("Applied");
                    } else {
                        toast.show(codeResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                        // Clearing the id stops the refused coupon from counting as already
                        // applied on the next tap, since couponCode was not changed.
                        couponId = "";
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CouponApplyResponse> call, @NonNull Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                // A failed request clears the id as well, so the same coupon can be tried again.
                couponId = "";
            }
        });
    }

    /**
     * Lists cartArrayList read-only, one row per item with variant, quantity, name and an image
     * loaded by Picasso.
     */
    public class OrderedItemAdapter extends RecyclerView.Adapter<OrderedItemAdapter.ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_ordered_item1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Example: an item with size 1, unit kg and price 50 shows "1 kg - ₹ 50".
            holder.layoutOrderedItemBinding.textVariant.setText(String.format("%s %s - ₹ %s", cartArrayList.get(holder.getAdapterPosition()).getSize(), cartArrayList.get(holder.getAdapterPosition()).getUnit(), cartArrayList.get(holder.getAdapterPosition()).getPrice()));
            holder.layoutOrderedItemBinding.textQty.setText(String.format("Qty : %s", cartArrayList.get(holder.getAdapterPosition()).getQuantity()));
            holder.layoutOrderedItemBinding.name.setText(cartArrayList.get(holder.getAdapterPosition()).getName());
            Picasso.get().load(cartArrayList.get(holder.getAdapterPosition()).getImage()).into(holder.layoutOrderedItemBinding.productImage);
        }

        @Override
        public int getItemCount() {
            // Safe to size from cartArrayList because onCreate attaches this adapter only when the
            // list is non-null and non-empty.
            return cartArrayList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            LayoutOrderedItem1Binding layoutOrderedItemBinding;

            ItemHolder(LayoutOrderedItem1Binding layoutOrderedItem1) {
                super(layoutOrderedItem1.getRoot());
                layoutOrderedItemBinding = layoutOrderedItem1;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    /**
     * Shows the coupons from getCoupon; tapping a row closes the dialog and asks the server to
     * apply that coupon.
     */
    public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
        private final ArrayList<CouponCodeResponse.Coupon> couponList;

        CouponAdapter(ArrayList<CouponCodeResponse.Coupon> coupons) {
            couponList = coupons;
        }

        @NonNull
        @Override
        public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_coupon_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
            // Passes the whole coupon to the layout's data-binding variable; the code text is also
            // set directly on textOffer.
            holder.layoutCouponItemBinding.setCouponHolder(couponList.get(holder.getAdapterPosition()));
            holder.layoutCouponItemBinding.textOffer.setText(couponList.get(holder.getAdapterPosition()).getCode());
            holder.layoutCouponItemBinding.layoutCoupon.setOnClickListener(v -> {
                // A tap goes ahead only when the coupon's id differs from couponId and its code
                // differs from couponCode. Example: if the intent brought coupon "X", tapping a
                // coupon with code X shows "Already applied".
                if (!couponId.equals(couponList.get(holder.getAdapterPosition()).getId()) && !couponCode.equals(couponList.get(holder.getAdapterPosition()).getCode())) {
                    // The dialog closes before the request starts, so the result appears only as a
                    // toast and on the main screen.
                    dialog.dismiss();
                    // The label, code and couponCode are set when the server accepts the coupon.
                    // The amount sent is subTotal minus saveTotal, taken from the original intent.
                    // Example: 250 - 50 = 200.
                    callApplyCoupon
                            (couponList.get(holder.getAdapterPosition()).getCode(),
                                    Double.parseDouble(getIntent().getStringExtra("saveTotal")), (Double.parseDouble(getIntent().getStringExtra("subTotal")) - Double.parseDouble(getIntent().getStringExtra("saveTotal"))));
                    // The id is stored right away and cleared again if the coupon is refused.
                    couponId = couponList.get(holder.getAdapterPosition()).getId();
                } else {
                    toast.show("Already applied", R.drawable.ic_error_outline_black_24dp, "Red");
                }
            });
        }

        @Override
        public int getItemCount() {
            return couponList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return position;
        }

        class CouponHolder extends RecyclerView.ViewHolder {
            LayoutCouponItemBinding layoutCouponItemBinding;

            CouponHolder(LayoutCouponItemBinding layoutCoupon) {
                super(layoutCoupon.getRoot());
                layoutCouponItemBinding = layoutCoupon;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    /**
     * Only delegates to the default back handling, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
