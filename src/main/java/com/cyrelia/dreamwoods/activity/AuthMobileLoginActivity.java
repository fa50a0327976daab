/*
 * A phone-number and SMS-code login screen. Two text watchers gate the buttons: sending a code
 * needs an 11-character number and no running countdown, and submitting needs that number plus a
 * 4-character code. A successful send starts a one-second Timer that counts the shared time field
 * down on the UI thread and keeps the send button locked until it returns to 60. A successful
 * login stores the token and makes it the default Kalle header. It then opens the guide or the
 * main screen, depending on an intent extra, and closes this screen.
 */
package com.cyrelia.dreamwoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.util.KalleUtils;
import com.cyrelia.thirdpartylibrary.bean.WXLoginResult;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Timer;
import java.util.TimerTask;

public class AuthMobileLoginActivity extends BaseActivity {
    EditText et_mobile,et_valid;
    Button btn_submit;
    Button  btn_countdown;
    /**
     * Seconds left in the countdown. The value 60 means no countdown is running, which the phone
     * watcher checks before it enables the send button.
     */
    int time = 60;
    /**
     * The running countdown's timer, cancelled by a new countdown and when the screen goes.
     */
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        et_mobile=findViewById(R.id.et_phone);
        et_valid=findViewById(R.id.et_valid);
        btn_countdown=findViewById(R.id.btn_countdown);
        // The button stays off until a full 11-character number is typed.
        btn_countdown.setEnabled(false);
        getIntent().getStringExtra("type");
        // Read once here and captured by the submit callback: only the exact string "0" leads to
        // GuideActivity, and null or any other value leads to MainActivity.
        String isShowGuide=getIntent().getStringExtra("isShowGuide");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length=charSequence.length();
                // The button follows the number: enabled at 11 characters, disabled again when the
                // number is shortened.
                btn_countdown.setEnabled(length == 11 && time == 60);
                // Submit is rechecked on both fields so editing either one updates it; for
                // example, code "1234" with a 10-digit number stays disabled until the eleventh
                // digit arrives.
                btn_submit.setEnabled(et_valid.getText().length() == 4 && et_mobile.getText().length() == 11);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_valid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the phone watcher, so the order in which the two fields are filled
                // does not matter.
                btn_submit.setEnabled(et_valid.getText().length() == 4 && et_mobile.getText().length() == 11);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonRequestBody jsonRequestBody = new JsonRequestBody();
                jsonRequestBody.params("phoneNumber", et_mobile.getText().toString());
                Kalle.post(Constants.SEND_SMS).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<WXLoginResult>() {
                    @Override
                    public void onResponse(SimpleResponse<WXLoginResult, String> response) {
                        if (response.isSucceed()) {
                            // The countdown starts only after the server confirms the send; a
                            // failed request leaves the button enabled so the user can retry at
                            // once.
                            updateCountDown();
                        }
                    }
                });
            }

        });
        btn_submit=findViewById(R.id.btn_bind_phone);
        btn_submit.setEnabled(false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonRequestBody jsonRequestBody = new JsonRequestBody();
                jsonRequestBody.params("phoneNumber", et_mobile.getText().toString().trim());
                jsonRequestBody.params("code", et_valid.getText().toString().trim());

                Kalle.post(Constants.MOBILE_LOGIN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<WXLoginResult>() {
                    @Override
                    public void onResponse(SimpleResponse<WXLoginResult, String> response) {
                        if (response.isSucceed()) {

                            String token = response.succeed().getToken();
                            // TOKEN_SP serves both as the preference key here and as the header
                            // name below.
                            SPUtils.put(Constants.TOKEN_SP, token);
                            // Removing first means the header carries only the new token instead
                            // of an older value alongside it.
                            Kalle.getConfig().getHeaders().remove(Constants.TOKEN_SP);

                            Kalle.getConfig().getHeaders().add(Constants.TOKEN_SP, token);
                            KalleUtils.initKalle(AuthMobileLoginActivity.this);
                            if("0".equals( isShowGuide)){   //如果是0 则跳转到新手引导页面
                                Intent intent = new Intent();
                                intent.setClass(AuthMobileLoginActivity.this, GuideActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent=new Intent(AuthMobileLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            // Finishing means Back from the next screen does not return to the
                            // login form.
                            finish();
                        }
                    }
                });
            }
        });




    }
    /**
     * Cancelling the old timer first leaves only one timer decrementing the shared time field.
     * Each one-second tick is posted to the UI thread, so time and the button are only touched
     * there. Starting from 60, the first tick shows 59; after 59 more ticks time reaches 0, resets
     * to 60, and the button is re-enabled if the number is still 11 characters.
     */
    public void updateCountDown() {

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        time--;
                        btn_countdown .setEnabled(false);
                        if (time <= 0) {
                            time = 60;
                            btn_countdown .setEnabled(et_mobile.getText().toString().length() == 11);
                            btn_countdown .setText("重新获取验证码");
                            // Stops the timer thread after the last tick. A new Timer is created
                            // on every successful send, replacing any that still runs.
                            timer.cancel();
                        } else {
                            btn_countdown.setEnabled(false);
                            btn_countdown .setText(time + "s后重新获取");
                        }
                    }
                });
            }
        }, time, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from posting to the views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
