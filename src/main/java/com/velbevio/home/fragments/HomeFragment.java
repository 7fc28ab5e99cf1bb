/*
 * Builds the home screen by fetching a slider, categories, quick-pick products and the wallet
 * amount with asynchronous Retrofit calls, and lets the user change cart quantities straight from
 * the product list. The quick-pick list is held in one field that the product adapter, the size
 * dialog and the cart callbacks all read and change. Add, plus and minus each send the new total
 * quantity to addToCart. Its reply is written back into the selected size entry, then the whole
 * adapter is redrawn and the cart badge is refreshed. A quantity of "1" on minus goes through
 * deleteCartItem instead. onResume reloads products every time, and reloads the cart count only
 * when the login flag is set.
 */
package com.velbevio.home.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.cart.CartResponse;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.databinding.FragmentHomeBinding;
import com.velbevio.databinding.LayoutProductHomeBinding;
import com.velbevio.home.activities.ProductActivity;
import com.velbevio.home.activities.ProductDetailActivity;
import com.velbevio.home.activities.SubCategoryActivity;
import com.velbevio.home.adapters.SizeAdapter;
import com.velbevio.home.adapters.SliderAdapter;
import com.velbevio.home.model.CategoryResponse;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.home.model.ProductResponse;
import com.velbevio.home.model.SliderResponse;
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

/**
 * Silences nullability warnings and the warnings for deprecated calls such as getColor,
 * getDrawable and getPosition.
 */
@SuppressWarnings({"ConstantConditions", "deprecation"})
public class HomeFragment extends Fragment {

    // Set in onCreateView. Every later network callback uses it to reach the views, so it has to
    // exist before any request is enqueued.
    private FragmentHomeBinding homeBinding;
    // Stays null until the first non-empty product response. After that it is replaced on each
    // successful reload. The adapter reads it directly, and the cart callbacks change its size
    // entries in place.
    private List<ProductResponse.Product> quickPicksProductList;
    // A new instance is created on every successful product load. addToCart and deleteCartItem
    // call notifyDataSetChanged on whichever instance is current.
    private HomeProductAdapter homeProductAdapter;
    // One indicator shared by the product, cart, delete and wallet calls. It is shown before a
    // request and hidden in that request's callbacks.
    private Loading loading;
    // Takes a message, an icon resource and a colour name.
    private Toast toast;

