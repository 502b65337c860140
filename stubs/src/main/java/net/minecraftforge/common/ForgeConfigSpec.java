// Stand-in for Forge 47's ForgeConfigSpec: only the members this mod and the stand-in host use.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * A config spec: the values a mod defines, each under a dotted path made by the builder's
 * push/pop sections, with its default and, for numbers, its range. The host loads it from a TOML
 * file with {@link #load(Path)}.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Loads every value from the TOML file, for the host. All values go back to their defaults
     * first. A missing file is written with every section and key at its default. A key present
     * with the right type and within range gives the value; a key missing, of the wrong type or
     * out of range gets its default, which is written back to the file. Other keys in the file are
     * left as they are. The file is only rewritten when something had to be added or corrected.
     */
    public void load(Path file) {
        for (ConfigValue<?> value : values) {
            value.reset();
        }
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create the folder for " + file, e);
        }
        boolean exists = Files.exists(file);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .onFileNotFound(FileNotFoundAction.READ_NOTHING)
                .preserveInsertionOrder()
                .sync()
                .build()) {
            if (exists) {
                config.load();
            }
            boolean changed = !exists;
            for (ConfigValue<?> value : values) {
                if (!value.loadFrom(config)) {
                    changed = true;
                }
            }
            if (changed) {
                putInSpecOrder(config, config, List.of());
                config.save();
            }
        }
    }

    /**
     * The TOML parser reads tables into unordered maps, so before saving, every section's entries
     * are put back in the order the spec defines them, followed by keys the spec does not know.
     * Comments stay with their keys.
     */
    private void putInSpecOrder(CommentedFileConfig file, CommentedConfig section, List<String> sectionPath) {
        Map<String, Object> entries = new LinkedHashMap<>(section.valueMap());
        Map<String, String> comments = new LinkedHashMap<>();
        for (String key : entries.keySet()) {
            String comment = section.getComment(List.of(key));
            if (comment != null) {
                comments.put(key, comment);
            }
        }
        Set<String> order = new LinkedHashSet<>();
        for (ConfigValue<?> value : values) {
            if (value.path.size() > sectionPath.size() && value.path.subList(0, sectionPath.size()).equals(sectionPath)) {
                order.add(value.path.get(sectionPath.size()));
            }
        }
        order.addAll(entries.keySet());
        section.valueMap().clear();
        section.clearComments();
        for (String key : order) {
            Object entry = entries.get(key);
            if (entry == null) {
                continue;
            }
            if (entry instanceof CommentedConfig sub) {
                List<String> subPath = new ArrayList<>(sectionPath);
                subPath.add(key);
                CommentedConfig ordered = file.createSubConfig();
                ordered.valueMap().putAll(sub.valueMap());
                for (String subKey : sub.valueMap().keySet()) {
                    String comment = sub.getComment(List.of(subKey));
                    if (comment != null) {
                        ordered.setComment(List.of(subKey), comment);
                    }
                }
                putInSpecOrder(file, ordered, subPath);
                entry = ordered;
            }
            section.valueMap().put(key, entry);
            if (comments.containsKey(key)) {
                section.setComment(List.of(key), comments.get(key));
            }
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            currentPath.addAll(Arrays.asList(name.split("\\.")));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(fullPath(path), defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The value loaded from the file, else the default. */
        public T get() {
            return value != null ? value : defaultValue;
        }

        /** The file's value as this value's type when it is acceptable, else null. */
        @SuppressWarnings("unchecked")
        T accept(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }

        void reset() {
            value = null;
        }

        /**
         * Takes this value from the config. Returns false when the config had to be given the
         * default because the key was missing or its value not acceptable.
         */
        boolean loadFrom(Config config) {
            T accepted = accept(read(config));
            if (accepted != null) {
                value = accepted;
                return true;
            }
            value = defaultValue;
            // A section name that holds a plain value is in the way of the key: drop it.
            for (int i = 1; i < path.size(); i++) {
                List<String> section = path.subList(0, i);
                Object existing = read(config, section);
                if (existing != null && !(existing instanceof Config)) {
                    config.remove(section);
                }
            }
            config.set(path, defaultValue);
            return false;
        }

        private Object read(Config config) {
            return read(config, path);
        }

        private static Object read(Config config, List<String> path) {
            Object current = config;
            for (String name : path) {
                if (!(current instanceof Config section)) {
                    return null;
                }
                current = section.get(List.of(name));
            }
            return current;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        /** Whole numbers only (TOML gives Integer or Long), within min..max. */
        @Override
        Integer accept(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte)) {
                return null;
            }
            long number = ((Number) raw).longValue();
            return number >= min && number <= max ? (int) number : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        /** Any number (a whole number such as 50 reads as 50.0), within min..max. */
        @Override
        Double accept(Object raw) {
            if (!(raw instanceof Number number)) {
                return null;
            }
            double d = number.doubleValue();
            return d >= min && d <= max ? d : null;
        }
    }
}
