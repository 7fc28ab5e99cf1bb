/*
 * Publishes the fourteen id-bearing views of the order confirmation layout, including a CardView
 * and a RecyclerView, as public final fields. The static inflate overloads create the view tree
 * from R.layout.activity_confirm_order. The bind overloads attach a binding to a tree that already
 * exists. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for activity_confirm_order; it has no variables, so ConfirmOrderActivity fills every view itself.
 */
public abstract class ActivityConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView CouponDiscount;

  @NonNull
  public final TextView ProductDiscount;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CardView cardCheckout;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView deliveryCharge;

  @NonNull
  public final TextView grandTotal;

  @NonNull
  public final LinearLayout layoutCharges;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final RecyclerView recycleCart;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView totalPrice;

  /**
   * The parameter order is fixed and unrelated to the slot numbers the concrete class reads, so
   * the caller must match each view to its parameter by type and role. The two capitalised fields
   * come first.
   */
  protected ActivityConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView CouponDiscount, TextView ProductDiscount, LinearLayout back, CardView cardCheckout, TextView code, EditText comment, TextView deliveryCharge, TextView grandTotal, LinearLayout layoutCharges, LinearLayout layoutCoupon, TextView lbl, RecyclerView recycleCart, TextView textAddress, TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CouponDiscount = CouponDiscount;
    this.ProductDiscount = ProductDiscount;
    this.back = back;
    this.cardCheckout = cardCheckout;
    this.code = code;
    this.comment = comment;
    this.deliveryCharge = deliveryCharge;
    this.grandTotal = grandTotal;
    this.layoutCharges = layoutCharges;
    this.layoutCoupon = layoutCoupon;
    this.lbl = lbl;
    this.recycleCart = recycleCart;
    this.textAddress = textAddress;
    this.totalPrice = totalPrice;
  }

  /**
   * Delegates to the four-argument form with the default component. root and attachToRoot are
   * handled as LayoutInflater handles them.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.activity_confirm_order and returns the
    // binding for it. The explicit type argument fixes the return type.
    return ViewDataBinding.<ActivityConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which suits a view that will be passed to setContentView or added
    // later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot mean the tree is never attached by this call.
    return ViewDataBinding.<ActivityConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, null, false, component);
  }

  public static ActivityConfirmOrderBinding bind(@NonNull View view) {
    // Used for a view tree inflated elsewhere. The view must come from this layout for the cast in
    // the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first, as the protected ViewDataBinding.bind expects, and downcasts the
    // generic result.
    return (ActivityConfirmOrderBinding)bind(component, view, R.layout.activity_confirm_order);
  }
}
