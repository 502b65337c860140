// Stand-in host: the game's class loader; drives the Mixin runtime as Forge's launcher would.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Every class of the game (Minecraft, Forge, Netherman, the mod, the host, libraries) is read from
 * the class path, passed through the Mixin transformer and defined here, child-first. Mixin, ASM
 * and the Mixin service are shared with the application loader; the JDK comes from the parent
 * (the platform loader).
 */
public final class MixinLoader extends ClassLoader {

    public static final String CONFIG = "depthsofdevotion.mixins.json";

    private static final ClassLoader APP = MixinLoader.class.getClassLoader();
    private static IMixinTransformer transformer;
    private static volatile MixinLoader instance;

    private MixinLoader() {
        super("standin-mixin", ClassLoader.getPlatformClassLoader());
    }

    /** The game's class loader, the same every call; Mixin is started on the first call. */
    public static synchronized ClassLoader get() {
        if (instance == null) {
            transformer = bootstrap();
            instance = new MixinLoader();
        }
        return instance;
    }

    /** The loader if it was built, else null. */
    static MixinLoader current() {
        return instance;
    }

    private static IMixinTransformer bootstrap() {
        MixinBootstrap.init();
        Mixins.addConfiguration(CONFIG);
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        service.enterDefaultPhase();
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        return service.createTransformer();
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    private static boolean shared(String name) {
        if (name.startsWith("org.spongepowered.")) return !name.startsWith("org.spongepowered.asm.synthetic.");
        return name.startsWith("org.objectweb.asm.")
                || isOrNested(name, MixinService.class) || isOrNested(name, MixinProperties.class)
                || isOrNested(name, MixinLoader.class);
    }

    private static boolean isOrNested(String name, Class<?> type) {
        return name.equals(type.getName()) || name.startsWith(type.getName() + "$");
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                if (shared(name)) {
                    c = APP.loadClass(name);
                } else {
                    try {
                        c = getParent().loadClass(name);
                    } catch (ClassNotFoundException notJdk) {
                        c = findClass(name);
                    }
                }
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = MixinService.classBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        byte[] out = bytes != null
                ? transformer.transformClassBytes(name, name, bytes)
                : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
        if (out == null) throw new ClassNotFoundException(name);
        return defineClass(name, out, 0, out.length);
    }

    @Override
    public URL getResource(String name) {
        return MixinService.resource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return MixinService.resources(name);
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        try {
            URL url = MixinService.resource(name);
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }
}
