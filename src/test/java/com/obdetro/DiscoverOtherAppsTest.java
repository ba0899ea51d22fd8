/*
 * Drives the discover_other_apps activity under Robolectric and checks what each of its four app
 * rows does. ROWS and PACKAGES are parallel arrays matched by index, and each test method gets its
 * own activity from the field initializer. When a launcher activity is registered in the shadow
 * package manager, a row click must start that activity and show no dialog. Otherwise the row must
 * raise an alert whose buttons either close it or open a store intent. The last test checks how
 * tapping the descriptions expands and collapses them.
 */
package com.obdetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** discover_other_apps: each row opens its sibling app or offers its store page; descriptions expand. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverOtherAppsTest {
	/**
	 * Row ids in the same order as PACKAGES; index i of one pairs with index i of the other, so
	 * both arrays must change together.
	 */
	private static final int[] ROWS = {R.id.open_linux, R.id.openssh, R.id.opennetwork, R.id.openftpserver};
	private static final String[] PACKAGES = {"com.learn_linux_with_examples", "com.apk_devops_ssh_client",
			"com.apk_devops_network_tools", "com.apk_devops_ftp_client"};

	/**
	 * JUnit makes a new instance for each test method, so every test starts from a freshly built
	 * activity that setup() has carried through its launch lifecycle.
	 */
	private final discover_other_apps activity =
			Robolectric.buildActivity(discover_other_apps.class).setup().get();

	@Test
	public void installedAppIsStarted() {
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		for (int i = 0; i < ROWS.length; i++) {
			// Registering this component with a MAIN/LAUNCHER filter lets a launch intent for the
			// package resolve, and the assertion then expects exactly this component to start.
			ComponentName main = new ComponentName(PACKAGES[i], PACKAGES[i] + ".Main");
			packageManager.addActivityIfNotPresent(main);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			packageManager.addIntentFilterForActivity(main, launcher);
			activity.findViewById(ROWS[i]).performClick();
			assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
			// This stays null only if no row click so far in this test has built a dialog.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	@Test
	public void missingAppOffersItsStorePage() {
		for (int i = 0; i < ROWS.length; i++) {
			// No package is registered in this test, so every row counts as missing; the negative
			// button must close the dialog without starting anything.
			AlertDialog dialog = answerDialog(ROWS[i], DialogInterface.BUTTON_NEGATIVE);
			assertEquals(activity.getString(R.string.app_is_not_installed), shadowOf(dialog).getTitle());
			assertEquals(activity.getString(R.string.install_it_now), shadowOf(dialog).getMessage());
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());

			answerDialog(ROWS[i], DialogInterface.BUTTON_POSITIVE);
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=" + PACKAGES[i], store.getDataString());
			// The flags are compared exactly, so an added or missing flag fails.
			assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK, store.getFlags());
		}
	}

	@Test
	public void yesWithNoStoreAppBreaksNothing() {
		// With checkActivities(true), startActivity throws when no activity resolves the intent,
		// as when no store app is present; the test passes only if that exception does not escape
		// the click and the dialog still closes.
		shadowOf(activity.getApplication()).checkActivities(true);
		for (int row : ROWS) {
			assertFalse(answerDialog(row, DialogInterface.BUTTON_POSITIVE).isShowing());
		}
	}

	/**
	 * Clicks a row, takes the dialog it raised and presses the given button, then idles the main
	 * looper so posted dismissal work runs before the caller checks isShowing.
	 */
	private AlertDialog answerDialog(int row, int button) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void tappedDescriptionExpandsAndThoseAboveCollapse() {
		int[] descriptions = {R.id.about_learn_linux, R.id.about_ssh_client, R.id.about_network_tools, R.id.about_ftp_ser};
		for (int i = 0; i < descriptions.length; i++) {
			TextView description = activity.findViewById(descriptions[i]);
			assertEquals(1, description.getMaxLines());
		}
		// Taps go top to bottom, so only descriptions above the tapped one are checked as
		// collapsed; those below are still untapped at one line.
		for (int i = 0; i < descriptions.length; i++) {
			activity.findViewById(descriptions[i]).performClick();
			assertEquals(Integer.MAX_VALUE, ((TextView) activity.findViewById(descriptions[i])).getMaxLines());
			for (int above = 0; above < i; above++) {
				assertEquals(1, ((TextView) activity.findViewById(descriptions[above])).getMaxLines());
			}
		}
	}
}
