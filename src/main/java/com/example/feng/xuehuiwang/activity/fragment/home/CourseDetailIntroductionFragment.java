/*
 * Shows a course's rich-text description in a WebView. createContentView takes the course bean
 * passed in the arguments and calls loadIntroduction. That method shows the empty image when the
 * text is null or empty; otherwise it configures the WebView and loads the text, wrapped by
 * wrapHtml into a full HTML page. IntroWebViewClient keeps link navigation inside the same
 * WebView.
 */
package com.example.feng.xuehuiwang.activity.fragment.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.model.FristCouseDetailData;
import com.example.feng.xuehuiwang.utils.PrefKeys;

/**
 * 课程详情页面，课程简介页
 */

public class CourseDetailIntroductionFragment extends BaseFragmentNoTrace {
    private String id; //课程ID
    private WebView webView;   //<富文本>
    String detailText ;        //<富文本>的数据
    private ImageView iv_nodata ;  //显示数据为空的图片
    /**
     * Supplied by the creator under the argument key "courseBean"; loadIntroduction reads the
     * description text from it.
     */
    private FristCouseDetailData.CourseBean courseBean;
    private View view ;
    //创建View
    @SuppressLint("WrongConstant")
    @Override
    public View createContentView() {
        view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.course_detail_int_layout, null);
        id = getArguments().getString(PrefKeys.courseIdKey);  //获去课程ID
        courseBean = (FristCouseDetailData.CourseBean)getArguments().getSerializable("courseBean");
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        webView = (WebView) view.findViewById(R.id.web_intro_detail);  //用于挂载富文本
        webView.setVisibility(View.VISIBLE);
        loadIntroduction();
        return view;
    }
    /**
     * 加载简介
     */
    private void loadIntroduction() {
        // courseBean must be non-null here; it comes from the arguments read in createContentView.
        detailText=courseBean.getCourseDetailText();
        iv_nodata.setVisibility(View.GONE);
        //刷新完成时，如果数据为空，显示图片
        if (detailText == null || detailText.isEmpty()) {
            iv_nodata.setVisibility(View.VISIBLE);
        }else {
            // WebView setup is skipped when the fragment is not attached to an activity, and in
            // that case the empty image stays hidden.
            if (isAdded()){    //Fragment 是否已经挂载了Activit
                WebSettings webSettings = webView.getSettings();  //获取webView属性
                webSettings.setJavaScriptEnabled(true);           //设置 webView 支持 js
                webSettings.setDomStorageEnabled(true);
                webSettings.setUseWideViewPort(true); //使 webView 识别 viewport 的<meta>标签
                webSettings.setLoadWithOverviewMode(true);        //内容缩放至屏幕宽度
                webView.setWebViewClient(new IntroWebViewClient());    //设置webView的监听事件
                // TEXT_AUTOSIZING is only available from API 19, so older versions fall back to
                // the NORMAL layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //判断安卓版本是否是4.4及其以上版本
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                } else {
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                }
                // A null base URL makes relative links and images in the text resolve against
                // about:blank, so only absolute URLs load; no history URL is recorded.
                webView.loadDataWithBaseURL(null, wrapHtml(detailText), "text/html;charset=utf-8", "utf-8", null);   //加载网页的方法
            }

        }
    }
    //把富文本包装成完整的 HTML 页面
    private String wrapHtml(String detailText) {
        // The viewport tag fixes the scale at 1 and disables zooming, and the style caps the body
        // and images at 97% of the width, so wide pictures shrink to fit the screen. detailText is
        // inserted as is, without escaping.
        return "<!DOCTYPE html><html><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width,initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no'/><title>Title</title><style >body{ overflow:scrolling;width:97%;box-sizing: border-box;}img{width:97%}</style></head><body>" + detailText + "</body></html>";
    }
    /**
     * Static, so it holds no reference to the fragment.
     */
    static class IntroWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps tapped links inside the
            // WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        /**
         * This override and the remaining ones only call the default WebViewClient behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {// 开始加载
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) { // webview对https证书问题处理
            super.onReceivedSslError(view, handler, error);

        }

        @Override
        public void onPageFinished(WebView view, String url) {// 加载结束
            super.onPageFinished(view, url);
        }
    }



}
