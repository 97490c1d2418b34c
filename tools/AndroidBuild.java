import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * The Android build steps that Maven cannot do, as one JDK-only program (run as a source file:
 * {@code java tools/AndroidBuild.java <command> ...}).
 *
 * <ul>
 *   <li>{@code unpack <aar-file-dir> <aar-dir> <classes-dir>}: unpacks every AAR into
 *       {@code <aar-dir>/<name>/} and merges all their classes.jar and libs/*.jar into
 *       {@code <classes-dir>} (Maven has no unarchiver for the aar type).
 *   <li>{@code resources key=value...}: copies every library's res/ (with the fix-ups aapt v1 needs),
 *       links app + library resources with Debian's aapt v1 against framework-res.apk into one
 *       resource APK, writes R classes for the app (from aapt) and for every library (from the
 *       library's R.txt with the app's final ids, as the Android Gradle plugin does), compiles them
 *       into the app's classes directory, and writes Robolectric's test_config.properties.
 * </ul>
 */
public class AndroidBuild {

  public static void main(String[] args) throws Exception {
    switch (args[0]) {
      case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
      case "resources" -> resources(options(args));
      default -> throw new IllegalArgumentException("unknown command " + args[0]);
    }
  }

  // ---------------------------------------------------------------- unpack

  static void unpack(Path aarFiles, Path aarDir, Path classesDir) throws IOException {
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarFiles)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
    }
    String fingerprint = fingerprint(aars);
    Path stamp = aarDir.resolve(".unpacked");
    if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)) {
      System.out.println("[android] " + aars.size() + " AARs already unpacked");
      return;
    }
    deleteTree(aarDir);
    deleteTree(classesDir);
    Files.createDirectories(classesDir);
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarDir.resolve(name);
      extract(aar, dir, e -> true);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        extract(jar, classesDir, e -> !e.equalsIgnoreCase("META-INF/MANIFEST.MF"));
      }
    }
    Files.writeString(stamp, fingerprint);
    System.out.println("[android] unpacked " + aars.size() + " AARs into " + aarDir);
  }

  interface EntryFilter {
    boolean accept(String name);
  }

  static void extract(Path zip, Path dest, EntryFilter filter) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipFile z = new ZipFile(zip.toFile())) {
      for (ZipEntry e : z.stream().toList()) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        Files.createDirectories(out.getParent());
        try (InputStream in = z.getInputStream(e)) {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // ------------------------------------------------------------- resources

  static Map<String, String> options(String[] args) {
    Map<String, String> o = new HashMap<>();
    o.put("aapt", "aapt");
    o.put("framework", "/usr/share/android-framework-res/framework-res.apk");
    o.put("maxApi", "29"); // the API level of framework-res.apk
    o.put("release", "17");
    for (String a : Arrays.copyOfRange(args, 1, args.length)) {
      int i = a.indexOf('=');
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    return o;
  }

  record Lib(String name, String pkg, Path dir) {}

  static void resources(Map<String, String> o) throws Exception {
    Path manifest = Path.of(o.get("manifest")).toAbsolutePath();
    List<Path> appRes = Arrays.stream(o.get("res").split(",")).map(r -> Path.of(r.trim()).toAbsolutePath()).toList();
    Path out = Path.of(o.get("out")).toAbsolutePath();
    Path classes = Path.of(o.get("classes")).toAbsolutePath();
    Path testConfigDir = Path.of(o.get("testConfigDir")).toAbsolutePath();
    int maxApi = Integer.parseInt(o.get("maxApi"));
    String aapt = o.get("aapt");
    String framework = o.get("framework");

    List<Lib> libs = new ArrayList<>();
    for (String root : o.get("aars").split(",")) {
      Path r = Path.of(root.trim());
      if (!Files.isDirectory(r)) throw new IOException("no AAR directory " + r);
      try (Stream<Path> s = Files.list(r)) {
        for (Path d : s.filter(Files::isDirectory).sorted().toList()) {
          Path m = d.resolve("AndroidManifest.xml");
          if (!Files.exists(m)) continue;
          libs.add(new Lib(d.getFileName().toString(), manifestPackage(Files.readString(m)), d));
        }
      }
    }

    List<Path> inputs = new ArrayList<>();
    inputs.add(manifest);
    inputs.add(Path.of(framework));
    for (Path r : appRes) inputs.addAll(filesUnder(r));
    for (Lib l : libs) inputs.addAll(filesUnder(l.dir().resolve("res")));
    for (Lib l : libs) inputs.add(l.dir().resolve("R.txt"));
    String fingerprint = fingerprint(inputs) + o;
    Path stamp = out.resolve(".stamp");
    Path apk = out.resolve("resources.ap_");
    String appPkg = manifestPackage(Files.readString(manifest));
    Path appPkgClass = classes.resolve(appPkg.replace('.', '/') + "/R.class");
    if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(appPkgClass)) {
      System.out.println("[android] resources up to date");
      writeTestConfig(testConfigDir, out.resolve("AndroidManifest.xml"), apk, appPkg);
      return;
    }
    deleteTree(out);
    Files.createDirectories(out);

    // 1. Public attributes of the framework that aapt links against.
    Set<String> frameworkAttrs = new HashSet<>();
    Matcher fm = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+): flags=0x40000000")
        .matcher(run(List.of(aapt, "dump", "resources", framework), null));
    while (fm.find()) frameworkAttrs.add(fm.group(1));

    // 2. Copy and fix up library resources.
    Fixups fx = new Fixups(frameworkAttrs, maxApi);
    List<Path> libResDirs = new ArrayList<>();
    for (Lib l : libs) {
      Path res = l.dir().resolve("res");
      if (!Files.isDirectory(res) || filesUnder(res).isEmpty()) continue;
      Path dest = out.resolve("lib-res").resolve(l.name());
      fx.copy(res, dest);
      libResDirs.add(dest);
    }
    fx.expandMacros(libResDirs);
    fx.report();

    // 3. Manifest: the app's, plus the <activity> elements that libraries declare (e.g.
    //    ui-test-manifest's ComponentActivity). Providers, services and receivers are not merged.
    Path merged = out.resolve("AndroidManifest.xml");
    Files.writeString(merged, mergeActivities(Files.readString(manifest), libs));

    // 4. aapt v1: one resource APK, the app's R.java and R.txt.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--non-constant-id", "--no-crunch", "-M", merged.toString(), "-I", framework,
        "-J", out.resolve("r-src").toString(), "--output-text-symbols", out.toString(),
        "-F", apk.toString()));
    for (Path r : appRes) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    if (o.containsKey("extraPackages")) {
      // packages whose R class gets the app's resource ids too (the reader SDK's com.calnovo.sdk.R)
      cmd.add("--extra-packages");
      cmd.add(o.get("extraPackages"));
    }
    for (Path d : libResDirs) {
      cmd.add("-S");
      cmd.add(d.toString());
    }
    Files.createDirectories(out.resolve("r-src"));
    run(cmd, null);

    // 5. R classes for every library, from its R.txt, with the app's final values.
    Map<String, String> appSymbols = readSymbols(out.resolve("R.txt"));
    Map<String, Map<String, String>> byPackage = new TreeMap<>();
    Map<String, Integer> missingByLib = new TreeMap<>();
    for (Lib l : libs) {
      if (l.pkg().equals(appPkg)) continue;
      Map<String, String> fields = byPackage.computeIfAbsent(l.pkg(), k -> new TreeMap<>());
      Path rtxt = l.dir().resolve("R.txt");
      if (!Files.exists(rtxt)) continue;
      for (String line : Files.readAllLines(rtxt)) {
        String[] p = line.split(" ", 4);
        if (p.length < 3) continue;
        String key = p[0] + " " + p[1] + " " + p[2];
        String value = appSymbols.get(key);
        if (value == null) value = fx.aliasFor(p[0], p[1], p[2], appSymbols);
        if (value == null) {
          // The resource is not in the APK (e.g. it exists only in a dropped -v31 directory, or an
          // old library's R.txt names a resource that newer libraries removed): 0 = no resource,
          // so a use fails with Resources.NotFoundException instead of NoSuchFieldError.
          value = p[0].equals("int[]") ? "{ }" : "0";
          missingByLib.merge(l.name() + " R." + p[1], 1, Integer::sum);
        }
        fields.put(key, value);
      }
    }
    missingByLib.forEach((k, v) -> System.out.println("[android] note: " + v + " symbols of " + k + " are not in the APK (value 0)"));
    for (var e : byPackage.entrySet()) {
      Path f = out.resolve("r-src").resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, rJava(e.getKey(), e.getValue()));
    }

    // 6. Compile all R classes straight into the app's classes directory: kotlinc and javac then
    //    see them on the class path and need not parse the big R sources.
    List<String> sources = filesUnder(out.resolve("r-src")).stream()
        .filter(p -> p.toString().endsWith(".java")).map(Path::toString).toList();
    Files.createDirectories(classes);
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    List<String> jargs = new ArrayList<>(List.of("-d", classes.toString(), "--release", o.get("release"),
        "-encoding", "UTF-8", "-nowarn", "-proc:none", "-implicit:none", "-Xlint:none"));
    jargs.addAll(sources);
    int rc = javac.run(null, null, null, jargs.toArray(new String[0]));
    if (rc != 0) throw new IllegalStateException("javac failed on R sources");

    writeTestConfig(testConfigDir, merged, apk, appPkg);
    Files.writeString(stamp, fingerprint);
    System.out.printf("[android] %s: %d resource dirs, %d R classes%n", apk, libResDirs.size() + 1, sources.size());
  }

  static void writeTestConfig(Path dir, Path manifest, Path apk, String pkg) throws IOException {
    // Read by Robolectric's DefaultManifestFactory (the "build system API").
    Path f = dir.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    Files.writeString(f, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + pkg + "\n");
  }

  /** The aapt v1 incompatibilities found in AndroidX / Material AARs (built with AAPT2). */
  static class Fixups {
    final Set<String> frameworkAttrs;
    final int maxApi;
    final Map<String, String> macros = new HashMap<>();
    /** styleable name -> android attrs removed from it */
    final Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();
    final Map<String, Integer> counts = new TreeMap<>();
    final Set<String> droppedDirs = new TreeSet<>();

    Fixups(Set<String> frameworkAttrs, int maxApi) {
      this.frameworkAttrs = frameworkAttrs;
      this.maxApi = maxApi;
    }

    void count(String what, int n) {
      if (n > 0) counts.merge(what, n, Integer::sum);
    }

    void copy(Path res, Path dest) throws IOException {
      try (Stream<Path> s = Files.list(res)) {
        for (Path typeDir : s.filter(Files::isDirectory).sorted().toList()) {
          String q = typeDir.getFileName().toString();
          Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(q);
          if (m.find() && Integer.parseInt(m.group(1)) > maxApi) {
            // aapt cannot link resources for newer platforms (they use newer framework attrs
            // and colors); the libraries fall back to their API <= maxApi variants.
            droppedDirs.add(q);
            continue;
          }
          for (Path f : filesUnder(typeDir)) {
            Path t = dest.resolve(res.relativize(f).toString());
            Files.createDirectories(t.getParent());
            if (!f.toString().endsWith(".xml")) {
              Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
              continue;
            }
            String xml = Files.readString(f);
            Files.writeString(t, q.startsWith("values") ? fixValues(xml) : fixXml(xml));
          }
        }
      }
    }

    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID = Pattern.compile("<id(\\s+name=\"[^\"]+\"\\s*)(/>|>\\s*</id>)");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>");

    /** Replaces each match of p by what fn makes of it, counting the matches as what. */
    String rewrite(String s, Pattern p, String what, Function<MatchResult, String> fn) {
      int[] n = {0};
      s = p.matcher(s).replaceAll(r -> {
        n[0]++;
        return Matcher.quoteReplacement(fn.apply(r));
      });
      count(what, n[0]);
      return s;
    }

    String fixValues(String s) {
      // AAPT2 macros: remember them; references are expanded after all libraries are copied.
      s = rewrite(s, MACRO, "<macro> definitions removed", m -> {
        macros.put(m.group(1), m.group(2).trim());
        return "";
      });
      // <id name="x"/> is AAPT2 shorthand for <item type="id" name="x"/>.
      s = rewrite(s, ID, "<id> rewritten as <item type=\"id\">", m -> "<item type=\"id\"" + m.group(1) + "/>");
      // aapt v1 does not allow a fraction inside <dimen>; <item type="dimen"> is fine.
      s = rewrite(s, DIMEN_FRACTION, "fraction <dimen> rewritten as <item type=\"dimen\">",
          m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\">" + m.group(2) + "</item>");
      // A format on a framework attr inside a styleable is read by aapt v1 as a redefinition.
      Matcher m = ATTR_TAG.matcher(s);
      int n = 0;
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String tag = m.group();
        if (tag.contains("name=\"android:") && tag.contains("format=")) {
          tag = FORMAT.matcher(tag).replaceAll("");
          n++;
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
      }
      m.appendTail(sb);
      s = sb.toString();
      count("format removed from android: attrs in styleables", n);
      // Styleables may list framework attrs newer than framework-res.apk (android:lStar, API 31):
      // drop them; the R field is later aliased to the library's own attr of the same name.
      m = STYLEABLE.matcher(s);
      sb = new StringBuilder();
      while (m.find()) {
        String styleable = m.group(2);
        Matcher a = STYLEABLE_ANDROID_ATTR.matcher(m.group(3));
        StringBuilder body = new StringBuilder();
        while (a.find()) {
          if (frameworkAttrs.contains(a.group(1))) {
            a.appendReplacement(body, Matcher.quoteReplacement(a.group()));
          } else {
            removedStyleableAttrs.computeIfAbsent(styleable, k -> new TreeSet<>()).add(a.group(1));
            a.appendReplacement(body, "");
          }
        }
        a.appendTail(body);
        m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(4)));
      }
      m.appendTail(sb);
      return sb.toString();
    }

    static final Pattern AT_ID = Pattern.compile("\"@id/");
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

    String fixXml(String s) {
      // AAPT2 accepts @id/x before its @+id/x definition; aapt v1 does not.
      s = rewrite(s, AT_ID, "@id/ references written as @+id/", m -> "\"@+id/");
      // Framework attributes newer than framework-res.apk cannot be linked: drop them.
      Matcher m = ANDROID_XML_ATTR.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        if (frameworkAttrs.contains(m.group(1))) {
          m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
        } else {
          m.appendReplacement(sb, "");
          count("unknown android:" + m.group(1) + " attributes dropped", 1);
        }
      }
      m.appendTail(sb);
      return sb.toString();
    }

    void expandMacros(List<Path> dirs) throws IOException {
      Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
      int n = 0;
      for (Path d : dirs) {
        for (Path f : filesUnder(d)) {
          if (!f.toString().endsWith(".xml")) continue;
          String s = Files.readString(f);
          if (!s.contains("@macro/")) continue;
          Matcher m = ref.matcher(s);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("undefined macro " + m.group() + " in " + f);
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
            n++;
          }
          m.appendTail(sb);
          Files.writeString(f, sb.toString());
        }
      }
      count("@macro/ references expanded", n);
    }

    /** Value for a library R symbol that the app's R.txt lacks because a fix-up removed it. */
    String aliasFor(String kind, String type, String name, Map<String, String> app) {
      if (!type.equals("styleable") || !kind.equals("int")) return null;
      for (var e : removedStyleableAttrs.entrySet()) {
        for (String attr : e.getValue()) {
          if (name.equals(e.getKey() + "_android_" + attr)) {
            // android:lStar -> the library's own lStar attr in the same styleable
            return app.get("int styleable " + e.getKey() + "_" + attr);
          }
        }
      }
      return null;
    }

    void report() {
      if (!droppedDirs.isEmpty()) System.out.println("[android] fix-up: dropped resource dirs for API > " + maxApi + ": " + droppedDirs);
      counts.forEach((k, v) -> System.out.println("[android] fix-up: " + v + " " + k));
      removedStyleableAttrs.forEach((k, v) -> System.out.println("[android] fix-up: styleable " + k + " lost android:" + v + " (R field aliased to the library attr)"));
    }
  }

  static String mergeActivities(String appManifest, List<Lib> libs) throws IOException {
    Pattern act = Pattern.compile("<activity\\b(?:[^>]*?/>|[^>]*?[^/]>.*?</activity>)", Pattern.DOTALL);
    StringBuilder extra = new StringBuilder();
    for (Lib l : libs) {
      Matcher m = act.matcher(Files.readString(l.dir().resolve("AndroidManifest.xml")));
      while (m.find()) {
        String a = m.group().replaceAll("\\s+tools:\\w+=\"[^\"]*\"", "")
            .replace("android:name=\".", "android:name=\"" + l.pkg() + ".");
        extra.append("\n        <!-- from ").append(l.name()).append(" -->\n        ").append(a);
      }
    }
    if (extra.length() == 0) return appManifest;
    int i = appManifest.lastIndexOf("</application>");
    if (i < 0) throw new IllegalStateException("the app manifest needs an <application> element with a closing tag");
    return appManifest.substring(0, i) + extra + "\n    " + appManifest.substring(i);
  }

  static String manifestPackage(String manifest) {
    Matcher m = Pattern.compile("<manifest\\b[^>]*\\bpackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(manifest);
    if (!m.find()) throw new IllegalStateException("no package in manifest");
    return m.group(1);
  }

  /** R.txt lines: "int type name 0x7f..." or "int[] styleable Name { 0x..., ... }". */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
    }
    return m;
  }

  static String rJava(String pkg, Map<String, String> fields) {
    Map<String, List<String>> byType = new TreeMap<>();
    for (var e : fields.entrySet()) {
      String[] k = e.getKey().split(" ");
      String v = e.getValue().trim();
      String decl = k[0].equals("int[]")
          ? "public static int[] " + k[2] + " = new int[] " + v + ";"
          : "public static int " + k[2] + " = " + v + ";";
      byType.computeIfAbsent(k[1], t -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidBuild.java from the library's R.txt. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
          .append(e.getKey()).append("() {}\n");
      for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
      sb.append("  }\n");
    }
    return sb.append("}\n").toString();
  }

  // --------------------------------------------------------------- helpers

  static String run(List<String> cmd, Path dir) throws IOException, InterruptedException {
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    if (dir != null) pb.directory(dir.toFile());
    Process p = pb.start();
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(output);
      throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + rc);
    }
    return output;
  }

  static List<Path> filesUnder(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
  }

  static String fingerprint(List<Path> files) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Path f : files) {
      if (Files.exists(f)) {
        sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
      }
    }
    return Integer.toHexString(sb.toString().hashCode()) + "-" + files.size();
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    Files.walkFileTree(dir, new SimpleFileVisitor<>() {
      @Override
      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        Files.delete(file);
        return FileVisitResult.CONTINUE;
      }

      @Override
      public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
        Files.delete(d);
        return FileVisitResult.CONTINUE;
      }
    });
  }
}
