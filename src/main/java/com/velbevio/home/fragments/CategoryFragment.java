/*
 * Shows the category list. When its view is created and a connection is available, it requests all
 * categories and fills a RecyclerView through the inner CategoryAdapter. The list is hidden when
 * the response is empty or has no body. Tapping a category opens SubCategoryActivity when it has
 * sub-categories and ProductActivity otherwise, passing both screens the category id as a string
 * and its name. Loading and Toast are created in onCreateView before the request, and the
 * request's callbacks use them to hide the dialog and report failures.
 */
package com.velbevio.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.databinding.FragmentProductBinding;
import com.velbevio.home.activities.ProductActivity;
import com.velbevio.home.activities.SubCategoryActivity;
import com.velbevio.home.model.CategoryResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {
    private FragmentProductBinding fragmentProductBinding;
    private Loading loading;
    private Toast toast;
    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentProductBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false);
        // Both helpers must exist before getCategory runs, since its callbacks hide the dialog and
        // may show the toast.
        toast=new Toast(getActivity());
        loading=new Loading(getActivity());
        // Offline, no request is sent, no message is shown and the list keeps the visibility it
        // has in the layout.
        if(getActivity()!=null) {
            if (CommonUtils.isInternetConnected(getActivity())) {
                getCategory();

            }
        }

        return fragmentProductBinding.getRoot();
    }
    /**
     * Binds category rows and routes taps. It is an inner class so its click handler can call the
     * fragment's startActivity and getActivity.
     */
    public class CategoryAdapter extends RecyclerView.Adapter< CategoryAdapter.CategoryHolder>{
        private final List<CategoryResponse.Category> categoryList;

        CategoryAdapter(List<CategoryResponse.Category> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public  CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new  CategoryAdapter.CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category, parent, false));
        }

        @Override
        public void onBindViewHolder(final CategoryAdapter.CategoryHolder holder, int position) {
            // The holder's current adapter position is read on each access instead of the bound
            // position argument.
            holder.categoryNameText.setText(categoryList.get(holder.getAdapterPosition()).getCategoryName());
            holder.textCategoryDesc.setText(categoryList.get(holder.getAdapterPosition()).getCategoryDescription());
            // The progress bar stays visible until Picasso reports back. On error, or if the load
            // call itself throws, the app logo is shown instead.
            try {
                Picasso.get().load(categoryList.get(holder.getAdapterPosition()).getCategoryImage()).into(holder.categoryImage,

                        new com.squareup.picasso.Callback() {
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
                    // Only an isSub of exactly 1 leads to sub-categories; any other value goes
                    // straight to products. The id is sent as a String, so id 12 arrives as "12"
                    // in either screen.
                    if(categoryList.get(holder.getAdapterPosition()).getIsSub() == 1) {
                            startActivity(new Intent(getActivity(), SubCategoryActivity.class).putExtra("cat_id", String.valueOf(categoryList.get(holder.getAdapterPosition()).getCategoryId())).putExtra("cat_name", categoryList.get(holder.getAdapterPosition()).getCategoryName()));
                    }else{
                        startActivity(new Intent(getActivity(), ProductActivity.class).putExtra("cat_id", String.valueOf(categoryList.get(holder.getAdapterPosition()).getCategoryId())).putExtra("cat_name", categoryList.get(holder.getAdapterPosition()).getCategoryName()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        /**
         * Caches the row's views from layout_category, looked up once when the row is inflated.
         */
        class CategoryHolder extends RecyclerView.ViewHolder {
            ImageView categoryImage;
            TextView categoryNameText;
            ProgressBar progressBar;
            LinearLayout layoutCategory;
            TextView textCategoryDesc;
            CategoryHolder(View itemView) {
                super(itemView);
                categoryImage = itemView.findViewById(R.id.imageCategory);
                categoryNameText = itemView.findViewById(R.id.textCategory);
                progressBar = itemView.findViewById(R.id.progress_bar);
                layoutCategory = itemView.findViewById(R.id.layoutCategory);
                textCategoryDesc=itemView.findViewById(R.id.textCategoryDesc);
            }
        }
    }
    /**
     * Fetches every category in one request that carries no user id. Retrofit delivers the result
     * on the main thread, so the callbacks can touch views directly.
     */
    private void getCategory(){
        loading.show();
        ApiService apiService=ApiClient.getClient().create(ApiService.class);
        Call<CategoryResponse> call=apiService.getCategory();
        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // Hidden first, so the dialog closes whatever the body holds.
                loading.hide();
                CategoryResponse categoryResponse=response.body();
                // A null body or an empty list hides the RecyclerView; no empty-state view or
                // message is shown.
                if(categoryResponse!=null){
                    if(categoryResponse.getCategoryList()!=null&&categoryResponse.getCategoryList().size()>0){
                        CategoryAdapter categoryAdapter =new CategoryAdapter(categoryResponse.getCategoryList());
                        // Each successful response sets a new adapter, replacing any earlier one.
                        fragmentProductBinding.recyclerCategory.setAdapter(categoryAdapter);
                        fragmentProductBinding.recyclerCategory.setVisibility(View.VISIBLE);
                    }else{
                        fragmentProductBinding.recyclerCategory.setVisibility(View.GONE);
                    }
                }else {
                    fragmentProductBinding.recyclerCategory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                loading.hide();
                // getString needs the fragment to be attached, so a failure that arrives after the
                // fragment is detached shows nothing.
                if(getActivity()!=null){
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp,"Red");
                }
            }
        });
    }
}
