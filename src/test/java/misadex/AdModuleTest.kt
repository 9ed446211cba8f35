/*
 * Checks the misadex code inside the running app. With no store installed, the referrer handed to
 * Advertasing is empty; with a store service registered and bound to a local stub, its referrer
 * comes through and is then reset to empty once the service can't be bound again. Because
 * Advertasing.referal is static, each referrer test clears it first. The JSON test pins how
 * JsonItem and LocationJson turn string values into numbers and what each does when keys are
 * missing, and that JsonCopy gives back a holder's string.
 */
package misadex

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import cp.ewkqm.ijdfser.qosdmn.launch
import cp.ewkqm.ijdfser.qosdmn.startApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdModuleTest {

    @Test
    fun withoutPlayStoreTheAdStartGetsAnEmptyReferrer() {
        // The static field survives between tests, so it is cleared first; a value left by another
        // test could otherwise pass the check.
        Advertasing.referal = null
        startApp()
        // An empty string rather than null shows that the fetcher did answer, with its result for
        // a missing service.
        assertEquals("", Advertasing.referal)
    }

    @Test
    fun playStoreReferrerReachesTheAdStartAndADroppedConnectionIsOpenedAgain() {
        val app = RuntimeEnvironment.getApplication()
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // The package, the service and its intent filter are registered, so the bind intent for
        // the action resolves to the store component.
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter(action))
        }
        val service = object : IGetInstallReferrerService.Stub() {
            // The answer is a Bundle with install_referrer set, whose value the assertion after
            // the loop expects to reach Advertasing.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=play") }
        }
        // Binding this exact intent hands back the stub as the binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setComponent(store), store, service)
        Advertasing.referal = null
        // Only create is run; that is enough for the fetch to begin.
        launch().create()
        // Robolectric drops the connection on unbind, which a phone does not; the fetcher then
        // binds again, so the store goes away once it has answered.
        val looper = shadowOf(Looper.getMainLooper())
        // Tasks run one at a time and stop as soon as the referrer is set, so the rebind can't
        // overwrite it before it is read, as idle would.
        while (Advertasing.referal == null) looper.runOneTask()
        assertEquals("utm_source=play", Advertasing.referal)
        // From here on binding the store fails, so the reconnect ends in the empty referrer.
        shadowOf(app).declareComponentUnbindable(store)
        looper.idle()
        assertEquals("", Advertasing.referal)
    }

    @Test
    fun jsonRecordsReadTheirKeys() {
        // Numeric values arrive as strings and come back as Ints, e.g. "7" becomes 7, and the key
        // idi fills bonusIdi.
        val item = JsonItem(JSONObject("""{"id":"7","name":"Бонус","bonus_id":"3","idi":"x1"}"""))
        assertEquals(listOf<Any>(7, "Бонус", 3, "x1"), listOf(item.id, item.name, item.bonusId, item.bonusIdi))
        val empty = JsonItem(JSONObject("{}"))
        // Missing keys give 0 for the numbers and the string "0" for the texts.
        assertEquals(listOf<Any>(0, "0", 0, "0"), listOf(empty.id, empty.name, empty.bonusId, empty.bonusIdi))

        val location = LocationJson(JSONObject("""{"id":"2","lat":"55.75","lng":"37.62"}"""))
        assertEquals(listOf<Any>(2, 55.75, 37.62), listOf(location.id, location.lat, location.lng))
        // Unlike JsonItem, LocationJson has no defaults: a missing lat throws NullPointerException
        // and a missing id throws NumberFormatException.
        assertThrows(NullPointerException::class.java) { LocationJson(JSONObject("{}")).lat }
        assertThrows(NumberFormatException::class.java) { LocationJson(JSONObject("{}")).id }

        assertEquals(item.json, JsonCopy(JsonHolder(item.json)).json)
    }
}
