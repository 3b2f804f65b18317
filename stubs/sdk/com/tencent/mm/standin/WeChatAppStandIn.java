/*
 * Stand-in for the WeChat app's side of the WeChat OpenSDK (the SDK itself,
 * com.tencent.mm.opensdk:wechat-sdk-android, is the real one). There is no WeChat app here, so the
 * real IWXAPI reports it as not installed and sendReq returns false. WXApiProvider creates this
 * IWXAPI instead when the system property starchat.server is set:
 * - isWXAppInstalled() is true;
 * - sendReq(SendAuth.Req) answers like WeChat after the user agrees: it starts
 *   <package>.wxapi.WXEntryActivity with a SendAuth.Resp (errCode ERR_OK, a fresh login code,
 *   the request's state);
 * - sendReq(PayReq) answers like WeChat after the user backs out of paying: it starts
 *   <package>.wxapi.WXPayEntryActivity with a PayResp (errCode ERR_USER_CANCEL, the prepayId);
 *   a payment is never made;
 * - handleIntent(intent, handler) reads such a response back and hands it to handler.onResp.
 * The response travels as the intent's extras (resp.toBundle plus _wxapi_command_type).
 */
package com.tencent.mm.standin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.UUID;

public final class WeChatAppStandIn implements IWXAPI {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

    private final Context context;

    public WeChatAppStandIn(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return Build.SDK_INT;
    }

    @Override
    public boolean openWXApp() {
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wxcode-" + UUID.randomUUID();
            resp.state = ((SendAuth.Req) req).state;
            resp.transaction = req.transaction;
            deliver(resp, ".wxapi.WXEntryActivity");
            return true;
        }
        if (req instanceof PayReq) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.prepayId = ((PayReq) req).prepayId;
            resp.extData = ((PayReq) req).extData;
            resp.transaction = req.transaction;
            deliver(resp, ".wxapi.WXPayEntryActivity");
            return true;
        }
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req, SendReqCallback callback) {
        boolean sent = sendReq(req);
        if (callback != null) callback.onSendFinish(sent);
        return sent;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || handler == null) return false;
        switch (extras.getInt(EXTRA_COMMAND_TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                handler.onResp(new PayResp(extras));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }

    private void deliver(BaseResp resp, String activitySuffix) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putInt(EXTRA_COMMAND_TYPE, resp.getType());
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + activitySuffix)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
