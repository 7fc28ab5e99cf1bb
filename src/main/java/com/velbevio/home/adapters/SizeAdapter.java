/*
 * Shows a product's sizes as RecyclerView rows, one row per ProductSize, each with its size and
 * unit. A row with a discount shows a struck-through MRP beside the discount price. A row without
 * one shows only the plain price. The constructor holds the list it is given and reads it on every
 * bind and count, so edits to it appear only after the adapter is notified.
 */
package com.velbevio.home.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;
import com.velbevio.home.model.ProductResponse;

import java.util.List;
import java.util.Locale;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeHolder> {
    private List<ProductResponse.ProductSize> productSizeList;

    public SizeAdapter(List<ProductResponse.ProductSize> productSizeList) {
        this.productSizeList = productSizeList;
    }

    @Override
    public SizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_container_price, parent, false));
    }

    @Override
    public void onBindViewHolder( SizeHolder holder, int position) {
        // A discount counts only when it is non-null, non-empty and not the text "0". For example,
        // "10" takes this branch, while null, "" or "0" fall to the plain-price branch.
        if (productSizeList.get(holder.getAdapterPosition()).getDiscount()!=null&& !productSizeList.get(holder.getAdapterPosition()).getDiscount().
                isEmpty()&& !productSizeList.get(holder.getAdapterPosition()).getDiscount().equalsIgnoreCase("0")) {
            holder.mrpText.setVisibility(View.VISIBLE);
            holder.sizeText.setText(String.format("%s %s", productSizeList.get(holder.getAdapterPosition()).getSize(), productSizeList.get(holder.getAdapterPosition()).getUnit()));
            holder.mrpText.setText(String.format(Locale.US, "%s%s", "\u20b9 ", productSizeList.get(holder.getAdapterPosition()).getPrice()));
            holder.discountPriceText.setText(String.format(Locale.US, "%s%s", "\u20b9 ", productSizeList.get(holder.getAdapterPosition()).getDiscount_price()));
            // OR-ing keeps the view's other paint flags and adds the strike-through that marks the
            // MRP as the old price.
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.sizeText.setText(String.format("%s %s", productSizeList.get(holder.getAdapterPosition()).getSize(), productSizeList.get(holder.getAdapterPosition()).getUnit()));
            holder.mrpText.setText("");
            // Without a discount the price goes into discountPriceText, with a space between
            // symbol and amount, and mrpText is emptied rather than hidden.
            holder.discountPriceText.setText(String.format(Locale.US, "%s %s", "\u20b9", productSizeList.get(holder.getAdapterPosition()).getPrice()));
        }
        // The divider is hidden only under the last row; with 3 sizes, only position 2 loses it.
        // Both branches set visibility, so a recycled holder never keeps the other state.
        if (holder.getAdapterPosition() == productSizeList.size() - 1){

            holder.viewLine.setVisibility(View.GONE);

        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return productSizeList.size();
    }

    /**
     * Caches the four views of layout_container_price, looked up once when the row is inflated.
     */
    class SizeHolder extends RecyclerView.ViewHolder {
        TextView sizeText, mrpText, discountPriceText;
        View viewLine;

        SizeHolder(View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.text_product_size);
            mrpText = itemView.findViewById(R.id.text_product_mrp_price);
            discountPriceText = itemView.findViewById(R.id.text_product_discount_price);
            viewLine=itemView.findViewById(R.id.view_line);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
