/*
 * Shows one order received through the intent extra "product_detail" and lets the user cancel it,
 * edit its items, or return some or all of them, depending on its status. Editing and returning
 * copy the order's products into the shared static list ConstantsUtils.orderEditList, which
 * CartAdapter displays and changes, and each row bind recomputes the totals through getTotal.
 * Edits are handed to ConfirmEditOrderActivity, a partial return calls updateOrder and then
 * returnItem, and a whole return calls cancelOrder and then returnItem. The static flag
 * ConstantsUtils.isEdit keeps an edit session alive between screens, and it is reset on back,
 * after a successful update, or after a successful return.
 */
package com.velbevio.home.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.address.AddressActivity;
import com.velbevio.address.AddressResponse;
import com.velbevio.cart.CartResponse;
import com.velbevio.cart.CouponApplyResponse;
import com.velbevio.databinding.ActivityOrderDetaileBinding;
import com.velbevio.databinding.LayoutCartItemBinding;
import com.velbevio.databinding.LayoutOrderedItemBinding;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.home.model.OrderHistoryResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Screen-level state: totals, wallet amounts, return mode and the reason text are fields because
 * several listeners and network callbacks read and write them in sequence.
 */
public class OrderDetailActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate; every view on the screen, including the adapters' parent RecyclerView,
     * is reached through this binding.
     */
    ActivityOrderDetaileBinding activityOrderDetaileBinding;
    /**
     * Read-only adapter, used only while no edit session is active; editOrder and
     * editOrderAfterOnRoad drop it when they switch to CartAdapter.
     */
    OrderedItemAdapter orderedItemAdapter;
    Loading loading;
    OrderHistoryResponse.Order order;
    Toast toast;
    /**
     * Recomputed by getTotal from orderEditList: subTotal is the undiscounted sum, saveTotal the
     * product discount, and finalTotal the payable amount, which callApplyCoupon may later replace
     * with the server's figure.
     */
    double finalTotal = 0, saveTotal = 0, subTotal = 0;
    /**
     * Kept as text because it is sent unchanged as "couponTotal" and "coupon_discount"; it stays
     * "0" until a coupon request succeeds.
     */
    String couponDiscount = "0";
    /**
     * Set only by editOrderAfterOnRoad; when true, the rows show the return layout, getTotal may
     * add a delivery charge, and successful cancel or update calls are followed by returnItem.
     */
    boolean isReturn = false;
    /**
     * alreadyPaid holds the original grand total as text ("0" when no order was passed) and is
     * compared with finalTotal to split wallet amounts; reason holds the text typed into the
     * reason dialog.
     */
    String alreadyPaid, reason;
    private List<AddressResponse.GetAddress> addressArrayList;
    /**
     * Wallet split for online orders: with 500 paid and a new total of 420, addAmount is 80 and
     * deducctedAmount is 0; with a new total of 560, deducctedAmount is 60.
     */
    double deducctedAmount = 0, addAmount = 0;
    /**
     * Taken from the address that matches the order or the chosen address, and forwarded to
     * ConfirmEditOrderActivity.
     */
    String areaCode;
    /**
     * Lines removed or changed during a return, serialised to JSON as "product_detail_id" for
     * returnItem; being static, it is shared by every instance of this activity.
     */
    public static ArrayList<CartResponse.Cart> orderReturnList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before any view access below; the binding is the only route to the
        // views.
        super.onCreate(savedInstanceState);
        activityOrderDetaileBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detaile);
        setContentView(activityOrderDetaileBinding.getRoot());
        loading = new Loading(this);
        toast = new Toast(this);
        // Back goes through onBackPressed so that the shared edit flag and list are cleared on
        // this path as well.
        activityOrderDetaileBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Defaults so that later parsing and comparisons have a value when the screen is opened
        // without an order extra.
        alreadyPaid = "0";
        // Order is an inner class, so it needs an enclosing OrderHistoryResponse instance; this
        // empty order is used only if the extra is missing.
        order = new OrderHistoryResponse().new Order();
        if (getIntent().getSerializableExtra("product_detail") != null) {
            order = (OrderHistoryResponse.Order) getIntent().getSerializableExtra("product_detail");
            // The original grand total is what the customer has already paid, and it is the basis
            // of the wallet calculations in the update and return handlers.
            alreadyPaid = order.getGrandTotal();
        }
        if (order != null) {
            activityOrderDetaileBinding.textHeader.setText(String.format("Transaction No : %s", order.getOrderGenerateId()));
            activityOrderDetaileBinding.orderDate.setText(order.getOrderDate());
            activityOrderDetaileBinding.orderStatus.setText(order.getOrderStatus());
            activityOrderDetaileBinding.orderType.setText(order.getOrderType());
            // Amounts come as text and are parsed here, so a non-numeric value throws
            // NumberFormatException; "120.5" is shown as "₹ 120.50".
            activityOrderDetaileBinding.subTotal.setText(String.format("₹ %.2f", Double.parseDouble(order.getSubTotal())));
            activityOrderDetaileBinding.discountTotal.setText(String.format("₹ %.2f", Double.parseDouble(order.getDiscount())));
            activityOrderDetaileBinding.grandTotal.setText(String.format("₹ %.2f", Double.parseDouble(order.getGrandTotal())));
            // Null, "0" or an empty coupon discount shows ₹ 0.00; the literal text "null" leaves
            // both the amount and the label as the layout has them; any other value shows the
            // amount and "Applied Coupon(code)".
            if (order.getCouponDiscount() == null || order.getCouponDiscount().equals("0") || order.getCouponDiscount().equals("")) {
                activityOrderDetaileBinding.couponDiscount.setText(String.format("₹ %.2f", 0.0));
            } else if (order.getCouponDiscount() != null) {
                if (!order.getCouponDiscount().equals("null")) {
                    activityOrderDetaileBinding.couponDiscount.setText(String.format("₹ %.2f", Double.parseDouble(order.getCouponDiscount())));
                    activityOrderDetaileBinding.lblCoupon.setText(String.format("Applied Coupon(%s)", order.getCoupon()));
                }
            }
            // A missing comment, "0" or an empty comment all display "No Comments".
            if (order.getComment() != null) {
                if (order.getComment().equals("0") || order.getComment().equals("")) {
                    activityOrderDetaileBinding.comment.setText("No Comments");
                } else {
                    activityOrderDetaileBinding.comment.setText(order.getComment());
                }
            } else {
                activityOrderDetaileBinding.comment.setText("No Comments");
            }

            // The charges row is revealed for any shipping text other than exactly "0", so "0.00"
            // would still show the row.
            if (!order.getShippingAmount().equals("0")) {
                activityOrderDetaileBinding.layoutCharges.setVisibility(View.VISIBLE);
                activityOrderDetaileBinding.deliveryCharge.setText(String.format("₹ %.2f", Double.parseDouble(order.getShippingAmount())));
            }

            // Status decides the actions: "Confirmed" and "Return & Delivered" hide them all,
            // "Fresh Order" shows the bottom bar, "On Road" and "Delivered" with is_edit "1" show
            // the return button, and "Delivered" with is_edit "0" hides them all; any other status
            // keeps the layout defaults.
            if (order.getOrderStatus().equals("Confirmed") || order.getOrderStatus().equals("Return & Delivered")) {
                activityOrderDetaileBinding.layoutBottom.setVisibility(View.GONE);
                activityOrderDetaileBinding.layoutBottomReturnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.returnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.updateOrder.setVisibility(View.GONE);
            } else if (order.getOrderStatus().equals("Fresh Order")) {
                activityOrderDetaileBinding.layoutBottom.setVisibility(View.VISIBLE);
                activityOrderDetaileBinding.layoutBottomReturnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.returnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.updateOrder.setVisibility(View.GONE);
            } else if (order.getOrderStatus().equals("On Road")) {
                activityOrderDetaileBinding.layoutBottom.setVisibility(View.GONE);
                activityOrderDetaileBinding.layoutBottomReturnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.returnOrder.setVisibility(View.VISIBLE);
                activityOrderDetaileBinding.updateOrder.setVisibility(View.GONE);
            } else if (order.getOrderStatus().equals("Delivered") && order.getIs_edit().equals("1")) {
                activityOrderDetaileBinding.layoutBottom.setVisibility(View.GONE);
                activityOrderDetaileBinding.layoutBottomReturnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.returnOrder.setVisibility(View.VISIBLE);
                activityOrderDetaileBinding.updateOrder.setVisibility(View.GONE);
            } else if (order.getOrderStatus().equals("Delivered") && order.getIs_edit().equals("0")) {
                activityOrderDetaileBinding.layoutBottom.setVisibility(View.GONE);
                activityOrderDetaileBinding.layoutBottomReturnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.returnOrder.setVisibility(View.GONE);
                activityOrderDetaileBinding.updateOrder.setVisibility(View.GONE);
            }

            // For delivered orders whose subtotal is under the MINIMUM_AMOUNT preference, the
            // DELIVERY_CHARGE preference is shown; with a subtotal of 150, a minimum of 200 and a
            // charge of 30, the text is "₹30.0", because the double is concatenated without
            // formatting.
            if ((order.getOrderStatus().endsWith("Return & Delivered") || order.getOrderStatus().equals("Delivered")) && Double.parseDouble(order.getSubTotal()) < Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "MINIMUM_AMOUNT"))) {
                activityOrderDetaileBinding.layoutCharges.setVisibility(View.VISIBLE);
                activityOrderDetaileBinding.deliveryCharge.setText("₹" + Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE")));
            }

            // If no edit session is active, the order is shown read-only; otherwise a session is
            // still running, and editOrder keeps the existing orderEditList and only restores the
            // edit controls over a fresh CartAdapter.
            if (!ConstantsUtils.isEdit) {
                orderedItemAdapter = new OrderedItemAdapter();
                activityOrderDetaileBinding.itemRecycler.setAdapter(orderedItemAdapter);
            } else {
                if (CommonUtils.isInternetConnected(getApplicationContext())) {
                    editOrder();
                    cartAdapter = new CartAdapter();
                    activityOrderDetaileBinding.itemRecycler.setAdapter(cartAdapter);
                }else {
                    CommonUtils.NoInternetDialog(this);
                }
            }
            // Addresses are loaded to fill the address text and areaCode; without a connection,
            // both keep their layout defaults.
            if (CommonUtils.isInternetConnected(getApplicationContext())) {
                getAddresses();
            }

            // Cancelling asks for confirmation first; cancelOrder itself does not check
            // connectivity.
            activityOrderDetaileBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(OrderDetailActivity.this)
                            .setTitle("Cancel Order")
                            .setMessage("Are you sure you want cancel this Order?")
                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }
            });

            // Editing needs the network because the edit screen later recomputes totals and may
            // call the coupon service.
            activityOrderDetaileBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(OrderDetailActivity.this)
                            .setTitle("Edit Order")
                            .setMessage("Are you sure you want edit this Order?")
                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    if (CommonUtils.isInternetConnected(getApplicationContext())) {
                                        editOrder();
                                    }else {
                                        CommonUtils.NoInternetDialog(OrderDetailActivity.this);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }
            });

            // Return mode starts without a connectivity check; the network is used only when the
            // user submits from the return bar.
            activityOrderDetaileBinding.returnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(OrderDetailActivity.this)
                            .setTitle("Return Order")
                            .setMessage("Are you sure you want return this Order?")
                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    editOrderAfterOnRoad();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });
        }
    }

    /**
     * Sends the cancel request with the user id from preferences and the order's id, type, grand
     * total and generated id. On success it either finishes the screen or, in return mode,
     * continues with returnItem; on failure, the loading indicator is hidden and an error toast is
     * shown.
     */
    private void cancelOrder() {
        // Shown before the request is queued and hidden in both callbacks, so each outcome clears
        // it.
        loading.show();
        Call<CommonResponse> call = ApiClient.getClient().create(ApiService.class).cancelOrder(
                Preferences.getStringPreference(getApplicationContext(), "KEY_ID"), String.valueOf(order.getOrderId()), order.getOrderType(), order.getGrandTotal(), order.getOrderGenerateId()
        );
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, retrofit2.Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        // Return mode reaches this point only from the whole-return button, which
                        // has already set reason, orderReturnList and addAmount.
                        if (isReturn) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
                            map.put("order_id", String.valueOf(order.getOrderId()));
                            // Builds the same request shape that updateOrder sends in return mode,
                            // with the status fixed at "5".
                            map.put("status", "5");
                            map.put("reason", reason);
                            map.put("product_detail_id", new Gson().toJson(orderReturnList));
                            map.put("order_code", order.getOrderGenerateId());
                            map.put("new_wallet_amount", String.valueOf(deducctedAmount));
                            map.put("add_wallet_amount", String.valueOf(addAmount));
                            // The screen closes only after returnItem succeeds; a failure there
                            // leaves the user on this screen after the order has already been
                            // cancelled.
                            returnItem(map);
                        } else {
                            toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                            finish();
                        }
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getResources().getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                toast.show(getResources().getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Enters edit mode. On the first call it copies every product of the order into a Cart entry
     * in orderEditList; on later calls (isEdit already true), it keeps the list as it is, so
     * quantities changed earlier survive. It then shows the edit controls and wires their
     * listeners.
     */
    private void editOrder() {
        if (!ConstantsUtils.isEdit) {
            // The charges row shows values of the original order, so it is hidden while the totals
            // come from the edited list.
            activityOrderDetaileBinding.layoutCharges.setVisibility(View.GONE);
            orderedItemAdapter = null;
            ConstantsUtils.isEdit = true;
            // The list is static and shared, so leftovers from an earlier session are cleared
            // before the copy.
            ConstantsUtils.orderEditList.clear();
            for (int i = 0; i < order.getOrderProductList().size(); i++) {
                CartResponse.Cart cart = new CartResponse.Cart();
                // Discount is stored as text because getTotal and CartAdapter compare it with "0"
                // and "".
                cart.setDiscount(String.valueOf(order.getOrderProductList().get(i).getDiscount()));
                cart.setDiscount_price(order.getOrderProductList().get(i).getDiscountPrice());
                cart.setImage(order.getOrderProductList().get(i).getImage());
                cart.setUnit(order.getOrderProductList().get(i).getUnit());
                cart.setSize(order.getOrderProductList().get(i).getSize());
                cart.setProductId(order.getOrderProductList().get(i).getProductId());
                cart.setTotalPrice(order.getOrderProductList().get(i).getTotalPrice());
                cart.setPrice(order.getOrderProductList().get(i).getProductPrice());
                cart.setName(order.getOrderProductList().get(i).getProductName());
                cart.setQuantity(order.getOrderProductList().get(i).getQty());
                cart.setCartId(String.valueOf(order.getOrderProductList().get(i).getCartId()));
                ConstantsUtils.orderEditList.add(cart);
                // The adapter is created and attached inside the loop; the one set on the final
                // pass is the one that remains attached.
                cartAdapter = new CartAdapter();
                activityOrderDetaileBinding.itemRecycler.setAdapter(cartAdapter);
            }
        }
        // Edit controls replace the cancel/edit bar; the listeners below are set again on every
        // call, which replaces the earlier ones.
        activityOrderDetaileBinding.changeAddress.setVisibility(View.VISIBLE);
        activityOrderDetaileBinding.layoutBottom.setVisibility(View.GONE);
        activityOrderDetaileBinding.updateOrder.setVisibility(View.VISIBLE);
        activityOrderDetaileBinding.addNew.setVisibility(View.VISIBLE);
        activityOrderDetaileBinding.changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the address screen closes, onResume fetches addresses again and, in edit
                // mode, shows the one whose id equals the ADDRESS preference.
                startActivity(new Intent(getApplicationContext(), AddressActivity.class));
            }
        });
        // Submits the edited list to ConfirmEditOrderActivity, after checks for connectivity, a
        // non-empty list and, for online orders, enough wallet balance.
        activityOrderDetaileBinding.updateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isInternetConnected(getApplicationContext())){
                    // An empty list is refused; the message points the user to cancelling the
                    // whole order instead.
                    if (ConstantsUtils.orderEditList.size() > 0) {
                        // Online orders are settled against the wallet: with 500 paid and a
                        // finalTotal of 560, deducctedAmount is 60 and addAmount is 0, and the
                        // AMOUNT preference must be at least 60 to proceed.
                        if (order.getOrderType().equals("online")) {
                            if (Double.parseDouble(alreadyPaid) > finalTotal) {
                                addAmount = Double.parseDouble(alreadyPaid) - finalTotal;
                                deducctedAmount = 0;
                            } else {
                                deducctedAmount = finalTotal - Double.parseDouble(alreadyPaid);
                                addAmount = 0;
                            }
                            // When the new total is lower, deducctedAmount is 0, so this check
                            // always passes.
                            if (Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "AMOUNT")) >= deducctedAmount) {
                                // Passes the edited list, the current totals, the coupon data, the
                                // selected address id and text, areaCode and the wallet split; the
                                // confirm screen works only from these extras.
                                startActivity(new Intent(getApplicationContext(), ConfirmEditOrderActivity.class)
                                        .putExtra("cartItem", ConstantsUtils.orderEditList)
                                        .putExtra("finalTotal", String.valueOf(finalTotal))
                                        .putExtra("saveTotal", String.valueOf(saveTotal))
                                        .putExtra("subTotal", String.valueOf(subTotal))
                                        .putExtra("couponTotal", String.valueOf(couponDiscount))
                                        .putExtra("coupon", String.valueOf(order.getCoupon()))
                                        .putExtra("areaCode", areaCode)
                                        .putExtra("comment", order.getComment())
                                        .putExtra("shipping_address", order.getShippingAddress())
                                        .putExtra("order_id", String.valueOf(order.getOrderId()))
                                        .putExtra("payment_type", String.valueOf(order.getOrderType()))
                                        .putExtra("order_code", String.valueOf(order.getOrderGenerateId()))
                                        .putExtra("new_wallet_amount", String.valueOf(deducctedAmount))
                                        .putExtra("add_wallet_amount", String.valueOf(addAmount))
                                        .putExtra("address", activityOrderDetaileBinding.address.getText().toString())
                                );
                            } else {
                                toast.show("You don't have sufficient balance.", R.drawable.ic_error_outline_black_24dp, "Red");
                            }
                        } else {
                            // Non-online orders skip the balance check and pass the wallet fields
                            // as they currently hold.
                            startActivity(new Intent(getApplicationContext(), ConfirmEditOrderActivity.class)
                                    .putExtra("cartItem", ConstantsUtils.orderEditList)
                                    .putExtra("finalTotal", String.valueOf(finalTotal))
                                    .putExtra("saveTotal", String.valueOf(saveTotal))
                                    .putExtra("subTotal", String.valueOf(subTotal))
                                    .putExtra("couponTotal", String.valueOf(couponDiscount))
                                    .putExtra("coupon", String.valueOf(order.getCoupon()))
                                    .putExtra("areaCode", areaCode)
                                    .putExtra("shipping_address", order.getShippingAddress())
                                    .putExtra("comment", order.getComment())
                                    .putExtra("order_id", String.valueOf(order.getOrderId()))
                                    .putExtra("payment_type", String.valueOf(order.getOrderType()))
                                    .putExtra("order_code", String.valueOf(order.getOrderGenerateId()))
                                    .putExtra("new_wallet_amount", String.valueOf(deducctedAmount))
                                    .putExtra("add_wallet_amount", String.valueOf(addAmount))
                                    .putExtra("address", activityOrderDetaileBinding.address.getText().toString())
                            );
                        }
                    } else {
                        toast.show("Order can't be empty, else You can cancel order", R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                }else {
                    CommonUtils.NoInternetDialog(OrderDetailActivity.this);
                }
            }
        });
        // The session flag stays true while the category screen is open, so onResume attaches a
        // new CartAdapter over orderEditList when the user returns.
        activityOrderDetaileBinding.addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class));
            }
        });
    }

    /**
     * Posts the return request built by cancelOrder or updateOrder. On success it clears the
     * return and edit flags, shows the server message and closes the screen; otherwise it shows
     * the message or a generic server error.
     */
    private void returnItem(HashMap<String, String> map) {
        loading.show();
        Call<CommonResponse> call = ApiClient.getClient().create(ApiService.class).returnOrder(map);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, retrofit2.Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        // Both flags are reset before finishing so that the next time this screen
                        // opens it starts read-only.
                        isReturn = false;
                        ConstantsUtils.isEdit = false;
                        toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        finish();
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getResources().getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                toast.show(getResources().getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }


    /**
     * Enters return mode. On first entry it sets isReturn, starts a fresh orderReturnList and
     * copies the order's products into orderEditList, as editOrder does. It then shows only the
     * return bar and wires the partial-return and whole-return buttons.
     */
    private void editOrderAfterOnRoad() {
        if (!ConstantsUtils.isEdit) {
            orderedItemAdapter = null;
            ConstantsUtils.isEdit = true;
            isReturn = true;
            ConstantsUtils.orderEditList.clear();
            // Replaced rather than cleared, so a list that an earlier whole return aliased to
            // orderEditList is not emptied along with it.
            orderReturnList = new ArrayList<>();
            for (int i = 0; i < order.getOrderProductList().size(); i++) {
                CartResponse.Cart cart = new CartResponse.Cart();
                cart.setDiscount(String.valueOf(order.getOrderProductList().get(i).getDiscount()));
                cart.setDiscount_price(order.getOrderProductList().get(i).getDiscountPrice());
                cart.setImage(order.getOrderProductList().get(i).getImage());
                cart.setUnit(order.getOrderProductList().get(i).getUnit());
                cart.setSize(order.getOrderProductList().get(i).getSize());
                cart.setProductId(order.getOrderProductList().get(i).getProductId());
                cart.setTotalPrice(order.getOrderProductList().get(i).getTotalPrice());
                cart.setPrice(order.getOrderProductList().get(i).getProductPrice());
                cart.setName(order.getOrderProductList().get(i).getProductName());
                cart.setQuantity(order.getOrderProductList().get(i).getQty());
                cart.setCartId(String.valueOf(order.getOrderProductList().get(i).getCartId()));
                ConstantsUtils.orderEditList.add(cart);
                cartAdapter = new CartAdapter();
                activityOrderDetaileBinding.itemRecycler.setAdapter(cartAdapter);
            }
        }
        // The address, update, add and return controls are hidden so that only the return bar can
        // act on the list.
        activityOrderDetaileBinding.changeAddress.setVisibility(View.GONE);
        activityOrderDetaileBinding.layoutBottom.setVisibility(View.GONE);
        activityOrderDetaileBinding.updateOrder.setVisibility(View.GONE);
        activityOrderDetaileBinding.layoutBottomReturnOrder.setVisibility(View.VISIBLE);
        activityOrderDetaileBinding.addNew.setVisibility(View.GONE);
        activityOrderDetaileBinding.returnOrder.setVisibility(View.GONE);

        // Partial return: sends the remaining lines and the recomputed totals as an order update,
        // then files the return after a reason is given.
        activityOrderDetaileBinding.btnReturnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning every line this way is refused; the message points the user to the
                // whole-return button instead.
                if (ConstantsUtils.orderEditList.size() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("order_id", String.valueOf(order.getOrderId()));
                    map.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
                    map.put("product_detail", new Gson().toJson(ConstantsUtils.orderEditList));
                    map.put("shipping_address", activityOrderDetaileBinding.address.getText().toString());
                    map.put("from_type", "android");
                    map.put("coupon", order.getCoupon());
                    // These payment fields are sent blank on purpose because no new payment is
                    // taken for a return.
                    map.put("shipping_amount", "");
                    map.put("sub_total", String.valueOf(subTotal));
                    map.put("discount_total", String.valueOf(saveTotal));
                    map.put("coupon_discount", String.valueOf(couponDiscount));
                    map.put("grand_total", String.valueOf(finalTotal));
                    map.put("transaction_id", "");
                    map.put("paytm_order_id", "");
                    map.put("wallet_amount", "");
                    map.put("payment_type", order.getOrderType());
                    map.put("order_code", order.getOrderGenerateId());
                    // Online orders: with 500 paid and a new total of 420, addAmount becomes 80;
                    // otherwise deducctedAmount is the increase and addAmount keeps what
                    // deleteCartItem accumulated.
                    if (order.getOrderType().equals("online")) {
                        if (Double.parseDouble(alreadyPaid) > finalTotal) {
                            addAmount = Double.parseDouble(alreadyPaid) - finalTotal;
                            deducctedAmount = 0;
                            map.put("new_wallet_amount", String.valueOf(deducctedAmount));
                            map.put("add_wallet_amount", String.valueOf(addAmount));
                        } else {
                            deducctedAmount = finalTotal - Double.parseDouble(alreadyPaid);
                            map.put("new_wallet_amount", String.valueOf(deducctedAmount));
                            map.put("add_wallet_amount", String.valueOf(addAmount));
                        }
                    } else {
                        map.put("new_wallet_amount", "0");
                        map.put("add_wallet_amount", "0");
                    }
                    // A reason is required before anything is sent; the map built above is
                    // captured by the dialog's button listener.
                    Dialog dialog = new Dialog(OrderDetailActivity.this);
                    dialog.setContentView(R.layout.reason_layout);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setTitle("Reason...");
                    EditText editText = dialog.findViewById(R.id.reason);
                    Button btn = dialog.findViewById(R.id.ok);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty reason shows a toast and leaves the dialog open; only a
                            // non-empty reason dismisses it and calls updateOrder.
                            if (editText.getText() != null) {
                                if (editText.getText().toString().isEmpty()) {
                                    toast.show("Enter reason", R.drawable.ic_error_outline_black_24dp, "Red");
                                } else {
                                    reason = editText.getText().toString();
                                    dialog.dismiss();
                                    updateOrder(map);
                                }
                            }
                        }
                    });
                    dialog.show();
                } else {
                    toast.show("Order can't be empty, else You can return whole order", R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
        // Whole return: after a reason is entered, every line in orderEditList is treated as
        // returned and the order is cancelled, and cancelOrder chains returnItem because isReturn
        // is set.
        activityOrderDetaileBinding.btnReturnWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(OrderDetailActivity.this);
                dialog.setContentView(R.layout.reason_layout);
                dialog.setTitle("Reason...");
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                EditText editText = dialog.findViewById(R.id.reason);
                Button btn = dialog.findViewById(R.id.ok);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editText.getText() != null) {
                            if (editText.getText().toString().isEmpty()) {
                                toast.show("Enter reason", R.drawable.ic_error_outline_black_24dp, "Red");
                            } else {
                                reason = editText.getText().toString();
                                dialog.dismiss();
                                // orderReturnList now refers to the same list object as
                                // orderEditList, not a copy.
                                orderReturnList = ConstantsUtils.orderEditList;
                                addAmount = 0;
                                // The credit is the sum of the line totals; lines of 120.0 and
                                // 80.0 give an addAmount of 200.0.
                                for (int i = 0; i < orderReturnList.size(); i++) {
                                    addAmount = addAmount + Double.parseDouble(orderReturnList.get(i).getTotalPrice());
                                }
                                cancelOrder();
                            }
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the updated order to updateOrderPlace. On success it ends the edit session and, in
     * return mode, chains returnItem with the reason and wallet split; otherwise it returns to
     * MainActivity with a cleared task. Failures show the server message or a generic error.
     */
    private void updateOrder(HashMap<String, String> map) {
        loading.show();
        Call<CommonResponse> call = ApiClient.getClient().create(ApiService.class).updateOrderPlace(map);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, retrofit2.Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        // The edit flag is cleared before the return request, so a failed
                        // returnItem leaves isEdit already false.
                        ConstantsUtils.isEdit = false;
                        if (isReturn) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
                            map.put("order_id", String.valueOf(order.getOrderId()));
                            map.put("status", "5");
                            map.put("reason", reason);
                            map.put("product_detail_id", new Gson().toJson(orderReturnList));
                            map.put("order_code", order.getOrderGenerateId());
                            map.put("new_wallet_amount", String.valueOf(deducctedAmount));
                            map.put("add_wallet_amount", String.valueOf(addAmount));
                            returnItem(map);
                        } else {
                            toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                            // These flags start MainActivity in a new task and clear the back
                            // stack, so Back cannot return to this order.
                            startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ));
                        }
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Loads the user's addresses and writes the matching one into the address text. In edit mode,
     * the match is the ADDRESS preference and the order's shipping address is overwritten;
     * otherwise, the match is the order's own shipping address. No match, an empty list, or a
     * failure leaves the text unchanged.
     */
    private void getAddresses() {
        loading.show();
        ApiClient.getClient().create(ApiService.class).getAddress(Preferences.getStringPreference(getApplicationContext(), "KEY_ID")).enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, retrofit2.Response<AddressResponse> response) {
                loading.hide();
                AddressResponse addressResponse = response.body();
                // A null body, a null list or an empty list are all ignored, apart from hiding the
                // loader.
                if (addressResponse != null && addressResponse.getAddressList() != null && addressResponse.getAddressList().size() > 0) {
                    addressArrayList = addressResponse.getAddressList();
                    for (int i = 0; i < addressResponse.getAddressList().size(); i++) {
                        if (ConstantsUtils.isEdit) {
                            if (addressArrayList.get(i).getAddressId().equals(Preferences.getStringPreference(getApplicationContext(), "ADDRESS"))) {
                                // Formats the address as "area, house apartment, landmark, street,
                                // pincode." with the mobile number on a second line.
                                activityOrderDetaileBinding.address.setText(String.format("%s, %s %s, %s, %s, %s.\nMobile No : %s",
                                        addressResponse.getAddressList().get(i).getArea(),
                                        addressResponse.getAddressList().get(i).getHouseNum(),
                                        addressResponse.getAddressList().get(i).getAppartment(),
                                        addressResponse.getAddressList().get(i).getLandmark(),
                                        addressResponse.getAddressList().get(i).getStreet(),
                                        addressResponse.getAddressList().get(i).getPincode(),
                                        addressResponse.getAddressList().get(i).getMobileNumber()

                                ));
                                // Overwriting the shipping address id means the update handler
                                // sends the newly chosen address.
                                order.setShippingAddress(addressResponse.getAddressList().get(i).getAddressId());
                                areaCode = addressArrayList.get(i).getAreaCode();
                            }
                        } else {
                            if (addressArrayList.get(i).getAddressId().equals(order.getShippingAddress())) {
                                activityOrderDetaileBinding.address.setText(String.format("%s, %s %s, %s, %s, %s.\nMobile No : %s",
                                        addressResponse.getAddressList().get(i).getArea(),
                                        addressResponse.getAddressList().get(i).getHouseNum(),
                                        addressResponse.getAddressList().get(i).getAppartment(),
                                        addressResponse.getAddressList().get(i).getLandmark(),
                                        addressResponse.getAddressList().get(i).getStreet(),
                                        addressResponse.getAddressList().get(i).getPincode(),
                                        addressResponse.getAddressList().get(i).getMobileNumber()

                                ));
                                areaCode = addressArrayList.get(i).getAreaCode();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                loading.hide();
            }
        });
    }


    /**
     * Read-only list bound directly to the order's product list; it is used only while no edit
     * session is active.
     */
    public class OrderedItemAdapter extends RecyclerView.Adapter<OrderedItemAdapter.ItemHolder> {

        OrderedItemAdapter() {}

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_ordered_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // The binding variable fills the layout's own fields; the texts set below override the
            // variant, quantity and image views.
            holder.layoutOrderedItemBinding.setOrderedItemHolder(order.getOrderProductList().get(holder.getAdapterPosition()));
            // The variant line reads "size unit - ₹ price", for example "500 g - ₹ 40" for a size
            // of 500, a unit of g and a price of 40.
            holder.layoutOrderedItemBinding.textVariant.setText(String.format("%s %s - ₹ %s", order.getOrderProductList().get(holder.getAdapterPosition()).getSize(), order.getOrderProductList().get(holder.getAdapterPosition()).getUnit(), order.getOrderProductList().get(holder.getAdapterPosition()).getProductPrice()));
            holder.layoutOrderedItemBinding.textQty.setText(String.format("Qty : %s", order.getOrderProductList().get(holder.getAdapterPosition()).getQty()));
            // Picasso loads the product image into the row asynchronously.
            Picasso.get().load(order.getOrderProductList().get(holder.getAdapterPosition()).getImage()).into(holder.layoutOrderedItemBinding.productImage);
        }

        @Override
        public int getItemCount() {
            return order.getOrderProductList().size();
        }

        /**
         * Holds the row binding so that onBindViewHolder can reach the row views without lookups.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            LayoutOrderedItemBinding layoutOrderedItemBinding;

            ItemHolder(LayoutOrderedItemBinding layoutOrderedItemBinding) {
                super(layoutOrderedItemBinding.getRoot());
                this.layoutOrderedItemBinding = layoutOrderedItemBinding;
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }
    }


    /**
     * Editable adapter currently attached; addToCart and deleteCartItem notify this instance, so
     * it must be the one in the RecyclerView.
     */
    CartAdapter cartAdapter;

    /**
     * Rebuilds subTotal, saveTotal and finalTotal from orderEditList. A line with no discount adds
     * its totalPrice to both subTotal and finalTotal. A discounted line at price 100, quantity 2,
     * 10% off and a discount_price of 180 adds 200 to subTotal, 180 to finalTotal and 20 to
     * saveTotal. It runs on every row bind.
     */
    public void getTotal() {
        finalTotal = 0;
        saveTotal = 0;
        subTotal = 0;
        for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
            if (ConstantsUtils.orderEditList.get(i).getDiscount().equals("0") || ConstantsUtils.orderEditList.get(i).getDiscount().equals("")) {
                subTotal = subTotal + Double.parseDouble(ConstantsUtils.orderEditList.get(i).getTotalPrice());
                finalTotal = finalTotal + Double.parseDouble(ConstantsUtils.orderEditList.get(i).getTotalPrice());
            } else {
                subTotal = subTotal + Double.parseDouble(ConstantsUtils.orderEditList.get(i).getPrice()) * Double.parseDouble(ConstantsUtils.orderEditList.get(i).getQuantity());
                finalTotal = finalTotal + Double.parseDouble(ConstantsUtils.orderEditList.get(i).getDiscount_price());
                saveTotal = saveTotal + (Double.parseDouble(ConstantsUtils.orderEditList.get(i).getPrice()) * Double.parseDouble(ConstantsUtils.orderEditList.get(i).getQuantity()) * Double.parseDouble(ConstantsUtils.orderEditList.get(i).getDiscount()) / 100);
            }
        }
        // In return mode, the delivery charge is added back when the remaining subtotal falls
        // below the minimum; for example, a subtotal of 150 against a minimum of 200 adds
        // DELIVERY_CHARGE to finalTotal.
        if (isReturn) {
            if (subTotal < Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "MINIMUM_AMOUNT"))) {
                finalTotal = finalTotal + Double.parseDouble(Preferences.getStringPreference(getApplicationContext(), "DELIVERY_CHARGE"));
            }
        }

        // If the original order had a coupon, the coupon is applied again to the new total;
        // because getTotal runs on each bind, each bound row sends its own request.
        if (order.getCouponDiscount() != null && !order.getCouponDiscount().equals("0") && !order.getCouponDiscount().equals("")) {
            callApplyCoupon(order.getCoupon());
        }
    }

    /**
     * Sends the current finalTotal and the coupon code to the coupon service. On success,
     * finalTotal, the coupon discount and both texts take the server's values; on failure or an
     * unsuccessful reply, the local totals stand.
     */
    private void callApplyCoupon(String couponCode) {
        Call<CouponApplyResponse> call = ApiClient.getClient().create(ApiService.class).applyCoupon(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"), String.valueOf(finalTotal), couponCode);
        call.enqueue(new Callback<CouponApplyResponse>() {
            @Override
            public void onResponse(Call<CouponApplyResponse> call, retrofit2.Response<CouponApplyResponse> response) {
                loading.hide();
                CouponApplyResponse response1 = response.body();
                if (response1 != null) {
                    if (response1.getSuccess()) {
                        // The reply arrives after onBindViewHolder has written the local grand
                        // total, so this value replaces it on screen and in the field read by the
                        // update and return handlers.
                        finalTotal = Double.parseDouble(response1.getGrandTotal());
                        activityOrderDetaileBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));
                        activityOrderDetaileBinding.couponDiscount.setText(String.format("₹ %.2f", Double.parseDouble(response1.getDiscount())));
                        couponDiscount = response1.getDiscount();
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponApplyResponse> call, Throwable t) {
                loading.hide();
            }
        });
    }


    /**
     * Editable rows over orderEditList. Each bind redraws the prices, refreshes the screen totals
     * and wires the plus, minus and return controls, which change the list through addToCart and
     * deleteCartItem.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {

        CartAdapter() {}

        @NonNull
        @Override
        public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CartHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_cart_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CartHolder holder, int position) {
            // The position is read from getAdapterPosition, here and in the click listeners, so
            // clicks act on the row's current position in the list.
            holder.layoutCartItemBinding.setCartHolder(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()));
            holder.layoutCartItemBinding.itemCount.setText(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getQuantity());
            if (ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount() != null && !ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount().equals("0") && !ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount().equals("")) {
                // The shown unit price is the price less the percentage; a price of 100 at 10%
                // shows "₹ 90.0", next to a struck-through "₹ 100" and "10% off".
                holder.layoutCartItemBinding.ourPrice.setText(String.format("₹ %s", Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()) - (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()) * Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount()) / 100)));
                holder.layoutCartItemBinding.mainPrice.setText(String.format("₹ %s", ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()));
                holder.layoutCartItemBinding.mainPrice.setPaintFlags(holder.layoutCartItemBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.layoutCartItemBinding.textOffer.setVisibility(View.VISIBLE);
                holder.layoutCartItemBinding.textOffer.setText(String.format("%s%% off", ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount()));
            } else {
                holder.layoutCartItemBinding.ourPrice.setText(String.format("₹ %s", ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()));
            }
            // Totals are recomputed on every bind, so any change that triggers
            // notifyDataSetChanged also refreshes the summary texts below.
            getTotal();
            activityOrderDetaileBinding.subTotal.setText(String.format("₹ %.2f", subTotal));
            activityOrderDetaileBinding.discountTotal.setText(String.format("₹ %.2f", saveTotal));
            activityOrderDetaileBinding.grandTotal.setText(String.format("₹ %.2f", finalTotal));

            // At quantity "1", the minus button shows a delete icon because pressing it removes
            // the line.
            if (ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getQuantity().equals("1")) {

                holder.layoutCartItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));

            } else {
                holder.layoutCartItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
            }
            // Return rows swap the quantity controls for a single return control; the row layout
            // is not switched back if return mode ends.
            if (isReturn) {
                holder.layoutCartItemBinding.layoutMyCartReturn.setVisibility(View.VISIBLE);
                holder.layoutCartItemBinding.layoutMyCart.setVisibility(View.GONE);
            }
            holder.layoutCartItemBinding.layoutMyCartReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning a single line makes a whole return invalid, so the whole-return
                    // button is disabled and dimmed.
                    deleteCartItem(holder);
                    activityOrderDetaileBinding.btnReturnWhole.setEnabled(false);
                    activityOrderDetaileBinding.btnReturnWhole.setAlpha(0.5f);
                }
            });

            // Adds one unit: totalPrice grows by price, and for a discounted line the discounted
            // total grows by the discounted unit price; at price 100 and 10% off, 180 becomes 270,
            // a total of 200 becomes 300, and the quantity goes from 2 to 3.
            holder.layoutCartItemBinding.plush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String totalPrice;
                    String afterDiscount = "";
                    if (ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount() == null || ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount().equals("0") || ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount().equals("")) {
                        totalPrice = String.valueOf(Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getTotalPrice()) + (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice())));
                    } else {
                        totalPrice = String.valueOf((Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getTotalPrice()) + (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()))));
                        afterDiscount = String.valueOf(Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount_price()) + Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()) - (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()) * Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount()) / 100));
                    }
                    // Quantity is parsed as an integer, so a quantity text such as "2.0" throws
                    // NumberFormatException.
                    addToCart(holder, String.valueOf(Integer.parseInt(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getQuantity()) + 1), totalPrice, afterDiscount);
                }
            });

            holder.layoutCartItemBinding.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At quantity 1, the line is deleted after confirmation instead of going to
                    // zero.
                    if (ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getQuantity().equals("1")) {
                        new AlertDialog.Builder(OrderDetailActivity.this)
                                .setTitle("Delete Item")
                                .setMessage("Are you sure you want delete item?")
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteCartItem(holder);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                    } else {
                        // Removes one unit by reversing the plus arithmetic; at price 100 and 10%
                        // off, a discounted total of 270 returns to 180 and a total of 300 to 200.
                        String totalPrice;
                        String afterDiscount = "";
                        if (ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount() == null || ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount().equals("0") || ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount().equals("")) {
                            totalPrice = String.valueOf(Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getTotalPrice()) - (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice())));
                        } else {
                            totalPrice = String.valueOf(Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getTotalPrice()) - (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice())));
                            afterDiscount = String.valueOf(Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount_price()) - (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()) - (Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getPrice()) * Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getDiscount()) / 100)));
                        }

                        // Lines without a discount pass "" as the discounted total, which
                        // addToCart stores as discount_price; getTotal does not read it for those
                        // lines.
                        addToCart(holder, String.valueOf(Integer.parseInt(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getQuantity()) - 1), totalPrice, afterDiscount);
                    }
                }
            });
        }


        /**
         * Each position gets its own view type, so RecyclerView only reuses a holder for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return ConstantsUtils.orderEditList.size();
        }

        /**
         * Holds the cart row binding; addToCart and deleteCartItem also read its adapter position.
         */
        class CartHolder extends RecyclerView.ViewHolder {
            LayoutCartItemBinding layoutCartItemBinding;

            CartHolder(LayoutCartItemBinding layoutCartItemBinding) {
                super(layoutCartItemBinding.getRoot());
                this.layoutCartItemBinding = layoutCartItemBinding;
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    /**
     * Applies a new quantity and totals to the line at the holder's position and rebinds every
     * row, which reruns getTotal. In return mode, the line object is first appended to
     * orderReturnList, so each press appends the same object again, and it carries the values set
     * here.
     */
    public void addToCart(CartAdapter.CartHolder holder, String count, String total, String totalAfterDiscount) {
        if (isReturn) {
            orderReturnList.add(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()));
        }

        ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).setQuantity(count);
        ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).setTotalPrice(total);
        ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).setDiscount_price(totalAfterDiscount);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the line at the holder's position. In return mode, its totalPrice is first credited
     * to addAmount and the line is recorded in orderReturnList; for example, a line total of 120.0
     * adds 120 to the credit.
     */
    public void deleteCartItem(CartAdapter.CartHolder holder) {
        if (isReturn) {
            addAmount = addAmount + Double.parseDouble(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()).getTotalPrice());
            orderReturnList.add(ConstantsUtils.orderEditList.get(holder.getAdapterPosition()));
        }

        // The position is read again after removal for the notify call, then the whole list is
        // rebound so that the totals are recomputed.
        ConstantsUtils.orderEditList.remove(holder.getAdapterPosition());
        cartAdapter.notifyItemRemoved(holder.getAdapterPosition());
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Back ends any edit or return session by clearing the shared flag and list, so the next visit
     * starts read-only.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ConstantsUtils.isEdit = false;
        ConstantsUtils.orderEditList.clear();
    }

    /**
     * Addresses are reloaded each time the screen returns, which picks up an address chosen in
     * AddressActivity; in edit mode, a new CartAdapter shows orderEditList as it stands now, and
     * the charges row stays hidden as in editOrder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddresses();
        if (ConstantsUtils.isEdit) {
            cartAdapter = new CartAdapter();
            activityOrderDetaileBinding.itemRecycler.setAdapter(cartAdapter);
            activityOrderDetaileBinding.layoutCharges.setVisibility(View.GONE);
        }
    }


}
