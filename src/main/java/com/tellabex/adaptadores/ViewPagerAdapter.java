package com.tellabex.adaptadores;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adaptador de ViewPager sin paginas. Solo se declara como campo (sin uso) en PieChartActivity.
 */
public class ViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
