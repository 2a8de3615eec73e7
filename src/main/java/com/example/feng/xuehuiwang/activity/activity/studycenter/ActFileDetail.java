/*
 * Lists the files of an archive that has already been unpacked and opens a tapped entry with
 * FileUtils.openPdf. onCreate reads the archive path from the intent and then runs initViews,
 * initData and setListeners in that order, because initData writes into the views that initViews
 * finds. initData takes the unpacked folder as the path without its extension and lists either
 * that folder or its first subfolder. The sorted list and a level of 1 or 2 go to
 * FileDetailAdapter. A missing or empty folder gives a "正在解压" toast instead of a list.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter2.FileDetailAdapter;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class ActFileDetail extends BaseActivity implements View.OnClickListener{

    /**
     * Archive path from PrefKeys.fileUrlKey. initData needs it to be non-null and to contain a
     * dot: otherwise lastIndexOf returns -1 and substring throws.
     */
    private String filePath;
    private TextView titlename;
    private ImageView back;
    private TextView zipNameView;
    private ListView fileListView;

    private FileDetailAdapter fileAdapter;
    /**
     * Set to 1 or 2 in initData and handed to FileDetailAdapter with the list.
     */
    private int listLevel;//文件列表的层级
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_detail);
        filePath = getIntent().getStringExtra(PrefKeys.fileUrlKey);
        initViews();
        initData();
        setListeners();

    }

    private void initViews() {
        titlename = (TextView) findViewById(R.id.titlename);
        back = (ImageView) findViewById(R.id.iv_back);
        zipNameView = (TextView) findViewById(R.id.tv_zipname);
        fileListView = (ListView) findViewById(R.id.lv_files);
    }
    private void initData() {
        titlename.setText("资料详情");
        // Example: "/sdcard/x/a.zip" becomes "/sdcard/x/a".
        String dirPath = filePath.substring(0,filePath.lastIndexOf("."));//去掉扩展名后的解压目录路径
        File dirPathFile = new File(dirPath);//解压目录
        // File.listFiles returns null when the folder does not exist or is not a directory, so
        // that case and an empty folder both end in the "正在解压" toast.
        File[] dirFiles = dirPathFile.listFiles();//资料目录下存在的文件
        if(dirFiles!=null && dirFiles.length>0){
            final List<File> fileList;//存放界面要显示的文件
            // Only the first entry is checked. If it is a file, the unpacked folder itself is
            // listed and its name is shown; otherwise the first subfolder becomes the root and the
            // remaining entries are not looked at.
            if(dirFiles[0].isFile()){
                //zip包里直接是文件，显示文件
                fileList = FileUtils.listFilesSorted(dirPathFile, true);
                zipNameView.setText(dirPathFile.getName());
            }else {
                //zip包里为文件夹，展示文件夹
                zipNameView.setText(dirFiles[0].getName());
                fileList = FileUtils.listFilesSorted(dirFiles[0], true);
            }
            if(fileList!=null && fileList.size()>0){
                //验证zip包中文件的所属层级
                if(fileList.get(0).getParentFile().getName().equals(dirFiles[0].getName())){
                    //一级展示
                    LogUtils.log("一级展示");
                    listLevel = 1;
                }else {
                    //二级展示
                    listLevel = 2;
                    LogUtils.log("二级展示");
                }
                fileAdapter = new FileDetailAdapter(this,fileList,listLevel);
                fileListView.setAdapter(fileAdapter);
                // The clicked position indexes fileList directly, so the adapter's rows must
                // follow fileList's order.
                fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Records the Umeng analytics event "checkingdata" before the file is
                        // opened.
                        MobclickAgent.onEvent(ActFileDetail.this, "checkingdata");
                        LogUtils.log("filepath="+fileList.get(i).getName());
                        FileUtils.openPdf(ActFileDetail.this,fileList.get(i));
                    }
                });
            }     else {
                ToastUtils.showShortToast(getApplicationContext(), "无数据");
            }
        }     else {
            ToastUtils.showShortToast(getApplicationContext(), "正在解压");
        }
    }
    private void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; it closes the screen.
        switch (view.getId()){
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

}
