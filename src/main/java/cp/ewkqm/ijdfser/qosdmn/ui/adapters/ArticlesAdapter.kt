/*
 * Shows a list of ArticleEntity items as rows with a title and date, and opens ArticleActivity for
 * a tapped row. The RecyclerView calls onCreateViewHolder to inflate rows and onBindViewHolder to
 * fill them, and each row's click listener hands its article to openArticle, which starts the
 * activity through the stored context.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cp.ewkqm.ijdfser.qosdmn.R
import cp.ewkqm.ijdfser.qosdmn.models.ArticleEntity
import cp.ewkqm.ijdfser.qosdmn.ui.activities.ArticleActivity

class ArticlesAdapter(
    private val articles: ArrayList<ArticleEntity>,
    private val context: Context
) : RecyclerView.Adapter<ArticlesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_news_title).text = articles[position].title
        holder.itemView.findViewById<TextView>(R.id.tv_news_date).text = articles[position].date
        // The listener captures the position of this bind, so a row rebound for another position
        // gets its listener replaced.
        holder.itemView.setOnClickListener { openArticle(articles[position]) }
    }

    override fun getItemCount() = articles.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Copies the article's title, content and date into string extras keyed "title", "content" and
     * "date".
     */
    private fun openArticle(article: ArticleEntity) {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra("title", article.title)
        intent.putExtra("content", article.content)
        intent.putExtra("date", article.date)
        context.startActivity(intent)
    }
}
