/*
 * Builds object pools on top of androidx Pools whose acquire falls back to a Factory when the
 * backing pool is empty. Released objects pass through a Resetter before returning to the pool,
 * and Poolable objects get their state verifier flagged recycled on release and not recycled on
 * acquire. List pools clear each list on release.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools;

public final class FactoryPools {
  private static final int DEFAULT_POOL_SIZE = 20;
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {

    }
  };


  public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
    // SynchronizedPool guards acquire and release with a lock, so one pool can be shared across
    // threads.
    return wrapPool(new Pools.SynchronizedPool<T>(size), factory);
  }


  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    return createListPool(DEFAULT_POOL_SIZE);
  }

  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    return wrapPool(new Pools.SynchronizedPool<List<T>>(size),
            new Factory<List<T>>() {
              @Override
              public List<T> create() {
                return new ArrayList<T>();
              }
            },
            new Resetter<List<T>>() {
              @Override
              public void reset(List<T> object) {
                object.clear();
              }
            });
  }


  public static <T extends Poolable> Pools.Pool<T> wrapPool(Pools.Pool<T> pool,
                                                     Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
  }


  public static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool,
                                    Factory<T> factory,
                                    Resetter<T> resetter) {
    return new ManagedPool<T>(pool, factory, resetter);
  }

  /**
   * One shared resetter serves every T because reset ignores its argument.
   */
  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> noOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  public static final class ManagedPool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ManagedPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          String message = "Created new " + result.getClass();
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true);
      }
      // The instance is flagged and reset even when the backing pool is full and returns false, in
      // which case the pool does not keep it; releasing an object already in the pool makes
      // androidx throw IllegalStateException.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  public interface Resetter<T> {

    public void reset(T object);
  }

  public interface Factory<T> {
    public T create();
  }

  public interface Poolable {
    public StateVerifier getStateVerifier();
  }
}
