/*
 * Exposes the main screen's drawer, toolbar, bottom bar and side-menu views as public final
 * fields, together with five bindable values: four nullable Boolean tab flags and a
 * MainActivity.MainHandler. Each value has an abstract setter for the concrete subclass and a
 * getter that returns the protected field directly. The constructor stores only views, so every
 * bindable value starts null. The static inflate and bind overloads build the binding from
 * R.layout.activity_main, using the default component when none is given.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velbevio.R;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.utilities.CircularTextView;

/**
 * Base binding for activity_main; the Impl keeps the four tab flags and the main handler in sync
 * with the bottom bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomNavigationBar;

  @NonNull
  public final TextView btnLogin;

  /**
   * CircularTextView is the app's own view type from com.velbevio.utilities.
   */
  @NonNull
  public final CircularTextView circularTextView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameCart;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutContactUs;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutMyAddress;

  @NonNull
  public final LinearLayout layoutMyCart;

  @NonNull
  public final LinearLayout layoutMyOrders;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final LinearLayout layoutRateUs;

  @NonNull
  public final LinearLayout layoutShareApp;

  @NonNull
  public final LinearLayout menuSidebar;

  @NonNull
  public final AppCompatImageView searchImage;

  /**
   * A TextSwitcher shows one of its two child views at a time.
   */
  @NonNull
  public final TextSwitcher textHeaderSwitcher;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView username;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewContact;

  @NonNull
  public final View viewLogout;

  @Bindable
  protected Boolean mHomeSelected;

  /**
   * Null until setCategorySelected stores a value, so callers must check for null before unboxing.
   */
  @Bindable
  protected Boolean mCategorySelected;

  /**
   * Like the other tab flags, it can hold true, false or null.
   */
  @Bindable
  protected Boolean mOrdersSelected;

  /**
   * The only default is null, because the constructor never assigns it.
   */
  @Bindable
  protected Boolean mProfileSelected;

  /**
   * Receives the clicks of the four unselected tabs; while it is null, those clicks do nothing.
   */
  @Bindable
  protected MainActivity.MainHandler mMainHandler;

  /**
   * Takes 26 views in this fixed order. The concrete constructor must pass each one in the same
   * position, or fields receive the wrong view. None of the bindable fields are set here.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomNavigationBar, TextView btnLogin, CircularTextView circularTextView,
      FrameLayout container, DrawerLayout drawerLayout, FrameLayout frameCart,
      LinearLayout layoutAboutUs, LinearLayout layoutCategory, LinearLayout layoutContactUs,
      LinearLayout layoutFeedback, LinearLayout layoutHome, LinearLayout layoutLogout,
      LinearLayout layoutMyAddress, LinearLayout layoutMyCart, LinearLayout layoutMyOrders,
      LinearLayout layoutNotification, LinearLayout layoutProfile, LinearLayout layoutRateUs,
      LinearLayout layoutShareApp, LinearLayout menuSidebar, AppCompatImageView searchImage,
      TextSwitcher textHeaderSwitcher, Toolbar toolBar, TextView username, View viewContact,
      View viewLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationBar = bottomNavigationBar;
    this.btnLogin = btnLogin;
    this.circularTextView = circularTextView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.frameCart = frameCart;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutCategory = layoutCategory;
    this.layoutContactUs = layoutContactUs;
    this.layoutFeedback = layoutFeedback;
    this.layoutHome = layoutHome;
    this.layoutLogout = layoutLogout;
    this.layoutMyAddress = layoutMyAddress;
    this.layoutMyCart = layoutMyCart;
    this.layoutMyOrders = layoutMyOrders;
    this.layoutNotification = layoutNotification;
    this.layoutProfile = layoutProfile;
    this.layoutRateUs = layoutRateUs;
    this.layoutShareApp = layoutShareApp;
    this.menuSidebar = menuSidebar;
    this.searchImage = searchImage;
    this.textHeaderSwitcher = textHeaderSwitcher;
    this.toolBar = toolBar;
    this.username = username;
    this.viewContact = viewContact;
    this.viewLogout = viewLogout;
  }

  public abstract void setHomeSelected(@Nullable Boolean homeSelected);

  @Nullable
  public Boolean getHomeSelected() {
    // Returns the field as stored, which is null before any setter has run.
    return mHomeSelected;
  }

  /**
   * Abstract, so storing the value and any rebind it causes are handled by the subclass.
   */
  public abstract void setCategorySelected(@Nullable Boolean categorySelected);

  @Nullable
  public Boolean getCategorySelected() {
    // No copy or default is applied, so null is returned if nothing was set.
    return mCategorySelected;
  }

  public abstract void setOrdersSelected(@Nullable Boolean ordersSelected);

  @Nullable
  public Boolean getOrdersSelected() {
    // Returns whatever mOrdersSelected currently holds, including null.
    return mOrdersSelected;
  }

  /**
   * Accepts null as well as true or false.
   */
  public abstract void setProfileSelected(@Nullable Boolean profileSelected);

  @Nullable
  public Boolean getProfileSelected() {
    // Reads the protected field directly, without locking.
    return mProfileSelected;
  }

  /**
   * Stores the object that handles the tab clicks. Passing null is allowed.
   */
  public abstract void setMainHandler(@Nullable MainActivity.MainHandler mainHandler);

  @Nullable
  public MainActivity.MainHandler getMainHandler() {
    // Returns the current handler, or null if none has been set.
    return mMainHandler;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_main through ViewDataBinding.inflateInternal and returns the result typed
    // as this class.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is unattached when this returns.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false attachToRoot, so this call never attaches the tree.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from activity_main and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, the view and the layout id to ViewDataBinding.bind, then downcasts the
    // result.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
