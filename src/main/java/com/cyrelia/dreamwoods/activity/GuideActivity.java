/*
 * A three-step guide the user taps through. onCreate picks a long or a regular image set from the
 * screen's height-to-width ratio and shows its first image. Each tap advances currentGuide to the
 * next image, and a tap past the last one opens MainActivity with extra "from" = "guide" and
 * finishes.
 */
package com.cyrelia.dreamwoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.util.DisplayUtils;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivGuide;
    public int currentGuide = 0;
    /**
     * This default is always replaced in onCreate by one of the two sets.
     */
    int[] resource = new int[] {R.mipmap.home_guide_long_1 , R.mipmap.home_guide_long_2 , R.mipmap.home_guide_long_3};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ivGuide = findViewById(R.id.iv_home_all);
        ivGuide.setOnClickListener(this);
        // When the height-to-width ratio is above 1.8, the long image set is used.
        if (DisplayUtils.getScreenH(this) / DisplayUtils.getScreenW(this) > 1.8) {
            resource = new int[] {R.mipmap.home_guide_long_1 ,R.mipmap.home_guide_long_2, R.mipmap.home_guide_long_3 };
            ivGuide.setImageResource(R.mipmap.home_guide_long_1);
        } else {
            resource = new int[] { R.mipmap.home_guide_1, R.mipmap.home_guide_2, R.mipmap.home_guide_3};
            ivGuide.setImageResource(R.mipmap.home_guide_1);
        }
        Log.d("xxxxxx:", DisplayUtils.getScreenH(this) + "___" + DisplayUtils.getScreenW(this));
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_all:
                currentGuide++;
                // With three images, taps one and two show images 2 and 3, and the third tap opens
                // MainActivity and closes the guide.
                if (currentGuide <= (resource.length - 1)) {
                    ivGuide.setImageResource(resource[currentGuide]);
                } else {
                    goToMainActivity();
                }
                break;
        }
    }

    /**
     * Taps after the third keep raising currentGuide and land here again; the isFinishing check
     * keeps them from starting MainActivity a second time.
     */
    private void goToMainActivity() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", "guide");
        startActivity(intent);
        finish();
    }

}
