/*
 * Binds the address screen layout, exposing its nine views (header, search bar, current-location
 * and add-address rows, and the address list) as final fields. The static inflate overloads build
 * the R.layout.activity_address view tree together with its binding. The bind overloads wrap a
 * view tree that already exists. Each overload uses the default binding component unless one is
 * passed explicitly. ActivityAddressBindingImpl builds the real instance, and there are no
 * bindable variables, so callers drive the views directly through these fields.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addAddress;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout currentLocation;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * A plain RecyclerView reference; its adapter and layout manager must be set by the caller,
   * since this binding sets neither.
   */
  @NonNull
  public final RecyclerView recycleAddresses;

  /**
   * Typed as AppCompatEditText, so callers read the search text straight from this field.
   */
  @NonNull
  public final AppCompatEditText searchAddress;

  /**
   * Receives views the subclass already located; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addAddress, AppCompatImageView back, LinearLayout currentLocation,
      AppCompatImageView imageSearch, LinearLayout layoutHeader, LinearLayout layoutProduct,
      ConstraintLayout layoutSearch, RecyclerView recycleAddresses,
      AppCompatEditText searchAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.back = back;
    this.currentLocation = currentLocation;
    this.imageSearch = imageSearch;
    this.layoutHeader = layoutHeader;
    this.layoutProduct = layoutProduct;
    this.layoutSearch = layoutSearch;
    this.recycleAddresses = recycleAddresses;
    this.searchAddress = searchAddress;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the address layout and returns its binding, adding the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so no container layout parameters apply to the new root.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the address layout, so the binding found or
    // built for it has this type.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
