/*
 * Builder that carries a parent component and a module along with a timestamp and a name. c and b
 * set those two values and return the same instance for chaining. a passes both values to zzioe.b
 * with their expected classes, then copies everything into a new RequestBuilder.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzebt;
import com.google.android.gms.internal.ads.zzebu;
import com.google.android.gms.internal.ads.zzioe;

public final class RequestBuilder implements zzebt, zzebu {
    public final ComponentModule module;
    public String name;
    public final ParentComponent component;
    public Long timestamp;

    public RequestBuilder(ParentComponent component, ComponentModule module, Long timestamp, String name) {
        this.component = component;
        this.module = module;
        this.timestamp = timestamp;
        this.name = name;
    }

    public RequestBuilder c(long timestamp) {
        this.timestamp = Long.valueOf(timestamp);
        return this;
    }

    public RequestBuilder b(String name) {
        // Calling getClass on a null name throws NullPointerException, so a null name is rejected
        // before it is assigned.
        name.getClass();
        this.name = name;
        return this;
    }

    public RequestBuilder a() {
        zzioe.b(this.timestamp, Long.class);
        zzioe.b(this.name, String.class);
        // The result is a separate object, so later calls to c or b on this builder do not change
        // it.
        return new RequestBuilder(this.component, this.module, this.timestamp, this.name);
    }

    /**
     * Leaves timestamp and name null until c and b are called.
     */
    public RequestBuilder(ParentComponent component, ComponentModule module) {
        this.component = component;
        this.module = module;
    }
}
