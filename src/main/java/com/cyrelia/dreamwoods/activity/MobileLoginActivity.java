/*
 * Phone-binding screen reached after a WeChat login whose account has no bound number. An
 * 11-character number unlocks the SMS request, and a successful SEND_SMS call starts
 * updateCountDown. That countdown ticks the shared time field down once a second on the UI thread
 * and blocks resending until time returns to 60. Submitting a 4-character code with the number
 * posts both, plus the WeChat token, to BIND_MOBILE. The returned token is saved and installed as
 * a header, and the user goes to GuideActivity or MainActivity.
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

public class MobileLoginActivity extends BaseActivity {
  /**
   * Seconds left in the countdown; 60 means idle, and the number watcher reads this to decide
   * whether sending is allowed.
   */
  int time=60;
  /**
   * The running countdown's timer, cancelled by a new countdown and when the screen goes.
   */
  Timer timer;
  Button btn_countdown;
    EditText et_mobile,et_valid;
   Button btn_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        et_mobile = findViewById(R.id.et_phone);
        et_valid = findViewById(R.id.et_valid);
        btn_countdown = findViewById(R.id.btn_countdown);
        // Starts disabled because the number field is empty.
        btn_countdown.setEnabled(false);
        String type=  getIntent().getStringExtra("type");
       // A stringified int from LoginActivity; only "0" leads to GuideActivity after binding.
       String isShowGuide = getIntent().getStringExtra("isShowGuide");
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled at 11 characters while no countdown runs, disabled again when the number
                // is shortened.
                btn_countdown.setEnabled(charSequence.length()==11&&time==60);
                // Reads both fields directly, so the submit button reflects the latest text
                // whichever field changed.
                btn_submit.setEnabled(et_valid.getText().length()==4&&et_mobile.getText().length()==11);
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
                btn_submit.setEnabled(et_valid.getText().length()==4&&et_mobile.getText().length()==11);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
          btn_countdown.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  JsonRequestBody body = new JsonRequestBody();
                  // Sends the number untrimmed, unlike the submit request below.
                  body.params("phoneNumber",et_mobile.getText().toString());
                  Kalle.post(Constants.SEND_SMS).body(body.getRequestBody()).perform(new SimpleCallback<WXLoginResult>() {
                      @Override
                      public void onResponse(SimpleResponse<WXLoginResult, String> response) {
                          if (response.isSucceed()) {
                              // The countdown starts only when the server accepts the request; a
                              // failure leaves the button enabled for another try.
                              updateCountDown();
                          }

                      }
                  });
              }
          });



          btn_submit = findViewById(R.id.btn_bind_phone);
        btn_submit.setEnabled(false);
          btn_submit.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  JsonRequestBody body = new JsonRequestBody();
                  body.params("phoneNumber",et_mobile.getText().toString().trim());
                  body.params("code",et_valid.getText().toString().trim());
                  body.params("token",getIntent().getStringExtra("wxtoken"));
                  Kalle.post(Constants.BIND_MOBILE).body(body.getRequestBody()).perform(new SimpleCallback<String>() {
                      @Override
                      public void onResponse(SimpleResponse<String, String> response) {
                          if (response.isSucceed()) {
                              String result =response.succeed();
                              // Stores the new token, swaps it into the default headers as a
                              // single value, then reruns KalleUtils.initKalle with this context.
                              SPUtils.put(Constants.TOKEN_SP, result);
                              Kalle.getConfig().getHeaders().remove(Constants.TOKEN_SP);
                              Kalle.getConfig().getHeaders().add(Constants.TOKEN_SP, result);
                              KalleUtils.initKalle(MobileLoginActivity.this);
                              if("0".equals(isShowGuide)){
                                  Intent intent = new Intent();
                                  intent.setClass(MobileLoginActivity.this, GuideActivity.class);
                                  startActivity(intent);
                              }else{
                                  Intent intent = new Intent(MobileLoginActivity.this, MainActivity.class);
                                  startActivity(intent);
                              }



                              finish();
                          }
                      }
                  });
              }
          });


    }

    public void updateCountDown(){
        // Cancelling any earlier timer keeps a single ticker decrementing time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Trace: from 60, the first tick shows "59s后重新获取". After 60 ticks time
                        // reaches 0, resets to 60, re-enables sending only for an 11-character
                        // number and stops the timer.
                        time--;
                        btn_countdown.setEnabled(false);
                        if(time<=0){
                            time=60;
                            btn_countdown.setEnabled(et_mobile.getText().toString().length()==11);
                            btn_countdown.setText("重新获取验证码");
                            timer.cancel();
                        }else{
                            btn_countdown.setEnabled(false);
                            btn_countdown.setText(time+"s后重新获取");
                        }
                    }
                });

            }
        },time,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
