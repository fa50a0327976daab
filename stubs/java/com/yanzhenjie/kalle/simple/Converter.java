// Stand-in for the Kalle HTTP client: turns a raw response into a typed SimpleResponse.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Response;

import java.lang.reflect.Type;

public interface Converter {

    /**
     * @param succeed type of the callback's succeed value.
     * @param failed  type of the callback's failed value.
     */
    <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response) throws Exception;
}
