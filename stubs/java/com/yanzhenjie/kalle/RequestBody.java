// Stand-in for the Kalle HTTP client: a request body with its content type.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    /** Value of the Content-Type header. */
    String contentType();

    /** Writes the body bytes. */
    void writeTo(OutputStream writer) throws IOException;
}
