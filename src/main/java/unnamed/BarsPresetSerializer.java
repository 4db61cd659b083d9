/*
 * Converts a BarsPreset to a tree object holding "bars" and a nested "preset", and reads one back.
 * The bar count is capped on the way in.
 */
package unnamed;

public class BarsPresetSerializer implements TreeDeserializer, TreeSerializer {
    /**
     * The kind argument is ignored, so every instance behaves the same.
     */
    public BarsPresetSerializer(int kind) {
        this();
    }

    private BarsPresetSerializer() {
    }

    @Override
    public final TreeObject serialize(Object obj, JsonContext jsonContext) {
        BarsPreset barsPreset = (BarsPreset) obj;
        if (barsPreset == null) {
            return null;
        }
        TreeObject treeObject = new TreeObject();
        treeObject.addNumber(barsPreset.bars, "bars");
        treeObject.add("preset", jsonContext.toTree(barsPreset.preset));
        return treeObject;
    }

    @Override
    public final Object deserialize(TreeElement treeElement, JsonContext jsonContext) {
        TreeObject treeObject = (TreeObject) treeElement;
        try {
            long bars = treeObject.getMember("bars").asLong();
            Preset preset = (Preset) jsonContext.fromTree((TreeObject) treeObject.members.get("preset"), Preset.class);
            // Values above one million are clamped, so 2500000 becomes 1000000 and the int cast
            // below cannot overflow. Negative values are not clamped.
            if (bars > 1000000) {
                bars = 1000000;
            }
            return new BarsPreset(preset, (int) bars);
        } catch (NullPointerException e) {
            throw new JsonFormatException("missing property on preset");
        }
    }
}
