/*
 * Fills two text views from the cart item and leaves every other view to callers. setCartHolder
 * stores the item, raises bit 0x1 in mDirtyFlags and requests a rebind. The library later calls
 * executeBindings, which takes and clears the flags under the object lock; if either bit in 0x3 is
 * set, it reads name, size and unit and writes them out. invalidateAll raises bit 0x2 instead, so
 * a rebind repaints from the current holder even when the holder itself never changed.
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
 * Binds the name (mboundView1) and the "size unit" line (mboundView2) from cartHolder.
 */
public class LayoutCartItemBindingImpl extends LayoutCartItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array. Slots 0 to 2 are the
        // root and the two bound text views, located by their binding tags rather than by id.
        // Slots 3 to 11 are the id views handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productImage, 3);
        sViewsWithIds.put(R.id.ourPrice, 4);
        sViewsWithIds.put(R.id.mainPrice, 5);
        sViewsWithIds.put(R.id.textOffer, 6);
        sViewsWithIds.put(R.id.layout_my_cart, 7);
        sViewsWithIds.put(R.id.minus, 8);
        sViewsWithIds.put(R.id.itemCount, 9);
        sViewsWithIds.put(R.id.plush, 10);
        sViewsWithIds.put(R.id.layout_my_cart_return, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutCartItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, one slot for each index from 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutCartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, so a change inside the cart item reaches the views
        // only when setCartHolder is called again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found this view through its tag, so the tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links root to this binding, so a later bind on the same view returns this instance
        // instead of building a new one.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them, which drops any pending 0x1.
                // The outcome is the same, because executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a set or invalidate that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the cartHolder id is accepted; any other id returns false and leaves the stored
        // item unchanged.
        if (BR.cartHolder == variableId) {
            setCartHolder((com.velbevio.cart.CartResponse.Cart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCartHolder(@Nullable com.velbevio.cart.CartResponse.Cart CartHolder) {
        // The field is written before the flag is raised, and executeBindings reads the field only
        // after taking the flags, so a pass that sees the flag also sees the new item.
        this.mCartHolder = CartHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that cartHolder changed; this is separate
        // from refreshing the views.
        notifyPropertyChanged(BR.cartHolder);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next frame collapse into one view update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so no change can ever be reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A set that arrives during the
            // pass therefore raises a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cartHolderSizeJavaLangString = null;
        java.lang.String cartHolderName = null;
        java.lang.String cartHolderSize = null;
        java.lang.String cartHolderUnit = null;
        java.lang.String cartHolderSizeJavaLangStringCartHolderUnit = null;
        // The holder is read once into a local, so the whole pass uses one item even if the field
        // changes partway through.
        com.velbevio.cart.CartResponse.Cart cartHolder = mCartHolder;

        // 0x3 covers both the holder bit and the invalidate bit; with neither set, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder the three strings stay null. String concatenation then turns
                // them into "null null" for the size line, and the name view is set to null. With
                // size "500" and unit "ml", the line reads "500 ml".
                if (cartHolder != null) {
                    // read cartHolder.name
                    cartHolderName = cartHolder.getName();
                    // read cartHolder.size
                    cartHolderSize = cartHolder.getSize();
                    // read cartHolder.unit
                    cartHolderUnit = cartHolder.getUnit();
                }


                // read (cartHolder.size) + (" ")
                cartHolderSizeJavaLangString = (cartHolderSize) + (" ");


                // read ((cartHolder.size) + (" ")) + (cartHolder.unit)
                cartHolderSizeJavaLangStringCartHolderUnit = (cartHolderSizeJavaLangString) + (cartHolderUnit);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cartHolderName);
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so
            // repeated passes with the same item do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cartHolderSizeJavaLangStringCartHolderUnit);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cartHolder
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
