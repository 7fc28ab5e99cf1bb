/*
 * Exposes the fourteen id-bearing views of the edit-order confirmation layout as public final
 * fields, along with static ways to build the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_confirm_edit_order. The bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. Each path yields an object whose fields are set
 * once, by the concrete constructor.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

/**
 * Binding for activity_confirm_edit_order; it has no variables, so ConfirmEditOrderActivity fills every
 * view itself.
 */
public abstract class ActivityConfirmEditOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView couponDiscountTotal;

  @NonNull
  public final TextView deliveryCharge;

  @NonNull
  public final TextView discountTotal;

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
  public final TextView subTotal;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final Button updateOrder;

  /**
   * The parameters come in a fixed order that differs from the layout's slot order, so each view
   * must go to its matching parameter. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityConfirmEditOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout back, TextView code, EditText comment, TextView couponDiscountTotal, TextView deliveryCharge, TextView discountTotal, TextView grandTotal, LinearLayout layoutCharges, LinearLayout layoutCoupon, TextView lbl, RecyclerView recycleCart, TextView subTotal, TextView textAddress, Button updateOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.comment = comment;
    this.couponDiscountTotal = couponDiscountTotal;
    this.deliveryCharge = deliveryCharge;
    this.discountTotal = discountTotal;
    this.grandTotal = grandTotal;
    this.layoutCharges = layoutCharges;
    this.layoutCoupon = layoutCoupon;
    this.lbl = lbl;
    this.recycleCart = recycleCart;
    this.subTotal = subTotal;
    this.textAddress = textAddress;
    this.updateOrder = updateOrder;
  }

  /**
   * If root is non-null and attachToRoot is true, the inflated tree is added to root. If root is
   * null, the layout is inflated detached.
   */
  @NonNull
  public static ActivityConfirmEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, cast to this type. A null component is allowed
    // and is passed on as is.
    return ViewDataBinding.<ActivityConfirmEditOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_edit_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root stays unattached until
    // the caller adds it somewhere.
    return ViewDataBinding.<ActivityConfirmEditOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_edit_order, null, false, component);
  }

  /**
   * The view must have been inflated from activity_confirm_edit_order, because the result is cast
   * to this binding type.
   */
  public static ActivityConfirmEditOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmEditOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The returned
    // ViewDataBinding is then downcast to this class.
    return (ActivityConfirmEditOrderBinding)bind(component, view, R.layout.activity_confirm_edit_order);
  }
}
