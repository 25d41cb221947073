/*
 * Keeps the beam rules in one lazily created shared instance, which loads them from itembeam.json
 * in the Fabric config folder on first access. Each add, remove or update writes the whole list
 * back at once. A missing file is replaced by five default rules that are saved straight away.
 * Loading accepts loosely shaped JSON by reading each field on its own.
 */
package jdr.itembeam.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;

public class RuleManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("itembeam.json");

    private static RuleManager instance;
    /**
     * Copy-on-write, so code iterating it, such as the per-frame rule match, never gets a
     * ConcurrentModificationException while the list is edited.
     */
    private List<BeamRule> rules = new CopyOnWriteArrayList<>();

    private RuleManager() {
        load();
    }

    /**
     * Not synchronized; the first caller triggers the load from disk.
     */
    public static RuleManager getInstance() {
        if (instance == null) instance = new RuleManager();
        return instance;
    }

    public List<BeamRule> getRules() {
        // Returns the live list, so edits made through it are not written until save() is called.
        return rules;
    }

    public void addRule(BeamRule rule) {
        rules.add(rule);
        save();
    }

    public void removeRule(int index) {
        // Out-of-range indexes are ignored and nothing is written.
        if (index >= 0 && index < rules.size()) {
            rules.remove(index);
            save();
        }
    }

    public void updateRule(int index, BeamRule updated) {
        if (index >= 0 && index < rules.size()) {
            rules.set(index, updated);
            save();
        }
    }

    public void save() {
        // Overwrites the file with the full list; a write failure is only printed, and the
        // in-memory rules are kept.
        try (FileWriter writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(rules, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        if (!CONFIG_PATH.toFile().exists()) {
            rules = new CopyOnWriteArrayList<>();
            // Order matters because matching stops at the first enabled rule whose keyword
            // appears, so VOID is checked before MYTHIC, and so on down the list.
            rules.add(new BeamRule("VOID", "#000000", true, 1.0f));
            rules.add(new BeamRule("MYTHIC", "#FF5555", true, 0.75f));
            rules.add(new BeamRule("LEGENDARY", "#FFAA00", true, 0.5f));
            rules.add(new BeamRule("EPIC", "#FF55FF", true, 0.35f));
            rules.add(new BeamRule("RARE", "#55FFFF", true, 0.2f));
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_PATH.toFile())) {
            JsonElement root = JsonParser.parseReader(reader);
            // Reads each field separately, so entries lacking a field or holding null get defaults
            // (white, enabled, 0.5 transparency) instead of being rejected.
            if (root != null && root.isJsonArray()) {
                List<BeamRule> loaded = new ArrayList<>();
                for (JsonElement el : root.getAsJsonArray()) {
                    if (!el.isJsonObject()) continue;
                    JsonObject obj = el.getAsJsonObject();

                    // A missing keyword becomes an empty string, which every tooltip contains, so
                    // such a rule matches all items while it is enabled.
                    String keyword = obj.has("keyword") && !obj.get("keyword").isJsonNull() ? obj.get("keyword").getAsString() : "";
                    String hex = obj.has("hexColor") && !obj.get("hexColor").isJsonNull() ? obj.get("hexColor").getAsString() : "#FFFFFF";
                    boolean enabled = obj.has("enabled") && !obj.get("enabled").isJsonNull() ? obj.get("enabled").getAsBoolean() : true;
                    float transparency = obj.has("transparency") && !obj.get("transparency").isJsonNull() ? obj.get("transparency").getAsFloat() : 0.5f;

                    loaded.add(new BeamRule(keyword, hex, enabled, transparency));
                }
                rules = new CopyOnWriteArrayList<>(loaded);
            } else {
                // A non-array root goes through Gson instead; a JSON null root yields null and
                // leaves the current rules untouched.
                Type type = new TypeToken<ArrayList<BeamRule>>() {}.getType();
                List<BeamRule> fallback = GSON.fromJson(root, type);
                if (fallback != null) {
                    List<BeamRule> converted = new ArrayList<>();
                    for (BeamRule oldRule : fallback) {
                        // Transparency from these entries is discarded and reset to 0.5.
                        converted.add(new BeamRule(oldRule.keyword(), oldRule.hexColor(), oldRule.enabled(), 0.5f));
                    }
                    rules = new CopyOnWriteArrayList<>(converted);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A file that cannot be read as rules is only printed, and the current rules stay.
            e.printStackTrace();
        }
    }
}
