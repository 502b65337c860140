// Stand-in host: the Mixin service that Forge's launcher would provide (class path, bytecode, phases).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformer;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, ITransformerProvider, IClassTracker {

    private static final ClassLoader APP = MixinService.class.getClassLoader();

    private final IContainerHandle container = new ContainerHandleVirtual("standin");
    private final Set<String> invalidClasses = ConcurrentHashMap.newKeySet();
    private IConsumer<Phase> phaseConsumer;

    /** Reads a class file from the class path, or null when there is none. */
    static byte[] classBytes(String name) throws IOException {
        java.net.URL url = resource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The class path's own copy first: under a launcher such as exec:java the application loader's
     * parents hold the launcher's libraries (an older slf4j, say), which the game must not see.
     */
    static java.net.URL resource(String name) {
        java.net.URL own = APP instanceof java.net.URLClassLoader urls ? urls.findResource(name) : null;
        return own != null ? own : APP.getResource(name);
    }

    static java.util.Enumeration<java.net.URL> resources(String name) throws IOException {
        return APP instanceof java.net.URLClassLoader urls && urls.findResources(name).hasMoreElements() ? urls.findResources(name) : APP.getResources(name);
    }

    /** Moves the environment to the DEFAULT phase, as the launcher does once the game starts. */
    void enterDefaultPhase() {
        if (phaseConsumer == null) throw new IllegalStateException("Mixin never wired the phase consumer");
        phaseConsumer.accept(Phase.DEFAULT);
    }

    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    // IMixinService

    @Override public String getName() { return "StandIn"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return this; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return Collections.emptyList(); }
    @Override public IContainerHandle getPrimaryContainer() { return container; }
    @Override public InputStream getResourceAsStream(String name) { return APP.getResourceAsStream(name); }

    /** Mixin's console logger; INFO (which it prints to stdout, the game's output) is dropped. */
    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterConsole(name) {
            @Override
            public void log(Level level, String message, Object... params) {
                if (level != Level.INFO) super.log(level, message, params);
            }

            @Override
            public void log(Level level, String message, Throwable t) {
                if (level != Level.INFO) super.log(level, message, t);
            }
        };
    }

    @SuppressWarnings("deprecation")
    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    // IClassProvider

    @SuppressWarnings("deprecation")
    @Override public URL[] getClassPath() { return new URL[0]; }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        ClassLoader game = MixinLoader.current();
        return Class.forName(name, initialize, game != null ? game : APP);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, APP);
    }

    // IClassBytecodeProvider

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        // The runTransformers flag is ignored, so the node always holds the untransformed class
        // file, whereas a launcher's service applies its transformers when asked.
        byte[] bytes = classBytes(name);
        if (bytes == null) throw new ClassNotFoundException(name.replace('/', '.'));
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    // ITransformerProvider: no other transformers here

    @Override public Collection<ITransformer> getTransformers() { return Collections.emptyList(); }
    @Override public Collection<ITransformer> getDelegatedTransformers() { return Collections.emptyList(); }
    @Override public void addTransformerExclusion(String name) { }

    // IClassTracker

    @Override public void registerInvalidClass(String name) { invalidClasses.add(name); }

    @Override
    public boolean isClassLoaded(String name) {
        MixinLoader game = MixinLoader.current();
        return game != null && game.isLoaded(name.replace('/', '.'));
    }

    @Override
    public String getClassRestrictions(String name) {
        return invalidClasses.contains(name) ? "INVALID" : "";
    }
}
