/*
 * Writes three texts from the order: a transaction label, the date and the status. setOrderHolder
 * stores the order, raises bit 0x1 and requests a rebind, and invalidateAll raises 0x2.
 * executeBindings takes and clears the flags under the lock and, if either bit is set, reads the
 * order's fields and writes them. textStatus is also a public view of the superclass, so each pass
 * replaces whatever status text callers put there.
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
 * Binds the transaction number (mboundView1), the status (textStatus) and the date (mboundView3)
 * from OrderHolder.
 */
public class LayoutMyOrderBindingImpl extends LayoutMyOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only layout_order and textTotal need ids. The root, the transaction text, textStatus and
        // the date fill slots 0 to 3 and are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_order, 4);
        sViewsWithIds.put(R.id.textTotal, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutMyOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: tag slots 0 to 3 plus id slots 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutMyOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // textStatus comes from tag slot 2, while layoutOrder and textTotal come from id slots 4
        // and 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // textStatus is bound like mboundView1 and mboundView3, so its lookup tag is cleared as
        // well.
        this.textStatus.setTag(null);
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
        // Any other variable id returns false and leaves the stored order unchanged.
        if (BR.OrderHolder == variableId) {
            setOrderHolder((com.velbevio.home.model.OrderHistoryResponse.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderHolder(@Nullable com.velbevio.home.model.OrderHistoryResponse.Order OrderHolder) {
        this.mOrderHolder = OrderHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that the order changed; the views refresh
        // separately, through the rebind below.
        notifyPropertyChanged(BR.OrderHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so nothing is reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so a set that arrives during the pass
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderHolderOrderStatus = null;
        java.lang.String orderHolderOrderDate = null;
        java.lang.String orderHolderOrderGenerateId = null;
        java.lang.String javaLangStringTransactionNoOrderHolderOrderGenerateId = null;
        // The order is read once, so the whole pass uses a single order.
        com.velbevio.home.model.OrderHistoryResponse.Order orderHolder = mOrderHolder;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves all three strings null, so the label becomes "Transaction No
                // : null" and the date and status views are set to null. With an id of "A17", the
                // label reads "Transaction No : A17".
                if (orderHolder != null) {
                    // read OrderHolder.orderStatus
                    orderHolderOrderStatus = orderHolder.getOrderStatus();
                    // read OrderHolder.orderDate
                    orderHolderOrderDate = orderHolder.getOrderDate();
                    // read OrderHolder.orderGenerateId
                    orderHolderOrderGenerateId = orderHolder.getOrderGenerateId();
                }


                // read ("Transaction No : ") + (OrderHolder.orderGenerateId)
                javaLangStringTransactionNoOrderHolderOrderGenerateId = ("Transaction No : ") + (orderHolderOrderGenerateId);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringTransactionNoOrderHolderOrderGenerateId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderHolderOrderDate);
            // setText skips views whose text is unchanged, so repeated passes with the same order
            // leave them as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, orderHolderOrderStatus);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OrderHolder
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
