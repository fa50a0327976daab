// Stand-in for the Kalle HTTP client: config with the common headers and the response converter.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;

/**
 * Headers sent with every request and the converter that turns a response into a SimpleResponse.
 */
public final class KalleConfig {

    /** Used when no converter is installed: the body text is the succeed value. */
    private static final Converter DEFAULT_CONVERTER = new Converter() {
        @Override
        @SuppressWarnings("unchecked")
        public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response) throws Exception {
            return SimpleResponse.<S, F>newBuilder()
                    .code(response.code())
                    .succeed((S) response.body().string())
                    .build();
        }
    };

    private final Headers mHeaders;
    private final Converter mConverter;

    private KalleConfig(Builder builder) {
        mHeaders = builder.mHeaders;
        mConverter = builder.mConverter != null ? builder.mConverter : DEFAULT_CONVERTER;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The live header set; changes apply to requests performed afterwards. */
    public Headers getHeaders() {
        return mHeaders;
    }

    public Converter getConverter() {
        return mConverter;
    }

    public static final class Builder {

        private final Headers mHeaders = new Headers();
        private Converter mConverter;

        private Builder() {
        }

        public Builder addHeader(String key, String value) {
            mHeaders.add(key, value);
            return this;
        }

        public Builder converter(Converter converter) {
            mConverter = converter;
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
