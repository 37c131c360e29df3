/*
 * Builds one text tab per adapter page inside a horizontal strip and keeps tabs and pager in step
 * both ways. A tap sets the pager's page, and the pager's page-selected callback calls selectTab,
 * which marks one tab and scrolls the strip to it. setViewPager must run after the pager has its
 * adapter, because it reads the page count and titles only once.
 */
package com.alvinor.killersudoku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvinor.killersudoku.R;

/**
 * The strip of tabs above a ViewPager: one tab per page, titled by the adapter. A tap on a tab
 * shows its page, and paging marks the tab of the page shown.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds the tabs in page order, so child index equals page index, which selectTab relies on.
     */
    private final LinearLayout tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears earlier tabs so that a second call rebuilds the strip rather than appending to
        // it.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp converted to pixels: at density 2.0 this is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // The click lambda needs a fixed copy, since i keeps changing.
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabStrip.addView(tab, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the starting page here, because adding the listener fires no page-selected
        // callback for it.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
            tabStrip.getChildAt(i).setBackgroundColor(getResources().getColor(
                    i == position ? R.color.md_theme_secondaryContainer : R.color.transparent));
        }
        // position must name an existing tab; the strip scrolls toward putting that tab's left
        // edge at its own left.
        smoothScrollTo(tabStrip.getChildAt(position).getLeft(), 0);
    }
}
