// Stand-in for the Kalle HTTP client: handle to cancel a performed request.
package com.yanzhenjie.kalle;

public interface Canceller {

    void cancel();

    boolean isCancelled();
}
