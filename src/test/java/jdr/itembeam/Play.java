package jdr.itembeam;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import jdr.itembeam.config.BeamRule;
import jdr.itembeam.config.RuleManager;

import net.fabricmc.loader.api.FabricLoader;

import standin.Game;

/**
 * Loads the mod into the stand-in game once for the whole test run, and runs game commands with
 * what they print captured.
 */
final class Play {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("itembeam.json");
    static final String LOAD_LOG;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Game.load();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    static String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) Game.command(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Writes the config file (none when json is null) and loads it. */
    static List<BeamRule> config(String json) throws IOException {
        if (json == null) Files.deleteIfExists(CONFIG);
        else Files.writeString(CONFIG, json);
        RuleManager.getInstance().load();
        return RuleManager.getInstance().getRules();
    }

    /** The rules as the config file holds them. */
    static List<BeamRule> saved() throws IOException {
        return new Gson().fromJson(Files.readString(CONFIG), new TypeToken<List<BeamRule>>() {}.getType());
    }

    static List<String> lines(String printed, String start) {
        return printed.lines().filter(line -> line.startsWith(start)).toList();
    }
}
