/*
 * A Toolbar whose back arrow keeps the listener given to setBackClickListener, even when other
 * code later sets a navigation listener.
 */
package com.belmera.fm.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.belmera.fm.R;

public class SimpleToolbar extends Toolbar {
    private OnClickListener backClickListener;

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainTitle(String title) {
        setTitle(title);
    }

    public void setBackClickListener(OnClickListener listener) {
        backClickListener = listener;
        // Shows the AppCompat back arrow so the navigation button exists to take clicks.
        setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setNavigationOnClickListener(listener);
    }

    /** Keeps the back listener over the one that setSupportActionBar sets. */
    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        // Until setBackClickListener runs, backClickListener is null and the given listener is
        // used as is.
        super.setNavigationOnClickListener(backClickListener != null ? backClickListener : listener);
    }
}
