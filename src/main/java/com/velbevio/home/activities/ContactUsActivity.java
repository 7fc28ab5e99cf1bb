/*
 * Shows the support phone number and email fetched from the server. onCreate checks for a
 * connection first and either calls getContact or shows the no-internet dialog. getContact shows
 * the loader, sends the request, and on a response fills both fields from the first entry in the
 * returned list.
 */
package com.velbevio.home.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velbevio.R;
import com.velbevio.databinding.ActivityContactUsBinding;
import com.velbevio.home.model.ContactUsResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {
    ActivityContactUsBinding contactUsBinding;
    Toast toast;
    Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUsBinding = DataBindingUtil.setContentView(ContactUsActivity.this, R.layout.activity_contact_us);
        setContentView(contactUsBinding.getRoot());
        toast = new Toast(ContactUsActivity.this);
        loading = new Loading(ContactUsActivity.this);

        contactUsBinding.imageBack.setOnClickListener(v -> onBackPressed());

        // Without a connection no request is made, and the fields keep their layout text behind
        // the dialog.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            getContact();
        } else {
            CommonUtils.NoInternetDialog(ContactUsActivity.this);
        }
    }

    private void getContact() {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getContactUs().enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContactUsResponse> call, @NonNull Response<ContactUsResponse> response) {
                ContactUsResponse contactUsResponse = response.body();
                loading.hide();
                if (contactUsResponse != null) {
                    // Only the first entry is used. An empty list leaves both fields as laid out
                    // and shows no message.
                    if (contactUsResponse.getContactUsList().size() > 0) {

                        contactUsBinding.textCall.setText(contactUsResponse.getContactUsList().get(0).getMobile());
                        contactUsBinding.textEmail.setText(contactUsResponse.getContactUsList().get(0).getEmail());
                    }
                } else {
                    // Retrofit gives a null body for an unsuccessful HTTP response, so such
                    // responses end here with the generic error.
                    toast.show(getResources().getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactUsResponse> call, @NonNull Throwable t) {
                // Network or parsing failures hide the loader and show the same generic error.
                loading.hide();
                toast.show(getResources().getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Only delegates to the default back handling, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
