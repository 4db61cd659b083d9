/*
 * Converts exercise settings between Gson JSON trees and LoadRequest objects. The JSON holds one
 * object for the bar-muting options and one for the increase and decrease modes of the speed
 * trainer. deserialize starts from a new LoadRequest and changes only what the JSON carries, so
 * absent sections keep the object's own values. serialize writes the same key names back and
 * always emits both nested sections, so reading its output with deserialize reaches every field it
 * wrote.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ExerciseSettingsSerializer implements JsonDeserializer, JsonSerializer {
    /**
     * The int argument is not stored; both constructors produce the same stateless object, so one
     * instance can serve any number of calls.
     */
    public ExerciseSettingsSerializer(int i) {
        this();
    }

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // The element is cast straight to JsonObject, so a top-level JSON array or primitive fails
        // with a ClassCastException, not the JsonParseException below.
        JsonObject root = (JsonObject) element;
        try {
            // A fresh LoadRequest whose nested muteBars and speedTrainer objects supply the
            // starting values that the reads below may overwrite.
            LoadRequest loadRequest = new LoadRequest();
            if (root.has("title")) {
                loadRequest.name = root.getAsJsonPrimitive("title").getAsString();
            }
            if (root.has("barMuteSettings")) {
                JsonObject barMuteSettings = (JsonObject) root.get("barMuteSettings");
                PackedState packedState = loadRequest.muteBars;
                // Each read passes the field's current value as the default argument, so keys the
                // JSON leaves out keep the values LoadRequest started with; JSON holding only play
                // 4 sets playBars to 4 and leaves mutedBars as it was.
                packedState.enabled = MiscUtils3.getBoolean(barMuteSettings, "enabled", packedState.enabled);
                packedState.playBars = MiscUtils3.getInt(barMuteSettings, "play", packedState.playBars);
                packedState.mutedBars = MiscUtils3.getInt(barMuteSettings, "mute", packedState.mutedBars);
                packedState.randomBarFraction = MiscUtils3.getFloat(barMuteSettings, "randomBarFraction", packedState.randomBarFraction);
                packedState.randomBarFadeInMs = MiscUtils3.getLong2(barMuteSettings, "randomBarFadeInMillis", packedState.randomBarFadeInMs);
                packedState.randomBeatFraction = MiscUtils3.getFloat(barMuteSettings, "randomBeatFraction", packedState.randomBeatFraction);
                packedState.randomBeatFadeInMs = MiscUtils3.getLong2(barMuteSettings, "randomBeatFadeInMillis", packedState.randomBeatFadeInMs);
                if (barMuteSettings.has("enabledModes")) {
                    JsonArray enabledModes = barMuteSettings.getAsJsonArray("enabledModes");
                    // At most enabledModes.length entries are copied: extra JSON entries are ignored and
                    // missing ones keep their defaults. For example, 5 entries into 3 flags copies
                    // the first 3.
                    for (int i = 0; i < enabledModes.size() && i < packedState.enabledModes.length; i++) {
                        packedState.enabledModes[i] = enabledModes.get(i).getAsBoolean();
                    }
                }
            }
            if (root.has("speedTrainerSettings")) {
                JsonObject speedTrainerSettings = (JsonObject) root.get("speedTrainerSettings");
                if (speedTrainerSettings.has("increaseMode")) {
                    JsonObject increaseMode = (JsonObject) speedTrainerSettings.get("increaseMode");
                    RetryState retryState = (RetryState) loadRequest.speedTrainer.first;
                    retryState.bars = MiscUtils3.getInt(increaseMode, "bars", retryState.bars);
                    retryState.limitBpm = MiscUtils3.getInt(increaseMode, "limitBpm", retryState.limitBpm);
                    retryState.increment = MiscUtils3.getInt(increaseMode, "increment", retryState.increment);
                    // Unlike the other keys, enabled defaults to false rather than to the current
                    // running value, so an increaseMode object without enabled leaves running
                    // false.
                    retryState.running = MiscUtils3.getBoolean(increaseMode, "enabled", false);
                    retryState.seconds = MiscUtils3.getInt(increaseMode, "seconds", retryState.seconds);
                    retryState.barsMode = MiscUtils3.getBoolean(increaseMode, "barsMode", retryState.barsMode);
                }
                if (speedTrainerSettings.has("decreaseMode")) {
                    JsonObject decreaseMode = (JsonObject) speedTrainerSettings.get("decreaseMode");
                    // The same reads as for increaseMode, applied to the second element of the
                    // speedTrainer pair.
                    RetryState retryState = (RetryState) loadRequest.speedTrainer.second;
                    retryState.bars = MiscUtils3.getInt(decreaseMode, "bars", retryState.bars);
                    retryState.limitBpm = MiscUtils3.getInt(decreaseMode, "limitBpm", retryState.limitBpm);
                    retryState.increment = MiscUtils3.getInt(decreaseMode, "increment", retryState.increment);
                    retryState.running = MiscUtils3.getBoolean(decreaseMode, "enabled", false);
                    retryState.seconds = MiscUtils3.getInt(decreaseMode, "seconds", retryState.seconds);
                    retryState.barsMode = MiscUtils3.getBoolean(decreaseMode, "barsMode", retryState.barsMode);
                }
            }
            return loadRequest;
        } catch (NullPointerException e) {
            throw new JsonParseException("missing property on exercise settings");
        }
    }

    @Override
    public final JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
        LoadRequest input = (LoadRequest) object;
        // A null input yields a null result rather than a JsonNull element.
        if (input == null) {
            return null;
        }

        JsonObject output = new JsonObject();
        // title is the only optional key, left out for a null name, while every other key below is
        // always written.
        if (input.name != null) {
            output.addProperty("title", input.name);
        }

        // The nested objects use the layout and key names deserialize reads, so a key renamed here
        // must be renamed there as well.
        PackedState packed = input.muteBars;
        JsonObject barMute = new JsonObject();
        barMute.addProperty("enabled", packed.enabled);
        JsonArray enabledArr = new JsonArray();
        // Every flag is written, so reading the result back fills all of enabledModes.
        for (boolean enabled : packed.enabledModes) {
            enabledArr.add(Boolean.valueOf(enabled));
        }
        barMute.add("enabledModes", enabledArr);
        barMute.addProperty("play", packed.playBars);
        barMute.addProperty("mute", packed.mutedBars);
        barMute.addProperty("randomBarFraction", packed.randomBarFraction);
        barMute.addProperty("randomBarFadeInMillis", packed.randomBarFadeInMs);
        barMute.addProperty("randomBeatFraction", packed.randomBeatFraction);
        barMute.addProperty("randomBeatFadeInMillis", packed.randomBeatFadeInMs);
        output.add("barMuteSettings", barMute);

        // The pair's first element is written as increaseMode and its second as decreaseMode, the
        // same order deserialize fills them.
        androidx.core.util.Pair speedTrainerModes = input.speedTrainer;
        JsonObject speedTrainer = new JsonObject();

        RetryState increase = (RetryState) speedTrainerModes.first;
        JsonObject increaseMode = new JsonObject();
        increaseMode.addProperty("bars", increase.bars);
        increaseMode.addProperty("limitBpm", increase.limitBpm);
        increaseMode.addProperty("increment", increase.increment);
        // enabled is written from isActive(), whereas deserialize stores it into running, so a
        // round trip carries isActive()'s value.
        increaseMode.addProperty("enabled", increase.isActive());
        increaseMode.addProperty("seconds", increase.seconds);
        increaseMode.addProperty("barsMode", increase.barsMode);
        speedTrainer.add("increaseMode", increaseMode);

        RetryState decrease = (RetryState) speedTrainerModes.second;
        JsonObject decreaseMode = new JsonObject();
        decreaseMode.addProperty("bars", decrease.bars);
        decreaseMode.addProperty("limitBpm", decrease.limitBpm);
        decreaseMode.addProperty("increment", decrease.increment);
        // As for increaseMode, enabled comes from isActive() rather than from the running field.
        decreaseMode.addProperty("enabled", decrease.isActive());
        decreaseMode.addProperty("seconds", decrease.seconds);
        decreaseMode.addProperty("barsMode", decrease.barsMode);
        speedTrainer.add("decreaseMode", decreaseMode);

        output.add("speedTrainerSettings", speedTrainer);
        return output;
    }

    private ExerciseSettingsSerializer() {}
}
