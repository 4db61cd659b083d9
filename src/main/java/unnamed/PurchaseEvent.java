/*
 * Wraps the PurchaseType of one completed purchase in an immutable event, read back through
 * getPurchase.
 */
package unnamed;

/**
 * Posted once for each purchase the store completes.
 */
public final class PurchaseEvent {
    public final PurchaseType type;

    public PurchaseEvent(PurchaseType type) {
        this.type = type;
    }

    /**
     * What was bought.
     */
    public PurchaseType getPurchase() {
        return type;
    }
}
