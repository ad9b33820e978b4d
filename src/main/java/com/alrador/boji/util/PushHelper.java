/*
 * Registers the device with the push agent and only logs the outcome: the device token on success,
 * the error code and description on failure. Nothing is stored or returned, so callers cannot
 * learn from here whether registration worked.
 */
package com.alrador.boji.util;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 推送初始化：在用户同意隐私政策之后调用（见 LoginActivity.initSecret）
 */
public class PushHelper {
    private static final String TAG = "PushHelper";

    public static void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "注册成功：deviceToken：--> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "注册失败：--> code:" + errCode + ", desc:" + errDesc);
            }
        });
    }
}
