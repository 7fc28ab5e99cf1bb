/*
 * Runs a product search screen: each edit of the search box past two characters asks the server
 * for name suggestions, and tapping a suggestion searches for products with that name. Results
 * fill productList, which ProductAdapter draws together with stock, per-size price, discount and
 * cart controls. Each row's ProductHolder.selectedSizePosition picks which entry of the product's
 * size list the row shows and edits. The cart calls update that size entry in place from the
 * server's reply, then redraw the list. tagList and productList must be assigned before their
 * adapters are attached, because the adapters read these fields directly.
 */
package com.velbevio.home.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.cart.CartResponse;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.databinding.ActivitySearchBinding;
import com.velbevio.databinding.ContainerTagBinding;
import com.velbevio.databinding.LayoutProductItemBinding;
import com.velbevio.home.adapters.SizeAdapter;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.home.model.ProductResponse;
import com.velbevio.home.model.SuggestionResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.RecyclerItemClickListener;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    ActivitySearchBinding activitySearchBinding;
    /**
     * Replaced only by a product search reply with a non-empty list. The cart callbacks change its
     * size entries in place, so a row always redraws from this list rather than from the reply.
     */
    private ArrayList<ProductResponse.Product> productList;
    /**
     * Holds the latest non-empty suggestion list and is read by TagAdapter for its rows and for
     * tap handling.
     */
    private ArrayList<SuggestionResponse.Product> tagList;
    /**
     * The adapter currently attached to the product list; the cart callbacks call
     * notifyDataSetChanged on it after a change on the server.
     */
    ProductAdapter productAdapter;
    TagAdapter tagAdapter;
    /**
     * Takes a message, an icon resource and a colour name; the error messages here pass "Red".
     */
    Toast toast;
    /**
     * Blocking indicator that is shown for the whole span of each cart request and hidden in every
     * reply and failure path.
     */
    Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySearchBinding = DataBindingUtil.setContentView(SearchActivity.this, R.layout.activity_search);
        setContentView(activitySearchBinding.getRoot());
        activitySearchBinding.back.setOnClickListener(view -> {
            finish();
        });
        toast = new Toast(this);
        loading = new Loading(this);
        // Opens the keyboard when the screen starts, together with the focus request below;
        // onBackPressed switches this to always hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        activitySearchBinding.editSearch.requestFocus();
        activitySearchBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Suggestions are fetched once more than two characters have been typed
                    if (activitySearchBinding.editSearch.getText() != null && activitySearchBinding.editSearch.getText().toString().length() > 2) {
                        // Without a connection no request is made and product results are hidden;
                        // the suggestion list stays as it was.
                        if (CommonUtils.isInternetConnected(getApplicationContext())) {
                            // Runs on every change while the text is longer than two characters,
                            // for example on "mil" and again on "milk"; each reply that carries
                            // suggestions replaces tagList and the adapter.
                            searchTag(activitySearchBinding.editSearch.getText().toString());
                        } else {
                            activitySearchBinding.recyclerProduct.setVisibility(View.GONE);
                        }
                    }
                // The clear button shows while the field holds any text.
                if (charSequence.length() == 0) {
                    activitySearchBinding.closeSearch.setVisibility(View.GONE);
                } else {
                    activitySearchBinding.closeSearch.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activitySearchBinding.closeSearch.setOnClickListener(view -> {
            // Setting null empties the field and fires onTextChanged with an empty text, which
            // hides the clear button.
            activitySearchBinding.editSearch.setText(null);
        });
    }

    /**
     * Posts the search text together with the stored KEY_ID preference and shows the spinner until
     * a reply or failure arrives. A non-empty result replaces productList and attaches a new
     * ProductAdapter, so every row starts with size index 0. An empty list, a null body or a
     * failed call detach the adapter instead, which clears any earlier results.
     */
    void searchProduct(String searchString) {
        activitySearchBinding.progressCircular.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ProductResponse> userCall = apiService.searchProduct(searchString, Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        userCall.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                activitySearchBinding.progressCircular.setVisibility(View.GONE);
                ProductResponse productResponse = response.body();
                if (productResponse != null) {
                    if (productResponse.getProductList() != null && productResponse.getProductList().size() > 0) {
                        // Made visible again here because the suggestion reply and the offline
                        // branch hide this list.
                        activitySearchBinding.recyclerProduct.setVisibility(View.VISIBLE);
                        productList = productResponse.getProductList();
                        productAdapter = new ProductAdapter();
                        activitySearchBinding.recyclerProduct.setAdapter(productAdapter);
                    } else {
                        // The list stays in its current visibility state; only its rows are
                        // removed.
                        activitySearchBinding.recyclerProduct.setAdapter(null);
                    }
                } else {
                    activitySearchBinding.recyclerProduct.setAdapter(null);

                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                activitySearchBinding.recyclerProduct.setAdapter(null);
                activitySearchBinding.progressCircular.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Fetches name suggestions for the typed text. Only a reply with at least one suggestion
     * changes the screen: it shows the tag list, hides the product list and attaches a new
     * TagAdapter. An empty reply, a null body or a failed call leave the previous suggestions on
     * screen.
     */
    void searchTag(String searchString) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<SuggestionResponse> userCall = apiService.searchProductTag(searchString);
        userCall.enqueue(new Callback<SuggestionResponse>() {
            @Override
            public void onResponse(Call<SuggestionResponse> call, Response<SuggestionResponse> response) {
                SuggestionResponse suggestionResponse = response.body();
                if (suggestionResponse != null) {
                    if (suggestionResponse.getProductList() != null && suggestionResponse.getProductList().size() > 0) {
                        activitySearchBinding.recyclerTag.setVisibility(View.VISIBLE);
                        activitySearchBinding.recyclerProduct.setVisibility(View.GONE);
                        tagList = suggestionResponse.getProductList();
                        tagAdapter = new TagAdapter();
                        activitySearchBinding.recyclerTag.setAdapter(tagAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SuggestionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Lists the suggestion names from tagList; a tap hides this list and runs searchProduct with
     * the tapped name, so control moves from the suggestion flow to the product flow.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
        TagAdapter() {
        }

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.container_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            // The position is read from the holder instead of the bind argument, so the text and
            // the tap both use the row's current place in tagList.
            holder.containerTagBinding.textTag.setText(tagList.get(holder.getAdapterPosition()).getProductName());
            holder.containerTagBinding.textTag.setOnClickListener(view -> {
                activitySearchBinding.recyclerTag.setVisibility(View.GONE);
                searchProduct(tagList.get(holder.getAdapterPosition()).getProductName());
            });
        }

        @Override
        public int getItemCount() {
            // tagList is never null here, because the adapter is only created just after the field
            // is assigned.
            return tagList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only reused for the same row.
            return position;
        }

        class TagHolder extends RecyclerView.ViewHolder {
            ContainerTagBinding containerTagBinding;

            TagHolder(ContainerTagBinding containerTagBinding) {
                super(containerTagBinding.getRoot());
                this.containerTagBinding = containerTagBinding;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    /**
     * Draws each product row from productList and wires its size picker, add, plus, minus and
     * image taps. Each tap reads the row's product through holder.getAdapterPosition() and its
     * size through holder.selectedSizePosition, so both must stay valid for as long as the row is
     * shown.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
        ProductAdapter() {
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_product_item, parent, false));
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            // Hands the whole product to the layout's data binding variable; the code below sets
            // only the views that depend on stock, images or the chosen size.
            holder.layoutProductItemBinding.setProductHolder(productList.get(holder.getAdapterPosition()));
            // Only the first image is shown; a product without images keeps the layout's picture.
            if (productList.get(holder.getAdapterPosition()).getImagesList().length > 0) {
                Picasso.get().load(productList.get(holder.getAdapterPosition()).getImagesList()[0]).into(holder.layoutProductItemBinding.productImage);
            }
            // Only a stock value of 1 counts as in stock. Any other value shows the out-of-stock
            // text and disables the add button, although plus and minus stay enabled.
            if (productList.get(holder.getAdapterPosition()).getStock() == 1) {
                holder.layoutProductItemBinding.textStock.setText(getResources().getString(R.string.instock));
                holder.layoutProductItemBinding.textStock.setTextColor(getResources().getColor(R.color.colorAccent));
                holder.layoutProductItemBinding.layoutAdd.setEnabled(true);
            } else {
                holder.layoutProductItemBinding.textStock.setText(getResources().getString(R.string.outofthestock));
                holder.layoutProductItemBinding.textStock.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.layoutProductItemBinding.layoutAdd.setEnabled(false);
            }
            // Products without sizes skip the quantity, price and size-picker setup, so those
            // views keep what the layout binding put there and the dropdown gets no listener.
            if (productList.get(holder.getAdapterPosition()).getProductSizeList() != null && productList.get(holder.getAdapterPosition()).getProductSizeList().size() > 0) {
                // A null quantity leaves both the add button and the plus/minus group as the
                // layout has them. Quantity "0" shows the add button. Any other value shows the
                // count, and at "1" the minus turns into a delete icon, because the next minus
                // removes the item.
                if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                    if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("0")) {
                        holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                        holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                    } else {
                        holder.layoutProductItemBinding.layoutAdd.setVisibility(View.GONE);
                        holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                        holder.layoutProductItemBinding.itemCount.setText(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity());
                        if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")) {
                            holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                        } else {
                            holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                        }
                    }
                }
                // A size counts as discounted only when its discount is non-null, not "0" and not
                // empty. For example, a price of 120, a discount price of 108 and a discount of 10
                // show "₹120" struck through, "₹108" and "10% off". Without a discount, only "₹
                // 120" is shown, with a space, and the list price is emptied.
                if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null && (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")) && !productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("")) {
                    holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                    holder.layoutProductItemBinding.mainPrice.setText(String.format("₹%s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductItemBinding.ourPrice.setText(String.format("₹%s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()));
                    holder.layoutProductItemBinding.mainPrice.setPaintFlags(holder.layoutProductItemBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.layoutProductItemBinding.textOffer.setVisibility(View.VISIBLE);
                    holder.layoutProductItemBinding.textOffer.setText(String.format("%s%% off", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount()));
                } else {
                    holder.layoutProductItemBinding.textOffer.setVisibility(View.GONE);
                    holder.layoutProductItemBinding.mainPrice.setText("");
                    holder.layoutProductItemBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                }
                // Opens a full-width dialog listing this product's sizes. Picking one stores the
                // index in the holder and redraws only this row, then closes the dialog. Later
                // add, plus and minus taps act on that size.
                holder.layoutProductItemBinding.dropdownSize.setOnClickListener(view -> {
                    Dialog dialog = new Dialog(Objects.requireNonNull(SearchActivity.this));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.layout_price_list);
                    ((TextView)dialog.findViewById(R.id.textTitle)).setText(String.format("Select Variant for %s", productList.get(holder.getAdapterPosition()).getProductName()));
                    RecyclerView recyclerView = dialog.findViewById(R.id.recycle_variant);
                    SizeAdapter sizeAdapter = new SizeAdapter(productList.get(holder.getAdapterPosition()).getProductSizeList());
                    recyclerView.setAdapter(sizeAdapter);
                    sizeAdapter.notifyDataSetChanged();
                    recyclerView.addOnItemTouchListener(
                            new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The index is kept only in the holder, not in the model, so a
                                    // fresh adapter from a new search starts again at the first
                                    // size.
                                    holder.selectedSizePosition = position;
                                    // Repeats the bind rules above for the new size without
                                    // rebinding the row; the two copies must stay in step, or
                                    // picking a size and rebinding would show different states.
                                    if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                                        if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("0")) {
                                            holder.layoutProductItemBinding.layoutAdd.setVisibility(View.VISIBLE);
                                            holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.GONE);
                                        } else {
                                            holder.layoutProductItemBinding.layoutAdd.setVisibility(View.GONE);
                                            holder.layoutProductItemBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                            holder.layoutProductItemBinding.itemCount.setText(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity());
                                            if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")) {
                                                holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                            } else {
                                                holder.layoutProductItemBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                            }
                                        }
                                    }
                                    if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null && (!productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")) && !productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("")) {
                                        holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                                        holder.layoutProductItemBinding.mainPrice.setText(String.format("₹%s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                        holder.layoutProductItemBinding.ourPrice.setText(String.format("₹%s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()));
                                        holder.layoutProductItemBinding.mainPrice.setPaintFlags(holder.layoutProductItemBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        holder.layoutProductItemBinding.textOffer.setVisibility(View.VISIBLE);
                                        holder.layoutProductItemBinding.textOffer.setText(String.format("%s%% off", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount()));
                                    } else {
                                        holder.layoutProductItemBinding.textOffer.setVisibility(View.GONE);
                                        // Clears the list price left over from a previously
                                        // selected discounted size.
                                        holder.layoutProductItemBinding.mainPrice.setText("");
                                        holder.layoutProductItemBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                        holder.layoutProductItemBinding.textVariant.setText(String.format("%s %s", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                                    }
                                    // Closing the dialog here means each opening accepts one pick;
                                    // a cancelable dialog can also be dismissed without changing
                                    // the size.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            })
                    );
                    // Copies the current window attributes and then overrides only the size, so
                    // the dialog spans the screen width and fits its content height.
                    if (dialog.getWindow() != null) {
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(layoutParams);
                    }
                    dialog.show();
                });
            }
            // Always sends a quantity of "1", because the add button is only shown while the
            // chosen size has quantity "0".
            holder.layoutProductItemBinding.layoutAdd.setOnClickListener(view -> {
                // Adding needs a signed-in user. Otherwise the sign-in screen opens and nothing is
                // sent. A product without sizes has nothing to add.
                if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {
                    if (productList.get(holder.getAdapterPosition()).getProductSizeList() != null && productList.get(holder.getAdapterPosition()).getProductSizeList().size() > 0) {
                        addToCart(holder, productList.get(holder.getAdapterPosition()).getProductId(), String.valueOf(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), "1", productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), CredentialActivity.class));
                    toast.show("Please sign in to add to cart", R.drawable.ic_error_outline_black_24dp, "Red");
                }
            });
            // Sends the current quantity plus one, for example "2" becomes "3". The quantity must
            // be a numeric string, or Integer.parseInt throws. The row changes only after the
            // server replies.
            holder.layoutProductItemBinding.plush.setOnClickListener(view -> {
                addToCart(holder, productList.get(holder.getAdapterPosition()).getProductId(), String.valueOf(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity()) + 1), productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
            });
            // At quantity "1" a minus would reach zero, so it asks for confirmation and deletes
            // the cart entry by its cart id. Above "1" it sends the quantity minus one, for
            // example "3" becomes "2".
            holder.layoutProductItemBinding.minus.setOnClickListener(view -> {
                if (productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")) {
                    new AlertDialog.Builder(SearchActivity.this)
                            .setTitle("Delete Item")
                            .setMessage("Are you sure you want delete item?")
                            .setPositiveButton(android.R.string.yes, (DialogInterface dialogInterface, int i) -> {
                                // Uses the cart id that the last addToCart reply stored on this
                                // size.
                                deleteCartItem(holder, productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getCart_id());
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    addToCart(holder, productList.get(holder.getAdapterPosition()).getProductId(), String.valueOf(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity()) - 1), productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                }
            });
            holder.layoutProductItemBinding.productImage.setOnClickListener(view -> {
                // The product is passed as a Serializable extra, so the model class must implement
                // Serializable.
                startActivity(new Intent(getApplicationContext(), ProductDetailActivity.class).putExtra("product", productList.get(holder.getAdapterPosition())));
            });
        }

        @Override
        public int getItemCount() {
            // productList is assigned before this adapter is created, so the count reflects the
            // current search result.
            return productList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position keeps each holder, and so its selectedSizePosition, tied
            // to a single row.
            return position;
        }

        class ProductHolder extends RecyclerView.ViewHolder {
            LayoutProductItemBinding layoutProductItemBinding;
            /**
             * Index into the product's size list; 0 selects the first size until the picker dialog
             * changes it.
             */
            int selectedSizePosition = 0;

            ProductHolder(LayoutProductItemBinding layoutProductItemBinding) {
                super(layoutProductItemBinding.getRoot());
                this.layoutProductItemBinding = layoutProductItemBinding;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    /**
     * Sets a size's cart quantity on the server. The chosen quantity is sent as a string, with the
     * size converted by String.valueOf. While the request is open, the loading view shows and the
     * row's plus, minus and cart layout are disabled, so repeated taps cannot send overlapping
     * updates. Every outcome re-enables them. On success, the first cart entry of the reply is
     * written into the selected size, and the list is redrawn.
     */
    private void addToCart(ProductAdapter.ProductHolder holder, String productId, String size, String quantity, String unit) {
        loading.show();
        holder.layoutProductItemBinding.plush.setEnabled(false);
        holder.layoutProductItemBinding.minus.setEnabled(false);
        holder.layoutProductItemBinding.layoutMyCart.setEnabled(false);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Sends the value stored under KEY_ID as the first argument, followed by product, size,
        // quantity and unit.
        Call<CartResponse> userCall = apiService.addToCart(Preferences.getStringPreference(Objects.requireNonNull(getApplicationContext()), "KEY_ID"), productId, size, quantity, unit);
        userCall.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                loading.hide();
                CartResponse cartResponse = response.body();
                if (cartResponse != null && cartResponse.getCartArrayList() != null && cartResponse.getCartArrayList().size() > 0) {
                    // Only the first cart entry in the reply is read; a missing or empty cart list
                    // is handled as a failed update. The server's quantity, cart id, size and
                    // unit replace the local ones, so later taps use the values the server
                    // confirmed.
                    productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).setQuantity(cartResponse.getCartArrayList().get(0).getQuantity());
                    productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).setCart_id(cartResponse.getCartArrayList().get(0).getCartId());
                    productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).setSize(cartResponse.getCartArrayList().get(0).getSize());
                    productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).setUnit(cartResponse.getCartArrayList().get(0).getUnit());
                    // Rebinding every row redraws this one from the updated model, which switches
                    // between the add button and the count and between the delete and minus icons.
                    productAdapter.notifyDataSetChanged();
                    holder.layoutProductItemBinding.plush.setEnabled(true);
                    holder.layoutProductItemBinding.minus.setEnabled(true);
                    holder.layoutProductItemBinding.layoutMyCart.setEnabled(true);


                } else {
                    // A reply without cart entries changes no local data, so the row keeps showing
                    // its old quantity.
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                    holder.layoutProductItemBinding.plush.setEnabled(true);
                    holder.layoutProductItemBinding.minus.setEnabled(true);
                    holder.layoutProductItemBinding.layoutMyCart.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                loading.hide();
                holder.layoutProductItemBinding.plush.setEnabled(true);
                holder.layoutProductItemBinding.minus.setEnabled(true);
                holder.layoutProductItemBinding.layoutMyCart.setEnabled(true);
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Removes the entry from the cart. When the server reports success, the local quantity is set
     * to "0" so the row shows the add button again.
     */
    private void deleteCartItem(ProductAdapter.ProductHolder holder, String cart_id) {
        // Reads holder.getAdapterPosition() and selectedSizePosition when the reply arrives, so
        // the row must still be in the list then.
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.deleteCartItem(cart_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse;
                commonResponse = response.body();
                if (commonResponse != null && commonResponse.isSuccess()) {
                    productList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).setQuantity("0");
                    productAdapter.notifyDataSetChanged();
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which finishes this activity, and asks for the keyboard
        // to be hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
