#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in initialize).

1. Unpacks the classes of every AAR in target/aars (classes.jar and libs/*.jar) into
   target/classes, so that kotlinc, javac, kapt and the tests see them.
2. Runs Debian's aapt once over the app's res/ and each AAR's res/: R.java for the app's own
   packages and for every library that has resources (target/generated-sources/r), and the
   resources .ap_ that Robolectric reads.
3. Writes com/android/tools/test_config.properties for Robolectric onto the test class path.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# the own packages that use R, and the stubs' SuperTextView with its attributes in stubs/res
OWN_PACKAGES = ["com.lansadex.module_crosshair", "com.lansadex.module_host", "com.allen.library"]
# the support library's resources clash with androidx.core's: its classes only
CLASSES_ONLY = ("support-",)


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.upper().startswith("META-INF/MANIFEST") \
                    or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", entry):
                continue
            out = os.path.join(CLASSES, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


def fix_values(path):
    """aapt v1 reads neither <id name=".."/> nor a format on an android: attr."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    new = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
    new = re.sub(r"<attr\s+name=\"(android:[^\"]+)\"\s+format=\"[^\"]*\"", r'<attr name="\1"', new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def main():
    shutil.rmtree(RES, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    res_dirs, packages = [], list(OWN_PACKAGES)
    for name in sorted(os.listdir(AARS)):
        with zipfile.ZipFile(os.path.join(AARS, name)) as aar:
            entries = aar.namelist()
            for entry in entries:
                if entry == "classes.jar" or re.match(r"libs/[^/]+\.jar$", entry):
                    unpack_jar(aar.open(entry))
            if name.startswith(CLASSES_ONLY):
                continue
            res = [e for e in entries if e.startswith("res/") and not e.endswith("/")]
            if not res:
                continue
            dest = os.path.join(RES, name[:-4])
            for entry in res:
                aar.extract(entry, dest)
                if entry.startswith("res/values"):
                    fix_values(os.path.join(dest, entry))
            res_dirs.append(os.path.join(dest, "res"))
            package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
            packages.append(package)
    # API 29's framework, which aapt links against, does not name the specialUse service type
    # (API 34): aapt gets the manifest without it, Robolectric reads it whole.
    manifest = os.path.join(TARGET, "AndroidManifest.xml")
    with open(MANIFEST, encoding="utf-8") as f, open(manifest, "w", encoding="utf-8") as out:
        out.write(f.read().replace(' android:foregroundServiceType="specialUse"', ""))
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", FRAMEWORK, "-J", GEN, "-F", APK,
               "--extra-packages", ":".join(packages),
               "-S", os.path.join(ROOT, "src", "main", "res"), "-S", os.path.join(ROOT, "stubs", "res")]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=com.lansadex.baseproject\n" % (MANIFEST, APK))


if __name__ == "__main__":
    sys.exit(main())
