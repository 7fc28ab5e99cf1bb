/*
 * Fills the one data-bound view of the ordered-item row, the name text, from the OrderedItemHolder
 * variable. The constructor maps the inflated views into five slots, hands slots 2 to 4 to the
 * base class and schedules a first pass through invalidateAll. Setting the holder raises dirty bit
 * 0x1 and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * writes the name. Setters, hasPendingBindings and executeBindings all share mDirtyFlags.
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
 * Binds the product name (mboundView1) from OrderedItemHolder.
 */
public class LayoutOrderedItemBindingImpl extends LayoutOrderedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 have no id entry and
        // are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productImage, 2);
        sViewsWithIds.put(R.id.textVariant, 3);
        sViewsWithIds.put(R.id.textQty, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutOrderedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns five views: 0 is the root
        // LinearLayout, 1 the name text, 2 to 4 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutOrderedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 4
        // becomes textQty and slot 3 textVariant; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so the all-ones starting value is replaced by 0x2
                // alone, which is enough to make executeBindings rewrite the name.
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
        if (BR.OrderedItemHolder == variableId) {
            setOrderedItemHolder((com.velbevio.home.model.OrderHistoryResponse.ProductDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderedItemHolder(@Nullable com.velbevio.home.model.OrderHistoryResponse.ProductDetail OrderedItemHolder) {
        this.mOrderedItemHolder = OrderedItemHolder;
        synchronized(this) {
            // ORing keeps a pending 0x2; a holder set right after construction leaves 0x3, and a
            // single pass then handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.OrderedItemHolder);
        // requestRebind only schedules executeBindings, so the text changes on a later pass, not
        // inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored and false
        // is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under one lock, so a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderedItemHolderProductName = null;
        com.velbevio.home.model.OrderHistoryResponse.ProductDetail orderedItemHolder = mOrderedItemHolder;

        // The 0x3 mask covers both the holder bit and the invalidate bit; when a holder is null,
        // the name stays null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (orderedItemHolder != null) {
                    // read OrderedItemHolder.productName
                    orderedItemHolderProductName = orderedItemHolder.getProductName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderedItemHolderProductName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OrderedItemHolder
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
