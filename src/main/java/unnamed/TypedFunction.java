/*
 * Database action whose kind decides what invoke does with the stored payload and the argument.
 * Most kinds pass the payload and argument to a static a method; kind 2 reads a stored long
 * preference and kind 3 runs an Action. Any throwable from a case, checked or not, leaves invoke
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.Ej;
import com.inmobi.media.Kb;
import com.inmobi.media.Mj;
import com.inmobi.media.Up;
import com.inmobi.media.X;

public final class TypedFunction implements DatabaseAction {
    public final int kind;
    public final Object payload;

    public TypedFunction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // unnamed.DatabaseAction
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            Object obj2 = this.payload;
            switch (i) {
                case 0:
                    return Ej.a((Ej) obj2, ((Boolean) obj).booleanValue());
                case 1:
                    return Kb.a((Kb) obj2, (com.inmobi.media.f3) obj);
                case 2:
                    // In this case the payload is the preference key and the argument is the
                    // Database.
                    String key = (String) obj2;
                    Database database = (Database) obj;
                    database.getClass();
                    SqlStatement statement = database.prepare("SELECT long_value FROM Preference where `key`=?");
                    try {
                        Long l = null;
                        // Returns null both when no row matches the key and when its long_value is
                        // NULL; only the first row is read.
                        statement.bindText(1, key);
                        if (statement.step() && !statement.isNull(0)) {
                            l = Long.valueOf(statement.getLong(0));
                        }
                        return l;
                    } finally {
                        // Closing in finally releases the statement even if binding or stepping
                        // throws.
                        statement.close();
                    }
                case 3:
                    Action action = (Action) obj2;
                    // The argument is only checked for null, which throws NullPointerException;
                    // the Action runs without it.
                    obj.getClass();
                    return action.invoke();
                case 4:
                    return Up.a((View) obj2, (Mj) obj);
                case 5:
                    return com.inmobi.media.hg.a((com.inmobi.media.hg) obj2, (Throwable) obj);
                case 6:
                    return com.inmobi.media.l1.a((com.inmobi.media.n1) obj2, (X) obj);
                case 7:
                    return com.inmobi.media.rm.a((com.inmobi.media.rm) obj2, (com.inmobi.media.f3) obj);
                case 8:
                    return com.inmobi.media.t2.a((com.inmobi.media.t2) obj2, (B6) obj);
                default:
                    return com.inmobi.media.xd.a((int[]) obj2, (com.inmobi.media.f3) obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught throwable unchanged, so checked exceptions pass
            // through without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
