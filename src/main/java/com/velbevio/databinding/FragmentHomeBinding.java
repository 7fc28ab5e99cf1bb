/*
 * Gives typed access to the id-mapped views of fragment_home: a SliderView from the
 * autoimageslider library, a ProgressBar and two RecyclerViews. inflate creates the views from
 * R.layout.fragment_home, and bind wraps a tree built from it earlier. ViewDataBinding returns the
 * concrete subclass, which sets the four final fields through the protected constructor. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.velbevio.R;

/**
 * Binding base for fragment_home: the banner slider, the category grid with its spinner and the
 * quick-picks list.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressCategory;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerProductHome;

  @NonNull
  public final SliderView sliderView;

  /**
   * The views arrive already looked up by the subclass. Because the fields are final, they refer
   * to the same views for the binding's whole life.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressCategory, RecyclerView recyclerCategory, RecyclerView recyclerProductHome,
      SliderView sliderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCategory = progressCategory;
    this.recyclerCategory = recyclerCategory;
    this.recyclerProductHome = recyclerProductHome;
    this.sliderView = sliderView;
  }

  /**
   * root may be null. A fragment usually passes its container with attachToRoot false and returns
   * the binding's root view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree is added to root, and in either case root supplies
    // layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.fragment_home so that ViewDataBinding builds the matching binding, then
    // casts the result.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
