/*
 * A single-line text view set up to scroll its text as an endless marquee. Selecting it at
 * construction starts the scroll without user focus, and a repeat limit of -1 means no limit.
 */
package com.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class ScrollingTextView extends AppCompatTextView {
    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSelected(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setMarqueeRepeatLimit(-1);
        this.setSingleLine(true);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setHorizontallyScrolling(true);
    }
}
