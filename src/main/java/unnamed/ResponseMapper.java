/*
 * Maps a value to a zzggr result for its zzgnu owner, with kind choosing the branch. Kinds 0 and 1
 * ignore the input, log a code through owner.f and return zzgnu.a(13). Every other kind treats the
 * input as a zzgfg response and checks it in order: status, empty body, parse, two header flags,
 * then owner.g.a. The first failing check logs its own code and returns zzgnu.a with its own
 * number. Only a response that passes every check is built into a full result.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzavo;
import com.google.android.gms.internal.ads.zzbec;
import com.google.android.gms.internal.ads.zzbep;
import com.google.android.gms.internal.ads.zzgfd;
import com.google.android.gms.internal.ads.zzgfg;
import com.google.android.gms.internal.ads.zzggr;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgnu;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.ads.zziei;
import com.google.android.gms.internal.ads.zziew;
import com.google.android.gms.internal.ads.zzifg;
import com.google.android.gms.internal.ads.zzifu;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ResponseMapper implements zzgub {
    /**
     * Kinds 0 and 1 differ only in the code they log. Any other value takes the response branch.
     */
    public final int kind;
    public final zzgnu owner;

    public ResponseMapper(zzgnu owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        zzgnu owner = this.owner;
        switch (kind) {
            case 0:
                owner.f.b(20007);
                return zzgnu.a(13);
            case 1:
                owner.f.b(20008);
                return zzgnu.a(13);
            default: {
                zzgfg response = (zzgfg) value;
                zzgrh logger = owner.f;
                zzggr result;
                // A status other than 200 stops here with code 20003 and zzgnu.a(7), and the body
                // is never read.
                if (response.zza() != 200) {
                    logger.c(20003, new String(zzavo.a(), StandardCharsets.UTF_8));
                    result = zzgnu.a(7);
                } else {
                    // Any Throwable from reading, parsing or building is logged as 20005 and
                    // becomes zzgnu.a(6), so this branch returns a result instead of throwing.
                    try {
                        String body = response.zzb();
                        // Both null and "" count as empty: code 20004 and zzgnu.a(8).
                        if (TextUtils.isEmpty(body)) {
                            logger.b(20004);
                            result = zzgnu.a(8);
                        } else {
                            zzbec parsed = zzbec.F(zzgfd.a(body, true), zziew.a());
                            // Both header flags must hold. Failing either is reported the same way
                            // as an empty body.
                            if (parsed.D().F() && parsed.D().D()) {
                                // A parsed response that owner.g.a rejects gives code 20006 and
                                // zzgnu.a(12).
                                if (!owner.g.a(parsed)) {
                                    logger.b(20006);
                                    result = zzgnu.a(12);
                                } else {
                                    // The inner message holds the parsed header and entry list.
                                    // The outer one wraps it with the parsed payload and the value
                                    // 2. Each write on a builder's b is preceded by p() on that
                                    // builder.
                                    zzifg outerBuilder = zzggr.G();
                                    zzifg innerBuilder = zzggt.I();
                                    zzbep header = parsed.D().E();
                                    innerBuilder.p();
                                    ((zzggt) innerBuilder.b).L(header);
                                    List entries = parsed.E();
                                    innerBuilder.p();
                                    ((zzggt) innerBuilder.b).N((zzifu) entries);
                                    zzggt inner = (zzggt) innerBuilder.r();
                                    outerBuilder.p();
                                    ((zzggr) outerBuilder.b).H(inner);
                                    zziei payload = parsed.D().G();
                                    outerBuilder.p();
                                    ((zzggr) outerBuilder.b).I(payload);
                                    outerBuilder.p();
                                    ((zzggr) outerBuilder.b).L(2);
                                    result = (zzggr) outerBuilder.r();
                                }
                            } else {
                                logger.b(20004);
                                result = zzgnu.a(8);
                            }
                        }
                    } catch (Throwable e) {
                        logger.d(20005, e);
                        result = zzgnu.a(6);
                    }
                }
                return result;
            }
        }
    }
}
