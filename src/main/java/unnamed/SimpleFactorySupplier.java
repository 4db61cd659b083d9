/*
 * Supplies a media source factory by reflectively calling the public no-argument constructor of
 * the class it was given.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

/**
 * Kind 0: a media source factory whose class takes no arguments (the RTSP factory in
 * MultiTypeHolder.createMediaSourceFactory), made on first use.
 */
public final class SimpleFactorySupplier implements Supplier {
    public final Class factoryClass;
    public final int kind;

    public SimpleFactorySupplier(Class factoryClass, int kind) {
        this.factoryClass = factoryClass;
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            // A new instance is made on every call. A missing public constructor, a constructor
            // that throws, or a class that is not a MediaSource.Factory surfaces as
            // IllegalStateException.
            return (MediaSource.Factory) factoryClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
