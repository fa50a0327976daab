// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodCall: a method name and its arguments.
package io.flutter.plugin.common;

/**
 * One call from the Flutter side: the method name and its arguments (often a Map).
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
