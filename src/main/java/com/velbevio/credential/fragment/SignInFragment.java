/*
 * Sign-in tab of a sign-in/sign-up pager. It checks a 10-digit mobile number and a password from
 * data-bound fields, then sends them with the installed app's version name to a login endpoint. On
 * success it stores the returned profile in Preferences, opens MainActivity in a fresh task and
 * registers the device's Firebase token for the user. A separate dialog collects a mobile number
 * for password recovery, calls the OTP endpoint and moves on to OtpVerifyActivity. The public
 * methods signIn and forgotPassword are not called within this class; the layout receives the
 * fragment through setSignInBinding. The toast and loading helpers built in onCreateView are
 * shared by every callback, so no network method may run before the view exists.
 */
package com.velbevio.credential.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.velbevio.R;
import com.velbevio.credential.activities.OtpVerifyActivity;
import com.velbevio.credential.model.SignInResponse;
import com.velbevio.databinding.FragmentSignInBinding;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends Fragment {

    /**
     * Data-binding object for the layout; signIn and signInAPI read editMobile and editPassword
     * from it, so both need onCreateView to have run first.
     */
    private FragmentSignInBinding signInBinding;
    private Toast toast;
    private Loading loading;
    /**
     * Holds the password-recovery dialog so that both its back button and the success path of
     * forgotPasswordAPI can dismiss it; each call to forgotPassword replaces it with a new dialog.
     */
    private AlertDialog alertDialog;

    public SignInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        signInBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        // Hands this fragment to the layout's binding variable, which gives the layout access to
        // signIn and forgotPassword.
        signInBinding.setSignInBinding(this);
        // These are the app's own Toast and Loading helpers, built on the host activity; every API
        // callback below depends on them.
        toast = new Toast(getActivity());
        loading = new Loading(getActivity());

        signInBinding.signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the shared pager from this tab (index 0) to the sign-up tab (index 1); the
                // pager and the TabLayout are static fields held in ConstantsUtils.
                ConstantsUtils.viewPagerSignInSignUp.setCurrentItem(1);
                // Each click attaches a new mediator that relabels the tabs: position 0 gets "Sign
                // In" and any other position gets "Sign Up"; the argument true is the mediator's
                // autoRefresh flag.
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
        return signInBinding.getRoot();
    }

    /**
     * Shows a dialog built from R.layout.forgot_password: submit checks the number and passes it
     * to forgotPasswordAPI, and back closes the dialog; nothing happens while the fragment has no
     * activity.
     */
    public void forgotPassword() {
        if (getActivity() != null) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            // The view is inflated with a null parent because the dialog supplies the window,
            // which is why the lint warning is suppressed.
            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.forgot_password, null);
            builder.setView(view);
            final EditText editMobile = view.findViewById(R.id.editMobile);
            ImageView imageBack = view.findViewById(R.id.back);
            TextView buttonSubmit = view.findViewById(R.id.btnSubmit);
            alertDialog = builder.create();
            alertDialog.show();

            imageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same rules as sign-in: empty input gets "Required" and any length
                    // other than 10 gets "Enter valid mobile"; "98765" (5 characters) is rejected
                    // and "9876543210" passes, because only the character count is checked.
                    if (editMobile.getText() != null) {
                        if (editMobile.getText().toString().isEmpty()) {
                            editMobile.setError("Required");
                        } else if (Objects.requireNonNull(editMobile.getText()).toString().length() != 10) {
                            editMobile.setError("Enter valid mobile");
                        } else {
                            String mobile = editMobile.getText().toString();
                            forgotPasswordAPI(mobile);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the number to the resendOTP endpoint; while the request is pending, the activity
     * window is made untouchable and the loader is shown, and each callback clears the flag and
     * hides the loader.
     */
    private void forgotPasswordAPI(final String number) {
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loading.show();
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<CommonResponse> call = apiService.resendOTP(number);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {
                    // Skips all UI work once the fragment has left its activity, because getString
                    // and startActivity throw when the fragment is detached.
                    if (getActivity() == null) {
                        return;
                    }
                    Objects.requireNonNull(SignInFragment.this.getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    loading.hide();
                    CommonResponse commonResponse = response.body();
                    if (commonResponse != null) {
                        // Icon and colour follow isSuccess: a check icon with "Green" on success,
                        // an error icon with "Red" otherwise, and the server's message as the text
                        // in both cases.
                        toast.show(commonResponse.getMessage(), commonResponse.isSuccess() ? R.drawable.ic_check_circle_black_24dp : R.drawable.ic_error_outline_black_24dp, commonResponse.isSuccess() ? "Green" : "Red");
                        if (commonResponse.isSuccess()) {
                            // Passes the number under both "number" and "mobile_number" and sets
                            // the type to the forgot-password string resource; the dialog is
                            // closed only on this success path.
                            startActivity(new Intent(getActivity(), OtpVerifyActivity.class)
                                    .putExtra("number", number)
                                    .putExtra("type", getString(R.string.type_forgot))
                                    .putExtra("mobile_number", number));
                            alertDialog.dismiss();
                        }
                    } else {
                        // Retrofit gives a null body for a non-2xx response, so this path shows
                        // the generic recovery-failure text.
                        toast.show(getString(R.string.forgot_password_failed), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                }

                @Override
                public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    Objects.requireNonNull(SignInFragment.this.getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    loading.hide();
                    toast.show(getString(R.string.forgot_password_failed), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            });
        }
    }

    /**
     * Checks the rules in this order: mobile empty, mobile length not 10, password empty; only the
     * first failing rule sets an error, so an empty mobile with an empty password marks only the
     * mobile field. If every rule passes, the method reads the version name and calls signInAPI.
     */
    public void signIn() {
        if (signInBinding.editMobile != null && signInBinding.editPassword != null) {
            if (signInBinding.editMobile.getText().toString().isEmpty()) {
                signInBinding.editMobile.setError("Required");
            } else if (signInBinding.editMobile.getText().toString().length() != 10) {
                signInBinding.editMobile.setError("Enter valid mobile");
            } else if (signInBinding.editPassword.getText().toString().isEmpty()) {
                signInBinding.editPassword.setError("Required");
            } else {
                if (getActivity() != null) {
                    String versionName = "";
                    try {
                        // Looks up the fixed package name "com.velbevio"; if it is not found, the
                        // exception is printed and versionName stays the empty string that is
                        // sent.
                        versionName = getActivity().getPackageManager().getPackageInfo("com.velbevio", 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    signInAPI(versionName);
                }
            }
        }
    }

    /**
     * Reads the mobile and password from the binding again at call time and sends them with the
     * version to checkLogin; the loader stays up until a callback hides it.
     */
    private void signInAPI(String versionName) {
        if (getActivity() != null) {
            loading.show();
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<SignInResponse> call = apiService.checkLogin(signInBinding.editMobile.getText().toString(),
                    signInBinding.editPassword.getText().toString(),
                    versionName);
            call.enqueue(new Callback<SignInResponse>() {
                @Override
                public void onResponse(@NotNull Call<SignInResponse> call, @NotNull Response<SignInResponse> response) {
                    // Returns before any UI or Preferences work if the fragment has been detached
                    // while the request was running.
                    if (getActivity() == null) {
                        return;
                    }
                    SignInResponse signInResponse = response.body();
                    if (signInResponse != null) {
                        if (signInResponse.isSuccess()) {
                            toast.show(signInResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                            // The profile is written to Preferences under fixed keys; the numeric
                            // user id is stored as its string form.
                            Preferences.setStringPreference(Objects.requireNonNull(getActivity()), "KEY_ID", String.valueOf(signInResponse.getUserId()));
                            Preferences.setBooleanPreference(getActivity(), "KEY_IS_LOGIN", true);
                            Preferences.setStringPreference(getActivity(), "FIRST_NAME", signInResponse.getFirstName());
                            Preferences.setStringPreference(getActivity(), "LAST_NAME", signInResponse.getLastName());
                            // FULL_NAME is the first and last name joined by one space: first "X"
                            // and last "Y" give "X Y".
                            Preferences.setStringPreference(getActivity(), "FULL_NAME", signInResponse.getFirstName().concat(" ").concat(signInResponse.getLastName()));
                            Preferences.setStringPreference(getActivity(), "MOBILE", signInResponse.getMobile());
                            Preferences.setStringPreference(getActivity(), "KEY_EMAIl", signInResponse.getEmail());
                            Preferences.setStringPreference(getActivity(), "MOBILE1", signInResponse.getU_whatsapp_number());
                            Preferences.setStringPreference(getActivity(), "AMOUNT", signInResponse.getAmount());
                            Preferences.setStringPreference(getActivity(), "REFER", signInResponse.getReferal_code());
                            Preferences.setStringPreference(getActivity(), "MINIMUM_AMOUNT", signInResponse.getMinimum_amount());
                            Preferences.setStringPreference(getActivity(), "DELIVERY_CHARGE", signInResponse.getDelivery_charge());
                            // KEY_AREA and KEY_AREA_ID are both written only when the area name is
                            // non-null and non-empty; otherwise neither key is written.
                            if (signInResponse.getAreaName() != null && !signInResponse.getAreaName().isEmpty()) {
                                Preferences.setStringPreference(getActivity(), "KEY_AREA", signInResponse.getAreaName());
                                Preferences.setStringPreference(getActivity(), "KEY_AREA_ID", signInResponse.getAreaId());
                            }
                            loading.hide();
                            // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a
                            // new task and clears the current task; finish then also ends the host
                            // activity.
                            startActivity(new Intent(getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            getActivity().finish();

                            // Token registration starts after navigation, using its own map with
                            // user_id; if the cached ConstantsUtils.FIREBASE_TOKEN is null or
                            // empty, the token is fetched from FirebaseInstanceId in the
                            // background and sent in onSuccess, and otherwise the cached token is
                            // sent at once.
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("user_id", String.valueOf(signInResponse.getUserId()));
                            if (ConstantsUtils.FIREBASE_TOKEN == null || ConstantsUtils.FIREBASE_TOKEN.isEmpty()) {
                                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                    @Override
                                    public void onSuccess(InstanceIdResult instanceIdResult) {
                                        params.put("token", instanceIdResult.getToken());
                                        updateToken(params);
                                    }
                                });
                            } else {
                                params.put("token", ConstantsUtils.FIREBASE_TOKEN);
                                updateToken(params);
                            }

                        } else {
                            // A response with isSuccess false shows the server's message in red
                            // and keeps the user on this screen.
                            toast.show(signInResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                            loading.hide();
                        }
                    } else {
                        // A null body falls back to the generic login error string.
                        loading.hide();
                        toast.show(getString(R.string.login_error_message), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SignInResponse> call, @NotNull Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    loading.hide();
                    toast.show(getString(R.string.login_error_message), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            });
        }
    }

    /**
     * Sends the user_id and token map to updateDeviceToken; the response only hides the loader,
     * and its content is not inspected.
     */
    private void updateToken(HashMap<String, String> params) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.updateDeviceToken(params);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {
                loading.hide();
            }

            @Override
            public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {

            }
        });
    }
}
