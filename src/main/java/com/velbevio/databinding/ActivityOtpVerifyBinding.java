/*
 * Declares the typed view fields and the two bindable values of the OTP verification screen, plus
 * the static entry points that create its binding or attach it to a view. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_otp_verify. The
 * shorter overloads only supply DataBindingUtil's default component. mMobile and mOtpBinding are
 * only read here; their setters are abstract, so a subclass stores the values and drives any
 * rebind.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;
import com.velbevio.credential.activities.OtpVerifyActivity;

public abstract class ActivityOtpVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText c1;

  @NonNull
  public final EditText c2;

  @NonNull
  public final EditText c3;

  @NonNull
  public final EditText c4;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textReSend;

  @NonNull
  public final TextView textTime;

  /**
   * Phone number that the click callbacks pass on. It starts null until setMobile stores a value.
   */
  @Bindable
  protected String mMobile;

  /**
   * Receiver of the click callbacks. In ActivityOtpVerifyBindingImpl, clicks are dropped while
   * this is null.
   */
  @Bindable
  protected OtpVerifyActivity mOtpBinding;

  /**
   * Views are passed by position, in field-name order. c1 to c4 share the EditText type, so
   * swapping two of them compiles but binds the wrong box.
   */
  protected ActivityOtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView btnConfirm, EditText c1, EditText c2, EditText c3, EditText c4,
      TextView textMobile, TextView textReSend, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.textMobile = textMobile;
    this.textReSend = textReSend;
    this.textTime = textTime;
  }

  /**
   * An implementation must store the value and request a rebind; this class keeps only the getter.
   */
  public abstract void setMobile(@Nullable String Mobile);

  @Nullable
  public String getMobile() {
    return mMobile;
  }

  public abstract void setOtpBinding(@Nullable OtpVerifyActivity OtpBinding);

  @Nullable
  public OtpVerifyActivity getOtpBinding() {
    return mOtpBinding;
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpVerifyBinding>inflateInternal(inflater, R.layout.activity_otp_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityOtpVerifyBinding>inflateInternal(inflater, R.layout.activity_otp_verify, null, false, component);
  }

  public static ActivityOtpVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes the view is the root of
    // activity_otp_verify.
    return (ActivityOtpVerifyBinding)bind(component, view, R.layout.activity_otp_verify);
  }
}
