/*
 * Declares the typed view fields of the product list screen (header, back button, cart frame and
 * badge, search bar, the recyclerProduct list and the noProduct text), plus static factories that
 * inflate or wrap R.layout.activity_product. The binding has no bindable variables, so callers
 * reach the views directly through the final fields. Each short inflate or bind overload forwards
 * to a deprecated overload with DataBindingUtil's default component, and only the deprecated
 * overloads call into ViewDataBinding.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;
import com.velbevio.utilities.CircularTextView;

public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CircularTextView circularTextView;

  @NonNull
  public final FrameLayout frameCart;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final TextView noProduct;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * Views are passed by position, in field-name order. back, layoutHeader and layoutProduct share
   * the LinearLayout type, and imageSearch and searchImage share AppCompatImageView, so a swapped
   * pair compiles but wires the wrong view.
   */
  protected ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, CircularTextView circularTextView, FrameLayout frameCart,
      AppCompatImageView imageSearch, LinearLayout layoutHeader, LinearLayout layoutProduct,
      ConstraintLayout layoutSearch, TextView noProduct, RecyclerView recyclerProduct,
      AppCompatImageView searchImage, AppCompatTextView textHeader) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityProductBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.circularTextView = circularTextView;
    this.frameCart = frameCart;
    this.imageSearch = imageSearch;
    this.layoutHeader = layoutHeader;
    this.layoutProduct = layoutProduct;
    this.layoutSearch = layoutSearch;
    this.noProduct = noProduct;
    this.recyclerProduct = recyclerProduct;
    this.searchImage = searchImage;
    this.textHeader = textHeader;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the result is detached, and the caller must add it to a parent
    // itself.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, null, false, component);
  }

  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_product layout.
    return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
  }
}
