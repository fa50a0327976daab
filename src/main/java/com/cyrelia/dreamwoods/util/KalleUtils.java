package com.cyrelia.dreamwoods.util;

import android.content.Context;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Sets up Kalle: the stored token header and the converter for the server's
 * {"code","msg","data"} replies. Called again after login to pick up the new token.
 */
public class KalleUtils {

    /** Whole numbers inside untyped maps/objects become Integer (Long when too big), else Double. */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(KalleUtils::readNumber)
            .create();

    public static void initKalle(Context context) {
        KalleConfig.Builder builder = KalleConfig.newBuilder().converter(new JsonConverter());
        String token = (String) SPUtils.get(Constants.TOKEN_SP, "");
        if (!"".equals(token)) {
            builder.addHeader(Constants.TOKEN_SP, token);
        }
        Kalle.setConfig(builder.build());
    }

    private static Number readNumber(JsonReader in) throws IOException {
        String text = in.nextString();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e2) {
                return Double.parseDouble(text);
            }
        }
    }

    /**
     * code 200: succeed = data in the callback's succeed type (a String type gets a JSON string's
     * value, or the JSON text of anything else); other codes: failed = msg.
     */
    private static class JsonConverter implements Converter {
        @Override
        @SuppressWarnings("unchecked")
        public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response) throws Exception {
            JsonObject root = JsonParser.parseString(response.body().string()).getAsJsonObject();
            SimpleResponse.Builder<S, F> builder = SimpleResponse.<S, F>newBuilder().code(response.code());
            if (root.get("code").getAsInt() == 200) {
                JsonElement data = root.get("data");
                if (data == null || data.isJsonNull()) {
                    return builder.build();
                }
                if (succeed == String.class) {
                    boolean isString = data.isJsonPrimitive() && data.getAsJsonPrimitive().isString();
                    builder.succeed((S) (isString ? data.getAsString() : data.toString()));
                } else {
                    builder.succeed((S) GSON.fromJson(data, succeed));
                }
            } else {
                JsonElement msg = root.get("msg");
                builder.failed((F) (msg == null || msg.isJsonNull() ? "" : msg.getAsString()));
            }
            return builder.build();
        }
    }
}
