/*
 * Hosts the offline-video screen: a two-page ViewPager holds a finished-downloads list and an
 * in-progress list, and an XTabLayout is bound to it so swiping and tab taps stay in step. The
 * back icon and the action-bar home item both close the screen, and the storage usage text is
 * filled in once when the activity is created.
 */
package welbefen.download;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.FileUtils;

/*
 *@关键字: 正在下载和已下载视频管理
 */
public class DownloadListActivity extends BaseActivity implements ActionBar.TabListener {
    private DownloadPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private ImageView back;
    private TextView titlename,download_savepace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_list);
        viewPager = (ViewPager) findViewById(R.id.downloadListPage);
        titlename = (TextView) findViewById(R.id.titlename);
        back = (ImageView) findViewById(R.id.iv_back);
        download_savepace = (TextView) findViewById(R.id.download_savepace);
        titlename.setText("点播下载");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (XTabLayout) findViewById(R.id.tab);
        // Tabs are wired only after tabLayout is found, since setupTabs dereferences both it and
        // the pager.
        setupTabs();
        // Set only here, so it is not refreshed when downloads finish or are deleted while the
        // screen stays open.
        download_savepace.setText(FileUtils.getStorageUsageText());
    }

    private void setupTabs() {
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page count and getPageTitle, so no
        // tab is added by hand.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Moves the pager to the page whose index matches the selected ActionBar tab.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Page 0 is the finished list and page 1 the in-progress list; this order must match
     * tabTitles, which getPageTitle indexes with the same position.
     */
    public static class DownloadPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each adapter instance creates its own two fragments up front, and getItem hands them out
         * by position.
         */
        private Fragment[] fragments =  {new DownloadedFragment(), new DownloadingFragment()
        };

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Index-aligned with the adapter's fragments array; both have two entries, so positions 0 and
     * 1 are valid in each.
     */
    public static String[] tabTitles = {"已下载", "下载中"};
}
