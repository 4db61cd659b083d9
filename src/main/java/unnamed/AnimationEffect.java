/*
 * Wraps the operation in a nested Info built by the constructor, so code holding the effect
 * reaches the operation through info.
 */
package unnamed;

/**
 * A running animation effect of a fragment transition, with the operation it belongs to.
 */
public class AnimationEffect {
    public final Info info;

    public AnimationEffect(Object operation) {
        this.info = new Info(operation);
    }

    public static class Info {
        public final Object operation;

        public Info(Object operation) {
            this.operation = operation;
        }
    }
}
