#!/usr/bin/env python3
"""Build step that Maven can't do: AAR classes onto the class path, resources into an .ap_.

1. Fetches the AARs that pom.xml names (with their transitive AARs), merges each one's classes.jar
   and libs/*.jar into target/aar/aar-classes.jar (the system dependency in pom.xml).
2. Unpacks each AAR's res/, rewrites what Debian's aapt 1 can't read, and packages src/main/res with
   them into target/res.ap_ against framework-res.apk; R classes of the libraries and of the own
   packages that have no committed R.java go to target/generated-sources/r.
3. Writes the test_config.properties that points Robolectric at the manifest and the .ap_.
4. Builds the stand-in native libraries of stubs/native/*.c with gcc into target/native (on the
   tests' java.library.path).
Run from the project's root: python3 tools/prepare.py
"""
import hashlib, os, re, shutil, struct, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAR = os.path.join(T, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# own packages whose R is imported but has no R.java in the tree
OWN_R = """com.branodex.ads.sdk.android com.branodex.android.data com.branodex.android.feature.articlelist
com.branodex.android.feature.audio com.branodex.android.feature.livetop com.branodex.android.feature.pointexchange
com.branodex.android.feature.pointhistory com.branodex.android.feature.pointnotification
com.branodex.android.feature.pointtop com.branodex.android.feature.quiz com.branodex.android.feature.rewardranking
com.branodex.android.feature.tutorial com.branodex.android.feature.tutorial_new jp.brilatro.fsolutionandroid
jp.brilatro.fsolutionandroid.publicviewkit jp.brilatro.fsolutionandroid.viewkit
com.branodex.android.feature.articlelist_push com.branodex.android.feature.metapsgame""".split()


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, cwd=ROOT, **kw)


def fetch_aars():
    stamp = os.path.join(AAR, "pom.sha1")
    digest = hashlib.sha1(open(os.path.join(ROOT, "pom.xml"), "rb").read()).hexdigest()
    merged = os.path.join(AAR, "aar-classes.jar")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.getsize(merged) > 1000:
        return
    shutil.rmtree(AAR, ignore_errors=True)
    os.makedirs(AAR)
    zipfile.ZipFile(merged, "w").close()  # the system dependency must exist while Maven resolves
    run("mvn", "-q", "-B", "dependency:copy-dependencies", "-DincludeTypes=aar",
        "-Dmdep.prependGroupId=true", f"-DoutputDirectory={AAR}/files")
    seen = set()
    with zipfile.ZipFile(merged + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for name in sorted(os.listdir(f"{AAR}/files")):
            with zipfile.ZipFile(f"{AAR}/files/{name}") as aar:
                jars = [n for n in aar.namelist() if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]
                for j in jars:
                    path = f"{AAR}/jar.tmp"
                    open(path, "wb").write(aar.read(j))
                    with zipfile.ZipFile(path) as jar:
                        for e in jar.infolist():
                            if e.is_dir() or e.filename in seen or e.filename.startswith("META-INF/") and \
                                    re.search(r"\.(SF|RSA|DSA|MF)$", e.filename):
                                continue
                            seen.add(e.filename)
                            out.writestr(e.filename, jar.read(e))
                res = [n for n in aar.namelist() if n.startswith("res/") and not n.endswith("/")]
                if res:
                    dest = f"{AAR}/res/{name[:-4]}"
                    for n in res:
                        if re.match(r"res/[^/]+-v3[1-9]/", n):
                            continue
                        p = os.path.join(dest, n)
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        open(p, "wb").write(aar.read(n))
                    pkg = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1).decode()
                    open(f"{dest}/package", "w").write(pkg)
    os.replace(merged + ".tmp", merged)
    rewrite_res()
    open(stamp, "w").write(digest)


def rewrite_res():
    """The rewrites that aapt 1 needs (../shared/deps.md section 4)."""
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(f"{AAR}/res") for f in fs if f.endswith(".xml")]
    for p in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for p in files:
        s = open(p, encoding="utf-8").read()
        o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
        if "/values" not in p:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(p, "w", encoding="utf-8").write(s)


ANIM, ATTR = 0x7f01, 0x7f04


def swap_id(v):
    """aapt 1 insists that attr is type 1; the committed R.java files give anim type 1 and attr type 4."""
    return {ANIM: ATTR, ATTR: ANIM}.get(v >> 16, v >> 16) << 16 | v & 0xFFFF


def swap_value(b, o):
    """a Res_value at o: references and attribute references change type."""
    if b[o + 3] in (1, 2, 7, 8):
        struct.pack_into("<I", b, o + 4, swap_id(struct.unpack_from("<I", b, o + 4)[0]))


