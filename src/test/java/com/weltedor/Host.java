package com.weltedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * What Android does around the games, for the tests and the start: surfaces for SurfaceViews,
 * the main looper's time, building started activities, and System.exit turned into an exception.
 * Register the surface with @Config(shadows = Host.BitmapSurface.class).
 */
public final class Host {

	private Host() {
	}

	/** A SurfaceView whose holder draws into a bitmap, as a device's surface would show. */
	@Implements(SurfaceView.class)
	public static class BitmapSurface extends ShadowSurfaceView {
		public Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override public Canvas lockCanvas() { return new Canvas(frame); }
			@Override public Canvas lockCanvas(Rect dirty) { return new Canvas(frame); }
			@Override public void unlockCanvasAndPost(Canvas canvas) { }
		};
		boolean shown;
		@Implementation protected SurfaceHolder getHolder() { return holder; }
		@Override public FakeSurfaceHolder getFakeSurfaceHolder() { return holder; }
	}

	/** System.exit(status) as an exception a test can catch. */
	public static final class ExitException extends SecurityException {
		public final int status;
		ExitException(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	/** From now on System.exit from the project's code throws ExitException in place of ending the JVM. */
	@SuppressWarnings("removal")
	public static void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) { }
			@Override public void checkPermission(Permission perm, Object context) { }
			@Override public void checkExit(int status) {
				for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
					if (frame.getClassName().startsWith("com.weltedor.") && !frame.getClassName().startsWith(Host.class.getName())) throw new ExitException(status);
				}
			}
		});
	}

	/** Creates, starts and resumes the activity the intent names, as Android does. */
	public static Activity build(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static Activity build(Class<? extends Activity> type, Intent extras) throws ClassNotFoundException {
		return build(new Intent(extras).setClass(RuntimeEnvironment.getApplication(), type));
	}

	/** Runs the main looper for the given time, as it would run on a device. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static List<SurfaceView> surfaces(View view, List<SurfaceView> found) {
		if (view instanceof SurfaceView) found.add((SurfaceView) view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) surfaces(group.getChildAt(i), found);
		}
		return found;
	}

	/** Calls surfaceCreated and surfaceChanged on each laid-out SurfaceView not yet shown. */
	public static void showSurfaces(View root) {
		for (SurfaceView view : surfaces(root, new ArrayList<>())) {
			BitmapSurface surface = (BitmapSurface) shadowOf(view);
			if (surface.shown || view.getWidth() == 0 || view.getHeight() == 0) continue;
			surface.shown = true;
			surface.frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			for (SurfaceHolder.Callback callback : new ArrayList<>(surface.holder.getCallbacks())) {
				callback.surfaceCreated(surface.holder);
				callback.surfaceChanged(surface.holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		}
	}

	/** Shows the activity's surfaces, then runs the looper. */
	public static void show(Activity activity, long millis) {
		showSurfaces(activity.getWindow().getDecorView());
		idle(millis);
	}
}
