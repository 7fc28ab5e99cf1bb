/*
 * Declares the notification screen's binding, which holds final references to five views of
 * R.layout.activity_notification. Its static factories either inflate that layout or bind a view
 * already inflated from it. Every inflate path ends in ViewDataBinding.inflateInternal with that
 * layout id, and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final TextView noData;

    @NonNull
    public final RecyclerView notificationRecycler;

    @NonNull
    public final AppCompatTextView textHeader;

    /**
     * Subclasses pass in the views they have already looked up; the fields are final, so they stay
     * fixed for the binding's life, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout back, LinearLayout layoutHeader, TextView noData, RecyclerView notificationRecycler,
            AppCompatTextView textHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.layoutHeader = layoutHeader;
        this.noData = noData;
        this.notificationRecycler = notificationRecycler;
        this.textHeader = textHeader;
    }

    /**
     * With attachToRoot true the inflated tree is also added to root; with false, root only
     * informs the inflation.
     */
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_notification rather than inflating a new tree;
     * the result is cast to this type.
     */
    public static ActivityNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
    }
}
