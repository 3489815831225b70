/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base),
 * a library that no registry serves. Written from this app's adapters and the screens that use them.
 *
 * Rows: each data item is inflated from the adapter's layout (or, in BaseMultiItemQuickAdapter, the
 * layout of its item type) and bound by convert(helper, item); the holder is of the subclass's K
 * type. Clicks on a row reach the OnItemClickListener, clicks on views named by
 * helper.addOnClickListener(...) the OnItemChildClickListener, both with the row's position in the
 * data. The data list is the one handed in (changes to it show after a notify); setNewData swaps it.
 * With an empty view set and no data, the list shows only that view.
 * Paging: with a RequestLoadMoreListener set and load-more enabled, a footer row follows the data;
 * when it binds while idle, the listener is asked (once) for the next page. loadMoreComplete()
 * makes it idle again, loadMoreFail() shows a retry row (tap to ask again), loadMoreEnd() shows that
 * no more follows; setEnableLoadMore(false) removes the footer.
 * Grids: the footer and empty view take a whole row; other rows take the SpanSizeLookup's span.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * There are no header or footer views, animations or data-editing methods such as addData and
 * remove here, all of which BaseQuickAdapter 2.x offers.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int LOAD_MORE_VIEW = 0x10000222;
    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAIL = 2;
    private static final int LOAD_MORE_END = 3;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadMoreStatus = LOAD_MORE_IDLE;
    private FrameLayout emptyLayout;
    private SpanSizeLookup spanSizeLookup;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one row's views to its item. */
    protected abstract void convert(@NonNull K helper, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * Unlike BaseQuickAdapter 2.x, whose setNewData also turns load-more back on while a listener
     * is set, this only resets the footer to idle, so a footer turned off by
     * setEnableLoadMore(false) stays off.
     */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loadMoreStatus = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setSpanSizeLookup(@Nullable SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = loadMoreCount();
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadMoreStatus = LOAD_MORE_IDLE;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
        notifyLoadMoreRow(before);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnabled = enable;
        if (enable && before == 0) loadMoreStatus = LOAD_MORE_IDLE;
        notifyLoadMoreRow(before);
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_IDLE);
    }

    /** The page asked for failed: the footer offers a retry. */
    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    /** There are no more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_MORE_END);
    }

    @Nullable
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getItemCount() {
        return emptyShown() ? 1 : data.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyShown()) return EMPTY_VIEW;
        if (position >= data.size()) return LOAD_MORE_VIEW;
        return getDefItemViewType(position);
    }

    /** The item type of a data row. */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of a data row of the given type. */
    int getLayoutId(int viewType) {
        return layoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() != null) ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            return createHolder(emptyLayout);
        }
        if (viewType == LOAD_MORE_VIEW) return createHolder(createLoadMoreView());
        final K holder = createHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        // Every row gets a click listener here, even with no OnItemClickListener set;
        // BaseQuickAdapter 2.x sets one only when an OnItemClickListener is already set as the
        // holder is made.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.adapter = this;
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) return;
        if (viewType == LOAD_MORE_VIEW) {
            if (loadMoreStatus == LOAD_MORE_IDLE) requestMore();
            showLoadMoreStatus((TextView) holder.itemView);
            return;
        }
        convert(holder, data.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == EMPTY_VIEW || viewType == LOAD_MORE_VIEW) return grid.getSpanCount();
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(grid, position) : 1;
                }
            });
        }
    }

    private boolean emptyShown() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    private int loadMoreCount() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    private void notifyLoadMoreRow(int before) {
        int after = loadMoreCount();
        if (before > after) notifyItemRemoved(data.size());
        else if (after > before) notifyItemInserted(data.size());
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (loadMoreCount() == 1) notifyItemChanged(data.size());
    }

    /** Asks the listener for the next page, after the bind that found the footer idle. */
    private void requestMore() {
        loadMoreStatus = LOAD_MORE_LOADING;
        mainHandler.post(() -> {
            if (loadMoreStatus == LOAD_MORE_LOADING && loadMoreCount() == 1) loadMoreListener.onLoadMoreRequested();
        });
    }

    private View createLoadMoreView() {
        TextView view = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF888888);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void showLoadMoreStatus(TextView view) {
        if (loadMoreStatus == LOAD_MORE_FAIL) {
            view.setText("載入失敗，點擊重試");
            view.setOnClickListener(v -> loadMoreComplete());
        } else {
            view.setText(loadMoreStatus == LOAD_MORE_END ? "沒有更多了" : "載入中…");
            view.setOnClickListener(null);
        }
    }

    /** A holder of the K type that the subclass names, built from its (View) constructor. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        for (Class<?> type = getClass(); type != BaseQuickAdapter.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof ParameterizedType) argument = ((ParameterizedType) argument).getRawType();
                if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)
                        && argument != BaseViewHolder.class) {
                    try {
                        Constructor<?> constructor = ((Class<?>) argument).getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        // A non-static inner holder class, or one with no (View) constructor,
                        // throws here; BaseQuickAdapter 2.x builds the inner class with the
                        // adapter as its outer instance, and otherwise falls back to a plain
                        // BaseViewHolder.
                        throw new IllegalStateException(argument + " needs a constructor taking the row's View", e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }
}
