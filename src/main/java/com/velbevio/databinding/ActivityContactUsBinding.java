/*
 * Exposes the contact screen's back image and its call and email texts as three public final
 * fields. The static inflate overloads create them from R.layout.activity_contact_us, and the bind
 * overloads wrap an existing tree. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * Holds the views of activity_contact_us that have an id; the layout declares no variables.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final TextView textCall;

    @NonNull
    public final TextView textEmail;

    /**
     * Stores the three views passed in by the concrete binding, in this order. _localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageBack, TextView textCall, TextView textEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.textCall = textCall;
        this.textEmail = textEmail;
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_contact_us and returns the binding for it. When attachToRoot is true,
        // the tree is added to a non-null root.
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Builds a detached tree, with no parent and attachToRoot false.
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
    }
    public static ActivityContactUsBinding bind(@NonNull View view) {
        // The view must have been inflated from activity_contact_us, since the result is downcast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks ViewDataBinding for the binding of this layout on the given view, then casts it to
        // this class.
        return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
    }
}
