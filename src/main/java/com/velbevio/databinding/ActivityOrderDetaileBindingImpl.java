/*
 * Binds the order-detail screen's root ConstraintLayout and 34 child views that have ids to the
 * typed fields of ActivityOrderDetaileBinding, with no variables and no observed fields. The
 * public constructor runs mapBindings over the view tree to fill a 35-slot array, and the private
 * constructor passes chosen slots to the superclass and then queues a first binding pass.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 * invalidateAll sets a bit, hasPendingBindings reports it, and executeBindings clears it without
 * writing to any view.
 */
package com.velbevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

public class ActivityOrderDetaileBindingImpl extends ActivityOrderDetaileBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the slot where mapBindings stores that view. Slot 0 is kept for the
        // root, so the ids fill slots 1 to 34. The private constructor reads these same slot
        // numbers, so changing a number here without changing it there would cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.textHeader, 3);
        sViewsWithIds.put(R.id.lblOrderDetail, 4);
        sViewsWithIds.put(R.id.layout_orderDetail, 5);
        sViewsWithIds.put(R.id.orderDate, 6);
        sViewsWithIds.put(R.id.orderStatus, 7);
        sViewsWithIds.put(R.id.orderType, 8);
        sViewsWithIds.put(R.id.layout_address, 9);
        sViewsWithIds.put(R.id.lblAddress, 10);
        sViewsWithIds.put(R.id.changeAddress, 11);
        sViewsWithIds.put(R.id.address, 12);
        sViewsWithIds.put(R.id.layout_OrderItem, 13);
        sViewsWithIds.put(R.id.itemDetail, 14);
        sViewsWithIds.put(R.id.add_new, 15);
        sViewsWithIds.put(R.id.itemRecycler, 16);
        sViewsWithIds.put(R.id.comment_lbl, 17);
        sViewsWithIds.put(R.id.comment, 18);
        sViewsWithIds.put(R.id.layout_total, 19);
        sViewsWithIds.put(R.id.subTotal, 20);
        sViewsWithIds.put(R.id.lbl_coupon, 21);
        sViewsWithIds.put(R.id.couponDiscount, 22);
        sViewsWithIds.put(R.id.discountTotal, 23);
        sViewsWithIds.put(R.id.layout_charges, 24);
        sViewsWithIds.put(R.id.delivery_charge, 25);
        sViewsWithIds.put(R.id.grandTotal, 26);
        sViewsWithIds.put(R.id.layout_bottom, 27);
        sViewsWithIds.put(R.id.btnCancel, 28);
        sViewsWithIds.put(R.id.btnEdit, 29);
        sViewsWithIds.put(R.id.layout_bottom_return_Order, 30);
        sViewsWithIds.put(R.id.btnReturnWhole, 31);
        sViewsWithIds.put(R.id.btnReturnUpdate, 32);
        sViewsWithIds.put(R.id.updateOrder, 33);
        sViewsWithIds.put(R.id.returnOrder, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOrderDetaileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: slot 0 for the root plus the 34 slots listed in sViewsWithIds. A
        // size smaller than the largest slot plus one would leave no room for the later views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetaileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no local observable fields, which is why
        // onFieldChange has no cases. The casts follow the order of the superclass constructor's
        // parameters, not slot order: the first argument is slot 15 (add_new) and the last is slot
        // 33 (updateOrder).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Button) bindings[33]
            );
        // Slot 0 holds the root view. Its tag, which mapBindings used to find it, is cleared once
        // the view is mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);


        // Attaches this binding to the root view so that a later lookup on the same view can
        // return it instead of mapping the tree again.
        setRootTag(root);
        // Runs after every field is assigned. The mDirtyFlags initializer has already run, because
        // Java runs it right after super returns, so this replaces all-ones with the single bit
        // 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against executeBindings clearing the flags on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After executeBindings resets the flags to 0, this
            // returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id, including an unknown one, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases, so a change in an observed field never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit; no view is written from here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
