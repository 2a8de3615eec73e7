/*
 * Holds update details: a forced-update flag, a version name and number, an update URL,
 * descriptive text and a last-update timestamp. It uses plain accessors only and, unlike the other
 * models here, does not implement Serializable.
 */
package com.example.feng.xuehuiwang.model;

/**
 * 更新信息类
 */

public class UpdateInformation {

	/**
	 * The field is named isForce, but its accessors are isForce() and setForce(), so the bean
	 * property name is force; tools that map by property rather than by field name will see force.
	 */
	private boolean isForce;
	private String serverVersionName;
	/**
	 * Primitive, so it reads 0 when never set.
	 */
	private int serverVersionNo;

	private String updateUrl;
	private String upgradeInfo;
    private long lastUpdateTime;
    
    

	public int getServerVersionNo() {
		return serverVersionNo;
	}

	public void setServerVersionNo(int serverVersionNo) {
		this.serverVersionNo = serverVersionNo;
	}

	public String getServerVersionName() {
		return serverVersionName;
	}

	public void setServerVersionName(String serverVersionName) {
		this.serverVersionName = serverVersionName;
	}

	public boolean isForce() {
		return isForce;
	}

	public void setForce(boolean isForce) {
		this.isForce = isForce;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getUpgradeInfo() {
		return upgradeInfo;
	}

	public void setUpgradeInfo(String upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

}
