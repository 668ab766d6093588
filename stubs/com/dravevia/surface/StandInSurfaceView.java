package com.dravevia.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the display surface that Android gives a SurfaceView on a phone, for the start
 * command and the tests on Robolectric: the holder locks a Canvas on an 800x480 bitmap, keeps the
 * last posted frame, and fires surfaceCreated on the callbacks the view registered.
 */
@Implements(SurfaceView.class)
public class StandInSurfaceView extends ShadowSurfaceView {

	public static final int WIDTH = 800, HEIGHT = 480;

	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static Holder holderOf(SurfaceView view) {
		return ((StandInSurfaceView) Shadow.extract(view)).holder;
	}

	public static class Holder extends FakeSurfaceHolder {

		private final Bitmap drawing = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		private final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		private int frames;

		public void fireSurfaceCreated() {
			for (SurfaceHolder.Callback callback : getCallbacks())
				callback.surfaceCreated(this);
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(drawing);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			frame.eraseColor(0);
			new Canvas(frame).drawBitmap(drawing, 0, 0, null);
			frames++;
			notifyAll();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}

		/** A copy of the last posted frame. */
		public synchronized Bitmap lastFrame() {
			return frame.copy(Bitmap.Config.ARGB_8888, false);
		}

		/** Waits until count more frames have been posted, at most timeoutMillis. */
		public synchronized boolean awaitFrames(int count, long timeoutMillis) throws InterruptedException {
			long end = System.currentTimeMillis() + timeoutMillis;
			int target = frames + count;
			while (frames < target && System.currentTimeMillis() < end)
				wait(Math.max(1, end - System.currentTimeMillis()));
			return frames >= target;
		}
	}
}
