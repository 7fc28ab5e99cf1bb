/*
 * Exposes fifteen views of the fragment_my_profile layout as public final fields: four TextViews,
 * eight TextInputEditTexts, two LinearLayouts and one Spinner. No @Bindable variable is declared,
 * so callers read and write these views directly. The subclass locates the views and passes them
 * to the protected constructor. The static inflate and bind methods supply DataBindingUtil's
 * default component when none is given and tie the binding to R.layout.fragment_my_profile.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velbevio.R;

public abstract class FragmentMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  /**
   * Typed as TextView rather than Button; this binding attaches no click listener to it or to
   * btnUpdate.
   */
  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final TextView btnUpdate;

  /**
   * One of three password inputs, alongside oldPassword and newPassword; their text is only
   * reachable through these fields.
   */
  @NonNull
  public final TextInputEditText confirmNewPassword;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final LinearLayout layoutRecharge;

  @NonNull
  public final LinearLayout layoutRefer;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputEditText oldPassword;

  /**
   * The binding sets no adapter or selection; the spinner's contents come from whoever holds the
   * binding.
   */
  @NonNull
  public final Spinner spinnerArea;

  @NonNull
  public final TextInputEditText whatsAppMobile;

  /**
   * Parameters are in alphabetical order of field name, not layout order, so the subclass must
   * match each slot to its position: balance comes first and whatsAppMobile last.
   */
  protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balance, TextView btnChangePassword, TextView btnUpdate,
      TextInputEditText confirmNewPassword, TextInputEditText email, TextInputEditText firstName,
      TextView history, TextInputEditText lastName, LinearLayout layoutRecharge,
      LinearLayout layoutRefer, TextInputEditText mobile, TextInputEditText newPassword,
      TextInputEditText oldPassword, Spinner spinnerArea, TextInputEditText whatsAppMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.btnChangePassword = btnChangePassword;
    this.btnUpdate = btnUpdate;
    this.confirmNewPassword = confirmNewPassword;
    this.email = email;
    this.firstName = firstName;
    this.history = history;
    this.lastName = lastName;
    this.layoutRecharge = layoutRecharge;
    this.layoutRefer = layoutRefer;
    this.mobile = mobile;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.spinnerArea = spinnerArea;
    this.whatsAppMobile = whatsAppMobile;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_profile and returns the binding created for its root;
    // attachToRoot decides whether the tree is added to root.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the root's XML layout parameters unapplied until the view is
    // placed in a container.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, null, false, component);
  }

  public static FragmentMyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_my_profile layout.
    return (FragmentMyProfileBinding)bind(component, view, R.layout.fragment_my_profile);
  }
}
