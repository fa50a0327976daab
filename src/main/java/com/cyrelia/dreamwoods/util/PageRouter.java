package com.cyrelia.dreamwoods.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens pages by URL. Only Flutter pages ("xy://flutter/...") are known.
 */
public class PageRouter {

    public static final String FLUTTER_PAGE_PREFIX = "xy://flutter/";

    /**
     * Opens the Flutter page for url with params (null means none). Returns false for any url
     * that is not a Flutter page.
     */
    @SuppressWarnings("unchecked")
    public static boolean openPageByUrl(Context context, String url, Map params) {
        if (!url.startsWith(FLUTTER_PAGE_PREFIX)) {
            return false;
        }
        Intent intent = BoostFlutterActivity.withNewEngine().url(url)
                .params(params == null ? new HashMap() : params).build(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
