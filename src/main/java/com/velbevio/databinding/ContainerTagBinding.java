/*
 * Gives typed access to the single id-mapped TextView of container_tag. inflate creates a row from
 * R.layout.container_tag, and bind wraps a row that already exists. Both go through
 * ViewDataBinding, which returns the concrete subclass that sets textTag once. Overloads that omit
 * the component use the default from DataBindingUtil.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * Binding for container_tag, one search suggestion row; the adapter sets its text and click.
 */
public abstract class ContainerTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTag;

  /**
   * The subclass looks up textTag and passes it here, where it is stored in a final field.
   */
  protected ContainerTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTag = textTag;
  }

  @NonNull
  public static ContainerTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A list row is typically inflated with its parent and attachToRoot false, so that it gets the
    // parent's layout params without being added to it.
    return ViewDataBinding.<ContainerTagBinding>inflateInternal(inflater, R.layout.container_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached: the returned row has no layout params from a container.
    return ViewDataBinding.<ContainerTagBinding>inflateInternal(inflater, R.layout.container_tag, null, false, component);
  }

  public static ContainerTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's id to build the binding from an existing row and casts the result.
    return (ContainerTagBinding)bind(component, view, R.layout.container_tag);
  }
}
