/*
 * Lists finished downloads as (video id, title) pairs built from DownloadManager2.completedTasks,
 * with a centred placeholder image when there are none. Tapping a row plays the local mp4 if it is
 * still on disk; otherwise the record is cancelled and the list rebuilt. A long-press menu deletes
 * both the record and its file. The fragment listens to DownloadManager2 only between onResume and
 * onPause, and every refresh goes through initData, which rebuilds the pairs and installs a new
 * adapter.
 */
package welbefen.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import welbefen.activity.SpeedIjkMediaPlayActivity;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter.DownloadedAdapter;
import config.DownloadManager2;
import config.DownloadTask;

/*
 *@关键字: 已下载
 */
public class DownloadedFragment extends Fragment implements DownloadManager2.UpdateListener {
    private DownloadedAdapter adapter;
    private ListView listView;
    /**
     * Each pair is (videoId, title), in the same order as completedTasks, so a list position
     * doubles as an index into that list, as cancelCompletedTask(position) relies on.
     */
    private List<Pair<String, String>> pairs;
    private FragmentActivity activity;
    private Context context;
    private ImageView iv_nodata;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final Pair<String, String> pair = (Pair<String, String>) parent.getItemAtPosition(position);
            // Downloads are looked up under file category 1 as videoId plus ".mp4"; the same name
            // is used for deletion in onContextItemSelected.
            File file = FileUtils.getCategoryFile(context, 1, pair.first + ".mp4");
            final boolean mExist = file.exists();
            // When a finished record's file no longer exists, its task is dropped (with its
            // database row) and the list is rebuilt instead of opening the player.
            if (!mExist) {
                DownloadManager2.cancelCompletedTask(position);
                initData();
                adapter.notifyDataSetChanged();
                listView.invalidate();
                ToastUtils.showShortToast(context, "文件已删除");
            } else {
                Intent intent = new Intent(context, SpeedIjkMediaPlayActivity.class);
                LogUtils.logWithTag("TAG", "videoId-" + pair.first + "videoname=" + pair.second);
                // The player gets the video id, a local-play flag and the title as extras.
                intent.putExtra("videoId", pair.first);
                intent.putExtra("isLocalPlay", true);
                intent.putExtra("titleName", (Serializable) pair.second);
                startActivity(intent);
            }
        }
    };

    View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("操作");
            // Group id 20000001 tags this menu's item; DownloadingFragment uses 20000000, so each
            // fragment can pick out its own delete item in onContextItemSelected.
            menu.add(20000001, 0, 0, "删除");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity.getApplicationContext();
        // Views are built in code instead of inflated; -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT.
        RelativeLayout ll = new RelativeLayout(activity.getApplicationContext());
        ll.setBackgroundColor(getResources().getColor(R.color.colorbg));
        listView = new ListView(context);
        // Gives the list 10dp of vertical padding and a 1dp divider in the background colour,
        // converted to pixels for this screen.
        int padding = DensityUtils.dip2px(getActivity(), 10);
        listView.setPadding(0, padding, 0, padding);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.colorbg)));
        listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 1));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        ll.addView(listView, lp);
        iv_nodata = new ImageView(context);
        iv_nodata.setImageResource(R.drawable.my_bg_content);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ll.addView(iv_nodata, lp2);
        // initData must run after iv_nodata and listView exist, because it sets the placeholder's
        // visibility and the list's adapter.
        initData();
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnCreateContextMenuListener(contextMenuListener);

        return ll;
    }

    private void initData() {
        // Reads the shared completed list directly; the pair list below is rebuilt from scratch on
        // each call.
        List<DownloadTask> data = DownloadManager2.completedTasks;
        pairs = new ArrayList<Pair<String, String>>();
        for (DownloadTask i : data) {
            Pair<String, String> pair = new Pair<String, String>(i.getDownloadInfo().getVideoId(), i.getDownloadInfo().getTitle());
            pairs.add(pair);
        }
        // An empty list shows the centred placeholder; any entry hides it.
        if (pairs.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
        } else {
            iv_nodata.setVisibility(View.GONE);
        }
        // A fresh adapter is installed every time, so a caller's later notifyDataSetChanged acts
        // on this new adapter.
        adapter = new DownloadedAdapter(context, pairs);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context item selections are offered to each fragment in the activity; returning false
        // for another group leaves the item to the other fragment.
        if (item.getGroupId() != 20000001) {
            return false;
        }
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = adapterContextMenuInfo.position;

        // The pair is read before updateView replaces pairs and the adapter, so it still names the
        // chosen row's file.
        Pair<String, String> data = (Pair<String, String>) adapter.getItem(position);
        DownloadManager2.cancelCompletedTask(position);
        File file = FileUtils.getCategoryFile(MyApp.getContext(), 1, data.first + ".mp4");
        if(file.exists())
            file.delete();
        updateView();

        // Reports the item as handled only when this fragment's user-visible hint is set.
        return this.getUserVisibleHint();
    }

    /**
     * DownloadManager2.UpdateListener监听对象的Update方法触发
     */
    @Override
    public void update() {
        // The rebuild is posted to the UI thread because views may only be changed there,
        // whichever thread calls update.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateView() {
        initData();
        adapter.notifyDataSetChanged();
        listView.invalidate();
    }

    @Override
    public void onPause() {
        // Paired with addListener in onResume, so updates reach this fragment only while it is
        // resumed.
        DownloadManager2.removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        DownloadManager2.addListener(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
