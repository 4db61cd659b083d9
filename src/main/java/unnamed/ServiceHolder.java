package unnamed;

public class ServiceHolder extends BaseComponent {
    public MultiRoleAdapter dataSource;

    /**
     * licenseResult is created per instance. The other fields stay null until assigned.
     */
    public final LicenseResult licenseResult = new LicenseResult();
    public Router router;
    public Presenter3 presenter;

}
