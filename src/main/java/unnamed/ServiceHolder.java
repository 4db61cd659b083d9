package unnamed;

/**
 * A ViewModel that holds the data source, router fragment, presenter LiveData and license
 * MediatorLiveData, so they outlive its UI across configuration changes.
 */
public class ServiceHolder extends androidx.lifecycle.ViewModel {
    public MultiRoleAdapter dataSource;

    public final androidx.lifecycle.MediatorLiveData licenseResult = new androidx.lifecycle.MediatorLiveData();
    public androidx.fragment.app.Fragment router;
    public androidx.lifecycle.LiveData presenter;

}
