/*
 * Shared helpers for the Robolectric tests: launch resolves the launcher activity from the package
 * manager and returns a controller with no lifecycle run, startApp drives that controller through
 * setup, and tabList with rows reaches through the fragment tree to the rows of a news tab. Tests
 * call startApp or launch first, and tabList needs the content fragment and its pager already
 * attached.
 */
package cp.ewkqm.ijdfser.qosdmn

import android.app.Activity
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android does: the application from the manifest, then the activity that the
 * manifest names MAIN/LAUNCHER. The analytics SDK binds an advertising-id service from App.onCreate;
 * Robolectric answers with a null binder and the SDK throws once a JVM on the main looper, so that
 * throw is drained first.
 */
fun launch(): ActivityController<Activity> {
    // Catching RuntimeException lets the same helper serve every test, whether the SDK throws or
    // not.
    try {
        shadowOf(Looper.getMainLooper()).idle()
    } catch (e: RuntimeException) {
    }
    val app = RuntimeEnvironment.getApplication()
    // The !! fails at once when the manifest names no MAIN/LAUNCHER activity, rather than later
    // with an unclear null.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(launch.component!!.className) as Class<Activity>
    // No lifecycle step is run here, so each caller chooses setup, create or recreate.
    return Robolectric.buildActivity(type, launch)
}

/**
 * setup runs create, start, post-create, resume and visible, so the views are laid out and can be
 * read or drawn.
 */
fun startApp(): Activity = launch().setup().get()

/** The list of the news page's tab at [position] (0 news, 1 matches), as its pager built it. */
fun tabList(activity: FragmentActivity, position: Int): RecyclerView {
    val news = activity.supportFragmentManager.findFragmentById(R.id.fl_content)!!
    // The tag follows FragmentPagerAdapter's naming for pages it adds, pager id then position, and
    // is looked up in the news fragment's child manager because the pager lives inside that
    // fragment.
    val page = news.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:$position")!!
    return page.view!!.findViewById(R.id.rv_content)
}

/** The rows a list shows now. */
fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
