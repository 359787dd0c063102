package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRef extends AtomicReference<Disposable> implements Disposable {

    @Override
    public final void dispose() {
        // Disposal is handed to DisposableRefs, which works on the reference held here.
        DisposableRefs.dispose(this);
    }
}
