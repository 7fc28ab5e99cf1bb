/*
 * Shows the about-us screen. On creation it binds the layout and wires up the back button. If the
 * device is online, it fetches the content from the server and renders it as HTML in the text
 * view; offline, it shows a no-internet dialog and makes no request.
 */
package com.velbevio.home.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velbevio.R;
import com.velbevio.databinding.ActivityAboutUsBinding;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsActivity extends AppCompatActivity {

    Loading loading;

    ActivityAboutUsBinding aboutUsBinding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aboutUsBinding= DataBindingUtil.setContentView(this,R.layout.activity_about_us);
        setContentView(aboutUsBinding.getRoot());


        loading=new Loading(this);




        aboutUsBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
        public void onClick(View v) {
            onBackPressed();
            }
        });

        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            AboutUs();

        } else {
            CommonUtils.NoInternetDialog(AboutUsActivity.this);
        }
    }

    private void AboutUs(){

        // The loading indicator is shown before the request and hidden in both callbacks, so it
        // goes away on success and on failure alike.
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.getAboutUs();
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse resp = response.body();
                loading.hide();
                // Retrofit gives a null body for a non-successful response, in which case the text
                // view is left unchanged.
                if (resp != null) {

                    // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from
                    // API 24, so older devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        aboutUsBinding.text.setText(Html.fromHtml(resp.getContent(),Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        aboutUsBinding.text.setText(Html.fromHtml(resp.getContent()));
                    }
                }

            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
