package unnamed;

/**
 * A library category page; its header shows the category name and item count.
 */
public class CategoryFragment extends HeaderFragment {
}
