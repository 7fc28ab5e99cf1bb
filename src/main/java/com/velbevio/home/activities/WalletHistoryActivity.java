/*
 * Shows the logged-in user's wallet transactions, fetched once in onCreate for the id stored under
 * the "KEY_ID" preference. Without a connection, a no-internet dialog is shown instead and nothing
 * is requested. The response either fills the RecyclerView through WalletHistoryAdapter or, when
 * the body or list is missing or empty, hides the list and shows the no-data view. A transport
 * failure shows the no-data view together with a server-error toast.
 */
package com.velbevio.home.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;
import com.velbevio.databinding.ActivityWalletHistoryBinding;
import com.velbevio.home.model.WalletHistoryResponse;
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

public class WalletHistoryActivity extends AppCompatActivity {

    /**
     * Shown before the history request and hidden in both callbacks, so it never outlives the
     * call.
     */
    Loading loading;
    Toast toast;
    ActivityWalletHistoryBinding walletHistoryBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        walletHistoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_history);
        setContentView(walletHistoryBinding.getRoot());
        loading=new Loading(this);
        toast=new Toast(this);

        walletHistoryBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (CommonUtils.isInternetConnected(getApplicationContext())) {
           getHistory();
        } else {
            CommonUtils.NoInternetDialog(WalletHistoryActivity.this);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getHistory(){
        loading.show();
        // Retrofit runs the call off the main thread and posts the callbacks back to it, so the
        // views below are changed directly.
        ApiClient.getClient().create(ApiService.class).getWalletHistory(Preferences.getStringPreference(getApplicationContext(),"KEY_ID")).enqueue(new Callback<WalletHistoryResponse>() {
            @Override
            public void onResponse(Call<WalletHistoryResponse> call, Response<WalletHistoryResponse> response) {
                loading.hide();
                WalletHistoryResponse walletHistoryResponse=response.body();
                if(walletHistoryResponse!=null){
                    // A null body, which Retrofit returns for non-success HTTP codes, and a null
                    // or empty list all take the same no-data path.
                    if(walletHistoryResponse.getWalletList()!=null && walletHistoryResponse.getWalletList().size()>0){
                        WalletHistoryAdapter adapter = new WalletHistoryAdapter(walletHistoryResponse.getWalletList());
                        walletHistoryBinding.historyRecycler.setAdapter(adapter);
                        walletHistoryBinding.historyRecycler.setVisibility(View.VISIBLE);
                    }else{
                        walletHistoryBinding.historyRecycler.setVisibility(View.GONE);
                        walletHistoryBinding.noData.setVisibility(View.VISIBLE);
                    }
                }else {
                    walletHistoryBinding.historyRecycler.setVisibility(View.GONE);
                    walletHistoryBinding.noData.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                loading.hide();
                // Leaves the list's visibility as it is and only reveals the no-data view.
                walletHistoryBinding.noData.setVisibility(View.VISIBLE);
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });

    }

    /**
     * Binds wallet history rows; the list it is given is used as is, without copying.
     */
    public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletHistoryHolder> {
        private final List<WalletHistoryResponse.Wallet> walletList;

        WalletHistoryAdapter(List<WalletHistoryResponse.Wallet> walletList) {
            this.walletList = walletList;
        }

        @NonNull
        @Override
        public WalletHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WalletHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WalletHistoryHolder holder, int position) {
            holder.date.setText(walletList.get(holder.getAdapterPosition()).getTwh_date());
            holder.desc.setText(walletList.get(holder.getAdapterPosition()).getTwh_desc());
            // Shows the balance after this transaction, with a rupee-sign prefix, as the server
            // sent it.
            holder.current_balance.setText("Current Balance : ₹"+walletList.get(holder.getAdapterPosition()).getTwh_current_balance());

            // The comparison is exact and case-sensitive. With amount 50, type "debit" shows "-
            // ₹50" in the cancel colour, while "credit", "Debit" or any other value shows "+ ₹50"
            // in the accent colour.
            if(walletList.get(holder.getAdapterPosition()).getTwh_type().equals("debit")){
                holder.rs.setText("- ₹"+walletList.get(holder.getAdapterPosition()).getTwh_amount());
                holder.rs.setTextColor(getResources().getColor(R.color.cancel));
            }else {
                holder.rs.setText("+ ₹"+walletList.get(holder.getAdapterPosition()).getTwh_amount());
                holder.rs.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }

        @Override
        public int getItemCount() {
            return walletList.size();
        }

        /**
         * Looks up the four text views once when the row is inflated, so that rebinding only sets
         * their text and colour.
         */
        class WalletHistoryHolder extends RecyclerView.ViewHolder {
             TextView date;
             TextView rs;
             TextView desc;
             TextView current_balance;

            WalletHistoryHolder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.date);
                rs =  itemView.findViewById(R.id.rs);
                desc =itemView.findViewById(R.id.desc);
                current_balance = itemView.findViewById(R.id.current_balance);
              }
        }
    }

}
