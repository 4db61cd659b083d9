/*
 * Holds the model that tempo changes are written to. The field is public and can be replaced.
 */
package unnamed;

/**
 * Controller of a tempo control; tempo changes from its picker go to its model.
 */
public class TempoController extends BaseController {
    public TempoModel tempoModel;

    public TempoController(TempoModel tempoModel) {
        this.tempoModel = tempoModel;
    }
}
