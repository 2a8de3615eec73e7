// Stand-in for com.umeng.message.IUmengRegisterCallback of the Umeng push SDK (not served).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
