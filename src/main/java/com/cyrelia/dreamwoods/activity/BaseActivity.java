package com.cyrelia.dreamwoods.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's native screens. It adds nothing to AppCompatActivity, whose onCreate
 * stays protected so subclasses may override it as protected or public.
 */
public class BaseActivity extends AppCompatActivity {
}
