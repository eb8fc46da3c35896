/*
 * Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a plain LinearLayout that
 * inflates from XML. It knows no constraints.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Unlike the real class, it lacks a Context-only constructor.
 */
public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
