/*
 * Declares the typed handle for the ordered-item row: three views that callers fill by hand, one
 * bindable product-detail variable and static factories. Each inflate overload ends in
 * inflateInternal with R.layout.layout_ordered_item. Each bind overload ends in the library bind
 * for an existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass supplies setOrderedItemHolder and the rebinding logic.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.home.model.OrderHistoryResponse;

/**
 * Binding for one product of a placed order (layout_ordered_item). OrderDetailActivity sets the image,
 * variant and quantity; the OrderedItemHolder variable supplies the product name.
 */
public abstract class LayoutOrderedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textVariant;

  /**
   * Holds the last product detail passed to setOrderedItemHolder; it stays null until a caller
   * sets one, and the subclass reads it each time bindings run.
   */
  @Bindable
  protected OrderHistoryResponse.ProductDetail mOrderedItemHolder;

  /**
   * The views arrive already resolved from the inflated layout, and _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected LayoutOrderedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView productImage, TextView textQty, TextView textVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.textQty = textQty;
    this.textVariant = textVariant;
  }

  public abstract void setOrderedItemHolder(@Nullable OrderHistoryResponse.ProductDetail OrderedItemHolder);

  @Nullable
  public OrderHistoryResponse.ProductDetail getOrderedItemHolder() {
    return mOrderedItemHolder;
  }

  @NonNull
  public static LayoutOrderedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view to a parent itself.
    return ViewDataBinding.<LayoutOrderedItemBinding>inflateInternal(inflater, R.layout.layout_ordered_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderedItemBinding>inflateInternal(inflater, R.layout.layout_ordered_item, null, false, component);
  }

  public static LayoutOrderedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_ordered_item hierarchy, because the library
    // bind is asked for that layout id.
    return (LayoutOrderedItemBinding)bind(component, view, R.layout.layout_ordered_item);
  }
}
