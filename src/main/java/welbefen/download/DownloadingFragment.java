/*
 * Shows in-progress downloads straight from the shared DownloadManager2.activeTasks list. Tapping
 * a row toggles that task by its position, and a long-press menu deletes the task's file and
 * cancels the task. While resumed the fragment listens to DownloadManager2; each update refreshes
 * the list on the UI thread and, when the task count has dropped, closes any open context menu.
 */
package welbefen.download;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.DownloadAdapter;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;

import config.DownloadManager2;
import config.DownloadTask;

import java.io.File;
import java.util.List;

/*
 *@关键字: 正在下载
 */
public class DownloadingFragment extends Fragment implements DownloadManager2.UpdateListener {
    private ListView listView;
    private DownloadAdapter adapter;
    private Context context;
    private FragmentActivity activity;

    /**
     * Holds the same list object as DownloadManager2.activeTasks, so the adapter sees the
     * manager's changes and refreshList only needs to notify, without rebuilding.
     */
    private List<DownloadTask> tasks = DownloadManager2.activeTasks;

    /**
     * The last context menu created, kept so update can close it when rows disappear beneath it.
     */
    ContextMenu contextMenu;

    View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            contextMenu = menu;
            menu.setHeaderTitle("操作");
            menu.add(20000000, 0, 0, "删除");
        }
    };
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position is used directly as an index into activeTasks, the list the adapter
            // is built on.
            DownloadManager2.toggleTask(position);
            refreshList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity.getApplicationContext();
        RelativeLayout v = new RelativeLayout(context);
        setupListView(v);
        initData();
        return v;
    }

    /**
     * 创建 listview
     *
     * @param v
     */
    private void setupListView(RelativeLayout v) {
        v.setBackgroundColor(getResources().getColor(R.color.colorbg));
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(-1, -1);
        listView = new ListView(context);
        int padding = DensityUtils.dip2px(getActivity(), 10);
        listView.setPadding(0, padding, 0, padding);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.colorbg)));
        listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 1));
        v.addView(listView, llp);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnCreateContextMenuListener(contextMenuListener);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        adapter = new DownloadAdapter(context, tasks);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only this fragment's group 20000000 is handled; other groups are left for
        // DownloadedFragment.
        if (item.getGroupId() != 20000000) {
            return false;
        }
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = adapterContextMenuInfo.position;

        // The task is read through the adapter before cancelActiveTask is called with the same
        // position, so the file deleted belongs to the chosen row.
        DownloadTask task = (DownloadTask)adapter.getItem(position);
        String videoId = task.getDownloadInfo().getVideoId();
        File file=FileUtils.getCategoryFile(MyApp.getContext(), 1, videoId+".mp4");
        if(file.exists()){
            file.delete();
        }
        DownloadManager2.cancelActiveTask(position);
        refreshList();

        return this.getUserVisibleHint();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        listView.invalidate();
    }

    /**
     * Task count taken at resume or at the last shrink; update only ever lowers it, and onResume
     * resets it.
     */
    int lastCount = 0;

    @Override
    public void update() {//此处通过监听在UI主线程更新数据
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList();
                int size = DownloadManager2.activeTasks.size();
                // Example: resumed with 3 tasks, lastCount is 3; one finishes, size 2 is below 3,
                // so lastCount becomes 2 and an open menu is closed, since its row index may now
                // name another task. If the count grows back to 3, lastCount stays at 2.
                if(size < lastCount){//count 删除的时候会变少
                    lastCount = size;
                    if(contextMenu != null) {
                        contextMenu.close();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        DownloadManager2.removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Taken before registering, so the first update compares against the count at resume.
        lastCount = DownloadManager2.activeTasks.size();
        DownloadManager2.addListener(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
