/*
 * Singleton value of the member-less MarkerAnnotation. It keeps the annotation contract: equal to
 * any MarkerAnnotation, hash code 0 because there are no members, and text "@" plus the
 * annotation's class name and "()".
 */
package unnamed;

public final class DefaultAnnotationInstance implements MarkerAnnotation
{
    public static final DefaultAnnotationInstance INSTANCE;
    
    static {
        INSTANCE = new DefaultAnnotationInstance();
    }
    
    @Override
    public final Class annotationType() {
        return MarkerAnnotation.class;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof MarkerAnnotation;
    }
    
    @Override
    public final int hashCode() {
        return 0;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("@");
        sb.append(MarkerAnnotation.class.getName());
        sb.append("()");
        return sb.toString();
    }
}
