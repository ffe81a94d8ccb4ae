// Stand-in for DiscreteScrollView: a horizontal RecyclerView that pages one item at a time, keeps
// the current item, and passes each child's offset from the centre to an item transformer.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** A position outside the adapter leaves the view on its first item. */
    @Override
    public void scrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        currentItem = adapter != null && position >= 0 && position < adapter.getItemCount() ? position : 0;
        super.scrollToPosition(currentItem);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView == null) return;
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION) currentItem = position;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        transformItems();
    }

    /** Position is the child's distance from the centre in item widths: 0 centred, -1 / 1 beside it. */
    private void transformItems() {
        if (itemTransformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float position = (childCenter - center) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
