/*
 * Declares eight typed view handles for the category layout, plus static factories that inflate
 * R.layout.activity_category or bind a view already inflated from it. A concrete subclass sets the
 * final fields once through the constructor, and callers receive the result typed as this class.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.velbevio.R;
import com.velbevio.utilities.CircularTextView;

/**
 * Binding for activity_category, with no variables; the slider and the product list start hidden
 * and the activity shows them in edit mode.
 */
public abstract class ActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CircularTextView circularTextView;

  @NonNull
  public final FrameLayout frameCart;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerProductHome;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * The parameters arrive in field order, and the subclass supplies them from its mapped slots.
   */
  protected ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, CircularTextView circularTextView, FrameLayout frameCart,
      LinearLayout layoutHeader, RecyclerView recyclerCategory, RecyclerView recyclerProductHome,
      SliderView sliderView, AppCompatTextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.circularTextView = circularTextView;
    this.frameCart = frameCart;
    this.layoutHeader = layoutHeader;
    this.recyclerCategory = recyclerCategory;
    this.recyclerProductHome = recyclerProductHome;
    this.sliderView = sliderView;
    this.textHeader = textHeader;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, and the deprecated overload below lets the
    // caller pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are applied only once the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  /**
   * Wraps an already inflated view and does not inflate a new one.
   */
  public static ActivityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_category, which is the layout id passed to
    // the lookup.
    return (ActivityCategoryBinding)bind(component, view, R.layout.activity_category);
  }
}
