/*
 * Shows a short toast built from a custom layout with a message, an icon and a card background.
 * The constructor inflates the layout once and keeps the views. Each call to show refills those
 * views and shows the same toast instance again.
 */
package com.velbevio.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.velbevio.R;

public class Toast {

    private android.widget.Toast toast;
    private Context mContext;

    private AppCompatTextView appCompatTextView;
    private ImageView toastImage;
    private CardView toastCardView;

    public Toast(Context mContext) {
        this.toast = new android.widget.Toast(mContext);
        this.mContext = mContext;
        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout. The lookups below search its children.
        View inflatedView = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, new LinearLayout(mContext));
        appCompatTextView = inflatedView.findViewById(R.id.text_toast);
        toastImage = inflatedView.findViewById(R.id.image_toast);
        toastCardView = inflatedView.findViewById(R.id.card_toast);

        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.setView(inflatedView);
    }


    public void show(String serviceMessage, int imageResId, String colorValue) {
        appCompatTextView.setText(serviceMessage);
        toastImage.setImageResource(imageResId);
        // A null colorValue throws NullPointerException. Any value other than "Red" or "Green"
        // leaves the card color unchanged, so it keeps whatever color the previous call set on
        // this instance.
        if (colorValue.equals("Red")) {
            toastCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (colorValue.equals("Green")) {
            toastCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        toast.show();
    }

}
