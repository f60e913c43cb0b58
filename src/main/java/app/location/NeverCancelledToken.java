/*
 * Supplies a CancellationToken whose state never changes, for calls that require a token but are
 * never cancelled.
 */
package app.location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

/**
 * Cancellation token that is never cancelled, used as one shared instance per request.
 */
public final class NeverCancelledToken extends CancellationToken {

    @Override
    public boolean isCancellationRequested() {
        return false;
    }

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        // Cancellation never happens, so the listener is not stored and the same token is
        // returned.
        return this;
    }
}
