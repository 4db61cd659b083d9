package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handles method calls on a dynamic service proxy. Each call is dispatched through a per-method
 * handler that is created once and cached.
 */
public final class ProxyInvocationHandler implements InvocationHandler {

  public final p83 cache;
  public final Object[] emptyArgs;

  public ProxyInvocationHandler(p83 cache) {
    this.cache = cache;
    this.emptyArgs = new Object[0];
  }

  @Override
  public final Object invoke(Object proxy, Method method, Object[] args)
      throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    // Forward calls to java.lang.Object methods (such as toString() and equals()) to this object.
    if (Object.class == method.getDeclaringClass()) {
      // Runs against this handler rather than the proxy, so Object calls never reach the service
      // logic.
      return method.invoke(this, args);
    }
    if (args == null) {
      // Methods without parameters may arrive with null args, so an empty array is passed on
      // instead.
      args = emptyArgs;
    }
    // Default interface methods run their own implementation.
    lc2 platform = st2.b;
    if (platform.v(method)) {
      return platform.s(method, proxy, args);
    }

    yf3 serviceMethod;
    while (true) {
      // Each slot is empty, holds a lock object while a handler is being built, or holds the
      // finished yf3.
      Object cached = cache.a.get(method);
      if (cached instanceof yf3) {
        serviceMethod = (yf3) cached;
        break;
      }
      if (cached == null) {
        // Reserve the slot with a lock object while the handler is created.
        Object lock = new Object();
        // The lock is held before it is published, so threads that find it block until creation
        // ends.
        synchronized (lock) {
          cached = cache.a.putIfAbsent(method, lock);
          if (cached == null) {
            try {
              serviceMethod = yf3.a(cache, method);
            } catch (Throwable e) {
              // The slot is removed on failure, so waiting threads see null and try creating the
              // handler themselves.
              cache.a.remove(method);
              throw e;
            }
            // The lock object is replaced with the handler before the lock is released.
            cache.a.put(method, serviceMethod);
            break;
          }
        }
      }
      // Another thread is creating the handler; wait for it and retry if it failed.
      synchronized (cached) {
        Object created = cache.a.get(method);
        if (created == null) {
          // A null slot means the creating thread failed, so the loop starts over.
          continue;
        }
        serviceMethod = (yf3) created;
        break;
      }
    }

    ih1 httpMethod = (ih1) serviceMethod;
    return httpMethod.b(
        new co2(httpMethod.a, proxy, args, httpMethod.b, httpMethod.c), args);
  }
}
