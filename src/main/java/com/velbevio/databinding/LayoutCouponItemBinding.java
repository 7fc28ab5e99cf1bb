/*
 * Declares the coupon-row binding: two typed views for callers to use, plus one bindable coupon
 * object whose setter the concrete subclass supplies. Every inflate overload reaches
 * inflateInternal with the coupon layout resource, and the overloads differ only in parent, attach
 * flag and binding component. bind wraps a view that was already inflated from that layout.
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
import com.velbevio.cart.CouponCodeResponse;

/**
 * Binding for one coupon in the coupon dialog (layout_coupon_item). The adapters set the code text and
 * the click themselves; the couponHolder variable is stored but no view reads it.
 */
public abstract class LayoutCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final TextView textOffer;

  /**
   * Only getCouponHolder reads this here; it changes only through the subclass's setCouponHolder.
   */
  @Bindable
  protected CouponCodeResponse.Coupon mCouponHolder;

  /**
   * The views arrive already located, so this constructor only stores them.
   */
  protected LayoutCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCoupon, TextView textOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCoupon = layoutCoupon;
    this.textOffer = textOffer;
  }

  public abstract void setCouponHolder(@Nullable CouponCodeResponse.Coupon CouponHolder);

  @Nullable
  public CouponCodeResponse.Coupon getCouponHolder() {
    return mCouponHolder;
  }

  @NonNull
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row joins root during inflation; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCouponItemBinding>inflateInternal(inflater, R.layout.layout_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must add it to a view
    // group.
    return ViewDataBinding.<LayoutCouponItemBinding>inflateInternal(inflater, R.layout.layout_coupon_item, null, false, component);
  }

  public static LayoutCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_coupon_item; the base bind chooses the
    // binding class by that layout id.
    return (LayoutCouponItemBinding)bind(component, view, R.layout.layout_coupon_item);
  }
}
