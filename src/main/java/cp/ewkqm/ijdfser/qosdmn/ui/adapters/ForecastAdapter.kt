/*
 * Shows a list of MatchEntity items as rows with both teams, date, league and three odds figures,
 * and opens ForecastActivity for a tapped row. onCreateViewHolder inflates item_forecast,
 * onBindViewHolder fills the row from the match at that position, and the row's click listener
 * passes that match to openForecast, which starts the activity through the stored context. The
 * odds are not read from the match but generated at bind time.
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
import cp.ewkqm.ijdfser.qosdmn.models.MatchEntity
import cp.ewkqm.ijdfser.qosdmn.ui.activities.ForecastActivity

import java.util.ArrayList
import java.util.Random

class ForecastAdapter(
        private val forecasts: ArrayList<MatchEntity>,
        private val context: Context
) : RecyclerView.Adapter<ForecastAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_forecast, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new Random per bind means the three figures change each time a row is rebound, such as
        // after scrolling away and back.
        val r = Random()
        // Each icon shows only the first character of the team name, e.g. "Arsenal" gives "A".
        holder.itemView.findViewById<TextView>(R.id.tv_command_icon_1).text = forecasts[position].titleTeamOne[0].toString()
        holder.itemView.findViewById<TextView>(R.id.tv_command_icon_2).text = forecasts[position].titleTeamTwo[0].toString()
        holder.itemView.findViewById<TextView>(R.id.tv_command_title_1).text = forecasts[position].titleTeamOne
        holder.itemView.findViewById<TextView>(R.id.tv_command_title_2).text = forecasts[position].titleTeamTwo
        holder.itemView.findViewById<TextView>(R.id.tv_command_date).text = forecasts[position].date
        holder.itemView.findViewById<TextView>(R.id.tv_command_liga).text = forecasts[position].liga
        // A random double in [0, 5) cut to its first five characters, e.g. 2.718281828 becomes
        // "2.718".
        holder.itemView.findViewById<TextView>(R.id.tv_coefficient_win_1).text = (r.nextDouble() * 5).toString().substring(0, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_coefficient_win_2).text = (r.nextDouble() * 5).toString().substring(0, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_coefficient_draw).text = (r.nextDouble() * 5).toString().substring(0, 5)
        holder.itemView.setOnClickListener { openForecast(forecasts[position]) }
    }

    override fun getItemCount() = forecasts.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun openForecast(forecast: MatchEntity) {
        val intent = Intent(context, ForecastActivity::class.java)
        intent.putExtra("title_team_one", forecast.titleTeamOne)
        intent.putExtra("title_team_two", forecast.titleTeamTwo)
        intent.putExtra("date", forecast.date)
        /**
         * The match review travels under the key "content"; the other keys follow the field names.
         */
        intent.putExtra("content", forecast.matchReview)
        intent.putExtra("liga", forecast.liga)
        context.startActivity(intent)
    }
}
