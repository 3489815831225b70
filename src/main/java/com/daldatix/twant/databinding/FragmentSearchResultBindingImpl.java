/*
 * Concrete binding for fragment_search_result; it finds each identified view once and hands all of
 * them to the parent constructor. The static table sViewsWithIds maps every view id to a slot in a
 * 41-entry array. mapBindings walks the inflated tree from root and fills those slots, with the
 * root itself held in slot 0. The private constructor then casts each slot to its field type in
 * the parent's parameter order. There are no expressions to bind: the dirty flag is set only by
 * invalidateAll and cleared only by executeBindings, and neither setVariable nor onFieldChange
 * touches it.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    /**
     * Left null, so mapBindings builds no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 40 with no gaps, and slot 0 holds the root, which is why
        // mapBindings is asked for 41 entries. Adding a view id here means raising that count and
        // adding its slot to the constructor's argument list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.icon_search, 3);
        sViewsWithIds.put(R.id.btn_clear_all, 4);
        sViewsWithIds.put(R.id.et_keyword, 5);
        sViewsWithIds.put(R.id.btn_goto_category, 6);
        sViewsWithIds.put(R.id.ll_filter_bar, 7);
        sViewsWithIds.put(R.id.ll_goods_filter, 8);
        sViewsWithIds.put(R.id.btn_sort_goods_general, 9);
        sViewsWithIds.put(R.id.tv_text_general, 10);
        sViewsWithIds.put(R.id.btn_sort_goods_sale, 11);
        sViewsWithIds.put(R.id.tv_text_sale, 12);
        sViewsWithIds.put(R.id.btn_sort_goods_price, 13);
        sViewsWithIds.put(R.id.tv_text_price, 14);
        sViewsWithIds.put(R.id.icon_price_order, 15);
        sViewsWithIds.put(R.id.btn_goods_filter, 16);
        sViewsWithIds.put(R.id.tv_text_filter, 17);
        sViewsWithIds.put(R.id.ll_store_filter, 18);
        sViewsWithIds.put(R.id.btn_follow, 19);
        sViewsWithIds.put(R.id.tv_follow, 20);
        sViewsWithIds.put(R.id.btn_sort, 21);
        sViewsWithIds.put(R.id.tv_sort, 22);
        sViewsWithIds.put(R.id.icon_sort, 23);
        sViewsWithIds.put(R.id.btn_location, 24);
        sViewsWithIds.put(R.id.tv_location, 25);
        sViewsWithIds.put(R.id.icon_location, 26);
        sViewsWithIds.put(R.id.btn_biz_circle, 27);
        sViewsWithIds.put(R.id.tv_biz_circle, 28);
        sViewsWithIds.put(R.id.icon_biz_circle, 29);
        sViewsWithIds.put(R.id.btn_recruitment, 30);
        sViewsWithIds.put(R.id.tv_recruitment, 31);
        sViewsWithIds.put(R.id.sb_recruitment, 32);
        sViewsWithIds.put(R.id.rv_search_result_list, 33);
        sViewsWithIds.put(R.id.ll_pagination_container, 34);
        sViewsWithIds.put(R.id.btn_prev_page, 35);
        sViewsWithIds.put(R.id.btn_next_page, 36);
        sViewsWithIds.put(R.id.ll_float_button_container, 37);
        sViewsWithIds.put(R.id.btn_publish_want_post, 38);
        sViewsWithIds.put(R.id.btn_goto_cart, 39);
        sViewsWithIds.put(R.id.btn_goto_top, 40);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Example: R.id.btn_back maps to slot 2, so mapBindings stores that view in bindings[2], and
     * the private constructor passes bindings[2] as the btnBack argument.
     */
    public FragmentSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The local
        // field count of 0 means no observable fields are tracked, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            , (com.daldatix.twant.widget.ScaledButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[39]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.daldatix.twant.widget.ScaledButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root view, cast to RelativeLayout; this cast fails at runtime if the
        // layout's root element type changes.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the root view carried after inflation.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that ViewDataBinding lookups from that view return
        // this instance.
        setRootTag(root);
        // Runs after the field initializer has already set mDirtyFlags to all ones. invalidateAll
        // then replaces that value with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads all take this object's lock, so invalidateAll, hasPendingBindings
        // and executeBindings see a consistent value.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Stores nothing and reports every variableId as set, whether it is known or not.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, since there are no expressions to apply. After it runs,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
