/*
 * Shows the user's notifications in a list fetched once from the server when the screen opens.
 * onCreate checks connectivity and either calls getNitification or shows the no-internet dialog;
 * the request sends the stored KEY_ID and, on reply, either installs a NotificationAdapter over
 * the returned list or shows the noData view. The adapter binds each item's date, title and text
 * into one noti_item row.
 */
package com.velbevio.home.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;
import com.velbevio.databinding.ActivityNotificationBinding;
import com.velbevio.home.model.NotificationResponse;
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

public class NotificationActivity extends AppCompatActivity {

    ActivityNotificationBinding notificationBinding;

    Loading loading;
    /**
     * The project's own Toast class, not android.widget.Toast; its show takes a message, an icon
     * and a color name.
     */
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationBinding = DataBindingUtil.setContentView(NotificationActivity.this, R.layout.activity_notification);
        setContentView(notificationBinding.getRoot());

        loading=new Loading(NotificationActivity.this);

        toast=new Toast(NotificationActivity.this);



        // The back arrow behaves like the system Back button.
        notificationBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Without a connection no request is made, and the list and noData views keep their layout
        // state.
        if (CommonUtils.isInternetConnected(getApplicationContext()))
        {
            getNitification();

        }
        else
        {
            CommonUtils.NoInternetDialog(NotificationActivity.this);

        }


    }

    /**
     * Adds nothing to the default Back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A null body, a null list or an empty list all end in the noData view; only a non-empty list
     * gets an adapter. When the list is shown, noData is left as the layout set it.
     */
    private void getNitification()
    {

        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<NotificationResponse> call = apiService.getNotification(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response)
            {
                loading.hide();
                NotificationResponse notificationResponse = response.body();
                if (notificationResponse != null)
                {
                    if (notificationResponse.getNotificationList() != null && notificationResponse.getNotificationList().size() > 0)
                    {
                        NotificationAdapter notificationAdapter = new NotificationAdapter(notificationResponse.getNotificationList());
                        notificationBinding.notificationRecycler.setAdapter(notificationAdapter);
                        notificationBinding.notificationRecycler.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        notificationBinding.notificationRecycler.setVisibility(View.GONE);
                        notificationBinding.noData.setVisibility(View.VISIBLE);
                    }

                } else
                {
                    notificationBinding.notificationRecycler.setVisibility(View.GONE);
                    notificationBinding.noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                loading.hide();
                // The list visibility is not changed here; only noData is shown, together with a
                // server error toast.
                notificationBinding.noData.setVisibility(View.VISIBLE);
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
            }
        });

    }


    /**
     * Holds the list passed in by getNitification; that caller only passes a non-null, non-empty
     * list, so getItemCount needs no null check.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
        private final List<NotificationResponse.Notification_List> notificationList;

        NotificationAdapter(List<NotificationResponse.Notification_List> notificationList) {
            this.notificationList = notificationList;
        }

        @Override
        public NotificationAdapter.NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationAdapter.NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.noti_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final NotificationAdapter.NotificationHolder holder, int position)
        {
            // Each text comes from the item at the holder's adapter position: date from
            // getTn_date, title from getTnc_title and body from getTn_text.
            holder.date.setText(notificationList.get(holder.getAdapterPosition()).getTn_date());
            holder.title.setText(notificationList.get(holder.getAdapterPosition()).getTnc_title());
            holder.desc.setText(notificationList.get(holder.getAdapterPosition()).getTn_text());



        }

        @Override
        public int getItemCount() {
            return notificationList.size();
        }

        /**
         * Caches the three TextViews of noti_item once per inflated row so each bind avoids
         * searching the view tree again.
         */
        class NotificationHolder extends RecyclerView.ViewHolder
        {
            TextView date,title,desc;


            NotificationHolder(View view)
            {
                super(view);
                date=view.findViewById(R.id.date);
                title=view.findViewById(R.id.title);
                desc=view.findViewById(R.id.desc);

            }

        }
    }

}
