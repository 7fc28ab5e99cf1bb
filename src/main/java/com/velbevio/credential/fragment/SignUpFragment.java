/*
 * Sign-up tab: when its view is created, it loads the area list into a spinner if the device is
 * connected. signUp checks the form in a fixed order, builds a field map and sends it to register,
 * and a success opens OtpVerifyActivity with the registration type and the mobile number.
 * arrayList is shared by getArea and signUp, and index 0 holds a "Select Area" placeholder. A
 * spinner position therefore equals its arrayList index, and position 0 means no area has been
 * chosen.
 */
package com.velbevio.credential.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velbevio.R;
import com.velbevio.credential.activities.OtpVerifyActivity;
import com.velbevio.databinding.FragmentSignUpBinding;
import com.velbevio.home.model.AreaResponse;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Toast;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends Fragment {

    private FragmentSignUpBinding signUpBinding;
    /**
     * Backs the spinner adapter: index 0 is the placeholder with area id 0, and the server's areas
     * follow from index 1.
     */
    private ArrayList<AreaResponse.Area> arrayList = new ArrayList<>();
    private Toast toast;
    private Loading loading;

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        signUpBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);
        toast = new Toast(getActivity());
        loading = new Loading(getActivity());
        // Gives the layout this fragment as its binding variable, so the layout can reach signUp.
        signUpBinding.setSignUpBinding(this);
        signUpBinding.signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the sign-in tab (index 0) and attaches a new mediator with the same
                // labels as the sign-in tab uses.
                ConstantsUtils.viewPagerSignInSignUp.setCurrentItem(0);
                new TabLayoutMediator(ConstantsUtils.TabSignInSignUp, ConstantsUtils.viewPagerSignInSignUp, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        if (position == 0) {
                            tab.setText("Sign In");
                        } else {
                            tab.setText("Sign Up");
                        }
                    }
                }).attach();
            }
        });

        // Areas are fetched only when the fragment is attached and connected; otherwise the
        // spinner stays empty, its position reads -1, and signUp stops at the area check.
        if (getActivity() != null && CommonUtils.isInternetConnected(getActivity())) {
            getArea();
        }

        return signUpBinding.getRoot();
    }


    /**
     * Checks the rules in order, and only the first failure is reported: names, WhatsApp number,
     * mobile, area, password, then confirmation; email and referral code are sent as typed, with
     * no check.
     */
    public void signUp() {
        if (signUpBinding.editFirstName != null && signUpBinding.editLastName != null && signUpBinding.editEmail != null
                && signUpBinding.editMobile != null && signUpBinding.editPassword != null && signUpBinding.editPasswordConfirm != null) {
            if (signUpBinding.editFirstName.getText().toString().isEmpty()) {
                signUpBinding.editFirstName.setError("Required");
            } else if (signUpBinding.editLastName.getText().toString().isEmpty()) {
                signUpBinding.editLastName.setError("Required");
            } else if(signUpBinding.editMobileWhatsApp.getText().toString().isEmpty()){
                signUpBinding.editMobileWhatsApp.setError("Required");
            }
            else if (signUpBinding.editMobileWhatsApp.getText().toString().length() != 10) {
                signUpBinding.editMobileWhatsApp.setError("Enter valid mobile");
            }
            else if (signUpBinding.editMobile.getText().toString().isEmpty()) {
                signUpBinding.editMobile.setError("Required");
            } else if (signUpBinding.editMobile.getText().toString().length() != 10) {
                signUpBinding.editMobile.setError("Enter valid mobile");
            }
            else if (signUpBinding.spinnerArea.getSelectedItemPosition() <= 0) {
                toast.show("select area", R.drawable.ic_my_location_black_24dp, "Red");
            }
            else if (signUpBinding.editPassword.getText().toString().isEmpty()) {
                signUpBinding.editPassword.setError("Required");
            } else if (signUpBinding.editPasswordConfirm.getText().toString().isEmpty()) {
                signUpBinding.editPasswordConfirm.setError("Required");
            } else if (!signUpBinding.editPassword.getText().toString().equals(signUpBinding.editPasswordConfirm.getText().toString())) {
                signUpBinding.editPasswordConfirm.setError("Password & Confirm Password Not  Match");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", signUpBinding.editMobile.getText().toString());
                params.put("whatsapp_number", signUpBinding.editMobileWhatsApp.getText().toString());
                params.put("password", signUpBinding.editPassword.getText().toString());
                params.put("first_name", signUpBinding.editFirstName.getText().toString());
                params.put("last_name", signUpBinding.editLastName.getText().toString());
                params.put("email", signUpBinding.editEmail.getText().toString());
                // Looks up the area id by spinner position: position 2 gives arrayList.get(2), the
                // second server area, because index 0 is the placeholder.
                params.put("area", String.valueOf(arrayList.get(signUpBinding.spinnerArea.getSelectedItemPosition()).getAreaId()));
                params.put("referal_code", signUpBinding.editreferal.getText().toString());
                // sector is always sent as an empty string.
                params.put("sector", "");
                registration(params);
            }
        }
    }

    /**
     * Shows the loader and sends the map to register; each callback hides the loader only if the
     * fragment is still attached.
     */
    private void registration(HashMap<String, String> params) {
        loading.show();
        // call your api service using Retrofit library
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.register(params);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {
                if (getActivity() == null) {
                    return;
                }
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        if (commonResponse.isSuccess()) {
                            // The OTP screen gets the mobile number read from the field when the
                            // response arrives, not the value stored in params.
                            startActivity(new Intent(getActivity(), OtpVerifyActivity.class)
                                    .putExtra("type", getString(R.string.type_registration))
                                    .putExtra("mobile_number", signUpBinding.editMobile.getText().toString()));
                        }
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    // A null body, such as a non-2xx response, shows the generic registration
                    // error string.
                    toast.show(getString(R.string.registration_error_message), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Fetches the areas and fills the spinner; the loader stays up until a callback hides it.
     */
    private void getArea() {
        loading.show();
        // call your api service using Retrofit library
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<AreaResponse> call = apiService.getArea();
        call.enqueue(new Callback<AreaResponse>() {
            @Override
            public void onResponse(@NotNull Call<AreaResponse> call, @NotNull Response<AreaResponse> response) {
                if (getActivity() == null) {
                    return;
                }
                loading.hide();
                AreaResponse areaResponse = response.body();
                // The list is replaced only when a non-empty area list arrives; clearing first
                // keeps a second load from adding another placeholder. A null or empty result
                // shows "Area not found" and keeps the current list.
                if (areaResponse != null && areaResponse.getAreaList() != null && areaResponse.getAreaList().size() > 0) {
                    arrayList.clear();
                    AreaResponse areaResponse1 = new AreaResponse();
                    // Area is an inner class, so it needs an enclosing AreaResponse instance; a
                    // new one is created just to build the placeholder.
                    AreaResponse.Area area = areaResponse1.new Area();
                    area.setAreaId(0);
                    area.setAreaName("Select Area");
                    arrayList.add(area);
                    arrayList.addAll(areaResponse.getAreaList());
                    // ArrayAdapter shows each item by its toString(), so the spinner text comes
                    // from Area's toString.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.support_simple_spinner_dropdown_item, arrayList);
                    signUpBinding.spinnerArea.setAdapter(arrayAdapter);
                } else {
                    toast.show("Area not found", R.drawable.ic_location_on_white_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NotNull Call<AreaResponse> call, @NotNull Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }
}
