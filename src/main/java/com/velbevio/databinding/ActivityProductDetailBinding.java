/*
 * Declares the typed view fields of the product detail screen and the static factories that
 * inflate or wrap R.layout.activity_product_detail. The fields cover a header with a back button
 * and cart badge, and a SliderView from the autoimageslider library. They also cover the price,
 * offer, stock, title and variant texts, the plush and minus image views beside itemCount, a
 * progress bar and a plain View. There are no bindable variables, so a caller reads and writes the
 * views directly. Every creation path ends in ViewDataBinding.inflateInternal or bind.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;
import com.velbevio.R;
import com.velbevio.utilities.CircularTextView;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CircularTextView circularTextView;

  @NonNull
  public final LinearLayout dropdownSize;

  @NonNull
  public final FrameLayout frameCart;

  @NonNull
  public final AppCompatTextView itemCount;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutMyCart;

  @NonNull
  public final LinearLayout layoutPlushMinus;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final TextView lblTextDesc;

  @NonNull
  public final AppCompatTextView mainPrice;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatTextView ourPrice;

  @NonNull
  public final AppCompatImageView plush;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * SliderView comes from the com.smarteist.autoimageslider library rather than the platform.
   */
  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final AppCompatTextView textOffer;

  @NonNull
  public final TextView textStock;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textVariant;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Arguments are passed by position, in field-name order from back to view. Six are LinearLayouts
   * and seven are AppCompatTextViews, so a swapped pair of the same type compiles but binds the
   * wrong view.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, CircularTextView circularTextView, LinearLayout dropdownSize,
      FrameLayout frameCart, AppCompatTextView itemCount, LinearLayout layoutAdd,
      LinearLayout layoutHeader, ConstraintLayout layoutMyCart, LinearLayout layoutPlushMinus,
      LinearLayout layoutProduct, TextView lblTextDesc, AppCompatTextView mainPrice,
      AppCompatImageView minus, AppCompatTextView ourPrice, AppCompatImageView plush,
      ProgressBar progressCircular, SliderView sliderView, TextView textDesc,
      AppCompatTextView textHeader, AppCompatTextView textOffer, TextView textStock,
      AppCompatTextView textTitle, AppCompatTextView textVariant, View view) {
    // Passes _localFieldCount to the base class, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.circularTextView = circularTextView;
    this.dropdownSize = dropdownSize;
    this.frameCart = frameCart;
    this.itemCount = itemCount;
    this.layoutAdd = layoutAdd;
    this.layoutHeader = layoutHeader;
    this.layoutMyCart = layoutMyCart;
    this.layoutPlushMinus = layoutPlushMinus;
    this.layoutProduct = layoutProduct;
    this.lblTextDesc = lblTextDesc;
    this.mainPrice = mainPrice;
    this.minus = minus;
    this.ourPrice = ourPrice;
    this.plush = plush;
    this.progressCircular = progressCircular;
    this.sliderView = sliderView;
    this.textDesc = textDesc;
    this.textHeader = textHeader;
    this.textOffer = textOffer;
    this.textStock = textStock;
    this.textTitle = textTitle;
    this.textVariant = textVariant;
    this.view = view;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, the tree is added to root;
    // when it is false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the layout id fixes which layout is inflated and which binding
    // class is returned.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // parent.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_product_detail. bind is for a view that
    // was inflated without going through this class.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
