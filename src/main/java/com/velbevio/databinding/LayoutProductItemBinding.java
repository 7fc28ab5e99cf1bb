/*
 * Gives typed access to the fourteen views of a product-list row, several of them AppCompat or
 * ConstraintLayout types, and to the bindable product variable. Rows are created with inflate,
 * which ends in inflateInternal with R.layout.layout_product_item, or attached to an existing view
 * with bind. Overloads without a component use DataBindingUtil.getDefaultComponent(). The views
 * are assigned once in the constructor, and the subclass implements setProductHolder.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.home.model.ProductResponse;

/**
 * Binding for layout_product_item, one row of a product list; the product name comes from the
 * ProductHolder variable, every other view is set by the adapter.
 */
public abstract class LayoutProductItemBinding extends ViewDataBinding {
  /**
   * Field types must match the layout's widgets, because the subclass casts each mapped view to
   * them; layoutMyCart here is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout dropdownSize;

  @NonNull
  public final AppCompatTextView itemCount;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final ConstraintLayout layoutMyCart;

  @NonNull
  public final LinearLayout layoutPlushMinus;

  @NonNull
  public final AppCompatTextView mainPrice;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatTextView ourPrice;

  @NonNull
  public final AppCompatImageView plush;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final AppCompatTextView textOffer;

  @NonNull
  public final TextView textStock;

  @NonNull
  public final AppCompatTextView textVariant;

  /**
   * The product shown in this row; its name is written into the title view on the next binding
   * pass.
   */
  @Bindable
  protected ProductResponse.Product mProductHolder;

  /**
   * The subclass must pass the views in this order; several parameters share a type, so a swapped
   * pair would compile and only show up as wrong views at runtime.
   */
  protected LayoutProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dropdownSize, AppCompatTextView itemCount, LinearLayout layoutAdd,
      ConstraintLayout layoutMyCart, LinearLayout layoutPlushMinus, AppCompatTextView mainPrice,
      AppCompatImageView minus, AppCompatTextView ourPrice, AppCompatImageView plush,
      AppCompatImageView productImage, ProgressBar progressCircular, AppCompatTextView textOffer,
      TextView textStock, AppCompatTextView textVariant) {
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
   * The implementation keeps the product, raises a dirty bit and schedules a rebind, so the name
   * appears on the next binding pass.
   */
  public abstract void setProductHolder(@Nullable ProductResponse.Product ProductHolder);

  /**
   * Null until a product has been set.
   */
  @Nullable
  public ProductResponse.Product getProductHolder() {
    return mProductHolder;
  }

  /**
   * Unlike the other row bindings, root is declared non-null here, so callers must pass the parent
   * the row will live in.
   */
  @NonNull
  public static LayoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides the layout parameters; the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<LayoutProductItemBinding>inflateInternal(inflater, R.layout.layout_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is never attached and its root layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<LayoutProductItemBinding>inflateInternal(inflater, R.layout.layout_product_item, null, false, component);
  }

  public static LayoutProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_product_item hierarchy.
    return (LayoutProductItemBinding)bind(component, view, R.layout.layout_product_item);
  }
}
