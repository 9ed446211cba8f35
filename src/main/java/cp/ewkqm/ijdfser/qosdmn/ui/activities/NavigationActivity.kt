/*
 * Hosts the main screen, a toolbar with a navigation drawer whose items swap the page in
 * fl_content. The football, hockey and tennis items open a NewsFragment with index 0, 1 or 2, and
 * the support item opens a SupportFragment. onCreate wires the drawer, adds the first page only on
 * a fresh start and calls Advertasing.getAd.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.activities

import misadex.Advertasing

import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.os.Bundle
import android.view.MenuItem

import cp.ewkqm.ijdfser.qosdmn.R
import cp.ewkqm.ijdfser.qosdmn.ui.fragments.NewsFragment
import cp.ewkqm.ijdfser.qosdmn.ui.fragments.SupportFragment

class NavigationActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Лента новостей"

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        // syncState sets the toggle icon to match the drawer's current open or closed state.
        toggle.syncState()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // The first page is added here; later switches use replace in onNavigationItemSelected.
        // Argument 0 is the same page the football item opens. A recreated activity keeps its
        // restored page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, NewsFragment.newInstance(0))
                    .commit()
        }

        Advertasing.getAd(this)
    }

    /**
     * A back press while the drawer is open is used up by closing the drawer, so the activity
     * stays.
     */
    override fun onBackPressed() {
        findViewById<DrawerLayout>(R.id.drawer_layout).let {
            if (it.isDrawerOpen(GravityCompat.START)) {
                it.closeDrawer(GravityCompat.START)
            } else {
                super.onBackPressed()
            }
        }

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // An unknown id falls to the else branch, which shows the first news page and leaves the
        // title unchanged.
        val fragment = when (item.getItemId()) {

            R.id.nav_football -> {
                supportActionBar!!.setTitle(R.string.football)
                NewsFragment.newInstance(0)
            }

            R.id.nav_hockey -> {
                supportActionBar!!.setTitle(R.string.hockey)
                NewsFragment.newInstance(1)
            }

            R.id.nav_tennis -> {
                supportActionBar!!.setTitle(R.string.tennis)
                NewsFragment.newInstance(2)
            }

            R.id.nav_support -> {
                supportActionBar!!.setTitle(R.string.support)
                SupportFragment()
            }

            else -> NewsFragment.newInstance(0)
        }

        // The transaction is not added to the back stack, so back leaves the screen instead of
        // returning to the previous page.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commit()

        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        // Returning true shows the item as selected in the drawer.
        return true
    }
}
