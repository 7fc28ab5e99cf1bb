/*
 * Sets the name text of a product-list row from productHolder and leaves the other fourteen views
 * to the adapter. The constructor maps sixteen slots by tag and id, passes slots 2 to 15 to the
 * base class in its parameter order and calls invalidateAll for the first pass. Setters add bits
 * to mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock
 * and writes the name when bit 0x1 or 0x2 is set.
 */
package com.velbevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * Binds productHolder.productName into the untitled name view (slot 1, tagged binding_1 in the
 * layout); the other views are only looked up by id.
 */
public class LayoutProductItemBindingImpl extends LayoutProductItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id must exist in layout_product_item, and its slot must agree with the cast that
        // reads it, for example slot 9 layout_my_cart as ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productImage, 2);
        sViewsWithIds.put(R.id.dropdown_size, 3);
        sViewsWithIds.put(R.id.textVariant, 4);
        sViewsWithIds.put(R.id.ourPrice, 5);
        sViewsWithIds.put(R.id.mainPrice, 6);
        sViewsWithIds.put(R.id.textOffer, 7);
        sViewsWithIds.put(R.id.textStock, 8);
        sViewsWithIds.put(R.id.layout_my_cart, 9);
        sViewsWithIds.put(R.id.layout_add, 10);
        sViewsWithIds.put(R.id.layout_plush_minus, 11);
        sViewsWithIds.put(R.id.minus, 12);
        sViewsWithIds.put(R.id.itemCount, 13);
        sViewsWithIds.put(R.id.plush, 14);
        sViewsWithIds.put(R.id.progress_circular, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root, 1 the name text, and 2 to 15 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: slot 3 becomes dropdownSize, 13 itemCount, 10
        // layoutAdd, 9 layoutMyCart and so on; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags used to locate the bound views, then setRootTag links this binding to
        // the root view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so the all-ones starting value is replaced by 0x2
                // alone, which still triggers the name update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only the product variable; any other id returns false without touching the binding.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is BR.productHolder.
        if (14 == variableId) {
            setProductHolder((com.velbevio.home.model.ProductResponse.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductHolder(@Nullable com.velbevio.home.model.ProductResponse.Product ProductHolder) {
        this.mProductHolder = ProductHolder;
        synchronized(this) {
            // ORing keeps earlier bits: after construction 0x2 is pending, so setting a product
            // gives 0x3 and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen under one lock, so a concurrent setter's bit is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        com.velbevio.home.model.ProductResponse.Product productHolder = mProductHolder;
        java.lang.String productHolderProductName = null;

        // The 0x3 mask tests both meaningful bits; a null productHolder still passes this test and
        // writes a null name.
        if ((dirtyFlags & 0x3L) != 0) {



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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
