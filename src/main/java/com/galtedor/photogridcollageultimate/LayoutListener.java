/*
 * Runs once after the stage view's first layout: passes its measured size to the view, unregisters
 * itself, then builds the chosen frame's overlay.
 */
package com.galtedor.photogridcollageultimate;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final StageScreen screen;

	LayoutListener(StageScreen stageScreen) {
		screen = stageScreen;
	}

	@Override
	public void onGlobalLayout() {
		screen.stageView.setStageSize(screen.stageView.getMeasuredWidth(), screen.stageView.getMeasuredHeight());
		screen.stageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		screen.stageView.initOverlay(screen.frameCategory, screen.frameIndex, screen);
	}
}
