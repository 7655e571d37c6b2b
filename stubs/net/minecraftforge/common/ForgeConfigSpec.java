// Stand-in for Forge's ForgeConfigSpec: commented boolean entries, kept in a night-config toml file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<BooleanValue> values = new ArrayList<>();
    private CommentedConfig loaded;

    /** Reads the file, writing each missing or unreadable entry back with its default and comment. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            config.load();
            boolean corrected = false;
            for (BooleanValue value : values) {
                // Only missing or non-boolean entries are rewritten; unlike Forge, keys the spec
                // does not define are kept, and comments on valid entries are not restored.
                if (!(config.get(value.path) instanceof Boolean)) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, value.comment);
                    corrected = true;
                }
            }
            if (corrected) {
                config.save();
            }
            loaded = config;
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(spec, path, defaultValue, comment);
            spec.values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class BooleanValue {
        private final ForgeConfigSpec spec;
        private final String path;
        private final boolean defaultValue;
        private final String comment;

        BooleanValue(ForgeConfigSpec spec, String path, boolean defaultValue, String comment) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public Boolean get() {
            return spec.loaded.get(path);
        }
    }
}
