#!/usr/bin/env python3
"""Copy each AAR's res/ into OUT/<n>/res, rewriting aapt2-only constructs so Debian's aapt (v1) accepts them.
usage: aar-res-filter.py OUT resdir1 resdir2 ...   (prints the filtered res dirs, one a line)"""
import os, re, shutil, sys
out, dirs = sys.argv[1], sys.argv[2:]
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
# pass 1: collect macros (aapt2 <macro>: compile-time alias, not a resource)
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for n, v in MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[n] = v.strip()
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG2 = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
# <attr name="android:x" format="..."/> inside declare-styleable: aapt v1 says "already been defined"
ANDROID_ATTR_FMT = re.compile(r'(<attr\b[^>]*?name="android:[^"]+")([^>]*?)\s+format="[^"]*"')
ANDROID_ATTR_FMT2 = re.compile(r'(<attr\b)([^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
# public android: attrs that framework-res.apk (API 29) knows; anything newer must go
FW = set(open(os.environ['FW_ATTRS']).read().split()) if os.environ.get('FW_ATTRS') else None
compat = set()
def new_attr(name):
    return FW is not None and name not in FW
def styleable_attr(m):
    # keep the slot (so the library's R.styleable.X_android_NAME index still exists) via a private attr
    name = m.group(1)
    if not new_attr(name):
        return m.group(0)
    compat.add(name)
    return '<attr name="aapt1_android_%s"/>' % name
def fix(text, is_values):
    if is_values and FW is not None:
        text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*?/>', styleable_attr, text)
        # style items setting attrs the API-29 framework lacks: drop them
        text = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                      lambda m: '' if new_attr(m.group(1)) else m.group(0), text)
    elif FW is not None:
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if new_attr(m.group(1)) else m.group(0), text)
    if is_values:
        text = MACRO.sub('', text)
        text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
        text = ID_TAG2.sub(r'<item type="id" name="\1"/>', text)
        text = ANDROID_ATTR_FMT.sub(r'\1\2', text)
        # <dimen>30%</dimen>: aapt v1 "Fraction types not allowed" -> explicit fraction-format item
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = ANDROID_ATTR_FMT2.sub(r'\1\2\3', text)
    else:
        # aapt2 creates ids on first use; aapt v1 only for "@+id/" (forward refs like checkedButton="@id/x" fail)
        text = text.replace('"@id/', '"@+id/')
    for _ in range(3):  # macros may point at macros
        text = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
    return text
MAX_API = int(os.environ.get('AAPT_MAX_API', '29'))  # Debian framework-res.apk is API 29
VQ = re.compile(r'-v(\d+)(?:$|-)')
def too_new(rel):
    m = VQ.search(rel.split(os.sep)[0]) if rel != '.' else None
    return bool(m) and int(m.group(1)) > MAX_API
for i, d in enumerate(dirs):
    dst = os.path.join(out, '%03d' % i, 'res')
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(d):
        rel = os.path.relpath(root, d)
        if too_new(rel):
            continue  # e.g. values-v31: needs attrs framework-res (API 29) lacks
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, t = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                txt = open(s, encoding='utf-8').read()
                open(t, 'w', encoding='utf-8').write(fix(txt, os.path.basename(root).startswith('values')))
            else:
                shutil.copyfile(s, t)
    print(dst)

# definitions of the stand-in attrs, as one more res dir
if compat:
    dst = os.path.join(out, 'compat', 'res', 'values'); os.makedirs(dst, exist_ok=True)
    with open(os.path.join(dst, 'aapt1_compat_attrs.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(compat):
            f.write('  <attr name="aapt1_android_%s" format="reference|string|boolean|color|dimension|float|integer|fraction"/>\n' % n)
        f.write('</resources>\n')
    print(os.path.join(out, 'compat', 'res'))
    sys.stderr.write('aar-res-filter: android attrs newer than API %d kept as stand-ins: %s\n' % (MAX_API, ' '.join(sorted(compat))))
