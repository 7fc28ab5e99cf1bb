/*
 * Checks a four-digit code sent to a mobile number. When the check succeeds, the screen goes back
 * to sign-in, or, in the forgot-password flow, first asks for a new password and sends it. The
 * number and the flow type come from the Intent, are kept in fields, and are reused by the verify
 * and update calls. The activity and the number are given to the layout as binding variables, so
 * the layout can call the public methods registration() and resendOTP(mobile). A 60-second
 * countdown keeps resend disabled and starts again after each successful resend.
 */
package com.velbevio.credential.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velbevio.R;
import com.velbevio.databinding.ActivityOtpVerifyBinding;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Toast;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerifyActivity extends AppCompatActivity {

    private ActivityOtpVerifyBinding otpBinding;
    private Toast toast;
    private Loading loading;
    /**
     * Sent to the server with the code. After a successful verification it is compared with
     * R.string.type_forgot to choose the next step.
     */
    private String type;
    private String mobile;
    /**
     * Set by newPassword() and dismissed by updatePassword() once the update succeeds.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otpBinding = DataBindingUtil.setContentView(this, R.layout.activity_otp_verify);
        toast = new Toast(this);
        loading = new Loading(this);

        type = getIntent().getStringExtra("type");
        mobile = getIntent().getStringExtra("mobile_number");
        // The number can arrive under either of two extra keys. "mobile_number" is used when both
        // are present, and mobile stays null when neither is.
        if (mobile == null) {
            mobile = getIntent().getStringExtra("number");
        }

        otpBinding.setOtpBinding(this);
        otpBinding.setMobile(mobile);
        otpBinding.textMobile.setText(mobile);

        otpBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started on creation, so resend stays locked for the first 60 seconds.
        startTimer();
    }

    private void startTimer() {
        otpBinding.textReSend.setEnabled(false);
        // Counts down 60 s in 1 s ticks, and each tick shows the whole seconds left; for example,
        // 42500 ms left gives 42 and the text "00:42".
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                otpBinding.textTime.setText(String.format(Locale.getDefault(), "00:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the time and enabling resend happen together, so resend becomes
                // available only when the countdown ends.
                otpBinding.textTime.setText("");
                otpBinding.textReSend.setEnabled(true);
            }
        }.start();
    }

    /**
     * Only a successful reply restarts the countdown, so after an error reply resend stays
     * enabled.
     */
    public void resendOTP(String mobile) {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.resendOTP(mobile);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                // Retrofit gives a null body for a non-2xx reply or an empty body, and both cases
                // show the generic server-error toast.
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        startTimer();
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Checks the boxes in order and marks only the first empty one. The code is their texts joined
     * left to right, so "1", "2", "3", "4" gives "1234".
     */
    public void registration() {
        if (otpBinding.c1.getText().toString().isEmpty()) {
            otpBinding.c1.setError("Required");
        } else if (otpBinding.c2.getText().toString().isEmpty()) {
            otpBinding.c2.setError("Required");
        } else if (otpBinding.c3.getText().toString().isEmpty()) {
            otpBinding.c3.setError("Required");
        } else if (otpBinding.c4.getText().toString().isEmpty()) {
            otpBinding.c4.setError("Required");
        } else {
            String otp = otpBinding.c1.getText().toString()
                    .concat(otpBinding.c2.getText().toString())
                    .concat(otpBinding.c3.getText().toString())
                    .concat(otpBinding.c4.getText().toString());
            verifyOtp(otp);
        }
    }

    /**
     * Sends the number and type taken from the Intent along with the code.
     */
    private void verifyOtp(String otp) {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.verifyOtp(mobile, otp, type);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        // Calling equals on the resource string, not on type, avoids a
                        // NullPointerException when type is null. The return keeps this activity
                        // open for the password dialog.
                        if (getString(R.string.type_forgot).equals(type)) {
                            newPassword();
                            return;
                        }
                        // With CLEAR_TOP, if CredentialActivity is already in the back stack, the
                        // activities above it are removed. finish() then closes this screen as
                        // well.
                        startActivity(new Intent(OtpVerifyActivity.this, CredentialActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Before sending, the dialog only checks that the password is not empty. It stays open until
     * updatePassword succeeds.
     */
    private void newPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.update_password, null);
        builder.setView(view);
        final EditText editPassword = view.findViewById(R.id.editPassword);
        alertDialog = builder.create();
        alertDialog.show();

        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editPassword.getText().toString().isEmpty()) {
                    editPassword.setError("Required");
                } else {
                    // Each tap of Submit with a non-empty password sends a separate request.
                    updatePassword(editPassword.getText().toString());
                }
            }
        });
    }

    /**
     * Identifies the account by the mobile number this screen received, with no other credential
     * passed.
     */
    private void updatePassword(String password) {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.updatePassword(mobile, password);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommonResponse> call, @NotNull Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        // The dialog is dismissed before the activity finishes, so it does not
                        // outlive its window.
                        alertDialog.dismiss();
                        startActivity(new Intent(OtpVerifyActivity.this, CredentialActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(@NotNull Call<CommonResponse> call, @NotNull Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }
}
