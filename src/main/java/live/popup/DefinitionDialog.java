/*
 * Panel listing the stream qualities on offer, with one row highlighted. setQualities hands a list
 * to an inner adapter and setSelectedIndex picks the highlighted row; both then refresh the list.
 * Taps go to the listener passed to setOnItemClickListener, which receives the row position. The
 * setters use fields assigned in onViewCreated and return this so calls can be chained.
 */
package live.popup;

import android.content.Context;
import android.graphics.Color;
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

import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.example.feng.xuehuiwang.R;

import java.util.ArrayList;
import java.util.List;

import soldetra.base.BaseDialog;
import soldetra.base.PopupAnimations;

/**
 * 清晰度选择弹出窗口
 */
public class DefinitionDialog extends BaseDialog {
    ListView listView;
    DefinitionAdapter adapter;
    /**
     * Index of the highlighted row in the qualities list. It defaults to 0, so the first row is
     * highlighted until this is set, and a value outside the list highlights no row.
     */
    int selectedIndex;

    public DefinitionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        listView = (ListView)findViewById(R.id.id_lv_definition_view);
        adapter = new DefinitionAdapter();
        listView.setAdapter(adapter);
    }

    public DefinitionDialog setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;

        // Redraws the rows so the highlight moves to the new index.
        adapter.notifyDataSetChanged();

        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.definition_layout;
    }

    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimations.panelEnterAnimation();
    }

    /**
     * The adapter keeps this list object itself, so later changes to it show up at the next
     * refresh.
     */
    public DefinitionDialog setQualities(List<QualityInfo> qualities) {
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
     * Renders each quality as a centred text row showing its description; row i is list element i,
     * and its id is i.
     */
    private class DefinitionAdapter extends BaseAdapter {
        List<QualityInfo> list = new ArrayList<QualityInfo>();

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
            // A new TextView is built on every call and the recycled view argument is ignored, so
            // no row state carries over between rows.
            TextView textView = new TextView(mContext);
            textView.setText(list.get(i).getDesc());
            // Text size is in scale-independent pixels, while the padding below is in raw pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            styleItem(i, textView);

            return textView;
        }

        private void styleItem(int i, TextView textView){
            textView.setPadding(15, 15, 10, 10);
            
            // The selected row is drawn in opaque orange (255, 102, 51) and every other row in
            // white.
            if (i == selectedIndex){
                textView.setTextColor(Color.argb(255, 255, 102, 51));
            } else {
                textView.setTextColor(Color.argb(255, 255, 255, 255));
            }
            
            
            // Rows fill the list's width, and their text is centred both ways.
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
        }
    }


}
