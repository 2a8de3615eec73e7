/*
 * A confirmation dialog for removing one download: the caller sets the download's id, url and file
 * name, then shows it. Cancel only dismisses the dialog. Delete removes the live task with that id
 * from DownloadDatabase, asks the hosting PilotActivity to refresh its list when that is the
 * context, and then dismisses. Layout and the enter and exit animations come from the BaseDialog
 * hooks below.
 */
package dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;

import soldetra.base.BaseDialog;
import soldetra.base.PopupAnimations;
import privefen.PilotActivity;
import startup.DownloadDatabase;

public class DeleteDownloadDialog extends BaseDialog {
    TextView cancelButton;
    TextView deleteButton;
    private String downloadUrl;
    private String downloadId;
    private String fileName;

    public DeleteDownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        cancelButton = (TextView) findViewById(R.id.id_cancel);
        deleteButton = (TextView) findViewById(R.id.id_delete_item);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button does nothing, and the dialog stays open, until setFileName has
                // been given a non-null value; the removal itself is keyed by downloadId, not by
                // the name.
                if (fileName != null) {
                    Log.e("TAG", "downloadUrl=" + downloadUrl);
                    DownloadDatabase.getInstance(MyApp.getContext()).removeLiveTask(downloadId);
                    // Only a PilotActivity host is refreshed; with any other context the dialog
                    // just closes.
                    if (mContext instanceof PilotActivity) {
                        ((PilotActivity) mContext).refreshList();
                    }
                    dismiss();
                }
            }
        });
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.delete_download_layout;
    }

    @Override
    protected Animation getEnterAnimation() {

        return PopupAnimations.panelEnterAnimation();


    }

    @Override
    protected Animation getExitAnimation() {

        return PopupAnimations.panelExitAnimation();


    }


}
