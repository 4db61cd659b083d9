package unnamed;

/**
 * A request bound to a player session: the session it runs against and the screen that owns it.
 */
public class SessionRequest {
    public Object session;
    public Object owner;

    // List-page role (export screen): the items of a live query, sorted; null until loaded.
    public java.util.ArrayList items;
    public java.util.Comparator order;
    public java.util.Comparator tieBreak;
    // Run each time new items arrive.
    public Runnable listener;

    public SessionRequest() {
    }

    public SessionRequest(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.LiveData data,
            java.util.Comparator order, java.util.Comparator tieBreak) {
        this.owner = owner;
        // The LiveData is kept in session, where SessionTask reads the latest value back.
        this.session = data;
        this.order = order;
        this.tieBreak = tieBreak;
        data.observe(owner, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                setItems(value);
            }
        });
    }

    public void setItems(Object value) {
        java.util.ArrayList list = value instanceof java.util.Collection
                ? new java.util.ArrayList((java.util.Collection) value) : new java.util.ArrayList();
        if (order != null) {
            final java.util.Comparator first = order;
            final java.util.Comparator second = tieBreak;
            java.util.Collections.sort(list, new java.util.Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    int c = first.compare(a, b);
                    // Example: order compares names and tieBreak compares ids. Two items both
                    // named "A" give c == 0, so their ids decide. With no tieBreak, equal items
                    // keep their relative order because Collections.sort is stable.
                    return c != 0 || second == null ? c : second.compare(a, b);
                }
            });
        }
        items = list;
        if (listener != null) {
            listener.run();
        }
    }

    public boolean isReady() {
        return items != null;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        // There is no bounds or null check here: call this only after isReady and with an index
        // below size().
        return items.get(index);
    }
}
