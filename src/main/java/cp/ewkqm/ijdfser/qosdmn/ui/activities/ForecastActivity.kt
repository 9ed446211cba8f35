/*
 * Shows one match from intent extras: team names, date, review text and league. The three odds
 * fields and the forecast line are filled with random numbers, drawn again each time onCreate
 * runs. As in ArticleActivity, every menu item acts as back.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.TextView

import cp.ewkqm.ijdfser.qosdmn.R

import java.util.Random

class ForecastActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forecast)

        supportActionBar!!.title = "Матч"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val r = Random()
        // Each icon shows the first character of its team name, so both team-name extras must be
        // non-empty here.
        findViewById<TextView>(R.id.tv_command_icon_1).text = intent.getStringExtra("title_team_one")[0].toString()
        findViewById<TextView>(R.id.tv_command_icon_2).text = intent.getStringExtra("title_team_two")[0].toString()
        findViewById<TextView>(R.id.tv_command_title_1).text = intent.getStringExtra("title_team_one")
        findViewById<TextView>(R.id.tv_command_title_2).text = intent.getStringExtra("title_team_two")
        findViewById<TextView>(R.id.tv_command_date).text = intent.getStringExtra("date")
        findViewById<TextView>(R.id.tv_match_content).text = intent.getStringExtra("content")
        findViewById<TextView>(R.id.tv_command_liga).text = intent.getStringExtra("liga")
        // nextDouble lies in [0, 1), so each value lies in [0, 5). substring(0, 5) keeps the first
        // five characters, so 2.3456789 shows as "2.345".
        findViewById<TextView>(R.id.tv_coefficient_win_1).text = (r.nextDouble() * 5).toString().substring(0, 5)
        findViewById<TextView>(R.id.tv_coefficient_win_2).text = (r.nextDouble() * 5).toString().substring(0, 5)
        findViewById<TextView>(R.id.tv_coefficient_draw).text = (r.nextDouble() * 5).toString().substring(0, 5)
        // This number is appended as it is, with no trimming, so every digit shows.
        findViewById<TextView>(R.id.tv_match_our_forecast).text = "Наш прогноз — тотал больше " + r.nextDouble() * 5

    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        onBackPressed()
        return true
    }
}
