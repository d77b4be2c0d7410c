// Stand-in for Minecraft's Component: chat text, rendered when it is made.
package net.minecraft.network.chat;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public interface Component {
    /** The mod's en_us.json, as the game's language loads it. */
    Map<String, String> LANGUAGE = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"")
        .matcher(new Scanner(Component.class.getResourceAsStream("/assets/quanedor/lang/en_us.json"), StandardCharsets.UTF_8)
            .useDelimiter("\\A").next())
        .results().collect(Collectors.toMap(entry -> entry.group(1), entry -> entry.group(2)));

    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** Renders the key through the language, each %s filled with an argument. */
    static MutableComponent translatable(String key, Object... args) {
        Object[] texts = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        return new MutableComponent(String.format(LANGUAGE.getOrDefault(key, key), texts));
    }
}
