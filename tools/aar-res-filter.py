#!/usr/bin/env python3
"""Rewrites an AAR's res/ so that Debian's aapt (v1, framework-res of API 29) accepts it.
usage: aar-res-filter.py FRAMEWORK_NAMES SRC_RES DEST_RES COMPAT_ATTRS
 - <id name="x"/> becomes <item type="id" name="x"/>;
 - <macro> values are put in place of each @macro/ reference, and the macros dropped;
 - format= goes from <attr name="android:..."> (constraintlayout redefines them);
 - @id/ outside values/ becomes @+id/ (forward references);
 - <dimen>30%</dimen> becomes a fraction item;
 - names unknown to API 29: android:X in a declare-styleable becomes android_X (declared once in
   COMPAT_ATTRS), android:X="..." attributes and <item name="android:X"> go, and @android:color/X
   references become a grey placeholder (@android: resources of other types: their item goes).
"""
import os, re, sys

known = set(open(sys.argv[1]).read().split())  # "attr/theme", "color/white" ...
src, dest, compat = sys.argv[2:5]
compat_names = set(open(compat).read().split()) if os.path.exists(compat) else set()

def unknown(kind, name):
    return f'{kind}/{name}' not in known

macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

def fix(text, in_values):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(3):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    if not in_values:
        text = re.sub(r'"@id/', '"@+id/', text)

    def styleable_attr(m):
        if unknown('attr', m.group(1)):
            compat_names.add('android_' + m.group(1))
            return f'<attr name="android_{m.group(1)}"'
        return m.group(0)
    text = re.sub(r'<attr name="android:(\w+)"', styleable_attr, text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown('attr', m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown('attr', m.group(1)) else m.group(0), text)
    text = re.sub(r'@android:color/(\w+)', lambda m: '#FF808080' if unknown('color', m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<item name="[^"]+"[^>]*>\s*[@?]android:(?:attr/)?(\w+)/?(\w*)\s*</item>',
                  lambda m: '' if (m.group(2) and unknown(m.group(1), m.group(2))) or (not m.group(2) and unknown('attr', m.group(1))) else m.group(0), text)
    return text

for root, _, files in os.walk(src):
    rel = os.path.relpath(root, src)
    os.makedirs(os.path.join(dest, rel), exist_ok=True)
    for f in files:
        data = open(os.path.join(root, f), 'rb').read()
        if f.endswith('.xml'):
            data = fix(data.decode('utf-8'), rel.split(os.sep)[0].startswith('values')).encode('utf-8')
        open(os.path.join(dest, rel, f), 'wb').write(data)

with open(compat, 'w') as out:
    out.write('\n'.join(sorted(compat_names)) + '\n')
