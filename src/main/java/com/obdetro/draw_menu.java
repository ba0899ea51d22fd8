/*
 * Displays the drawer menu layout as its own screen, with no listeners attached.
 */
package com.obdetro;

import android.os.Bundle;

public class draw_menu extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_menu);

	}

}
