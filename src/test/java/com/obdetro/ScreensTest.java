/*
 * Runs the jobs the three menu screens share against each real activity in SCREENS, building a new
 * activity wherever a check needs an unused one. The checks cover the launch path from the package
 * manager, showing and hiding the slide-up menu, navigation rows, sharing, closing by back, the
 * menu's own activity, and immersive flags on regained focus. Intents are taken from the shadow's
 * queue of started activities, so each check reads the next one right after the click that sent
 * it.
 */
package com.obdetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs that the three screens with the slide-up menu share, through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final List<Class<? extends Activity>> SCREENS =
			Arrays.asList(about_app.class, app_settings.class, discover_other_apps.class);

	private static Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void startsTheApplicationAndTheLauncherAboutApp() {
		android.app.Application application = RuntimeEnvironment.getApplication();
		// The manifest's Application must be this package's Application subclass; the fully
		// qualified android.app.Application above avoids the name clash.
		assertTrue(application instanceof Application);
		Intent launch = application.getPackageManager().getLaunchIntentForPackage("com.obdetro");
		assertEquals(about_app.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(about_app.class, launch).setup().get();
		assertTrue(activity.findViewById(R.id.scrollView2).isShown());
		// The cast requires the window background to be a plain color drawable; any other drawable
		// fails here before the color is compared.
		ColorDrawable background = (ColorDrawable) activity.getWindow().getDecorView().getBackground();
		assertEquals(activity.getColor(R.color.bakground), background.getColor());
	}

	@Test
	public void menuOpensAndClosesByCancelAndByBackdrop() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen);
			View menu = activity.findViewById(R.id.draw_menu_relative);
			View button = activity.findViewById(R.id.upmenubutton);
			// The menu starts hidden, and opening it hides the menu button; the cancel row and a
			// tap on the menu's own backdrop must each restore both views.
			assertEquals(View.INVISIBLE, menu.getVisibility());
			button.performClick();
			assertEquals(View.VISIBLE, menu.getVisibility());
			assertEquals(View.INVISIBLE, button.getVisibility());
			activity.findViewById(R.id.menucancal).performClick();
			assertEquals(View.INVISIBLE, menu.getVisibility());
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			menu.performClick();
			// The screen name is the failure message, to tell which of the three activities
			// failed.
			assertEquals(screen.getName(), View.INVISIBLE, menu.getVisibility());
			assertEquals(View.VISIBLE, button.getVisibility());
		}
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen);
			assertOpens(activity, R.id.draw_menu_settings, app_settings.class);
			assertOpens(activity, R.id.draw_about_lay_main, about_app.class);
			// discover_other_apps is skipped for its own discover row, so the test makes no claim
			// on what that row does there.
			if (screen != discover_other_apps.class) {
				assertOpens(activity, R.id.draw_discover_main, discover_other_apps.class);
			}
		}
	}

	/**
	 * Clicks a row and expects the next started intent to name the given class; a click that
	 * starts nothing leaves started null, and the next line then throws.
	 */
	private static void assertOpens(Activity activity, int row, Class<?> expected) {
		activity.findViewById(row).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
	}

	@Test
	public void shareSendsPlainTextEndingWithThePackageId() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen);
			activity.findViewById(R.id.draw_share_lay_main).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals("text/plain", sent.getType());
			// Only the suffix is fixed, so the text before ?id=com.obdetro may change.
			assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.obdetro"));
		}
	}

	@Test
	public void backButtonAndSystemBackCloseTheScreen() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen);
			activity.findViewById(R.id.back_button).performClick();
			assertTrue(activity.isFinishing());
			// A second activity is built because the first is already finishing after the back
			// button.
			activity = open(screen);
			activity.onBackPressed();
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}

	@Test
	public void drawMenuShowsTheSharedMenu() {
		Activity activity = open(draw_menu.class);
		assertTrue(activity.findViewById(R.id.draw_menu_relative).isShown());
		assertTrue(activity.findViewById(R.id.menucancal).isShown());
	}

	@Test
	public void regainedFocusHidesTheSystemBars() {
		// All four flags must be set and no others, since the comparison is exact.
		int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen);
			View decor = activity.getWindow().getDecorView();
			// Clearing the flags first shows that the focus callback sets them, not setup.
			decor.setSystemUiVisibility(0);
			activity.onWindowFocusChanged(true);
			assertEquals(screen.getName(), immersive, decor.getSystemUiVisibility());
		}
	}
}
