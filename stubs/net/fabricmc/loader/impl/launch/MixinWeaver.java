// Host glue: weaves the mod's mixins into the compiled classes at build time, as Fabric would at load time.
package net.fabricmc.loader.impl.launch;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.*;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class MixinWeaver implements IMixinErrorHandler { // any mixin that fails to apply fails the build
    private static final String MERGED = "L" + MixinMerged.class.getName().replace('.', '/') + ";";

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]);
        MixinBootstrap.init();
        Mixins.registerErrorHandlerClass(MixinWeaver.class.getName());
        Mixins.addConfiguration("vestige.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (Mixins.getConfigs().isEmpty()) fail("vestige.mixins.json was not loaded");
        List<String> skip = Mixins.getConfigs().stream().map(c -> c.getConfig().getMixinPackage()).toList();
        Set<String> woven = new TreeSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) { files = s.filter(p -> p.toString().endsWith(".class")).toList(); }
        for (Path file : files) {
            String name = dir.relativize(file).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "");
            if (skip.stream().anyMatch(name::startsWith)) continue;
            byte[] in = Files.readAllBytes(file);
            // already woven by an earlier build whose classes were not recompiled
            if (new String(in, StandardCharsets.ISO_8859_1).contains(MERGED)) { woven.add(name); continue; }
            byte[] out = HostMixinService.transformer.transformClassBytes(name, name, in);
            if (out != null && !Arrays.equals(in, out)) { Files.write(file, out); woven.add(name); }
        }
        // Unlike weaving at load time, a target that no compiled class matched stops the build.
        for (Config c : Mixins.getConfigs())
            for (String t : c.getConfig().getTargets())
                if (!woven.contains(t.replace('/', '.'))) fail(c.getName() + ": target " + t + " was not woven");
        System.out.println("[MixinWeaver] woven: " + String.join(", ", woven));
    }

    @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) { return ErrorAction.ERROR; }
    @Override public ErrorAction onApplyError(String target, Throwable th, IMixinInfo mixin, ErrorAction action) { return ErrorAction.ERROR; }

    private static void fail(String msg) {
        System.err.println("[MixinWeaver] " + msg);
        System.exit(1);
    }
}
