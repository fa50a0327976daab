// Stand-in for the Kalle HTTP client: callback whose failed value is a String message.
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.Type;

/**
 * A Callback with a String failed value; the succeed type is the single type argument.
 */
public abstract class SimpleCallback<V> extends Callback<V, String> {

    @Override
    public Type getFailed() {
        return String.class;
    }
}
