/*
 * Gives typed access to the three id-mapped views of container_slider: an ImageView, a ProgressBar
 * and a TextView. inflate builds a page from R.layout.container_slider, and bind wraps a page that
 * already exists. Either route goes through ViewDataBinding, which returns the concrete subclass
 * that sets these final fields. The overloads without a component use DataBindingUtil's default.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * Binding base for one slider page: the image, its loading spinner and the title text.
 */
public abstract class ContainerSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageSlider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textSlider;

  /**
   * The subclass passes the views in after looking them up. Being final, they stay the same for
   * every use of the page.
   */
  protected ContainerSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageSlider, ProgressBar progressBar, TextView textSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSlider = imageSlider;
    this.progressBar = progressBar;
    this.textSlider = textSlider;
  }

  /**
   * root may be null here. A slider page usually passes its container with attachToRoot false so
   * that the container's layout params apply.
   */
  @NonNull
  public static ContainerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the page is added to root depends only on attachToRoot.
    return ViewDataBinding.<ContainerSliderBinding>inflateInternal(inflater, R.layout.container_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the page's root gets no layout params from a container.
    return ViewDataBinding.<ContainerSliderBinding>inflateInternal(inflater, R.layout.container_slider, null, false, component);
  }

  public static ContainerSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from container_slider, using that layout id, and
    // casts the result.
    return (ContainerSliderBinding)bind(component, view, R.layout.container_slider);
  }
}
