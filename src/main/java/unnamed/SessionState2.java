/*
 * Groups a settings dialog, a session, a config and a listeners ObservableValue created per
 * instance.
 */
package unnamed;

public class SessionState2 extends StateBase {

    public SaveDialog settings;

    public final ObservableValue listeners = new ObservableValue();

    public Session session;

    public SessionConfig config;
}
