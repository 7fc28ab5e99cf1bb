/*
 * Keeps dirty-flag state for the coupon but draws nothing from it. setCouponHolder stores the
 * coupon, raises bit 0x1 and requests a rebind, and invalidateAll does the same with bit 0x2.
 * executeBindings then only takes and clears the flags under the lock, so hasPendingBindings turns
 * false again after each pass.
 */
package com.velbevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.BR;
import com.velbevio.R;

/**
 * No view reads couponHolder, so executeBindings only clears the dirty flags.
 */
public class LayoutCouponItemBindingImpl extends LayoutCouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root, located by its tag; the two id views take slots 1 and 2, which
        // matches the array length of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_coupon, 1);
        sViewsWithIds.put(R.id.textOffer, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutCouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing inside the coupon is watched, so only the setter leads to
        // a rebind.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was already found through its tag, so the tag is cleared; setRootTag then links
        // the root to this binding for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value, so after construction only the invalidate
                // bit is pending.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other variable id returns false and leaves the stored coupon unchanged.
        if (BR.couponHolder == variableId) {
            setCouponHolder((com.velbevio.cart.CouponCodeResponse.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponHolder(@Nullable com.velbevio.cart.CouponCodeResponse.Coupon CouponHolder) {
        this.mCouponHolder = CouponHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on couponHolder are notified even though no view in this row changes.
        notifyPropertyChanged(BR.couponHolder);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole effect of a pass, and it is what
            // makes hasPendingBindings report false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponHolder
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
