/*
 * Static helpers that animate a View's float properties with ObjectAnimator: either a fade-in
 * combined with scaling up from zero, or one named property over given values; each call starts
 * its animation at once.
 */
package com.ly.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画工具类
 *
 */
public class ObjectAnimatorUtils {

	/**
	 * 比例缩放 alpha
	 */
	public static void startObjAnimation(View viewContainer, float scale) {
		// Uses a duration of 500 ms.
		startObjAnimation(viewContainer, scale, 500);
	}

	public static void startObjAnimation(View viewContainer, float scale, int duration) {
		// No duration is set on this animator, so the fade runs at ObjectAnimator's default length
		// rather than duration.
		ObjectAnimator oa_alpha = ObjectAnimator.ofFloat(viewContainer, "alpha", 0f, 1.0f);
		// Scale runs from 0 to scale, so a scale of 1.0 grows the view to its normal size and 1.5
		// ends at 150%.
		ObjectAnimator oa_scaleX = ObjectAnimator.ofFloat(viewContainer, "scaleX", 0, scale);
		oa_scaleX.setDuration(duration);
		ObjectAnimator oa_scaleY = ObjectAnimator.ofFloat(viewContainer, "scaleY", 0, scale);
		oa_scaleY.setDuration(duration);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(oa_alpha, oa_scaleX, oa_scaleY);
		animatorSet.start();
	}

	public static void startObjAnimation(View viewContainer, String propertyName, int duration, float... values) {
		// propertyName must name a float setter on the view, such as "translationX"; one value
		// animates from the current value to it, and two or more act as keyframes.
		ObjectAnimator oa = ObjectAnimator.ofFloat(viewContainer, propertyName, values);
		oa.setDuration(duration);
		oa.start();
	}

}
