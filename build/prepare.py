#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml); argument: the build directory.

1. Copies src/main/java, less the files listed in build/out-of-build/*.txt, to <target>/src-in.
2. Unpacks every AAR that Maven copied to <target>/aars: its classes go to <target>/classes,
   its res/ is rewritten for Debian's aapt 10 (see BUILD-NOTES) into <target>/aar-res/<name>.
3. Runs aapt over src/main/res and the libraries' res, giving <target>/resources.ap_ and R.txt.
4. Writes the R class of every library package and of each project package that reads an R.
5. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1])
SRC = os.path.join(BASE, "src/main/java")
RES = os.path.join(BASE, "src/main/res")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
ASSETS = os.path.join(BASE, "src/main/assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.jz.main"
# project packages whose R the code reads: aapt writes com.jz.main's, these get the same table
PROJECT_R = ["com.jz.common", "com.jz.platform.jz", "com.jz.platform.common", "com.jz.platform.main",
             "com.jz.platform.pay.common", "com.lorranex.cloudgame"]


def sync_sources():
    out = set()
    lists = os.path.join(BASE, "build/out-of-build")
    for name in sorted(os.listdir(lists)):
        with open(os.path.join(lists, name)) as f:
            for line in f:
                line = line.split("#", 1)[0].strip()
                if line:
                    out.add(line)
    dest = os.path.join(T, "src-in")
    wanted = set()
    for root, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), SRC)
            if rel in out:
                continue
            wanted.add(rel)
            src, dst = os.path.join(SRC, rel), os.path.join(dest, rel)
            with open(src, "rb") as a:
                data = a.read()
            if os.path.exists(dst):
                with open(dst, "rb") as b:
                    if b.read() == data:
                        continue
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            with open(dst, "wb") as b:
                b.write(data)
    for root, _, files in os.walk(dest):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, dest) not in wanted:
                os.remove(path)


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)

    def styleable(m):
        return re.sub(r"<attr\b[^>]*>", lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0))
                      if 'name="android:' in a.group(0) else a.group(0), m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        api = re.search(r"-v(\d+)(-|$)", folder)
        if api and int(api.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            with open(path, "rb") as f:
                data = f.read()
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', "", text)
                    text = rewrite_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                for key, value in macros.items():
                    text = text.replace("@macro/" + key, value)
                data = text.encode("utf-8")
            with open(os.path.join(dst, folder, name), "wb") as f:
                f.write(data)


# Support-library names that older AARs (SmartRefreshLayout 2.1.0, ARouter) still use, and their AndroidX
# classes, as the Android build's Jetifier rewrites them.
JETIFIER = [(b"android/support/annotation/", b"androidx/annotation/"),
            (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
            (b"android/support/v4/view/animation/FastOutSlowInInterpolator",
             b"androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
            (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
            (b"android/support/v4/view/", b"androidx/core/view/"),
            (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
            (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
            (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
            (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
            (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
            (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
            (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout")]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool (its Utf8 entries)."""
    if b"android/support/" not in data:
        return data
    out, i, count, index = [data[:10]], 10, int.from_bytes(data[8:10], "big"), 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFIER:
                text = text.replace(old, new)
            out.append(bytes([1]) + len(text).to_bytes(2, "big") + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


def unpack_aars():
    aars = os.path.join(T, "aars")
    libs = []
    for aar in sorted(os.listdir(aars)):
        name = aar[:-4]
        out = os.path.join(T, "aar", name)
        stamp = os.path.join(out, ".done2")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, aar)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")] if os.path.exists(os.path.join(out, "classes.jar")) else []
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith(".jar")]
            for jar in jars:
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        # .kotlin_module files let kotlinc find the libraries' top-level functions
                        if (entry.endswith(".class") and not entry.endswith("module-info.class")) or \
                                entry.endswith(".kotlin_module"):
                            path = os.path.join(T, "classes", entry)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            with open(path, "wb") as f:
                                f.write(jetify(z.read(entry)) if entry.endswith(".class") else z.read(entry))
            res = os.path.join(out, "res")
            if os.path.isdir(res) and os.listdir(res):
                macros = {}
                for root, _, files in os.walk(res):
                    for f in files:
                        if root.split(os.sep)[-1].startswith("values") and f.endswith(".xml"):
                            with open(os.path.join(root, f), encoding="utf-8") as fh:
                                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', fh.read()):
                                    macros[m.group(1)] = m.group(2).strip()
                dst = os.path.join(T, "aar-res", name)
                shutil.rmtree(dst, ignore_errors=True)
                copy_res(res, dst, macros)
            open(stamp, "w").close()
        package = None
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                m = re.search(r'package="([^"]+)"', f.read())
                package = m and m.group(1)
        libs.append((name, package, os.path.join(out, "R.txt"), os.path.join(T, "aar-res", name)))
    return libs


def run_aapt(libs):
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, "rtxt")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", gen, "--output-text-symbols", symbols, "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for _, _, _, res in libs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    return gen, os.path.join(symbols, "R.txt")


def read_rtxt(path):
    rows = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                rows[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return rows


def write_r(gen, package, table, names=None):
    types = {}
    for (kind, name), (jtype, value) in sorted(table.items()):
        if names is None or (kind, name) in names:
            types.setdefault(kind, []).append((jtype, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(types):
        lines.append("  public static final class %s {" % kind)
        for jtype, name, value in types[kind]:
            lines.append("    public static final %s %s = %s;" % (jtype, name, value.replace("{", "new int[] {")
                                                                    if jtype == "int[]" else value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    sync_sources()
    libs = unpack_aars()
    gen, rtxt = run_aapt(libs)
    table = read_rtxt(rtxt)
    for package in PROJECT_R:
        write_r(gen, package, table)
    done = {APP_PACKAGE} | set(PROJECT_R)
    for _, package, lib_rtxt, _ in libs:
        if package and package not in done and os.path.exists(lib_rtxt):
            names = set(read_rtxt(lib_rtxt))
            write_r(gen, package, table, {key for key in names if key in table})
            done.add(package)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(T, "no-assets")
    os.makedirs(assets, exist_ok=True)
    config = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=%s\n" % (MANIFEST, assets, os.path.join(T, "resources.ap_"), APP_PACKAGE))


main()
