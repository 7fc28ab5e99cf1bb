/*
 * Binds the add-address form layout, exposing its seventeen views as final fields and holding
 * three bindable variables. officeSelected and homeSelected drive which of the home and office
 * selector views are visible. mainHandler receives the home and office button clicks. The variable
 * setters are abstract: ActivityAddAddressBindingImpl stores the value, marks it dirty, notifies
 * observers and schedules a rebind, while the getters here return the stored value. The static
 * inflate and bind overloads create or wrap the R.layout.activity_add_address view tree, using the
 * default binding component unless one is passed. Callers should set mainHandler before relying on
 * clicks, since a null handler makes both buttons do nothing.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velbevio.R;
import com.velbevio.address.AddAddressActivity;

public abstract class ActivityAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText apartment;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView btnSaveAddress;

  @NonNull
  public final TextInputEditText chooseLocation;

  /**
   * Despite its name this is a LinearLayout; the subclass takes it from slot 0, the layout root.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final CheckBox defaultAddress;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText flate;

  @NonNull
  public final TextInputEditText landmark;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputEditText pin;

  @NonNull
  public final Spinner spinnerArea;

  @NonNull
  public final TextInputEditText street;

  /**
   * Its visibility follows homeSelected: the subclass shows it when homeSelected is true and makes
   * it INVISIBLE otherwise, with null counted as false.
   */
  @NonNull
  public final TextView typeHome;

  /**
   * Shown only while officeSelected is true, mirroring typeHome.
   */
  @NonNull
  public final TextView typeOffice;

  /**
   * A boxed Boolean; the subclass treats null as false, so an unset value hides typeOffice.
   */
  @Bindable
  protected Boolean mOfficeSelected;

  @Bindable
  protected Boolean mHomeSelected;

  /**
   * Target of the home and office click callbacks; it is read at click time, so replacing it
   * changes later clicks without a rebind.
   */
  @Bindable
  protected AddAddressActivity.MainHandler mMainHandler;

  /**
   * Receives the views the subclass located; their order here must match the casts in the subclass
   * constructor.
   */
  protected ActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText apartment, LinearLayout back, TextView btnSaveAddress,
      TextInputEditText chooseLocation, LinearLayout constraintLayout, CheckBox defaultAddress,
      TextInputEditText firstName, TextInputEditText flate, TextInputEditText landmark,
      TextInputEditText lastName, LinearLayout layoutHeader, TextInputEditText mobile,
      TextInputEditText pin, Spinner spinnerArea, TextInputEditText street, TextView typeHome,
      TextView typeOffice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apartment = apartment;
    this.back = back;
    this.btnSaveAddress = btnSaveAddress;
    this.chooseLocation = chooseLocation;
    this.constraintLayout = constraintLayout;
    this.defaultAddress = defaultAddress;
    this.firstName = firstName;
    this.flate = flate;
    this.landmark = landmark;
    this.lastName = lastName;
    this.layoutHeader = layoutHeader;
    this.mobile = mobile;
    this.pin = pin;
    this.spinnerArea = spinnerArea;
    this.street = street;
    this.typeHome = typeHome;
    this.typeOffice = typeOffice;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and notifies property id 12 before
   * scheduling a rebind.
   */
  public abstract void setOfficeSelected(@Nullable Boolean officeSelected);

  @Nullable
  public Boolean getOfficeSelected() {
    return mOfficeSelected;
  }

  public abstract void setHomeSelected(@Nullable Boolean homeSelected);

  @Nullable
  public Boolean getHomeSelected() {
    // Returns null until setHomeSelected has been called.
    return mHomeSelected;
  }

  /**
   * The implementation sets dirty bit 0x4, but no view depends on it; only clicks read the
   * handler.
   */
  public abstract void setMainHandler(@Nullable AddAddressActivity.MainHandler mainHandler);

  @Nullable
  public AddAddressActivity.MainHandler getMainHandler() {
    return mMainHandler;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the add-address layout and returns its binding, optionally attaching the result to
    // root.
    return ViewDataBinding.<ActivityAddAddressBinding>inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityAddAddressBinding>inflateInternal(inflater, R.layout.activity_add_address, null, false, component);
  }

  public static ActivityAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the add-address layout, so the binding found or built
    // for it has this type.
    return (ActivityAddAddressBinding)bind(component, view, R.layout.activity_add_address);
  }
}
