/*
 * Callback through which a caller learns how a teacher evaluation submission ended.
 */
package com.example.feng.xuehuiwang.base;

public interface EvaluateCallback {
    //返回提交结果，有成功和失败两种类型
    void onValueBack(boolean success);

    void onValueFail(String failmsg);


}
