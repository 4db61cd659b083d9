/*
 * Plain mutable holders: a screen points to its Controller, which keeps the container ViewGroup
 * and a prepared flag; nothing here sets them.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * A screen that makes its views in a container: the controller it belongs to and whether it was
 * marked ready.
 */
public class ViewFactoryHost {
    public Controller controller;
    public boolean marked;

    public static class Controller {
        public ViewGroup container;
        public boolean prepared;
    }
}
