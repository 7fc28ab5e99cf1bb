/*
 * Declares typed handles for the views of the cart layout, plus static factories that produce them
 * either by inflating the layout or by binding a view that already exists. The fields are final
 * and set once through the constructor by a concrete subclass. Every inflate and bind path
 * resolves to R.layout.activity_cart, and callers receive the result typed as this class.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

/**
 * Binding for activity_cart; it has no variables, so CartActivity fills every view itself.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CardView cardCheckout;

  @NonNull
  public final TextView changeAddress;

  @NonNull
  public final TextView home;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final RecyclerView recycleCart;

  @NonNull
  public final TextView savePrice;

  @NonNull
  public final Button startShoping;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView totalPrice;

  /**
   * The views arrive in the same order as the fields. _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout back, CardView cardCheckout, TextView changeAddress, TextView home, LinearLayout layoutBottom, LinearLayout layoutEmpty, LinearLayout layoutProduct, RecyclerView recycleCart, TextView savePrice, Button startShoping, TextView textAddress, TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cardCheckout = cardCheckout;
    this.changeAddress = changeAddress;
    this.home = home;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.layoutProduct = layoutProduct;
    this.recycleCart = recycleCart;
    this.savePrice = savePrice;
    this.startShoping = startShoping;
    this.textAddress = textAddress;
    this.totalPrice = totalPrice;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. root may be null here, and then
   * nothing is attached.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the app-wide default binding component, and the
    // deprecated ones let the caller pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not applied until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_cart instead of inflating a new one.
   */
  public static ActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_cart, which is the layout id
    // passed to the lookup.
    return (ActivityCartBinding)bind(component, view, R.layout.activity_cart);
  }
}
