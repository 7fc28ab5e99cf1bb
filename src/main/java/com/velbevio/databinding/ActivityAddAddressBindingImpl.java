/*
 * Wires the add-address layout to its three variables through a dirty-flag bitmask. The bits are
 * 0x1 officeSelected, 0x2 homeSelected, 0x4 mainHandler and 0x8 full invalidation. Setters OR in
 * their bit and request a rebind. executeBindings copies and clears the mask under a lock, then
 * updates only the views whose masks match. The home and office text views get click listeners
 * that route through _internalCallbackOnClick to the current mainHandler. Each selected flag
 * toggles a pair of views so that exactly one of each pair is VISIBLE and the other INVISIBLE.
 */
package com.velbevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

public class ActivityAddAddressBindingImpl extends ActivityAddAddressBinding implements com.velbevio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.first_name, 7);
        sViewsWithIds.put(R.id.last_name, 8);
        sViewsWithIds.put(R.id.mobile, 9);
        sViewsWithIds.put(R.id.choose_location, 10);
        sViewsWithIds.put(R.id.flate, 11);
        sViewsWithIds.put(R.id.apartment, 12);
        sViewsWithIds.put(R.id.street, 13);
        sViewsWithIds.put(R.id.spinnerArea, 14);
        sViewsWithIds.put(R.id.landmark, 15);
        sViewsWithIds.put(R.id.pin, 16);
        sViewsWithIds.put(R.id.default_address, 17);
        sViewsWithIds.put(R.id.btnSaveAddress, 18);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Both listeners are created once in the constructor and attached on the first full pass,
     * never replaced.
     */
    private final android.view.View.OnClickListener mCallback5;

    public ActivityAddAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indexes 0 to 18 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, e.g. apartment from slot 12, back
        // from slot 6, typeHome from 3 and typeOffice from 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (android.widget.Spinner) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears layout tags on the views that have binding expressions, after they have been
        // located.
        this.constraintLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.typeHome.setTag(null);
        this.typeOffice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.velbevio.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.velbevio.generated.callback.OnClickListener(this, 1);
        // Sets 0x8, which lies in both masks 0x9 and 0xa, so the first pass sets the listeners and
        // both visibility pairs even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which on its own already forces every branch
                // of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // variable ids: 12 officeSelected, 9 homeSelected, 10 mainHandler
        if (12 == variableId) {
            setOfficeSelected((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setHomeSelected((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setMainHandler((com.velbevio.address.AddAddressActivity.MainHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks the value dirty even if it did not change, so every call causes a visibility pass for
     * the office pair.
     */
    public void setOfficeSelected(@Nullable java.lang.Boolean OfficeSelected) {
        this.mOfficeSelected = OfficeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 12 first, then schedules executeBindings rather than updating
        // views immediately.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHomeSelected(@Nullable java.lang.Boolean HomeSelected) {
        this.mHomeSelected = HomeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is not in any mask that executeBindings tests, so a new handler touches no view; the
     * click callbacks pick it up on the next click.
     */
    public void setMainHandler(@Nullable com.velbevio.address.AddAddressActivity.MainHandler MainHandler) {
        this.mMainHandler = MainHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean officeSelected = mOfficeSelected;
        java.lang.Boolean homeSelected = mHomeSelected;
        int mboundView1HomeSelectedViewINVISIBLEViewVISIBLE = 0;
        int mboundView2OfficeSelectedViewINVISIBLEViewVISIBLE = 0;
        int officeSelectedViewVISIBLEViewINVISIBLE = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxOfficeSelected = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxHomeSelected = false;
        int homeSelectedViewVISIBLEViewINVISIBLE = 0;

        // Mask 0x9 fires for an officeSelected change (0x1) or full invalidation (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset officeSelected behaves as
                // not selected.
                androidXDatabindingViewDataBindingSafeUnboxOfficeSelected = androidx.databinding.ViewDataBinding.safeUnbox(officeSelected);
            if((dirtyFlags & 0x9L) != 0) {
                // Bits 0x10 to 0x800 record which branch was taken in the local copy only; nothing
                // later in this method reads them.
                if(androidXDatabindingViewDataBindingSafeUnboxOfficeSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read INVISIBLE : VISIBLE
                mboundView2OfficeSelectedViewINVISIBLEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxOfficeSelected) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read VISIBLE : INVISIBLE
                officeSelectedViewVISIBLEViewINVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxOfficeSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0xa fires for a homeSelected change (0x2) or full invalidation; after
        // setHomeSelected(true) alone the mask is 0x2, so only this block and its view updates
        // run.
        if ((dirtyFlags & 0xaL) != 0) {
                androidXDatabindingViewDataBindingSafeUnboxHomeSelected = androidx.databinding.ViewDataBinding.safeUnbox(homeSelected);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxHomeSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read INVISIBLE : VISIBLE
                mboundView1HomeSelectedViewINVISIBLEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxHomeSelected) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read VISIBLE : INVISIBLE
                homeSelectedViewVISIBLEViewINVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxHomeSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Applies the home pair, e.g. homeSelected true leaves mboundView1 INVISIBLE and typeHome
        // VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setVisibility(mboundView1HomeSelectedViewINVISIBLEViewVISIBLE);
            this.typeHome.setVisibility(homeSelectedViewVISIBLEViewINVISIBLE);
        }
        // Listeners are attached only on a full invalidation; a later change to a single variable
        // never reattaches them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
        }
        // Applies the office pair computed above; when only the home bit was dirty this is skipped
        // and the office views keep their state.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setVisibility(mboundView2OfficeSelectedViewINVISIBLEViewVISIBLE);
            this.typeOffice.setVisibility(officeSelectedViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read into a local once per click; if it is null the click is ignored
        // without error.
        switch(sourceId) {
            case 1: {
                com.velbevio.address.AddAddressActivity.MainHandler mMainHandler = this.mMainHandler;
                boolean mMainHandlerJavaLangObjectNull = false;
                mMainHandlerJavaLangObjectNull = (mMainHandler) != (null);
                if (mMainHandlerJavaLangObjectNull) {
                    mMainHandler.onHomeButtonPressed();
                }
                break;
            }
            case 2: {
                com.velbevio.address.AddAddressActivity.MainHandler mMainHandler = this.mMainHandler;
                boolean mMainHandlerJavaLangObjectNull = false;
                mMainHandlerJavaLangObjectNull = (mMainHandler) != (null);
                if (mMainHandlerJavaLangObjectNull) {
                    mMainHandler.onOfficeButtonPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
