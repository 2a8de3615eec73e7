/*
 * Shows a course category list read from a bundled raw JSON resource rather than from the network.
 * createContentView finds the list and a placeholder image. initData then reads and parses the
 * resource, and refreshView either fills the list with a new adapter or shows the placeholder when
 * the parsed list is null or empty.
 */
package com.example.feng.xuehuiwang.activity.fragment.choosecourse;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.model.NewCourseListData;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapter2.CourseListAdapter;

/**
 * 显示课程列表
 */

public class ClassifyFragment extends BaseFragment {

    private List<NewCourseListData> courseList;
    private CourseListAdapter adapter;
    private ImageView iv_nodata;
    private ListView listView;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_newclassify, null, false);
        listView = (ListView) view.findViewById(R.id.ll_newclassify);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        iv_nodata.setImageResource(R.drawable.pic_cause);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        loadCourseList();
    }

    /**
     * Runs on the calling thread. The cast requires JsonUtils.fromJsonList to return an ArrayList
     * or null.
     */
    private void loadCourseList() {
        // 读取静态数据
        InputStream inputStream = getResources().openRawResource(R.raw.classifyinfo);
        String json = FileUtils.readStream(inputStream);
        courseList = (ArrayList<NewCourseListData>) JsonUtils.fromJsonList(json, new TypeToken<List<NewCourseListData>>() {
        }.getType());
        refreshView();
    }

    private void refreshView() {
        // The placeholder is hidden first so that a non-empty result never leaves it visible.
        iv_nodata.setVisibility(View.GONE);

        if (courseList == null || courseList.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
        } else {
            adapter = new CourseListAdapter(mAppContext, courseList);
            listView.setAdapter(adapter);
        }
    }
}
