/*
 * Login screen that gates WeChat sign-in behind an agreement checkbox and then routes the user on
 * by the login result. onCreate looks up the views and calls getAuthStatus to fetch the auth
 * channel status. It also starts the pulsing checkbox animation and shows an agreement dialog that
 * can't be dismissed until the stored AGREEMENT flag equals "1". The checkbox listener keeps
 * isCheck and the button styling in step, and the WeChat button reads isCheck before calling
 * WXLogin. A successful login either stores the token or hands the WeChat token to
 * MobileLoginActivity for phone binding, and this screen then finishes.
 */
package com.cyrelia.dreamwoods.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrelia.baselibrary.bean.AuthBean;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.dialog.limitsDialog;
import com.cyrelia.thirdpartylibrary.bean.WXLoginResult;
import com.cyrelia.thirdpartylibrary.wx.WXLogin;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class LoginActivity extends BaseActivity {

    LinearLayout btn_wechat_login;
    /**
     * Mirrors the checkbox state and starts false, so WeChat login clicks are ignored until the
     * user ticks the box.
     */
    Boolean isCheck=false;
    TextView tv_phone_login;
    CheckBox checkBox;
    ScaleAnimation animation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_login);
        // Launch extra passed on unchanged to MobileLoginActivity when the WeChat account still
        // needs a phone number.
        String type = getIntent().getStringExtra("type");
         checkBox = findViewById(R.id.ck_login);
         tv_phone_login = findViewById(R.id.tv_phone_login);
        btn_wechat_login = findViewById(R.id.btn_wx_login);
        // The request is asynchronous and its callback touches tv_phone_login, so the views are
        // looked up before it is made.
        getAuthStatus();
        waveCheckBox();
        // Only a stored "1" counts as agreed; any other stored value shows the dialog below.
        boolean agreement =SPUtils.get(Constants.AGREEMENT,"").equals("1");

        if(!agreement){
            limitsDialog dialog =new limitsDialog(LoginActivity.this);
            dialog.show();
            // Together with the key listener, neither an outside touch nor a Back press closes the
            // dialog: Back events with repeat count 0 are consumed, and every other key event,
            // including repeated Back, goes to default handling.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                        return true;
                    }
                    return false;
                }
            });
        }

        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url","https://page.company.example/mhsl/mhsl-useragreement.html");
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_provicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url","https://page.company.example/mhsl/mhsl-privacy.html");
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
        // The whole row toggles the box, which fires the change listener below just as tapping the
        // box itself does.
        findViewById(R.id.ll_ck_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck = b;
                // Only the look changes here; the disabled state of the WeChat button is enforced
                // by the isCheck test in its click handler.
                btn_wechat_login.setBackgroundResource(b?R.drawable.btn_login:R.drawable.btn_login_disable);
                tv_phone_login.setTextColor(getResources().getColor(b?R.color.text_link:R.color.disable_gray));
            }
        });

       btn_wechat_login.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(!isCheck){
                   return ;
               }
               WXLogin.doLogin(LoginActivity.this, new WXLogin.onLoginCallBack() {
                   @Override
                   public void onSuccess(WXLoginResult result) {
                       // Bound account: the token is installed for later requests. Removing the
                       // header first keeps a single token header instead of adding a second
                       // value.
                       if(result.getIsBoundPhone()==1){
                           Kalle.getConfig().getHeaders().remove(Constants.TOKEN_SP);
                           Kalle.getConfig().getHeaders().add(Constants.TOKEN_SP, result.getToken());
                           SPUtils.put(Constants.TOKEN_SP, result.getToken());
                           // A flag of 1 goes straight to MainActivity; any other value opens
                           // GuideActivity first.
                           if(1==result.getIsNewbieGuide()){
                               Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                               startActivity(intent);
                           }else{
                               Intent intent = new Intent();
                               intent.setClass(LoginActivity.this, GuideActivity.class);
                               startActivity(intent);
                           }

                       }else{
                           // Unbound account: the WeChat token travels as "wxtoken" and the guide
                           // flag as its decimal string, so 0 arrives as "0", the value
                           // MobileLoginActivity checks to pick GuideActivity.
                           Intent intent = new Intent(LoginActivity.this, MobileLoginActivity.class);
                           intent.putExtra("wxtoken",result.getToken());
                           intent.putExtra("isShowGuide",result.getIsNewbieGuide()+"");
                           intent.putExtra("type",type);
                           startActivity(intent);
                       }
                       // Reached in both branches, so the login screen leaves the back stack once
                       // the next screen starts; on error it stays open for a retry.
                       finish();
                   }

                   @Override
                   public void onError() {
                       ToastUtil.toast("登录失败");
                   }
               });
           }
       });


    }

    public void waveCheckBox() {
        // Scales from 1x to 1.5x about the view's centre. With REVERSE and 1000 repeats, each 1000
        // ms leg grows and then shrinks, and setFillAfter holds the last frame when the animation
        // ends.
        animation = new ScaleAnimation(1,1.5f,1,1.5f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setFillAfter(true);
        animation.setRepeatCount(1000);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);

        checkBox.startAnimation(animation);

    }

    public void getAuthStatus() {

          // Posts an empty JSON body. A channel switch status of 0 shows the phone-login link,
          // which opens AuthMobileLoginActivity, and any other status hides it; a failed response
          // leaves the layout's visibility as it is.
          Kalle.post(Constants.GAIN_AUTH_STATUS).body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<AuthBean>() {
                    @Override
                    public void onResponse(SimpleResponse<AuthBean, String> response) {
                        if (response.isSucceed()) {
                            AuthBean result =response.succeed();
                              if(result.getChannelSwitchStatus()==0){
                                  if(tv_phone_login!=null){
                                      tv_phone_login.setVisibility(View.VISIBLE);
                                      tv_phone_login.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              Intent intent = new Intent();
                                              intent.setClass(LoginActivity.this, AuthMobileLoginActivity.class);
                                              startActivity(intent);
                                          }
                                      });
                                  }

                              }else{
                                  tv_phone_login.setVisibility(View.GONE);
                              }
                        }
                    }
                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String from = intent.getStringExtra("code");
    }
}
