/*
 * Feeds banner slides to an image slider: each page loads its image with Picasso, shows its title
 * and reacts to taps by slide type. A "product" slide requests that product's detail for the
 * stored KEY_ID user and opens ProductDetailActivity with the first product returned. An
 * "advertising" slide opens its link through ACTION_VIEW. The Context must be an Activity, because
 * each holder casts it to build the shared loading dialog, which is shown before the product
 * request and hidden in both of its callbacks.
 */
package com.velbevio.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.databinding.ContainerSliderBinding;
import com.velbevio.home.activities.ProductDetailActivity;
import com.velbevio.home.model.ProductResponse;
import com.velbevio.home.model.SliderResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderHolder> {
    private final List<SliderResponse.Slider> slider;
    private final Context contex;
    /**
     * Shared by all holders and reassigned whenever a holder is created, so it refers to the
     * dialog built by the most recent holder.
     */
    private Loading loading;
    public SliderAdapter(Context contex, List<SliderResponse.Slider> slider) {
        this.slider = slider;
        this.contex = contex;
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.container_slider, parent, false));
    }

    @Override
    public void onBindViewHolder( SliderHolder viewHolder, int position) {

        viewHolder.sliderBinding.imageSlider.setScaleType( ImageView.ScaleType.FIT_CENTER);
       try{
           // The progress bar stays until Picasso reports back and is hidden on success or error.
           // On error, or if the load call itself throws, the app logo replaces the image.
           Picasso.get().load(slider.get(position).getImage()).into( viewHolder. sliderBinding.imageSlider,
                   new Callback() {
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
       }catch (Exception e){
        e.printStackTrace();
           viewHolder.sliderBinding.progressBar.setVisibility(View.GONE);
           viewHolder.sliderBinding.imageSlider.setImageResource(R.drawable.veg_club_logo_512);
    }
        // A null title empties the text, so a reused page does not keep the previous title.
        if (slider.get(position).getTitle() != null) {
            viewHolder.sliderBinding.textSlider.setText(slider.get(position).getTitle());
        } else {
            viewHolder.sliderBinding.textSlider.setText("");
        }
        /*image on click listener*/
        viewHolder.sliderBinding.imageSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types are compared case-sensitively. A type other than "product" or
                // "advertising", an empty product id or an empty link makes the tap do nothing.
                if(slider.get(position).getType().equals("product")){
                    if(!slider.get(position).getProduct().equals(""))
                        getProductDetailApiCall(slider.get(position).getProduct());
                }else if(slider.get(position).getType().equals("advertising")){
                    if(!slider.get(position).getLink().equals("")){
                        if(slider.get(position).getLink().contains("http")){
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(slider.get(position).getLink()));
                            contex.startActivity(intent);
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://" + slider.get(position).getLink()));
                            contex.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {
        return slider.size();
    }

    class SliderHolder extends SliderViewAdapter.ViewHolder {
        ContainerSliderBinding sliderBinding;

        SliderHolder(ContainerSliderBinding sliderBinding) {
            super(sliderBinding.getRoot());
            this.sliderBinding = sliderBinding;
            // Throws ClassCastException unless the Context given to the constructor is an
            // Activity.
            loading = new Loading((Activity) contex);
        }
    }
    /**
     * Looks up one product by id for the current user and opens its detail screen when found.
     */
    private void getProductDetailApiCall(String id){
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // KEY_ID is read from Preferences at call time, so the request uses whichever user id is
        // stored at that moment.
        Call<ProductResponse> call= apiService.getProductDetail(Preferences.getStringPreference(contex,"KEY_ID"),id);
        call.enqueue(new retrofit2.Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                loading.hide();
                ProductResponse productResponse=response.body();
                // A null body, as Retrofit returns for a non-2xx reply, or an empty product list
                // only hides the dialog: nothing opens and no message appears.
                if(productResponse!=null){
                    if(productResponse.getProductList()!=null&&productResponse.getProductList().size()>0){
                            // Only the first product is passed, under the extra key "product".
                            contex.startActivity(new Intent(contex,ProductDetailActivity.class).putExtra("product", productResponse.getProductList().get(0)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                loading.hide();
                // Only transport-level failures reach here; the error toast is built on the
                // adapter's Context.
                new Toast(contex).show(contex.getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }
}
