/*
 * Shows one product in detail (title, image slider, HTML description, stock state and the price of
 * one chosen size) and lets a signed-in user add that size to the cart, raise or lower its
 * quantity, or remove it. The size list, the index of the chosen size and the product are shared
 * by the click listeners and by the Retrofit callbacks. Each successful server reply is written
 * back into the chosen size entry, and the same redraw steps then update the price row and swap
 * between the add button and the plus-minus row. After each cart change, cartCount asks the server
 * for the badge number again.
 */
package com.velbevio.home.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.cart.CartActivity;
import com.velbevio.cart.CartResponse;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.databinding.ActivityProductDetailBinding;
import com.velbevio.databinding.ContainerSliderBinding;
import com.velbevio.home.adapters.SizeAdapter;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.home.model.ProductResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.RecyclerItemClickListener;
import com.velbevio.utilities.Toast;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends AppCompatActivity {
    /**
     * Holds every view of the screen; it is set at the start of onCreate, and all later handlers
     * and callbacks reach views only through it.
     */
    ActivityProductDetailBinding activityProductDetailBinding;
    /**
     * Starts as an empty Product built in onCreate and is replaced by the "product" intent extra
     * when one is present, so the listeners below always read from a non-null object.
     */
    ProductResponse.Product product;
    /**
     * Index into productSizeList of the size that is shown and that the cart buttons act on. It
     * starts at 0, so the first size is shown, and only a row pick in the size dialog changes it.
     */
    int selectedSizePosition = 0;
    /**
     * Same list object as product.getProductSizeList(), so dialog row positions and this index
     * line up. Cart callbacks change the entry at selectedSizePosition in place, and the next plus
     * or minus tap reads those changed values.
     */
    List<ProductResponse.ProductSize> productSizeList;
    /**
     * Created in onCreate before any network call can answer; used for every error message on this
     * screen.
     */
    Toast toast;
    /**
     * Busy overlay shown for the whole length of an addToCart request.
     */
    Loading loading;

    public ProductDetailActivity() {
    }

    /**
     * Builds the screen in one pass: it binds the layout, reads the product from the intent,
     * fetches the badge count, draws the first size, and then wires the back, cart, size, add,
     * plus and minus handlers. Those handlers work only if the product data was drawn first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityProductDetailBinding = DataBindingUtil.setContentView(ProductDetailActivity.this, R.layout.activity_product_detail);
        setContentView(activityProductDetailBinding.getRoot());
        loading = new Loading(ProductDetailActivity.this);
        toast = new Toast(ProductDetailActivity.this);
        // Styles the badge that cartCount later fills with the cart item number.
        activityProductDetailBinding.circularTextView.setStrokeWidth(1);
        activityProductDetailBinding.circularTextView.setStrokeColor("#E82533");
        activityProductDetailBinding.circularTextView.setSolidColor("#ffffff");

        activityProductDetailBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the cart screen. The frame is hidden further down when ConstantsUtils.isEdit is
        // set.
        activityProductDetailBinding.frameCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                startActivity(intent);
            }
        });

        product = new ProductResponse().new Product();

        if (getIntent().getSerializableExtra("product") != null) {
            product = (ProductResponse.Product) getIntent().getSerializableExtra("product");
        }

        if (ConstantsUtils.isEdit) {
            activityProductDetailBinding.frameCart.setVisibility(View.GONE);
        }

        // The badge count is requested only when a connection exists; otherwise the badge keeps
        // the text from the layout.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            cartCount();
        }

        if (product != null) {

            activityProductDetailBinding.textTitle.setText(product.getProductName());
            activityProductDetailBinding.textHeader.setText(product.getProductName());
            // The slider shows one page per entry of the images array, and SliderAdapter.getCount
            // uses its length.
            SliderAdapter sliderAdapter = new SliderAdapter(product.getImagesList());
            activityProductDetailBinding.sliderView.setSliderAdapter(sliderAdapter);
            // Html.fromHtml turns the description markup into styled text, so tags in the
            // description are rendered and not shown as raw text.
            activityProductDetailBinding.textDesc.setText(Html.fromHtml(product.getProductDescription()));

            // Only a stock value of exactly 1 counts as in stock. Any other value shows the
            // out-of-stock text and disables the add button at half opacity, so a disabled view
            // gets no click callbacks.
            if (product.getStock() == 1) {
                activityProductDetailBinding.textStock.setText(getResources().getString(R.string.instock));
                activityProductDetailBinding.textStock.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                activityProductDetailBinding.textStock.setText(getResources().getString(R.string.outofthestock));
                activityProductDetailBinding.textStock.setTextColor(getResources().getColor(R.color.colorPrimary));

                activityProductDetailBinding.layoutAdd.setEnabled(false);
                activityProductDetailBinding.layoutAdd.setAlpha(0.5f);
            }

            // With no sizes, or a null list, nothing below this check runs. The price and variant
            // texts stay as in the layout, the size dropdown gets no listener, and productSizeList
            // stays null.
            if (product.getProductSizeList() != null && product.getProductSizeList().size() > 0) {
                productSizeList = product.getProductSizeList();

                // The quantity is a string that says how many of this size are in the cart. "0"
                // shows the add button; any other value shows the plus-minus row with that count.
                // A count of "1" swaps the minus icon for a delete icon, because the next minus
                // tap removes the item. A null quantity changes neither row.
                if (productSizeList.get(selectedSizePosition).getQuantity() != null) {
                    if (productSizeList.get(selectedSizePosition).getQuantity().equals("0")) {
                        activityProductDetailBinding.layoutAdd.setVisibility(View.VISIBLE);
                        activityProductDetailBinding.layoutPlushMinus.setVisibility(View.GONE);
                    } else {
                        activityProductDetailBinding.layoutAdd.setVisibility(View.GONE);
                        activityProductDetailBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                        activityProductDetailBinding.itemCount.setText(productSizeList.get(selectedSizePosition).getQuantity());

                        if (productSizeList.get(selectedSizePosition).getQuantity().equals("1")) {
                            activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                        } else {
                            activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                        }
                    }
                }

                // A discount counts only if it is non-null, not "0" and not empty. Example: price
                // "200", discount_price "180", discount "10" gives a struck-through "₹200", "₹180"
                // and "10% off". Without a discount the offer label is hidden and the price reads
                // "₹ 200", with a space after the sign.
                if (productSizeList.get(selectedSizePosition).getDiscount() != null && !productSizeList.get(selectedSizePosition).getDiscount().equals("0") && !productSizeList.get(selectedSizePosition).getDiscount().equals("")) {
                    activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                    activityProductDetailBinding.mainPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getPrice()));
                    activityProductDetailBinding.ourPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getDiscount_price()));
                    activityProductDetailBinding.mainPrice.setPaintFlags(activityProductDetailBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    activityProductDetailBinding.textOffer.setVisibility(View.VISIBLE);
                    activityProductDetailBinding.textOffer.setText(String.format("%s%% off", productSizeList.get(selectedSizePosition).getDiscount()));
                } else {
                    activityProductDetailBinding.textOffer.setVisibility(View.GONE);
                    activityProductDetailBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "\u20b9", productSizeList.get(selectedSizePosition).getPrice()));
                    activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                }

                // Opens a dialog that lists every size. Picking a row stores its position, redraws
                // the quantity and price parts the same way as above, and closes the dialog.
                activityProductDetailBinding.dropdownSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog dialog = new Dialog(ProductDetailActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.layout_price_list);

                        TextView title = dialog.findViewById(R.id.textTitle);
                        title.setText(String.format("Select Variant for %s", product.getProductName()));

                        RecyclerView recyclerView = dialog.findViewById(R.id.recycle_variant);
                        // The adapter gets the same list object as productSizeList, so the row
                        // position passed to onItemClick is a valid index into productSizeList.
                        SizeAdapter sizeAdapter = new SizeAdapter(product.getProductSizeList());
                        recyclerView.setAdapter(sizeAdapter);
                        sizeAdapter.notifyDataSetChanged();

                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                selectedSizePosition = position;

                                if (productSizeList.get(selectedSizePosition).getQuantity() != null) {
                                    if (productSizeList.get(selectedSizePosition).getQuantity().equals("0")) {
                                        activityProductDetailBinding.layoutAdd.setVisibility(View.VISIBLE);
                                        activityProductDetailBinding.layoutPlushMinus.setVisibility(View.GONE);
                                    } else {
                                        activityProductDetailBinding.layoutAdd.setVisibility(View.GONE);
                                        activityProductDetailBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                        activityProductDetailBinding.itemCount.setText(productSizeList.get(selectedSizePosition).getQuantity());

                                        if (productSizeList.get(selectedSizePosition).getQuantity().equals("1")) {
                                            activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                        } else {
                                            activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                        }
                                    }
                                }

                                if (productSizeList.get(selectedSizePosition).getDiscount() != null && !productSizeList.get(selectedSizePosition).getDiscount().equals("0") && !productSizeList.get(selectedSizePosition).getDiscount().equals("")) {
                                    activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                                    activityProductDetailBinding.mainPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getPrice()));
                                    activityProductDetailBinding.ourPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getDiscount_price()));
                                    activityProductDetailBinding.mainPrice.setPaintFlags(activityProductDetailBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    activityProductDetailBinding.textOffer.setVisibility(View.VISIBLE);
                                    activityProductDetailBinding.textOffer.setText(String.format("%s%% off", productSizeList.get(selectedSizePosition).getDiscount()));
                                } else {
                                    activityProductDetailBinding.textOffer.setVisibility(View.GONE);
                                    // mainPrice is cleared so that the struck-through price of a
                                    // discounted size picked earlier does not stay next to the
                                    // price of a size without a discount.
                                    activityProductDetailBinding.mainPrice.setText("");
                                    activityProductDetailBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "\u20b9", productSizeList.get(selectedSizePosition).getPrice()));
                                    activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        }));
                        // The window parameters are copied before the width is changed, so the
                        // dialog keeps its other attributes. It spans the screen width and is only
                        // as tall as its list.
                        if (dialog.getWindow() != null) {
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(layoutParams);
                        }
                        dialog.show();
                    }
                });
            }

            // The add button always sends "1" as the absolute quantity for the chosen size. The
            // server reply then decides the new count, and with it whether the plus-minus row
            // appears.
            activityProductDetailBinding.layoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding requires a stored login flag. Without it the user is sent to sign in
                    // and nothing is posted. The first add always sends quantity "1"; a product
                    // without sizes has nothing to add.
                    if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {
                        // Read again from the product before use, because productSizeList is still
                        // null when the product has no sizes.
                        productSizeList = product.getProductSizeList();
                        if (productSizeList != null && productSizeList.size() > 0) {
                            addToCart(product.getProductId(), String.valueOf(productSizeList.get(selectedSizePosition).getSize()), "1", productSizeList.get(selectedSizePosition).getUnit());
                        }
                    } else {
                        startActivity(new Intent(getApplicationContext(), CredentialActivity.class));
                        toast.show("Please sign in to add to cart", R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                }
            });

            // Sends the absolute new quantity, not a step. For example, a stored "2" is sent as
            // "3". Integer.parseInt throws on a null or non-numeric quantity, but this row is only
            // shown when the quantity is non-null and not "0".
            activityProductDetailBinding.plush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productSizeList = product.getProductSizeList();
                    addToCart(product.getProductId(), String.valueOf(productSizeList.get(selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(productSizeList.get(selectedSizePosition).getQuantity()) + 1), productSizeList.get(selectedSizePosition).getUnit());
                }
            });

            // At quantity "1" a confirmation dialog leads to deleteCartItem, so this path never
            // sends "0" through addToCart. For any higher quantity the value minus one is sent,
            // for example "3" becomes "2".
            activityProductDetailBinding.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productSizeList = product.getProductSizeList();

                    if (productSizeList.get(selectedSizePosition).getQuantity().equals("1")) {
                        new AlertDialog.Builder(ProductDetailActivity.this)
                                .setTitle("Exit")
                                .setMessage("Are you sure you want delete item?")

                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Uses the cart id held by the chosen size, which
                                        // addToCart overwrites after each successful reply. The
                                        // list is read when the button is pressed, so a size
                                        // switch in between would change which entry is used.
                                        deleteCartItem(productSizeList.get(selectedSizePosition).getCart_id());
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        addToCart(product.getProductId(), String.valueOf(productSizeList.get(selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(productSizeList.get(selectedSizePosition).getQuantity())-1), productSizeList.get(selectedSizePosition).getUnit());
                    }
                }
            });
        }
    }

    /**
     * Posts the user id from the "KEY_ID" preference with the product, size, absolute quantity and
     * unit. Plus, minus and layoutMyCart stay disabled until a callback runs. This blocks a second
     * tap, which would otherwise work out a quantity from a value the reply has not yet updated.
     */
    private void addToCart(String productId, String size, String quantity, String unit) {
        loading.show();
        activityProductDetailBinding.plush.setEnabled(false);
        activityProductDetailBinding.minus.setEnabled(false);
        activityProductDetailBinding.layoutMyCart.setEnabled(false);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Objects.requireNonNull throws at once if the application context is null, before any
        // request is built.
        Call<CartResponse> call = apiService.addToCart(Preferences.getStringPreference(Objects.requireNonNull(getApplicationContext()), "KEY_ID"), productId, size, quantity, unit);
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                // Both callbacks re-enable the same three views and hide the overlay, so the
                // buttons come back after an error too.
                loading.hide();
                activityProductDetailBinding.plush.setEnabled(true);
                activityProductDetailBinding.minus.setEnabled(true);
                activityProductDetailBinding.layoutMyCart.setEnabled(true);
                CartResponse cartResponse = response.body();

                // A null body, for example from an error status, or one without a cart line
                // shows a server error and leaves the local variant unchanged.
                if (cartResponse != null && cartResponse.getCartArrayList() != null && cartResponse.getCartArrayList().size() > 0) {
                    // Only the first cart line of the reply is used. Its quantity, cart id, size
                    // and unit replace the values of the chosen size, so later plus or minus taps
                    // and deletes work from what the server stored.
                    productSizeList.get(selectedSizePosition).setQuantity(cartResponse.getCartArrayList().get(0).getQuantity());
                    productSizeList.get(selectedSizePosition).setCart_id(cartResponse.getCartArrayList().get(0).getCartId());
                    productSizeList.get(selectedSizePosition).setSize(cartResponse.getCartArrayList().get(0).getSize());
                    productSizeList.get(selectedSizePosition).setUnit(cartResponse.getCartArrayList().get(0).getUnit());
                    activityProductDetailBinding.itemCount.setText(productSizeList.get(selectedSizePosition).getQuantity());
                    // The badge is refreshed only after a reply that carries a cart line; an error
                    // toast path leaves it alone.
                    cartCount();

                    // The price row is redrawn because size and unit may have changed from the
                    // reply. This branch does not clear mainPrice when there is no discount.
                    if (productSizeList.get(selectedSizePosition).getDiscount() != null && !productSizeList.get(selectedSizePosition).getDiscount().equals("0") && !productSizeList.get(selectedSizePosition).getDiscount().equals("")) {
                        activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                        activityProductDetailBinding.mainPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getPrice()));
                        activityProductDetailBinding.ourPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getDiscount_price()));
                        activityProductDetailBinding.mainPrice.setPaintFlags(activityProductDetailBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        activityProductDetailBinding.textOffer.setVisibility(View.VISIBLE);
                        activityProductDetailBinding.textOffer.setText(String.format("%s%% off", productSizeList.get(selectedSizePosition).getDiscount()));
                    } else {
                        activityProductDetailBinding.textOffer.setVisibility(View.GONE);
                        activityProductDetailBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "\u20b9", productSizeList.get(selectedSizePosition).getPrice()));
                        activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                    }

                    // If the server reports "0", the add button comes back in place of the
                    // plus-minus row. The minus icon follows the new count, so it becomes the
                    // delete icon when the count reaches "1".
                    if (productSizeList.get(selectedSizePosition).getQuantity() != null) {
                        if (productSizeList.get(selectedSizePosition).getQuantity().equals("0")) {
                            activityProductDetailBinding.layoutAdd.setVisibility(View.VISIBLE);
                            activityProductDetailBinding.layoutPlushMinus.setVisibility(View.GONE);
                        } else {
                            activityProductDetailBinding.layoutAdd.setVisibility(View.GONE);
                            activityProductDetailBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                            activityProductDetailBinding.itemCount.setText(productSizeList.get(selectedSizePosition).getQuantity());

                            if (productSizeList.get(selectedSizePosition).getQuantity().equals("1")) {
                                activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                            } else {
                                activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                            }
                        }
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                loading.hide();
                activityProductDetailBinding.plush.setEnabled(true);
                activityProductDetailBinding.minus.setEnabled(true);
                activityProductDetailBinding.layoutMyCart.setEnabled(true);
                // A network failure leaves the chosen size and the views unchanged, so the user
                // can retry with the same quantity.
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Deletes one cart line by its id. It shows the small progress circle, not the Loading
     * overlay, and it does not disable the plus or minus buttons while the request runs.
     */
    private void deleteCartItem(String cartId) {
        activityProductDetailBinding.progressCircular.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.deleteCartItem(cartId);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                activityProductDetailBinding.progressCircular.setVisibility(View.GONE);
                CommonResponse commonResponse = response.body();

                if (commonResponse != null && commonResponse.isSuccess()) {
                    // The quantity is reset to "0" only when the server reports success. Otherwise
                    // the old quantity is kept, although the view below is still redrawn.
                    productSizeList.get(selectedSizePosition).setQuantity("0");
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }

                // The badge is refreshed and the view redrawn after any reply that arrives,
                // successful or not. A network failure goes to onFailure instead, which does
                // neither.
                cartCount();
                if (productSizeList.get(selectedSizePosition).getDiscount() != null && !productSizeList.get(selectedSizePosition).getDiscount().equals("0") && !productSizeList.get(selectedSizePosition).getDiscount().equals("")) {
                    activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                    activityProductDetailBinding.mainPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getPrice()));
                    activityProductDetailBinding.ourPrice.setText(String.format("\u20b9%s", productSizeList.get(selectedSizePosition).getDiscount_price()));
                    activityProductDetailBinding.mainPrice.setPaintFlags(activityProductDetailBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    activityProductDetailBinding.textOffer.setVisibility(View.VISIBLE);
                    activityProductDetailBinding.textOffer.setText(String.format("%s%% off", productSizeList.get(selectedSizePosition).getDiscount()));
                } else {
                    activityProductDetailBinding.textOffer.setVisibility(View.GONE);
                    activityProductDetailBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "\u20b9", productSizeList.get(selectedSizePosition).getPrice()));
                    activityProductDetailBinding.textVariant.setText(String.format("%s %s", productSizeList.get(selectedSizePosition).getSize(), productSizeList.get(selectedSizePosition).getUnit()));
                }

                // After a successful delete the quantity is "0", so this hides the plus-minus row
                // and shows the add button again.
                if (productSizeList.get(selectedSizePosition).getQuantity() != null) {
                    if (productSizeList.get(selectedSizePosition).getQuantity().equals("0")) {
                        activityProductDetailBinding.layoutAdd.setVisibility(View.VISIBLE);
                        activityProductDetailBinding.layoutPlushMinus.setVisibility(View.GONE);
                    } else {
                        activityProductDetailBinding.layoutAdd.setVisibility(View.GONE);
                        activityProductDetailBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                        activityProductDetailBinding.itemCount.setText(productSizeList.get(selectedSizePosition).getQuantity());

                        if (productSizeList.get(selectedSizePosition).getQuantity().equals("1")) {
                            activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                        } else {
                            activityProductDetailBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                activityProductDetailBinding.progressCircular.setVisibility(View.GONE);
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Fetches the cart item count for the stored user id and writes it into the badge. A null
     * body, a reply without success, or a network failure leaves the badge text as it was, and no
     * error is shown.
     */
    private void cartCount() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> commonResponseCall = apiService.getCartItemCount(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();

                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        activityProductDetailBinding.circularTextView.setText(commonResponse.getCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Slider pages for the product images. Each entry of the array is treated as an image path for
     * Picasso and is also written into the page's text view. A progress bar shows until the load
     * finishes.
     */
    public static class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderHolder> {

        private final String[] slider;

        SliderAdapter(String[] slider) {
            this.slider = slider;
        }

        @Override
        public SliderHolder onCreateViewHolder(ViewGroup parent) {
            // Inflated with attachToParent false because the slider library adds the returned view
            // to the parent itself.
            ContainerSliderBinding layoutSliderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.container_slider, parent, false);
            return new SliderHolder(layoutSliderBinding);
        }

        @Override
        public void onBindViewHolder(SliderHolder viewHolder, final int position) {
            viewHolder.sliderBinding.imageSlider.setScaleType(ImageView.ScaleType.FIT_CENTER);

            try {
                // Picasso loads in the background and answers through this callback. A success
                // shows the image and hides the spinner; an error hides the spinner and puts the
                // fallback logo in its place.
                Picasso.get().load(slider[position]).into(viewHolder.sliderBinding.imageSlider, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        viewHolder.sliderBinding.imageSlider.setVisibility(View.VISIBLE);
                        viewHolder.sliderBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        viewHolder.sliderBinding.progressBar.setVisibility(View.GONE);
                        viewHolder.sliderBinding.imageSlider.setVisibility(View.VISIBLE);
                        viewHolder.sliderBinding.imageSlider.setImageResource(R.drawable.veg_club_logo_512);
                    }
                });
            } catch (Exception ex) {
                // Any exception thrown while the load is being started is handled like a load
                // error: the spinner is hidden and the fallback logo is shown.
                ex.printStackTrace();
                viewHolder.sliderBinding.progressBar.setVisibility(View.GONE);
                viewHolder.sliderBinding.imageSlider.setImageResource(R.drawable.veg_club_logo_512);
            }

            // A null entry leaves the text the holder already had, which on a reused holder is the
            // path of an earlier page.
            if (slider[position] != null) {
                viewHolder.sliderBinding.textSlider.setText(slider[position]);
            }
        }

        @Override
        public int getCount() {
            // One page per array entry, null entries included.
            return slider.length;
        }

        /**
         * Keeps the binding so that onBindViewHolder reaches the image, progress bar and text
         * views without new lookups.
         */
        static class SliderHolder extends SliderViewAdapter.ViewHolder {
            ContainerSliderBinding sliderBinding;

            SliderHolder(ContainerSliderBinding layoutSliderBinding) {
                super(layoutSliderBinding.getRoot());
                this.sliderBinding = layoutSliderBinding;
            }
        }
    }
}
