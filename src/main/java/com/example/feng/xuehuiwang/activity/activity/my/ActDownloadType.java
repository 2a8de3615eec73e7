/*
 * Presents three download categories and opens a separate activity for each. Live replays go to
 * PilotActivity, on-demand videos to DownloadListActivity and materials to NewActDownload, while
 * the back button closes this screen.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welbefen.download.DownloadListActivity;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;

import privefen.PilotActivity;

public class ActDownloadType extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;

    /**
     * Reused for every launch; it holds only the most recently built intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_download_type);
        ButterKnife.bind(this);
        titlename.setText("下载类型");

    }

    @OnClick({R.id.my_download_livereplay, R.id.my_download_dianbo, R.id.my_download_material, R.id.iv_back})
    public void onClick(View v) {
        // Each case builds an explicit intent and leaves this screen on the back stack. The
        // exception is iv_back, which finishes this screen.
        switch (v.getId()) {
            case R.id.my_download_livereplay:
                intent = new Intent(ActDownloadType.this, PilotActivity.class);
                startActivity(intent);
                break;
            case R.id.my_download_dianbo:
                intent = new Intent(ActDownloadType.this, DownloadListActivity.class);
                startActivity(intent);
                break;
            case R.id.my_download_material:
                intent = new Intent(ActDownloadType.this, NewActDownload.class);
                startActivity(intent);
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }
}
