package h.g.b.d.a.h;

import java.util.concurrent.Executor;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public class o<T> {

    private final T result;

    public o(T result) {
        this.result = result;
    }

    public o<T> b(Executor executor, final c<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
