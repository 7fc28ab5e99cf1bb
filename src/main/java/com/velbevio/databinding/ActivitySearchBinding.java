/*
 * Gives typed access to the id-mapped views of activity_search: a header with the back control,
 * the search field and its close icon, two RecyclerViews and a circular ProgressBar. Callers get
 * an instance in one of two ways: inflate builds the views from the layout, and bind wraps a view
 * tree that already exists. Both pass R.layout.activity_search to ViewDataBinding, which returns
 * the concrete subclass. That subclass fills the final fields once through the protected
 * constructor. The overloads without a component argument use DataBindingUtil's default component.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

/**
 * Binding for activity_search, with no variables; suggestions and product results share the space
 * below the search field.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final AppCompatImageView closeSearch;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final RecyclerView recyclerTag;

  /**
   * Takes views that the subclass has already looked up. The fields are final, so each is set once
   * here and stays fixed for the life of the binding.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, AppCompatImageView closeSearch, AppCompatEditText editSearch,
      LinearLayout layoutHeader, ProgressBar progressCircular, RecyclerView recyclerProduct,
      RecyclerView recyclerTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.closeSearch = closeSearch;
    this.editSearch = editSearch;
    this.layoutHeader = layoutHeader;
    this.progressCircular = progressCircular;
    this.recyclerProduct = recyclerProduct;
    this.recyclerTag = recyclerTag;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. In both cases the binding's root
    // is the inflated layout.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root view is detached and the
    // caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so that ViewDataBinding builds the binding for activity_search, then
    // casts the result to this type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
