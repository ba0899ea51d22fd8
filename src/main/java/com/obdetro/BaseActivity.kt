/*
 * Shared parent giving subclassing activities the helper library's locale-aware activity
 * behaviour.
 */
package com.obdetro

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

open class BaseActivity : LocaleAwareCompatActivity()
