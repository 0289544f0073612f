/*
 * Renders the launcher activity in Robolectric beside a local HTTP server and saves the drawn
 * window as a PNG. The server starts before the activity so requests made during startup get
 * answers, and the finally block stops it even when rendering fails.
 */
package com.galvino.ukdirectory;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galvino.ukdirectory.tab.TabMainActivity;
import com.sun.net.httpserver.HttpServer;

import directoryserver.DirectoryServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does, beside the directory server's stand-in, and writes a
 * picture of its window to target/start.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer server = DirectoryServer.start();
		try {
			TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
			// Runs the work posted to the main looper during setup, such as layout passes, so the
			// window has its final size before it is measured.
			shadowOf(Looper.getMainLooper()).idle();
			View window = main.getWindow().getDecorView();
			// Bitmap.createBitmap throws when a width or height is zero, so this relies on the
			// layout having already run.
			Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(picture));
			// The path is relative to the working directory, and FileOutputStream throws if that
			// directory has no target folder.
			try (OutputStream out = new FileOutputStream("target/start.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Wrote target/start.png");
		} finally {
			// A delay of 0 closes the listener at once, freeing port 80 for the next test that
			// starts a server.
			server.stop(0);
		}
	}
}
