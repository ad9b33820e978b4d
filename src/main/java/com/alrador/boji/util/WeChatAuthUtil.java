/*
 * Wraps the UMeng share SDK for WeChat. sendAuth checks that the client is installed, then
 * requests authorization with user info and copies the returned map into an AuthBean for the
 * AuthListener. deleteAuth revokes that authorization. Both methods report every outcome through
 * the listener, and release forwards to the SDK's own release.
 */
package com.alrador.boji.util;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.alrador.boji.bean.AuthBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yyb.yyblib.util.LogUtil;

import java.util.Map;

/**
 * 描述  微信授权
 */
public class WeChatAuthUtil {
    private Activity activity;
    /**
     * SDK instance obtained once for the activity and reused by every call.
     */
    private UMShareAPI api;

    public WeChatAuthUtil(Activity activity) {
        api = UMShareAPI.get(activity);
        this.activity = activity;
    }

    public void sendAuth(AuthListener authListener) {

        // authListener must be non-null here, unlike in deleteAuth, which checks it before each
        // call.
        if (!api.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            authListener.authFailed("微信客户端未安装");
            ToastUtils.showShort("微信客户端未安装");
            return;
        }

        // Sets the SDK to run authorization when it fetches user info.
        api.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        api.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> info) {

                AuthBean authBean = new AuthBean();

                // Missing keys leave null fields in the AuthBean rather than raising an error.
                String uid = info.get("uid");//开发者uid
                String name = info.get("name");//微信名
                String gender = info.get("gender");//性别
                String iconurl = info.get("iconurl");   //微信头像
                String openid = info.get("openid");   //微信openid
                String accessToken = info.get("access_token");   //微信accessToken

                authBean.setName(name);
                authBean.setGender(gender);
                authBean.setIconurl(iconurl);
                authBean.setUid(uid);
                authBean.setOpenid(openid);
                authBean.setAccessToken(accessToken);

                authListener.authSuccess(authBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Throwable.getMessage can be null, and it is passed on as is.
                authListener.authFailed(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtil.e("授权已经取消");
                // A cancellation is reported as a failure, with its own message.
                authListener.authFailed("授权已取消");
            }
        });
    }

    public void release() {
        api.release();
    }

    public interface AuthListener {

        void authSuccess(AuthBean authBean);

        void authFailed(String message);
    }

    //取消授权
    public void deleteAuth(AuthListener authListener) {

        if (!api.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort("微信客户端尚未安装");
            // Here the listener is optional; each callback below checks it for null.
            if (authListener != null) authListener.authFailed("微信客户端尚未安装");
            return;
        }

        api.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                ToastUtils.showShort("取消授权成功");
                // Success carries an empty AuthBean, since revocation returns no profile data.
                if (authListener != null) authListener.authSuccess(new AuthBean());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShort("取消授权失败");
                if (authListener != null) authListener.authFailed("取消授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (authListener != null) authListener.authFailed("授权已取消");
            }
        });
    }


}
