// Stand-in for the Kalle HTTP client: the already-read text of a response body.
package com.yanzhenjie.kalle;

import java.io.IOException;

public class ResponseBody {

    private final String mText;

    public ResponseBody(String text) {
        mText = text;
    }

    /** The body as text. */
    public String string() throws IOException {
        return mText;
    }
}
