/*
 * Shows the signed-in user's profile, read from saved preferences, and lets them edit their names,
 * WhatsApp number and area, change their password, share a referral message and see their wallet
 * balance. onCreateView fills the fields from preferences and, when online, starts the area and
 * wallet requests, then wires the buttons. Validated clicks build a form map and pass it to
 * updateProfile or updatePassword, whose callbacks hide the shared loading dialog, show a toast
 * and, for the profile, write the new values back to preferences. The area list in arrayList and
 * the spinner share indexes, so a spinner position is used directly as a list index.
 */
package com.velbevio.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velbevio.R;
import com.velbevio.databinding.FragmentMyProfileBinding;
import com.velbevio.home.activities.WalletHistoryActivity;
import com.velbevio.home.model.AreaResponse;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.MessageDialog;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose network calls all run asynchronously through Retrofit callbacks on the shared
 * ApiClient, so each callback checks getActivity() before touching preferences or resources that
 * need an attached context.
 */
public class MyProfileFragment extends Fragment {

    /**
     * Binding for the inflated layout; set once in onCreateView and reused by every listener and
     * callback.
     */
    private FragmentMyProfileBinding fragmentMyProfileBinding;
    /**
     * Area entries backing the spinner; index 0 is always the "Select Area" placeholder once
     * getArea has filled it, so spinner position i maps to arrayList.get(i).
     */
    private ArrayList<AreaResponse.Area> arrayList = new ArrayList<>();
    /**
     * One loading dialog shared by all requests; any callback hides it, so when area and wallet
     * are fetched together the first answer to arrive hides it.
     */
    private Loading loading;
    private Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, fills the fields from saved preferences, starts the online-only fetches
     * and attaches every click listener before returning the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentMyProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);

        // Toast and Loading are created here rather than in onCreate because they are built from
        // the activity and are used by the listeners and callbacks set up below.
        toast = new Toast(getActivity());
        loading = new Loading(getActivity());

        // Objects.requireNonNull throws right away if the fragment is not attached; the later
        // getActivity() calls in this block rely on this check.
        fragmentMyProfileBinding.firstName.setText(Preferences.getStringPreference(Objects.requireNonNull(getActivity()), "FIRST_NAME"));
        fragmentMyProfileBinding.lastName.setText(Preferences.getStringPreference(getActivity(), "LAST_NAME"));
        // The key "KEY_EMAIl" must match the key written in updateProfile character for character,
        // or the edited email would not show here next time.
        fragmentMyProfileBinding.email.setText(Preferences.getStringPreference(getActivity(), "KEY_EMAIl"));
        fragmentMyProfileBinding.mobile.setText(Preferences.getStringPreference(getActivity(), "MOBILE"));
        // The WhatsApp field reads "MOBILE1", the same key updateProfile writes, while the plain
        // mobile field reads "MOBILE" and is sent unchanged.
        fragmentMyProfileBinding.whatsAppMobile.setText(Preferences.getStringPreference(getActivity(), "MOBILE1"));

        // Area and wallet are fetched only when attached and online. When offline the spinner
        // stays without an adapter (no selection, position -1) until the view is recreated.
        if (getActivity() != null && CommonUtils.isInternetConnected(getActivity())) {
            getArea();
            getWallet();
        }

        fragmentMyProfileBinding.layoutRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSharingMSG();
            }
        });

        fragmentMyProfileBinding.layoutRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recharge tile only shows an informational dialog and a toast; no wallet
                // request is made from here.
                new MessageDialog(getActivity()).show(getActivity(), "Coming Soon",
                        "From Mobile Recharge is coming soon.\nPlease contact 5550100100 for balance recharge", "no");
                toast.show("Coming soon", R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });

        fragmentMyProfileBinding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, so only one field shows an
                // error per click.
                if (getActivity() != null) {
                    if (CommonUtils.isInternetConnected(getActivity())) {
                        if (Objects.requireNonNull(fragmentMyProfileBinding.firstName.getText()).toString().isEmpty()) {
                            fragmentMyProfileBinding.firstName.setError("Required");
                        } else if (Objects.requireNonNull(fragmentMyProfileBinding.lastName.getText()).toString().isEmpty()) {
                            fragmentMyProfileBinding.lastName.setError("Required");
                        } else if (Objects.requireNonNull(fragmentMyProfileBinding.whatsAppMobile.getText()).toString().isEmpty()) {
                            fragmentMyProfileBinding.whatsAppMobile.setError("Required");
                        } else if (fragmentMyProfileBinding.whatsAppMobile.getText().toString().length() != 10) {
                            fragmentMyProfileBinding.whatsAppMobile.setError("Enter valid mobile");
                        } else if (fragmentMyProfileBinding.spinnerArea.getSelectedItemPosition() <= 0) {
                            toast.show("select area", R.drawable.ic_my_location_black_24dp, "Red");

                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("user_id", Preferences.getStringPreference(getActivity(), "KEY_ID"));
                            hashMap.put("first_name", fragmentMyProfileBinding.firstName.getText().toString());
                            hashMap.put("last_name", fragmentMyProfileBinding.lastName.getText().toString());
                            hashMap.put("mobile", Objects.requireNonNull(fragmentMyProfileBinding.mobile.getText()).toString());
                            hashMap.put("email", fragmentMyProfileBinding.email.getText().toString());
                            hashMap.put("whatsapp_number", fragmentMyProfileBinding.whatsAppMobile.getText().toString());
                            // Sends the id of the area at the selected spinner position; valid
                            // only because the adapter was built on this same arrayList.
                            hashMap.put("area", String.valueOf(arrayList.get(fragmentMyProfileBinding.spinnerArea.getSelectedItemPosition()).getAreaId()));

                            // The text values are passed again separately so the success callback
                            // can save exactly what was sent into preferences.
                            updateProfile(hashMap,
                                    fragmentMyProfileBinding.firstName.getText().toString(),
                                    fragmentMyProfileBinding.lastName.getText().toString(),
                                    fragmentMyProfileBinding.email.getText().toString(),
                                    fragmentMyProfileBinding.whatsAppMobile.getText().toString());
                        }
                    } else {
                        toast.show(getString(R.string.no_internet_connection), R.drawable.ic_error_outline_black_24dp, "Red");

                    }
                }
            }
        });

        fragmentMyProfileBinding.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    if (CommonUtils.isInternetConnected(getActivity())) {
                        if (Objects.requireNonNull(fragmentMyProfileBinding.oldPassword.getText()).toString().isEmpty()) {
                            fragmentMyProfileBinding.oldPassword.setError("Required");
                        } else if (Objects.requireNonNull(fragmentMyProfileBinding.newPassword.getText()).toString().isEmpty()) {
                            fragmentMyProfileBinding.newPassword.setError("Required");
                        } else if (Objects.requireNonNull(fragmentMyProfileBinding.confirmNewPassword.getText()).toString().isEmpty()) {
                            fragmentMyProfileBinding.confirmNewPassword.setError("Required");
                        } else if (Objects.requireNonNull(!fragmentMyProfileBinding.newPassword.getText().toString().equals(fragmentMyProfileBinding.confirmNewPassword.getText().toString()))) {
                            fragmentMyProfileBinding.confirmNewPassword.setError("New password and confirm new password must be same.");

                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("user_id", Preferences.getStringPreference(getActivity(), "KEY_ID"));
                            hashMap.put("old_pass", fragmentMyProfileBinding.oldPassword.getText().toString());
                            hashMap.put("new_pass", fragmentMyProfileBinding.newPassword.getText().toString());
                            updatePassword(hashMap);
                        }
                    } else {
                        toast.show(getString(R.string.no_internet_connection), R.drawable.ic_error_outline_black_24dp, "Red");

                    }
                }
            }
        });

        fragmentMyProfileBinding.history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the wallet history screen; no data is passed, so that activity reads what
                // it needs itself.
                startActivity(new Intent(getActivity(), WalletHistoryActivity.class));
            }
        });

        return fragmentMyProfileBinding.getRoot();
    }

    /**
     * Sends the change-password form and reports the server's message; on success the three
     * password fields are cleared so the old values do not remain on screen.
     */
    private void updatePassword(HashMap<String, String> map) {
        loading.show();
        ApiClient.getClient().create(ApiService.class).changePassword(map).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                // A null body (for example a non-2xx HTTP reply) falls through to the generic
                // failure toast rather than the server's message.
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        if (getActivity() != null) {
                            fragmentMyProfileBinding.oldPassword.setText("");
                            fragmentMyProfileBinding.newPassword.setText("");
                            fragmentMyProfileBinding.confirmNewPassword.setText("");
                            toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        }

                    } else {
                        toast.show(commonResponse.getMessage(), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                } else {
                    toast.show("Sorry, Unable to change password", R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                toast.show("Sorry, Unable to change password", R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });

    }


    /**
     * Fetches the share text from the server and opens the system chooser with that text followed
     * by the user's saved referral code from the "REFER" preference.
     */
    private void getSharingMSG() {
        loading.show();
        ApiClient.getClient().create(ApiService.class).getSharingMessage().enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                // When the body is null the loading dialog is hidden but no message or chooser
                // appears.
                if (commonResponse != null) {
                    // startActivity throws IllegalStateException if the fragment has been detached
                    // by the time the answer arrives; that and any other exception are only
                    // logged, so nothing is shown to the user.
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "VEGCLUB");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, commonResponse.getMessage() + "\n\nUse this Code : " + Preferences.getStringPreference(getActivity(), "REFER"));
                        startActivity(Intent.createChooser(intent, "choose one"));
                    } catch (Exception e) {
                        Log.d("exception", e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                if (getActivity() != null) {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
    }

    /**
     * Posts a wallet top-up map to saveWallet and, when a body comes back, shows its message and
     * calls getWallet so the displayed balance reflects the change.
     */
    private void recharge(HashMap<String, String> map) {
        ApiClient.getClient().create(ApiService.class).saveWallet(map).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                    getWallet();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                if (getActivity() != null) {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
    }

    /**
     * Reads the balance for the saved user id, stores it under "AMOUNT" and shows it in the
     * balance label; a failed call only hides the dialog and leaves the previous label.
     */
    private void getWallet() {
        if (getActivity() != null) {
            // The user id comes from the "KEY_ID" preference, the same value sent as user_id by
            // the update and password forms.
            ApiClient.getClient().create(ApiService.class).getWalletAmount(Preferences.getStringPreference(getActivity(), "KEY_ID")).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    loading.hide();
                    CommonResponse commonResponse = response.body();
                    if (commonResponse != null) {
                        if (getActivity() != null) {
                            Preferences.setStringPreference(getActivity(), "AMOUNT", commonResponse.getLogin_amount());
                            fragmentMyProfileBinding.balance.setText("Wallet Balance  : ₹ " + commonResponse.getLogin_amount());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    loading.hide();
                }
            });
        }
    }

    /**
     * Sends the profile map and, on success, saves the submitted values locally so this screen and
     * others read the new values without another fetch.
     */
    private void updateProfile(HashMap<String, String> map, String f_name, String l_name, String email, String mobile_2) {
        loading.show();
        ApiClient.getClient().create(ApiService.class).updateProfile(map).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    if (commonResponse.isSuccess()) {
                        if (getActivity() != null) {
                            Preferences.setStringPreference(getActivity(), "FIRST_NAME", f_name);
                            Preferences.setStringPreference(getActivity(), "LAST_NAME", l_name);
                            Preferences.setStringPreference(getActivity(), "MOBILE1", mobile_2);
                            Preferences.setStringPreference(getActivity(), "KEY_EMAIl", email);
                            // FULL_NAME is derived by joining with one space; for example "Asha"
                            // and "Rao" become "Asha Rao".
                            Preferences.setStringPreference(getActivity(), "FULL_NAME", f_name.concat(" ").concat(l_name));
                            // Reads the spinner's selection at the time the answer arrives, so the
                            // saved area name and id assume the user has not changed the spinner
                            // since pressing update.
                            Preferences.setStringPreference(getActivity(), "KEY_AREA", arrayList.get(fragmentMyProfileBinding.spinnerArea.getSelectedItemPosition()).getAreaName());
                            Preferences.setStringPreference(getActivity(), "KEY_AREA_ID", String.valueOf(arrayList.get(fragmentMyProfileBinding.spinnerArea.getSelectedItemPosition()).getAreaId()));

                            toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                        }
                    }
                } else {
                    toast.show("Sorry, Unable to update profile", R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading.hide();
                toast.show("Sorry, Unable to update profile", R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });

    }

    /**
     * Loads the area list, puts a placeholder with id 0 in front, binds it to the spinner and
     * preselects the area saved under "KEY_AREA_ID".
     */
    private void getArea() {
        loading.show();
        ApiClient.getClient().create(ApiService.class).getArea().enqueue(new Callback<AreaResponse>() {
            @Override
            public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                loading.hide();
                // An answer that comes after the user has left has no screen to fill.
                if (getActivity() == null) {
                    return;
                }

                AreaResponse areaResponse = response.body();
                // An empty list is treated like a missing one: the spinner keeps its previous
                // adapter, if any, and an "Area not found" toast is shown.
                if (areaResponse != null && areaResponse.getAreaList() != null && areaResponse.getAreaList().size() > 0) {
                    // Clearing first keeps a second successful load from appending duplicates
                    // after the existing entries.
                    arrayList.clear();
                    AreaResponse areaResponse1 = new AreaResponse();
                    // Area is an inner class of AreaResponse, so a throwaway outer instance is
                    // needed to construct the placeholder entry.
                    final AreaResponse.Area top = areaResponse1.new Area();
                    top.setAreaId(0);
                    top.setAreaName("Select Area");
                    arrayList.add(top);
                    arrayList.addAll(areaResponse.getAreaList());

                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.support_simple_spinner_dropdown_item, arrayList);
                    fragmentMyProfileBinding.spinnerArea.setAdapter(arrayAdapter);
                    // Example: server areas with ids 7 and 9 give the list [placeholder 0, 7, 9];
                    // a saved id "9" selects position 2, while a saved id not in the list leaves
                    // the spinner on position 0 so the update button asks for an area.
                    for (int i = 0; i < arrayList.size(); i++) {
                        // A saved value of "N/A" skips matching entirely, leaving the placeholder
                        // selected.
                        if (!Preferences.getStringPreference(getActivity(), "KEY_AREA_ID").equals("N/A")) {
                            if (Preferences.getStringPreference(getActivity(), "KEY_AREA_ID") != null) {
                                if (arrayList.get(i).getAreaId() == Integer.parseInt(Preferences.getStringPreference(getActivity(), "KEY_AREA_ID"))) {
                                    fragmentMyProfileBinding.spinnerArea.setSelection(i);
                                    break;
                                }

                            }
                        }
                    }

                } else {
                    toast.show("Area not found", R.drawable.ic_location_on_white_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<AreaResponse> call, Throwable t) {
                loading.hide();
                if (getActivity() != null) {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }
        });
    }
}
