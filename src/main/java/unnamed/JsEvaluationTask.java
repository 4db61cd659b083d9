/*
 * Runs the stored script through the owner's bridge, cast to TaggingLibraryJsInterface, by calling
 * evaluateJavascript on its b field.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;

/**
 *  Runnable that evaluates JavaScript in the WebView of the tagging library's JavaScript interface.
 */
public final class JsEvaluationTask implements Runnable {

    public final ScriptOwner owner;
    public final String script;
    public final int mode;

    public JsEvaluationTask(ScriptOwner owner, String script, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.script = script;
    }

    @Override
    public final void run() {
        // Mode 0 and every other value make the same call, and the null callback means the
        // script's result is discarded.
        switch (mode) {
            case 0:
                ((TaggingLibraryJsInterface) owner.bridge).b.evaluateJavascript(script, null);
                break;
            default:
                ((TaggingLibraryJsInterface) owner.bridge).b.evaluateJavascript(script, null);
        }
    }

}
