// Stand-in for the wbmessagechannel Flutter plugin: the app's handler for calls from Flutter.
package com.xiyawl.wbmessagechannel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Receives each method call sent from Flutter together with its reply.
 */
public interface IMethodCallback {
    void onCall(MethodCall call, MethodChannel.Result result);
}
