/*
 * Stands in for a phone: starts the app under Robolectric, its host here, as a launcher does, with
 * the feed stand-in (FeedServer) answering the institute's URLs. It runs past the 3-second splash
 * to the mode choice, draws the screen to target/start.png and prints that path.
 * Run it with the README's start command; it is no test.
 */
package com.example.stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		FeedServer server = FeedServer.start();
		try {
			android.content.Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> main = (Class<? extends Activity>) Class
					.forName(launch.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(main, launch).setup().get();
			ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
					Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/start.png").getAbsoluteFile();
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen of " + main.getSimpleName() + ": " + png);
		} finally {
			server.stop();
		}
	}
}
