/*
 * Android service that keeps one static DownLoadManager so other code can reach it through
 * getDownLoadManager. The manager is built in onCreate, rebuilt in onStart if it was cleared, and
 * stopped and cleared in onDestroy.
 */
package com.example.feng.xuehuiwang.utils.downloadutils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.feng.xuehuiwang.utils.LogUtils;

public class DownLoadServiceMaterial extends Service {
	private static DownLoadManager downLoadManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Returns null before onCreate and after onDestroy, until onStart runs again.
	 */
	public static DownLoadManager getDownLoadManager(){
		LogUtils.log("downLoadManager="+downLoadManager);
		return downLoadManager;
	}
	@Override
	public void onCreate(){
		super.onCreate();
		LogUtils.log("downLoadManageronCreate");
		downLoadManager=new DownLoadManager(this);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		LogUtils.log("downLoadManagerondestroy");
		downLoadManager.stopAllTasks();
		downLoadManager=null;
	}
	@Override
	public void onStart(Intent intent,int startId){
		super.onStart(intent,startId);
		LogUtils.log("downLoadManageronStart");
		if(downLoadManager==null){
			downLoadManager=new DownLoadManager(this);
		}
	}
}
