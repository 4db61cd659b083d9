package unnamed;

/**
 * Converts exercise settings to and from JSON. Serialize writes every field, and deserialize
 * tolerates missing sections and keys.
 */
public class ExerciseSettingsSerializer implements JsonDeserializer, JsonSerializer {
    /**
     * The int argument is ignored.
     */
    public ExerciseSettingsSerializer(int i) {
        this();
    }

    @Override
    public final Object deserialize(JsonTreeElement element, JsonContext context) {
        JsonObjectNode root = (JsonObjectNode) element;
        // Absent sections and keys keep the LoadRequest defaults. A NullPointerException while
        // reading is rethrown as JsonFormatException.
        try {
            LoadRequest loadRequest = new LoadRequest();
            if (root.members.containsKey("title")) {
                loadRequest.d = root.getPrimitive("title").asString();
            }
            if (root.members.containsKey("barMuteSettings")) {
                JsonObjectNode barMuteSettings = (JsonObjectNode) root.members.get("barMuteSettings");
                PackedState packedState = loadRequest.b;
                packedState.enabled = MiscUtils3.getBoolean(barMuteSettings, "enabled", packedState.enabled);
                packedState.width = MiscUtils3.getInt(barMuteSettings, "play", packedState.width);
                packedState.height = MiscUtils3.getInt(barMuteSettings, "mute", packedState.height);
                packedState.scale = MiscUtils3.getFloat(barMuteSettings, "randomBarFraction", packedState.scale);
                packedState.durationMs = MiscUtils3.getLong2(barMuteSettings, "randomBarFadeInMillis", packedState.durationMs);
                packedState.alpha = MiscUtils3.getFloat(barMuteSettings, "randomBeatFraction", packedState.alpha);
                packedState.timestampMs = MiscUtils3.getLong2(barMuteSettings, "randomBeatFadeInMillis", packedState.timestampMs);
                if (barMuteSettings.members.containsKey("enabledModes")) {
                    JsonArrayNode enabledModes = barMuteSettings.getArray("enabledModes");
                    // At most flags.length entries are copied: extra JSON entries are ignored and
                    // missing ones keep their defaults. For example, 5 entries into 3 flags copies
                    // the first 3.
                    for (int i = 0; i < enabledModes.elements.size() && i < packedState.flags.length; i++) {
                        packedState.flags[i] = enabledModes.get(i).asBoolean();
                    }
                }
            }
            if (root.members.containsKey("speedTrainerSettings")) {
                JsonObjectNode speedTrainerSettings = (JsonObjectNode) root.members.get("speedTrainerSettings");
                if (speedTrainerSettings.members.containsKey("increaseMode")) {
                    JsonObjectNode increaseMode = (JsonObjectNode) speedTrainerSettings.members.get("increaseMode");
                    RetryState retryState = (RetryState) loadRequest.a.first;
                    retryState.count = MiscUtils3.getInt(increaseMode, "bars", retryState.count);
                    retryState.level = MiscUtils3.getInt(increaseMode, "limitBpm", retryState.level);
                    retryState.beats = MiscUtils3.getInt(increaseMode, "increment", retryState.beats);
                    // Unlike the other fields, a missing enabled key resets running to false
                    // instead of keeping its current value.
                    retryState.running = MiscUtils3.getBoolean(increaseMode, "enabled", false);
                    retryState.maxCount = MiscUtils3.getInt(increaseMode, "seconds", retryState.maxCount);
                    retryState.countdownEnabled = MiscUtils3.getBoolean(increaseMode, "barsMode", retryState.countdownEnabled);
                }
                if (speedTrainerSettings.members.containsKey("decreaseMode")) {
                    JsonObjectNode decreaseMode = (JsonObjectNode) speedTrainerSettings.members.get("decreaseMode");
                    RetryState retryState = (RetryState) loadRequest.a.second;
                    retryState.count = MiscUtils3.getInt(decreaseMode, "bars", retryState.count);
                    retryState.level = MiscUtils3.getInt(decreaseMode, "limitBpm", retryState.level);
                    retryState.beats = MiscUtils3.getInt(decreaseMode, "increment", retryState.beats);
                    // As in increaseMode, a missing enabled key sets running to false.
                    retryState.running = MiscUtils3.getBoolean(decreaseMode, "enabled", false);
                    retryState.maxCount = MiscUtils3.getInt(decreaseMode, "seconds", retryState.maxCount);
                    retryState.countdownEnabled = MiscUtils3.getBoolean(decreaseMode, "barsMode", retryState.countdownEnabled);
                }
            }
            return loadRequest;
        } catch (NullPointerException e) {
            throw new JsonFormatException("missing property on exercise settings");
        }
    }

    @Override
    public final JsonObjectNode serialize(Object object, JsonContext context) {
        LoadRequest input = (LoadRequest) object;
        // A null input serializes to null.
        if (input == null) {
            return null;
        }

        JsonObjectNode output = new JsonObjectNode();
        // title is omitted when null, while every other field is always written.
        if (input.d != null) {
            output.putString("title", input.d);
        }

        PackedState packed = input.b;
        JsonObjectNode barMute = new JsonObjectNode();
        barMute.putBoolean("enabled", packed.enabled);
        JsonArrayNode enabledArr = new JsonArrayNode();
        // Every flag is written, so reading the result back fills all of flags.
        for (boolean enabled : packed.flags) {
            enabledArr.elements.add(new JsonValueNode(Boolean.valueOf(enabled)));
        }
        barMute.put("enabledModes", enabledArr);
        // putNumber takes the value first and the key second.
        barMute.putNumber(packed.width, "play");
        barMute.putNumber(packed.height, "mute");
        barMute.putNumber(packed.scale, "randomBarFraction");
        barMute.putNumber(packed.durationMs, "randomBarFadeInMillis");
        barMute.putNumber(packed.alpha, "randomBeatFraction");
        barMute.putNumber(packed.timestampMs, "randomBeatFadeInMillis");
        output.put("barMuteSettings", barMute);

        AdNagInfo adNag = input.a;
        JsonObjectNode speedTrainer = new JsonObjectNode();

        RetryState increase = (RetryState) adNag.first;
        JsonObjectNode increaseMode = new JsonObjectNode();
        increaseMode.putNumber(increase.count, "bars");
        increaseMode.putNumber(increase.level, "limitBpm");
        increaseMode.putNumber(increase.beats, "increment");
        // enabled is written from canRetry(), whereas deserialize stores it into running, so a
        // round trip carries canRetry()'s value.
        increaseMode.putBoolean("enabled", increase.canRetry());
        increaseMode.putNumber(increase.maxCount, "seconds");
        increaseMode.putBoolean("barsMode", increase.countdownEnabled);
        speedTrainer.put("increaseMode", increaseMode);

        RetryState decrease = (RetryState) adNag.second;
        JsonObjectNode decreaseMode = new JsonObjectNode();
        decreaseMode.putNumber(decrease.count, "bars");
        decreaseMode.putNumber(decrease.level, "limitBpm");
        decreaseMode.putNumber(decrease.beats, "increment");
        decreaseMode.putBoolean("enabled", decrease.canRetry());
        decreaseMode.putNumber(decrease.maxCount, "seconds");
        decreaseMode.putBoolean("barsMode", decrease.countdownEnabled);
        speedTrainer.put("decreaseMode", decreaseMode);

        output.put("speedTrainerSettings", speedTrainer);
        return output;
    }

    private ExerciseSettingsSerializer() {}
}
