package unnamed;

/**
 * What a list source's filter matches entries against (MultiTypeHolder passes ItemMapper /
 * ItemFilter kinds here).
 */
public interface FilterCriteria {
}
