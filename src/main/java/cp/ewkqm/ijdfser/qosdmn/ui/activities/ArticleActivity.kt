/*
 * Shows one news article taken from the "title", "content" and "date" string extras of its
 * starting intent. An up arrow in the action bar leads back to the previous screen.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.TextView

import cp.ewkqm.ijdfser.qosdmn.R

class ArticleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Новость"

        val title = findViewById<TextView>(R.id.tv_article_title)
        title.text = intent.getStringExtra("title")

        val content = findViewById<TextView>(R.id.tv_match_content)
        content.text = intent.getStringExtra("content")

        val date = findViewById<TextView>(R.id.tv_article_date)
        date.text = intent.getStringExtra("date")

    }

    /**
     * Every menu item, not only the up arrow, is treated as back, and returning true marks it
     * handled.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        onBackPressed()
        return true
    }

}
