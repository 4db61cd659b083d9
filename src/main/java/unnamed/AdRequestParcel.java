/*
 * Holds the fields of an ad request and writes them into an Android Parcel as a safe-parcel
 * record, with the fields tagged 1 through 11 in declaration order. It can be built from a
 * ParcelBuilder, which fills only some fields, or from a constructor that takes every value. Any
 * code that reads this parcel has to use the same tag numbers and value types.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdRequestParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AdRequestParcel> CREATOR = new SafeParcelCreator(29);
   public final String clientId;
   public final String sessionId;
   public final String nonce;
   public final String adUnitId;
   public final boolean testMode;
   public final String contentUrl;
   public final boolean enableCookies;
   /**
    * Unlike the other fields, payload and version are not final, so they can be set after
    * construction; the builder constructor leaves them at null and 0.
    */
   public String payload;
   public int version;
   public final String extraInfo;
   public final String signature;

   /**
    * On this path nonce, extraInfo and signature are always null.
    */
   public AdRequestParcel(ParcelBuilder builder) {
      this.clientId = (String) builder.clientId;
      this.sessionId = (String) builder.sessionId;
      this.nonce = null;
      this.adUnitId = (String) builder.adUnitId;
      this.testMode = builder.testMode;
      this.contentUrl = (String) builder.contentUrl;
      this.enableCookies = builder.enableCookies;
      this.extraInfo = null;
      this.signature = null;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The int returned here is passed back in the closing call at the end, so those two calls
      // must surround every field write.
      int start = SafeParcelWriter.n(parcel, 20293);
      SafeParcelWriter.h(parcel, 1, this.clientId, false);
      SafeParcelWriter.h(parcel, 2, this.sessionId, false);
      SafeParcelWriter.h(parcel, 3, this.nonce, false);
      SafeParcelWriter.h(parcel, 4, this.adUnitId, false);
      // The booleans and version go into the parcel as plain ints, with true as 1 and false as 0.
      SafeParcelWriter.m(parcel, 5, 4);
      parcel.writeInt(this.testMode ? 1 : 0);
      SafeParcelWriter.h(parcel, 6, this.contentUrl, false);
      SafeParcelWriter.m(parcel, 7, 4);
      parcel.writeInt(this.enableCookies ? 1 : 0);
      SafeParcelWriter.h(parcel, 8, this.payload, false);
      int version = this.version;
      SafeParcelWriter.m(parcel, 9, 4);
      parcel.writeInt(version);
      SafeParcelWriter.h(parcel, 10, this.extraInfo, false);
      SafeParcelWriter.h(parcel, 11, this.signature, false);
      SafeParcelWriter.o(parcel, start);
   }

   public AdRequestParcel(String clientId, String sessionId, String nonce, String adUnitId, boolean testMode, String contentUrl, boolean enableCookies, String payload, int version, String extraInfo, String signature) {
      this.clientId = clientId;
      this.sessionId = sessionId;
      this.nonce = nonce;
      this.adUnitId = adUnitId;
      this.testMode = testMode;
      this.contentUrl = contentUrl;
      this.enableCookies = enableCookies;
      this.payload = payload;
      this.version = version;
      this.extraInfo = extraInfo;
      this.signature = signature;
   }
}
