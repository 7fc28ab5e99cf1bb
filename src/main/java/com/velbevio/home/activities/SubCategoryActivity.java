/*
 * Shows the subcategories of one category, given by the intent extras "cat_id" and "cat_name", as
 * a RecyclerView list, next to a cart badge holding the user's cart item count. onCreate wires the
 * back and cart buttons. When a connection is available, it starts two independent Retrofit
 * requests: one for the item count, keyed by the "KEY_ID" preference, and one for the subcategory
 * list. onResume repeats both requests each time the screen comes to the front. Tapping a row
 * opens ProductActivity with the parent category id and the chosen subcategory's id and name.
 */
package com.velbevio.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.cart.CartActivity;
import com.velbevio.databinding.ActivitySubCategoryBinding;
import com.velbevio.home.model.CategoryResponse;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryActivity extends AppCompatActivity {

    /**
     * Progress indicator shown while the subcategory request runs and hidden in both of its
     * callbacks.
     */
    Loading loading;
    Toast toast;
    /**
     * Data-binding handle for the layout; every view access in the activity and its adapter
     * callbacks goes through it.
     */
    ActivitySubCategoryBinding activitySubCategoryBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySubCategoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_sub_category);
        setContentView(activitySubCategoryBinding.getRoot());
        toast = new Toast(this);
        loading = new Loading(this);

        activitySubCategoryBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Gives the cart count badge its outline width, outline colour and fill colour before any
        // count arrives.
        activitySubCategoryBinding.circularTextView.setStrokeWidth(1);
        activitySubCategoryBinding.circularTextView.setStrokeColor("#E82533");
        activitySubCategoryBinding.circularTextView.setSolidColor("#ffffff");

        activitySubCategoryBinding.frameCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CartActivity.class));
            }
        });

        // Without a connection nothing is fetched here and the header keeps its layout text;
        // onResume, which follows onCreate, issues both requests without this check.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            cartCount();
            getSubCategory(getIntent().getStringExtra("cat_id"));
            activitySubCategoryBinding.textHeader.setText(getIntent().getStringExtra("cat_name"));
        }

        // ConstantsUtils.isEdit is a static flag read here; when it is true, the cart entry point
        // is hidden for this screen.
        if (ConstantsUtils.isEdit) {
            activitySubCategoryBinding.frameCart.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the subcategories for catId asynchronously. Retrofit on Android delivers the
     * callbacks on the main thread, so views are changed directly. Each non-empty response builds
     * a fresh adapter that replaces the previous one.
     */
    private void getSubCategory(String catId) {
        loading.show();
        ApiClient.getClient().create(ApiService.class).getSubCategory(catId).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                loading.hide();
                CategoryResponse categoryResponse = response.body();
                if (categoryResponse != null) {
                    // A null body, which Retrofit gives for non-success HTTP codes, and a null or
                    // empty list both take the hiding path.
                    if (categoryResponse.getCategoryList() != null && categoryResponse.getCategoryList().size() > 0) {
                        SubCategoryAdapter subAdapter = new SubCategoryAdapter(categoryResponse.getCategoryList());
                        activitySubCategoryBinding.recyclerSubCategory.setAdapter(subAdapter);
                    } else {
                        activitySubCategoryBinding.recyclerSubCategory.setVisibility(View.GONE);
                    }
                } else {
                    activitySubCategoryBinding.recyclerSubCategory.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                loading.hide();
                // Only transport or conversion failures reach here, and the list keeps whatever it
                // showed before.
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        cartCount();
        getSubCategory(getIntent().getStringExtra("cat_id"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Asks the server for the cart item count of the user stored under "KEY_ID". A failed call, a
     * null body or an unsuccessful result leaves the badge text as it was.
     */
    private void cartCount() {
        ApiClient.getClient().create(ApiService.class).
                getCartItemCount(Preferences.getStringPreference(getApplicationContext(), "KEY_ID")).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse countResponse = response.body();
                if (countResponse != null) {
                    if (countResponse.isSuccess()) {
                        activitySubCategoryBinding.circularTextView.setText(countResponse.getCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Binds the fetched subcategories to rows of layout_category. It is an inner class so that its
     * click handlers can read the activity's intent and call startActivity.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.CategoryHolder> {
        private final List<CategoryResponse.Category> subCategoryList;

        SubCategoryAdapter(List<CategoryResponse.Category> categoryList) {
            this.subCategoryList = categoryList;
        }

        @NonNull
        @Override
        public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
            holder.categoryNameText.setText(subCategoryList.get(holder.getAdapterPosition()).getCategoryName());
            holder.textCategoryDesc.setText(subCategoryList.get(holder.getAdapterPosition()).getCategoryDescription());
            // The row's progress bar stays visible until Picasso reports back. Both outcomes show
            // the image view, and an error puts the app logo in as a placeholder.
            try {
                Picasso.get().load(subCategoryList.get(holder.getAdapterPosition()).getCategoryImage()).into(holder.categoryImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder.categoryImage.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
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

            holder.layoutCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the parent category id unchanged, plus the tapped row's id and
                    // name. The row is looked up at click time through getAdapterPosition, so it
                    // matches the row's current place in the list.
                    startActivity(new Intent(getApplicationContext(), ProductActivity.class)
                            .putExtra("cat_id", getIntent().getStringExtra("cat_id"))
                            .putExtra("sub_cat_id", String.valueOf(subCategoryList.get(holder.getAdapterPosition()).getCategoryId()))
                            .putExtra("cat_name", String.valueOf(subCategoryList.get(holder.getAdapterPosition()).getCategoryName()))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }

        @Override
        public int getItemCount() {
            return subCategoryList.size();
        }

        /**
         * Looks up the row's views once when the row is inflated, so that each rebind reuses them
         * instead of searching again.
         */
        class CategoryHolder extends RecyclerView.ViewHolder {
            ImageView categoryImage;
            TextView categoryNameText;
            LinearLayout layoutCategory;
            ProgressBar progressBar;
            TextView textCategoryDesc;

            CategoryHolder(View itemView) {
                super(itemView);
                categoryImage = itemView.findViewById(R.id.imageCategory);
                categoryNameText = itemView.findViewById(R.id.textCategory);
                progressBar = itemView.findViewById(R.id.progress_bar);
                layoutCategory = itemView.findViewById(R.id.layoutCategory);
                textCategoryDesc = itemView.findViewById(R.id.textCategoryDesc);
            }
        }
    }


}
