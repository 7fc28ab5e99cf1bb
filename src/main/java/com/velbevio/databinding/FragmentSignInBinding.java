/*
 * Gives typed access to three views of the fragment_sign_in layout: two EditTexts and a TextView.
 * It also holds one @Bindable variable of type SignInFragment, which the layout's click
 * expressions call into. The subclass locates the views, implements the setter, and reacts to the
 * variable. The static inflate and bind methods supply DataBindingUtil's default component when
 * none is given and tie the binding to R.layout.fragment_sign_in.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.credential.fragment.SignInFragment;

public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView signUp;

  /**
   * Null until setSignInBinding is called; the subclass reads it on each click rather than copying
   * it at bind time.
   */
  @Bindable
  protected SignInFragment mSignInBinding;

  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editMobile, EditText editPassword, TextView signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editMobile = editMobile;
    this.editPassword = editPassword;
    this.signUp = signUp;
  }

  /**
   * The implementation stores the value, marks it dirty, notifies property observers and requests
   * a rebind.
   */
  public abstract void setSignInBinding(@Nullable SignInFragment signInBinding);

  @Nullable
  public SignInFragment getSignInBinding() {
    return mSignInBinding;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's XML layout parameters unapplied until the view is placed in
    // a container.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_sign_in layout.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
