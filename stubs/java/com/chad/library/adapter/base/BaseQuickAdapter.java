// Stand-in for BaseRecyclerViewAdapterHelper 3.0.x (com.chad.library.adapter.base.BaseQuickAdapter): a
// RecyclerView adapter over a list (data, assignable as in the early 3.0.x), one item layout, item clicks
// (setOnItemClickListener, open to override), the list edits and the item animations the app calls.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's adapter, this stub has no header, footer, empty or load-more views. The
 * library shifts positions and getItemCount by those views; here adapter positions are plain data
 * indexes.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /** The item animations of setAnimationWithDefault. */
    public enum AnimationType { AlphaIn, ScaleIn, SlideInBottom, SlideInLeft, SlideInRight }

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private boolean animationEnable;
    private AnimationType animationType = AnimationType.AlphaIn;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one item view from its data. */
    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the list object; the caller notifies the change. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Replaces the content of the list and redraws. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        data.addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
    }

    public void remove(T item) {
        int position = data.indexOf(item);
        if (position != -1) {
            removeAt(position);
        }
    }

    public void removeAt(int position) {
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Index of the item in the list, -1 when absent. */
    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    /** The context of the RecyclerView this adapter is attached to. */
    public Context getContext() {
        if (recyclerView == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " is not attached to a RecyclerView");
        }
        return recyclerView.getContext();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public boolean getAnimationEnable() {
        return animationEnable;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setAnimationWithDefault(AnimationType animationType) {
        this.animationEnable = true;
        this.animationType = animationType;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateDefViewHolder(parent, viewType);
        if (onItemClickListener != null) {
            // Only the whole item view gets a click listener, and only if a listener was set
            // before the holder was created. The library also wires item long clicks and clicks on
            // the child views registered with it.
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    /** Inflates the item layout into a holder of the adapter's holder type. */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    /** A holder of the class given as the adapter's second type argument (BaseViewHolder when none). */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                return (VH) holderClass.getConstructor(View.class).newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /** Plays the item animation once per position, the first time an item comes on screen. */
    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // The library can be told to replay the animation on each attach (isAnimationFirstOnly set
        // to false) and skips its header and footer holders. Here an item animates only when its
        // position is beyond lastAnimatedPosition, so scrolling back never replays it.
        if (animationEnable && position > lastAnimatedPosition) {
            for (Animator animator : animators(holder.itemView)) {
                animator.start();
            }
            lastAnimatedPosition = position;
        }
    }

    private Animator[] animators(View view) {
        switch (animationType) {
            case ScaleIn: {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
                for (ObjectAnimator animator : new ObjectAnimator[] {scaleX, scaleY}) {
                    animator.setDuration(300);
                    animator.setInterpolator(new DecelerateInterpolator());
                }
                return new Animator[] {scaleX, scaleY};
            }
            case SlideInBottom:
                return new Animator[] {slide(view, "translationY", view.getMeasuredHeight(), 1.3f)};
            case SlideInLeft:
                return new Animator[] {slide(view, "translationX", -view.getRootView().getWidth(), 1.8f)};
            case SlideInRight:
                return new Animator[] {slide(view, "translationX", view.getRootView().getWidth(), 1.8f)};
            default: {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                alpha.setDuration(300);
                alpha.setInterpolator(new LinearInterpolator());
                return new Animator[] {alpha};
            }
        }
    }

    private static ObjectAnimator slide(View view, String property, float from, float deceleration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, 0f);
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator(deceleration));
        return animator;
    }
}
