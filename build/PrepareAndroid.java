/*
 * Turns the project's AAR dependencies into inputs the build can use. main() lists the main and
 * test AARs and unzips each one. It copies each archive's classes.jar contents into a class output
 * folder. For main AARs it also gathers their res folders and R packages into one aapt command
 * line. aapt must run after every unpack, because its -S paths point into the unpacked folders.
 * The Robolectric properties file is written only after aapt exits with 0.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by exec-maven-plugin in generate-sources (java PrepareAndroid.java BASEDIR FRAMEWORK_RES).
 * Puts the classes of the AARs that copy-dependencies left in target/aars/{main,test} on the class path
 * (target/classes, and target/aar-test-classes, which surefire adds, so that none is taken for a test),
 * compiles the app's resources with the libraries' through Debian's aapt, writes R for every package
 * that reads it, and tells Robolectric where the manifest and the resource APK are.
 */
public class PrepareAndroid {
    private static final String APP_R_PACKAGES = "com.qb.ad.sdk:com.qvbian.zaijiansji";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory and args[1] is the framework resource package
        // given to -I. With fewer than two arguments this throws ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        // -f overwrites earlier outputs, and -m makes aapt create package folders under -J.
        // --auto-add-overlay lets library resources the app lacks be added instead of rejected.
        // The app's own res is the first -S, so it takes precedence over library folders appended
        // later.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        // A colon-separated list for --extra-packages; aapt writes an R class with the same ids
        // for each package named here.
        StringBuilder packages = new StringBuilder(APP_R_PACKAGES);

        // list() sorts by path, so the -S order and the package order stay the same between
        // builds. A missing folder yields no AARs.
        for (Path aar : list(target.resolve("aars/main"))) {
            // The folder is named after the whole file name, ".aar" included, so a main and a test
            // AAR with the same name unpack into one folder.
            Path unpacked = target.resolve("aars/unpacked").resolve(aar.getFileName().toString());
            unzip(aar, unpacked);
            // Every main AAR's classes land in the same folder, and a later archive overwrites a
            // same-named class from an earlier one.
            addJars(unpacked, target.resolve("classes"));
            Path res = unpacked.resolve("res");
            Path rTxt = unpacked.resolve("R.txt");
            if (Files.isDirectory(res)) {
                aapt.add("-S");
                aapt.add(res.toString());
            }
            // A missing or empty R.txt means the library has no resource ids, so no R class is
            // generated for its package.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.append(':').append(packageOf(unpacked.resolve("AndroidManifest.xml")));
            }
        }
        // Test AARs contribute classes only; their resources and packages never reach aapt.
        for (Path aar : list(target.resolve("aars/test"))) {
            Path unpacked = target.resolve("aars/unpacked").resolve(aar.getFileName().toString());
            unzip(aar, unpacked);
            addJars(unpacked, target.resolve("aar-test-classes"));
        }

        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("android/resources.ap_");
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString(), "-J", rDir.toString(),
                "--extra-packages", packages.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log; a non-zero exit stops main before the
        // properties file is written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The file sits under test-classes so it is on the test class path at
        // com/android/tools/test_config.properties.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths keep both entries valid whatever the working directory of the test JVM.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n");
    }

    /**
     * Only direct children whose path ends in ".aar" are returned.
     */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /**
     * A regex takes the first package="..." in the raw text rather than parsing XML, so <manifest
     * package="a.b"> yields "a.b".
     */
    private static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    private static void addJars(Path unpacked, Path classes) throws IOException {
        Path jar = unpacked.resolve("classes.jar");
        if (Files.exists(jar)) {
            unzip(jar, classes);
        }
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                Path out = into.resolve(entry.getName());
                // Skipping META-INF keeps archive manifests and signature files out of the class
                // output folders.
                if (entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created per file because an archive may list files without
                    // separate directory entries.
                    Files.createDirectories(out.getParent());
                    try (InputStream in = file.getInputStream(entry)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
