/*
 * Feeds a grid of up to five picked bitmaps with an extra "add" tile after them while there is
 * room. Each image cell has a delete icon whose click reports the cell index to OnDeleteListener.
 * Calling setBitmaps swaps the list and redraws the grid.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.feng.xuehuiwang.R;

import java.util.ArrayList;

public class FeedbackImageAdapter2 extends BaseAdapter {
    private final Context context;
    private OnDeleteListener deleteListener;
    private ArrayList<Bitmap> bitmaps;

    public FeedbackImageAdapter2(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    public interface OnDeleteListener {
         void onDelete(int position);
    }
    @Override
    public int getCount() {
        // A null list gives 1 cell (the add tile), fewer than five bitmaps give size + 1, and five
        // or more give exactly 5. For example, 3 bitmaps make 4 cells with the add tile last, and
        // 5 bitmaps leave no add tile.
        if (bitmaps == null)
            return 1;
        else if (bitmaps.size() < 5) {
            return bitmaps.size() + 1;
        } else
            return 5;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new view is inflated for each call, so each cell gets its own delete listener bound to
        // its index i.
        View v = View.inflate(context, R.layout.item_feedback, null);
        ImageView ivFeedback =  v.findViewById(R.id.feedback_item_iv);
        ImageView deleteView = v.findViewById(R.id.feedback_item_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener!=null){
                    deleteListener.onDelete(i);
                }
            }
        });
        // The index just past the last bitmap is the add tile, which has no delete icon.
        if (i == bitmaps.size()) {
            ivFeedback.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.my_ic_add));
            deleteView.setVisibility(View.GONE);
            if (i == 5) {
                ivFeedback.setVisibility(View.GONE);
            }
        }else {
            ivFeedback.setImageBitmap(bitmaps.get(i));
        }
        return v;
    }

    /**
     * The new list replaces the old reference and the grid is redrawn from it.
     */
    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
