/*
 * Panel listing video source names, marking the selected one with orange text and a check image on
 * its right. setSources hands the strings to an inner adapter and setSelectedIndex chooses the
 * marked row; both then refresh the list. Taps reach the listener given to setOnItemClickListener
 * along with the row position. The setters rely on fields assigned in onViewCreated and return
 * this for chaining.
 */
package live.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import java.util.ArrayList;
import java.util.List;

import soldetra.base.BaseDialog;
import soldetra.base.PopupAnimations;

/**
 * 视频源选择弹出窗口
 */
public class LandscapeSourceDialog extends BaseDialog {
    ListView listView;
    LandscapeSourceAdapter adapter;
    /**
     * Position of the marked row. It defaults to 0, so the first source is marked until this is
     * set.
     */
    int selectedIndex;

    public LandscapeSourceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        listView = (ListView)findViewById(R.id.id_lv_source_view);
        adapter = new LandscapeSourceAdapter();
        listView.setAdapter(adapter);
    }

    public LandscapeSourceDialog setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;

        // Redraws the rows so the mark and colour move to the new position.
        adapter.notifyDataSetChanged();

        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_source_landscape_layout;
    }


    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimations.panelEnterAnimation();
    }

    /**
     * The parameter holds source labels, not qualities, and the adapter keeps this list object
     * itself.
     */
    public LandscapeSourceDialog setSources(List<String> qualities) {
        adapter.setList(qualities);
        adapter.notifyDataSetChanged();

        return this;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    @Override
    protected Animation getExitAnimation() {
        return PopupAnimations.panelExitAnimation();
    }

    /**
     * Shows each string as one row; an item's id is simply its position.
     */
    private class LandscapeSourceAdapter extends BaseAdapter {
        List<String> list = new ArrayList<String>();

        public void setList(List list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh TextView is made on each call, and the convertView argument is not reused.
            TextView textView = new TextView(mContext);
            textView.setText(list.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            styleItem(i, textView);

            return textView;
        }

        private void styleItem(int i, TextView textView){
            // Padding is in raw pixels, 30 on the left to indent the label.
            textView.setPadding(30, 15, 10, 15);

            if (i == selectedIndex){
                textView.setTextColor(Color.argb(255, 255, 102, 51));
                
                Drawable img= mContext.getResources().getDrawable(R.mipmap.line_btn_select);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());//必须设置图片大小，否则不显示
                // The image goes on the right of the text, with 10 pixels between them.
                textView.setCompoundDrawables(null, null, img, null);
                textView.setCompoundDrawablePadding(10);
            } else {
                textView.setTextColor(Color.argb(255, 255, 255, 255));
                // Unselected rows get no compound images, so only the marked row shows the icon.
                textView.setCompoundDrawables(null, null, null, null);
            }

            // Rows are as wide as their text, with height set to MATCH_PARENT and the text centred
            // vertically.
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


}
