#!/usr/bin/env python3
"""Make AndroidX/Material library resources (written for aapt2 + a recent android.jar) digestible
for Debian's aapt v1 with the API-29 framework-res.apk.  Works in place on copies of the res/
folders of the aars (usage: see below).

  * folders qualified for API > 29 (values-v31, drawable-v33, ...)  -> deleted
  * navigation/ folders (no such type in aapt v1)  -> deleted
  * <dimen>30%</dimen>                           -> <item type="dimen" format="fraction">
  * <id name="x"/>                                 -> <item type="id" name="x"/>  (aapt2 shorthand)
  * <macro name="m">v</macro> (aapt2 only)        -> removed, every @macro/m replaced by v
  * duplicate <attr> inside one <declare-styleable> -> dropped (aapt2 tolerates them)
  * android:X where X is not an attr of the API-29 framework (android:lStar, ...):
      <item name="android:X">..</item>, android:X="..." -> removed; <attr name="android:X"/> inside a
      declare-styleable -> local attr android_X (so R.styleable.Foo_android_X still exists)
"""
import os, re, shutil, subprocess, sys

# usage: aapt1-compat.py FRAMEWORK_RES_APK IDS_OUT_DIR APP_RES_DIR LIB_RES_DIR...
fw, ids_out, app_res, dirs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]

# public attrs of the framework we compile against
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", dump))
if len(fw_attrs) < 1000:
    sys.exit("could not read attrs from %s" % fw)

def api_of(qualifiers):
    m = re.search(r"-v(\d+)(?:-|$)", qualifiers)
    return int(m.group(1)) if m else 0

files = []
for d in dirs:
    for q in sorted(os.listdir(d)):
        p = os.path.join(d, q)
        # aapt v1 has no 'navigation' type (aboutlibraries ships one graph its classes never read)
        if api_of(q) > 29 or q.split("-")[0] == "navigation":
            shutil.rmtree(p)
            continue
        for f in os.listdir(p):
            if f.endswith(".xml"):
                files.append((q, os.path.join(p, f)))

macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
texts = {}
for q, f in files:
    with open(f, encoding="utf-8") as fh:
        t = fh.read()
    if q.startswith("values") and "<macro" in t:
        for name, val in macro_re.findall(t):
            macros[name] = val.strip()
        t = macro_re.sub("", t)
    texts[f] = (q, t)

def expand(v, depth=0):
    return re.sub(r"@macro/([\w.]+)", lambda m: expand(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)

unknown = lambda name: name not in fw_attrs
styleable_re = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
attr_re = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)\s*', re.S)
name_of = lambda attrs: (re.search(r'\bname="([^"]+)"', attrs) or [None, ""])[1]

shadow_attrs = set()

def dedupe_styleable(m):
    seen = set()
    def one(a):
        n = name_of(a.group(1))
        if n in seen:
            return ""
        seen.add(n)
        if n.startswith("android:") and unknown(n[8:]):
            # keep the R.styleable.<Name>_android_<X> field that library code reads: a local attr
            # called android_<X> gives the same field name (it just never has a value)
            shadow_attrs.add(n[8:])
            return '<attr name="android_%s"/>' % n[8:]
        if n.startswith("android:"):          # android attrs may only be referenced here
            return '<attr name="%s"/>' % n
        return a.group(0)
    return m.group(1) + attr_re.sub(one, m.group(2)) + m.group(3)

stats = dict(macros=len(macros), files=0)
for f, (q, t) in texts.items():
    o = t
    if macros and "@macro/" in t:
        t = expand(t)
    if q.startswith("values"):
        t = re.sub(r"<id\s+name=", '<item type="id" name=', t)
        t = re.sub(r"</id>", "</item>", t)
        # aapt2 lets a <dimen> hold a fraction ("30%"); aapt v1 wants an <item format="fraction">
        t = re.sub(r'<dimen\s+name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = styleable_re.sub(dedupe_styleable, t)
        # top-level <attr name="android:X"/> declarations and style items for unknown framework attrs
        t = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*/>',
                   lambda m: "" if unknown(m.group(1)) else m.group(0), t)
        t = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                   lambda m: "" if unknown(m.group(1)) else m.group(0), t)
    else:
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), t)
    texts[f] = (q, t)
    if t != o:
        stats["files"] += 1
        with open(f, "w", encoding="utf-8") as fh:
            fh.write(t)
# aapt v1 only knows an id once a @+id/ for it has been compiled: a forward @id/x (aapt2 is fine
# with it) fails.  Declare every id named anywhere in a values file of its own (lowest priority).
ids = set()
scan = list(texts.items())
for root, _, fs in os.walk(app_res):
    for f in fs:
        if f.endswith(".xml"):
            with open(os.path.join(root, f), encoding="utf-8") as fh:
                scan.append((f, (os.path.basename(root), fh.read())))
for f, (q, t) in scan:
    ids.update(re.findall(r'@\+?id/([\w.]+)', t))
os.makedirs(os.path.join(ids_out, "values"), exist_ok=True)
with open(os.path.join(ids_out, "values", "ids.xml"), "w", encoding="utf-8") as fh:
    fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    fh.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    fh.writelines('    <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % a
                  for a in sorted(shadow_attrs))
    fh.write("</resources>\n")
stats["ids"] = len(ids)
print("aapt1-compat: %(ids)d ids declared, %(macros)d macros inlined, %(files)d files rewritten" % stats)

