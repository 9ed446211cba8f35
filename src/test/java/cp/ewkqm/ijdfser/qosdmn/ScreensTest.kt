/*
 * Drives the NavigationActivity through its drawer, tabs, rows and support chat, and checks each
 * screen against DummyItems. Most steps end with a main-looper idle, because fragment changes and
 * list layout run as posted tasks. Detail screens are built separately from the intent a row
 * started, since Robolectric records a started activity without launching it.
 */
package cp.ewkqm.ijdfser.qosdmn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.design.widget.TabLayout
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cp.ewkqm.ijdfser.qosdmn.models.DummyItems
import cp.ewkqm.ijdfser.qosdmn.ui.activities.ArticleActivity
import cp.ewkqm.ijdfser.qosdmn.ui.activities.ForecastActivity
import cp.ewkqm.ijdfser.qosdmn.ui.activities.NavigationActivity
import cp.ewkqm.ijdfser.qosdmn.ui.fragments.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly started
     * activity.
     */
    private val activity = startApp() as NavigationActivity

    /** Picks a drawer item as a tap on it does. */
    private fun pick(itemId: Int) {
        // Calls the listener directly instead of tapping the menu view, so the drawer needn't be
        // open; the idle lets the page change commit.
        activity.onNavigationItemSelected(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(itemId))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Settles the drawer's animation, which runs only while the screen is drawn. */
    private fun drawFrames() {
        val root = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // Each step advances the clock 50 ms and then draws, so 40 steps give the close animation
        // two seconds of frames.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(frame)
        }
    }

    @Test
    fun drawerItemsSwitchThePageAndTitle() {
        // Football comes last with index 0, so the loop also proves that switching back to the
        // opening page works; the third value is the index DummyItems takes.
        for ((item, title, game) in listOf(Triple(R.id.nav_hockey, "Хоккей", 1), Triple(R.id.nav_tennis, "Теннис", 2),
                Triple(R.id.nav_football, "Футбол", 0))) {
            pick(item)
            assertEquals(title, activity.supportActionBar!!.title)
            assertEquals(DummyItems.getArticles(game).map { it.title }, rows(tabList(activity, 0)).map { text(it, R.id.tv_news_title) })
        }
        // Support replaces the whole content fragment, so the check is on the fragment's type
        // rather than on a tab list.
        pick(R.id.nav_support)
        assertEquals("Поддержка", activity.supportActionBar!!.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is SupportFragment)
    }

    @Test
    fun backClosesAnOpenDrawerBeforeTheScreen() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Passing false opens the drawer with no animation, so it counts as open at once.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        drawFrames()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The first back press went to the drawer, so the activity stays.
        assertFalse(activity.isFinishing)
        // With the drawer closed, back reaches the default handling, which finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newsPageHasNewsAndMatchesTabs() {
        val tabs = activity.findViewById<TabLayout>(R.id.sliding_tabs)
        assertEquals(listOf("НОВОСТИ", "МАТЧИ"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // The idle lets the pager switch and the new list lay out before its rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        val matches = DummyItems.getMatches(0)
        val shown = rows(tabList(activity, 1))
        // The four texts of each row are joined into one string, so a single comparison covers
        // every row in order.
        assertEquals(matches.map { it.titleTeamOne + it.titleTeamTwo + it.date + it.liga }, shown.map {
            text(it, R.id.tv_command_title_1) + text(it, R.id.tv_command_title_2) + text(it, R.id.tv_command_date) + text(it, R.id.tv_command_liga)
        })
        // Each icon shows the first character of its team's name, e.g. a team whose name starts
        // with Б shows Б.
        assertEquals(matches.map { "${it.titleTeamOne[0]}${it.titleTeamTwo[0]}" }, shown.map { text(it, R.id.tv_command_icon_1) + text(it, R.id.tv_command_icon_2) })
        for (id in listOf(R.id.tv_coefficient_win_1, R.id.tv_coefficient_draw, R.id.tv_coefficient_win_2)) {
            // The coefficients are checked only by length, five characters each in every row.
            assertTrue(shown.all { text(it, id).length == 5 })
        }
        // Hockey and tennis have no matches: the loader stays and no list is shown.
        pick(R.id.nav_tennis)
        // After the sport changes, tab 1's list is found again under the same tag.
        val list = tabList(activity, 1)
        assertNull(list.adapter)
        // A null adapter with the loader still visible in the list's parent is the empty state.
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.pb_loader).visibility)
    }

    @Test
    fun articleRowOpensTheArticle() {
        val article = DummyItems.getArticles(0)[1]
        rows(tabList(activity, 0))[1].performClick()
        // nextStartedActivity takes the intent that the row click recorded; building the screen
        // from it checks that the intent carries what ArticleActivity shows.
        val screen = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(listOf(article.title, article.date, article.content),
                listOf(R.id.tv_article_title, R.id.tv_article_date, R.id.tv_match_content).map { screen.findViewById<TextView>(it).text.toString() })
        assertUpCloses(screen, "Новость")
    }

    @Test
    fun matchRowOpensItsForecast() {
        activity.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 2 is used for both the clicked row and the expected match, so both refer to the
        // same item.
        val match = DummyItems.getMatches(0)[2]
        rows(tabList(activity, 1))[2].performClick()
        val screen = Robolectric.buildActivity(ForecastActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val shown = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
        // The icons here are fixed letters, unlike in the list check, so this test depends on
        // match 2 in DummyItems staying the same.
        assertEquals(listOf("Б", "Э", match.titleTeamOne, match.titleTeamTwo, match.date, match.matchReview, match.liga),
                listOf(R.id.tv_command_icon_1, R.id.tv_command_icon_2, R.id.tv_command_title_1, R.id.tv_command_title_2,
                        R.id.tv_command_date, R.id.tv_match_content, R.id.tv_command_liga).map(shown))
        assertTrue(listOf(R.id.tv_coefficient_win_1, R.id.tv_coefficient_draw, R.id.tv_coefficient_win_2).all { shown(it).length == 5 })
        // Only the start of the forecast sentence is fixed; the total after it is not checked.
        assertTrue(shown(R.id.tv_match_our_forecast).startsWith("Наш прогноз — тотал больше "))
        assertUpCloses(screen, "Матч")
    }

    /**
     * Shared ending of both detail tests: the title, the up arrow, then a press on home that must
     * finish the screen.
     */
    private fun assertUpCloses(screen: AppCompatActivity, title: String) {
        assertEquals(title, screen.supportActionBar!!.title)
        // displayOptions is a bit mask; the and isolates the DISPLAY_HOME_AS_UP flag.
        assertTrue(screen.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // clickMenuItem with android.R.id.home goes through onOptionsItemSelected, as pressing the
        // up arrow does.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun supportChatSendsTypedMessages() {
        pick(R.id.nav_support)
        val field = activity.findViewById<EditText>(R.id.et_user_mag)
        val messages = activity.findViewById<RecyclerView>(R.id.rv_messages)
        // data is static and outlives any one fragment, so the count is measured from its size
        // before this test sends.
        val before = SupportFragment.data.size
        field.setText("Когда начнётся матч?")
        activity.findViewById<View>(R.id.btn_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Когда начнётся матч?", text(rows(messages).last(), R.id.tv_msg_out))
        assertEquals("", field.text.toString())
        // A second click with the field now empty must add nothing, so data ends exactly one
        // larger than before.
        activity.findViewById<View>(R.id.btn_send).performClick()
        assertEquals(before + 1, SupportFragment.data.size)

        // Leaving support and coming back builds a new page, which still shows the message because
        // it is kept in the static data.
        pick(R.id.nav_football)
        pick(R.id.nav_support)
        assertEquals("Когда начнётся матч?", text(rows(activity.findViewById(R.id.rv_messages)).last(), R.id.tv_msg_out))
    }
}
