/*
 * Lists four companion apps with collapsible descriptions and lets the user open each one, or
 * install it from the store when it is missing. Each row's click handler asks its matching
 * installed-check method, which probes the package manager. It then either starts the app's launch
 * intent or calls the matching not-installed method, whose confirmation dialog opens the store
 * page. onCreate also wires back, share and a pop-up navigation menu, and each focus change
 * reapplies the immersive full-screen flags. No state is kept between taps, so every check queries
 * the package manager afresh.
 */
package com.obdetro;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class discover_other_apps extends BaseActivity {

	/**
	 * getPackageInfo returns normally when the package is present and throws NameNotFoundException
	 * when it is not, so reaching the next line means true. Flags 0 asks for no extra package
	 * details.
	 */
	private boolean ssh_client_installed(PackageManager manager) {
		boolean is = false;
		try {
			manager.getPackageInfo("com.apk_devops_ssh_client", 0);
			is = true;
		} catch (PackageManager.NameNotFoundException e) {
			is = false;
		}
		return is;
	}

	/**
	 * Same probe for the package launched by the open_linux row.
	 */
	private boolean learn_linux_installed(PackageManager manager) {
		boolean is = false;
		try {
			manager.getPackageInfo("com.learn_linux_with_examples", 0);
			is = true;
		} catch (PackageManager.NameNotFoundException e) {
			is = false;
		}
		return is;
	}

	/**
	 * Same probe for the package launched by the opennetwork row.
	 */
	private boolean net_tools_installed(PackageManager manager) {
		boolean is = false;
		try {
			manager.getPackageInfo("com.apk_devops_network_tools", 0);
			is = true;
		} catch (PackageManager.NameNotFoundException e) {
			is = false;
		}
		return is;
	}

	/**
	 * Same probe for the package launched by the openftpserver row.
	 */
	private boolean ftp_client_installed(PackageManager manager) {
		boolean is = false;
		try {
			manager.getPackageInfo("com.apk_devops_ftp_client", 0);
			is = true;
		} catch (PackageManager.NameNotFoundException e) {
			is = false;
		}
		return is;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_other_apps);

		// tapping a description expands it and collapses the ones above
		final TextView about_learn_linux = findViewById(R.id.about_learn_linux);
		// Integer.MAX_VALUE removes the line cap so the full text shows. This first description
		// collapses none of the others.
		about_learn_linux.setOnClickListener(v -> about_learn_linux.setMaxLines(Integer.MAX_VALUE));

		final TextView about_ssh_client = findViewById(R.id.about_ssh_client);
		about_ssh_client.setOnClickListener(v -> {
			// setLines(1) pins the earlier description to exactly one line, whatever cap it had
			// before.
			about_learn_linux.setLines(1);
			about_ssh_client.setMaxLines(Integer.MAX_VALUE);
		});

		final TextView about_network_tools = findViewById(R.id.about_network_tools);
		about_network_tools.setOnClickListener(v -> {
			about_network_tools.setMaxLines(Integer.MAX_VALUE);
			// Suppose the first two descriptions were opened and the user then taps this one. It
			// expands, both of those shrink back to one line, and the description below keeps
			// whatever size it had.
			about_learn_linux.setLines(1);
			about_ssh_client.setLines(1);
		});

		final TextView about_ftp_ser = findViewById(R.id.about_ftp_ser);
		about_ftp_ser.setOnClickListener(v -> {
			about_learn_linux.setLines(1);
			about_ssh_client.setLines(1);
			about_network_tools.setLines(1);
			about_ftp_ser.setMaxLines(Integer.MAX_VALUE);
		});

		Button back_button;
		back_button = findViewById(R.id.back_button);
		back_button.setOnClickListener(v -> finish());

		RelativeLayout settingsbutton = findViewById(R.id.draw_menu_settings);
		settingsbutton.setOnClickListener(v -> {
			Intent intent = new Intent( this, app_settings.class);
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
		// The overlay toggling below matches the about screen: the up button shows the menu and
		// hides itself, and cancel or a tap on the overlay reverses that.
		final ScrollView scrollView2 = findViewById(R.id.scrollView2);
		final Button upmenubutton = findViewById(R.id.upmenubutton);
		upmenubutton.setOnClickListener(v -> {
			menulayout.setVisibility(View.VISIBLE);
			upmenubutton.setVisibility(View.INVISIBLE);
			// Raised above its siblings so the overlay draws and takes taps over the list of apps.
			menulayout.bringToFront();
		});
		Button menucancalbutton = findViewById(R.id.menucancal);
		menucancalbutton.setOnClickListener(v -> {
			menulayout.setVisibility(View.INVISIBLE);
			upmenubutton.setVisibility(View.VISIBLE);
		});
		menulayout.setOnClickListener(v -> {
			menulayout.setVisibility(View.INVISIBLE);
			upmenubutton.setVisibility(View.VISIBLE);
		});

		RelativeLayout learn_linux_button = findViewById(R.id.open_linux);
		learn_linux_button.setOnClickListener(v -> {
			// The launch intent is started only when the probe finds the package; otherwise the
			// user is offered the store instead.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.learn_linux_with_examples");
			if(learn_linux_installed(getPackageManager()))
				startActivity(intent);
			else
				learn_linux_not_installed();
		});

		RelativeLayout openssh_ssh_client = findViewById(R.id.openssh);
		openssh_ssh_client.setOnClickListener(v -> {
			// Same open-or-offer-install flow for the ssh_client package.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.apk_devops_ssh_client");
			if(ssh_client_installed(getPackageManager()))
				startActivity(intent);
			else
				ssh_client_not_installed();
		});

		RelativeLayout opennetwork_tools = findViewById(R.id.opennetwork);
		opennetwork_tools.setOnClickListener(v -> {
			// Same flow for the network tools package.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.apk_devops_network_tools");
			if(net_tools_installed(getPackageManager()))
				startActivity(intent);
			else
				net_tools_not_installed();
		});

		RelativeLayout openftpserver = findViewById(R.id.openftpserver);
		openftpserver.setOnClickListener(v -> {
			// Same flow for the ftp_client package.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.apk_devops_ftp_client");
			if(ftp_client_installed(getPackageManager()))
				startActivity(intent);
			else
				ftp_client_not_installed();
		});

	}

	/**
	 * Back closes this screen and returns to whatever is beneath it on the back stack.
	 */
	@Override
	public void onBackPressed() {finish();}

	/**
	 * Asks whether to install the missing app. Yes opens its store details page through a market
	 * URI, and No, having a null listener, only dismisses the dialog.
	 */
	public void learn_linux_not_installed(){
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_is_not_installed)
				.setMessage(R.string.install_it_now)
				.setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
					Uri uri = Uri.parse("market://details?id=com.learn_linux_with_examples");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// FLAG_ACTIVITY_NEW_DOCUMENT exists only from Lollipop on, so older versions
					// start the store without these flags. Together the flags open the store as a
					// separate task, and NO_HISTORY drops it from the back stack once the user
					// leaves.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					}
					// If no app handles the market URI, the exception is swallowed and the tap
					// just closes the dialog.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {}
					dialog.dismiss();
				})
				.setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Same dialog and store flow for the ssh_client package.
	 */
	public void ssh_client_not_installed(){
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_is_not_installed)
				.setMessage(R.string.install_it_now)
				.setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
					Uri uri = Uri.parse("market://details?id=com.apk_devops_ssh_client");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					}
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {}
					dialog.dismiss();
				})
				.setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Same dialog and store flow for the network tools package.
	 */
	public void net_tools_not_installed(){
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_is_not_installed)
				.setMessage(R.string.install_it_now)
				.setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
					Uri uri = Uri.parse("market://details?id=com.apk_devops_network_tools");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					}
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {}
					dialog.dismiss();
				})
				.setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Same dialog and store flow for the ftp_client package.
	 */
	public void ftp_client_not_installed(){
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_is_not_installed)
				.setMessage(R.string.install_it_now)
				.setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
					Uri uri = Uri.parse("market://details?id=com.apk_devops_ftp_client");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					}
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {}
					dialog.dismiss();
				})
				.setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	// hide status bar
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplied on each regained focus, for example when one of the install dialogs closes.
		if (hasFocus) {
			hideSystemUI();
		}
	}
	private void hideSystemUI() {
		// The bars stay hidden, and a swipe shows them only briefly.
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
