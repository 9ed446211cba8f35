/*
 * Shows one list for a game id, either articles or match forecasts depending on a news type.
 * newInstance writes both ints into the arguments bundle, onCreate reads them back, and
 * onCreateView fetches the matching data from DummyItems and attaches an ArticlesAdapter or
 * ForecastAdapter to the RecyclerView. The loader is hidden and the list shown only when the data
 * is non-empty.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import cp.ewkqm.ijdfser.qosdmn.R
import cp.ewkqm.ijdfser.qosdmn.models.DummyItems
import cp.ewkqm.ijdfser.qosdmn.ui.adapters.ArticlesAdapter
import cp.ewkqm.ijdfser.qosdmn.ui.adapters.ForecastAdapter

class SportFragment : Fragment() {

    /**
     * Both stay null if the fragment had no arguments; the null game id is then passed on and the
     * null type falls into the forecast branch below.
     */
    private var mGameId: Int? = null
    private var mNewsType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mGameId = it.getInt(ARG_GAME_TYPE)
            mNewsType = it.getInt(ARG_NEWS_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater!!.inflate(R.layout.fragment_sport, container, false)
        val mLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_content).layoutManager = mLayoutManager
        // Only 0 selects articles; any other value, e.g. 1 or null, selects forecasts.
        when (mNewsType) {
            0 -> {
                val data = DummyItems.getArticles(mGameId)
                // With an empty list no adapter is set and both views keep the visibility the
                // layout gives them.
                if (data.isNotEmpty()) {
                    view.findViewById<ProgressBar>(R.id.pb_loader).visibility = View.GONE
                    view.findViewById<RecyclerView>(R.id.rv_content).visibility = View.VISIBLE
                    // The adapter keeps this context to start the detail activity on a tap.
                    val mAdapter = ArticlesAdapter(data, context!!)
                    view.findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
                }
            }
            else -> {
                val data = DummyItems.getMatches(mGameId)
                if (data.isNotEmpty()) {
                    view.findViewById<ProgressBar>(R.id.pb_loader).visibility = View.GONE
                    view.findViewById<RecyclerView>(R.id.rv_content).visibility = View.VISIBLE
                    val mAdapter = ForecastAdapter(data, context!!)
                    view.findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
                }
            }
        }
        return view
    }

    companion object {
        @JvmStatic private val ARG_GAME_TYPE = "param1"
        @JvmStatic private val ARG_NEWS_TYPE = "param2"

        fun newInstance(gameId: Int, newsType: Int) =
            SportFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GAME_TYPE, gameId)
                    putInt(ARG_NEWS_TYPE, newsType)
                }
            }
    }
}
