// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the XML pull parser helpers
// of the
// ads SDK's bundled media code (a = isEndTag, b = isStartTag, c = getAttributeValue); they answer
// as Media3's
// XmlPullParserUtil does.
package com.google.android.gms.internal.ads;

import androidx.media3.common.util.XmlPullParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class zzfv {
    public static boolean a(XmlPullParser parser, String name) throws XmlPullParserException {
        return XmlPullParserUtil.isEndTag(parser, name);
    }

    public static boolean b(XmlPullParser parser, String name) throws XmlPullParserException {
        return XmlPullParserUtil.isStartTag(parser, name);
    }

    public static String c(XmlPullParser parser, String name) {
        return XmlPullParserUtil.getAttributeValue(parser, name);
    }
}
