/*
 * Builds the fragment_sign_in binding and routes two clickable TextViews to methods of the bound
 * SignInFragment. mapBindings fills six slots: the root at 0, the two unnamed TextViews at 1 and
 * 2, and the id-mapped views at 3 to 5. The constructor creates one click callback per TextView,
 * each with its own source id. The first executeBindings, triggered by the 0x2 flag, attaches
 * those callbacks. A click then comes back through _internalCallbackOnClick, which reads the
 * current mSignInBinding and calls forgotPassword or signIn on it.
 */
package com.velbevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevio.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding implements com.velbevio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at 3 because slots 1 and 2 go to the two TextViews with click expressions;
        // those views have no id entry, so they get no public field.
        sViewsWithIds.put(R.id.editMobile, 3);
        sViewsWithIds.put(R.id.editPassword, 4);
        sViewsWithIds.put(R.id.signUp, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Each callback carries a source id, 1 for mboundView1 and 2 for mboundView2, that
     * _internalCallbackOnClick uses to pick the action.
     */
    private final android.view.View.OnClickListener mCallback13;

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus two unnamed TextViews plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.velbevio.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.velbevio.generated.callback.OnClickListener(this, 2);
        // Sets the 0x2 flag, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the listener-attaching flag; assigning rather than OR-ing replaces any
                // pending 0x1, which executeBindings never tests.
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
        // 16 is the id this binding uses for signInBinding, the same value passed to
        // notifyPropertyChanged below; any other id returns false so the caller knows it was not
        // handled.
        if (16 == variableId) {
            setSignInBinding((com.velbevio.credential.fragment.SignInFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSignInBinding(@Nullable com.velbevio.credential.fragment.SignInFragment SignInBinding) {
        this.mSignInBinding = SignInBinding;
        synchronized(this) {
            // Only 0x1 is set, so the listeners are not reattached; they do not need to be, since
            // they look up mSignInBinding when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that signInBinding changed.
        notifyPropertyChanged(16);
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
        com.velbevio.credential.fragment.SignInFragment signInBinding = mSignInBinding;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback12);
            // Runs only when 0x2 is set, which happens after construction and each invalidateAll;
            // a later setSignInBinding alone skips this block.
            this.mboundView2.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on mboundView2 reaches the callback built with id 2, which calls this
        // with sourceId 2 and so invokes signIn.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // signInBinding
                com.velbevio.credential.fragment.SignInFragment signInBinding = mSignInBinding;
                // signInBinding != null
                boolean signInBindingJavaLangObjectNull = false;



                // A click before setSignInBinding, or after it was set to null, does nothing.
                signInBindingJavaLangObjectNull = (signInBinding) != (null);
                if (signInBindingJavaLangObjectNull) {


                    // Source 1 is the mboundView1 listener.
                    signInBinding.forgotPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // signInBinding
                com.velbevio.credential.fragment.SignInFragment signInBinding = mSignInBinding;
                // signInBinding != null
                boolean signInBindingJavaLangObjectNull = false;



                signInBindingJavaLangObjectNull = (signInBinding) != (null);
                if (signInBindingJavaLangObjectNull) {


                    // Source 2 is the mboundView2 listener.
                    signInBinding.signIn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInBinding
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
