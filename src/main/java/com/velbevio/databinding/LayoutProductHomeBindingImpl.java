/*
 * Writes the product name of productHolder into the row's only data-bound text and leaves the
 * fourteen id-mapped views to the adapters. Construction maps sixteen slots, passes slots 2 to 15
 * to the base class in its parameter order and calls invalidateAll so that a first pass runs.
 * setProductHolder and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits under the lock, then sets the text when either bit is present.
 */
package com.velbevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * Binds the product name of productHolder into the name text (slot 1, tagged binding_1); every other
 * view of the row is filled by the adapters.
 */
public class LayoutProductHomeBindingImpl extends LayoutProductHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the name text, tagged binding_1 in the XML; slots 2 to 15 are looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must agree with the cast applied to it in the private constructor; for
        // example, slot 13 item_count is cast to TextView and slot 15 progress_circular to
        // ProgressBar.
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.text_stock, 3);
        sViewsWithIds.put(R.id.dropdown_size, 4);
        sViewsWithIds.put(R.id.text_variant, 5);
        sViewsWithIds.put(R.id.our_price, 6);
        sViewsWithIds.put(R.id.main_price, 7);
        sViewsWithIds.put(R.id.text_offer, 8);
        sViewsWithIds.put(R.id.layout_my_cart, 9);
        sViewsWithIds.put(R.id.layout_add, 10);
        sViewsWithIds.put(R.id.layout_plush_minus, 11);
        sViewsWithIds.put(R.id.minus, 12);
        sViewsWithIds.put(R.id.item_count, 13);
        sViewsWithIds.put(R.id.plush, 14);
        sViewsWithIds.put(R.id.progress_circular, 15);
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

    public LayoutProductHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of sixteen views, with slot
        // 0 holding the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutProductHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: dropdownSize is slot 4,
        // itemCount 13, layoutAdd 10, layoutMyCart 9 and so on; the 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags used to locate the bound views are cleared once mapping is done, and setRootTag
        // then records this binding on the root view so it can be found from there.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so the all-ones starting value becomes just 0x2,
                // which on its own forces the name to be rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is BR.productHolder.
        if (14 == variableId) {
            setProductHolder((com.velbevio.home.model.ProductResponse.Product) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and reports false, so the caller can tell
            // that the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductHolder(@Nullable com.velbevio.home.model.ProductResponse.Product ProductHolder) {
        this.mProductHolder = ProductHolder;
        synchronized(this) {
            // ORing preserves a pending invalidate: if a product is set right after construction,
            // the flags are 0x2 | 0x1 = 0x3 and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock means a setter that runs during this pass sets
            // a new bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbevio.home.model.ProductResponse.Product productHolder = mProductHolder;
        java.lang.String productHolderProductName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null holder leaves the name null, which shows as empty text.
                if (productHolder != null) {
                    // read productHolder.productName
                    productHolderProductName = productHolder.getProductName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productHolderProductName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
