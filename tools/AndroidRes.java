// Prepares Android resources for a plain-Maven (no SDK, no Gradle) build and runs aapt (v1).
// Run with the JDK's single-file launcher:  java tools/AndroidRes.java  (see pom.xml, exec-maven-plugin)
//
// Inputs (system properties, all with defaults relative to the working directory = ${project.basedir}):
//   aarList     file with the AAR paths, ';' or ':' or newline separated, in Maven's order (dependency:build-classpath)
//   manifest    src/main/AndroidManifest.xml
//   res         src/main/res
//   assets      src/main/assets (optional)
//   framework   /usr/share/android-framework-res/framework-res.apk
//   aapt        aapt
//   out         target/android           (work dir: fixed AAR res, resources.ap_, R.txt)
//   gen         target/generated-sources/r   (R.java sources, compiled here into 'classes'; not a source root)
//   classes     target/classes           (AAR classes.jar + libs/*.jar are unzipped here)
//   testConfig  target/generated-test-resources/android (gets com/android/tools/test_config.properties)
//   skipPackages  comma list of packages whose R.java is checked in (not generated)
//   maxApi      29 (resource dirs qualified -vNN with NN > maxApi are dropped)
//   src         src/main/java            (sources; copied to srcOut but for the paths build-excludes.txt leaves out)
//   srcOut      target/filtered-src      (the main source root that kotlinc and javac compile)
//   excludes    build-excludes.txt       (glob patterns relative to src, one a line; '#' starts a comment)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Makes the app's resources and its AAR dependencies acceptable to aapt v1, links them into one
 * resource APK, and writes the R classes and Robolectric config the Maven build needs. main runs a
 * fixed order: copy the filtered sources, read the framework's public resources, unpack every AAR
 * (jars into classes, res rewritten by fixXml and fixAttrs), expand macros, declare local attrs,
 * run aapt, then generate and compile per-library R classes from the app's R.txt. The static sets
 * are shared state: the fixers read fwPublic and fill compatAttrs, macros and log while AARs are
 * read, so fwPublic must come first and the compat and macro steps after all AARs. A failing tool,
 * javac run or unknown macro throws and stops the build.
 */
public class AndroidRes {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Matches a line of aapt's resource dump whose flags are exactly 0x40000000, the public ones;
   * group 1 is the type and group 2 the name, so fwPublic gets keys like attr/lStar.
   */
  static final Pattern FW_PUBLIC = Pattern.compile("spec resource 0x[0-9a-f]+ android:([\\w]+)/([\\w.]+): flags=0x40000000");
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
  /**
   * The number must end the dir name or be followed by '-', so values-v31 gives 31 while a
   * qualifier such as -v31x does not match.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");
  /**
   * Group 1 is the type, null when omitted as in ?android:lStar, and group 2 the name; badRef uses
   * matches(), so text with anything around the reference is not taken as one.
   */
  static final Pattern ANDROID_REF = Pattern.compile("[?@]\\*?android:(?:(\\w+)/)?([\\w.]+)");
  static final Pattern MACRO = Pattern.compile("@macro/([\\w.]+)");
  /**
   * Filled once in step 1, before any AAR is read, since knownAndroid and every fixer rely on it.
   */
  static Set<String> fwPublic = new HashSet<>();   // "attr/name", "color/name", ...
  /**
   * A TreeSet, so the generated compat attrs file lists the names sorted and comes out the same on
   * every run.
   */
  static Set<String> compatAttrs = new TreeSet<>(); // android_X attrs we had to declare locally
  /**
   * One map for all AARs: a macro of the same name in a later AAR replaces the earlier body
   * everywhere.
   */
  static Map<String, String> macros = new HashMap<>();
  /**
   * Library package to its "type name" keys, in AAR order; a package met in several AARs gets the
   * union of their keys.
   */
  static Map<String, Set<String>> libSymbols = new LinkedHashMap<>();

