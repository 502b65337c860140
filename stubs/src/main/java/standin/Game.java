// Stand-in host: the game's start; builds each world inside the Mixin class loader and pumps console lines through it.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class Game {
    private Game() {
    }

    /** Loads the mod on the first call (once per JVM) and returns a new world: give it one console line, it returns what that line printed. */
    @SuppressWarnings("unchecked")
    public static Function<String, String> newWorld() {
        try {
            Class<?> world = Class.forName("standin.World", true, MixinLoader.get());
            return (Function<String, String>) world.getMethod("create").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the game", e);
        }
    }

    public static void main(String[] args) throws Exception {
        Function<String, String> world = newWorld();
        System.out.print(world.apply(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.print(world.apply(line));
            System.out.flush();
        }
    }
}
