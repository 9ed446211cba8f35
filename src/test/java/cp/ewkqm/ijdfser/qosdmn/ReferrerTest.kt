/*
 * Sends the install-referrer broadcast to the app's own package and checks what is stored under
 * "referrer" in the default preferences: nothing when the extra is missing, and only the first
 * decoded part when it is URL-encoded.
 */
package cp.ewkqm.ijdfser.qosdmn

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferrerTest {

    @Test
    fun installReferrerKeepsItsFirstDecodedPart() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val broadcast = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
        app.sendBroadcast(broadcast)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prefs.getString("referrer", null))

        // Decoded, the value is utm_source=x&utm_medium=y; only the text before the ampersand is
        // expected.
        app.sendBroadcast(broadcast.putExtra("referrer", "utm_source%3Dx%26utm_medium%3Dy"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=x", prefs.getString("referrer", null))
    }
}
