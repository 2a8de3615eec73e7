/*
 * Feeds a list view with one row per catalog entry of a course, showing the entry name and, when
 * the entry's type allows it, a clickable action label beside it. getView reuses rows through a
 * ViewHolder kept in the row's tag, and on every call rebinds both the text and the click handler
 * for the current position. A click checks the shared MyApp.userId: when it is set, playVideo
 * starts SpeedIjkMediaPlayActivity for that entry, and when it is null the login activity opens
 * instead. CatalogGroupAdapter builds one instance of this adapter for each group row it binds.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import welbefen.activity.SpeedIjkMediaPlayActivity;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.model.BuyGetCourseData;

import java.util.List;

public class CatalogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as given and not copied, so the caller's list is read directly on every getCount and
     * getView; it must not be null.
     */
    private List<BuyGetCourseData.VideoBean.DataBean.CatalogListBean> catalogList;
    private LayoutInflater inflater;
    //录播
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();

    /**
     * The inflater is taken once from the given context and reused for every row this adapter
     * inflates.
     */
    public CatalogAdapter(Context context, List<BuyGetCourseData.VideoBean.DataBean.CatalogListBean> catalogList) {
        this.context = context;
        this.catalogList = catalogList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list simply gives 0 rows.
        return catalogList.size() == 0 ? 0 : catalogList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the catalog bean itself; position must lie within the list or get throws.
        return catalogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if entries are inserted or removed.
        return position;
    }

    /**
     * position is final so the click handlers created below can capture it; each click reads the
     * entry again at that position when it fires.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the list offers no recycled view; otherwise the holder
        // saved in the tag supplies both text views without another findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row is returned unattached and the list view
            // adds it itself.
            convertView = inflater.inflate(R.layout.out_line_lv_item_lv,
                    null);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.out_line_lv_item_tv);
            viewHolder.actionView = (TextView) convertView
                    .findViewById(R.id.out_line_lv_item_tv2);
            // Saving the holder as the tag is what lets the else branch recover it for a recycled
            // row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(catalogList.get(position).getCatalogName());
        viewHolder.titleView.setText(catalogList.get(position).getCatalogName());

        // Type 0 is offered as a free video. Type 1 is offered as an audition only while its
        // audition time is positive. A reused row drops the action of the row it showed before.
        viewHolder.actionView.setOnClickListener(null);
        if (catalogList.get(position).getCatalogType() == 0) {

            viewHolder.actionView.setText("免费视频");
            viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MyApp.userId serves as the login marker: null means nobody is logged in, so
                    // the login activity is started and nothing plays.
                    if (MyApp.userId != null) {
                        playVideo(position);
                    } else {
                        Intent intent = new Intent(context, ActLogin.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (catalogList.get(position).getCatalogType() == 1) {
            if (catalogList.get(position).getAuditionTime() > 0) {
                viewHolder.actionView.setText("试听");
                viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same login check as the free-video branch, so both labels behave alike
                        // once tapped.
                        if (MyApp.userId != null) {
                            playVideo(position);
                        } else {
                            Intent intent = new Intent(context, ActLogin.class);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // With an audition time of 0 or less the label is emptied, and since its listener
                // was cleared above the row does nothing when tapped.
                viewHolder.actionView.setText("");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView actionView;
    }

    /**
     * Type 1 and type 0 start the same player, passing getThirdVideoId as videoId and the entry
     * name as titleName; for any other value of getThirdType no activity is started.
     */
    private void playVideo(int position) {
        if (catalogList.get(position).getThirdType() == 1) {
            Intent intent = new Intent(context, SpeedIjkMediaPlayActivity.class);
            intent.putExtra("videoId", catalogList.get(position).getThirdVideoId());
            intent.putExtra("titleName", catalogList.get(position).getCatalogName());
            context.startActivity(intent);
        } else if (catalogList.get(position).getThirdType() == 0) {
            Intent intent = new Intent(context, SpeedIjkMediaPlayActivity.class);
            intent.putExtra("videoId", catalogList.get(position).getThirdVideoId());
            intent.putExtra("titleName", catalogList.get(position).getCatalogName());
            context.startActivity(intent);
        }
    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes -1 and -2 both show the String carried in msg.obj as a short toast; any other
            // code is ignored.
            switch (msg.what) {
                case -1:
                    // msg.obj must hold a String here, or the cast throws ClassCastException.
                    String description = (String) msg.obj;
                    Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    String desc = (String) msg.obj;
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


}
