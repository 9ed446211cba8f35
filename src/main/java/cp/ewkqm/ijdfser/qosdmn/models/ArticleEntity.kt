/*
 * Holds one news article's title, date and body as strings.
 */
package cp.ewkqm.ijdfser.qosdmn.models

data class ArticleEntity(
        val title: String,
        val date: String,
        val content: String
)
