/*
 * Gives typed access to ten views of the fragment_sign_up layout: eight EditTexts, a TextView and
 * a Spinner. It also holds one @Bindable variable of type SignUpFragment, which the layout's click
 * expression calls into. The subclass finds the views, passes them to the protected constructor
 * and implements the setter. The static inflate and bind methods supply DataBindingUtil's default
 * component when none is given and tie the binding to R.layout.fragment_sign_up.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.credential.fragment.SignUpFragment;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editMobileWhatsApp;

  @NonNull
  public final EditText editPassword;

  /**
   * The confirmation input; nothing in the binding compares it with editPassword.
   */
  @NonNull
  public final EditText editPasswordConfirm;

  @NonNull
  public final EditText editreferal;

  @NonNull
  public final TextView signIn;

  /**
   * The binding sets no adapter on the spinner; its entries come from whoever holds the binding.
   */
  @NonNull
  public final Spinner spinnerArea;

  /**
   * Null until setSignUpBinding is called; the subclass reads it on each click.
   */
  @Bindable
  protected SignUpFragment mSignUpBinding;

  /**
   * Parameters are in alphabetical order of field name, with editreferal after editPasswordConfirm
   * and spinnerArea last; the subclass passes its slots in this order.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editEmail, EditText editFirstName, EditText editLastName, EditText editMobile,
      EditText editMobileWhatsApp, EditText editPassword, EditText editPasswordConfirm,
      EditText editreferal, TextView signIn, Spinner spinnerArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editMobile = editMobile;
    this.editMobileWhatsApp = editMobileWhatsApp;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editreferal = editreferal;
    this.signIn = signIn;
    this.spinnerArea = spinnerArea;
  }

  /**
   * The implementation stores the value, sets its dirty bit, notifies observers and requests a
   * rebind.
   */
  public abstract void setSignUpBinding(@Nullable SignUpFragment signUpBinding);

  @Nullable
  public SignUpFragment getSignUpBinding() {
    // Returns the last value set, possibly null.
    return mSignUpBinding;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's XML layout parameters unapplied until the view is placed in
    // a container.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_sign_up layout.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
