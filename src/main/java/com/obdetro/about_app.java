/*
 * Shows an about screen inside a full-screen window, with a pop-up navigation menu. onCreate
 * inflates the layout, colours the window background and wires each menu row. Settings and the
 * other-apps list start their activities, share sends a plain-text message, and about opens a new
 * instance of this screen. One button reveals the menu overlay, and either cancel or a tap on the
 * overlay hides it again. Whenever the window gains focus, the status and navigation bars are
 * hidden again.
 */
package com.obdetro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class about_app extends BaseActivity {
	Button button;
	View decorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);

		decorView = getWindow().getDecorView();
		// Colours the decor view, the window's root, so any area the inflated layout leaves
		// uncovered shows the app background.
		decorView.setBackgroundResource(R.color.bakground);

		RelativeLayout settingsbutton = findViewById(R.id.draw_menu_settings);
		settingsbutton.setOnClickListener(v -> {
			Intent intent = new Intent( this, app_settings.class);
			startActivity(intent);
		});

		Button back_button;
		back_button = findViewById(R.id.back_button);
		back_button.setOnClickListener(v -> finish());

		RelativeLayout discoverbutton = findViewById(R.id.draw_discover_main);
		discoverbutton.setOnClickListener(v -> {
			Intent intent = new Intent( this, discover_other_apps.class);
			startActivity(intent);
		});

		final RelativeLayout sharebutton = findViewById(R.id.draw_share_lay_main);
		sharebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareapp();
			}
			private void shareapp(){
				String appPackageName = getPackageName();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The link is built from this app's own package name, so the shared text points to
				// the listing of whichever build is running.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this best Linux learning app at: https://play.google.com/store/apps/details?id=" + appPackageName);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});

		RelativeLayout aboutbutton = findViewById(R.id.draw_about_lay_main);
		aboutbutton.setOnClickListener(v -> {
			Intent intent = new Intent( this, about_app.class);
			startActivity(intent);
		});

		///// scroll menu
		final RelativeLayout menulayout = findViewById(R.id.draw_menu_relative);
		final ScrollView scrollView2 = findViewById(R.id.scrollView2);
		final Button upmenubutton = findViewById(R.id.upmenubutton);
		// bringToFront raises the overlay above its siblings, so it draws and takes taps on top of
		// the page content.
		upmenubutton.setOnClickListener(v -> {
			menulayout.setVisibility(View.VISIBLE);
			upmenubutton.setVisibility(View.INVISIBLE);
			menulayout.bringToFront();
		});
		Button menucancalbutton = findViewById(R.id.menucancal);
		menucancalbutton.setOnClickListener(v -> {
			menulayout.setVisibility(View.INVISIBLE);
			upmenubutton.setVisibility(View.VISIBLE);
		});
		// A tap on the overlay itself, rather than on a row inside it, acts like cancel.
		menulayout.setOnClickListener(v -> {
			menulayout.setVisibility(View.INVISIBLE);
			upmenubutton.setVisibility(View.VISIBLE);
		});
	} // end of onCreate

	// hide status bar
	@Override
	public void onBackPressed() {finish();}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flags are reapplied each time focus returns, such as after a dialog closes or the
		// user comes back from another screen.
		if (hasFocus) {
			hideSystemUI();
		}
	}
	private void hideSystemUI() {
		// LAYOUT_FULLSCREEN lets content draw under the status bar. IMMERSIVE_STICKY lets a swipe
		// show the bars briefly, and then they hide again without these flags being cleared.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
						| View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
	private void showSystemUI() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	}
}
