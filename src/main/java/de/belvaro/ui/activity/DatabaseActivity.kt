/*
 * Shows a single fragment layout and sends the system back press to the screen currently on top of
 * its nav host when that screen can take it, hiding the keyboard first.
 */
package de.belvaro.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import home.HomeNavFragment
import home.PatchFragment
import de.belvaro.R
import app.consent.OverlayFragment

class DatabaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
    }

    override fun onBackPressed() {
        // appFragment is the NavHostFragment; the screen shown is its primary navigation fragment.
        val navFragment = supportFragmentManager.findFragmentById(R.id.appFragment)
            ?.childFragmentManager?.primaryNavigationFragment

        // The keyboard is hidden on every back press; when nothing has focus, a new unattached
        // View supplies the window token.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken, 0
        )

        // Each of the three screen types handles back itself only while its flag allows it;
        // otherwise the default dispatcher handles the press.
        if (navFragment is OverlayFragment && !navFragment.handlingBack) {
            navFragment.onBackPressed()
        } else if (navFragment is HomeNavFragment && !navFragment.exitView) {
            navFragment.handleBack()
        } else if (navFragment is PatchFragment && !navFragment.handlingBack) {
            navFragment.onBackPressed()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

}
