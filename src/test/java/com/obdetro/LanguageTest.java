/*
 * Checks that app_settings switches the shown language and that an activity built afterwards uses
 * the same choice. One controller keeps app_settings throughout, and the main looper is idled
 * after each button click so posted work has run before any text is read.
 */
package com.obdetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** app_settings: the language buttons show the app in Turkish or English, and the choice stays. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
	private static String shown(Activity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void turkishThenEnglish() {
		ActivityController<app_settings> controller = Robolectric.buildActivity(app_settings.class).setup();
		assertEquals("Back", shown(controller.get(), R.id.back_button));

		controller.get().findViewById(R.id.toTRButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Geri", shown(controller.get(), R.id.back_button));

		// A fresh about_app built after the Turkish choice must already show Turkish, so the
		// choice reaches beyond app_settings.
		Activity started = Robolectric.buildActivity(about_app.class).setup().get();
		assertEquals("Menü", shown(started, R.id.upmenubutton));

		controller.get().findViewById(R.id.toENButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Back", shown(controller.get(), R.id.back_button));
	}
}
