/*
 * A test screen with two buttons, each opening a Flutter page through PageRouter by a fixed route
 * URL with no parameters, one for the mine page and one for the store page.
 */
package com.cyrelia.dreamwoods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.util.PageRouter;

public class CustomActivity extends AppCompatActivity {
    private Button profile, store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        profile = findViewById(R.id.profile);
        store = findViewById(R.id.store);
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null sends no parameters with the route.
                PageRouter.openPageByUrl(CustomActivity.this, "xy://flutter/mine", null);
            }
        });
        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openPageByUrl(CustomActivity.this, "xy://flutter/store", null);
            }
        });
    }
}
