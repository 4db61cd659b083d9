package unnamed;

/**
 * Holds a single value behind a property delegate. Subclasses can veto a change in beforeChange
 * and must react to it in afterChange.
 */
public abstract class ObservableValueProperty implements PropertyDelegate {
    private Object value;

    public boolean beforeChange(PropertyMeta property, Object oldValue, Object newValue) {
        property.getClass();
        return true;
    }

    public abstract void afterChange(PropertyMeta property, Object oldValue, Object newValue);

    /**
     * If beforeChange returns false, the old value stays and afterChange is not called. Both hooks
     * receive the old and new values.
     */
    public void setValue(Object obj, PropertyMeta propertyMeta, Object obj2) {
        // A null property throws a NullPointerException here, before any hook runs.
        propertyMeta.getClass();
        Object oldValue = this.value;
        if (beforeChange(propertyMeta, oldValue, obj2)) {
            this.value = obj2;
            afterChange(propertyMeta, oldValue, obj2);
        }
    }

    @Override
    public Object getValue(Object obj, PropertyMeta propertyMeta) {
        propertyMeta.getClass();
        return value;
    }

    public ObservableValueProperty(Object obj) {
        this.value = obj;
    }

    @Override
    public String toString() {
        return "ObservableProperty(value=" + value + ")";
    }
}
