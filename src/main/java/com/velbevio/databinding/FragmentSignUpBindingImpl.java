/*
 * Builds the fragment_sign_up binding from twelve slots filled by mapBindings. Slot 0 is the root
 * ScrollView, slot 1 an unnamed clickable TextView, and slots 2 to 11 the id-mapped views. One
 * click callback is created in the constructor and attached to that TextView during the first
 * executeBindings, which the 0x2 flag triggers. On a click, _internalCallbackOnClick reads the
 * current mSignUpBinding and, if it is set, calls signUp.
 */
package com.velbevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements com.velbevio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 2 because slot 1 holds the TextView with the click expression, which has no
        // id entry and no public field.
        sViewsWithIds.put(R.id.editFirstName, 2);
        sViewsWithIds.put(R.id.editLastName, 3);
        sViewsWithIds.put(R.id.editEmail, 4);
        sViewsWithIds.put(R.id.editMobileWhatsApp, 5);
        sViewsWithIds.put(R.id.editMobile, 6);
        sViewsWithIds.put(R.id.spinnerArea, 7);
        sViewsWithIds.put(R.id.editPassword, 8);
        sViewsWithIds.put(R.id.editPasswordConfirm, 9);
        sViewsWithIds.put(R.id.editreferal, 10);
        sViewsWithIds.put(R.id.signIn, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback14;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root, the unnamed TextView and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base class's alphabetical list; for example, editEmail
        // comes first but reads bindings[4], where R.id.editEmail was registered.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Spinner) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.velbevio.generated.callback.OnClickListener(this, 1);
        // Sets the 0x2 flag so the first executeBindings attaches the callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit, which executeBindings never tests.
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
        // 17 is the id this binding uses for signUpBinding, also sent by notifyPropertyChanged;
        // other ids return false.
        if (17 == variableId) {
            setSignUpBinding((com.velbevio.credential.fragment.SignUpFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSignUpBinding(@Nullable com.velbevio.credential.fragment.SignUpFragment SignUpBinding) {
        this.mSignUpBinding = SignUpBinding;
        synchronized(this) {
            // Only 0x1 is set, so the listener is not reattached; it reads mSignUpBinding at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when 0x2 is set, that is after construction or invalidateAll, not after
        // setSignUpBinding.
        com.velbevio.credential.fragment.SignUpFragment signUpBinding = mSignUpBinding;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // signUpBinding
        com.velbevio.credential.fragment.SignUpFragment signUpBinding = mSignUpBinding;
        // signUpBinding != null
        boolean signUpBindingJavaLangObjectNull = false;



        // sourceId is not checked because there is only one callback, id 1; a click with no
        // fragment set does nothing.
        signUpBindingJavaLangObjectNull = (signUpBinding) != (null);
        if (signUpBindingJavaLangObjectNull) {


            signUpBinding.signUp();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signUpBinding
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
