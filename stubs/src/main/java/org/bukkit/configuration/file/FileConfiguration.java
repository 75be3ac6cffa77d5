// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    /**
     * Reading the file in the constructor differs from Bukkit, where an empty configuration is
     * filled by load.
     */
    public FileConfiguration(File file) {
        this.file = file;
        try {
            if (file.exists())
                values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Bukkit offers only save(File) and save(String); this writes the file given at construction.
     */
    public void save() {
        if (options.copyDefaults)
            defaults.forEach(values::putIfAbsent);
        String header = options.header == null ? "" : options.header.replaceAll("(?m)^", "# ") + "\n";
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), header + new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = values.getOrDefault(path, defaults.get(path));
        return value == null ? null : value.toString();
    }

    public Options options() {
        return options;
    }

    public static class Options {

        private String header;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }

        /** There is no default source here to copy a header from. */
        public Options copyHeader(boolean copyHeader) {
            return this;
        }
    }
}
