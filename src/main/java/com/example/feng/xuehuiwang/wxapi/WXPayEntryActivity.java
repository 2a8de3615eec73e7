/*
 * Receives WeChat SDK callback intents, turns the response into a "FINISHORDER" broadcast confined
 * to this app's package, then closes itself. Both onCreate and onNewIntent pass the current intent
 * to the SDK, which calls back onResp.
 */
package com.example.feng.xuehuiwang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.WxConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Created here before any handleIntent call; onNewIntent relies on this field already
        // being set.
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.APP_ID);
        wxApi.handleIntent(getIntent(), this);

	}
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest callback.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Intent intent = new Intent("FINISHORDER");
        // Limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
		// 5 is the WeChat pay command type
		if (resp.getType() == 5) {
			LogUtils.logWithTag("TAG", "onPayFinish, errCode = " + resp.errCode);
			// errCode 0 stores 1 under weiPayKey, -2 stores 2, any other code stores 3.
			if(resp.errCode==0) {
				intent.putExtra(PrefKeys.weiPayKey,1);
			} else if(resp.errCode==-2){
				intent.putExtra(PrefKeys.weiPayKey,2);
			}else{
				intent.putExtra(PrefKeys.weiPayKey,3);
			}

		}
			// Sent for every response; responses of other types carry no weiPayKey extra.
			sendBroadcast(intent);
		finish();
	}
}
