/*
 * Turns an input into a TaskResult through zzhcy.a, with kind choosing how. Kind 0 builds a zzbc
 * over a JSON reader and attaches JSON text taken from source. Kinds 1 and 2 wrap a raw stream
 * together with source in a zzehq, and any other kind reads the whole stream as UTF-8 into
 * source's j field.
 */
package unnamed;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzham;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class ResponseConverter implements zzhcg {
    public final int kind;
    public final zzcbv source;

    public ResponseConverter(zzcbv source, int i) {
        this.kind = i;
        this.source = source;
    }


    @Override
    public final TaskResult zza(Object inputStream) throws IOException {
        switch (this.kind) {
            case 0:
                String str;
                zzehq zzehq = (zzehq) inputStream;
                // An InputStreamReader given no charset uses the platform default, which is UTF-8
                // on Android.
                zzbc localGenerator = new zzbc(new JsonReader(new InputStreamReader(zzehq.a)), zzehq.b);
                try {
                    str = zzay.zza().zzo(source.a).toString();
                } catch (JSONException unused) {
                    // If the JSON cannot be built, the text of an empty object is attached
                    // instead, and the conversion still goes ahead.
                    str = "{}";
                }
                localGenerator.zzb = str;
                return zzhcy.a(localGenerator);
            case 1:
                return zzhcy.a(new zzehq((InputStream) inputStream, this.source));
            case 2:
                return zzhcy.a(new zzehq((InputStream) inputStream, this.source));
            default:
                InputStream stream = (InputStream) inputStream;

                zzcbv request = this.source;
                // Writes into the shared source, so each call overwrites j on the same object; an
                // IOException from reading reaches the caller.
                request.j = new String(zzham.a(stream), StandardCharsets.UTF_8);
                return zzhcy.a(request);
        }
    }
}
