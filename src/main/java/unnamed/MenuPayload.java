/*
 * Holds a single untyped field, so readers cast menu to the type they expect.
 */
package unnamed;

/**
 * What a list row's tap hands on: the list's pick request (MenuBuilder: host activity, selection
 * listener, runnable run when done), set by the list that builds its rows.
 */
public class MenuPayload {
    public Object menu;
}
