// Stand-in for the Kalle HTTP client: a JSON text request body sent as UTF-8.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class JsonBody implements RequestBody {

    private final String mJson;

    public JsonBody(String json) {
        mJson = json;
    }

    @Override
    public String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public void writeTo(OutputStream writer) throws IOException {
        writer.write(mJson.getBytes(StandardCharsets.UTF_8));
    }
}
