/*
 * Binds the main screen's drawer layout: it finds its views once, then keeps four selection flags
 * and a click handler in step with eight linear layouts. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the pairs of layouts whose bit, or the full-refresh bit 0x20, is
 * set. Only a pass with 0x20 attaches the four click listeners. Clicks come back through
 * _internalCallbackOnClick, which maps a source id to one MainHandler method and reads the handler
 * at click time.
 */
package com.velbevio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velbevio.generated.callback.OnClickListener;
import com.velbevio.utilities.CircularTextView;

/**
 * Implements the callback Listener so the four OnClickListener instances can route their clicks
 * back into this object by source id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.velbevio.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no included layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 9 to 33. Slots 0 to 8,
     * the root and the eight bound layouts, are not listed here; mapBindings finds them through
     * their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;



    /**
     * Pending-update bits, read and written only under synchronized(this): 0x1 category, 0x2
     * profile, 0x4 home, 0x8 handler, 0x10 orders, 0x20 full refresh. Starting at -1 marks
     * everything dirty until invalidateAll in the constructor replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView1 to mboundView4 take the taps, and mboundView5 to mboundView8 are their partners:
     * 1 with 5 for home, 2 with 6 for category, 3 with 7 for orders and 4 with 8 for profile.
     * After each bind, one side of a pair is VISIBLE and the other INVISIBLE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener carries the source id given in the constructor, and mCallbackN is attached to
     * mboundViewN, so the id tells _internalCallbackOnClick which layout was tapped.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number is the array index the constructor casts; toolBar lands in slot 9 and is
        // passed on as the Toolbar.
        sViewsWithIds.put(com.velbevio.R.id.toolBar, 9);
        sViewsWithIds.put(com.velbevio.R.id.menu_sidebar, 10);
        sViewsWithIds.put(com.velbevio.R.id.textHeaderSwitcher, 11);
        sViewsWithIds.put(com.velbevio.R.id.search_image, 12);
        sViewsWithIds.put(com.velbevio.R.id.frame_cart, 13);
        sViewsWithIds.put(com.velbevio.R.id.circularTextView, 14);
        sViewsWithIds.put(com.velbevio.R.id.container, 15);
        sViewsWithIds.put(com.velbevio.R.id.bottom_navigation_bar, 16);
        sViewsWithIds.put(com.velbevio.R.id.username, 17);
        sViewsWithIds.put(com.velbevio.R.id.btnLogin, 18);
        sViewsWithIds.put(com.velbevio.R.id.layout_home, 19);
        sViewsWithIds.put(com.velbevio.R.id.layout_category, 20);
        sViewsWithIds.put(com.velbevio.R.id.layout_my_cart, 21);
        sViewsWithIds.put(com.velbevio.R.id.layout_my_orders, 22);
        sViewsWithIds.put(com.velbevio.R.id.layout_my_address, 23);
        sViewsWithIds.put(com.velbevio.R.id.layout_profile, 24);
        sViewsWithIds.put(com.velbevio.R.id.layout_notification, 25);
        sViewsWithIds.put(com.velbevio.R.id.layout_feedback, 26);
        sViewsWithIds.put(com.velbevio.R.id.layout_rate_us, 27);
        sViewsWithIds.put(com.velbevio.R.id.layout_share_app, 28);
        sViewsWithIds.put(com.velbevio.R.id.layout_about_us, 29);
        sViewsWithIds.put(com.velbevio.R.id.view_logout, 30);
        sViewsWithIds.put(com.velbevio.R.id.layout_contact_us, 31);
        sViewsWithIds.put(com.velbevio.R.id.view_contact, 32);
        sViewsWithIds.put(com.velbevio.R.id.layout_logout, 33);
    }

    /**
     * mapBindings walks the inflated tree and returns a 34-slot array, one slot per view index
     * from 0 to 33, which the private constructor unpacks.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slots to the superclass in its parameter order, so each cast must match the view
     * at that slot; slot 0 is the root DrawerLayout. The 0 means no observable fields are tracked,
     * which is why onFieldChange has no cases.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[16]
            , (TextView) bindings[18]
            , (CircularTextView) bindings[14]
            , (FrameLayout) bindings[15]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[13]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[10]
            , (AppCompatImageView) bindings[12]
            , (TextSwitcher) bindings[11]
            , (Toolbar) bindings[9]
            , (TextView) bindings[17]
            , (View) bindings[32]
            , (View) bindings[30]
            );
        // Clears the tags that mapBindings matched on, so these views carry no leftover binding
        // tag.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // These ids must match the cases in _internalCallbackOnClick; an id with no case makes its
        // click do nothing.
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Comes last so the full refresh it schedules finds every view and callback field already
        // set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because bit 0x20 alone selects every block in executeBindings, which
     * makes the other bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including 0x8 alone after setMainHandler, even though no
     * view update depends on that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a binding variable id to its setter and returns false for an id it does not know. A
     * value of the wrong type fails with ClassCastException; null is accepted and later read as
     * false or as no handler.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setCategorySelected((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setProfileSelected((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setHomeSelected((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setMainHandler((com.velbevio.home.activities.MainActivity.MainHandler) variable);
        }
        else if (13 == variableId) {
            setOrdersSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the field, set its dirty bit under the lock,
     * notify observers under the same id setVariable uses, then request a rebind. For example,
     * setCategorySelected(true) sets 0x1, and the next pass redraws only mboundView2 and
     * mboundView6.
     */
    public void setCategorySelected(@Nullable java.lang.Boolean CategorySelected) {
        this.mCategorySelected = CategorySelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setProfileSelected(@Nullable java.lang.Boolean ProfileSelected) {
        this.mProfileSelected = ProfileSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHomeSelected(@Nullable java.lang.Boolean HomeSelected) {
        this.mHomeSelected = HomeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * No block in executeBindings tests its bit 0x8, yet a new handler takes effect at once
     * because each click reads mMainHandler when it happens.
     */
    public void setMainHandler(@Nullable com.velbevio.home.activities.MainActivity.MainHandler MainHandler) {
        this.mMainHandler = MainHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setOrdersSelected(@Nullable java.lang.Boolean OrdersSelected) {
        this.mOrdersSelected = OrdersSelected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to react to and the method reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs on the rebind the setters request and turns each Boolean into a visibility pair for two
     * layouts, touching only views whose bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter that races with this pass either
        // lands in this snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields once so every block in this pass works from the same values.
        java.lang.Boolean categorySelected = mCategorySelected;
        java.lang.Boolean profileSelected = mProfileSelected;
        java.lang.Boolean homeSelected = mHomeSelected;
        com.velbevio.home.activities.MainActivity.MainHandler mainHandler = mMainHandler;
        java.lang.Boolean ordersSelected = mOrdersSelected;

        int layoutCategorySelectedVisibilityInvisibleLayoutCategorySelectedVisibilityVisible = 0;
        int layoutProfileSelectedVisibilityVisibleLayoutProfileSelectedVisibilityInvisible = 0;
        boolean layoutCategorySelectedBoolean = false;
        int layoutHomeSelectedVisibilityVisibleLayoutHomeSelectedVisibilityInvisible = 0;
        int layoutHomeSelectedVisibilityInvisibleLayoutHomeSelectedVisibilityVisible = 0;
        int layoutOrdersSelectedVisibilityInvisibleLayoutOrdersSelectedVisibilityVisible = 0;
        int layoutCategorySelectedVisibilityVisibleLayoutCategorySelectedVisibilityInvisible = 0;
        int layoutProfileSelectedVisibilityInvisibleLayoutProfileSelectedVisibilityVisible = 0;
        boolean layoutProfileSelectedBoolean = false;
        int layoutOrdersSelectedVisibilityVisibleLayoutOrdersSelectedVisibilityInvisible = 0;
        boolean layoutHomeSelectedBoolean = false;
        boolean layoutOrdersSelectedBoolean = false;

        // Runs when the category bit or the full-refresh bit is set.
        if ((dirtyFlags & 0x21L) != 0) {



                // A null Boolean skips the unbox and leaves false, so null counts as not selected.
                if (categorySelected != null) {
                    // read layout_categorySelected
                    layoutCategorySelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(categorySelected);
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(layoutCategorySelectedBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // read layout_categorySelected ? View.VISIBLE : View.INVISIBLE
                layoutCategorySelectedVisibilityVisibleLayoutCategorySelectedVisibilityInvisible = ((layoutCategorySelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read layout_categorySelected ? View.INVISIBLE : View.VISIBLE
                layoutCategorySelectedVisibilityInvisibleLayoutCategorySelectedVisibilityVisible = ((layoutCategorySelectedBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Same steps for profile, run on bit 0x2 or 0x20.
        if ((dirtyFlags & 0x22L) != 0) {



                if (profileSelected != null) {
                    // read layout_profileSelected
                    layoutProfileSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(profileSelected);
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(layoutProfileSelectedBoolean) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
                // read layout_profileSelected ? View.VISIBLE : View.INVISIBLE
                layoutProfileSelectedVisibilityVisibleLayoutProfileSelectedVisibilityInvisible = ((layoutProfileSelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read layout_profileSelected ? View.INVISIBLE : View.VISIBLE
                layoutProfileSelectedVisibilityInvisibleLayoutProfileSelectedVisibilityVisible = ((layoutProfileSelectedBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Same steps for home, run on bit 0x4 or 0x20.
        if ((dirtyFlags & 0x24L) != 0) {



                if (homeSelected != null) {
                    // read layout_homeSelected
                    layoutHomeSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(homeSelected);
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(layoutHomeSelectedBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                }
            }
                // read layout_homeSelected ? View.VISIBLE : View.INVISIBLE
                layoutHomeSelectedVisibilityVisibleLayoutHomeSelectedVisibilityInvisible = ((layoutHomeSelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read layout_homeSelected ? View.INVISIBLE : View.VISIBLE
                layoutHomeSelectedVisibilityInvisibleLayoutHomeSelectedVisibilityVisible = ((layoutHomeSelectedBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // For orders, go by the ternaries rather than the local names. When selected, the
        // INVISIBLE value is applied to mboundView3 and the VISIBLE one to mboundView7, the same
        // pattern as the other three tabs.
        if ((dirtyFlags & 0x30L) != 0) {



                if (ordersSelected != null) {
                    // read layout_ordersSelected
                    layoutOrdersSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ordersSelected);
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(layoutOrdersSelectedBoolean) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read layout_ordersSelected ? View.INVISIBLE : View.VISIBLE
                layoutOrdersSelectedVisibilityVisibleLayoutOrdersSelectedVisibilityInvisible = ((layoutOrdersSelectedBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read layout_ordersSelected ? View.VISIBLE : View.INVISIBLE
                layoutOrdersSelectedVisibilityInvisibleLayoutOrdersSelectedVisibilityVisible = ((layoutOrdersSelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only during a full refresh, which the constructor ensures for
            // the first pass; later single-flag passes leave them in place.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Example: setHomeSelected(true) leaves bit 0x4, the home block yields true, so
            // mboundView1 turns INVISIBLE and mboundView5 VISIBLE; with false or null the pair
            // flips.
            this.mboundView1.setVisibility(layoutHomeSelectedVisibilityInvisibleLayoutHomeSelectedVisibilityVisible);
            this.mboundView5.setVisibility(layoutHomeSelectedVisibilityVisibleLayoutHomeSelectedVisibilityInvisible);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView2.setVisibility(layoutCategorySelectedVisibilityInvisibleLayoutCategorySelectedVisibilityVisible);
            this.mboundView6.setVisibility(layoutCategorySelectedVisibilityVisibleLayoutCategorySelectedVisibilityInvisible);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView3.setVisibility(layoutOrdersSelectedVisibilityVisibleLayoutOrdersSelectedVisibilityInvisible);
            this.mboundView7.setVisibility(layoutOrdersSelectedVisibilityInvisibleLayoutOrdersSelectedVisibilityVisible);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView4.setVisibility(layoutProfileSelectedVisibilityInvisibleLayoutProfileSelectedVisibilityVisible);
            this.mboundView8.setVisibility(layoutProfileSelectedVisibilityVisibleLayoutProfileSelectedVisibilityInvisible);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the id each OnClickListener was built with; an id outside 1 to 4 matches
        // no case and the click is dropped.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick4(sourceId, callbackArg_0);
                break;
            }
        }
    }
    /**
     * Id 2, from mboundView2, calls onProductsButtonPressed. The handler is copied to a local so
     * the null check and the call use the same reference; with no handler set, the tap does
     * nothing.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainHandler
        com.velbevio.home.activities.MainActivity.MainHandler mainHandler = mMainHandler;
        // mainHandler != null
        boolean mainHandlerJavaLangObjectNull = false;



        mainHandlerJavaLangObjectNull = (mainHandler) != (null);
        if (mainHandlerJavaLangObjectNull) {




            mainHandler.onProductsButtonPressed();
        }
    }
    /**
     * Id 1, from mboundView1, calls onHomeButtonPressed behind the same null check.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainHandler
        com.velbevio.home.activities.MainActivity.MainHandler mainHandler = mMainHandler;
        // mainHandler != null
        boolean mainHandlerJavaLangObjectNull = false;



        mainHandlerJavaLangObjectNull = (mainHandler) != (null);
        if (mainHandlerJavaLangObjectNull) {




            mainHandler.onHomeButtonPressed();
        }
    }
    /**
     * Id 4, from mboundView4, calls onProfileButtonPressed; a null handler makes the tap a no-op.
     */
    private void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainHandler
        com.velbevio.home.activities.MainActivity.MainHandler mainHandler = mMainHandler;
        // mainHandler != null
        boolean mainHandlerJavaLangObjectNull = false;



        mainHandlerJavaLangObjectNull = (mainHandler) != (null);
        if (mainHandlerJavaLangObjectNull) {




            mainHandler.onProfileButtonPressed();
        }
    }
    /**
     * Id 3, from mboundView3, calls onOrdersButtonPressed under the same guard.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainHandler
        com.velbevio.home.activities.MainActivity.MainHandler mainHandler = mMainHandler;
        // mainHandler != null
        boolean mainHandlerJavaLangObjectNull = false;



        mainHandlerJavaLangObjectNull = (mainHandler) != (null);
        if (mainHandlerJavaLangObjectNull) {




            mainHandler.onOrdersButtonPressed();
        }
    }
}