def swap_table(b):
    def chunks(start, end):
        while start < end:
            t, hs, size = struct.unpack_from("<HHI", b, start)
            yield start, t, hs, size
            start += size
    for pk, t, hs, size in chunks(12, len(b)):
        if t != 0x0200:
            continue
        types = pk + struct.unpack_from("<I", b, pk + 268)[0]
        offs = types + struct.unpack_from("<H", b, types + 2)[0]
        a, c = struct.unpack_from("<II", b, offs), struct.unpack_from("<II", b, offs + 12)
        struct.pack_into("<I", b, offs, c[0]); struct.pack_into("<I", b, offs + 12, a[0])
        for ch, ct, chs, csize in chunks(pk + hs, pk + size):
            if ct in (0x0201, 0x0202) and b[ch + 8] in (1, 4):
                b[ch + 8] = 5 - b[ch + 8]
            if ct != 0x0201:
                continue
            count, estart = struct.unpack_from("<II", b, ch + 12)
            for i in range(count):
                off = struct.unpack_from("<I", b, ch + chs + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                e = ch + estart + off
                esize, flags = struct.unpack_from("<HH", b, e)
                if flags & 1:
                    struct.pack_into("<I", b, e + 8, swap_id(struct.unpack_from("<I", b, e + 8)[0]))
                    n = struct.unpack_from("<I", b, e + 12)[0]
                    for k in range(n):
                        m = e + esize + 12 * k
                        struct.pack_into("<I", b, m, swap_id(struct.unpack_from("<I", b, m)[0]))
                        swap_value(b, m + 4)
                else:
                    swap_value(b, e + esize)


def swap_xml(b):
    o = struct.unpack_from("<H", b, 2)[0]
    while o < len(b):
        t, hs, size = struct.unpack_from("<HHI", b, o)
        if t == 0x0180:
            for k in range(o + hs, o + size, 4):
                struct.pack_into("<I", b, k, swap_id(struct.unpack_from("<I", b, k)[0]))
        elif t == 0x0102:
            ext = o + hs
            start, asize, count = struct.unpack_from("<HHH", b, ext + 8)
            for k in range(count):
                swap_value(b, ext + start + asize * k + 12)
        elif t == 0x0104:
            swap_value(b, o + hs + 4)
        o += size


def swap_apk(path):
    with zipfile.ZipFile(path) as z, zipfile.ZipFile(path + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for e in z.infolist():
            b = bytearray(z.read(e))
            if e.filename == "resources.arsc":
                swap_table(b)
            elif b[:2] == b"\x03\x00":
                swap_xml(b)
            out.writestr(e, bytes(b), compress_type=e.compress_type)
    os.replace(path + ".tmp", path)


def package_res():
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res = os.path.join(T, "res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src/main/res"), res)
    pub = os.path.join(res, "values", "public.xml")
    text = re.sub(r'id="0x(7f0[14])', lambda m: 'id="0x' + ("7f04" if m.group(1) == "7f01" else "7f01"), open(pub).read())
    open(pub, "w").write(text)
    # the old support library's res clashes with AndroidX's; only its classes are used
    libs = sorted(l for l in os.listdir(f"{AAR}/res") if not l.startswith("com.android.support."))
    pkgs = sorted({open(f"{AAR}/res/{l}/package").read() for l in libs} | set(OWN_R))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", res]
    for l in libs:
        cmd += ["-S", f"{AAR}/res/{l}/res"]
    cmd += ["--extra-packages", ":".join(pkgs), "-J", gen, "-F", os.path.join(T, "res.ap_")]
    run(*cmd)
    swap_apk(os.path.join(T, "res.ap_"))
    for d, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(d, f)
            text = re.sub(r"0x7f0[14][0-9a-f]{4}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), open(p).read())
            open(p, "w").write(text)
    committed = set()
    for d, _, fs in os.walk(os.path.join(ROOT, "src/main/java")):
        if "R.java" in fs:
            committed.add(os.path.relpath(d, os.path.join(ROOT, "src/main/java")))
    for d, _, fs in os.walk(gen):
        if os.path.relpath(d, gen) in committed:
            os.remove(os.path.join(d, "R.java"))
    cfg = os.path.join(T, "robolectric-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, "test_config.properties"), "w").write(
        f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
        f"android_merged_assets={ROOT}/src/main/assets\n"
        f"android_resource_apk={T}/res.ap_\n"
        "android_custom_package=com.branodex.android\n")


def build_native_stubs():
    src = os.path.join(ROOT, "stubs", "native")
    if not os.path.isdir(src):
        return
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    inc = os.path.join(java_home, "include")
    for f in sorted(os.listdir(src)):
        if f.endswith(".c"):
            run("gcc", "-shared", "-fPIC", "-O2", "-I", inc, "-I", os.path.join(inc, "linux"),
                "-o", os.path.join(out, "lib" + f[:-2] + ".so"), os.path.join(src, f))


if __name__ == "__main__":
    os.makedirs(AAR, exist_ok=True)
    fetch_aars()
    package_res()
    build_native_stubs()
