// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            return loadConfiguration(in);
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load " + file + ": " + e);
            return new YamlConfiguration();
        }
    }

    /**
     * Malformed YAML throws here, unlike Bukkit, which logs it and returns an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        if (new Yaml().load(reader) instanceof Map<?, ?> m) {
            c.root = m;
        }
        return c;
    }
}
