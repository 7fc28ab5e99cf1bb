/*
 * Declares the order-summary line binding: four typed views that callers fill, plus one bindable
 * cart item whose setter the concrete subclass supplies. Every inflate overload reaches
 * inflateInternal with the summary-line layout, and the overloads differ only in parent, attach
 * flag and component. bind wraps a view that was already inflated from that layout.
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
import com.velbevio.cart.CartResponse;

/**
 * Binding for one line of the order summary (layout_ordered_item1). The screens set the image, name,
 * variant and quantity themselves; the OrderedItemHolder variable is stored but no view reads it.
 */
public abstract class LayoutOrderedItem1Binding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textVariant;

  /**
   * Only getOrderedItemHolder reads this here; it is assigned only by the subclass's
   * setOrderedItemHolder.
   */
  @Bindable
  protected CartResponse.Cart mOrderedItemHolder;

  /**
   * The views arrive already located, so this constructor only stores them.
   */
  protected LayoutOrderedItem1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, ImageView productImage, TextView textQty, TextView textVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.productImage = productImage;
    this.textQty = textQty;
    this.textVariant = textVariant;
  }

  public abstract void setOrderedItemHolder(@Nullable CartResponse.Cart OrderedItemHolder);

  @Nullable
  public CartResponse.Cart getOrderedItemHolder() {
    return mOrderedItemHolder;
  }

  @NonNull
  public static LayoutOrderedItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderedItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the line joins root during inflation; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutOrderedItem1Binding>inflateInternal(inflater, R.layout.layout_ordered_item1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderedItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderedItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must add it to a view
    // group.
    return ViewDataBinding.<LayoutOrderedItem1Binding>inflateInternal(inflater, R.layout.layout_ordered_item1, null, false, component);
  }

  public static LayoutOrderedItem1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderedItem1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_ordered_item1; the base bind chooses the
    // binding class by that layout id.
    return (LayoutOrderedItem1Binding)bind(component, view, R.layout.layout_ordered_item1);
  }
}
