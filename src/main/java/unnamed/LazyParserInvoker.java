/*
 * Defers one of two Rn.a calls until invoke runs, holding the parser, the Rn instance and the
 * lists or references that call needs. The two constructors set kind to 0 or 1. invoke uses kind
 * to pick the overload and casts the stored values back to their real types. The values sit in
 * Serializable-typed fields so that both shapes can share the same slots.
 */
package unnamed;

import com.inmobi.media.Rn;

import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class LazyParserInvoker implements Supplier {
    public final ArrayList results;
    public final Rn host;
    public final Serializable second;
    public final Serializable first;
    public final XmlPullParser parser;
    public final int kind;

    /**
     * Kind 0 keeps the CountRef in second and the list in first, and invoke casts them back in
     * that pairing.
     */
    public LazyParserInvoker(XmlPullParser xmlPullParser, Rn rn, ArrayList results, CountRef countRef, ArrayList firstList) {
        this.kind = 0;
        this.parser = xmlPullParser;
        this.host = rn;
        this.results = results;
        this.second = countRef;
        this.first = firstList;
    }

    /**
     * Kind 1 keeps the two ValueRef objects in first and second, and invoke passes first before
     * second.
     */
    public LazyParserInvoker(XmlPullParser xmlPullParser, Rn rn, ValueRef firstRef, ValueRef secondRef, ArrayList results) {
        this.kind = 1;
        this.parser = xmlPullParser;
        this.host = rn;
        this.first = firstRef;
        this.second = secondRef;
        this.results = results;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ArrayList resultList = this.results;
        Serializable secondValue = this.second;
        Serializable firstValue = this.first;
        Rn rn = this.host;
        XmlPullParser xmlPullParser = this.parser;
        switch (i) {
            case 0:
                // The argument order differs between the two overloads: this one passes the
                // results list before the stored values, and kind 1 passes it last.
                return Rn.a(xmlPullParser, rn, resultList, (CountRef) secondValue, (ArrayList) firstValue);
            default:
                return Rn.a(xmlPullParser, rn, (ValueRef) firstValue, (ValueRef) secondValue, resultList);
        }
    }
}
