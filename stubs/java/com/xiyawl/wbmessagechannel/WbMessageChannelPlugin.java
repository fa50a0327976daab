// Stand-in for the wbmessagechannel Flutter plugin: hands calls from Flutter to the app's callback.
package com.xiyawl.wbmessagechannel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Delivers method calls from the Flutter side to the last registered callback.
 */
public class WbMessageChannelPlugin {
    private static IMethodCallback callback;

    /**
     * Registers the handler; a later registration replaces an earlier one.
     */
    public static void setOnMethodCallBack(IMethodCallback methodCallback) {
        callback = methodCallback;
    }

    /**
     * Called for each message from Flutter. Does nothing when no handler is registered.
     */
    public static void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (callback != null) {
            callback.onCall(call, result);
        }
    }
}
