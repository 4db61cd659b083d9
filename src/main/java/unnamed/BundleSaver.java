/*
 * Builds a Bundle snapshot for one of two owners, chosen by the type number given at construction.
 * Type 0 treats the owner as a PresetListUiState and stores its list state plus its expanded and
 * collapsed name collections. Any other type treats the owner as a MultiTypeHolder. Each flow's
 * current value and each provider's saved bundle are first written into the holder's values map
 * through putValue. Every entry of that map then becomes a key/value pair handed to bundleOf.
 */
package unnamed;

import android.os.Bundle;

import com.melvario.metronomepro.ui.PresetListUiState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BundleSaver implements StateBundleProvider {

    public final int type;
    public final Object owner;

    public BundleSaver(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final Bundle saveState() {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                final PresetListUiState presetListUiState = (PresetListUiState) obj;
                Bundle bundle = new Bundle();
                bundle.putParcelable("listState", presetListUiState.listState);
                // putStringArrayList accepts only an ArrayList, so each collection is copied into
                // a new one.
                bundle.putStringArrayList("expandedLibraryCategories", new ArrayList<>(presetListUiState.expandedLibraryCategories));
                bundle.putStringArrayList("collapsedCollectionSections", new ArrayList<>(presetListUiState.collapsedCollectionSections));
                return bundle;
            default:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) obj;
                // The loop walks a LinkedHashMap copy of flows, which keeps insertion order and
                // leaves the loop unaffected by later changes to the flows map.
                Iterator flowIterator = new LinkedHashMap((LinkedHashMap) multiTypeHolder.flows).entrySet().iterator();
                while (flowIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) flowIterator.next();
                    multiTypeHolder.putValue((String) entry.getKey(), ((kotlinx.coroutines.flow.MutableStateFlow) entry.getValue()).getValue());
                }
                // Providers are processed after flows, and each provider's saveState runs at this
                // moment, so nested bundles reflect state at save time.
                Iterator providerIterator = new LinkedHashMap((LinkedHashMap) multiTypeHolder.providers).entrySet().iterator();
                while (providerIterator.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) providerIterator.next();
                    multiTypeHolder.putValue((String) entry2.getKey(), ((StateBundleProvider) entry2.getValue()).saveState());
                }
                LinkedHashMap map = (LinkedHashMap) multiTypeHolder.values;
                kotlin.Pair[] pairs;
                // An empty values map gives an empty pairs array, and bundleOf then returns an
                // empty Bundle.
                if (map.isEmpty()) {
                    pairs = new kotlin.Pair[0];
                } else {
                    ArrayList list = new ArrayList(map.size());
                    Iterator valueIterator = map.entrySet().iterator();
                    while (valueIterator.hasNext()) {
                        Map.Entry entry3 = (Map.Entry) valueIterator.next();
                        String key = (String) entry3.getKey();
                        Object value = entry3.getValue();
                        list.add(new kotlin.Pair(key, value));
                    }
                    pairs = (kotlin.Pair[]) list.toArray(new kotlin.Pair[0]);
                }
                // Arrays.copyOf passes a same-length copy of the pairs as the vararg argument.
                return androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        }
    }
}
