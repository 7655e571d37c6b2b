// Stand-in for Mixin's runtime: a Java agent that copies a mod's mixins into their targets as they load; only @Inject at HEAD of void methods.
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.MethodRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class MixinAgent {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    /** The argument names the mixin config, a resource on the class path. */
    public static void premain(String configName, Instrumentation instrumentation) throws IOException {
        JsonObject config = readJson(configName);
        String mixinPackage = config.get("package").getAsString();
        JsonObject refmap = readJson(config.get("refmap").getAsString()).getAsJsonObject("mappings");
        Map<String, List<ClassNode>> mixinsByTarget = new HashMap<>();
        // Only the mixins and client lists are read; Mixin also reads a server list, and applies
        // client mixins only on the client.
        for (String side : new String[] {"mixins", "client"}) {
            for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : new JsonArray()) {
                String resource = (mixinPackage + "." + name.getAsString()).replace('.', '/') + ".class";
                ClassNode mixin = readClass(ClassLoader.getSystemResourceAsStream(resource).readAllBytes());
                List<?> targets = (List<?>) annotationValue(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;", "value");
                // Only the first target is used; Mixin applies a mixin to every class its
                // annotation names.
                mixinsByTarget.computeIfAbsent(((Type) targets.get(0)).getInternalName(), k -> new ArrayList<>()).add(mixin);
            }
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                List<ClassNode> mixins = mixinsByTarget.get(className);
                if (mixins == null) {
                    return null;
                }
                try {
                    ClassNode target = readClass(bytes);
                    for (ClassNode mixin : mixins) {
                        apply(mixin, target, refmap.getAsJsonObject(mixin.name));
                    }
                    ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                    target.accept(writer);
                    return writer.toByteArray();
                } catch (RuntimeException e) {
                    // The JVM drops a transformer's exception silently, so it is shown here.
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    /**
     * Every method but constructors is copied, and the At value and cancellable flag are not read;
     * Mixin injects where At points and rejects cancelling a non-cancellable injection.
     */
    private static void apply(ClassNode mixin, ClassNode target, JsonObject refs) {
        SimpleRemapper remapper = new SimpleRemapper(mixin.name, target.name);
        for (MethodNode method : mixin.methods) {
            if (method.name.equals("<init>")) {
                continue;
            }
            MethodNode copy = new MethodNode(method.access, method.name, method.desc, method.signature,
                    method.exceptions.toArray(new String[0]));
            method.accept(new MethodRemapper(copy, remapper));
            target.methods.add(copy);
            List<?> injectInto = (List<?>) annotationValue(method.invisibleAnnotations,
                    "Lorg/spongepowered/asm/mixin/injection/Inject;", "method");
            if (injectInto == null) {
                continue;
            }
            for (Object name : injectInto) {
                // A refmap entry reads Lowner;name(descriptor)
                String reference = refs.get((String) name).getAsString();
                String nameAndDesc = reference.substring(reference.indexOf(';') + 1);
                int descStart = nameAndDesc.indexOf('(');
                for (MethodNode into : target.methods) {
                    if (into.name.equals(nameAndDesc.substring(0, descStart)) && into.desc.equals(nameAndDesc.substring(descStart))) {
                        into.instructions.insert(callAtHead(target.name, copy, into));
                    }
                }
            }
        }
    }

    /** Calls the handler with this, the target's arguments and a new CallbackInfo, and returns if it cancelled. */
    private static InsnList callAtHead(String owner, MethodNode handler, MethodNode into) {
        InsnList code = new InsnList();
        int callbackInfo = into.maxLocals;
        // Mixin's CallbackInfo is built with the method name and a cancellable flag; this one
        // takes neither.
        code.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
        code.add(new InsnNode(Opcodes.DUP));
        code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "()V"));
        code.add(new VarInsnNode(Opcodes.ASTORE, callbackInfo));
        code.add(new VarInsnNode(Opcodes.ALOAD, 0));
        int local = 1;
        for (Type argument : Type.getArgumentTypes(into.desc)) {
            code.add(new VarInsnNode(argument.getOpcode(Opcodes.ILOAD), local));
            local += argument.getSize();
        }
        code.add(new VarInsnNode(Opcodes.ALOAD, callbackInfo));
        code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc));
        code.add(new VarInsnNode(Opcodes.ALOAD, callbackInfo));
        code.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CALLBACK_INFO, "isCancelled", "()Z"));
        LabelNode proceed = new LabelNode();
        code.add(new JumpInsnNode(Opcodes.IFEQ, proceed));
        code.add(new InsnNode(Opcodes.RETURN));
        code.add(proceed);
        // The same locals as on entry, so the method's own frames that follow still hold.
        code.add(new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
        return code;
    }

    private static Object annotationValue(List<AnnotationNode> annotations, String desc, String key) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            for (int i = 0; annotation.desc.equals(desc) && i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals(key)) {
                    return annotation.values.get(i + 1);
                }
            }
        }
        return null;
    }

    private static ClassNode readClass(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
