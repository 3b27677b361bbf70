/*
 * The constructor and close() do nothing. entries() walks every directory and jar on
 * java.class.path and turns each .class entry into a dotted class name, so "a/b/C.class" becomes
 * "a.b.C". Nested classes keep their "$" form. Other files are skipped, and the class path is read
 * again on every call.
 */
package com.lvjur.ylj;

import dalvik.system.DexFile;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No dex files on the JVM: a DexFile "contains" every class on the test class path (for ARouter's route scan). */
@Implements(DexFile.class)
public class ShadowDexFile {
    @Implementation protected void __constructor__(String fileName) {}

    @Implementation protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Paths.get(p);
            if (Files.isDirectory(root)) {
                try (Stream<Path> s = Files.walk(root)) { s.forEach(f -> add(names, root.relativize(f).toString())); }
            } else if (p.endsWith(".jar")) {
                try (JarFile j = new JarFile(p)) { j.stream().forEach(e -> add(names, e.getName())); }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation protected void close() {}

    private static void add(List<String> names, String path) {
        if (path.endsWith(".class")) names.add(path.substring(0, path.length() - 6).replace('/', '.').replace('\\', '.'));
    }
}
