/*
 * Adapter showing picked image files plus a trailing add tile, with a delete button on each image
 * that reports its position to DeleteListener. Views are inflated fresh on each call, and
 * updateFiles swaps in a new list and redraws.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends BaseAdapter {

    private List<File> files;
    private final Context context;
    private DeleteListener deleteListener;

    public FeedbackImageAdapter(Context context,ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        // One extra cell holds the add tile while fewer than five files are held, and the count is
        // capped at five cells. Example: 3 files give 4 cells, with the add tile at position 3.
        // Five or more files give 5 cells, all images, and null gives only the add tile.
        return files==null ? 1 : files.size()<5 ? files.size()+1 : 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated every time, so no view state carries
        // over.
        convertView = View.inflate(context, R.layout.item_feedback, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.feedback_item_iv);
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.feedback_item_delete);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener!=null){
                    deleteListener.onDelete(position);
                }
            }
        });
        // The cell right after the last file is the add tile. Its delete button is hidden, so no
        // delete is reported for it.
        if (files==null || position==files.size()){
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.my_ic_add);
            imageView.setImageBitmap(bitmap);
            deleteView.setVisibility(View.GONE);
            if (position==5){
                imageView.setVisibility(View.GONE);
            }
        }else {
            Glide.with(MyApp.getContext())
                    .load(files.get(position).getPath())
                    .transform(new CenterCrop(MyApp.getContext()))
                    .crossFade()
                    .error(R.drawable.my_ic_all)
                    .into(imageView);
        }

        return convertView;
    }

    public void updateFiles(ArrayList<File> files){
        this.files = files;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(DeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener{
        void onDelete(int position);
    }
}
