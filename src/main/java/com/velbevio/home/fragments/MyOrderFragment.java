/*
 * Lists the signed-in user's orders. It fetches them by the stored KEY_ID and shows them in a
 * RecyclerView, or shows a no-data view when there are none. Each status is coloured, and tapping
 * an order opens OrderDetailActivity. The fetch runs in onCreateView when online and again in
 * every onResume, which follows onCreateView when the fragment first shows, so a first display can
 * send two requests. A tap stores the order in ConstantsUtils.selectedOrder and also passes it as
 * an extra.
 */
package com.velbevio.home.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;
import com.velbevio.databinding.FragmentMyOrderBinding;
import com.velbevio.databinding.LayoutMyOrderBinding;
import com.velbevio.home.activities.OrderDetailActivity;
import com.velbevio.home.model.OrderHistoryResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderFragment extends Fragment {
    private FragmentMyOrderBinding fragmentMyOrderBinding;
    private Loading loading;
    private Toast toast;
    public MyOrderFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentMyOrderBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_my_order, container, false);
        // Both helpers are created before the first request, whose callbacks use them.
        loading=new Loading(getActivity());
        toast=new Toast(getActivity());
       if(getActivity()!=null){
            if(CommonUtils.isInternetConnected(getActivity())){
                    getOrderHistory();

            }
       }
        return fragmentMyOrderBinding.getRoot();
    }

    /**
     * Does nothing when detached, since the preference read needs an attached Activity. Unlike the
     * call in onCreateView, this path is reached from onResume with no connectivity check.
     */
    private void getOrderHistory(){
        if(getActivity()!=null) {
            loading.show();
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<OrderHistoryResponse> call = apiService.getUserOrder(Preferences.getStringPreference(getActivity(), "KEY_ID"));
            call.enqueue(new Callback<OrderHistoryResponse>() {
                @Override
                public void onResponse(Call<OrderHistoryResponse> call, Response<OrderHistoryResponse> response) {
                    // The dialog is hidden before the body is inspected, so it closes whatever the
                    // reply holds.
                    loading.hide();
                    OrderHistoryResponse orderHistoryResponse = response.body();
                    // A body with a null or empty list shows the no-data view. A null body, as
                    // Retrofit returns for a non-2xx reply, hides only the list and leaves noData
                    // as it was.
                    if (orderHistoryResponse != null) {
                        if (orderHistoryResponse.getOrderList() != null && orderHistoryResponse.getOrderList().size() > 0) {
                            // Each response builds a fresh adapter, so a refresh on resume
                            // replaces the whole list.
                            OrderHistoryAdapter orderHistoryAdapter = new OrderHistoryAdapter(orderHistoryResponse.getOrderList());
                            fragmentMyOrderBinding.recycleOrderHistory.setAdapter(orderHistoryAdapter);
                            fragmentMyOrderBinding.recycleOrderHistory.setVisibility(View.VISIBLE);
                            fragmentMyOrderBinding.noData.setVisibility(View.GONE);
                        } else {
                            fragmentMyOrderBinding.noData.setVisibility(View.VISIBLE);
                            fragmentMyOrderBinding.recycleOrderHistory.setVisibility(View.GONE);
                        }
                    } else {
                        fragmentMyOrderBinding.recycleOrderHistory.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<OrderHistoryResponse> call, Throwable t) {
                    loading.hide();
                    if (getActivity() != null) {
                        toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp,"Red");
                    }
                }
            });
        }
    }

    /**
     * Refetches every time the fragment resumes, for example on returning from
     * OrderDetailActivity, so status changes made meanwhile are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOrderHistory();
    }

    public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHolder> {

        private final List<OrderHistoryResponse.Order> orderList;

        OrderHistoryAdapter(List<OrderHistoryResponse.Order> orderList) {
            this.orderList = orderList;
        }

        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_my_order, parent, false));
         }


        @Override
        public void onBindViewHolder( OrderHolder holder, int position) {
            // The order is set as the layout's orderHolder binding variable. The total is
            // formatted here with the rupee sign; for example, a grand total of 250 shows as "₹
            // 250".
            holder.layoutMyOrderBinding.setOrderHolder(orderList.get(holder.getAdapterPosition()));
            holder.layoutMyOrderBinding.textTotal.setText(String.format("₹ %s", orderList.get(holder.getAdapterPosition()).getGrandTotal()));
            // Status strings are matched exactly and are case-sensitive. Active orders get the
            // fresh-order colour, delivered ones the deliver colour with a line-coloured row, and
            // any other status the cancel colour. The row starts white, as in the layout, so a
            // recycled row does not keep the delivered background.
            holder.layoutMyOrderBinding.layoutOrder.setBackgroundColor(Color.WHITE);
            if(orderList.get(holder.getAdapterPosition()).getOrderStatus().equals("Fresh Order")||orderList.get(holder.getAdapterPosition()).getOrderStatus().equals("Picking")||orderList.get(holder.getAdapterPosition()).getOrderStatus().equals("On Road")){
                holder.layoutMyOrderBinding.textStatus.setTextColor(getResources().getColor(R.color.fresh_order));
            }else if(orderList.get(holder.getAdapterPosition()).getOrderStatus().equals("Delivered")||orderList.get(holder.getAdapterPosition()).getOrderStatus().equals("Return & Delivered")){
                holder.layoutMyOrderBinding.textStatus.setTextColor(getResources().getColor(R.color.deliver));
                   holder.layoutMyOrderBinding.layoutOrder.setBackgroundColor(getResources().getColor(R.color.colorLine));

            }else {
                holder.layoutMyOrderBinding.textStatus.setTextColor(getResources().getColor(R.color.cancel));
            }
            holder.layoutMyOrderBinding.layoutOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order is set in the global before the activity starts. The same order is
                    // also passed under the extra key "product_detail".
                    ConstantsUtils.selectedOrder = orderList.get(holder.getAdapterPosition());
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("product_detail",orderList.get(holder.getAdapterPosition())));
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        /**
         * Keeps the generated binding of layout_my_order so rows reach their views without
         * lookups.
         */
        class OrderHolder extends RecyclerView.ViewHolder {
            LayoutMyOrderBinding layoutMyOrderBinding;
            OrderHolder(LayoutMyOrderBinding layoutMyOrderBinding) {
                super(layoutMyOrderBinding.getRoot());
                this.layoutMyOrderBinding=layoutMyOrderBinding;
            }
        }
    }


}
