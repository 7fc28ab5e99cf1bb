/*
 * Declares the order-detail screen's binding: thirty-four final references into
 * R.layout.activity_order_detaile, covering buttons, labels, totals, an item RecyclerView and
 * their container layouts, plus static factories to obtain one. The overloads without a component
 * delegate to the deprecated ones, passing DataBindingUtil.getDefaultComponent(). Those deprecated
 * overloads inflate through ViewDataBinding.inflateInternal, while bind attaches the type to a
 * view inflated earlier.
 */
package com.velbevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.R;

/**
 * Callers reach the views through these public final fields instead of id lookups; the type is
 * abstract, so a concrete subclass supplies each instance.
 */
public abstract class ActivityOrderDetaileBinding extends ViewDataBinding {
    @NonNull
    public final TextView addNew;

    @NonNull
    public final TextView address;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final Button btnReturnUpdate;

    @NonNull
    public final Button btnReturnWhole;

    @NonNull
    public final TextView changeAddress;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView commentLbl;

    @NonNull
    public final TextView couponDiscount;

    @NonNull
    public final TextView deliveryCharge;

    @NonNull
    public final TextView discountTotal;

    @NonNull
    public final TextView grandTotal;

    @NonNull
    public final TextView itemDetail;

    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutBottomReturnOrder;

    @NonNull
    public final LinearLayout layoutCharges;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutOrderDetail;

    @NonNull
    public final LinearLayout layoutOrderItem;

    @NonNull
    public final LinearLayout layoutTotal;

    @NonNull
    public final TextView lblAddress;

    @NonNull
    public final TextView lblCoupon;

    @NonNull
    public final TextView lblOrderDetail;

    @NonNull
    public final TextView orderDate;

    @NonNull
    public final TextView orderStatus;

    @NonNull
    public final TextView orderType;

    @NonNull
    public final Button returnOrder;

    @NonNull
    public final TextView subTotal;

    /**
     * textHeader is an AppCompatTextView, unlike the other labels, which are plain TextView
     * references.
     */
    @NonNull
    public final AppCompatTextView textHeader;

    @NonNull
    public final Button updateOrder;

    /**
     * Assigns each argument to the field of the same name. Since many parameters share a type,
     * swapping two TextView or Button arguments would still compile but point those fields at the
     * wrong views.
     */
    protected ActivityOrderDetaileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addNew, TextView address, LinearLayout back, Button btnCancel, Button btnEdit, Button btnReturnUpdate, Button btnReturnWhole, TextView changeAddress, TextView comment, TextView commentLbl, TextView couponDiscount, TextView deliveryCharge, TextView discountTotal, TextView grandTotal, TextView itemDetail, RecyclerView itemRecycler, LinearLayout layoutAddress, LinearLayout layoutBottom, LinearLayout layoutBottomReturnOrder, LinearLayout layoutCharges, LinearLayout layoutHeader, LinearLayout layoutOrderDetail, LinearLayout layoutOrderItem, LinearLayout layoutTotal, TextView lblAddress, TextView lblCoupon, TextView lblOrderDetail, TextView orderDate, TextView orderStatus, TextView orderType, Button returnOrder, TextView subTotal, AppCompatTextView textHeader, Button updateOrder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNew = addNew;
        this.address = address;
        this.back = back;
        this.btnCancel = btnCancel;
        this.btnEdit = btnEdit;
        this.btnReturnUpdate = btnReturnUpdate;
        this.btnReturnWhole = btnReturnWhole;
        this.changeAddress = changeAddress;
        this.comment = comment;
        this.commentLbl = commentLbl;
        this.couponDiscount = couponDiscount;
        this.deliveryCharge = deliveryCharge;
        this.discountTotal = discountTotal;
        this.grandTotal = grandTotal;
        this.itemDetail = itemDetail;
        this.itemRecycler = itemRecycler;
        this.layoutAddress = layoutAddress;
        this.layoutBottom = layoutBottom;
        this.layoutBottomReturnOrder = layoutBottomReturnOrder;
        this.layoutCharges = layoutCharges;
        this.layoutHeader = layoutHeader;
        this.layoutOrderDetail = layoutOrderDetail;
        this.layoutOrderItem = layoutOrderItem;
        this.layoutTotal = layoutTotal;
        this.lblAddress = lblAddress;
        this.lblCoupon = lblCoupon;
        this.lblOrderDetail = lblOrderDetail;
        this.orderDate = orderDate;
        this.orderStatus = orderStatus;
        this.orderType = orderType;
        this.returnOrder = returnOrder;
        this.subTotal = subTotal;
        this.textHeader = textHeader;
        this.updateOrder = updateOrder;
    }

    /**
     * Inflates activity_order_detaile under root with the default component; when attachToRoot is
     * true, the new tree is also added to root.
     */
    @NonNull
    public static ActivityOrderDetaileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object; this overload does the actual inflation and casts the result
     * to this binding type.
     */
    @NonNull
    @Deprecated
    public static ActivityOrderDetaileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityOrderDetaileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detaile, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, leaving the caller to place the root view.
     */
    @NonNull
    public static ActivityOrderDetaileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrderDetaileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityOrderDetaileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detaile, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_order_detaile instead of inflating a new tree.
     */
    public static ActivityOrderDetaileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.activity_order_detaile so the binding is tied to that layout; the cast
     * assumes the returned binding is of this type.
     */
    @Deprecated
    public static ActivityOrderDetaileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOrderDetaileBinding) bind(component, view, R.layout.activity_order_detaile);
    }
}
