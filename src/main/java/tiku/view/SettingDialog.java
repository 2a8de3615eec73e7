/*
 * Shows a full-width settings panel where the user steps a font size between 10 and 30, resets it
 * to a dimension resource, picks a system-matched or minimal window brightness, and toggles
 * auto-skip. onCreate must run first, because it binds the views, reads the stored size from
 * SettingConfig and wires the switch. After that, every tap goes through onClick to one private
 * helper. Each size change updates currentFontSize, tv_size and config, and it reaches
 * AppSettingsManager only when a listener was set through setSettingListener.
 */
package tiku.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import settings.AppSettingsManager;
import settings.ChangeSizeListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.Serializable;

public class SettingDialog extends Dialog implements View.OnClickListener,  Serializable {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay null until the dialog
     * has been created.
     */
    @BindView(R.id.tv_subtract)
    TextView tv_subtract;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_size_default)
    TextView tv_size_default;
    @BindView(R.id.tk_doexam_setting_auto)
    SwitchButton tk_doexam_setting_auto;
    @BindView(R.id.tk_dialog_settingtop)
    View tk_dialog_settingtop;
    @BindView(R.id.tk_dialog_settingbottom)
    View tk_dialog_settingbottom;


    private Boolean isSystem;
    private int FONT_SIZE_MAX;//字体大小的最大值
    private int FONT_SIZE_MIN;//字体大小的最小值
    /**
     * Shared by the three font-size helpers; every assignment is followed by showing the new value
     * in tv_size.
     */
    private int currentFontSize;//当前的字体大小
    private SettingConfig config;//配置文件操作

    // 自定 SettingListener 接口的一个成员变量
    private ChangeSizeListener mSettingListener;

    private SettingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public SettingDialog(Context context) {
        this(context, R.style.setting_dialog);
    }

    public SettingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);//设置弹出窗口显示在屏幕底部
        setContentView(R.layout.tk_dialog_setting);
        // Binding must follow setContentView, since the views are looked up in the dialog's
        // content. It must also come before tv_size and the switch are used below, or they would
        // still be null.
        ButterKnife.bind(this);
        //设置弹出窗口的宽度沾满全屏
        WindowManager manager = getWindow().getWindowManager();
        Display d = manager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Writing the attributes back with setAttributes is what makes the window take the full
        // display width.
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        // The bounds are assigned here, not at declaration, so the step checks are only meaningful
        // once onCreate has run.
        FONT_SIZE_MIN=10;
        FONT_SIZE_MAX=30;

        //获取配置文件信息
        config = SettingConfig.getInstance(getContext());
        isSystem = config.isSystemLight();//是否为系统亮度
        // The stored size is cast to int and shown as-is, even outside 10–30; a later + press
        // moves it only while it is below 30, and a − press only while it is above 10.
        currentFontSize = (int) config.getFontSize();//获取当前字体大小

        //设置字体大小
        tv_size.setText(currentFontSize + "");
        //切换自动跳转
        tk_doexam_setting_auto.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written on every toggle, whether or not a listener is set.
                PreferenceHelper.putBoolean(MyApp.getContext(), PrefKeys.autoSkipKey, isChecked);
                tk_doexam_setting_auto.setChecked(isChecked);
                // The listener and AppSettingsManager hear about switching on and off.
                if (mSettingListener != null) {
                    mSettingListener.changeAutoSkip(isChecked);
                    // This call sits inside the null check, so without a listener the auto-skip
                    // value in AppSettingsManager stays unchanged.
                    AppSettingsManager.getInstance().setAutoSkip(isChecked);
                }
            }
        });
    }

    public Boolean isShow(){
       return isShowing();
    }

    @Override
    @OnClick({R.id.tk_dialog_settingtop, R.id.light_lightmode, R.id.light_darkmode, R.id.tv_add, R.id.tv_subtract, R.id.tk_dialog_settingbottom,R.id.tv_size_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tk_dialog_settingtop:
                cancel();
                break;
            case R.id.tk_dialog_settingbottom:
                cancel();
                break;
            //日间模式
            case R.id.light_lightmode:
                setLightMode(true);
                break;
            case R.id.light_darkmode:
                setLightMode(false);
                break;
            //减小字号
            case R.id.tv_subtract:
                subtractFontSize();
                break;
            //加大字号
            case R.id.tv_add:
                addFontSize();
                break;

            case R.id.tv_size_default:
                defaultFontSize();
                break;
            default:

                break;

        }
    }


    /**
     * Light mode copies the system brightness into the window. Dark mode passes 0, which
     * changeAppBrightness raises to 1, giving an override of 1/255. The listener, if any, is told
     * the mode afterwards.
     */
    private void setLightMode(boolean isLight) {
        if (isLight) {
            //根据系统亮度调节应用
            int a = getSystemBrightness();
            changeAppBrightness(a);
        } else {
            //根据设置值调节应用
            changeAppBrightness(0);
        }
        // 通知监听者夜间模式的变化
        if(mSettingListener != null){
            mSettingListener.changeLight(isLight);
        }
    }

    /**
     * 获取系统亮度
     */
    private int getSystemBrightness() {
        // Stays 0 when the setting cannot be read, so a failed lookup makes light mode set the
        // same 1/255 level as dark mode.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 设置窗口亮度
     */
    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

        } else {
            // Values of 0 or below become 1, and the 0–255 setting is scaled to the 0–1 fraction
            // the window uses; for example, 128 gives 128/255, about 0.50.
            brightness = brightness <= 0 ? 1 : brightness;
            lp.screenBrightness = brightness / 255.0F;
        }
        window.setAttributes(lp);
    }

    /**
     * 增大字号
     */
    private void addFontSize() {
        // Steps by one only while below the maximum: at 29 a press shows and saves 30, and at 30
        // further presses change nothing and notify nobody.
        if (currentFontSize < FONT_SIZE_MAX) {
            currentFontSize++;
            tv_size.setText(currentFontSize + "");
            config.setFontSize(currentFontSize);
            // 判断是否是用户改变了字体大小
            if(mSettingListener != null){
                mSettingListener.changeFontSize(currentFontSize);
                AppSettingsManager.getInstance().setFontSize(currentFontSize);
            }
        }


    }


    /**
     * 恢复默认字号
     */
    private void defaultFontSize() {
        // The declared value of the dimension is read without density scaling, truncated here.
        // The result is not checked against the 10–30 range.
        TypedValue defaultSize = new TypedValue();
        // resolveRefs is true, so a dimension that refers to another resource is followed to its
        // final value; a value declared as 18sp yields 18 here.
        getContext().getResources().getValue(R.dimen.reading_default_text_size, defaultSize, true);
        currentFontSize = (int) TypedValue.complexToFloat(defaultSize.data);
        tv_size.setText(currentFontSize + "");
        config.setFontSize(currentFontSize);
        // 判断是否是用户改变了字体大小
        if(mSettingListener != null){
            mSettingListener.changeFontSize(currentFontSize);
            AppSettingsManager.getInstance().setFontSize(currentFontSize);
        }
    }

    /**
     * 减小字号
     */
    private void subtractFontSize() {
        // Mirror of addFontSize: at 11 a press gives 10, and at 10 presses are ignored.
        if (currentFontSize > FONT_SIZE_MIN) {
            currentFontSize--;
            tv_size.setText(currentFontSize + "");
            config.setFontSize(currentFontSize);
            // 判断是否是用户改变了字体大小
            if(mSettingListener != null){
                mSettingListener.changeFontSize(currentFontSize);
                AppSettingsManager.getInstance().setFontSize(currentFontSize);
            }
        }
    }


    /**
     * With null, font and auto-skip changes are still saved to config and preferences but not
     * passed to AppSettingsManager, and brightness changes only alter the window.
     */
    public void setSettingListener(ChangeSizeListener settingListener){
        this.mSettingListener = settingListener;
    }
}
