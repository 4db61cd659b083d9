/*
 * Tree node of a given type with a start time and two child lists, leaf nodes and container nodes.
 * Lookups scan one list in insertion order and return the first child whose type matches, or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerNode extends TypedNode {
    public final long startTime;
    public final ArrayList leaves;
    public final ArrayList containers;

    public ContainerNode(int i, long j) {
        super((int) i, 1);
        this.startTime = j;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    @Override
    public final String toString() {
        // Produces the type name followed by " leaves: [...] containers: [...]", each list printed
        // through its elements' toString.
        StringBuilder sb = new StringBuilder(TypedNode.typeToString(this.type));
        sb.append(" leaves: ");
        sb.append(Arrays.toString(this.leaves.toArray()));
        sb.append(" containers: ");
        sb.append(Arrays.toString(this.containers.toArray()));
        return sb.toString();
    }

    /**
     * The first match wins when several children share a type. An element that is not a
     * ContainerNode fails the cast.
     */
    public final ContainerNode findContainer(int i) {
        ArrayList arrayList = this.containers;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ContainerNode containerNode = (ContainerNode) arrayList.get(i2);
            if (containerNode.type == i) {
                return containerNode;
            }
        }
        return null;
    }

    /**
     * Same first-match rule over leaves, returning null when no leaf has that type.
     */
    public final LeafNode findLeaf(int i) {
        ArrayList arrayList = this.leaves;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            LeafNode leafNode = (LeafNode) arrayList.get(i2);
            if (leafNode.type == i) {
                return leafNode;
            }
        }
        return null;
    }
}
