/*
 * Robolectric shadow for DexFile that makes every dex look like the whole host class path. Both
 * constructors and close() do nothing, and loadDex() builds a DexFile over the source path,
 * whatever the output path and flags. Every entries() call, for any path, enumerates the same
 * shared name list, which classNames() builds on first use with scanClassPath(). The scan reads
 * each root named by the loading class loader's URLs and by java.class.path. It follows jar
 * manifest Class-Path references, and addClass() turns each .class resource into a binary class
 * name.
 */
package com.norlaro.shiwu.robolectric;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host-side stand-in for dalvik.system.DexFile: under Robolectric there is no dex file, so
 * whatever path is opened, entries() lists the classes found on the JVM class path. Code that
 * scans "the app's dex" for generated classes (ARouter's ClassUtils) then finds them.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Built once and then shared by every instance. It is volatile so the double-checked read in
     * classNames() sees a fully built list, and it is unmodifiable so no caller can change what
     * the others enumerate.
     */
    private static volatile List<String> classNames;

    /**
     * The path is neither opened nor checked, so any file name works.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    /**
     * Nothing is read here either, because the constructor it calls is shadowed.
     */
    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags)
            throws IOException {
        return new DexFile(sourcePathName);
    }

    /**
     * Each call returns a new enumeration over the shared list.
     */
    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    /**
     * The unlocked read serves every call after the first. The second read, under the lock, picks
     * up a list another thread finished while this one waited, so the scan runs at most once.
     */
    static List<String> classNames() {
        List<String> names = classNames;
        if (names == null) {
            synchronized (ShadowDexFile.class) {
                names = classNames;
                if (names == null) {
                    names = Collections.unmodifiableList(scanClassPath());
                    classNames = names;
                }
            }
        }
        return names;
    }

    private static List<String> scanClassPath() {
        // The LinkedHashSet keeps names in first-found order and drops a class found under two
        // roots.
        Set<String> out = new LinkedHashSet<>();
        Deque<Path> todo = new ArrayDeque<>();
        // Robolectric's SandboxClassLoader is a URLClassLoader over the test class path
        ClassLoader loader = ShadowDexFile.class.getClassLoader();
        if (loader instanceof URLClassLoader) {
            for (URL url : ((URLClassLoader) loader).getURLs()) {
                // Only file: URLs are queued. Other protocols, or URLs that fail toURI(), are
                // skipped.
                if ("file".equals(url.getProtocol())) {
                    try {
                        todo.add(Paths.get(url.toURI()).toAbsolutePath().normalize());
                    } catch (Exception ignored) {
                        // not a plain file URL
                    }
                }
            }
        }
        // When the property is missing, the default "" splits to one empty entry, which the check
        // skips.
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                todo.add(Paths.get(entry).toAbsolutePath().normalize());
            }
        }
        // Paths are normalized before queueing, so a root named by both sources or by two
        // manifests, including jars that name each other, is walked only once.
        Set<Path> seen = new HashSet<>();
        while (!todo.isEmpty()) {
            Path p = todo.poll();
            if (!seen.add(p)) {
                continue;
            }
            try {
                if (Files.isDirectory(p)) {
                    try (Stream<Path> files = Files.walk(p)) {
                        // The class name is the path relative to the root: root/com/a/B$C.class
                        // gives com/a/B$C.class, which addClass() turns into com.a.B$C.
                        files.filter(f -> f.toString().endsWith(".class"))
                                .forEach(f -> addClass(out, p.relativize(f).toString().replace(File.separatorChar, '/')));
                    }
                } else if (Files.isRegularFile(p)) {
                    // The jar is opened without signature checks. Every entry name is passed on,
                    // and addClass() filters them.
                    try (JarFile jar = new JarFile(p.toFile(), false)) {
                        for (Enumeration<? extends ZipEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            addClass(out, e.nextElement().getName());
                        }
                        // surefire's manifest-only booter jar (and others) name more entries
                        Manifest mf = jar.getManifest();
                        // Class-Path holds space-separated references relative to the jar's
                        // folder: for /t/booter.jar, "lib/x.jar" resolves to /t/lib/x.jar and is
                        // queued.
                        String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                        if (cp != null) {
                            for (String ref : cp.trim().split("\\s+")) {
                                if (ref.isEmpty()) {
                                    continue;
                                }
                                URI uri = p.getParent().toUri().resolve(ref);
                                if ("file".equals(uri.getScheme())) {
                                    todo.add(Paths.get(uri).normalize());
                                }
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // unreadable class path entry: skip it, as a class loader would
            }
        }
        // Returns a copy in scan order, which classNames() wraps read-only.
        return new ArrayList<>(out);
    }

    /**
     * Skips everything under META-INF/ (for example META-INF/versions/9/a/B.class) as well as
     * module-info and package-info. "com/x/Y.class" becomes "com.x.Y".
     */
    private static void addClass(Set<String> out, String resourceName) {
        if (resourceName.endsWith(".class")
                && !resourceName.startsWith("META-INF/")
                && !resourceName.endsWith("module-info.class")
                && !resourceName.endsWith("package-info.class")) {
            out.add(resourceName.substring(0, resourceName.length() - ".class".length()).replace('/', '.'));
        }
    }
}
