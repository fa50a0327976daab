/*
 * Finishes a WeChat login after the WeChat app returns to this activity. The SDK decodes the
 * launching intent and calls onResp. For an authorization reply, the returned code is posted as
 * JSON to the server's wxLogin endpoint. The outcome goes to the WXLogin singleton, which forwards
 * it to the callback given to doLogin. Every path ends in finish, so the activity stays open only
 * while the reply is handled.
 */
package com.cyrelia.thirdpartylibrary.wx;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.thirdpartylibrary.bean.WXLoginResult;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with WXLogin's app id; handleIntent decodes the launching intent and calls back
        // onReq or onResp on this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXLogin.WX_APPID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Only this code is sent to the server; the token comes back in the server's reply.
            final String code = ((SendAuth.Resp) resp).code;
            JsonRequestBody requestBody = new JsonRequestBody();
            requestBody.params("code", code);
            Kalle.post(Constants.BASE_URL + "user/wxLogin.json")
                    .body(requestBody.getRequestBody())
                    .perform(new SimpleCallback<WXLoginResult>() {
                        @Override
                        public void onResponse(SimpleResponse<WXLoginResult, String> response) {
                            if (response.isSucceed()) {
                                WXLoginResult result = response.succeed();
                                WXLogin.getInstance().onResp(true, result);
                                finish();
                            } else {
                                // A failure reply reports false with no result, so the stored
                                // callback's onError runs.
                                WXLogin.getInstance().onResp(false, null);
                                finish();
                            }
                        }

                        @Override
                        public void onException(Exception e) {
                            // A network failure is a failed login, as a failure reply is.
                            super.onException(e);
                            WXLogin.getInstance().onResp(false, null);
                            finish();
                        }
                    });
        } else {
            // Other reply types are not handled, and the activity just closes.
            finish();
        }
    }
}
