/*
 * Builds the concrete binding for the product detail layout. The static id table assigns 24 views
 * to slots 1 to 24, mapBindings walks the tree once to fill a 25-slot array, and the private
 * constructor casts each slot to its view type for the base class. A single dirty-flag word,
 * guarded by synchronizing on this, marks a pending pass: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. The layout defines no
 * variables, so executeBindings writes to no view.
 */
package com.velbevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

/**
 * Binding for the product detail screen; it holds no variables, so it only maps views by id and
 * the activity sets every view itself.
 */
public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Slot numbers run from 1 to 24 because slot 0 is reserved for the root ConstraintLayout.
        // A new id in the layout needs a new slot here and a larger count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.textHeader, 3);
        sViewsWithIds.put(R.id.frame_cart, 4);
        sViewsWithIds.put(R.id.circularTextView, 5);
        sViewsWithIds.put(R.id.layout_product, 6);
        sViewsWithIds.put(R.id.sliderView, 7);
        sViewsWithIds.put(R.id.textTitle, 8);
        sViewsWithIds.put(R.id.dropdown_size, 9);
        sViewsWithIds.put(R.id.textVariant, 10);
        sViewsWithIds.put(R.id.ourPrice, 11);
        sViewsWithIds.put(R.id.mainPrice, 12);
        sViewsWithIds.put(R.id.textOffer, 13);
        sViewsWithIds.put(R.id.textStock, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.lblTextDesc, 16);
        sViewsWithIds.put(R.id.textDesc, 17);
        sViewsWithIds.put(R.id.layout_my_cart, 18);
        sViewsWithIds.put(R.id.layout_add, 19);
        sViewsWithIds.put(R.id.layout_plush_minus, 20);
        sViewsWithIds.put(R.id.minus, 21);
        sViewsWithIds.put(R.id.itemCount, 22);
        sViewsWithIds.put(R.id.plush, 23);
        sViewsWithIds.put(R.id.progress_circular, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root slot plus the 24 mapped ids. A smaller count would leave higher slots out
        // of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. The first argument
        // is slot 2 (R.id.back), the seventh is slot 1 (R.id.layout_header), and the sixteenth is
        // slot 24, the ProgressBar. The SliderView in slot 7 is a type from the
        // com.smarteist.autoimageslider library. A wrong index throws ClassCastException or gives
        // a field the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.velbevio.utilities.CircularTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , (com.smarteist.autoimageslider.SliderView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[15]
            );
        // Slot 0 is the root, which this cast requires to be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);


        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones word with bit 0, the one defined flag.
                // requestRebind then schedules executeBindings to run later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this returns true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed field ids, so no change can trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so a
            // concurrent request is either consumed here or leaves the flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