    // The helpers are created before any request because the callbacks use them. Without a
    // connection nothing is fetched here, and the layout is returned in its initial state.
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        homeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        toast = new Toast(getActivity());
        loading = new Loading(getActivity());
        // The four requests run in parallel, and their responses may arrive in any order.
        if (getActivity() != null && CommonUtils.isInternetConnected(getActivity())) {
            getSlider();
            getCategory();
            // onResume runs right after this and calls getHomeProducts again. On first display
            // with a connection, products are therefore requested twice.
            getHomeProducts();
            getWallet();
        }
        return homeBinding.getRoot();
    }

    // Requests the quick picks for the user id stored under "KEY_ID". Only a non-empty list
    // replaces the field and installs a fresh adapter. A null body or an empty list just logs and
    // leaves the previous rows and adapter in place.
    private void getHomeProducts() {
        loading.show();
        if (getActivity() != null) {
            // A new service proxy is built from the shared client for each call. The same pattern
            // is used throughout this class.
            ApiService homeProductsService = ApiClient.getClient().create(ApiService.class);
            Call<ProductResponse> homeProductsCall = homeProductsService
                    .getHomeProducts(Preferences.getStringPreference(getActivity(), "KEY_ID"));
            // Retrofit delivers the callbacks on the Android main thread, so they can touch views
            // directly.
            homeProductsCall.enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(@NonNull Call<ProductResponse> call,
                                       @NonNull Response<ProductResponse> response) {
                    loading.hide();
                    // Turns off nested scrolling on the product list, so it does not take part in
                    // a parent's nested scrolling.
                    homeBinding.recyclerProductHome.setNestedScrollingEnabled(false);

                    ProductResponse productResponse = response.body();
                    if (productResponse != null) {
                        if (productResponse.getQuickPicksProductList() != null &&
                                productResponse.getQuickPicksProductList().size() > 0) {
                            // The response list itself is stored, so later quantity edits change
                            // these same objects.
                            quickPicksProductList = productResponse.getQuickPicksProductList();
                            homeBinding.recyclerProductHome.setNestedScrollingEnabled(false);
                            // A new adapter produces new holders, so every row's selected size
                            // goes back to the first entry after each reload.
                            homeProductAdapter = new HomeProductAdapter();
                            homeBinding.recyclerProductHome.setAdapter(homeProductAdapter);
                            homeBinding.recyclerProductHome.setVisibility(View.VISIBLE);
                        } else {
                            // An empty list leaves the product list's visibility as it was.
                            Log.d("Constraints", "onFailure: ");
                        }
                    } else {
                        Log.d("Constraints", "onFailure: ");
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                    // A failure only logs and hides the indicator. No message is shown, unlike a
                    // category failure.
                    Log.d("Constraints", "onFailure: " + t.toString());
                    loading.hide();
                }
            });
        }


    }

    // Reloads products on every resume, for example after returning from the detail screen, so the
    // quantities reflect the server. This call has no connectivity check.
    @Override
    public void onResume() {
        super.onResume();
        getHomeProducts();
        if (getActivity() != null && Preferences.getBooleanPreference(getActivity(), "KEY_IS_LOGIN")) {
            cartCount();
        }
    }

    // The progress bar is shown while the request runs and hidden in both callbacks. A non-empty
    // list is shown through CategoryAdapter. A null body or an empty list hides the category list.
    private void getCategory() {
        homeBinding.progressCategory.setVisibility(View.VISIBLE);
        ApiService categoryService = ApiClient.getClient().create(ApiService.class);
        Call<CategoryResponse> responseCall = categoryService.getCategory();
        responseCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call,
                                   @NonNull Response<CategoryResponse> response) {
                CategoryResponse categoryResponse = response.body();
                homeBinding.progressCategory.setVisibility(View.GONE);
                if (categoryResponse != null) {
                    if (categoryResponse.getCategoryList() != null && categoryResponse.getCategoryList().size() > 0) {
                        CategoryAdapter categoryAdapter = new CategoryAdapter(categoryResponse.getCategoryList());
                        homeBinding.recyclerCategory.setAdapter(categoryAdapter);
                        homeBinding.recyclerCategory.setVisibility(View.VISIBLE);
                    } else {
                        homeBinding.recyclerCategory.setVisibility(View.GONE);
                    }
                } else {
                    homeBinding.recyclerCategory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                homeBinding.progressCategory.setVisibility(View.GONE);
                // getString needs the fragment to still be attached, so the message is shown only
                // while an activity exists.
                if (getActivity() != null) {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
    }

    // Loads the banner pages with no progress indicator. A failure or an empty list leaves the
    // slider without an adapter.
    private void getSlider() {
        ApiService sliderService = ApiClient.getClient().create(ApiService.class);
        sliderService.getSlider().enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(@NonNull Call<SliderResponse> call,
                                   @NonNull Response<SliderResponse> response) {
                SliderResponse sliderResponse = response.body();

                // The slider's pages need the activity, which is gone once the user has left.
                if (sliderResponse != null && getActivity() != null) {
                    if (sliderResponse.getSlider() != null && sliderResponse.getSlider().size() > 0) {
                        SliderAdapter adapter = new SliderAdapter(getActivity(),
                                sliderResponse.getSlider());
                        homeBinding.sliderView.setSliderAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SliderResponse> call, @NonNull Throwable t) {

            }
        });
    }

    // Adapter over quickPicksProductList; each holder renders one product, tracks which size
    // variant is selected, and wires add, plus, minus, size-picker and image clicks.
    public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.HomeProductHolder> {

        /**
         * Holds no state of its own. It reads the fragment's quickPicksProductList each time it
         * binds.
         */
        HomeProductAdapter() {

        }

        /**
         * Giving every position its own view type means a holder is only ever reused for the same
         * position. Each row's selectedSizePosition therefore stays with that row and does not
         * leak into another product.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public HomeProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            LayoutProductHomeBinding layoutProductHomeBinding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.layout_product_home, parent, false);
            return new HomeProductHolder(layoutProductHomeBinding);
        }

        /**
         * Reads the product by getAdapterPosition rather than the position argument. It binds the
         * product object to the layout, then sets the image, stock state and size-dependent
         * controls. All click listeners are attached again on every bind.
         */
        @Override
        public void onBindViewHolder(@NonNull final HomeProductHolder holder, int position) {
            holder.layoutProductHomeBinding.setProductHolder(
                    quickPicksProductList.get(holder.getAdapterPosition()));
            // Only the first image is loaded. An empty array leaves the image view unchanged.
            if (quickPicksProductList.get(holder.getAdapterPosition()).getImagesList().length > 0) {
                Picasso.get().load(
                        quickPicksProductList.get(holder.getAdapterPosition()).getImagesList()[0])
                        .into(holder.layoutProductHomeBinding.productImage);
            }

            // Only a stock value of exactly 1 counts as in stock. For example, 0 or 2 both show
            // the out-of-stock text and disable the add layout.
            if (quickPicksProductList.get(holder.getAdapterPosition()).getStock() == 1) {
                holder.layoutProductHomeBinding.textStock.setText(getResources().getString(R.string.instock));
                holder.layoutProductHomeBinding.textStock.setTextColor(getResources().getColor(R.color.colorAccent));
                holder.layoutProductHomeBinding.layoutAdd.setEnabled(true);
            } else {
                holder.layoutProductHomeBinding.textStock.setText(getResources().getString(R.string.outofthestock));
                holder.layoutProductHomeBinding.textStock.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.layoutProductHomeBinding.layoutAdd.setEnabled(false);
            }


            // Without at least one size, the variant text, prices and size picker are not set for
            // this row.
            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList() != null
                    && quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().size() > 0) {
                // The quantity is text. "0" means the variant is not in the cart, so the add
                // layout is shown. Any other value shows plus and minus with that count. A null
                // quantity leaves both layouts as they were.
                if (quickPicksProductList.get(holder.getAdapterPosition())
                        .getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList()
                            .get(holder.selectedSizePosition).getQuantity().equals("0")) {
                        holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                        holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                    } else {
                        holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.GONE);
                        holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                        holder.layoutProductHomeBinding.itemCount.setText(quickPicksProductList
                                .get(holder.getAdapterPosition()).getProductSizeList()
                                .get(holder.selectedSizePosition).getQuantity());

                        // With a count of "1", minus shows a delete icon because its click then
                        // asks to remove the item instead of decrementing.
                        if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList()
                                .get(holder.selectedSizePosition).getQuantity().equals("1")) {
                            holder.layoutProductHomeBinding.minus.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.ic_delete_black_24dp));
                        } else {
                            holder.layoutProductHomeBinding.minus.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.ic_remove_black_24dp));
                        }
                    }
                }

                // A discount counts as present only when it is non-null, not "0" and not "". The
                // displayed prices are taken as sent by the server, not calculated here.
                if (quickPicksProductList.get(holder.getAdapterPosition())
                        .getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null &&
                        !quickPicksProductList.get(holder.getAdapterPosition())
                                .getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")
                        && !quickPicksProductList.get(holder.getAdapterPosition())
                        .getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("")) {


                    // Variant text is size and unit joined by a space; for example, size 500 and
                    // unit "g" give "500 g".
                    holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                    // With price "100", discount_price "90" and discount "10", the row shows a
                    // struck "₹100", then "₹90" and "10% off".
                    holder.layoutProductHomeBinding.mainPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductHomeBinding.ourPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()));
                    // The strike-through flag is OR-ed in and stays set; the no-discount branch
                    // empties the list price instead.
                    holder.layoutProductHomeBinding.mainPrice.setPaintFlags(holder.layoutProductHomeBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.layoutProductHomeBinding.textOffer.setVisibility(View.VISIBLE);
                    // "%%" in the format produces a literal percent sign.
                    holder.layoutProductHomeBinding.textOffer.setText(String.format("%s%% off", quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getDiscount()));

                } else {

                    holder.layoutProductHomeBinding.textOffer.setVisibility(View.GONE);
                    holder.layoutProductHomeBinding.mainPrice.setText("");
                    // This format puts a space after the symbol, so price "100" shows as "₹ 100",
                    // while the discounted branch shows "₹90".
                    holder.layoutProductHomeBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList().get(holder.selectedSizePosition).getUnit()));

                }

                // Opens a full-width dialog listing this product's sizes. Picking one updates the
                // holder's selection and repaints only this row, without notifying the adapter,
                // then closes the dialog.
                holder.layoutProductHomeBinding.dropdownSize.setOnClickListener(view -> {
                    // requireNonNull throws if the fragment has been detached when the dropdown is
                    // tapped.
                    final Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.layout_price_list);
                    TextView textView = dialog.findViewById(R.id.textTitle);
                    textView.setText(String.format("Select Variant for %s",
                            quickPicksProductList.get(holder.getAdapterPosition()).getProductName()));
                    RecyclerView recyclerView = dialog.findViewById(R.id.recycle_variant);
                    // The dialog's adapter receives the product's own size list, so it shows the
                    // current quantities.
                    SizeAdapter sizeAdapter = new SizeAdapter(quickPicksProductList.get(holder.getAdapterPosition())
                            .getProductSizeList());
                    recyclerView.setAdapter(sizeAdapter);
                    sizeAdapter.notifyDataSetChanged();
                    // The tap is detected by a touch listener on the dialog's list, not by
                    // SizeAdapter itself.
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                            recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The selection is kept only in the holder, not in the product. It
                            // lasts while this holder serves the row and returns to 0 when a new
                            // adapter is created.
                            holder.selectedSizePosition = position;

                            // This repeats the bind-time quantity and price rules. Both copies
                            // must change together, or the row will look different after its next
                            // rebind.
                            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList()
                                    .get(holder.selectedSizePosition).getQuantity() != null) {
                                if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList()
                                        .get(holder.selectedSizePosition).getQuantity().equals("0")) {
                                    holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                                    holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                                } else {
                                    holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.GONE);
                                    holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                    holder.layoutProductHomeBinding.itemCount.setText(quickPicksProductList
                                            .get(holder.getAdapterPosition()).getProductSizeList()
                                            .get(holder.selectedSizePosition).getQuantity());

                                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList()
                                            .get(holder.selectedSizePosition).getQuantity().equals("1")) {
                                        holder.layoutProductHomeBinding.minus.setImageDrawable(getResources()
                                                .getDrawable(R.drawable.ic_delete_black_24dp));
                                    } else {
                                        holder.layoutProductHomeBinding.minus.setImageDrawable(getResources()
                                                .getDrawable(R.drawable.ic_remove_black_24dp));
                                    }
                                }
                            }


                            if (quickPicksProductList.get(holder.getAdapterPosition())
                                    .getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null &&
                                    !quickPicksProductList.get(holder.getAdapterPosition())
                                            .getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")
                                    && !quickPicksProductList.get(holder.getAdapterPosition())
                                    .getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("")) {

                                holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                                holder.layoutProductHomeBinding.mainPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                holder.layoutProductHomeBinding.ourPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()));
                                holder.layoutProductHomeBinding.mainPrice.setPaintFlags(holder.layoutProductHomeBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                holder.layoutProductHomeBinding.textOffer.setVisibility(View.VISIBLE);
                                holder.layoutProductHomeBinding.textOffer.setText(String.format("%s%% off", quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getDiscount()));

                            } else {

                                holder.layoutProductHomeBinding.textOffer.setVisibility(View.GONE);
                                // Clears the list price left over from a previously selected
                                // discounted variant.
                                holder.layoutProductHomeBinding.mainPrice.setText("");
                                holder.layoutProductHomeBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getUnit()));

                            }
                            dialog.dismiss();
                        }

                        // Long presses in the size list are ignored.
                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }

                    ));
                    // Copies the current window attributes and widens the dialog to full screen
                    // width, keeping its height to its content.
                    if (dialog.getWindow() != null) {
                        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                        wlp.copyFrom(dialog.getWindow().getAttributes());
                        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(wlp);

                    }

                    dialog.show();

                });


            }

            // Adding requires the stored login flag. It sends quantity "1" for the selected size.
            // A user who is not logged in is sent to the sign-in screen instead.
            holder.layoutProductHomeBinding.layoutAdd.setOnClickListener(view -> {
                if (getActivity() != null) {
                    if (Preferences.getBooleanPreference(getActivity(), "KEY_IS_LOGIN")) {
                        try {
                            // A product without sizes or an empty unit blocks the request silently;
                            // a null unit throws, because only ArrayIndexOutOfBoundsException is
                            // caught.
                            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList() != null
                                    && quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().size() > 0
                                    && !quickPicksProductList.get(holder.getAdapterPosition())
                                    .getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                                // The quantity argument is the new total for this product, size
                                // and unit, not an increment. Plus and minus rely on this by
                                // sending the current value plus or minus one.
                                addToCart(holder, quickPicksProductList.get(holder.getAdapterPosition())
                                                .getProductId(), String.valueOf(quickPicksProductList.get(holder.getAdapterPosition())
                                                .getProductSizeList().get(holder.selectedSizePosition).getSize()), "1",
                                        quickPicksProductList.get(holder.getAdapterPosition())
                                                .getProductSizeList().get(holder.selectedSizePosition).getUnit());
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                        }

                    } else {
                        // The sign-in screen opens, and a message explains why.
                        startActivity(new Intent(getActivity(), CredentialActivity.class));
                        toast.show("Please sign in to add to cart", R.drawable.ic_error_outline_black_24dp, "Red");
                    }


                }
            });

            // Sends the current quantity plus one; for example, "2" becomes "3". The quantity must
            // be numeric text, because only ArrayIndexOutOfBoundsException is caught around
            // Integer.parseInt. Plus does not check the login flag.
            holder.layoutProductHomeBinding.plush.setOnClickListener(view -> {

                try {
                    // An empty unit skips the request without any message.
                    if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {
                        addToCart(holder, quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductId(), String.valueOf(quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getSize()),
                                String.valueOf(Integer.parseInt(quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getQuantity()) + 1),
                                quickPicksProductList.get(holder.getAdapterPosition())
                                        .getProductSizeList().get(holder.selectedSizePosition).getUnit());
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                }


            });

            // A quantity of "1" asks for confirmation and then deletes the cart line. Any other
            // quantity sends one less, for example "3" becomes "2". In this way minus never sends
            // zero through addToCart.
            holder.layoutProductHomeBinding.minus.setOnClickListener(view -> {

                try {
                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")) {
                        if (getActivity() != null) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Delete Item")
                                    .setMessage("Are you sure you want delete item?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The unit is checked again when the user confirms,
                                            // because the entry may have changed while the dialog
                                            // was open.
                                            if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {
                                                // The cart id used here was written into the size
                                                // entry by an earlier addToCart response.
                                                deleteCartItem(holder, quickPicksProductList.get(holder.getAdapterPosition())
                                                        .getProductSizeList().get(holder.selectedSizePosition).getCart_id());
                                            }


                                        }
                                    })

                                    // A null listener allows the button to dismiss the dialog and take no further action.
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    } else {

                        if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {
                            addToCart(holder, quickPicksProductList.get(holder.getAdapterPosition())
                                            .getProductId(), String.valueOf(quickPicksProductList.get(holder.getAdapterPosition())
                                            .getProductSizeList().get(holder.selectedSizePosition).getSize()),
                                    String.valueOf(Integer.parseInt(quickPicksProductList.get(holder.getAdapterPosition())
                                            .getProductSizeList().get(holder.selectedSizePosition).getQuantity()) - 1),
                                    quickPicksProductList.get(holder.getAdapterPosition())
                                            .getProductSizeList().get(holder.selectedSizePosition).getUnit());
                        }
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    toast.show("error", R.drawable.ic_check_circle_black_24dp, "Red");
                }

            });

            // Opens the detail screen with the product passed as a Serializable extra.
            holder.layoutProductHomeBinding.productImage.setOnClickListener(view ->
                    startActivity(new Intent(getActivity(), ProductDetailActivity.class)
                            .putExtra("product", quickPicksProductList
                                    .get(holder.getAdapterPosition()))));


        }


        /**
         * The adapter is only created after a non-empty list has been stored, so the list is
         * non-null here.
         */
        @Override
        public int getItemCount() {
            return quickPicksProductList.size();
        }

        /**
         * Holds the row binding and the index of the size currently shown.
         */
        class HomeProductHolder extends RecyclerView.ViewHolder {
            LayoutProductHomeBinding layoutProductHomeBinding;
            /**
             * Index into the bound product's size list. It starts at 0, the first size, and is
             * changed only by the size dialog. Bind, the click handlers and the cart callbacks all
             * read it.
             */
            int selectedSizePosition = 0;

            HomeProductHolder(LayoutProductHomeBinding layoutProductHomeBinding) {
                super(layoutProductHomeBinding.getRoot());
                this.layoutProductHomeBinding = layoutProductHomeBinding;

            }

            @Override
            public String toString() {
                return super.toString();
            }
        }

    }

    // Shows category tiles with an image and a name. A tap opens either the sub-category screen or
    // the product screen for that category.
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

        /**
         * Stored as given and never changed, so the item count stays fixed for this adapter.
         */
        private final List<CategoryResponse.Category> categoryList;

        CategoryAdapter(List<CategoryResponse.Category> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * Inflates the category tile layout for each holder.
         */
        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.layout_category_home, viewGroup, false);
            return new CategoryHolder(view);
        }

        /**
         * Sets the name and loads the image with Picasso. The progress bar is hidden whether the
         * load succeeds or fails, and a failed load shows the logo image instead.
         */
        @Override
        public void onBindViewHolder(CategoryHolder holder, int i) {
            holder.categoryNameText.setText(categoryList.get(holder.getAdapterPosition()).getCategoryName());

            // This catch covers exceptions thrown while the Picasso request is being built, before
            // any callback can run. It falls back to the same logo.
            try {

                Picasso.get().load(categoryList.get(holder.getAdapterPosition()).getCategoryImage()).into(holder.categoryImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder.categoryImage.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(Exception e) {
                        // The spinner is hidden and the logo is shown in place of the missing
                        // picture.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.categoryImage.setVisibility(View.VISIBLE);
                        holder.categoryImage.setImageResource(R.drawable.veg_club_logo_512);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                holder.progressBar.setVisibility(View.GONE);
                holder.categoryImage.setImageResource(R.drawable.veg_club_logo_512);
            }
            // Only isSub equal to 1 opens the sub-category screen. Any other value opens the
            // product list. Both screens receive the id as a string and the category name.
            holder.layoutCategory.setOnClickListener(view -> {
                if (categoryList.get(holder.getAdapterPosition()).getIsSub() == 1) {
                    startActivity(new Intent(getActivity(), SubCategoryActivity.class)
                    .putExtra("cat_id", String.valueOf(categoryList.get(holder.getAdapterPosition()).
                            getCategoryId())).putExtra("cat_name",categoryList.get(holder.getAdapterPosition()).
                            getCategoryName()));
                } else {
                    startActivity(new Intent(getActivity(), ProductActivity.class)
                            .putExtra("cat_id", String.valueOf(categoryList.get(holder.getAdapterPosition()).
                                    getCategoryId())).putExtra("cat_name",categoryList.get(holder.getAdapterPosition()).
                                    getCategoryName()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        /**
         * Looks up the views once per holder, so binding does not repeat findViewById.
         */
        class CategoryHolder extends RecyclerView.ViewHolder {
            ImageView categoryImage;
            TextView categoryNameText;
            ProgressBar progressBar;
            LinearLayout layoutCategory;

            CategoryHolder(View itemView) {
                super(itemView);
                categoryImage = itemView.findViewById(R.id.imageCategory);
                categoryNameText = itemView.findViewById(R.id.textCategory);
                progressBar = itemView.findViewById(R.id.progress_bar);
                layoutCategory = itemView.findViewById(R.id.layoutCategory);

            }
        }

    }

    // Shows the loading indicator and disables plus, minus and layoutMyCart until the reply
    // arrives, so taps cannot overlap. The controls are enabled again on every outcome.
    // requireNonNull throws if the fragment is detached when this is called.
    private void addToCart(HomeProductAdapter.HomeProductHolder holder, String product_id, String size, String quantity, String
            unit) {
        loading.show();
        holder.layoutProductHomeBinding.plush.setEnabled(false);
        holder.layoutProductHomeBinding.minus.setEnabled(false);
        holder.layoutProductHomeBinding.layoutMyCart.setEnabled(false);
        ApiService addToCartService = ApiClient.getClient().create(ApiService.class);
        // Sends the stored user id, product id, size, new total quantity and unit.
        addToCartService
                .addToCart(Preferences.getStringPreference(Objects.requireNonNull(getActivity()), "KEY_ID"),
                        product_id, size, quantity, unit).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(@NonNull Call<CartResponse> call, @NonNull Response<CartResponse> response) {
                loading.hide();
                CartResponse cartResponse = response.body();
                if (cartResponse != null && cartResponse.getCartArrayList() != null && cartResponse.getCartArrayList().size() > 0) {
                    // Only the first element of the returned cart list is read; a missing or empty
                    // list is handled as a failed update. The item is found through getPosition(),
                    // which is the holder's position when the response arrives.
                    quickPicksProductList.get(holder.getPosition()).getProductSizeList()
                            .get(holder.selectedSizePosition).setQuantity(
                            cartResponse.getCartArrayList().get(0).getQuantity());

                    // Stores the cart id, which the minus button later uses to delete this line.
                    quickPicksProductList.get(holder.getPosition()).getProductSizeList()
                            .get(holder.selectedSizePosition).setCart_id(cartResponse.getCartArrayList()
                            .get(0).getCartId());

                    quickPicksProductList.get(holder.getPosition()).getProductSizeList()
                            .get(holder.selectedSizePosition).setSize(cartResponse.getCartArrayList()
                            .get(0).getSize());

                    quickPicksProductList.get(holder.getPosition()).getProductSizeList()
                            .get(holder.selectedSizePosition).setUnit(cartResponse.getCartArrayList()
                            .get(0).getUnit());

                    // Rebinds every row, so this row picks up its new count, its icon and its add
                    // or plus-minus state through the bind rules.
                    homeProductAdapter.notifyDataSetChanged();
                    // Refreshes the cart badge after each successful change.
                    cartCount();
                    holder.layoutProductHomeBinding.plush.setEnabled(true);
                    holder.layoutProductHomeBinding.minus.setEnabled(true);
                    holder.layoutProductHomeBinding.layoutMyCart.setEnabled(true);
                } else {
                    // An empty reply is treated as a failure. The local quantity is left unchanged
                    // and the controls are enabled again.
                    if (getActivity() != null) {
                        toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                    holder.layoutProductHomeBinding.plush.setEnabled(true);
                    holder.layoutProductHomeBinding.minus.setEnabled(true);
                    holder.layoutProductHomeBinding.layoutMyCart.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CartResponse> call, @NonNull Throwable t) {
                // On a network failure the indicator is hidden and the controls are enabled before
                // the message is shown.
                loading.hide();
                holder.layoutProductHomeBinding.plush.setEnabled(true);
                holder.layoutProductHomeBinding.minus.setEnabled(true);
                holder.layoutProductHomeBinding.layoutMyCart.setEnabled(true);
                if (getActivity() != null) {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
    }

    // Removes the cart line, then, when the server reports success, sets the local quantity to "0"
    // so the row shows the add button again; the controls are not disabled during this request.
    private void deleteCartItem(HomeProductAdapter.HomeProductHolder holder, String cart_id) {
        loading.show();
        ApiService deleteCartItemService = ApiClient.getClient().create(ApiService.class);
        deleteCartItemService.deleteCartItem(cart_id).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                // Only a body that reports success resets the quantity. Any other reply leaves the
                // row showing the old count.
                if (commonResponse != null && commonResponse.isSuccess()) {
                    // Setting "0" makes the bind rules show the add layout again for this size.
                    quickPicksProductList.get(holder.getPosition()).getProductSizeList()
                            .get(holder.selectedSizePosition).setQuantity("0");
                    homeProductAdapter.notifyDataSetChanged();
                    cartCount();
                } else {
                    if (getActivity() != null) {
                        toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                loading.hide();
                if (getActivity() != null) {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
    }

    // Fetches the cart item count for the stored user id and writes it into the static
    // ConstantsUtils.cartCount view. That view has to exist before a successful reply arrives.
    // Failures are ignored.
    private void cartCount() {
        if (getActivity() != null) {
            ApiService cartCountService = ApiClient.getClient().create(ApiService.class);
            cartCountService.getCartItemCount(Preferences.getStringPreference(getActivity(), "KEY_ID"))
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null && commonResponse.isSuccess()) {
                                ConstantsUtils.cartCount.setText(commonResponse.getCount());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

                        }
                    });
        }
    }

    // Fetches the wallet amount for the stored user id and saves it under the "AMOUNT" preference
    // while an activity is attached. Failures are ignored.
    private void getWallet() {
        if (getActivity() != null) {
            ApiService walletRequestService = ApiClient.getClient().create(ApiService.class);
            walletRequestService.getWalletAmount(Preferences.getStringPreference(getActivity(), "KEY_ID"))
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                            // This hides the shared indicator that getHomeProducts shows, so the
                            // first of the two responses to arrive hides it.
                            loading.hide();
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (getActivity() != null) {
                                    Preferences.setStringPreference(getActivity(), "AMOUNT", commonResponse.getLogin_amount());

                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

                        }
                    });
        }
    }
}
