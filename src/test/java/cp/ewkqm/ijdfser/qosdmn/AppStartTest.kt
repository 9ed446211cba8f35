/*
 * Starts the app through the launch helpers and checks the first screen: the application class,
 * the toolbar title and the first tab's rows, which must equal DummyItems' list for index 0,
 * before the whole decor view is rendered to a file. A second test recreates the activity and
 * checks that the content frame still holds a single page.
 */
package cp.ewkqm.ijdfser.qosdmn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import android.widget.TextView
import cp.ewkqm.ijdfser.qosdmn.models.DummyItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app in its host and saves what it shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun opensFootballNewsUnderTheToolbar() {
        val activity = startApp() as AppCompatActivity
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertEquals("Лента новостей", activity.supportActionBar!!.title)
        // rows reads only the views the RecyclerView has laid out, so this equality holds only
        // while every article fits on the screen.
        val titles = rows(tabList(activity, 0)).map { it.findViewById<TextView>(R.id.tv_news_title).text.toString() }
        assertEquals(DummyItems.getArticles(0).map { it.title }, titles)

        val root = activity.window.decorView
        // The decor view's size comes from the layout that setup ran; a zero width or height would
        // make createBitmap throw.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun keepsOnePageWhenRotated() {
        // recreate destroys and rebuilds the activity as a rotation does; a count above one would
        // mean a new page was added on top of the restored one.
        val activity = launch().setup().recreate().get() as AppCompatActivity
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.fl_content).childCount)
    }
}
