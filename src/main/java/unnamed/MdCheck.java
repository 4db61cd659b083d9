/*
 * Defers a static call on the held Md until invoke runs and returns its result. Kind 0 calls Mk.a,
 * 1 calls o6.a, 2 calls yd.a, and any other value calls z3.a.
 */
package unnamed;

import com.inmobi.media.Md;
import com.inmobi.media.Mk;

public final class MdCheck implements Producer {
    public final int kind;
    public final Md md;

    public MdCheck(Md md, int i) {
        this.kind = i;
        this.md = md;
    }

    @Override
    public final Object invoke() {
        Md md = this.md;
        switch (this.kind) {
            case 0:
                return Mk.a(md);
            case 1:
                return com.inmobi.media.o6.a(md);
            case 2:
                return com.inmobi.media.yd.a(md);
            default:
                return com.inmobi.media.z3.a(md);
        }
    }
}
