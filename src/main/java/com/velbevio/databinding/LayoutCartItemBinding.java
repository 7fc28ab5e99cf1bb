/*
 * Declares the public shape of a cart-row binding: nine typed view references that callers read
 * and write directly, plus one bindable cart item whose setter each concrete subclass must supply.
 * Every inflate overload ends in inflateInternal with the same layout resource, so the overloads
 * differ only in parent, attach flag and binding component. The shorter forms pass the default
 * component. bind wraps a view that was already inflated from that layout instead of creating new
 * views.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.cart.CartResponse;

/**
 * Binding for one cart row (layout_cart_item). The screens set prices, count, image and icons
 * themselves; the cartHolder variable supplies the product name and its size and unit.
 */
public abstract class LayoutCartItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCount;

  @NonNull
  public final LinearLayout layoutMyCart;

  @NonNull
  public final LinearLayout layoutMyCartReturn;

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
  public final TextView textOffer;

  /**
   * Only getCartHolder reads this here, and only the subclass's setCartHolder assigns it; that
   * setter also schedules the views to be refreshed.
   */
  @Bindable
  protected CartResponse.Cart mCartHolder;

  /**
   * The views arrive already located by the subclass, so this constructor only stores them and
   * passes the observed-field count through to the base class.
   */
  protected LayoutCartItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemCount, LinearLayout layoutMyCart, LinearLayout layoutMyCartReturn, TextView mainPrice, ImageView minus, TextView ourPrice, ImageView plush, ImageView productImage, TextView textOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCount = itemCount;
    this.layoutMyCart = layoutMyCart;
    this.layoutMyCartReturn = layoutMyCartReturn;
    this.mainPrice = mainPrice;
    this.minus = minus;
    this.ourPrice = ourPrice;
    this.plush = plush;
    this.productImage = productImage;
    this.textOffer = textOffer;
  }

  public abstract void setCartHolder(@Nullable CartResponse.Cart CartHolder);

  @Nullable
  public CartResponse.Cart getCartHolder() {
    return mCartHolder;
  }

  @NonNull
  public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root during inflation; with false, root only
    // supplies layout parameters and the caller adds the row later.
    return ViewDataBinding.<LayoutCartItemBinding>inflateInternal(inflater, R.layout.layout_cart_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and a false attach flag give a detached row, so the caller must add the returned
    // root to a view group itself.
    return ViewDataBinding.<LayoutCartItemBinding>inflateInternal(inflater, R.layout.layout_cart_item, null, false, component);
  }

  public static LayoutCartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCartItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from layout_cart_item, because the base bind picks the
    // binding class by that layout id.
    return (LayoutCartItemBinding)bind(component, view, R.layout.layout_cart_item);
  }
}
