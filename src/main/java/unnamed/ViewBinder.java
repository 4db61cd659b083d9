package unnamed;

import android.view.View;

/**
 * One-method interface, so a lambda can supply the ShapeView-to-View binding.
 */
public interface ViewBinder {
    void bindView(ShapeView shapeView, View view);
}
