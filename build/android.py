#!/usr/bin/env python3
"""Android part of the Maven build: what the Android Gradle plugin would do, with Debian's aapt.

Usage: android.py <project dir> <target dir> <framework-res.apk>

1. Unpacks each AAR that Maven copied into target/aars (target/test-aars for the tests) and puts its
   classes on the class path (target/classes, target/test-classes).
2. Rewrites the three things in library resources that aapt v1 rejects (see BUILD-NOTES).
3. Links src/main/res with every library's res: R.java for the app and each library package, and
   target/resources.ap_, the resource package Robolectric loads.
4. Compiles the R classes into target/classes and writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

project, target, framework = sys.argv[1:4]
APP_PACKAGE = "be.weltedex"
APPLICATION_ID = "be.weltedex.itsready.readyfreddy"
manifest = os.path.join(project, "src/main/AndroidManifest.xml")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def unpack(aar, dest_root, class_dir):
    name = os.path.splitext(os.path.basename(aar))[0]
    dest = os.path.join(dest_root, name)
    stamp = os.path.join(dest, ".unpacked")
    key = "%d %d" % (os.path.getsize(aar), os.path.getmtime(aar))
    if not os.path.exists(stamp) or open(stamp).read() != key:
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        fix_resources(os.path.join(dest, "res"))
        open(stamp, "w").write(key)
    os.makedirs(class_dir, exist_ok=True)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
                z.extractall(class_dir, [n for n in z.namelist() if not n.startswith("META-INF/")
                                         or n.endswith(".kotlin_module")])
    return dest


def fix_resources(res):
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        new = text
        if folder.startswith("values"):
            new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
            new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
            new = re.sub(r"<attr([^>]*?)\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\"[^>]*)/>", r"<attr\1\2/>", new)
            new = re.sub(r"<attr([^>]*?name=\"android:[^\"]+\"[^>]*?)\s+format=\"[^\"]*\"([^>]*)/>", r"<attr\1\2/>", new)
        elif folder.startswith("layout"):
            new = re.sub(r"\"@id/", '"@+id/', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def package_of(manifest_path):
    m = re.search(r"package=\"([^\"]+)\"", open(manifest_path, encoding="utf-8").read())
    return m.group(1) if m else None


libraries = [unpack(a, os.path.join(target, "aar"), classes)
             for a in sorted(glob.glob(os.path.join(target, "aars", "*.aar")))]
for a in sorted(glob.glob(os.path.join(target, "test-aars", "*.aar"))):
    unpack(a, os.path.join(target, "test-aar"), test_classes)

packages, res_dirs = [APPLICATION_ID], []
for lib in libraries:
    m = os.path.join(lib, "AndroidManifest.xml")
    res = os.path.join(lib, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        p = package_of(m) if os.path.exists(m) else None
        if p and p not in packages and p != APP_PACKAGE:
            packages.append(p)

main_res = os.path.join(project, "src/main/res")
navigation = os.path.join(main_res, "navigation")
if os.path.isdir(navigation):
    # aapt v1 knows no navigation resource type: each graph is linked as an xml resource, and
    # R.navigation.<name> and @navigation/<name> are aliases of it.
    staged = os.path.join(target, "res-main")
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(main_res, staged, ignore=shutil.ignore_patterns("navigation"))
    os.makedirs(os.path.join(staged, "xml"), exist_ok=True)
    os.makedirs(os.path.join(staged, "values"), exist_ok=True)
    aliases = []
    for graph in sorted(glob.glob(os.path.join(navigation, "*.xml"))):
        name = os.path.splitext(os.path.basename(graph))[0]
        shutil.copy(graph, os.path.join(staged, "xml", name + ".xml"))
        aliases.append('    <item type="navigation" name="%s">@xml/%s</item>\n' % (name, name))
    with open(os.path.join(staged, "values", "navigation_aliases.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % "".join(aliases))
    main_res = staged

r_src = os.path.join(target, "r-src")
shutil.rmtree(r_src, ignore_errors=True)
os.makedirs(r_src)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-S", main_res]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["-I", framework, "--extra-packages", ":".join(packages), "-J", r_src, "-F", apk]
subprocess.run(cmd, check=True)

sources = glob.glob(os.path.join(r_src, "**", "*.java"), recursive=True)
subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", classes] + sources, check=True)

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
            % (os.path.abspath(apk), os.path.abspath(manifest), APP_PACKAGE))