  /** "type name" keys of an R.txt ("int attr foo 0x7f01..." / "int[] styleable Foo { .. }"). */
  static List<String> symbolKeys(String rtxt) {
    List<String> l = new ArrayList<>();
    for (String line : rtxt.split("\n")) {
      // The split stops at 4 words so an int[] value with spaces stays whole; lines under 3 words
      // add nothing, and "int attr foo 0x7f010001" gives the key "attr foo".
      String[] w = line.trim().split(" ", 4);
      if (w.length >= 3) l.add(w[1] + " " + w[2]);
    }
    return l;
  }
  /**
   * Read from the maxApi property before any AAR is read; dropDir compares qualifiers against it.
   */
  static int maxApi;
  /**
   * Every rewrite of a resource; written to fixes.log at the end, and its size is the fix count
   * printed.
   */
  static List<String> log = new ArrayList<>();

  static String prop(String k, String d) { return System.getProperty(k, d); }

  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    Path aarList = Paths.get(prop("aarList", "target/android/aars.txt"));
    Path manifest = Paths.get(prop("manifest", "src/main/AndroidManifest.xml")).toAbsolutePath();
    Path res = Paths.get(prop("res", "src/main/res")).toAbsolutePath();
    Path assets = Paths.get(prop("assets", "src/main/assets")).toAbsolutePath();
    String framework = prop("framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = prop("aapt", "aapt");
    Path out = Paths.get(prop("out", "target/android")).toAbsolutePath();
    Path gen = Paths.get(prop("gen", "target/generated-sources/r")).toAbsolutePath();
    Path classes = Paths.get(prop("classes", "target/classes")).toAbsolutePath();
    Path testConfig = Paths.get(prop("testConfig", "target/generated-test-resources/android")).toAbsolutePath();
    // An empty skipPackages splits to a set holding only "", which matches no real package.
    Set<String> skip = new HashSet<>(Arrays.asList(prop("skipPackages", "").split("[,:\\s]+")));
    maxApi = Integer.parseInt(prop("maxApi", "29"));
    // Runs before any resource work and does not depend on it.
    filterSources(Paths.get(prop("src", "src/main/java")), Paths.get(prop("srcOut", "target/filtered-src")),
        Paths.get(prop("excludes", "build-excludes.txt")));

    // 1. public framework resources of the -I apk (aapt links only against public ones)
    for (String line : run(List.of(aapt, "dump", "resources", framework), null).split("\n")) {
      Matcher m = FW_PUBLIC.matcher(line);
      if (m.find()) fwPublic.add(m.group(1) + "/" + m.group(2));
    }

    // 2. AARs in Maven order
    List<Path> aars = new ArrayList<>();
    // A missing list file means no AARs; only entries ending in .aar are kept, so plain jars in
    // the same class path list are skipped.
    if (Files.exists(aarList))
      for (String s : Files.readString(aarList).split("[;:\\n\\r]+"))
        if (s.trim().endsWith(".aar")) aars.add(Paths.get(s.trim()));
    Path aarOut = out.resolve("aar");
    // Cleared on every run so resources of an AAR no longer in the dependencies don't reach aapt.
    deleteTree(aarOut);
    Files.createDirectories(aarOut);
    Files.createDirectories(classes);
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarOut.resolve(name);
      String pkg = null;
      boolean hasRes = false;
      byte[] rtxt = null;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // The package is the first package="..." found in the manifest text; an AAR without one
          // gets no R class.
          if (n.equals("AndroidManifest.xml")) {
            Matcher m = PACKAGE.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) pkg = m.group(1);
          } else if (n.equals("R.txt")) {
            rtxt = z.getInputStream(e).readAllBytes();
          } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            // All jars unpack into the one classes dir, so later AARs overwrite same-named files
            // of earlier ones.
            unzipJar(z.getInputStream(e), classes);
          } else if (n.startsWith("res/")) {
            String[] parts = n.split("/");
            if (parts.length != 3 || dropDir(parts[1])) continue;
            byte[] b = z.getInputStream(e).readAllBytes();
            // Values dirs get the per-element rules, other XML the attribute rules; the AAR and
            // entry name go into the log lines.
            if (n.endsWith(".xml")) b = fixXml(b, parts[1].startsWith("values"), name + "/" + n);
            if (b == null) continue;
            Path f = dir.resolve(n);
            Files.createDirectories(f.getParent());
            Files.write(f, b);
            hasRes = true;
          }
        }
      }
      // Only an AAR that gave at least one resource file adds a -S dir.
      if (hasRes) {
        resDirs.add(dir.resolve("res"));
      }
      // A library gets a generated R class only with a package, a non-empty R.txt, and no
      // checked-in R listed in skipPackages.
      if (pkg != null && !skip.contains(pkg) && rtxt != null && rtxt.length > 0) {
        pkgs.add(pkg);
        libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(symbolKeys(new String(rtxt, StandardCharsets.UTF_8)));
      }
    }
    // macros (aapt2-only <macro>) are collected while reading; expand them now in all values files
    if (!macros.isEmpty()) for (Path d : resDirs) expandMacros(d);

    // 3. locally declared stand-ins for framework attrs newer than maxApi (e.g. android:lStar -> android_lStar)
    Path compat = out.resolve("compat-res");
    // Rebuilt even when no attr is needed, since step 4 always passes this dir with -S.
    deleteTree(compat);
    Files.createDirectories(compat.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // Each attr accepts every format because the framework attr's own format is not known here;
    // android:lStar gives android_lStar.
    for (String n : compatAttrs) sb.append("  <attr name=\"android_").append(n).append("\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>\n");
    sb.append("</resources>\n");
    Files.writeString(compat.resolve("values/aapt1_compat_attrs.xml"), sb);

    // 4. aapt
    String manifestPkg = null;
    Matcher mm = PACKAGE.matcher(Files.readString(manifest));
    if (mm.find()) manifestPkg = mm.group(1);
    // The app's own package leaves pkgs because aapt writes its R itself; pkgs only feeds the
    // printed count.
    pkgs.remove(manifestPkg);
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = out.resolve("resources.ap_");
    // -m writes R.java into gen by package, --auto-add-overlay lets later -S dirs add new
    // resources and not only override, and --output-text-symbols writes the R.txt read in step 4b.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", out.toString()));
    // aapt takes the first match left to right, so the app's res comes first and wins over the
    // libraries, and earlier AARs in Maven order win over later ones.
    if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
    cmd.add("-S"); cmd.add(compat.toString());
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Saved with backslash line breaks so the exact call can be rerun by hand as a shell command.
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    // The output goes to aapt.log; a nonzero exit prints it and throws.
    run(cmd, out.resolve("aapt.log"));

    // 4b. R classes of the library packages, like AGP does: the library's own symbols (its R.txt), the app's final ids
    Map<String, String> appLines = new LinkedHashMap<>();
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] w = l.split(" ", 4);
      // Keyed like symbolKeys ("type name") with the whole line as value; lines without four words
      // are ignored.
      if (w.length == 4) appLines.put(w[1] + " " + w[2], l);
    }
    int missing = 0;
    for (Map.Entry<String, Set<String>> en : libSymbols.entrySet()) {
      // A TreeMap, so the nested type classes are written in sorted order.
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String key : en.getValue()) {
        String l = appLines.get(key);
        // A library symbol the app's R.txt lacks, as from a dropped dir or removed item, is left
        // out of that R class and counted in missing.
        if (l == null) { missing++; log.add("R " + en.getKey() + ": no id for " + key); continue; }
        String[] w = l.split(" ", 4);
        // Values are the app's final ids, so library and app share one id per resource; "int[]
        // styleable Foo { 0x7f010001,0x7f010002 }" has its braces stripped, is trimmed and
        // rewrapped as "{ 0x7f010001,0x7f010002 }".
        String v = w[0].equals("int[]") ? "{ " + w[3].replaceAll("[{}]", "").trim() + " }" : w[3];
        byType.computeIfAbsent(w[1], k -> new StringBuilder())
            .append("    public static final ").append(w[0]).append(' ').append(w[2]).append(" = ").append(v).append(";\n");
      }
      StringBuilder src = new StringBuilder("/* generated by tools/AndroidRes.java from the AAR's R.txt and the app's ids */\npackage ")
          .append(en.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> t : byType.entrySet())
        src.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
            .append("() {}\n").append(t.getValue()).append("  }\n");
      src.append("}\n");
      // The file goes under the package's directory, dots turned into slashes.
      Path rj = gen.resolve(en.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(rj.getParent());
      Files.writeString(rj, src);
    }

    // 4c. compile all R.java to classes now, like AGP's R.jar. Do NOT give them to kotlinc as sources: a Java source
    //     root declaring package androidx.lifecycle.viewmodel (its R) hides the binary classes of that package from
    //     kotlinc (CreationExtras, poolingcontainer, ...) -> bogus "does not implement"/"not within its bounds" errors.
    List<String> rSources;
    try (Stream<Path> s = Files.walk(gen)) {
      // Picks up every R.java under gen: aapt's for the app and the generated library ones.
      rSources = s.filter(x -> x.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
    }
    // The release level defaults to 8 and can be set with the release property; -implicit:none
    // keeps javac from writing classes for other sources it reads.
    List<String> jargs = new ArrayList<>(List.of("--release", prop("release", "8"), "-nowarn", "-implicit:none", "-encoding", "UTF-8", "-d", classes.toString()));
    jargs.addAll(rSources);
    // Null streams send javac's messages to the console; only its exit code is checked.
    int jrc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, jargs.toArray(new String[0]));
    if (jrc != 0) throw new IllegalStateException("javac of R classes failed");

    // 5. Robolectric's build-system config (read from the test class path)
    Path cfg = testConfig.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    // The merged keys point at the app's own manifest, res and assets dirs, while the resource APK
    // is aapt's linked output.
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_merged_resources", res.toString());
    p.setProperty("android_merged_assets", assets.toString());
    p.setProperty("android_resource_apk", apk.toString());
    // Written only when the manifest declared a package.
    if (manifestPkg != null) p.setProperty("android_custom_package", manifestPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidRes.java"); }
    Files.write(out.resolve("fixes.log"), log);
    // pkgs.size() + 1 counts the app's own R along with the libraries'.
    System.out.printf("[AndroidRes] %d AARs, %d res dirs, %d R packages, %d fixes (%d library symbols without id), %d ms%n",
        aars.size(), resDirs.size(), pkgs.size() + 1, log.size(), missing, System.currentTimeMillis() - t0);
  }

  /** kotlinc has no excludes: the build compiles a copy of the sources without the paths that don't compile yet. */
  static void filterSources(Path src, Path dst, Path excludes) throws IOException {
    // Each non-empty line, cut from '#' on, becomes a glob matched against paths relative to src;
    // in a Java glob '*' stays within one directory and '**' crosses them.
    List<PathMatcher> out = new ArrayList<>();
    if (Files.exists(excludes))
      for (String l : Files.readAllLines(excludes)) {
        String g = l.replaceFirst("#.*", "").trim();
        if (!g.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + g));
      }
    // Cleared first so a file excluded since the last run doesn't remain in the copy.
    deleteTree(dst);
    int kept = 0, left = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        // A file matching any pattern is counted as left out and not copied.
        if (out.stream().anyMatch(m -> m.matches(rel))) { left++; continue; }
        Files.createDirectories(dst.resolve(rel).getParent());
        Files.copy(f, dst.resolve(rel));
        kept++;
      }
    }
    System.out.printf("[AndroidRes] sources: %d in the build, %d left out by %s%n", kept, left, excludes);
  }

  /** Resource dirs with a platform-version qualifier above maxApi reference framework things aapt(29) lacks. */
  static boolean dropDir(String dir) {
    Matcher m = VERSION_QUALIFIER.matcher(dir);
    // With maxApi 29, values-v31 gives 31 > 29 and is dropped, while values-v29 or a dir with no
    // qualifier is kept.
    return m.find() && Integer.parseInt(m.group(1)) > maxApi;
  }

  static boolean knownAndroid(String type, String name) { return fwPublic.contains(type + "/" + name); }

  /** A value like ?android:attr/lStar, ?android:lStar or @android:color/system_accent1_100 that aapt(29) cannot link. */
  static boolean badRef(String v) {
    // A missing value, as with an element without text, is never bad.
    if (v == null) return false;
    Matcher m = ANDROID_REF.matcher(v.trim());
    if (!m.matches()) return false;
    // A reference without a type, as ?android:lStar, is looked up as an attr.
    String type = m.group(1) == null ? "attr" : m.group(1);
    // An @ reference without a type would also default to attr here; such values are let through
    // instead of looked up.
    if (v.trim().startsWith("@") && type.equals("attr")) return false;
    // Bad only when type/name is not among the framework's public resources, so
    // @android:color/system_accent1_100 is bad unless color/system_accent1_100 was in the dump.
    return !knownAndroid(type, m.group(2));
  }

  /**
   * Returns the input bytes unchanged unless some rule altered the DOM, so unaffected files keep
   * their exact text; malformed XML throws from the parser and stops the build.
   */
  static byte[] fixXml(byte[] b, boolean values, String where) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Needed so fixAttrs can compare an attribute's namespace URI with ANDROID_NS and use its
    // local name.
    f.setNamespaceAware(true);
    Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(b));
    boolean changed = false;
    if (values) {
      Element root = d.getDocumentElement();
      // children returns a copy of the list, so replacing or removing elements inside the loop
      // skips no sibling.
      for (Element e : children(root)) {
        String tag = e.getTagName();
        if (tag.equals("id")) {                       // aapt2 shorthand <id name=".."/>
          // The shorthand becomes the long form with the same name and no value.
          Element item = d.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
        } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {  // aapt1: no fraction in <dimen>
          // A "50%" dimen becomes an item of type dimen, format fraction, with the same trimmed
          // text.
          Element item = d.createElement("item");
          item.setAttribute("type", "dimen");
          item.setAttribute("format", "fraction");
          item.setAttribute("name", e.getAttribute("name"));
          item.setTextContent(e.getTextContent().trim());
          root.replaceChild(item, e);
          log.add(where + ": dimen " + e.getAttribute("name") + " -> fraction item");
          changed = true;
        } else if (tag.equals("macro")) {             // aapt2-only; expanded later
          // The body is stored by name and the element removed; expandMacros later replaces every
          // @macro/ use with it.
          macros.put(e.getAttribute("name"), e.getTextContent().trim());
          root.removeChild(e);
          changed = true;
        } else if (tag.equals("declare-styleable")) {
          // Per styleable: the first attr of a name is kept and later duplicates removed.
          Set<String> seen = new HashSet<>();
          for (Element at : children(e)) {
            String n = at.getAttribute("name");
            if (!at.getTagName().equals("attr") || n.isEmpty()) continue;
            if (!seen.add(n)) { e.removeChild(at); log.add(where + ": duplicate styleable attr " + n); changed = true; continue; }
            if (n.startsWith("android:") && at.hasAttribute("format")) {   // aapt1: cannot re-define a framework attr
              at.removeAttribute("format");
              log.add(where + ": styleable " + e.getAttribute("name") + " " + n + " format removed");
              changed = true;
            }
            // An android: attr the framework doesn't make public is renamed to android_<name> and
            // declared in compat-res in step 3; both this and the format rule can apply to one
            // attr.
            if (n.startsWith("android:") && !knownAndroid("attr", n.substring(8))) {
              compatAttrs.add(n.substring(8));
              at.setAttribute("name", "android_" + n.substring(8));
              log.add(where + ": styleable " + e.getAttribute("name") + " " + n + " -> android_" + n.substring(8));
              changed = true;
            }
          }
        } else if (tag.equals("style") || tag.equals("item") || tag.equals("color") || tag.equals("dimen") || tag.equals("drawable")) {
          if (tag.equals("style")) {
            for (Element it : children(e)) {
              String n = it.getAttribute("name");
              // An item naming a non-public android: attr or holding a bad reference is removed,
              // and the rest of the style stays.
              if ((n.startsWith("android:") && !knownAndroid("attr", n.substring(8))) || badRef(it.getTextContent())) {
                e.removeChild(it);
                log.add(where + ": style " + e.getAttribute("name") + " item " + n + " removed");
                changed = true;
              }
            }
          } else if (badRef(e.getTextContent())) {
            root.removeChild(e);
            log.add(where + ": " + tag + " " + e.getAttribute("name") + " removed (" + e.getTextContent().trim() + ")");
            changed = true;
          }
        }
      }
    } else {
      // Layouts, drawables and other XML are fixed attribute by attribute, the whole tree down.
      changed = fixAttrs(d.getDocumentElement(), where);
    }
    if (!changed) return b;
    return serialize(d);
  }

  static boolean fixAttrs(Element e, String where) {
    boolean changed = false;
    NamedNodeMap as = e.getAttributes();
    // Goes from the end because removing an attribute from the live map shifts the indexes of
    // those after it.
    for (int i = as.getLength() - 1; i >= 0; i--) {
      Attr at = (Attr) as.item(i);
      // An attribute in the android namespace is bad when its name is not a public framework attr.
      boolean bad = ANDROID_NS.equals(at.getNamespaceURI()) && !knownAndroid("attr", at.getLocalName());
      if (bad || badRef(at.getValue())) {
        e.removeAttributeNode(at);
        log.add(where + ": attribute " + at.getName() + "=" + at.getValue() + " removed");
        changed = true;
      } else if (at.getValue().startsWith("@id/")) {   // aapt1 needs @+id for an id declared later in the file
        // @id/title becomes @+id/title; the rewrite is done for every @id/ value, declared later
        // or not.
        at.setValue("@+id/" + at.getValue().substring(4));
        changed = true;
      }
    }
    // Recurses into every child element; |= makes a change anywhere in the tree mark the file.
    for (Element c : children(e)) changed |= fixAttrs(c, where);
    return changed;
  }

  static void expandMacros(Path resDir) throws IOException {
    try (Stream<Path> s = Files.walk(resDir)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String t = Files.readString(f);
        if (!t.contains("@macro/")) continue;
        // Up to 10 passes, so a macro whose body uses another macro is expanded too; a deeper or
        // circular chain leaves @macro/ text in the file.
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
          Matcher m = MACRO.matcher(t);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String v = macros.get(m.group(1));
            // A macro no AAR declared stops the build.
            if (v == null) throw new IllegalStateException("unknown macro " + m.group(1) + " in " + f);
            // quoteReplacement keeps '$' and '\' in a macro body literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
          }
          m.appendTail(sb);
          t = sb.toString();
        }
        // Only files that contained @macro/ are rewritten and logged.
        Files.writeString(f, t);
        log.add(f + ": macros expanded");
      }
    }
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    // Only element children, in document order; text and comments are skipped, and the list is a
    // copy not tied to the DOM.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static byte[] serialize(Document d) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    // The file is written back as UTF-8 without indenting, so only the changed nodes differ from
    // the parsed content.
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    t.transform(new DOMSource(d), new StreamResult(bo));
    return bo.toByteArray();
  }

  static void unzipJar(InputStream in, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // && binds before ||: directories and META-INF entries are skipped, except service
      // registrations and .kotlin_module files, which must reach the classes dir.
      if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
      Path f = dest.resolve(n).normalize();
      // An entry whose normalized path leaves dest, as one starting with ../, is skipped.
      if (!f.startsWith(dest)) continue;
      Files.createDirectories(f.getParent());
      // A class present in several jars ends up as the copy from the last jar read.
      Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static String run(List<String> cmd, Path logFile) throws Exception {
    // Errors are merged into the output, which is read in full before waitFor so a filled pipe
    // cannot stall the process.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (logFile != null) Files.writeString(logFile, o);
    // A nonzero exit prints the whole output to stderr and throws with the command line.
    if (rc != 0) {
      System.err.println(o);
      throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }
    return o;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse path order puts children before their parents, so each directory is empty when
      // deleted; a missing path does nothing.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
