package app.pool;

/**
 * Tracks whether a pooled object is recycled: FactoryPools marks it in use on acquire and
 * recycled on release. (Glide's own StateVerifier keeps this setter package-private.)
 */
public abstract class StateVerifier {
    public abstract void setRecycled(boolean isRecycled);
}
