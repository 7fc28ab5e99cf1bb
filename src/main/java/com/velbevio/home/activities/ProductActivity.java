/*
 * Lists the products of one category and sub-category fetched from the server and lets the user
 * pick a size for each product and change its quantity. getProducts fills productList and attaches
 * a fresh ProductAdapter, whose rows read productList, the shared productSizeList field and each
 * holder's selectedSizePosition. When ConstantsUtils.isEdit is false, add, plus and minus go to
 * the server through addToCart and deleteCartItem, whose replies update the selected size, rebind
 * the rows and refresh the cart count. When it is true, the same controls change
 * ConstantsUtils.orderEditList and the size entries locally through updateOrderEditLine and
 * deleteOrderEditLine. onResume refetches products and count, so rows are rebuilt each time the
 * screen returns to the front.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.cart.CartActivity;
import com.velbevio.cart.CartResponse;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.databinding.ActivityProductBinding;
import com.velbevio.databinding.LayoutProductItemBinding;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends AppCompatActivity {
    ActivityProductBinding activityProductBinding;
    /**
     * Replaced wholesale by each non-empty fetch. The adapter reads it by adapter position on
     * every bind and click, and the edit-mode helpers change its size entries in place.
     */
    private ArrayList<ProductResponse.Product> productList = new ArrayList<>();
    /**
     * Created anew for each non-empty fetch; the network callbacks and edit-mode helpers call
     * notifyDataSetChanged on whichever instance is current.
     */
    ProductAdapter productAdapter;
    /**
     * Shown while the product, add-to-cart and delete requests run and hidden in each of their
     * callbacks; cartCount does not use it.
     */
    Loading loading;
    Toast toast;
    /**
     * Shared by all rows and reassigned from whichever row was bound or clicked last. The network
     * requests keep the list it points at when they are sent, and their callbacks index that list
     * with the holder's selectedSizePosition.
     */
    List<ProductResponse.ProductSize> productSizeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView installs the layout and returns its binding, which every
        // later step reads views from.
        activityProductBinding = DataBindingUtil.setContentView(ProductActivity.this, R.layout.activity_product);
        setContentView(activityProductBinding.getRoot());
        loading = new Loading(ProductActivity.this);
        toast = new Toast(ProductActivity.this);

        // Styles the badge whose text cartCount sets to the number of items in the server cart.
        activityProductBinding.circularTextView.setStrokeWidth(1);
        activityProductBinding.circularTextView.setStrokeColor("#E82533");
        activityProductBinding.circularTextView.setSolidColor("#ffffff");

        activityProductBinding.frameCart.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), CartActivity.class)));
        activityProductBinding.searchImage.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), SearchActivity.class)));
        activityProductBinding.back.setOnClickListener(v -> onBackPressed());
        // The header shows the category name the caller passed as cat_name; cat_id and sub_cat_id
        // select which products are loaded.
        activityProductBinding.textHeader.setText(getIntent().getStringExtra("cat_name"));
        // Only this first load checks the connection. Because onResume runs right after onCreate,
        // a connected first start sends the count and product requests twice.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            cartCount();
            getProducts(getIntent().getStringExtra("cat_id"), getIntent().getStringExtra("sub_cat_id"));
        }
        // In edit mode the cart shortcut is hidden, since quantity changes go into
        // ConstantsUtils.orderEditList instead of the server cart.
        if (ConstantsUtils.isEdit) {
            activityProductBinding.frameCart.setVisibility(View.GONE);
        }

    }

    /**
     * get category products
     */
    private void getProducts(String cat_id, String subCat_id) {
        // The overlay stays up until one of the two callbacks hides it. The user id sent with the
        // request comes from the KEY_ID preference.
        loading.show();
        ApiClient.getClient().create(ApiService.class).getProducts(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"), cat_id, subCat_id).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                loading.hide();
                ProductResponse productResponse = response.body();
                if (productResponse != null) {
                    // A null or empty list shows the no-product view and leaves the previous
                    // adapter and its rows attached.
                    if (productResponse.getProductList() != null && productResponse.getProductList().size() > 0) {
                        // Both branches replace productList and attach a new adapter, so
                        // RecyclerView builds new holders and each row's size selection starts
                        // again at index 0; edit mode also makes the list visible.
                        if (ConstantsUtils.isEdit) {
                            productList = productResponse.getProductList();
                            productAdapter = new ProductAdapter();
                            activityProductBinding.recyclerProduct.setAdapter(productAdapter);
                            activityProductBinding.recyclerProduct.setVisibility(View.VISIBLE);
                        } else {
                            productList = productResponse.getProductList();
                            productAdapter = new ProductAdapter();
                            activityProductBinding.recyclerProduct.setAdapter(productAdapter);
                        }

                    } else {
                        activityProductBinding.noProduct.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null body, which Retrofit returns for non-2xx responses, is reported with
                    // the same server-error toast as a network failure.
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and whenever the user comes back from the cart, search, detail or
        // sign-in screens, so quantities changed there are reloaded. Unlike onCreate, it sends the
        // requests without checking the connection.
        super.onResume();
        cartCount();
        getProducts(getIntent().getStringExtra("cat_id"), getIntent().getStringExtra("sub_cat_id"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds one product row. All the state a row reads lives in the enclosing activity or in its
     * holder, and every listener is attached again on each bind.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

        ProductAdapter() {
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the item layout through data binding for each position that has no reusable
            // holder of its own view type.
            return new ProductHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_product_item, parent, false));
        }


        @Override
        public int getItemViewType(final int position) {
            // Each position gets its own view type, so a holder is reused only for the same
            // position and its selectedSizePosition stays tied to one product while this adapter
            // is attached.
            return position;
        }

        class ProductHolder extends RecyclerView.ViewHolder {
            LayoutProductItemBinding layoutProductItemBinding;
            /**
             * Index into the product's size list for the size shown in the row. It starts at the
             * first size and changes only when a size is picked in the dialog.
             */
            int selectedSizePosition = 0;

            ProductHolder(LayoutProductItemBinding layoutProductItemBinding) {
                super(layoutProductItemBinding.getRoot());
                this.layoutProductItemBinding = layoutProductItemBinding;
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final ProductHolder holder, final int position) {
            // The row reads its product through holder.getAdapterPosition() here and in every
            // listener, so clicks use the position current at click time rather than the bind-time
            // argument.
            holder.layoutProductItemBinding.setProductHolder(productList.get(holder.getAdapterPosition()));
            // Uses the first image; a product without images keeps the layout's picture.
            if (productList.get(holder.getAdapterPosition()).getImagesList().length > 0) {
                Picasso.get().load(productList.get(holder.getAdapterPosition()).getImagesList()[0]).into(holder.layoutProductItemBinding.productImage);
            }
            // A stock value of exactly 1 counts as in stock; anything else shows out of stock and
            // dims and disables the add control. The in-stock branch does not re-enable it, which
            // relies on a holder being rebound only for the same product.
            if (productList.get(holder.getAdapterPosition()).getStock() == 1) {
                holder.layoutProductItemBinding.textStock.setText(getResources().getString(R.string.instock));
                holder.layoutProductItemBinding.textStock.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                holder.layoutProductItemBinding.textStock.setText(getResources().getString(R.string.outofthestock));
                holder.layoutProductItemBinding.textStock.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.layoutProductItemBinding.layoutAdd.setEnabled(false);
                holder.layoutProductItemBinding.layoutAdd.setAlpha(0.5f);
            }
            // Size, price and quantity controls, and the size dropdown listener, are set only when
            // the product has at least one size.
            if (productList.get(holder.getAdapterPosition()).getProductSizeList() != null && productList.get(holder.getAdapterPosition()).getProductSizeList().size() > 0) {
                // Points the shared field at this row's sizes; after a full bind pass it holds the
                // list of whichever row was bound last.
                productSizeList = productList.get(holder.getAdapterPosition()).getProductSizeList();
                // In edit mode the row state comes from the order lines in
                // ConstantsUtils.orderEditList; a server quantity of "0" first resets the row to
                // the add control before the lines are checked.
                if (ConstantsUtils.isEdit) {
                    if ("0".equals(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity())) {
                        holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                        holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                    }
                    if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                        // Loops over the order lines for this product. If a product appears more
                        // than once, the line of the selected size decides which control shows and
                        // what count is displayed.
                        for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                            if (productList.get(holder.getAdapterPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId())) {
                                if (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                    holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                                    holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                                } else {
                                    holder.layoutProductItemBinding.layoutAdd.setVisibility(View.GONE);
                                    holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                    // Shows the quantity stored on the matching order line, not
                                    // the server quantity of the size.
                                    holder.layoutProductItemBinding.itemCount.setText(ConstantsUtils.orderEditList.get(i).getQuantity());
                                    if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                        // At quantity 1 the minus control shows a delete icon,
                                        // because the minus handler then removes the line after
                                        // confirmation; above 1 it shows the remove icon and
                                        // decrements.
                                        if (ConstantsUtils.orderEditList.get(i).getQuantity().equals("1")) {
                                            holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                        } else
                                            holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Normal mode uses the server quantity of the selected size: "0" shows the add
                    // control, any other value shows the stepper with that count. A null quantity
                    // leaves both controls as they were.
                    if (productSizeList.get(holder.selectedSizePosition).getQuantity() != null) {
                        if (productSizeList.get(holder.selectedSizePosition).getQuantity().equals("0")) {
                            holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                            holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                        } else {
                            holder.layoutProductItemBinding.layoutAdd.setVisibility(View.GONE);
                            holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                            holder.layoutProductItemBinding.itemCount.setText(productSizeList.get(holder.selectedSizePosition).getQuantity());
                            if (productSizeList.get(holder.selectedSizePosition).getQuantity().equals("1")) {
                                holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                            } else
                                holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                        }
                    }
                }


                // A discount counts only when it is non-null, not "0" and not empty. For price
                // "100", discount price "90" and discount "10", the row shows "₹100" struck
                // through, "₹90" and "10% off"; the doubled percent sign prints one literal
                // percent sign.
                if (productSizeList.get(holder.selectedSizePosition).getDiscount() != null && !productSizeList.get(holder.selectedSizePosition).getDiscount().equals("0") && !productSizeList.get(holder.selectedSizePosition).getDiscount().equals("")) {

                    holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productSizeList.get(holder.selectedSizePosition).getSize(), productSizeList.get(holder.selectedSizePosition).getUnit()));
                    holder.layoutProductItemBinding.mainPrice.setText(String.format("₹%s", productSizeList.get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductItemBinding.ourPrice.setText(String.format("₹%s", productSizeList.get(holder.selectedSizePosition).getDiscount_price()));
                    holder.layoutProductItemBinding.mainPrice.setPaintFlags(holder.layoutProductItemBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.layoutProductItemBinding.textOffer.setVisibility(View.VISIBLE);
                    holder.layoutProductItemBinding.textOffer.setText(String.format("%s%% off", productSizeList.get(holder.selectedSizePosition).getDiscount()));
                } else {
                    holder.layoutProductItemBinding.textOffer.setVisibility(View.GONE);

                    // Without a discount only ourPrice is written, as "₹ 100" with a space for
                    // price "100"; mainPrice and its strike-through flag keep whatever they held.
                    holder.layoutProductItemBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", productSizeList.get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productSizeList.get(holder.selectedSizePosition).getSize(), productSizeList.get(holder.selectedSizePosition).getUnit()));
                }

                // Opens a dialog listing the product's sizes. Picking one stores its index on the
                // holder and redraws this row directly, without going through a rebind.
                holder.layoutProductItemBinding.dropdownSize.setOnClickListener(v -> {
                    final Dialog alertDialog = new Dialog(Objects.requireNonNull(ProductActivity.this));
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(true);
                    alertDialog.setContentView(R.layout.layout_price_list);

                    TextView textView = alertDialog.findViewById(R.id.textTitle);
                    textView.setText(String.format("Select Variant for %s", productList.get(holder.getAdapterPosition()).getProductName()));

                    RecyclerView priceRecycler = alertDialog.findViewById(R.id.recycle_variant);
                    SizeAdapter sizeAdapter = new SizeAdapter(productList.get(holder.getAdapterPosition()).getProductSizeList());
                    priceRecycler.setAdapter(sizeAdapter);
                    sizeAdapter.notifyDataSetChanged();

                    priceRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), priceRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Re-points the shared field to this row before storing the index, so
                            // the price code below and the next network call read this product's
                            // sizes.
                            productSizeList = productList.get(holder.getAdapterPosition()).getProductSizeList();
                            holder.selectedSizePosition = position;
                            // Redraws the row for the chosen size with the same rules as the bind;
                            // in edit mode only the controls and the minus icon change here, and
                            // the count text keeps its value.
                            if (ConstantsUtils.isEdit) {
                                if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                                    for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                                        if (productList.get(holder.getAdapterPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId())) {
                                            if (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                                holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                                                holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                                            } else {
                                                holder.layoutProductItemBinding.layoutAdd.setVisibility(View.GONE);
                                                holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                                if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                                    if (ConstantsUtils.orderEditList.get(i).getQuantity().equals("1")) {
                                                        holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                                    } else
                                                        holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (productSizeList.get(holder.selectedSizePosition).getQuantity() != null) {
                                    if (productSizeList.get(holder.selectedSizePosition).getQuantity().equals("0")) {
                                        holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                                        holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                                    } else {
                                        holder.layoutProductItemBinding.layoutAdd.setVisibility(View.GONE);
                                        holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                        holder.layoutProductItemBinding.itemCount.setText(productSizeList.get(holder.selectedSizePosition).getQuantity());
                                        if (productSizeList.get(holder.selectedSizePosition).getQuantity().equals("1")) {
                                            holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                        } else
                                            holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                    }
                                }
                            }


                            // Same discount rule and formatting as in the bind above, applied to
                            // the newly chosen size.
                            if (productSizeList.get(holder.selectedSizePosition).getDiscount() != null && !productSizeList.get(holder.selectedSizePosition).getDiscount().equals("0") && !productSizeList.get(holder.selectedSizePosition).getDiscount().equals("")) {
                                holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productSizeList.get(holder.selectedSizePosition).getSize(), productSizeList.get(holder.selectedSizePosition).getUnit()));
                                holder.layoutProductItemBinding.mainPrice.setText(String.format("₹%s", productSizeList.get(holder.selectedSizePosition).getPrice()));
                                holder.layoutProductItemBinding.ourPrice.setText(String.format("₹%s", productSizeList.get(holder.selectedSizePosition).getDiscount_price()));
                                holder.layoutProductItemBinding.mainPrice.setPaintFlags(holder.layoutProductItemBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                holder.layoutProductItemBinding.textOffer.setVisibility(View.VISIBLE);
                                holder.layoutProductItemBinding.textOffer.setText(String.format("%s%% off", productSizeList.get(holder.selectedSizePosition).getDiscount()));
                            } else {
                                holder.layoutProductItemBinding.textOffer.setVisibility(View.GONE);

                                holder.layoutProductItemBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", productSizeList.get(holder.selectedSizePosition).getPrice()));
                                holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productSizeList.get(holder.selectedSizePosition).getSize(), productSizeList.get(holder.selectedSizePosition).getUnit()));
                            }
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));
                    // Copies the current window attributes and overrides only width and height, so
                    // the dialog spans the screen width and is as tall as its content.
                    if (alertDialog.getWindow() != null) {
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(alertDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        alertDialog.getWindow().setAttributes(lp);
                    }
                    alertDialog.show();


                });
            }
            // Adding needs the KEY_IS_LOGIN preference to be true; otherwise the sign-in screen
            // opens together with a prompt.
            holder.layoutProductItemBinding.layoutAdd.setOnClickListener(view -> {
                if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {

                    // Edit mode builds a new order line at quantity 1 from the selected size and
                    // appends it; the rebind then finds that line and shows the stepper. Its total
                    // price starts equal to the unit price.
                    if (ConstantsUtils.isEdit) {
                        CartResponse.Cart order = new CartResponse.Cart();
                        order.setDiscount(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount());
                        order.setDiscount_price(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price());
                        order.setImage(productList.get(holder.getAdapterPosition()).getImagesList()[0]);
                        order.setUnit(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                        order.setSize(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize());
                        order.setProductId(productList.get(holder.getAdapterPosition()).getProductId());
                        order.setTotalPrice(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice());
                        order.setPrice(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice());
                        order.setName(productList.get(holder.getAdapterPosition()).getProductName());
                        order.setQuantity("1");
                        // Copies the cart id from the first order line, or none when every line
                        // has been removed.
                        order.setCartId(ConstantsUtils.orderEditList.isEmpty() ? "" : ConstantsUtils.orderEditList.get(0).getCartId());
                        ConstantsUtils.orderEditList.add(order);
                        ProductAdapter.this.notifyDataSetChanged();
                    } else {
                        try {
                            // Normal mode sends quantity "1" for the selected size, and the
                            // request is skipped when that size has an empty unit.
                            productSizeList = productList.get(holder.getAdapterPosition()).getProductSizeList();
                            if (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals(""))
                                addToCart(holder, productList.get(holder.getAdapterPosition()).getProductId(),
                                        String.valueOf(productSizeList.get(holder.selectedSizePosition).getSize()),
                                        "1",
                                        productSizeList.get(holder.selectedSizePosition).getUnit());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");

                        }
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), CredentialActivity.class));
                    toast.show("Please sign in to add to cart", R.drawable.ic_error_outline_black_24dp, "Red");

                }
            });
            // Increments by one. In edit mode this happens locally for the order line of the
            // selected size.
            // In normal mode the server quantity plus one is sent. The quantity must hold an
            // integer string, or Integer.parseInt throws.
            holder.layoutProductItemBinding.plush.setOnClickListener(v -> {
                try {
                    // Re-points the shared field to this row at click time, so addToCart takes
                    // this product's sizes as its snapshot.
                    productSizeList = productList.get(holder.getAdapterPosition()).getProductSizeList();
                    if (ConstantsUtils.isEdit) {
                        // Every order line matching both the product id and the selected size is
                        // updated, since the loop does not stop at the first match.
                        if (!productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals(""))
                            for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                                if (productList.get(holder.getPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId()) && productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                    updateOrderEditLine(i, holder, holder.layoutProductItemBinding.progressCircular,
                                            productList.get(holder.getPosition()).getProductId(),
                                            String.valueOf(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()),
                                            String.valueOf(Integer.parseInt(ConstantsUtils.orderEditList.get(i).getQuantity()) + 1),
                                            productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                                }
                            }
                    } else {
                        if (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {
                            // Sends the absolute new quantity, for example "2" becomes "3"; the
                            // server reply then overwrites the size's quantity, cart id, size and
                            // unit.
                            addToCart(holder, productList.get(holder.getAdapterPosition()).getProductId(),
                                    String.valueOf(productSizeList.get(holder.selectedSizePosition).getSize()),
                                    String.valueOf(Integer.parseInt(productSizeList.get(holder.selectedSizePosition).getQuantity()) + 1),
                                    productSizeList.get(holder.selectedSizePosition).getUnit());
                        }

                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                }
            });
            // Decrements by one, or at quantity "1" asks for confirmation and removes the item
            // instead. Only ArrayIndexOutOfBoundsException is caught and shown as a toast.
            holder.layoutProductItemBinding.minus.setOnClickListener(v -> {

                try {
                    // Both branches below read this row's sizes through the field set here.
                    productSizeList = productList.get(holder.getAdapterPosition()).getProductSizeList();
                    if (ConstantsUtils.isEdit) {
                        if (!productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals(""))
                            for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                                if (productList.get(holder.getPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId()) && productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                    // Order-line quantity "1" means the next step removes the
                                    // line, so a dialog asks first; any other value rewrites the
                                    // line with the quantity minus one, for example "3" becomes
                                    // "2".
                                    if (ConstantsUtils.orderEditList.get(i).getQuantity().equals("1")) {

                                        // The loop index is copied to an effectively final local
                                        // so the dialog's listener, which runs later, can use it.
                                        int finalI = i;
                                        new AlertDialog.Builder(ProductActivity.this)
                                                .setTitle("Delete Item")
                                                .setMessage("Are you sure you want delete item?")
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        if (!productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals(""))
                                                            deleteOrderEditLine(finalI, holder, holder.layoutProductItemBinding.progressCircular, productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getCart_id());

                                                    }
                                                })
                                                .setNegativeButton(android.R.string.no, null)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    } else
                                        updateOrderEditLine(i, holder, holder.layoutProductItemBinding.progressCircular,
                                                productList.get(holder.getPosition()).getProductId(),
                                                String.valueOf(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()),
                                                String.valueOf(Integer.parseInt(ConstantsUtils.orderEditList.get(i).getQuantity()) - 1),
                                                productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                                }
                            }
                    } else {
                        // Normal mode: at server quantity "1" a confirmed delete removes the cart
                        // entry by its cart id; above that the quantity minus one is sent, for
                        // example "3" becomes "2".
                        if (productSizeList.get(holder.selectedSizePosition).getQuantity().equals("1")) {
                            new AlertDialog.Builder(ProductActivity.this)
                                    .setTitle("Exit")
                                    .setMessage("Are you sure you want delete item?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            deleteCartItem(holder, holder.layoutProductItemBinding.progressCircular, productSizeList.get(holder.selectedSizePosition).getCart_id());
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            if (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals(""))
                                addToCart(holder, productList.get(holder.getAdapterPosition()).getProductId(),
                                        String.valueOf(productSizeList.get(holder.selectedSizePosition).getSize()),
                                        String.valueOf(Integer.parseInt(productSizeList.get(holder.selectedSizePosition).getQuantity()) - 1),
                                        productSizeList.get(holder.selectedSizePosition).getUnit());

                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                }
            });
            // Tapping the picture opens the detail screen with the whole product object as the
            // "product" extra.
            holder.layoutProductItemBinding.productImage.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), ProductDetailActivity.class).putExtra("product", productList.get(holder.getAdapterPosition()))));
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }
    }

    /**
     * Sends the absolute quantity for one product size. The local copy of the shared field fixes
     * which size list the reply updates, even if rows are bound or sizes picked while the request
     * runs. The row's plus, minus and cart controls stay disabled until a reply or failure
     * arrives.
     */
    private void addToCart(ProductAdapter.ProductHolder holder, String product_id, String size, String quantity, String unit) {
        List<ProductResponse.ProductSize> productSizeList = this.productSizeList;
        loading.show();
        holder.layoutProductItemBinding.plush.setEnabled(false);
        holder.layoutProductItemBinding.minus.setEnabled(false);
        holder.layoutProductItemBinding.layoutMyCart.setEnabled(false);
        ApiClient.getClient().create(ApiService.class).addToCart(Preferences.getStringPreference(Objects.requireNonNull(getApplicationContext()), "KEY_ID"), product_id, size, quantity, unit).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                loading.hide();
                CartResponse addToCartModel = response.body();
                if (addToCartModel != null) {
                    // Only the first entry of the returned cart list is used. Its quantity, cart
                    // id, size and unit overwrite the size at the holder's selectedSizePosition as
                    // read when the reply arrives.
                    productSizeList.get(holder.selectedSizePosition).setQuantity(addToCartModel.getCartArrayList().get(0).getQuantity());
                    productSizeList.get(holder.selectedSizePosition).setCart_id(addToCartModel.getCartArrayList().get(0).getCartId());
                    productSizeList.get(holder.selectedSizePosition).setSize(addToCartModel.getCartArrayList().get(0).getSize());
                    productSizeList.get(holder.selectedSizePosition).setUnit(addToCartModel.getCartArrayList().get(0).getUnit());
                    // The rebind turns the new quantity into either the add control or the
                    // stepper, and cartCount refreshes the badge.
                    productAdapter.notifyDataSetChanged();
                    cartCount();
                    holder.layoutProductItemBinding.plush.setEnabled(true);
                    holder.layoutProductItemBinding.minus.setEnabled(true);
                    holder.layoutProductItemBinding.layoutMyCart.setEnabled(true);
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                    holder.layoutProductItemBinding.plush.setEnabled(true);
                    holder.layoutProductItemBinding.minus.setEnabled(true);
                    holder.layoutProductItemBinding.layoutMyCart.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                holder.layoutProductItemBinding.plush.setEnabled(true);
                holder.layoutProductItemBinding.minus.setEnabled(true);
                holder.layoutProductItemBinding.layoutMyCart.setEnabled(true);
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Deletes one cart entry on the server by cart id. On a non-null reply the size's quantity
     * becomes "0", so the rebind shows the add control again; the badge is refreshed on any
     * response, even one with a null body.
     */
    private void deleteCartItem(ProductAdapter.ProductHolder holder, ProgressBar progressBar, String cart_id) {
        List<ProductResponse.ProductSize> productSizeList = this.productSizeList;
        loading.show();
        ApiClient.getClient().create(ApiService.class).deleteCartItem(cart_id).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse addToCartModel = response.body();
                if (addToCartModel != null) {
                    productSizeList.get(holder.selectedSizePosition).setQuantity("0");
                    productAdapter.notifyDataSetChanged();
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
                cartCount();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Updates the badge only when a body arrives and reports success; failures and unsuccessful
     * replies leave the badge as it was.
     */
    private void cartCount() {
        ApiClient.getClient().create(ApiService.class).getCartItemCount(Preferences.getStringPreference(getApplicationContext(), "KEY_ID")).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {


                CommonResponse addToCartModel = response.body();
                if (addToCartModel != null) {
                    if (addToCartModel.isSuccess())
                        activityProductBinding.circularTextView.setText(addToCartModel.getCount());
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {

            }

        });
    }

    /**
     * Applies a quantity change in edit mode without any request: the size entry takes the new
     * quantity and an empty cart id, the rows are rebound, and order line poss is then rewritten
     * from that size. poss must be a valid index into ConstantsUtils.orderEditList, the quantity
     * must parse as an integer and the prices as doubles.
     */
    private void updateOrderEditLine(int poss, ProductAdapter.ProductHolder holder, ProgressBar progressBar, String product_id, String size, String quantity, String unit) {
        productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setQuantity(quantity);
        productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setCart_id("");
        productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setSize(size);
        productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setUnit(unit);
        productAdapter.notifyDataSetChanged();

        // When the discount is non-null and not "0", both totals are recalculated for the new
        // quantity. The code puts discount_price × quantity into discount_price and price ×
        // quantity into totalPrice. For example, with price "100", discount price "90" and
        // quantity "3", the results are 270.0 and 300.0. Otherwise totalPrice becomes price ×
        // quantity. An empty discount string counts as discounted here, unlike in the display
        // code.
        if (productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null && !productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")) {
            ConstantsUtils.orderEditList.get(poss).setDiscount_price(String.valueOf(Double.parseDouble(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()) * Integer.parseInt(quantity)));
            ConstantsUtils.orderEditList.get(poss).setTotalPrice(String.valueOf(Double.parseDouble(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()) * Integer.parseInt(quantity)));
        } else {
            ConstantsUtils.orderEditList.get(poss).setTotalPrice(String.valueOf(Double.parseDouble(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()) * Integer.parseInt(quantity)));
            ConstantsUtils.orderEditList.get(poss).setDiscount_price(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price());
        }
        // The remaining fields are copied from the product and its selected size so the order line
        // mirrors the row; the image is the product's first picture.
        ConstantsUtils.orderEditList.get(poss).setDiscount(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount());
        ConstantsUtils.orderEditList.get(poss).setImage(productList.get(holder.getPosition()).getImagesList()[0]);
        ConstantsUtils.orderEditList.get(poss).setUnit(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
        ConstantsUtils.orderEditList.get(poss).setSize(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize());
        ConstantsUtils.orderEditList.get(poss).setProductId(productList.get(holder.getPosition()).getProductId());
        ConstantsUtils.orderEditList.get(poss).setPrice(productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice());
        ConstantsUtils.orderEditList.get(poss).setName(productList.get(holder.getPosition()).getProductName());
        ConstantsUtils.orderEditList.get(poss).setQuantity(quantity);
        ConstantsUtils.orderEditList.get(poss).setCartId(ConstantsUtils.orderEditList.get(poss).getCartId());
    }

    /**
     * Removes order line poss in edit mode and sets the size's quantity to "0", so its row shows
     * the add control. notifyDataSetChanged only schedules the rebind, which runs after the line
     * is removed; later lines then shift down one index.
     */
    private void deleteOrderEditLine(int poss, ProductAdapter.ProductHolder holder, ProgressBar progressBar, String cart_id) {
        productList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setQuantity("0");
        productAdapter.notifyDataSetChanged();
        ConstantsUtils.orderEditList.remove(poss);
    }
}
