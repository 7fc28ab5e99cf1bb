/*
 * Declares the order-row binding: three typed views and one bindable order object that is set
 * through the concrete subclass. Every inflate overload reaches inflateInternal with the order
 * layout, and the overloads differ in parent, attach flag and component. bind wraps an existing
 * view that was inflated from that layout.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.home.model.OrderHistoryResponse;

/**
 * Binding for one order in the order history (layout_my_order). MyOrderFragment sets the total, the
 * status colour and the click; the OrderHolder variable supplies the transaction number, the status
 * text and the order date.
 */
public abstract class LayoutMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOrder;

  /**
   * Unlike textTotal, this view is also written by the subclass on every rebind. Text that a
   * caller sets here is therefore replaced whenever the order is set or the binding is
   * invalidated.
   */
  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTotal;

  /**
   * Only getOrderHolder reads this here; it is assigned only by the subclass's setOrderHolder.
   */
  @Bindable
  protected OrderHistoryResponse.Order mOrderHolder;

  /**
   * The views arrive already located, so this constructor only stores them.
   */
  protected LayoutMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutOrder, TextView textStatus, TextView textTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrder = layoutOrder;
    this.textStatus = textStatus;
    this.textTotal = textTotal;
  }

  public abstract void setOrderHolder(@Nullable OrderHistoryResponse.Order OrderHolder);

  @Nullable
  public OrderHistoryResponse.Order getOrderHolder() {
    return mOrderHolder;
  }

  @NonNull
  public static LayoutMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row joins root during inflation; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutMyOrderBinding>inflateInternal(inflater, R.layout.layout_my_order, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must attach it.
    return ViewDataBinding.<LayoutMyOrderBinding>inflateInternal(inflater, R.layout.layout_my_order, null, false, component);
  }

  public static LayoutMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_my_order.
    return (LayoutMyOrderBinding)bind(component, view, R.layout.layout_my_order);
  }
}
