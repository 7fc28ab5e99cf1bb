/*
 * Shows the signed-in user's saved addresses, fetched from the server with the ID stored under the
 * "KEY_ID" preference, and lets the user add, edit, delete or pick one. onCreate wires the
 * buttons, and onResume fetches the list each time the screen comes back into view. getAddresses
 * fills addressList and builds a new AddressAdapter over it. The adapter reads that same list for
 * every row, and deleteAddress shrinks it by position, so the list and the adapter must always
 * change together. Picking a row saves its ID under the "ADDRESS" preference and closes the
 * screen.
 */
package com.velbevio.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;
import com.velbevio.databinding.ActivityAddressBinding;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_address, holding the back arrow, the add and current-location
     * buttons, and the recycleAddresses list.
     */
    ActivityAddressBinding activityAddressBinding;
    AddressAdapter addressAdapter;
    /**
     * Shared list the adapter indexes directly. It stays null until a fetch returns a non-empty
     * list, and the adapter is only created after it is set, so the adapter never reads it while
     * it is null.
     */
    List<AddressResponse.GetAddress> addressList;
    Loading loading;
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_address, makes it the content view and returns its binding.
        activityAddressBinding=DataBindingUtil.setContentView(this,R.layout.activity_address);
        setContentView(activityAddressBinding.getRoot());
        toast = new Toast(AddressActivity.this);
        loading = new Loading(this);
        activityAddressBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens the add form with type "add" and no other extras. Editing uses type "Edit" and
        // fills in all fields instead.
        activityAddressBinding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddAddressActivity.class).putExtra("type", "add"));
            }
        });

        // Opens the same add form as the add button.
        activityAddressBinding.currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddAddressActivity.class).putExtra("type", "add"));
            }
        });

        // The fetch here runs only when a network is found. onResume, which runs right after
        // onCreate and on every return from AddAddressActivity, calls getAddresses with no such
        // check.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            getAddresses();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes an address added or edited on AddAddressActivity show
        // up on return.
        getAddresses();
    }

    /**
     * Shows the loader and requests the addresses of the user in "KEY_ID". Retrofit runs these
     * callbacks on the main thread, so they may touch views. A body with a non-empty list replaces
     * the list and adapter. A null body or an empty list hides the list, and a failure shows the
     * server error toast.
     */
    private void getAddresses() {
        loading.show();
        Call<AddressResponse> call = ApiClient.getClient().create(ApiService.class).getAddress(
                Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                loading.hide();
                AddressResponse addressResponse = response.body();
                if (addressResponse != null) {
                    if (addressResponse.getAddressList() != null && addressResponse.getAddressList().size() > 0) {
                        addressList = addressResponse.getAddressList();
                        // A fresh adapter is built on each successful fetch. deleteAddress
                        // notifies this latest one.
                        addressAdapter = new AddressAdapter();
                        activityAddressBinding.recycleAddresses.setAdapter(addressAdapter);
                        activityAddressBinding.recycleAddresses.setVisibility(View.VISIBLE);
                    } else {
                        // Only the view is hidden. addressList and addressAdapter keep their
                        // earlier values.
                        activityAddressBinding.recycleAddresses.setVisibility(View.GONE);
                    }
                } else {
                    activityAddressBinding.recycleAddresses.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                loading.hide();
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });
    }

    /**
     * Inner class, so every row reads the activity's current addressList and the item count is its
     * size.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
        AddressAdapter() {
        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address, parent, false));
        }

        @Override
        public void onBindViewHolder(AddressHolder holder, int position) {
            // An empty or null type leaves the title blank rather than keeping a recycled row's
            // text.
            if (addressList.get(holder.getAdapterPosition()).getType() != null
                    && !addressList.get(holder.getAdapterPosition()).getType().isEmpty())
                holder.title.setText(addressList.get(holder.getAdapterPosition()).getType());
            else
                holder.title.setText("");
            // The name is only shown when both parts are non-null; otherwise it is cleared, as the
            // title is for an empty type, so a recycled view keeps no text of another row.
            if (addressList.get(holder.getAdapterPosition()).getFirstName() != null
                    && addressList.get(holder.getAdapterPosition()).getLastName() != null)
                holder.name.setText(String.format("%s %s", addressList.get(holder.getAdapterPosition()).getFirstName()
                        , addressList.get(holder.getAdapterPosition()).getLastName()));
            else
                holder.name.setText("");
            // Builds one address line in the order area, house number, apartment, landmark,
            // street, pincode. For example, "A", "12", "B", "L", "S", "560001" gives "A, 12 B, L,
            // S, 560001." A null field prints as "null", as String.format does for %s.
            holder.address.setText(String.format("%s, %s %s, %s, %s, %s.", addressList.get(holder.getAdapterPosition()).
                    getArea(), addressList.get(holder.getAdapterPosition()).getHouseNum(), addressList.get(holder.getAdapterPosition()).getAppartment(),
                    addressList.get(holder.getAdapterPosition()).getLandmark(), addressList.get(holder.getAdapterPosition()).getStreet(),
                    addressList.get(holder.getAdapterPosition()).getPincode()));
            // Set with no null check, unlike the title and name.
            holder.mobile.setText(addressList.get(holder.getAdapterPosition()).getMobileNumber());

            // The listeners below read holder.getAdapterPosition() when clicked, not when bound.
            // After a delete shifts rows, they act on the row's current index.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends every field to the form in "Edit" mode. is_default_address goes
                    // through String.valueOf, so it arrives as text and not in its original type.
                    startActivity(new Intent(getApplicationContext(), AddAddressActivity.class).putExtra("type", "Edit")
                            .putExtra("address_id", addressList.get(holder.getAdapterPosition()).getAddressId())
                            .putExtra("first_name", addressList.get(holder.getAdapterPosition()).getFirstName())
                            .putExtra("last_name", addressList.get(holder.getAdapterPosition()).getLastName())
                            .putExtra("mobile", addressList.get(holder.getAdapterPosition()).getMobileNumber())
                            .putExtra("house_no", addressList.get(holder.getAdapterPosition()).getHouseNum())
                            .putExtra("apartment", addressList.get(holder.getAdapterPosition()).getAppartment())
                            .putExtra("street", addressList.get(holder.getAdapterPosition()).getStreet())
                            .putExtra("area", addressList.get(holder.getAdapterPosition()).getArea())
                            .putExtra("area_id", addressList.get(holder.getAdapterPosition()).getAreaId())
                            .putExtra("landmark", addressList.get(holder.getAdapterPosition()).getLandmark())
                            .putExtra("pincode", addressList.get(holder.getAdapterPosition()).getPincode())
                            .putExtra("address_type", addressList.get(holder.getAdapterPosition()).getType())
                            .putExtra("lat", addressList.get(holder.getAdapterPosition()).getLatitude())
                            .putExtra("long", addressList.get(holder.getAdapterPosition()).getLongitude())
                            .putExtra("is_default_address", String.valueOf(addressList.get(holder.getAdapterPosition()).getIsDefault())));
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion happens only through the dialog's positive button. The negative
                    // button just closes it.
                    new AlertDialog.Builder(AddressActivity.this)
                            .setTitle("Delete Address")
                            .setMessage("Are you sure you want delete Address?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // The ID and position are read when the user confirms, and both go
                                // to deleteAddress, which removes the row at that index once the
                                // server replies.
                                public void onClick(DialogInterface dialog, int which) {
                                    // Continue with delete operation
                                    deleteAddress(addressList.get(holder.getAdapterPosition()).getAddressId(),
                                            holder.getAdapterPosition());
                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

            // The listener of the holder's previous binding is removed first, so setChecked below
            // does not fire it.
            holder.radioButton.setOnCheckedChangeListener(null);
            // A row is checked when its ID equals the one saved under "ADDRESS". At most one row
            // per list matches, as long as IDs are unique.
            if (Preferences.getStringPreference(getApplicationContext(), "ADDRESS").
                    equals(addressList.get(holder.getAdapterPosition()).getAddressId())) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            // The listener is attached after setChecked; checking a row saves its ID as "ADDRESS"
            // and closes the screen.
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked acts. Unchecking does nothing, and after finish()
                    // the screen is gone.
                    if (isChecked) {
                        Preferences.setStringPreference(getApplicationContext(), "ADDRESS",
                                addressList.get(holder.getAdapterPosition()).getAddressId());
                        finish();
                    }
                }
            });
        }

        /**
         * Matches addressList, which deleteAddress shrinks before calling notifyItemRemoved, so
         * the count and the notice agree.
         */
        @Override
        public int getItemCount() {
            return addressList.size();
        }

        /**
         * Caches the row's views once, so binding a recycled row does not search the layout again.
         */
        class AddressHolder extends RecyclerView.ViewHolder {
            TextView title, name, address, mobile, edit, delete;
            LinearLayout layoutCategory;
            RadioButton radioButton;

            AddressHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                name = itemView.findViewById(R.id.name);
                address = itemView.findViewById(R.id.address);
                layoutCategory = itemView.findViewById(R.id.layoutCategory);
                mobile = itemView.findViewById(R.id.mobile);
                edit = itemView.findViewById(R.id.textEdit);
                delete = itemView.findViewById(R.id.textDelete);
                radioButton = itemView.findViewById(R.id.radioSelected);
            }
        }
    }

    /**
     * Asks the server to delete the address by ID. On a non-null body it shows the server's
     * message, removes the entry at position and notifies the adapter, so later rows move up by
     * one. For example, deleting index 2 of 5 leaves 4 rows, and old rows 3 and 4 become 2 and 3.
     * A null body or a failure shows the error toast and leaves the list unchanged.
     */
    private void deleteAddress(String addressId, int position) {
        Call<CommonResponse> call = ApiClient.getClient().create(ApiService.class).deleteAddress(addressId);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if (commonResponse != null) {
                    toast.show(commonResponse.getMessage(), R.drawable.ic_check_circle_black_24dp, "Green");
                    addressList.remove(position);
                    addressAdapter.notifyItemRemoved(position);
                } else {
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                loading.hide();
            }
        });
    }

    /**
     * The back arrow calls this, so both the arrow and the system back key leave the screen
     * through the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
