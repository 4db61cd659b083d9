package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens. Everything the screens use comes from AppCompatActivity.
 */
public class ActivityContext extends AppCompatActivity {
}
