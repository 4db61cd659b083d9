/*
 * Holds a billing response code and a debug message and formats them for display. newBuilder
 * returns a builder preset with result code 0 and an empty debug message.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;

public final class BillingResult {
    public BillingResult() {}

    public int responseCode;
    public int resultCode;
    public String debugMessage;


    public static BillingResultBuilder newBuilder() {
        BillingResultBuilder builder = new BillingResultBuilder();
        builder.resultCode = 0;
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        int responseCode = this.responseCode;
        int ignored = zzc.a;
        // A code that is missing from the name map prints as RESPONSE_CODE_UNSPECIFIED instead of
        // failing.
        CodeMap names = ResponseCodeName.byCode;
        Integer code = responseCode;
        return Strings.concat("Response Code: ",
                (!names.containsKey(code) ? ResponseCodeName.RESPONSE_CODE_UNSPECIFIED : (ResponseCodeName) names.get(code)).toString(),
                ", Debug Message: ", this.debugMessage);
    }
}
