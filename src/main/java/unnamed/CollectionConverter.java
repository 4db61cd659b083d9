/*
 * Converts between a parsed JSON-like object tree and CollectionData in both directions: a reads a
 * collection name, an optional uuid and a list of typed items, and b writes the same keys back.
 * Item types are the strings preset, song and library, mapped to PresetSongKey values on read and
 * chosen from the enum ordinal on write.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CollectionConverter implements os1, xs1 {

    /**
     * The int argument is ignored; it only selects this public overload, which delegates to the
     * private no-arg constructor.
     */
    public CollectionConverter(int i) {
        this();
    }

    @Override
    public final Object a(ps1 json, c72 context) {
        ts1 jsonObject = (ts1) json;
        try {
            ItemRef ref = new ItemRef(jsonObject.q("collection_name").j());
            // uuid is optional here, while collection_name and collection_items are read
            // unconditionally.
            if (jsonObject.a.containsKey("uuid")) {
                String uuid = jsonObject.q("uuid").j();
                MiscUtils3.requireValidUuid(uuid);
                ref.uuid = uuid;
            }

            ArrayList<PresetSongKey> items = new ArrayList<>();
            ArrayList<ps1> jsonItems = jsonObject.p("collection_items").a;
            for (ps1 jsonItem : jsonItems) {
                ts1 jsonItemObject = jsonItem.h();
                String type = jsonItemObject.q("type").j();
                String uuid = jsonItemObject.q("uuid").j();
                MiscUtils3.requireValidUuid(uuid);
                // Entries whose type is none of the three strings are dropped without error, so an
                // unknown type yields a shorter list; their uuid is still validated first.
                if ("preset".equals(type)) {
                    items.add(PresetSongKey.ofPreset(uuid));
                } else if ("song".equals(type)) {
                    items.add(PresetSongKey.ofSong(uuid));
                } else if ("library".equals(type)) {
                    items.add(new PresetSongKey(CollectionItemType.LIBRARY, uuid));
                }
            }

            return new CollectionData(ref, items);
        } catch (NullPointerException e) {
            throw new us1("missing property on collection");
        }
    }

    @Override
    public final ts1 b(Object obj, c72 context) {
        CollectionData src = (CollectionData) obj;
        if (src == null) {
            return null;
        }

        ItemRef ref = src.info;
        ts1 collectionJson = new ts1();
        String uuid = ref.uuid;
        if (uuid != null) {
            collectionJson.n("uuid", uuid);
        }
        collectionJson.n("collection_name", ref.name);
        js1 jsonItems = new js1();
        List<PresetSongKey> trackingInfos = (List<PresetSongKey>) src.items;
        for (PresetSongKey trackingInfo : trackingInfos) {
            ts1 item = new ts1();
            String type;
            // Relies on the declaration order of CollectionItemType: ordinal 1 is written as song,
            // 2 as library, and every other ordinal, including 0, as preset, so reordering the
            // enum changes the output.
            switch (trackingInfo.type.ordinal()) {
                case 1:
                    type = "song";
                    break;
                case 2:
                    type = "library";
                    break;
                default:
                    type = "preset";
                    break;
            }
            item.n("type", type);
            item.n("uuid", trackingInfo.value);
            jsonItems.k(item);
        }
        collectionJson.k("collection_items", jsonItems);
        return collectionJson;
    }

    private CollectionConverter() {
    }
}
