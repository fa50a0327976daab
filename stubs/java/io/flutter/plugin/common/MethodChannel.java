// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodChannel: only the reply interface.
package io.flutter.plugin.common;

/**
 * Channel between Flutter and the app. Only its reply interface is used here.
 */
public class MethodChannel {

    /**
     * The reply to one method call.
     */
    public interface Result {
        void success(Object result);
    }
}
