// Stand-in for Minecraft's MutableComponent. A translated text is looked up, as it is shown, in every
// assets/*/lang/en_us.json on the classpath; a key without an entry shows as itself, as in the game.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.net.URL;
import java.nio.file.*;
import java.util.*;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translated;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public MutableComponent append(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    /** Text takes its caller's colour, so a style changes nothing. */
    public MutableComponent withStyle(ChatFormatting format) { return this; }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(this.text, this.translated);
        copy.siblings.addAll(this.siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(this.translated ? language().getOrDefault(this.text, this.text) : this.text);
        this.siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        // The table is filled once, on the first translated getString, and then kept; the game
        // reloads its language along with its resources.
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL assets : Collections.list(ClassLoader.getSystemResources("assets"))) {
                try {
                    if (assets.getProtocol().equals("jar")) FileSystems.newFileSystem(assets.toURI(), Map.of());
                } catch (FileSystemAlreadyExistsException opened) {
                }
                try (var files = Files.walk(Path.of(assets.toURI()), 3)) {
                    for (Path file : files.filter(file -> file.endsWith("lang/en_us.json")).toList()) {
                        language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                    }
                }
            }
        } catch (Exception e) {
            // A failure to read the files makes getString throw, which the game's getString never
            // does.
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return language;
    }
}
