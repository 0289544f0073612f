package com.galvino.ukdirectory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvino.ukdirectory.tab.TabHome_GroupActivity;
import com.galvino.ukdirectory.tab.TabMainActivity;

import com.sun.net.httpserver.HttpServer;

import directoryserver.DirectoryServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a user does: launched from TabMainActivity, screens reached through the home
 * tab's group, AsyncTasks run at once and the main looper drained.
 */
class AppDriver {

	/**
	 * Before each test: the directory server's stand-in runs, the app is launched and the GPS has a
	 * fix in Auckland's centre. The server stops after the test.
	 */
	static class LaunchedApp extends ExternalResource {
		/**
		 * Kept so a test can stop the server early, as if it were down.
		 */
		HttpServer httpServer;
		TabMainActivity main;

		@Override
		protected void before() throws IOException {
			// Started before launch, so the app's first requests find it.
			httpServer = DirectoryServer.start();
			main = launch();
			// gpsFix reaches the LocationManager through the home screen, so it must follow
			// launch.
			gpsFix(-36.8485, 174.7633);
		}

		@Override
		protected void after() {
			httpServer.stop(0);
		}
	}

	static TabMainActivity launch() {
		// Runs every AsyncTask at once on the calling thread; it must be set before the app starts
		// its first task.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return Robolectric.buildActivity(TabMainActivity.class).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T screen(String id) {
		// The id is the one the app gave LocalActivityManager. A wrong T fails only when the
		// caller uses the result.
		return (T) TabHome_GroupActivity.group.getLocalActivityManager().getActivity(id);
	}

	static TabHomeActivity home() {
		return screen("TabHomeActivity");
	}

	/** The screen that the home tab shows now. */
	static boolean shows(Activity screen) {
		// The group's setContentView puts a screen's decor view into the content frame, so the
		// decor view's parent shows which screen is current.
		return screen.getWindow().getDecorView().getParent() == TabHome_GroupActivity.group
				.findViewById(android.R.id.content);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void enter(Activity screen, int id) {
		View field = screen.findViewById(id);
		field.requestFocus();
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	/** The next intent that any of the app's screens started; they share one queue. */
	static Intent nextStarted(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The text of each row's view with that id, as the list's adapter shows them. */
	static List<String> texts(Activity screen, int id) {
		List<String> texts = new ArrayList<String>();
		// Rows come from the adapter, not from the ListView's laid-out children, so rows off
		// screen count too.
		for (int i = 0; i < list(screen).getAdapter().getCount(); i++) {
			texts.add(text(row(screen, i), id));
		}
		return texts;
	}

	static ListView list(Activity screen) {
		return (ListView) screen.findViewById(com.elletec.nzmbdv1.R.id.listView_ID);
	}

	static View row(Activity screen, int position) {
		ListView list = list(screen);
		// Builds a fresh view on each call, recycling none, so reading it leaves the list as it
		// was.
		return list.getAdapter().getView(position, null, list);
	}

	static void gpsFix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		LocationManager manager = (LocationManager) home()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		// The looper is drained so the listener has stored the fix before the test goes on.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** For work on a plain thread that posts back to the main looper. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 polls 10 ms apart, about 5 s. The looper is drained between polls so that
		// posted results land.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
