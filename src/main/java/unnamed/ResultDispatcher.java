/*
 * Turns each value into an Outcome and emits it to the sink: Present holding the gate's value when
 * the gate matches, Absent otherwise.
 */
package unnamed;

public final class ResultDispatcher {
    public final Gate gate;
    public final Sink sink;

    public ResultDispatcher(Gate gate, Sink sink) {
        this.gate = gate;
        this.sink = sink;
    }

    public final void dispatch(Object data) {
        Outcome result = gate.matches(data) ?
                new Present(gate.value()) : Absent.INSTANCE;
        ((SinkImpl) sink).emit(result);
    }
}
