/*
 * Gives typed access to the fourteen views of the home-screen product row and to the bindable
 * productHolder variable. Callers create it with inflate for a new row or with bind for an
 * existing view. Every overload ends in inflateInternal or the library bind with
 * R.layout.layout_product_home, using DataBindingUtil.getDefaultComponent() when no component is
 * given. The view fields are final and set once in the constructor, so a row's views never change
 * afterwards. The concrete subclass implements setProductHolder.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.home.model.ProductResponse;

/**
 * Binding base for one product row on the home and category screens; the Impl shows the
 * ProductHolder's name, the adapters fill the other views.
 */
public abstract class LayoutProductHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dropdownSize;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutMyCart;

  @NonNull
  public final LinearLayout layoutPlushMinus;

  @NonNull
  public final TextView mainPrice;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final TextView ourPrice;

  @NonNull
  public final ImageView plush;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView textOffer;

  @NonNull
  public final TextView textStock;

  @NonNull
  public final TextView textVariant;

  /**
   * The product shown in the row; while it is null, the name text is empty.
   */
  @Bindable
  protected ProductResponse.Product mProductHolder;

  /**
   * Each view parameter is stored in the field of the same name; a subclass must pass the views in
   * exactly this order, because many share a type and a swapped pair would still compile.
   */
  protected LayoutProductHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dropdownSize, TextView itemCount, LinearLayout layoutAdd,
      LinearLayout layoutMyCart, LinearLayout layoutPlushMinus, TextView mainPrice,
      ImageView minus, TextView ourPrice, ImageView plush, ImageView productImage,
      ProgressBar progressCircular, TextView textOffer, TextView textStock,
      TextView textVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownSize = dropdownSize;
    this.itemCount = itemCount;
    this.layoutAdd = layoutAdd;
    this.layoutMyCart = layoutMyCart;
    this.layoutPlushMinus = layoutPlushMinus;
    this.mainPrice = mainPrice;
    this.minus = minus;
    this.ourPrice = ourPrice;
    this.plush = plush;
    this.productImage = productImage;
    this.progressCircular = progressCircular;
    this.textOffer = textOffer;
    this.textStock = textStock;
    this.textVariant = textVariant;
  }

  /**
   * The implementation stores the product, raises a dirty bit and requests a rebind, so the name
   * text updates on the next binding pass rather than during this call.
   */
  public abstract void setProductHolder(@Nullable ProductResponse.Product productHolder);

  /**
   * Returns the last product set, or null before any product has been set.
   */
  @Nullable
  public ProductResponse.Product getProductHolder() {
    return mProductHolder;
  }

  @NonNull
  public static LayoutProductHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_product_home; when attachToRoot is true the row is also added to root, not
    // just sized by it.
    return ViewDataBinding.<LayoutProductHomeBinding>inflateInternal(inflater, R.layout.layout_product_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root layout parameters are not resolved against a
    // parent until the caller adds the row somewhere.
    return ViewDataBinding.<LayoutProductHomeBinding>inflateInternal(inflater, R.layout.layout_product_home, null, false, component);
  }

  public static LayoutProductHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_product_home hierarchy.
    return (LayoutProductHomeBinding)bind(component, view, R.layout.layout_product_home);
  }
}
