/*
 * Hosts a tabbed pager for one game id: newInstance stores the id in the arguments bundle,
 * onCreate reads it back, and onCreateView hands it to a SampleFragmentPagerAdapter and ties the
 * tab strip to the pager.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.fragments

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cp.ewkqm.ijdfser.qosdmn.R
import cp.ewkqm.ijdfser.qosdmn.ui.adapters.SampleFragmentPagerAdapter

class NewsFragment : Fragment() {
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var mGameId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mGameId = it.getInt(ARG_GAME_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater!!.inflate(R.layout.fragment_news, container, false)
        view.findViewById<ViewPager>(R.id.viewpager).adapter = SampleFragmentPagerAdapter(childFragmentManager, context, mGameId)
        // The adapter is set before setupWithViewPager so the tabs are built from its pages.
        view.findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(view.findViewById<ViewPager>(R.id.viewpager))
        return view
    }

    companion object {
        @JvmStatic private val ARG_GAME_TYPE = "param1"

        fun newInstance(gameId: Int) =
            NewsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GAME_TYPE, gameId)
                }
            }
    }
}
