/*
 * Shows the notebook screen. It binds its views, sets the title, reads subjectId from the intent
 * and puts a placeholder image into the empty-state view. The back button closes the screen, and
 * the class requests no data.
 */
package tiku.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;

public class ActTKNotebook extends BaseActivity {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tk_notebook_rcy)
    RecyclerView tk_notebook_rcy;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private String subjectId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tknotebook);
        ButterKnife.bind(this);
        titlename.setText("笔记本");
        subjectId = getIntent().getStringExtra("subjectId");
        setEmptyImage();
    }

    /**
     * Only the drawable is set; visibility stays as the layout defines it.
     */
    private void setEmptyImage() {
        iv_nodata.setImageResource(R.drawable.ic_expect);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // The back button is the only click target; any other id falls through to default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
