/*
 * Supplies a two-page tabbed pager where each page is a SportFragment built from the game type
 * given at construction and the page position, titled by the matching entry of tabTitles.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cp.ewkqm.ijdfser.qosdmn.ui.fragments.SportFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;
   /**
    * Must match the length of tabTitles, because getPageTitle indexes that array with positions 0
    * and 1.
    */
   final  int PAGE_COUNT = 2;
    private int gameType = 0;

    private String[] tabTitles = new String[]{"НОВОСТИ", "МАТЧИ"};

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context, int gameType) {
        super(fm);
        this.context = context;
    this.gameType = gameType;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return SportFragment.Companion.newInstance(gameType, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
