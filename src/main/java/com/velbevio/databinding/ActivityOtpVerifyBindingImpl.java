/*
 * Connects the OTP verification layout to OtpVerifyActivity: the resend text and the confirm
 * button get click listeners that forward to the activity. setMobile and setOtpBinding store their
 * values, set bits 0x1 and 0x2 in mDirtyFlags and queue a rebind, while invalidateAll sets 0x4.
 * executeBindings takes and clears the flags under the lock, and attaches the listeners only when
 * 0x4 is present. Clicks come back through _internalCallbackOnClick, which reads the fields at
 * click time, so a setter call after binding takes effect without reattaching the listeners.
 */
package com.velbevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

public class ActivityOtpVerifyBindingImpl extends ActivityOtpVerifyBinding implements com.velbevio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views looked up by id are listed here. Slots 1 and 2 hold textReSend and
        // btnConfirm, which mapBindings finds without an id entry (the constructor clears their
        // tags), and slot 0 is the root.
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.textMobile, 4);
        sViewsWithIds.put(R.id.c1, 5);
        sViewsWithIds.put(R.id.c2, 6);
        sViewsWithIds.put(R.id.c3, 7);
        sViewsWithIds.put(R.id.c4, 8);
        sViewsWithIds.put(R.id.textTime, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback10;
    /**
     * mCallback10 and mCallback11 are created once and reused, so every pass with 0x4 set
     * reattaches the same objects.
     */
    private final View.OnClickListener mCallback11;

    public ActivityOtpVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, textReSend, btnConfirm and the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOtpVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // btnConfirm, the root and textReSend were found through their tags, which are cleared
        // once the views are mapped.
        this.btnConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textReSend.setTag(null);

        setRootTag(root);
        // listeners
        mCallback10 = new com.velbevio.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.velbevio.generated.callback.OnClickListener(this, 2);
        // Runs last, after the listeners exist, because the pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that makes executeBindings attach the click listeners.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 3 are the only variable ids accepted here. Any other id leaves the state
        // unchanged and returns false, so the caller knows the value was not applied.
        if (11 == variableId) {
            setMobile((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setOtpBinding((com.velbevio.credential.activities.OtpVerifyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMobile(@Nullable java.lang.String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings attaches listeners only for 0x4, so this rebind
            // does not reattach them, and the new number is picked up at the next click.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 11 changed, before the rebind is queued.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setOtpBinding(@Nullable com.velbevio.credential.activities.OtpVerifyActivity OtpBinding) {
        this.mOtpBinding = OtpBinding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Taking the snapshot and clearing the flags inside one lock means a setter called
            // while this pass runs sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mobile = mMobile;
        com.velbevio.credential.activities.OtpVerifyActivity otpBinding = mOtpBinding;
        // Example: after construction the flags are 0x4, so the listeners are attached. A later
        // setMobile leaves only 0x1, which skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback11);
            this.textReSend.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Comes from mCallback10 on textReSend. A null mobile is passed to resendOTP
            // unchanged.
            case 1: {
                // localize variables for thread safety
                // otpBinding
                com.velbevio.credential.activities.OtpVerifyActivity otpBinding = mOtpBinding;
                // Mobile
                java.lang.String mobile = mMobile;
                // otpBinding != null
                boolean otpBindingJavaLangObjectNull = false;



                // If no activity is set, the click is dropped without an error.
                otpBindingJavaLangObjectNull = (otpBinding) != (null);
                if (otpBindingJavaLangObjectNull) {


                    otpBinding.resendOTP(mobile);
                }
                break;
            }
            // Comes from mCallback11 on btnConfirm. registration takes no arguments, so the phone
            // number is not read here.
            case 2: {
                // localize variables for thread safety
                // otpBinding
                com.velbevio.credential.activities.OtpVerifyActivity otpBinding = mOtpBinding;
                // otpBinding != null
                boolean otpBindingJavaLangObjectNull = false;



                otpBindingJavaLangObjectNull = (otpBinding) != (null);
                if (otpBindingJavaLangObjectNull) {


                    otpBinding.registration();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Mobile
        flag 1 (0x2L): otpBinding
        flag 2 (0x4L): null
    flag mapping end*/
}
