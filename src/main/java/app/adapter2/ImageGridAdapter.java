/*
 * Shows picked album images in a grid followed by an add tile, with at most five cells. The caller
 * pushes each new selection through notifyDataSetChanged(List). Deletion is left to the caller:
 * the delete button only reports its cell position to an OnDeleteListener, which has to update the
 * list and push it back. Each cell is inflated anew on every getView call instead of being
 * recycled.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

/**
 * 文件名：ImageGridAdapter
 * <p>
 * 文件作用描述：gridView适配器
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private List<AlbumFile> albums;
    private OnDeleteListener listener;  //刪除监听接口

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public void notifyDataSetChanged(List<AlbumFile> albums) {
        this.albums = albums;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Cell count: with no list, only the add tile; with fewer than five images, one cell per
        // image plus the add tile (3 images give 4 cells); with five or more, five image cells and
        // no add tile.
        if (albums == null) {
            return 1;
        } else {
            if (albums.size() < 5) {
                return albums.size() + 1;
            } else {
                return 5;
            }
        }

    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is offered, so callers work only with positions.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = View.inflate(context, R.layout.item_feedback, null);
        ImageView feedback_iv = (ImageView) view.findViewById(R.id.feedback_item_iv);
        ImageView feedback_delete = (ImageView) view.findViewById(R.id.feedback_item_delete);
        //删除按钮点击事件
        feedback_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping delete does nothing.
                if (listener != null) {
                    listener.onDelete(position);

                }
            }
        });
        // The cell at index albums.size() is the add tile; every other cell loads that image's
        // full path and center-crops it.
        if (albums != null && position != albums.size()) { //图片路径
            Log.e("TAG", "getPath()=" + albums.get(position).getPath() + ";getThumbPath" + albums.get(position).getThumbPath());
            Glide.with(MyApp.getContext())
                    .load(albums.get(position).getPath())
                    .transform(new CenterCrop(MyApp.getContext()))
                    .crossFade()
                    .into(feedback_iv);
        } else {
            // The add tile shows the plus drawable and hides its delete button.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.my_ic_add);
            feedback_iv.setImageBitmap(bitmap);
            feedback_delete.setVisibility(View.GONE);
            if (position == 5) {
                feedback_iv.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public int getDataSize() {
        // Counts only the images, without the add tile, and gives zero when no list has been
        // pushed.
        return albums == null ? 0 : albums.size();
    }


    //刪除监听接口定义
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    //set方法传递数据(刪除监听接口)
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.listener = onDeleteListener;
    }

}
