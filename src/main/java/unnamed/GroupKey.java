/*
 * Immutable value key built from a non-empty id, two non-null Filters and two indices, at most one
 * of which is non-zero. Both equals and hashCode cover all five fields, so keys behave
 * consistently in hash-based collections.
 */
package unnamed;

import android.text.TextUtils;

public final class GroupKey {

    public final String id;
    public final Filter left;
    public final Filter right;
    public final int trackIndex;
    public final int groupIndex;

    public GroupKey(String id, Filter left, Filter right, int groupIndex, int trackIndex) {
        // At most one of the two indices may be non-zero.
        boolean valid = true;
        if (groupIndex != 0 && trackIndex != 0) {
            valid = false;
        }
        // For example, indices 0 and 2 pass, while 1 and 2 are rejected.
        Checks.checkArgument(valid);
        if (TextUtils.isEmpty(id)) {
            EventType.failEmptyArgument();
            throw null;
        }
        this.id = id;
        // Calling getClass() on a null filter throws NullPointerException, so a missing filter is
        // rejected before it is stored.
        left.getClass();
        this.left = left;
        right.getClass();
        this.right = right;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && GroupKey.class == obj.getClass()) {
            GroupKey groupKey = (GroupKey) obj;
            return this.groupIndex == groupKey.groupIndex && this.trackIndex == groupKey.trackIndex && this.id.equals(groupKey.id) && this.left.equals(groupKey.left) && this.right.equals(groupKey.right);
        }
        return false;
    }

    public final int hashCode() {
        // The indices are folded in first: groupIndex 0 with trackIndex 2 gives (527 * 31 + 2) *
        // 31 = 506509. Then the id is mixed in, and left and right follow with a further factor of
        // 31.
        return this.right.hashCode() + ((this.left.hashCode() + MessageFormat.hashWith((((this.groupIndex + 527) * 31) + this.trackIndex) * 31, 31, this.id)) * 31);
    }
}
