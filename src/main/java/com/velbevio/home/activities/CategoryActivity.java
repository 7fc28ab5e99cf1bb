/*
 * Shows a list of categories fetched from the server, a cart-count badge and, when
 * ConstantsUtils.isEdit is set, a row of products with a slider above it. onCreate starts the
 * cart-count and category requests only when a connection is found. In edit mode it also starts
 * the product and slider requests, and each Retrofit callback attaches its adapter when data
 * arrives. Category rows open either SubCategoryActivity or ProductActivity. Product rows change
 * quantities through addToCart and deleteCartItem, which update quickPicksProductList entries and
 * the static ConstantsUtils.orderEditList in memory and rebind through homeProductAdapter, without
 * sending any request.
 */
package com.velbevio.home.activities;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.cart.CartActivity;
import com.velbevio.cart.CartResponse;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.databinding.ActivityCategoryBinding;
import com.velbevio.databinding.LayoutProductHomeBinding;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are set in onCreate or in Retrofit callbacks, and both run on the main thread, so the
 * adapters and click handlers read them without locking.
 */
public class CategoryActivity extends AppCompatActivity {
    /**
     * The binding created in onCreate. Every callback and adapter below reaches the screen's views
     * through it.
     */
    ActivityCategoryBinding activityCategoryBinding;
    /**
     * The app's own Toast helper from com.velbevio.utilities, called with a message, an icon and a
     * colour name.
     */
    Toast toast;
    /**
     * Loading indicator shown while the category request runs and hidden by either of its
     * callbacks.
     */
    Loading loading;
    /**
     * Assigned only when the product response holds a non-empty list. addToCart and deleteCartItem
     * call notifyDataSetChanged on it and are reached only from this adapter's rows, so it is set
     * whenever they run.
     */
    private HomeProductAdapter homeProductAdapter;
    /**
     * The list object taken from the product response. The adapter reads it for every row, and
     * addToCart and deleteCartItem change its size entries in place.
     */
    private List<ProductResponse.Product> quickPicksProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The plain setContentView that follows is replaced at once. The content view that stays
        // is the binding's root, so every view reference below comes from the binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // DataBindingUtil.setContentView inflates the layout, installs it as the content view and
        // returns the binding used by all later code.
        activityCategoryBinding= DataBindingUtil.setContentView(this,R.layout.activity_category);
        setContentView(activityCategoryBinding.getRoot());
        // Both helpers take this activity as their context, so they are created after the content
        // view is in place.
        toast=new Toast(this);
        loading=new Loading(this);
        // The cart badge has a 1-pixel stroke with colours given as hex strings. Its text is
        // filled later by cartCount.
        activityCategoryBinding.circularTextView.setStrokeWidth(1);
        activityCategoryBinding.circularTextView.setStrokeColor("#E82533");
        activityCategoryBinding.circularTextView.setSolidColor("#ffffff");

       // With no connection, neither the categories nor the cart count is requested here and no
       // message appears. onResume still calls cartCount, with no connectivity check.
       if (CommonUtils.isInternetConnected(getApplicationContext())) {
           // On a first start with a connection, cartCount runs twice: once here and again from
           // onResume, which follows onCreate.
           cartCount();
            // The category request shows the loading indicator until one of its callbacks runs.
            getCategory();
        }

        activityCategoryBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed below, which only calls the superclass.
                onBackPressed();
            }
        });

        activityCategoryBinding.frameCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CartActivity. In edit mode this frame is hidden just below, so the tap
                // cannot happen there.
                startActivity(new Intent(getApplicationContext(),CartActivity.class));
            }
        });
        // isEdit is a static flag. It is read here once, and again in both adapters whenever a row
        // is created, bound or tapped.
        if (ConstantsUtils.isEdit){
            // Edit mode hides the cart entry point and shows the app name as the header.
            activityCategoryBinding.frameCart.setVisibility(View.GONE);
            activityCategoryBinding.textHeader.setText(getString(R.string.app_name));
            // Only this branch sets a layout manager in code, making the category list scroll
            // horizontally.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            activityCategoryBinding.recyclerCategory.setLayoutManager(linearLayoutManager);

            ApiService apiService= ApiClient.getClient().create(ApiService.class);
            // The products are requested for the id stored under the "KEY_ID" preference, the same
            // id cartCount sends.
            Call<ProductResponse> call=apiService.getHomeProducts(Preferences.getStringPreference(getApplicationContext(),"KEY_ID"));
            call.enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                    // Nested scrolling is turned off on every response, before the body is
                    // checked, even if no list follows.
                    activityCategoryBinding.recyclerProductHome.setNestedScrollingEnabled(false);
                    // Retrofit returns a null body for unsuccessful HTTP responses, which leads to
                    // the log line in the else branch.
                    ProductResponse productResponse=response.body();
                    if (productResponse!=null){
                        // A null body, a null list or an empty list leaves the product list hidden
                        // and the adapter unset. quickPicksProductList stays null in that case.
                        if (productResponse.getQuickPicksProductList()!=null && productResponse.getQuickPicksProductList().size()>0){
                            // The flag is read again when the response arrives. Both branches
                            // store the list and attach a new adapter, but only the edit branch
                            // makes the list visible.
                            if (ConstantsUtils.isEdit){
                                quickPicksProductList = productResponse.getQuickPicksProductList();
                                homeProductAdapter = new HomeProductAdapter();
                                activityCategoryBinding.recyclerProductHome.setAdapter(homeProductAdapter);
                                activityCategoryBinding.recyclerProductHome.setVisibility(View.VISIBLE);
                            }
                            else {
                                quickPicksProductList = productResponse.getQuickPicksProductList();
                                homeProductAdapter = new HomeProductAdapter();
                                activityCategoryBinding.recyclerProductHome.setAdapter(homeProductAdapter);
                            }

                        }
                    }else{
                        // Only a debug log is written for a null body. The screen shows no error.
                        Log.d("Constraints","onFailure: ");
                    }

                }

                @Override
                public void onFailure(Call<ProductResponse> call, Throwable t) {
                    // Transport failures are logged and nothing else changes. The product row
                    // stays as laid out.
                    Log.d("Constraints","onFailure: "+t.toString());                }
            });
            // The slider request runs alongside the product request. The two callbacks can finish
            // in either order, because each touches only its own views.
            ApiService apiService2= ApiClient.getClient().create(ApiService.class);
            Call<SliderResponse> call2=apiService2.getSlider();
            call2.enqueue(new Callback<SliderResponse>() {
                @Override
                public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                    SliderResponse sliderResponse=response.body();
                    if (sliderResponse!=null){
                        // The slider is made visible only for a non-null, non-empty list.
                        // Otherwise it keeps its layout visibility.
                        if (sliderResponse.getSlider()!=null && sliderResponse.getSlider().size()>0){
                            activityCategoryBinding.sliderView.setVisibility(View.VISIBLE);
                            // SliderAdapter receives this activity and the response list directly.
                            activityCategoryBinding.sliderView.setSliderAdapter(new SliderAdapter(CategoryActivity.this,sliderResponse.getSlider()));
                        }
                    }
                }

                // A failed slider request is ignored and the slider stays as laid out.
                @Override
                public void onFailure(Call<SliderResponse> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Fetches all categories and binds them to recyclerCategory. The loading indicator is shown
     * before the call and hidden on every outcome.
     */
    private void getCategory() {
        loading.show();
        ApiService apiService= ApiClient.getClient().create(ApiService.class);
        Call<CategoryResponse> categoryResponseCall=apiService.getCategory();
        categoryResponseCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // Hiding happens before the body is inspected, so the indicator closes for
                // success, empty and error responses alike.
                loading.hide();
                CategoryResponse categoryResponse=response.body();
                if (categoryResponse!=null){
                    if (categoryResponse.getCategoryList()!=null && categoryResponse.getCategoryList().size()>0){
                        // The adapter keeps the response list itself. Nothing here copies it or
                        // changes it afterwards.
                        CategoryAdapter categoryAdapter=new CategoryAdapter(categoryResponse.getCategoryList());
                        activityCategoryBinding.recyclerCategory.setAdapter(categoryAdapter);
                    }
                    else {
                        // An empty or null category list hides the list view instead of showing an
                        // empty area.
                        activityCategoryBinding.recyclerCategory.setVisibility(View.GONE);
                    }
                }
                else {
                    // A null body, as Retrofit returns for an unsuccessful HTTP status, also hides
                    // the list without any message.
                    activityCategoryBinding.recyclerCategory.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                loading.hide();
                // Only transport failures, not HTTP error codes, show the server-error toast with
                // the red style.
                toast.show(getString(R.string.server_error),R.drawable.ic_error_outline_black_24dp,"Red");
            }
        });

    }

    /**
     * Binds a fixed list of categories. Each row shows a name, an image loaded by Picasso and,
     * outside edit mode, a description. A tap on a row opens the next screen for that category.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
        private final List<CategoryResponse.Category> categoryList;
        CategoryAdapter(List<CategoryResponse.Category> categoryList) {
            this.categoryList = categoryList;
        }

        @NonNull
        @Override
        public CategoryAdapter.CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout depends on the flag's value when each holder is created:
            // layout_category_home in edit mode, otherwise layout_category.
            if (ConstantsUtils.isEdit) {
                return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_home, parent, false));
            }
            else{
                return  new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryAdapter.CategoryHolder holder, int position) {
            // getAdapterPosition equals the position argument at bind time. The click handler
            // below uses the same call to read the row at tap time.
            holder.categoryNameText.setText(categoryList.get(holder.getAdapterPosition()).getCategoryName());
            // The description is written only outside edit mode, so the edit-mode row layout is
            // never asked for it.
            if (!ConstantsUtils.isEdit) {
                holder.textCategoryDesc.setText(categoryList.get(holder.getAdapterPosition()).getCategoryDescription());
            }
            try{
                // Picasso loads the image asynchronously. One of the two callbacks ends the
                // progress bar, and on error the image shows the fallback drawable.
                Picasso.get().load(categoryList.get(holder.getAdapterPosition()).getCategoryImage()).into(holder.categoryImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder.categoryImage.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.categoryImage.setVisibility(View.VISIBLE);
                        // Any failed image load, such as a bad URL or a network error, falls back
                        // to the bundled logo.
                        holder.categoryImage.setImageResource(R.drawable.veg_club_logo_512);
                    }
                });
            }
            catch (Exception e){
                // Catches exceptions thrown while the load is being started, such as Picasso
                // rejecting an empty path. The same fallback image is used, without changing the
                // image view's visibility.
                e.printStackTrace();
                holder.progressBar.setVisibility(View.GONE);
                holder.categoryImage.setImageResource(R.drawable.veg_club_logo_512);
            }


            holder.layoutCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An isSub of 1 leads to SubCategoryActivity, and any other value leads to
                    // ProductActivity. Both get the same two extras.
                    if (categoryList.get(holder.getAdapterPosition()).getIsSub()==1){
                        // The id is sent as a string: a category id of 7 arrives as the extra "7"
                        // under "cat_id", next to its name under "cat_name".
                        startActivity(new Intent(getApplicationContext(),SubCategoryActivity.class)
                                .putExtra("cat_id",String.valueOf(categoryList.get(holder.getAdapterPosition()).getCategoryId()))
                                .putExtra("cat_name",categoryList.get(holder.getAdapterPosition()).getCategoryName()));
                    }else{
                        startActivity(new Intent(getApplicationContext(),ProductActivity.class)
                                .putExtra("cat_id",String.valueOf(categoryList.get(holder.getAdapterPosition()).getCategoryId()))
                                .putExtra("cat_name",categoryList.get(holder.getAdapterPosition()).getCategoryName()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is only created for a non-empty list, so this is at least 1 when it is
            // attached.
            return categoryList.size();
        }

        /**
         * Looks up the row views once by id. textCategoryDesc is read only outside edit mode.
         */
        class CategoryHolder extends RecyclerView.ViewHolder{
            ImageView categoryImage;
            TextView categoryNameText,textCategoryDesc;
            ProgressBar progressBar;
            LinearLayout layoutCategory;

            CategoryHolder(@NonNull View itemView) {
                super(itemView);
                categoryImage=itemView.findViewById(R.id.imageCategory);
                categoryNameText=itemView.findViewById(R.id.textCategory);
                progressBar=itemView.findViewById(R.id.progress_bar);
                layoutCategory=itemView.findViewById(R.id.layoutCategory);
                textCategoryDesc=itemView.findViewById(R.id.textCategoryDesc);
            }
        }
    }
    /**
     * Requests the cart item count for the "KEY_ID" user and writes it into the badge. It changes
     * the badge only for a non-null body whose isSuccess is true, so failures keep the previous
     * text.
     */
    private void cartCount(){

        ApiService apiService= ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call= apiService.getCartItemCount(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse=response.body();
                // An unsuccessful response, a null body and a transport failure all leave the
                // badge unchanged. The failure callback is empty.
                if (commonResponse!=null && commonResponse.isSuccess()) {
                    activityCategoryBinding.circularTextView.setText(commonResponse.getCount());
                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }
    @Override
    protected void onResume() {
        // Runs every time the screen comes back, for example after returning from CartActivity, so
        // the badge reflects changes made there.
        super.onResume();
        cartCount();
    }
    @Override
    public void onBackPressed() {
        // Only calls the superclass, so the back button above and the system back key behave the
        // same.
        super.onBackPressed();
    }
    /**
     * Reads the activity field quickPicksProductList directly. If that field is replaced, the
     * adapter must be recreated or notified.
     */
    public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.HomeProductHolder>{
        /**
         * Holds no state of its own. Every row reads the activity's quickPicksProductList.
         */
        HomeProductAdapter() {}

        @NonNull
        @Override
        public HomeProductAdapter.HomeProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder keeps the generated binding, and every view this adapter touches is
            // reached through it.
            return new HomeProductAdapter.HomeProductHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.layout_product_home,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull HomeProductHolder holder, int position) {
            // Hands the product to the layout binding. The explicit writes below then set the
            // image, stock, buttons and prices.
            holder.layoutProductHomeBinding.setProductHolder(quickPicksProductList.get(holder.getAdapterPosition()));
            // Index 0 of the image list is shown here, unless the product has no images, and is
            // used again when building cart entries.
            if (quickPicksProductList.get(holder.getAdapterPosition()).getImagesList().length > 0) {
                Picasso.get().load(quickPicksProductList.get(holder.getAdapterPosition()).getImagesList()[0]).into(holder.layoutProductHomeBinding.productImage);
            }

            // Only a stock value of 1 counts as in stock. Any other value shows the out-of-stock
            // text and disables the add control.
            if (quickPicksProductList.get(holder.getAdapterPosition()).getStock() == 1) {
                holder.layoutProductHomeBinding.textStock.setText(getResources().getString(R.string.instock));
                holder.layoutProductHomeBinding.textStock.setTextColor(getResources().getColor(R.color.colorAccent));
                holder.layoutProductHomeBinding.layoutAdd.setEnabled(true);
            } else {
                holder.layoutProductHomeBinding.textStock.setText(getResources().getString(R.string.outofthestock));
                holder.layoutProductHomeBinding.textStock.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.layoutProductHomeBinding.layoutAdd.setEnabled(false);
            }
            // All the button and price logic below, and the size dropdown listener, need a
            // non-null, non-empty size list. Without one, those views keep whatever state they
            // already have.
            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList()!=null && quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().size()>0){
                if (ConstantsUtils.isEdit) {
                    // Putting the constant first means a null quantity does not throw here.
                    // holder.selectedSizePosition picks the size, starting at 0, which is the
                    // first size.
                    if ("0".equals(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity())) {
                        holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                        holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                    }

                    // In edit mode, what shows on screen comes from orderEditList, not from the
                    // quantity on the product. When several entries share this product id, the
                    // entry of the selected size decides the add/plus-minus state.
                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                        // Scans entries in order. For entries (P1, size "500") then (P1, size "1")
                        // with size "1" selected, the first entry sets the add button visible and
                        // the second switches to plus-minus with its quantity and stops the scan.
                        // With no entry for this product id, the views keep their current state
                        // unless the quantity was "0".
                        for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId())) {
                                if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                    holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                                    holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                                } else {
                                    holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.GONE);
                                    holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                    holder.layoutProductHomeBinding.itemCount.setText(ConstantsUtils.orderEditList.get(i).getQuantity());
                                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                        // A quantity of "1" swaps the minus icon for a delete
                                        // icon, because the next minus tap asks to delete the item
                                        // instead of decreasing it.
                                        if (ConstantsUtils.orderEditList.get(i).getQuantity().equals("1")) {
                                            holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                        } else {
                                            holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                        }
                                    }
                                    // Stops at the first entry whose product id and size both
                                    // match, so later entries cannot undo the plus-minus state.
                                    break;
                                }
                            }
                        }

                    }
                }
                else {
                    // Outside edit mode, the quantity stored on the size entry drives the state. A
                    // null quantity leaves both controls as they are.
                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity()!=null){
                        if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("0")){
                            holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                            holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                        }
                        else {
                            holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.GONE);
                            holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                            // The count is the stored string as-is. For example, "3" shows 3, and
                            // the minus icon becomes the remove icon because it is not "1".
                            holder.layoutProductHomeBinding.itemCount.setText(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity());
                            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")){
                                holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                            }else{
                                holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                            }
                        }
                    }
                }

                // A discount is shown only when the value is non-null, not "0" and not empty.
                // Example: price "100", discount price "80", discount "20" gives "₹100" struck
                // through, "₹80" as our price and "20% off".
                if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null && !quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")) {
                    if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("")) {
                        holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                        holder.layoutProductHomeBinding.mainPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                        holder.layoutProductHomeBinding.ourPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()));
                        // The strike-through flag is added to the existing paint flags with a
                        // bitwise OR, which keeps the other flags.
                        holder.layoutProductHomeBinding.mainPrice.setPaintFlags(holder.layoutProductHomeBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.layoutProductHomeBinding.textOffer.setVisibility(View.VISIBLE);
                        holder.layoutProductHomeBinding.textOffer.setText(String.format("%s%% off", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount()));
                    }
                    else {
                        // An empty discount string is displayed like no discount. The Locale.US
                        // format puts a space after the symbol, so the price reads "₹ 100" instead
                        // of "₹100".
                        holder.layoutProductHomeBinding.textOffer.setVisibility(View.GONE);
                        holder.layoutProductHomeBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                        holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));

                    }
                }
                else{
                    holder.layoutProductHomeBinding.textOffer.setVisibility(View.GONE);
                    holder.layoutProductHomeBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                    holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s",  quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));

                }
                // Opens a size picker. Choosing a size stores its index on the holder, repeats the
                // quantity and price logic for that size and closes the dialog.
                holder.layoutProductHomeBinding.dropdownSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on every tap, with no title, and the user can
                        // cancel it with back or an outside tap.
                        final Dialog dialog = new Dialog(CategoryActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.layout_price_list);
                        TextView textView=dialog.findViewById(R.id.textTitle);
                        // The title names the product at tap time, for example "Select Variant for
                        // Apple".
                        textView.setText(String.format("Select Variant for %s",quickPicksProductList.get(holder.getAdapterPosition()).getProductName()));
                        RecyclerView recyclerView=dialog.findViewById(R.id.recycle_variant);
                        // SizeAdapter shows the product's own size list, so the tapped index below
                        // is a valid index into that same list.
                        SizeAdapter sizeAdapter=new SizeAdapter(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList());
                        recyclerView.setAdapter(sizeAdapter);
                        sizeAdapter.notifyDataSetChanged();
                        // RecyclerItemClickListener turns touches into item positions. The
                        // listener is added once for each newly created dialog.
                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The choice lives only on the holder. A holder created afresh for
                                // this row starts again at 0, the first size.
                                holder.selectedSizePosition = position;
                                // Repeats the edit-mode scan from the bind for the new size. It
                                // leaves the count text unchanged.
                                if (ConstantsUtils.isEdit) {
                                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                                        for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                                            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId())) {
                                                if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                                    holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                                                    holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                                                } else {
                                                    holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.GONE);
                                                    holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                                        if (ConstantsUtils.orderEditList.get(i).getQuantity().equals("1")) {
                                                            holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                                        } else {
                                                            holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                                        }
                                                    }
                                                    break;

                                                }

                                            }
                                        }

                                    }
                                } else {
                                    // Outside edit mode, the same rules apply as in the bind: a
                                    // quantity of "0" shows add, and any other value shows
                                    // plus-minus with the count.
                                    if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity() != null) {
                                        if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("0")) {
                                            holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.VISIBLE);
                                            holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.GONE);
                                        } else {
                                            holder.layoutProductHomeBinding.layoutAdd.setVisibility(View.GONE);
                                            holder.layoutProductHomeBinding.layoutPlushMinus.setVisibility(View.VISIBLE);
                                            holder.layoutProductHomeBinding.itemCount.setText(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity());
                                            if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")) {
                                                holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_black_24dp));
                                            } else {
                                                holder.layoutProductHomeBinding.minus.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_black_24dp));
                                            }
                                        }
                                    }
                                }
                                // Applies the same three-way discount rules as the bind, now for
                                // the newly selected size.
                                if (quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount() != null && !quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")) {
                                    if (!quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("")) {
                                        holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));
                                        holder.layoutProductHomeBinding.mainPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                        holder.layoutProductHomeBinding.ourPrice.setText(String.format("₹%s", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()));
                                        holder.layoutProductHomeBinding.mainPrice.setPaintFlags(holder.layoutProductHomeBinding.mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        holder.layoutProductHomeBinding.textOffer.setVisibility(View.VISIBLE);
                                        holder.layoutProductHomeBinding.textOffer.setText(String.format("%s%% off", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount()));
                                    }
                                    else{
                                        holder.layoutProductHomeBinding.textOffer.setVisibility(View.GONE);
                                        holder.layoutProductHomeBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                        holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s",  quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));

                                    }
                                }
                                else{
                                    holder.layoutProductHomeBinding.textOffer.setVisibility(View.GONE);
                                    holder.layoutProductHomeBinding.ourPrice.setText(String.format(Locale.US, "%s %s", "₹", quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()));
                                    holder.layoutProductHomeBinding.textVariant.setText(String.format("%s %s",  quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize(), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit()));

                                }


                                // The dialog closes only after all views for the new size are
                                // updated, on a normal item tap.
                                dialog.dismiss();

                            }

                            // Long presses on a size are ignored.
                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        }));



                        // getWindow can be null, hence the check. Copying the current attributes
                        // first keeps every other window setting while the width is set to full
                        // screen width.
                        if (dialog.getWindow() != null) {
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(lp);
                        }

                        // The dialog is shown only after its content, item listener and window
                        // size are set.
                        dialog.show();
                    }
                });
            }

            holder.layoutProductHomeBinding.layoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Login Check For Adding Product to Order
                    if (Preferences.getBooleanPreference(getApplicationContext(),"KEY_IS_LOGIN")){
                        if (ConstantsUtils.isEdit) {
                            // Builds a new order line from the selected size with quantity "1".
                            // Both the total price and the price start at the single-unit price.
                            CartResponse.Cart cart = new CartResponse.Cart();
                            cart.setDiscount(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount());
                            cart.setDiscount_price(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price());
                            cart.setImage(quickPicksProductList.get(holder.getAdapterPosition()).getImagesList()[0]);
                            cart.setUnit(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                            cart.setSize(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize());
                            cart.setProductId(quickPicksProductList.get(holder.getAdapterPosition()).getProductId());
                            cart.setTotalPrice(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice());
                            cart.setPrice(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice());
                            cart.setName(quickPicksProductList.get(holder.getAdapterPosition()).getProductName());
                            cart.setQuantity("1");
                            // The new line takes its cartId from the first entry of orderEditList,
                            // or none when every line has been removed.
                            cart.setCartId(ConstantsUtils.orderEditList.isEmpty() ? "" : ConstantsUtils.orderEditList.get(0).getCartId());
                            // The line is appended to the static list. notifyDataSetChanged
                            // rebinds every row, so this row's bind scan finds the new entry and
                            // switches to the plus-minus controls.
                            ConstantsUtils.orderEditList.add(cart);
                            notifyDataSetChanged();

                        }
                    }
                    else{
                        // Users who are not logged in are sent to CredentialActivity, and the red
                        // toast explains why.
                        startActivity(new Intent(getApplicationContext(), CredentialActivity.class));
                        toast.show("Please sign in to add to cart",R.drawable.ic_error_outline_black_24dp,"Red");
                    }
                }
            });

            holder.layoutProductHomeBinding.plush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConstantsUtils.isEdit) {
                        // An empty unit blocks the change entirely, so nothing happens for that
                        // size.
                        if (!quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                            // Every entry matching both the product id and the selected size gets
                            // the increase. For example, a stored quantity "2" is passed on as
                            // "3".
                            for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                                if (quickPicksProductList.get(holder.getPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId()) && quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                    // The quantity stored in orderEditList must be an integer
                                    // string. Integer.parseInt throws on anything else. Only the
                                    // line of this product id and the selected size gets the
                                    // increased quantity.
                                    addToCart(i, holder, holder.layoutProductHomeBinding.progressCircular, quickPicksProductList.get(holder.getPosition()).getProductId(), String.valueOf(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(ConstantsUtils.orderEditList.get(i).getQuantity()) + 1), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
                                }
                            }
                        }
                    } else {
                        if (!quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                            // Outside edit mode, the new quantity comes from the size entry
                            // itself, so "2" becomes "3". addToCart then writes to entry 0 of
                            // orderEditList, so this path needs that list to hold at least one
                            // entry.
                            addToCart(0, holder, holder.layoutProductHomeBinding.progressCircular, quickPicksProductList.get(holder.getPosition()).getProductId(), String.valueOf(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity()) + 1), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());

                        }
                    }
                }
            });

            //Item Delete From Cart List Or Decrease By 1
            holder.layoutProductHomeBinding.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In edit mode, the quantity in orderEditList decides between deleting and
                    // decreasing. Outside it, the quantity on the size entry decides.
                    if (ConstantsUtils.isEdit) {
                        if (!quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                            for (int i = 0; i < ConstantsUtils.orderEditList.size(); i++) {
                                if (quickPicksProductList.get(holder.getPosition()).getProductId().equals(ConstantsUtils.orderEditList.get(i).getProductId()) && quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize().equals(ConstantsUtils.orderEditList.get(i).getSize())) {
                                    // A quantity of "1" asks for confirmation and deletes the
                                    // entry. A larger one is decreased by 1, for example "3"
                                    // becomes "2".
                                    if (ConstantsUtils.orderEditList.get(i).getQuantity().equals("1")) {
                                        // The anonymous listener needs an effectively final copy
                                        // of the loop index. The index is fixed when the dialog
                                        // opens and is used only if the user confirms.
                                        int finalI = i;
                                        new AlertDialog.Builder(CategoryActivity.this)
                                                .setTitle("Delete Item")
                                                .setMessage("Are you sure you want delete item?")
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        if (!quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                                                            // deleteCartItem removes the orderEditList entry at
                                                            // the captured index and sets the size quantity to
                                                            // "0".
                                                            deleteCartItem(finalI, holder, holder.layoutProductHomeBinding.progressCircular, quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getCart_id());
                                                        }
                                                    }
                                                })
                                                .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    } else {
                                        addToCart(i, holder, holder.layoutProductHomeBinding.progressCircular, quickPicksProductList.get(holder.getPosition()).getProductId(), String.valueOf(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(ConstantsUtils.orderEditList.get(i).getQuantity()) - 1), quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());

                                    }
                                }
                            }
                        }
                    } else {
                        // Here the size entry's own quantity decides. It must be non-null, because
                        // equals is called on it directly.
                        if (quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity().equals("1")) {
                            new AlertDialog.Builder(CategoryActivity.this)
                                    .setTitle("Delete Item")
                                    .setMessage("Are you sure you want delete item?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            if (!quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                                                // Index 0 is passed, so this path removes the first
                                                // orderEditList entry and needs that list to be
                                                // non-empty.
                                                deleteCartItem(0, holder, holder.layoutProductHomeBinding.progressCircular, quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getCart_id());
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            if (!quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit().equals("")) {

                                // Decreases the quantity on the size entry, so "4" is passed as
                                // "3", and writes the line into orderEditList entry 0.
                                addToCart(0, holder, holder.layoutProductHomeBinding.progressCircular, quickPicksProductList.get(holder.getPosition()).getProductId(), String.valueOf(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize()), String.valueOf(Integer.parseInt(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getQuantity()) - 1), quickPicksProductList.get(holder.getAdapterPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());

                            }
                        }
                    }
                }
            });


            holder.layoutProductHomeBinding.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product is passed as a Serializable extra.
                    startActivity(new Intent(getApplicationContext(), ProductDetailActivity.class).putExtra("product", quickPicksProductList.get(holder.getPosition())));
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView only reuses a holder for the
            // same row. A holder's selectedSizePosition therefore never carries over to another
            // product. onCreateViewHolder ignores the type and inflates the same layout every
            // time.
            return position;
        }

        @Override
        public int getItemCount() {
            // The adapter is only created after a non-empty list was stored, so the field is
            // non-null when this is called.
            return quickPicksProductList.size();
        }

        /**
         * Keeps the row's binding and the index of the size chosen in the dropdown.
         */
        class HomeProductHolder extends RecyclerView.ViewHolder {
            LayoutProductHomeBinding layoutProductHomeBinding;
            /**
             * Index into the row's product size list. It is 0, the first size, until the dropdown
             * sets it, and nothing checks it against a list of a different length.
             */
            int selectedSizePosition = 0;

            HomeProductHolder(LayoutProductHomeBinding binding) {
                super(binding.getRoot());
                layoutProductHomeBinding = binding;
            }

            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        }

    }

    /**
     * Writes a new quantity into the selected size entry, clears its cart_id and rewrites
     * orderEditList entry position with prices scaled by the quantity. The position must be a
     * valid index into orderEditList, and price must parse as a number. No request is sent.
     */
    private void addToCart(int position, HomeProductAdapter.HomeProductHolder holder, ProgressBar progressCircular, String productId, String size, String qty, String unit) {
        //On Decrease Or Add Item To Cart List
        quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setQuantity(qty);
        // The cart id on the size entry is replaced with an empty string on every change.
        quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setCart_id("");
        quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setSize(size);
        quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setUnit(unit);
        // notifyDataSetChanged only schedules the rebind, which runs after this method returns.
        // The orderEditList writes below are therefore in place when rows are rebound.
        homeProductAdapter.notifyDataSetChanged();
        // Discounted example with price "100", discount price "80" and qty "3": discount_price
        // becomes "240.0" and totalPrice becomes "300.0". Both come from double-to-String
        // conversion, so they end in ".0".
        if (quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount()!=null && !quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount().equals("0")) {
            ConstantsUtils.orderEditList.get(position).setDiscount_price(String.valueOf(Double.parseDouble(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price()) * Integer.parseInt(qty)));
            ConstantsUtils.orderEditList.get(position).setTotalPrice(String.valueOf(Double.parseDouble(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()) * Integer.parseInt(qty)));
        } else {
            // Without a discount, for price "100" and qty "2", totalPrice becomes "200.0" and
            // discount_price is copied unchanged from the size entry.
            ConstantsUtils.orderEditList.get(position).setTotalPrice(String.valueOf(Double.parseDouble(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice()) * Integer.parseInt(qty)));
            ConstantsUtils.orderEditList.get(position).setDiscount_price(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount_price());
        }
        ConstantsUtils.orderEditList.get(position).setDiscount(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getDiscount());
        // Index 0 of the image list is read with no length check, so this needs at least one
        // image.
        ConstantsUtils.orderEditList.get(position).setImage(quickPicksProductList.get(holder.getPosition()).getImagesList()[0]);
        ConstantsUtils.orderEditList.get(position).setUnit(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getUnit());
        ConstantsUtils.orderEditList.get(position).setSize(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getSize());
        ConstantsUtils.orderEditList.get(position).setProductId(quickPicksProductList.get(holder.getPosition()).getProductId());
        ConstantsUtils.orderEditList.get(position).setPrice(quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).getPrice());
        ConstantsUtils.orderEditList.get(position).setName(quickPicksProductList.get(holder.getPosition()).getProductName());
        // qty always comes from String.valueOf on an int, so the Integer.parseInt calls above can
        // parse it.
        ConstantsUtils.orderEditList.get(position).setQuantity(qty);
        // Writes back the entry's own cartId, so that value stays as it was.
        ConstantsUtils.orderEditList.get(position).setCartId(ConstantsUtils.orderEditList.get(position).getCartId());


    }

    /**
     * Sets the selected size's quantity to "0" and removes orderEditList entry position, which
     * must be a valid index. Removing shifts later entries down by one: after removing index 1 of
     * three entries, the former index 2 becomes 1.
     */
    private void deleteCartItem(int position, HomeProductAdapter.HomeProductHolder holder, ProgressBar progressCircular, String cart_id) {
        //On Remove Item From Cart List
        quickPicksProductList.get(holder.getPosition()).getProductSizeList().get(holder.selectedSizePosition).setQuantity("0");
        // The rebind runs after the removal below, so rows show the add button again for this
        // size.
        homeProductAdapter.notifyDataSetChanged();
        // The entry is removed from the shared static list, so every screen that reads
        // orderEditList sees it gone.
        ConstantsUtils.orderEditList.remove(position);



    }


}
