/*
 * A value describing one dependency: the key of the interface it needs, a type code and an
 * injection code. Equality and hashing cover all three. toString turns the codes into words: type
 * 1 is required, 0 is optional and anything else is set. Injection 0 is direct, 1 is provider and
 * 2 is deferred.
 */
package unnamed;

public final class Dependency {
    public final int injection;
    public final InterfaceKey anInterface;
    public final int type;

    public Dependency(InterfaceKey interfaceKey, int type, int injection) {
        this.anInterface = interfaceKey;
        this.type = type;
        this.injection = injection;
    }

    /**
     * Shortcut for a required, directly injected dependency on the given class, meaning type 1 and
     * injection 0.
     */
    public static Dependency of(Class cls) {
        return new Dependency(1, 0, cls);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        return this.anInterface.equals(dependency.anInterface) && this.type == dependency.type && this.injection == dependency.injection;
    }

    public final int hashCode() {
        // Mixes the three fields with the multiplier 1000003, so dependencies that are equal under
        // equals hash equally.
        return ((((this.anInterface.hashCode() ^ 1000003) * 1000003) ^ this.type) * 1000003) ^ this.injection;
    }

    public final String toString() {
        String obj;
        int typeKind = this.type;
        String str = typeKind != 1 ? typeKind != 0 ? "set" : "optional" : "required";
        StringBuilder sb = new StringBuilder("Dependency{anInterface=");
        sb.append(this.anInterface);
        sb.append(", type=");
        sb.append(str);
        sb.append(", injection=");
        int injectionKind = this.injection;
        if (injectionKind != 0) {
            if (injectionKind != 1) {
                if (injectionKind != 2) {
                    // Any other injection code is logged, and no string is built.
                    Logger2.log(Texts.concat(injectionKind, "Unsupported injection: "));
                    return null;
                }
                obj = "deferred";
            } else {
                obj = "provider";
            }
        } else {
            obj = "direct";
        }
        return TextBuilders.closeWith(sb, obj, "}");
    }

    /**
     * Note the argument order here: type, then injection, then class, unlike the primary
     * constructor. The interface key is built from the class.
     */
    public Dependency(int type, int injection, Class cls) {
        this(InterfaceKey.of(cls), type, injection);
    }
}
