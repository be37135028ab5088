// Small replacement for the RippleAnimation library (served by no registry here): start()
// reveals the activity's content in a circle that grows from the given view's centre.
package com.wuyr.rippleanimation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class RippleAnimation {
	
	private final View view;
	private long duration;
	
	private RippleAnimation(View view) {
		this.view = view;
	}
	
	public static RippleAnimation create(View view) {
		return new RippleAnimation(view);
	}
	
	public RippleAnimation setDuration(long duration) {
		this.duration = duration;
		return this;
	}
	
	public void start() {
		View content = view.getRootView().findViewById(android.R.id.content);
		int[] from = new int[2];
		int[] to = new int[2];
		view.getLocationInWindow(from);
		content.getLocationInWindow(to);
		int centerX = from[0] - to[0] + view.getWidth() / 2;
		int centerY = from[1] - to[1] + view.getHeight() / 2;
		float radius = (float) Math.hypot(content.getWidth(), content.getHeight());
		Animator reveal = ViewAnimationUtils.createCircularReveal(content, centerX, centerY, 0, radius);
		reveal.setDuration(duration);
		reveal.start();
	}
}
