/*
 * Lists course materials with a type icon, a title without its extension, the file size and the
 * upload time, plus a download icon whose behaviour depends on the stored download record. With no
 * record, a tap starts a download after network checks. With an unfinished record, the row shows
 * percent progress and asks the listener to track it. With a finished record, a tap asks the
 * listener to open the file. Each row's view is kept per position in viewCache, which lets
 * refreshItem rebind one row directly. All user actions go out through MaterialActionListener.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseMaterial;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.model.MyUserData;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import download.storage.MaterialDao;
import network.NetworkUtil;

import java.util.HashMap;
import java.util.List;

public class MyMaterialAdapter extends BaseAdapter {
    private final List<CourseMaterial> dataList;
    private Context context;
    /**
     * Maps a position to the one view built for it. convertView is ignored, so every position
     * keeps its own view for as long as the adapter lives.
     */
    HashMap<Integer, View> viewCache = new HashMap<>();
    private MaterialActionListener listener;

    public MyMaterialAdapter(Context context, MyUserData data) {
        this.context = context;
        // The list comes from the user data by reference, so insertAll and clearItems change that
        // same list.
        this.dataList = data.getCurrentDataList();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // The first call for a position inflates the view and caches it. Later calls, including
        // those from refreshItem, rebind the same view.
        if (viewCache.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mydata_lv_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            viewCache.put(position, view);
        } else {
            view = viewCache.get(position);
            holder = (ViewHolder) view.getTag();
        }

        // File type codes 1 to 4 choose the icon. Code 2 and any unknown code share the generic
        // icon.
        switch (FileUtils.getFileType(dataList.get(position).getMaterialName())) {
            case 1:
                holder.typeIcon.setImageResource(R.drawable.my_ic_zip);
                break;
            case 2:
                holder.typeIcon.setImageResource(R.drawable.my_ic_all);
                break;
            case 3:
                holder.typeIcon.setImageResource(R.drawable.my_ic_pdf);
                break;
            case 4:
                holder.typeIcon.setImageResource(R.drawable.my_ic_word);
                break;
            default:
                holder.typeIcon.setImageResource(R.drawable.my_ic_all);
                break;
        }
        holder.titleView.setText(FileUtils.stripExtension(dataList.get(position).getMaterialName()));
        String format = DateUtils.formatDate(Long.valueOf(dataList.get(position).getUploadTime()));

        // Appending to an empty string turns the size into text, so a numeric size is never passed
        // to setText(int), which would read it as a resource id.
        holder.sizeView.setText(dataList.get(position).getMaterialFileSize()+"");
        holder.timeView.setText(format);

        final CourseMaterial material = dataList.get(position);

        // The stored download record for this material id decides which of the three states below
        // the row shows.
        DownLoadMaterial downloadMaterial = MaterialDao.getInstance(context).getMaterial(material.getMaterialId());
         if (downloadMaterial==null) {
            holder.downloadIcon.setImageResource(R.drawable.my_ic_download);
            final ViewHolder finalHolder = holder;
            // Acts only on ACTION_UP but returns true for every event, so this listener consumes
            // the whole touch gesture.
            holder.downloadIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (!NetworkUtil.isNetworkAvailable(context)) {
                                ToastUtils.showShortToast(MyApp.getContext(), "请选择网络连接状况");
                            } else {
                                // Off WiFi, the user is asked to confirm unless the stored
                                // preference allows downloads on mobile data. Only the positive
                                // button starts the download.
                                if (!NetworkUtil.isWifiConnected(context) && !PreferenceHelper.getBoolean(context, PrefKeys.allowDown4GKey)) {
                                    new AllAlertDialog(context).builder().setTitle("当前非WiFi状态下，确定要下载吗？")
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (listener != null) {
                                                        listener.onDownloadMaterial(position, finalHolder, material);
                                                    }
                                                }
                                            }).setNegativeButton("取消", null).show();
                                } else {
                                    if (listener != null) {
                                        listener.onDownloadMaterial(position, finalHolder, material);
                                    }
                                }
                            }
                            break;
                    }
                    return true;
                }
            });
        } else {
             int progress = 0;
             final String materialLocalPath;
             final String materialPath;
            // Any status other than 4 is handled as a download in progress. Status 4 takes the
            // finished branch.
            if (downloadMaterial.getStatus() != 4) {
                holder.downloadIcon.setImageResource(R.drawable.my_ic_download);
                // Clears any tap handler left from an earlier bind, so tapping an in-progress row
                // does nothing.
                holder.downloadIcon.setOnTouchListener(null);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                // Skipping a zero total avoids dividing by zero, and the bar then shows 0. For
                // example, progress 512 of total 2048 gives 512*100/2048 = 25, shown as "25%".
                if (downloadMaterial.getTotalprogress() > 0) {
                    progress = (int) (downloadMaterial.getProgress() * 100 / downloadMaterial.getTotalprogress());
                }
                holder.progressBar.setProgress(progress);
                holder.progressText.setText(progress + "%");

                // Called on every bind of an unfinished row, so the listener gets the holder each
                // time it needs to update the bar.
                if (listener != null) {
                    listener.onDownloadProgress(position, holder, material);
                }
            } else {          //如果下载完成
                materialLocalPath= downloadMaterial.getMaterialLocalPath();
                materialPath = downloadMaterial.getMaterialPath();
                LogUtils.log("materialLocalPath=="+materialLocalPath);
                holder.downloadIcon.setImageResource(R.drawable.ic_eye);
                // The final copies of both paths are captured by the handler, which passes the
                // local path and the record's material path to the listener.
                holder.downloadIcon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                if (listener != null) {
                                    listener.onMaterialView(position, materialLocalPath, material, materialPath);
                                }

                                break;
                        }
                        return true;
                    }
                });
            }
        }

        return view;
    }


    public void setListener(MaterialActionListener listener) {
        this.listener = listener;
    }


    /**
     * Rebinds the cached view for this position so its state follows the latest download record.
     * getView does not use the null parent.
     */
    public void refreshItem(int position) {
        if (dataList != null && dataList.size() > position) {
            getView(position, viewCache.get(position), null);
        }
    }

    public int getDataSize() {
        return dataList.size();
    }

    public void prepend(List<CourseMaterial> items) {
        insertAll(0, items);
    }

    public void insertAll(int index, List<CourseMaterial> items) {
        if (items != null && items.size() > 0) {
            dataList.addAll(index, items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives row actions. Each callback gets the row position, and the download callbacks also
     * get that row's holder so the caller can update its views.
     */
    public interface MaterialActionListener {
        void onMaterialView(int position, String path,CourseMaterial material,String materialPath);
        void onDownloadMaterial (int parentPosition, ViewHolder holder, CourseMaterial material);
        void onDownloadProgress(int position, ViewHolder holder, CourseMaterial material);
    }

    /**
     * The progress, icon and text fields are public so listener implementations outside this class
     * can update a row directly.
     */
    public class ViewHolder {
        TextView titleView;
        TextView sizeView;
        TextView timeView;
        public TextView progressText;
        public ProgressBar progressBar;
        public ImageView typeIcon;
        public ImageView downloadIcon;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.mydata_item_tvTitle);
            sizeView = (TextView) view.findViewById(R.id.mydata_item_tvdatasize);
            timeView = (TextView) view.findViewById(R.id.mydata_item_tvdatatime);
            downloadIcon = (ImageView) view.findViewById(R.id.mydata_item_ivDown);
            typeIcon = (ImageView) view.findViewById(R.id.mydata_item_type);
            progressText = (TextView) view.findViewById(R.id.mydata_item_tv);
            progressBar = (ProgressBar) view.findViewById(R.id.firstBar);
        }

    }

}
