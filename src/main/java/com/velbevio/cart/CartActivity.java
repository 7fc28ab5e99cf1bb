/*
 * Shows the signed-in user's cart, lets the user change item quantities or remove items, and hands
 * the cart, its totals and the chosen delivery address to ConfirmOrderActivity. On create and on
 * every resume it fetches the cart and the address list with Retrofit, keyed by the user id stored
 * under KEY_ID. The cart list is shared state: the inner adapter renders it, addToCart and
 * deleteCartItem update it from server replies, and getTotal sums it into the three total fields
 * that each row bind refreshes. Checkout proceeds only after the address fetch has matched the
 * stored ADDRESS id and the cart list holds at least one item.
 */
package com.velbevio.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.address.AddressActivity;
import com.velbevio.address.AddressResponse;
import com.velbevio.databinding.ActivityCartBinding;
import com.velbevio.databinding.LayoutCartItemBinding;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends AppCompatActivity {
    ActivityCartBinding activityCartBinding;
    Loading loading;
    Toast toast;
    /**
     * Shared by the adapter, getTotal and the checkout extras. It stays null until a cart response
     * or failure-free empty reply arrives, so every reader before that point must allow for null.
     */
    private ArrayList<CartResponse.Cart> cartArrayList;
    /**
     * Holds the last non-empty address list from the server; it is read only inside the address
     * callback.
     */
    private List<AddressResponse.GetAddress> addressArrayList;
    CartAdapter cartAdapter;
    /**
     * Written only by getTotal and read by the row binder and the checkout intent, so their values
     * reflect the last time any row was bound.
     */
    double finalTotal = 0, saveTotal = 0, subTotal = 0;
    /**
     * True only when the last address response contained an entry whose id equals the stored
     * ADDRESS preference; it gates checkout.
     */
    boolean isAddressFound = false;
    /**
     * Area code of the matched address, forwarded unchanged to ConfirmOrderActivity; stays empty
     * if no address has matched.
     */
    String areaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCartBinding = DataBindingUtil.setContentView(this, R.layout.activity_cart);
        setContentView(activityCartBinding.getRoot());
        loading = new Loading(this);
        toast = new Toast(this);

        activityCartBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        activityCartBinding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK together with CLEAR_TASK empties the back stack, so MainActivity
                // becomes the only activity and back does not return here.
                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        // onResume also runs right after onCreate, so on first open both requests are issued from
        // here and again from onResume.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            getCart();
            getAddresses();
        } else {
            CommonUtils.NoInternetDialog(CartActivity.this);
        }

        activityCartBinding.startShoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        activityCartBinding.changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AddressActivity.class));
            }
        });

        activityCartBinding.cardCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address check comes first, so with no matched address the user sees the
                // address message even if the cart is also empty.
                if (!isAddressFound) {
                    toast.show("Please Select Address", R.drawable.ic_error_outline_black_24dp, "Red");
                } else if (cartArrayList == null || cartArrayList.size() <= 0) {
                    toast.show("Please Add Item", R.drawable.ic_error_outline_black_24dp, "Red");
                } else {
                    // The cart list travels as a Serializable ArrayList extra and the three totals
                    // as strings built by String.valueOf, for example 180.0, so the receiver must
                    // parse them back.
                    startActivity(new Intent(getApplicationContext(), ConfirmOrderActivity.class)
                            .putExtra("cartItem", cartArrayList)
                            .putExtra("finalTotal", String.valueOf(finalTotal))
                            .putExtra("saveTotal", String.valueOf(saveTotal))
                            .putExtra("subTotal", String.valueOf(subTotal))
                            .putExtra("areaCode", areaCode)
                            .putExtra("address", activityCartBinding.textAddress.getText().toString()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching here makes a newly chosen address show up after returning from
        // AddressActivity, and a changed cart reload when coming back from elsewhere.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            getCart();
            getAddresses();
        } else {
            CommonUtils.NoInternetDialog(CartActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //----------------------------------------------Cart Data---------------------------------------------------------
    private void getCart() {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CartResponse> call = apiService.getCart(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                loading.hide();
                // A null body covers both an HTTP error and an unparsable reply; either one falls
                // into the empty-cart branch below rather than the failure callback.
                final CartResponse cartResponse = response.body();
                if (cartResponse != null && cartResponse.getCartArrayList() != null && cartResponse.getCartArrayList().size() > 0) {
                    cartArrayList = cartResponse.getCartArrayList();
                    // A fresh adapter is attached on every successful load, so stale row state
                    // from an earlier load is dropped.
                    cartAdapter = new CartAdapter();
                    activityCartBinding.recycleCart.setAdapter(cartAdapter);
                    activityCartBinding.layoutBottom.setVisibility(View.VISIBLE);
                    activityCartBinding.layoutProduct.setVisibility(View.VISIBLE);
                    activityCartBinding.layoutEmpty.setVisibility(View.GONE);
                } else {
                    // An empty list instead of null lets checkout and getItemCount run without a
                    // null check after this point.
                    cartArrayList = new ArrayList<>();
                    activityCartBinding.layoutBottom.setVisibility(View.GONE);
                    activityCartBinding.layoutProduct.setVisibility(View.GONE);
                    activityCartBinding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }

            // On a network failure the list keeps whatever it held before, which may still be null
            // on first open.
            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    //----------------------------------------------Cart Adapter---------------------------------------------------------
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {

        CartAdapter() {
        }

        @Override
        public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CartHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_cart_item, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every row its own type, so
            // RecyclerView never reuses a holder bound at one position for another.
            return position;
        }

        @Override
        public void onBindViewHolder(CartHolder holder, int position) {
            // Reads the row from the holder's current adapter position, which can differ from the
            // position argument after removals.
            holder.layoutCartItemBinding.setCartHolder(cartArrayList.get(holder.getAdapterPosition()));
            holder.layoutCartItemBinding.itemCount.setText(cartArrayList.get(holder.getAdapterPosition()).getQuantity());
            Picasso.get().load(cartArrayList.get(holder.getAdapterPosition()).getImage()).into(holder.layoutCartItemBinding.productImage);
            // A discount counts only when it is present and neither "0" nor empty. For price "100"
            // and discount "10" the shown price is 100 − 100 × 10 / 100 = 90.0, printed as "₹
            // 90.0" by %s, while "₹ 100" is struck through and "10% off" is shown.
            if (cartArrayList.get(holder.getAdapterPosition()).getDiscount() != null ? !(cartArrayList.get(holder.getAdapterPosition()).getDiscount().equals("0") || cartArrayList.get(holder.getAdapterPosition()).getDiscount().equals("")) : false) {
                holder.layoutCartItemBinding.ourPrice.setText(String.format("₹ %s", (Double.parseDouble(cartArrayList.get(holder.getAdapterPosition()).getPrice())) -
                        (((Double.parseDouble(cartArrayList.get(holder.getAdapterPosition()).getPrice())) * (Double.parseDouble(cartArrayList.get(holder.getAdapterPosition()).getDiscount()))) / 100)));
                holder.layoutCartItemBinding.mainPrice.setText(String.format("₹ %s", cartArrayList.get(holder.getAdapterPosition()).getPrice()));
                holder.layoutCartItemBinding.mainPrice.setPaintFlags(holder.layoutCartItemBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.layoutCartItemBinding.textOffer.setVisibility(View.VISIBLE);
                holder.layoutCartItemBinding.textOffer.setText(String.format("%s%% off", cartArrayList.get(holder.getAdapterPosition()).getDiscount()));
            } else {
                // With no discount only ourPrice is set; mainPrice and textOffer keep their layout
                // defaults.
                holder.layoutCartItemBinding.ourPrice.setText(String.format("₹ %s", cartArrayList.get(holder.getAdapterPosition()).getPrice()));
            }

            // Totals are recomputed from the whole list on every row bind, so any
            // notifyDataSetChanged refreshes the footer too.
            getTotal();
            activityCartBinding.totalPrice.setText(String.format("₹ %.2f", finalTotal));
            activityCartBinding.savePrice.setText(String.format("You Save ₹ %.2f", saveTotal));

            // At quantity "1" the minus button turns into a delete icon, matching its click
            // handler, which then deletes instead of decrementing.
            if (cartArrayList.get(holder.getAdapterPosition()).getQuantity().equals("1")) {
                holder.layoutCartItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
            } else {
                holder.layoutCartItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
            }


            holder.layoutCartItemBinding.plush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The quantity string is parsed and bumped by one, so "3" is sent as "4";
                        // a non-numeric quantity makes Integer.parseInt throw a
                        // NumberFormatException.
                        addToCart(holder, cartArrayList.get(holder.getAdapterPosition()).getProductId(),
                                cartArrayList.get(holder.getAdapterPosition()).getSize(),
                                String.valueOf(Integer.parseInt(cartArrayList.get(holder.getAdapterPosition()).getQuantity()) + 1),
                                cartArrayList.get(holder.getAdapterPosition()).getUnit());
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                    }
                }
            });

            holder.layoutCartItemBinding.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quantity "1" means the next step would reach zero, so the row is deleted by
                    // cart id after a confirmation dialog rather than sent with quantity 0.
                    if (cartArrayList.get(holder.getAdapterPosition()).getQuantity().equals("1")) {
                        new AlertDialog.Builder(CartActivity.this)
                                .setTitle("Delete Item")
                                .setMessage("Are you sure you want delete item?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            deleteCartItem(holder, cartArrayList.get(holder.getAdapterPosition()).getCartId());
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                            toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        try {
                            // Decrements the parsed quantity, so "3" is sent as "2", and reuses
                            // the same server call as the plus button.
                            addToCart(holder, cartArrayList.get(holder.getAdapterPosition()).getProductId(),
                                    cartArrayList.get(holder.getAdapterPosition()).getSize(),
                                    String.valueOf(Integer.parseInt(cartArrayList.get(holder.getAdapterPosition()).getQuantity()) - 1),
                                    cartArrayList.get(holder.getAdapterPosition()).getUnit());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Throws if cartArrayList is null, but the adapter is only created after the list has
            // been assigned.
            return cartArrayList.size();
        }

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
     * Sends the full desired quantity, not a delta, for one product, size and unit. The row's
     * plus, minus and container stay disabled until either callback re-enables them, which blocks
     * a second tap from sending an overlapping request for the same row.
     */
    public void addToCart(CartAdapter.CartHolder holder, String productId, String size, String Quantity, String Unit) {
        loading.show();
        holder.layoutCartItemBinding.plush.setEnabled(false);
        holder.layoutCartItemBinding.minus.setEnabled(false);
        holder.layoutCartItemBinding.layoutMyCart.setEnabled(false);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CartResponse> call = apiService.addToCart(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"),
                productId,
                size,
                Quantity,
                Unit);
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                loading.hide();
                holder.layoutCartItemBinding.plush.setEnabled(true);
                holder.layoutCartItemBinding.minus.setEnabled(true);
                holder.layoutCartItemBinding.layoutMyCart.setEnabled(true);
                final CartResponse cartResponse = response.body();

                // The first item of the returned list is taken as the updated row and all its
                // fields are copied onto the existing entry; an empty or missing list leaves the
                // entry unchanged and shows an error.
                if (cartResponse != null && cartResponse.getCartArrayList() != null && cartResponse.getCartArrayList().size() > 0) {
                    cartArrayList.get(holder.getAdapterPosition()).setQuantity(cartResponse.getCartArrayList().get(0).getQuantity());
                    cartArrayList.get(holder.getAdapterPosition()).setCartId(cartResponse.getCartArrayList().get(0).getCartId());
                    cartArrayList.get(holder.getAdapterPosition()).setName(cartResponse.getCartArrayList().get(0).getName());
                    cartArrayList.get(holder.getAdapterPosition()).setPrice(cartResponse.getCartArrayList().get(0).getPrice());
                    cartArrayList.get(holder.getAdapterPosition()).setTotalPrice(cartResponse.getCartArrayList().get(0).getTotalPrice());
                    cartArrayList.get(holder.getAdapterPosition()).setProductId(cartResponse.getCartArrayList().get(0).getProductId());
                    cartArrayList.get(holder.getAdapterPosition()).setSize(cartResponse.getCartArrayList().get(0).getSize());
                    cartArrayList.get(holder.getAdapterPosition()).setUnit(cartResponse.getCartArrayList().get(0).getUnit());
                    cartArrayList.get(holder.getAdapterPosition()).setImage(cartResponse.getCartArrayList().get(0).getImage());
                    cartArrayList.get(holder.getAdapterPosition()).setDiscount(cartResponse.getCartArrayList().get(0).getDiscount());
                    cartArrayList.get(holder.getAdapterPosition()).setDiscount_price(cartResponse.getCartArrayList().get(0).getDiscount_price());
                    // A full rebind redraws the changed row's price and icon and, through
                    // getTotal, the footer totals.
                    cartAdapter.notifyDataSetChanged();
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            // Controls are re-enabled here as well, so a failed request never leaves the row stuck
            // disabled.
            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                holder.layoutCartItemBinding.plush.setEnabled(true);
                holder.layoutCartItemBinding.minus.setEnabled(true);
                holder.layoutCartItemBinding.layoutMyCart.setEnabled(true);
            }
        });
    }

    /**
     * Deletes by cart id; unlike addToCart it does not disable the row's buttons while the request
     * runs.
     */
    public void deleteCartItem(CartAdapter.CartHolder holder, String cart_id) {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.deleteCartItem(cart_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                final CommonResponse commonResponse = response.body();
                // Any parsed body is treated as success; its fields are not read.
                if (commonResponse != null) {
                    // After removal the holder's adapter position is read again for the
                    // notification, and the full rebind that follows recomputes totals through the
                    // remaining rows.
                    cartArrayList.remove(holder.getAdapterPosition());
                    cartAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    cartAdapter.notifyDataSetChanged();
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
                // This runs on both branches. When the list empties no row is bound, so getTotal
                // does not run and the old totals remain, but the footer holding them is hidden.
                if (cartArrayList.isEmpty()) {
                    activityCartBinding.layoutBottom.setVisibility(View.GONE);
                    activityCartBinding.layoutProduct.setVisibility(View.GONE);
                    activityCartBinding.layoutEmpty.setVisibility(View.VISIBLE);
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
     * Rebuilds all three totals from scratch over the current cart list. Only a missing discount
     * or one of exactly "0" counts as undiscounted here. Any other value uses discount_price for
     * the payable amount. For example, totalPrice 200 and discount_price 180 add 200 to subTotal,
     * 180 to finalTotal and 20 to saveTotal.
     */
    public void getTotal() {
        finalTotal = 0;
        saveTotal = 0;
        subTotal = 0;
        // Every item needs a numeric totalPrice, and discounted items a numeric discount_price
        // too, or Double.parseDouble throws and the totals stop part way.
        for (int i = 0; i < cartArrayList.size(); i++) {

            if (cartArrayList.get(i).getDiscount() == null || cartArrayList.get(i).getDiscount().equals("0")) {
                subTotal = subTotal + Double.parseDouble(cartArrayList.get(i).getTotalPrice());
                finalTotal = finalTotal + Double.parseDouble(cartArrayList.get(i).getTotalPrice());
            } else {
                subTotal = subTotal + Double.parseDouble(cartArrayList.get(i).getTotalPrice());
                finalTotal = finalTotal + Double.parseDouble(cartArrayList.get(i).getDiscount_price());
                saveTotal = saveTotal + Double.parseDouble(cartArrayList.get(i).getTotalPrice()) - Double.parseDouble(cartArrayList.get(i).getDiscount_price());
            }

        }
    }

    //----------------------------------------------CheckOut Address---------------------------------------------------------
    private void getAddresses() {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Requests all saved addresses for the user; the one to show is picked below by the id
        // stored under ADDRESS.
        Call<AddressResponse> call = apiService.getAddress(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                loading.hide();
                final AddressResponse addressResponse = response.body();
                if (addressResponse != null) {
                    if (addressResponse.getAddressList() != null && addressResponse.getAddressList().size() > 0) {
                        addressArrayList = addressResponse.getAddressList();
                        // Each non-matching entry resets the flag to false and the first match
                        // sets it true and stops the loop, so the flag ends true only when some id
                        // matches. On no match textAddress keeps whatever text it had before.
                        for (int i = 0; i < addressResponse.getAddressList().size(); i++) {

                            if (addressArrayList.get(i).getAddressId().equals(Preferences.getStringPreference(getApplicationContext(), "ADDRESS"))) {
                                isAddressFound = true;
                                areaCode = addressArrayList.get(i).getAreaCode();
                                // The shown address is house number, apartment, area and pincode
                                // joined by single spaces, and this text is what checkout sends as
                                // the address.
                                activityCartBinding.textAddress.setText(String.format("%s %s %s %s",
                                        addressResponse.getAddressList().get(i).getHouseNum(),
                                        addressResponse.getAddressList().get(i).getAppartment(),
                                        addressResponse.getAddressList().get(i).getArea(),
                                        addressResponse.getAddressList().get(i).getPincode()));
                                break;
                            } else {
                                isAddressFound = false;
                            }

                        }
                    } else {
                        // An empty list or a null body clears the flag but leaves areaCode and the
                        // shown address text from any earlier match.
                        isAddressFound = false;
                    }
                } else {
                    isAddressFound = false;
                }
            }

            // A failed request leaves isAddressFound as it was, so an address matched earlier
            // still allows checkout.
            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }


}
