/*
 * Gives typed access to the views of activity_wallet_history that have an id: a back control, a
 * history RecyclerView and a no-data TextView. inflate creates the views from the layout, while
 * bind wraps a tree that already exists. Both hand the layout id to ViewDataBinding, whose
 * concrete subclass fills the three final fields through the protected constructor. Overloads that
 * omit the component use the default from DataBindingUtil.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

/**
 * Holds the views of activity_wallet_history that have an id; the layout declares no variables.
 */
public abstract class ActivityWalletHistoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final RecyclerView historyRecycler;

    @NonNull
    public final TextView noData;

    /**
     * Receives the three views already looked up by the subclass and keeps them in final fields.
     * localFieldCount is the number of observed fields the base class tracks.
     */
    protected ActivityWalletHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout back, RecyclerView historyRecycler, TextView noData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.historyRecycler = historyRecycler;
        this.noData = noData;
    }

    @NonNull
    public static ActivityWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root. Otherwise root only supplies layout
        // params.
        return ViewDataBinding.<ActivityWalletHistoryBinding>inflateInternal(inflater, R.layout.activity_wallet_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root, for example
        // through setContentView.
        return ViewDataBinding.<ActivityWalletHistoryBinding>inflateInternal(inflater, R.layout.activity_wallet_history, null, false, component);
    }
    public static ActivityWalletHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWalletHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes R.layout.activity_wallet_history so ViewDataBinding creates the binding for that
        // layout, and casts the result.
        return (ActivityWalletHistoryBinding)bind(component, view, R.layout.activity_wallet_history);
    }
}
