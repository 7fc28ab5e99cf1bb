// Stand-in for com.smarteist:autoimageslider, which Maven Central does not serve. Written from
// this app's callers: only the members the app uses.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of a SliderViewAdapter one at a time. Each page gets its own ViewHolder, bound
 * once to its position; while the view is attached and has more than one page, it moves to the
 * next page every few seconds and wraps round after the last one.
 */
public class SliderView extends FrameLayout {

    private static final long SCROLL_TIME_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SliderViewAdapter.ViewHolder> holders = new ArrayList<>();
    private SliderViewAdapter<? extends SliderViewAdapter.ViewHolder> adapter;
    private int currentPosition;
    private boolean cycling;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildPages();
        }
    };

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (holders.size() > 1) {
                showPage((currentPosition + 1) % holders.size());
            }
            handler.postDelayed(this, SCROLL_TIME_MS);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliderAdapter(SliderViewAdapter<? extends SliderViewAdapter.ViewHolder> sliderAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(observer);
        }
        adapter = sliderAdapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        currentPosition = 0;
        buildPages();
    }

    /**
     * Pages change here only through the timer or a new adapter or data change; the library's
     * slider also lets the user swipe between pages, which this stub does not handle.
     */
    private void buildPages() {
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            for (int position = 0; position < adapter.getCount(); position++) {
                SliderViewAdapter.ViewHolder holder = createAndBind(adapter, this, position);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        showPage(holders.isEmpty() ? 0 : Math.min(currentPosition, holders.size() - 1));
        updateCycling();
    }

    private static <VH extends SliderViewAdapter.ViewHolder> VH createAndBind(
            SliderViewAdapter<VH> adapter, SliderView parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private void showPage(int position) {
        currentPosition = position;
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).itemView.setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    private void updateCycling() {
        boolean shouldCycle = holders.size() > 1 && isAttachedToWindow();
        if (shouldCycle && !cycling) {
            cycling = true;
            handler.postDelayed(nextPage, SCROLL_TIME_MS);
        } else if (!shouldCycle && cycling) {
            cycling = false;
            handler.removeCallbacks(nextPage);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateCycling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cycling = false;
        handler.removeCallbacks(nextPage);
    }
}
