package com.weltedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: runs a launcher activity as Android would, with
 * mvn -q test -Dtest=Start -Dstart=<launcher class> [-Dqualifiers=...]. It creates the activity,
 * gives each SurfaceView a bitmap-backed surface, runs the main looper, builds each activity the
 * shown one starts, saves the screen to target/start.png and prints the class shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class)
public class Start {

	@Test
	public void start() throws Exception {
		String qualifiers = System.getProperty("qualifiers");
		if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
		Activity activity = Host.build(new Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("start")));
		for (int round = 0; round < 12; round++) {
			Host.show(activity, 500);
			Thread.sleep(100);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) activity = Host.build(next);
		}
		save(activity.getWindow().getDecorView());
		System.out.println("shown: " + activity.getClass().getName());
	}

	private static int[] at(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at;
	}

	private static void save(View root) throws Exception {
		Bitmap screen = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		root.draw(canvas);
		// A surface shows through its view; the views after it in its parent stand above it.
		for (SurfaceView view : Host.surfaces(root, new ArrayList<>())) {
			canvas.drawBitmap(((Host.BitmapSurface) shadowOf(view)).frame, at(view)[0], at(view)[1], null);
			ViewGroup parent = (ViewGroup) view.getParent();
			for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
				View above = parent.getChildAt(i);
				if (above.getVisibility() != View.VISIBLE) continue;
				canvas.save();
				canvas.translate(at(above)[0], at(above)[1]);
				above.draw(canvas);
				canvas.restore();
			}
		}
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
