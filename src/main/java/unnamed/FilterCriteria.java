package unnamed;

/**
 * What a list source's filter matches entries against (MultiTypeHolder passes ItemMapper /
 * ItemFilter kinds here).
 */
public interface FilterCriteria {
    // Whether an entry is shown for the filter text (library group: EntityFilter).
    boolean matches(Object entry, String constraint);
}
