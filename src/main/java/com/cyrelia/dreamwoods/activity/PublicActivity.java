/*
 * Shows the user's gained amount and the shared community progress. The amount arrives as an
 * intent extra and is shown with a "g" suffix. initData then fires two independent requests: one
 * feeds the marquee with recent gains, and the other fills the total, the completion text and the
 * progress bar. Both Back and the gain button just close the screen.
 */
package com.cyrelia.dreamwoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sunfusheng.marqueeview.MarqueeView;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.PublicBean;
import com.cyrelia.dreamwoods.bean.PublicItemBean;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class  PublicActivity extends BaseActivity {

    TextView tv_gain_value,tv_process_text,total_amount;

    String amount="";
    ProgressBar pb_tree;
    MarqueeView marqueeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Read before setContentView and shown further down with a "g" suffix.
        amount =getIntent().getStringExtra("amount");

        setContentView(R.layout.activity_public);
        tv_gain_value = findViewById(R.id.tv_gain_value);
         tv_process_text = findViewById(R.id.tv_process);
        total_amount = findViewById(R.id.total_amoubt);
          tv_gain_value.setText(amount+"g");
        pb_tree = findViewById(R.id.pb_tree);
        marqueeView = findViewById(R.id.marqueeView);



        findViewById(R.id.tv_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url","http://testactivity.company.example/publicrule");
                intent.setClass(PublicActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_gain_fantasy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();

    }

    /***
     * 数据初始化
     */
    public void initData(){
        // Both requests post an empty JSON body and run independently, so either set of views may
        // fill first; a failed response leaves its views untouched.
        Kalle.post(Constants.PUBLIC_GAIN_LIST).body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<PublicItemBean>() {
            @Override
            public void onResponse(SimpleResponse<PublicItemBean, String> response) {

                if (response.isSucceed()) {
                    PublicItemBean result =response.succeed();
                    // Hands the list of recent gains straight to the marquee, which starts
                    // scrolling it.
                    marqueeView.startWithList(result.getRealTimeAccessFantasyValueList());

                }
            }
        });

        Kalle.post(Constants.PUBLIC_GAIN_INFO).body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<PublicBean>() {
            @Override
            public void onResponse(SimpleResponse<PublicBean, String> response) {
                if (response.isSucceed()) {
                    PublicBean result =response.succeed();
                    total_amount.setText(result.getToTalFantasyValue()+"g");
                    tv_process_text.setText("全民已完成"+result.getCompletionPercent());
                  // The percent text becomes a bare digit string: "12.34%" turns into "1234", and
                  // dividing by 100 gives a progress of 12.
                  String value = result.getCompletionPercent().replace("%","").replace(".","");
                    int process =Integer.parseInt(value)/100;
                    pb_tree.setProgress(process);


                }

            }
        });
    }



}
