/*
 * Shows the settings screen: a masked phone number from the stored user profile, a new-version
 * marker, two switches that save whether playback and downloading are allowed over mobile data,
 * and the current cache size. Clicks from the bound views all arrive in onClick. Depending on the
 * view, it opens another screen (some require login first), logs out, clears the cache after a
 * confirmation dialog, or opens an app market. The phone-change screen is started with request
 * code 15, and onActivityResult re-reads the profile to refresh the masked number when that screen
 * returns result code 2.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.login.ActModifyPhone;
import com.example.feng.xuehuiwang.activity.activity.login.ActModifyPwd;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.LogoutUtils;
import com.example.feng.xuehuiwang.utils.MarketUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ActSetting extends BaseActivity {

	/**
	 * Reused by each navigation branch of onClick and holds only the last intent built.
	 */
	private Intent intent;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.titlename)
	TextView titlename;
	@BindView(R.id.setting_switch_1)
	SwitchButton settingSwitch1;
	@BindView(R.id.setting_switch_2)
	SwitchButton settingSwitch2;
	@BindView(R.id.setting_del_cache)
	RelativeLayout settingDelCache;
	@BindView(R.id.setting_out)
	TextView settingOut;
	@BindView(R.id.tv_cache_size)
	TextView tvCacheSize;
	@BindView(R.id.tv_aboutus)
	TextView tvAboutus;
	@BindView(R.id.newversion)
	TextView newversion;
	@BindView(R.id.tv_gotoscore)
	TextView tvGotoscore;
	@BindView(R.id.setting_chgpwd)
	TextView setting_chgpwd;
	@BindView(R.id.setting_phonenum)
	TextView setting_phonenum;
	@BindView(R.id.setting_changephonenum)
	View setting_changephonenum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_act_setting);
		// Binding must follow setContentView, because the views are looked up in the layout just
		// set.
		ButterKnife.bind(this);
		titlename.setText("设置");

		UserInfo userInfo = JsonUtils.fromJson(PreferenceHelper.getString(this, PrefKeys.userInfoKey), UserInfo.class);
		// Keeps the first three characters and everything from the eighth on, and replaces the
		// four in between, so 13812345678 becomes 138****5678.
		if(userInfo!=null&&!userInfo.getStuMobileNumber().isEmpty()){
			StringBuilder phonenum=new StringBuilder(userInfo.getStuMobileNumber().substring(0,3))
					.append("****")
					.append(userInfo.getStuMobileNumber().substring(7,userInfo.getStuMobileNumber().length()));
			setting_phonenum.setText(phonenum);
		}
		// The stored update flag decides whether the new-version label shows; GONE also removes
		// the label's space from the layout.
		boolean newVer = PreferenceHelper.getBoolean(this, PrefKeys.updateFlagKey);
		if (newVer) {
			newversion.setVisibility(View.VISIBLE);
		} else {
			newversion.setVisibility(View.GONE);
		}
		// Initial states are set before the listeners are attached, so restoring them neither
		// writes preferences nor sends analytics events.
		settingSwitch1.setChecked(PreferenceHelper.getBoolean(this, PrefKeys.allowPlay4GKey));
		settingSwitch2.setChecked(PreferenceHelper.getBoolean(this, PrefKeys.allowDown4GKey));
		settingSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceHelper.putBoolean(ActSetting.this, PrefKeys.allowPlay4GKey, isChecked);
				settingSwitch1.setChecked(isChecked);
				// The analytics event and toast happen only when the switch is turned on; turning
				// it off only saves the value.
				if (isChecked) {
					MobclickAgent.onEvent(ActSetting.this, "allowplay");
					Toast.makeText(MyApp.getContext(), "可在移动网络下播放", Toast.LENGTH_SHORT).show();
				}
			}
		});
		settingSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceHelper.putBoolean(ActSetting.this, PrefKeys.allowDown4GKey, isChecked);
				settingSwitch2.setChecked(isChecked);
				if (isChecked) {
					MobclickAgent.onEvent(ActSetting.this, "allowdown");
					Toast.makeText(MyApp.getContext(), "可在移动网络下载", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// If reading the cache size fails, the label keeps its layout text and the screen still
		// opens.
		try {
			tvCacheSize.setText(PreferenceHelper.getCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Every id listed here also has a listener in ActSetting_ViewBinding, which forwards those
	 * clicks to this method.
	 */
	@OnClick({R.id.iv_back, R.id.tv_aboutus, R.id.setting_out,R.id.setting_chgpwd, R.id.tv_gotoscore,R.id.setting_del_cache,R.id.setting_changephonenum})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_changephonenum:
			MobclickAgent.onEvent(ActSetting.this, "c_phone");
			// This branch checks login through isLoggedIn(), while the password and about-us
			// branches test MyApp.userId for null. Returning skips the screen launch and opens
			// login instead.
			if(!isLoggedIn()){
				gotoLogin(ActSetting.this);
				return;
			}
			intent=new Intent(ActSetting.this,ActModifyPhone.class);
			// Request code 15 is matched in onActivityResult to refresh the masked number.
			startActivityForResult(intent, 15);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.setting_chgpwd:
			MobclickAgent.onEvent(ActSetting.this, "c_Password");
			if(MyApp.userId==null){
				gotoLogin(ActSetting.this);
				return;
			}
			intent=new Intent(ActSetting.this,ActModifyPwd.class);
			startActivity(intent);
			break;
		case R.id.tv_aboutus:
			MobclickAgent.onEvent(ActSetting.this, "about");
			if(MyApp.userId==null){
				gotoLogin(ActSetting.this);
				return;
			}
			intent = new Intent(ActSetting.this, ActAboutUs.class);
			startActivity(intent);
			break;
		case R.id.setting_out:
			// Logs out first, then closes this screen.
			LogoutUtils.logout(ActSetting.this);
			finish();
			break;
		case R.id.tv_gotoscore:
			MobclickAgent.onEvent(ActSetting.this, "appscore");
			rateApp();
			break;
		case R.id.setting_del_cache:
			MobclickAgent.onEvent(ActSetting.this, "clearcache");
			// Nothing is cleared until the user confirms; the cancel button is given no listener.
			new AllAlertDialog(this).builder().setTitle("清除缓存").setMsg("清除缓存后使用的流量可能会额外增加，确定清除？")
					.setPositiveButton("确认", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The size is read again after clearing, so the label shows what
							// remains. An exception here reports failure even though clearCache
							// has already run.
							PreferenceHelper.clearCache(ActSetting.this);
							try {
								tvCacheSize.setText(PreferenceHelper.getCacheSize(ActSetting.this));
								ToastUtils.showShortToast(MyApp.getContext(), "清除完成");
							} catch (Exception e) {
								ToastUtils.showShortToast(MyApp.getContext(), "清除失败");
								e.printStackTrace();
							}
						}
					}).setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 from the phone-change request refreshes the number; any other result
		// leaves the shown number as it was.
		if(requestCode==15&&resultCode==2){
			UserInfo userInfo = JsonUtils.fromJson(PreferenceHelper.getString(this, PrefKeys.userInfoKey), UserInfo.class);
			if(userInfo!=null&&!userInfo.getStuMobileNumber().isEmpty()){
				StringBuilder phonenum=new StringBuilder(userInfo.getStuMobileNumber().substring(0,3))
						.append("****")
						.append(userInfo.getStuMobileNumber().substring(7,userInfo.getStuMobileNumber().length()));
				setting_phonenum.setText(phonenum);
			}
		}
	}

	/**
	 * Opens this package's page in a market app only if at least one market package is found;
	 * otherwise a toast says none was detected.
	 */
	public void rateApp() {
		// 跳转市场app页面
		ArrayList<String> installedApps = MarketUtils.getMarketPackages(this);
		LogUtils.log("installedApps==" + installedApps);
		LogUtils.log("getPackageName==" + getPackageName());
		// A null list is treated the same as an empty one.
		if (installedApps == null || installedApps.size() == 0) {
			ToastUtils.showShortToast(MyApp.getContext(), "未检测到应用市场");
		} else {
			MarketUtils.openMarket(getPackageName(), null);
		}
	}

}
