/*
 * Builds the concrete binding for the edit-order confirmation layout. A static table maps each
 * view id to an array slot, mapBindings walks the inflated tree once to fill fifteen slots, and
 * the private constructor casts each slot into a base-class field. A single dirty-flag word,
 * guarded by synchronizing on this, records whether a rebind is pending: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it. The layout has
 * no variables and no observed fields, so setVariable and onFieldChange leave every field
 * unchanged.
 */
package com.velbevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * With no variables, executeBindings only clears the dirty flag.
 */
public class ActivityConfirmEditOrderBindingImpl extends ActivityConfirmEditOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so mapBindings has no child bindings
        // to create.
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 14, one fewer than the 15 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.textAddress, 2);
        sViewsWithIds.put(R.id.recycleCart, 3);
        sViewsWithIds.put(R.id.layout_coupon, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.lbl, 6);
        sViewsWithIds.put(R.id.comment, 7);
        sViewsWithIds.put(R.id.subTotal, 8);
        sViewsWithIds.put(R.id.discountTotal, 9);
        sViewsWithIds.put(R.id.couponDiscountTotal, 10);
        sViewsWithIds.put(R.id.layout_charges, 11);
        sViewsWithIds.put(R.id.delivery_charge, 12);
        sViewsWithIds.put(R.id.grandTotal, 13);
        sViewsWithIds.put(R.id.updateOrder, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityConfirmEditOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns an Object[15] in which slot 0 holds the root and slots 1 to 14 hold the views
        // listed in sViewsWithIds. The private constructor consumes this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmEditOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, couponDiscountTotal is the fourth argument but comes from slot 10, and
        // updateOrder is last and comes from slot 14. A wrong index would cast the wrong view or
        // throw ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[14]
            );
        // Slot 0 always holds the root, and this cast assumes the layout's top element is a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding on that view can
        // return it later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag, which replaces the all-ones start value.
                // requestRebind then schedules executeBindings rather than running it here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and the result is true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no field ids, so every change notification returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step. An invalidateAll on another thread
        // therefore lands either before this step, where it is consumed here, or after it, where
        // it leaves a new pending bit. No view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
