/*
 * Tags a statement either by kind number or by owning dao, never both. Each constructor sets one
 * and leaves the other as -1 or null.
 */
package unnamed;

/**
 * Marks one of the DAO's shared statements; kind numbers them (the DAO built with the DAO
 * itself is the id lookup). The statements run through the DAO's work classes.
 */
public class SharedStatement {
    public final int kind;
    public final Object dao;

    public SharedStatement(int kind) {
        this.kind = kind;
        this.dao = null;
    }

    public SharedStatement(Object dao) {
        this.kind = -1;
        this.dao = dao;
    }
}
