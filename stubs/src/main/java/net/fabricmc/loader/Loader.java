// Stand-in for Fabric Loader. As a java agent it reads every fabric.mod.json on the classpath and applies
// the mods' mixins with the real Mixin library as classes load (it is also Mixin's service and property
// store); as the main class it runs the mods' "main" entrypoints, then their "client" ones, then the game.
package net.fabricmc.loader;

import com.google.gson.Gson;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.api.*;
import net.minecraft.client.main.Main;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Loader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final List<Map<String, Object>> MODS = new ArrayList<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IConsumer<MixinEnvironment.Phase> phases;

    @SuppressWarnings("unchecked")
    public static void premain(String options, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", Loader.class.getName());
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                MODS.add(new Gson().fromJson(reader, Map.class));
                // Only string entries are read here, while Fabric Loader also accepts an object
                // naming a config and an environment.
                for (Object config : (List<?>) MODS.getLast().getOrDefault("mixins", List.of())) Mixins.addConfiguration((String) config);
            }
        }
        // The side is always the client here, where Fabric Loader sets it from the environment it
        // runs in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((Loader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();

        // A mixin's anonymous class is copied into its target as a new class that no jar holds: the agent
        // defines it beside the target, through the class loader's own defineClass.
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(), Map.of("java.lang", Set.of(Loader.class.getModule())), Set.of(), Map.of());
        Method define = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class, ProtectionDomain.class);
        define.setAccessible(true);

        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.matches("(java|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google|net/fabricmc/loader)/.*")) return null;
                try {
                    byte[] mixed = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    ClassReader reader = new ClassReader(mixed);
                    for (int i = 1; i < reader.getItemCount(); i++) {
                        int at = reader.getItem(i);
                        // Tag 7: a class that this one names.
                        if (at == 0 || mixed[at - 1] != 7) continue;
                        ISyntheticClassInfo synthetic = transformer.getExtensions().getSyntheticClassRegistry()
                                .findSyntheticClass(reader.readUTF8(at, new char[reader.getMaxStringLength()]));
                        if (synthetic == null || synthetic.isLoaded()) continue;
                        byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), synthetic.getClassName());
                        define.invoke(loader, synthetic.getClassName(), generated, 0, generated.length, domain);
                    }
                    return mixed;
                } catch (Throwable failure) {
                    // The JVM drops a transformer's exception and would run the class unmixed: a class that
                    // is only its magic number fails loudly at its first use instead.
                    failure.printStackTrace();
                    return new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};
                }
            }
        });
    }

    public static void main(String[] args) throws Exception {
        start(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    @SuppressWarnings("unchecked")
    public static void start(BufferedReader in, PrintStream out) throws Exception {
        // Fabric Loader needs no java agent, but here the mixins are applied only from premain, so
        // starting without it stops at once.
        if (phases == null) throw new IllegalStateException("Start with -javaagent:<the stubs jar>, which applies the mixins");
        for (String side : List.of("main", "client")) {
            for (Map<String, Object> mod : MODS) {
                for (Object name : (List<?>) ((Map<String, Object>) mod.getOrDefault("entrypoints", Map.of())).getOrDefault(side, List.of())) {
                    // Each entrypoint here must be a class name with a public no-argument
                    // constructor, and a "client" one must be a ClientModInitializer, whereas
                    // Fabric Loader also takes static methods and fields, and objects with an
                    // adapter.
                    Object entrypoint = Class.forName((String) name).getConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) main.onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        Main.run(in, out);
    }

    @Override public String getName() { return "Stand-in loader"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    /** Mixin's default logger drops everything; this one writes to standard error. */
    @Override protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
    @Override public URL[] getClassPath() { return null; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

    /** Keeps the phase consumer, so that premain can take Mixin to its DEFAULT phase. */
    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    @Override
    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    private record Key(String name) implements IPropertyKey {
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @Override public <T> T getProperty(IPropertyKey key, T otherwise) { return PROPERTIES.containsKey(key) ? getProperty(key) : otherwise; }
    @Override public String getPropertyString(IPropertyKey key, String otherwise) { return Objects.toString(PROPERTIES.get(key), otherwise); }
}
