/*
 * Gives typed access to the single RecyclerView in the fragment_product layout and provides static
 * ways to create or attach its binding. Overloads without a component use DataBindingUtil's
 * default one and forward to the versions that take it. Those versions pass
 * R.layout.fragment_product to ViewDataBinding. The subclass supplies the view through the
 * protected constructor.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

/**
 * Binding base for fragment_product, which holds only the category list.
 */
public abstract class FragmentProductBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerCategory;

  /**
   * recyclerCategory is the only view argument; the subclass passes it from slot 1 of its bindings
   * array.
   */
  protected FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerCategory = recyclerCategory;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root element's XML layout parameters stay unapplied until the view is
    // added to a container.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }

  public static FragmentProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_product layout.
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }
}
