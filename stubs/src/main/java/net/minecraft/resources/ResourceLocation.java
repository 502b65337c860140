// Stand-in for Minecraft 1.20.1's ResourceLocation: a "namespace:path" id, only the members this mod and the host use.
package net.minecraft.resources;

public class ResourceLocation {
    private static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    /** Parses "ns:path"; text without a colon (or with an empty namespace) is in the minecraft namespace. */
    public ResourceLocation(String text) {
        this(namespaceOf(text), pathOf(text));
    }

    public ResourceLocation(String namespace, String path) {
        if (!validNamespace(namespace)) {
            throw new IllegalArgumentException("Namespace may only hold a-z 0-9 _ . - : " + namespace + ":" + path);
        }
        if (!validPath(path)) {
            throw new IllegalArgumentException("Path may only hold a-z 0-9 _ . - / : " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** tryParse: the parsed id, or null when the text is not a valid id. */
    public static ResourceLocation m_135820_(String text) {
        try {
            return new ResourceLocation(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** tryBuild: the id, or null when either part holds an invalid character. */
    public static ResourceLocation m_214293_(String namespace, String path) {
        try {
            return new ResourceLocation(namespace, path);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** getNamespace. */
    public String m_135827_() {
        return namespace;
    }

    /** getPath. */
    public String m_135815_() {
        return path;
    }

    private static String namespaceOf(String text) {
        int colon = text.indexOf(':');
        return colon >= 1 ? text.substring(0, colon) : DEFAULT_NAMESPACE;
    }

    private static String pathOf(String text) {
        int colon = text.indexOf(':');
        return colon >= 0 ? text.substring(colon + 1) : text;
    }

    private static boolean validNamespace(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-')) {
                return false;
            }
        }
        return true;
    }

    private static boolean validPath(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || c == '/')) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
