/*
 * Settings screen offering language switching, a back button and a menu overlay whose entries open
 * other screens or share the app. onCreate looks up its views and attaches click listeners; the
 * overlay and its opening button are kept in opposite visibility states. Fullscreen immersive mode
 * is reapplied on each focus gain.
 */
package com.obdetro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.zeugmasolutions.localehelper.Locales
import java.util.Locale

class app_settings : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.app_settings)
        // Colours the decor view itself, behind the inflated layout.
        window.decorView.setBackgroundResource(R.color.bakground)



        val trlanbutton = findViewById<Button>(R.id.toTRButton)

        trlanbutton.setOnClickListener{
            // updateLocale is inherited from the locale-aware base; Turkish comes from the
            // helper's Locales, English from java.util.Locale.
            updateLocale(Locales.Turkish)
        }

        val enlanbutton = findViewById<Button>(R.id.toENButton)

        enlanbutton.setOnClickListener{
            updateLocale(Locale.ENGLISH)
        }

        var backbutton = findViewById<Button>(R.id.back_button)
        backbutton.setOnClickListener {
            finish()
        }

        val menu_main_settings = findViewById<RelativeLayout>(R.id.draw_menu_settings)

        menu_main_settings.setOnClickListener {
            // Opens a fresh copy of this same screen on top of the back stack.
            val settings_intent = Intent(this, app_settings::class.java)
            startActivity(settings_intent)
        }

        val discover_apps_lay = findViewById<RelativeLayout>(R.id.draw_discover_main)

        discover_apps_lay.setOnClickListener {
            val discover_other_apps_intent = Intent(this, discover_other_apps::class.java)
            startActivity(discover_other_apps_intent)
        }

        val share_app_lay = findViewById<RelativeLayout>(R.id.draw_share_lay_main)

        share_app_lay.setOnClickListener {
            // Local helper sending a plain-text ACTION_SEND whose message embeds this app's
            // package name in a store link.
            fun shareapp(){
                val appPackageName = packageName
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Download this best Linux learning app at: https://play.google.com/store/apps/details?id=$appPackageName"
                )
                intent.type = "text/plain"
                startActivity(intent)
            }

            shareapp()
        }

        val about_app_lay = findViewById<RelativeLayout>(R.id.draw_about_lay_main)

        about_app_lay.setOnClickListener {
            val about_app_intent = Intent(this, about_app::class.java)
            startActivity(about_app_intent)
        }

        val page_menu_layout =
            findViewById<RelativeLayout>(R.id.draw_menu_relative)

        val menu_button =
            findViewById<Button>(R.id.upmenubutton)

        menu_button.setOnClickListener {
            page_menu_layout.visibility = View.VISIBLE
            menu_button.visibility = View.INVISIBLE
            // Raises the overlay above sibling views so it draws and takes touches over the page.
            page_menu_layout.bringToFront()
        }

        val menucancal = findViewById<Button>(R.id.menucancal)

        // Cancel and a tap on the overlay itself both hide the overlay and show the menu button
        // again.
        menucancal.setOnClickListener {
            page_menu_layout.visibility = View.INVISIBLE
            menu_button.visibility = View.VISIBLE
        }

        page_menu_layout.setOnClickListener {
            page_menu_layout.visibility = View.INVISIBLE
            menu_button.visibility = View.VISIBLE
        }




    }

    /**
     * Finishes directly instead of calling super, so back always closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }
    /**
     * Runs on each focus gain, e.g. after a dialog closes, so the fullscreen flags are set again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        // Sticky immersive hides status and navigation bars, a swipe shows them briefly;
        // LAYOUT_FULLSCREEN lets content extend under the status bar.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
    }

    // This snippet shows the system bars. It does this by removing all the flags
    // except for the layout-stable one.
    private fun showSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }




}
