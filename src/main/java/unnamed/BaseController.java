/*
 * Only holds view; subclasses set and clear it.
 */
package unnamed;

/**
 * Base of the screen controllers: the view it currently drives, null while detached.
 */
public class BaseController {
    public Object view;
}
