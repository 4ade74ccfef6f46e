#!/usr/bin/env python3
"""Computes the flat dependency list of the Android libraries, Gradle-style (highest version wins,
an exact pin [x,x] read as x), from their POMs; prints pom.xml <dependency> entries.
Maven can't follow these POMs itself (exact pins, AARs listed as jars). Run only when the roots change:
  python3 tools/aar-closure.py tools/deps-roots.txt > target/deps.xml    (then paste into pom.xml)
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def key(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]

def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    """Downloads the POMs not yet in the local repository, in one Maven call."""
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    with tempfile.TemporaryDirectory() as d:
        with open(f'{d}/pom.xml', 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f'<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}'
                    '</dependencies></project>')
        subprocess.run(['mvn', '-q', '-B', '-f', f'{d}/pom.xml', 'dependency:resolve'], check=False,
                       stdout=sys.stderr)

def read(g, a, v):
    """(packaging, [(g, a, v)]) of one POM: compile and runtime dependencies, optional ones left out."""
    root = ET.parse(pom_path(g, a, v)).getroot()
    text = lambda e, n, d=None: (e.findtext(NS + n) or d or '').strip()
    props = {'project.version': v, 'pom.version': v, 'project.groupId': g}
    for p in root.find(NS + 'properties') or []:
        props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        if text(d, 'scope', 'compile') not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        ver = sub(text(d, 'version')).strip('[]').split(',')[0]
        if ver:
            deps.append((sub(text(d, 'groupId')), sub(text(d, 'artifactId')), ver))
    return text(root, 'packaging', 'jar'), deps

def main():
    lines = [l for l in map(str.strip, open(sys.argv[1])) if l and not l.startswith('#')]
    roots = [tuple(l.split(':')) for l in lines if not l.startswith('!')]
    skip = {tuple(l[1:].split(':')) for l in lines if l.startswith('!')}  # !group:artifact: left out
    best = {}
    for g, a, v in roots:
        best[(g, a)] = v
    while True:
        fetch([(g, a, v) for (g, a), v in best.items()])
        changed = False
        for (g, a), v in list(best.items()):
            for dg, da, dv in read(g, a, v)[1]:
                if (dg, da) in skip:
                    continue
                old = best.get((dg, da))
                if old is None or key(dv) > key(old):
                    best[(dg, da)], changed = dv, True
        if not changed:
            break
    for (g, a), v in sorted(best.items()):
        if g.startswith(('org.jetbrains.kotlin', 'com.squareup.ok')):
            continue  # Kotlin, coroutines and OkHttp are managed in pom.xml
        kind = 'aar' if read(g, a, v)[0] == 'aar' else 'jar'
        t = '<type>aar</type>' if kind == 'aar' else ''
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

main()
