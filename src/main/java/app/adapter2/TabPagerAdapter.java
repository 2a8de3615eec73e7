/*
 * Pager adapter over a fixed list of fragments with tab titles; destroyItem does nothing, so pages
 * that are scrolled away stay in place.
 */
package app.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        if (fragments == null || fragments.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so titles must not outnumber fragments or getItem
        // fails.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position that comes from getCount is always below titles.size(), so the modulo leaves
        // it unchanged.
        return titles.get(position % titles.size());
    }
}
