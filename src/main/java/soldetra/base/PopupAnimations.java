/*
 * Static factories for the popup animations. Each call builds a new 200 ms Animation, so two
 * popups never share a running instance. Dialog animations scale and fade about the view's centre,
 * and panel animations move the view by its own height.
 */
package soldetra.base;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Enter and exit animations of the popups: a dialog grows in the middle, a panel slides up from
 * the bottom.
 */
public class PopupAnimations {
    private static final long DURATION = 200;

    public static Animation dialogEnterAnimation() {
        // The argument true makes the scale and fade share one interpolator.
        AnimationSet set = new AnimationSet(true);
        // Grows from 80% to full size about the view's centre, since both pivots are at 0.5 of its
        // own size.
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    public static Animation dialogExitAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        return set;
    }

    public static Animation panelEnterAnimation() {
        // Starts one full view height below its place (y = 1 relative to self) and ends in place
        // (y = 0).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation panelExitAnimation() {
        // The reverse of the enter animation: it moves from its place down by one own height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
