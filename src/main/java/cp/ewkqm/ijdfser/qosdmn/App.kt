/*
 * Sets up the process once at launch: turns on vector drawables from resources, starts Yandex
 * Metrica with a key from string resources, and registers a receiver that saves the install
 * referrer in default shared preferences under "referrer".
 */
package cp.ewkqm.ijdfser.qosdmn

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatDelegate

import com.yandex.metrica.YandexMetrica

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The receiver below captures these preferences and writes to them whenever a referrer
        // broadcast arrives.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        YandexMetrica.activate(applicationContext, resources.getString(R.string.yandex_api_key))
        YandexMetrica.enableActivityAutoTracking(this)
        YandexMetrica.registerReferrerBroadcastReceivers(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                var referrer: String? = intent.getStringExtra("referrer")
                // Decoding comes before the split, so an encoded "%26" also counts as a separator;
                // a missing extra stays null and nothing is stored.
                referrer = Uri.decode(referrer)

                if (referrer != null){
                    // Keep only the first "&"-separated part of the referrer
                    if (referrer.contains("&")){
                        // Example: "a=1&b=2" splits into "a=1" and "b=2", so "a=1" is stored.
                        val referrerArray = referrer.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        referrer = referrerArray[0]
                    }

                    sharedPreferences.edit()
                            .putString("referrer", referrer)
                            .apply()
                }

            }
        })
    }
}
