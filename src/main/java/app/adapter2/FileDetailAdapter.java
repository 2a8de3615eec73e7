/*
 * Lists files with their name and their size text from FileUtils. When type is not 1, each run of
 * files whose parent folders share a name is headed by that folder name. When type is 1, no folder
 * headings are shown.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;

import java.io.File;
import java.util.List;

public class FileDetailAdapter extends BaseAdapter {
    private final Context context;
    private  final List<File> files;
    private final int type ;

    public FileDetailAdapter(Context context , List<File> files, int type ) {
        this.context = context;
        this.files=files;
        // Each file name is logged once when the adapter is built.
        for (int i = 0; i < files.size(); i++) {
            LogUtils.log(files.get(i).getName());
        }
        this.type=type;
    }

    @Override
    public int getCount() {
        return files.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        FileDetailViewHolder holder =null;
        // a fresh view is inflated every time; convertView is not reused
        if (true) {
            holder = new FileDetailViewHolder();
            convertView = View.inflate(context, R.layout.item_file_detail, null);
            holder.parentNameView=convertView.findViewById(R.id.tv_pafilename);
            holder.nameView = convertView.findViewById(R.id.tv_filename);
            holder.sizeView =  convertView.findViewById(R.id.tv_filesize);
            convertView.setTag(holder);
        } else {

            holder = (FileDetailViewHolder) convertView.getTag();
        }
        // Type 1 hides the folder heading on every row.
        if (type==1){
            holder.parentNameView.setVisibility(View.GONE);
        }else {
            // A heading appears only when the folder name differs from the previous file's folder
            // name. For example, a/x, a/y and b/z show "a" on row 0, nothing on row 1 and "b" on
            // row 2. Only names are compared, so two different folders with the same name are
            // shown as one run.
            if (position>0&&(files.get(position).getParentFile().getName().equals(files.get(position-1).getParentFile().getName()))) {
                holder.parentNameView.setVisibility(View.GONE);
            }else {
                holder.parentNameView.setText(files.get(position).getParentFile().getName());
            }
        }

        holder.nameView.setText(files.get(position).getName());
        // A failure to read the size is printed and skipped, so the row keeps the size text from
        // its layout.
        try {
            holder.sizeView.setText(FileUtils.getFileSizeText(files.get(position)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    class FileDetailViewHolder {
        TextView parentNameView;
        TextView nameView;
        TextView sizeView;
    }
}
