// Stand-in for the Kalle HTTP client: request callback, run on the main thread.
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the result of a request. The succeed and failed types are read from the type
 * arguments of the subclass (for example {@code new Callback<Bean, String>() {...}}).
 */
public abstract class Callback<S, F> {

    /** Type the succeed value is converted to. */
    public Type getSucceed() {
        return typeArgument(0);
    }

    /** Type the failed value is converted to. */
    public Type getFailed() {
        return typeArgument(1);
    }

    /** Called first, before the request is sent. */
    public void onStart() {
    }

    /** Called with the converted response. */
    public abstract void onResponse(SimpleResponse<S, F> response);

    /** Called when sending, reading or converting failed. */
    public void onException(Exception e) {
    }

    /** Called instead of onResponse/onException after a cancel. */
    public void onCancel() {
    }

    /** Called last. */
    public void onEnd() {
    }

    Type typeArgument(int index) {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }
}
