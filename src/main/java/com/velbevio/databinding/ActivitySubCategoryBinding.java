/*
 * Gives typed access to the id-mapped views of activity_sub_category: a header holding the back
 * control and a title, a cart frame with a CircularTextView, and a RecyclerView. inflate creates
 * the view tree from R.layout.activity_sub_category. bind instead wraps a tree that was built from
 * that layout earlier. Either way ViewDataBinding returns the concrete subclass, which sets the
 * six final fields through the protected constructor. The overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent().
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

import com.velbevio.R;
import com.velbevio.utilities.CircularTextView;

/**
 * Binding for activity_sub_category, with no variables; it only exposes typed views found by id.
 */
public abstract class ActivitySubCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CircularTextView circularTextView;

  @NonNull
  public final FrameLayout frameCart;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerSubCategory;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * The parameters arrive in the order the subclass casts them from its slot array. Each one
   * becomes a final field that is never reassigned.
   */
  protected ActivitySubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, CircularTextView circularTextView, FrameLayout frameCart,
      LinearLayout layoutHeader, RecyclerView recyclerSubCategory, AppCompatTextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.circularTextView = circularTextView;
    this.frameCart = frameCart;
    this.layoutHeader = layoutHeader;
    this.recyclerSubCategory = recyclerSubCategory;
    this.textHeader = textHeader;
  }

  @NonNull
  public static ActivitySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root, and when attachToRoot is true the inflated tree is also added
    // to it.
    return ViewDataBinding.<ActivitySubCategoryBinding>inflateInternal(inflater, R.layout.activity_sub_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root view is detached until the caller adds
    // it, for example with setContentView.
    return ViewDataBinding.<ActivitySubCategoryBinding>inflateInternal(inflater, R.layout.activity_sub_category, null, false, component);
  }

  public static ActivitySubCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is built for the layout id passed here.
    return (ActivitySubCategoryBinding)bind(component, view, R.layout.activity_sub_category);
  }
}
